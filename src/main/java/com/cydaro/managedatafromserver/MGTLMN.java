/*
 * Decodes server messages for another table type into typed response objects and keeps the latest
 * of each, following the same store-then-get pattern as MGPhom. parseJSon first searches the raw
 * text for the substring ServiceFault. If it is found, the text is decoded as a ServiceFault
 * whatever the action code. Otherwise the code picks the response class whose fromJSON result
 * replaces one field. Getters return those stored objects, which are null until their code has
 * arrived. Unlike MGPhom, the fault flag is recomputed on every parse, so it describes only the
 * latest message.
 */
package com.cydaro.managedatafromserver;

import android.util.Log;

import com.quanedor.command.responses.ServiceFault;
import com.quanedor.command.responses.tlmn.TLMNAutoInviteResponse;
import com.quanedor.command.responses.tlmn.TLMNChatResponse;
import com.quanedor.command.responses.tlmn.TLMNDealCardResponse;
import com.quanedor.command.responses.tlmn.TLMNFinishResponse;
import com.quanedor.command.responses.tlmn.TLMNGetPlayerInfoBTScreenResponse;
import com.quanedor.command.responses.tlmn.TLMNIgnoreResponse;
import com.quanedor.command.responses.tlmn.TLMNJoinInfoFromFindResponse;
import com.quanedor.command.responses.tlmn.TLMNJoinInfoResponse;
import com.quanedor.command.responses.tlmn.TLMNKickResponse;
import com.quanedor.command.responses.tlmn.TLMNLeaveTableResponse;
import com.quanedor.command.responses.tlmn.TLMNMoveResponse;
import com.quanedor.command.responses.tlmn.TLMNReadyInfoResponse;
import com.quanedor.command.responses.tlmn.TLMNRespondJoinResponse;
import com.quanedor.command.responses.tlmn.TLMNRespondLeaveResponse;
import com.quanedor.command.responses.tlmn.TLMNRespondReadyResponse;
import com.quanedor.command.responses.tlmn.TLMNRespondStartResponse;
import com.quanedor.command.responses.tlmn.TLMNSetBetMoneyResponse;
import com.quanedor.command.responses.tlmn.TLMNSetTablePasswordResponse;

public class MGTLMN {
	/**
	 * Tag for the two verbose log lines in the join branches.
	 */
	private static final String TAG = "MGTLMN";
	private ServiceFault mServiceFault;
	/**
	 * Each response field keeps the last value decoded for its code. Messages with any other code
	 * leave it untouched, and so do fault messages.
	 */
	private TLMNDealCardResponse mTLMNDealCardResponse; 
	private TLMNReadyInfoResponse mTLMNReadyInfoResponse; 
	private TLMNRespondReadyResponse mTLMNRespondReadyResponse; 
	private TLMNRespondStartResponse mTLMNRespondStartResponse;
	private TLMNLeaveTableResponse mTLMNLeaveTableResponse; 
	private TLMNRespondLeaveResponse mTLMNRespondLeaveResponse; 
	private TLMNFinishResponse mTLMNFinishResponse; 
	private TLMNKickResponse mTLMNKickResponse; 
	private TLMNMoveResponse mTLMNMoveResponse; 
	private TLMNJoinInfoResponse mTLMNJoinInfoResponse; 
	private TLMNJoinInfoFromFindResponse mTLMNJoinInfoFromFindResponse;
	private TLMNRespondJoinResponse mTLMNRespondJoinResponse; 
	private TLMNChatResponse mTLMNChatResponse; 
	private TLMNIgnoreResponse mTLMNIgnoreResponse;
	/**
	 * Rewritten at the start of every parseJSon call from the payload text, so it is true only
	 * while the most recent message contained ServiceFault.
	 */
	private boolean mCheckServiceFault;
	private TLMNSetBetMoneyResponse mTLMNSetBetMoneyResponse;
	private TLMNAutoInviteResponse mTLMNAutoInviteResponse;
	private TLMNSetTablePasswordResponse mTLMNSetTablePasswordResponse;
	private TLMNGetPlayerInfoBTScreenResponse mTLMNGetPlayerInfoBTScreenResponse;
	/**
	 * A null data throws NullPointerException at the contains check, before sActType is examined.
	 * A null sActType throws only once the fault check is false and the first equals runs. An
	 * unmatched code leaves every field as it was, but the fault flag has still been reset to
	 * false.
	 */
	public void parseJSon(String data, String sActType) {
		
		// The fault test runs on the payload before the code chain and replaces it. For example, a
		// message with code RP155 whose text contains ServiceFault stores a ServiceFault and
		// leaves mTLMNMoveResponse at its previous value. The match is a plain substring search,
		// so the word counts wherever it appears in the text.
		mCheckServiceFault = data.contains("ServiceFault");
		if(mCheckServiceFault){
			mServiceFault = ServiceFault.fromJSON(data);
		}else if (sActType.equals("RP156")) {
			Log.v(TAG, "OTHER JOIN");
			mTLMNJoinInfoResponse = TLMNJoinInfoResponse.fromJSON(data); 
		} else  if (sActType.equals("RP163")) {
			mTLMNJoinInfoFromFindResponse = TLMNJoinInfoFromFindResponse.fromJSON(data);
		}  else if (sActType.equals("RP161")) {
			mTLMNKickResponse = TLMNKickResponse.fromJSON(data);   
		}  else if (sActType.equals("RP160")) {
			mTLMNChatResponse = TLMNChatResponse.fromJSON(data);   
		}  else if (sActType.equals("RP153")) {
			mTLMNDealCardResponse = TLMNDealCardResponse.fromJSON(data);   
		}  else if (sActType.equals("RP154")) {
			mTLMNFinishResponse = TLMNFinishResponse.fromJSON(data);  
		}  else if (sActType.equals("RP150")) {
			mTLMNIgnoreResponse = TLMNIgnoreResponse.fromJSON(data);  
		} else if (sActType.equals("RP151")){
			mTLMNLeaveTableResponse = TLMNLeaveTableResponse.fromJSON(data);  
		} else if (sActType.equals("RP155")){
			mTLMNMoveResponse = TLMNMoveResponse.fromJSON(data);  
		} else if (sActType.equals("RP168")) {
			// RP168 is received but not stored
		} else if (sActType.equals("RP167")) {
			mTLMNGetPlayerInfoBTScreenResponse = TLMNGetPlayerInfoBTScreenResponse.fromJSON(data); 
		} else if (sActType.equals("RP158")) {
			mTLMNReadyInfoResponse = TLMNReadyInfoResponse.fromJSON(data); 
		} else if (sActType.equals("RP164")) {
			Log.v(TAG, "SELF JOIN");
			mTLMNRespondJoinResponse = TLMNRespondJoinResponse.fromJSON(data); 
		} else if (sActType.equals("RP152")) {
			mTLMNRespondLeaveResponse = TLMNRespondLeaveResponse.fromJSON(data); 
		} else if (sActType.equals("RP162")) {
			mTLMNRespondReadyResponse = TLMNRespondReadyResponse.fromJSON(data); 
		} else if (sActType.equals("RP159")) {
			mTLMNRespondStartResponse = TLMNRespondStartResponse.fromJSON(data); 
		}  else if (sActType.equals("RP157")) {
			mTLMNSetBetMoneyResponse = TLMNSetBetMoneyResponse.fromJSON(data); 
		}  else if (sActType.equals("RP166")) {
			mTLMNSetTablePasswordResponse = TLMNSetTablePasswordResponse.fromJSON(data); 
		} else if (sActType.equals("RP165")) {
			mTLMNAutoInviteResponse = TLMNAutoInviteResponse.fromJSON(data); 
		}
	}
	/**
	 * Returns the last RP165 result, or null. The other getters follow the same rule for their own
	 * codes.
	 */
	public TLMNAutoInviteResponse getTLMNAutoInviteResponse(){
		return mTLMNAutoInviteResponse;
	}
	public TLMNChatResponse getTLMNChatResponse(){
		return mTLMNChatResponse;
	}
	public TLMNDealCardResponse getTLMNDealCardResponse() {		
		return mTLMNDealCardResponse;
	}
	public TLMNFinishResponse getTLMNFinishResponse() {		
		return mTLMNFinishResponse;
	}
	public TLMNIgnoreResponse getTLMNIgnoreResponse() {		
		return mTLMNIgnoreResponse;
	}
	public TLMNJoinInfoFromFindResponse getTLMNJoinInfoFromFindResponse() {
		return mTLMNJoinInfoFromFindResponse;
	}
	public TLMNKickResponse getTLMNKickResponse() {
		return mTLMNKickResponse;
	}
	public TLMNJoinInfoResponse getTLMNJoinInfoResponse() {
		return mTLMNJoinInfoResponse;
	}
	public TLMNLeaveTableResponse getTLMNLeaveTableResponse() {
		return mTLMNLeaveTableResponse;
	}
	public TLMNMoveResponse getTLMNMoveResponse() {
		return mTLMNMoveResponse;
	}
	public TLMNRespondLeaveResponse getTLMNRespondLeaveResponse() {
		return mTLMNRespondLeaveResponse;
	}
	public TLMNReadyInfoResponse getTLMNReadyInfoResponse() {
		return mTLMNReadyInfoResponse;
	}
	public TLMNRespondJoinResponse getTLMNRespondJoinResponse() {
		return mTLMNRespondJoinResponse;
	}
	public TLMNRespondStartResponse getTLMNRespondStartResponse() {
		return mTLMNRespondStartResponse;
	}
	public TLMNRespondReadyResponse getTLMNRespondReadyResponse() {
		return mTLMNRespondReadyResponse;
	}
	public TLMNSetBetMoneyResponse getTLMNSetBetMoneyResponse() {
		return mTLMNSetBetMoneyResponse;
	}
	public TLMNSetTablePasswordResponse getTLMNSetTablePasswordResponse() {
		return mTLMNSetTablePasswordResponse;
	}
	/**
	 * Keeps the last decoded fault even after later messages without one, so call
	 * checkServiceFault first to learn whether it belongs to the latest message.
	 */
	public ServiceFault getServiceFault() {
		return mServiceFault;
	}
	/**
	 * True only if the most recent parseJSon payload contained the substring ServiceFault.
	 */
	public boolean checkServiceFault() {
		return mCheckServiceFault;
	}
	/**
	 * Returns the last RP167 result, or null if none has arrived on this instance.
	 */
	public TLMNGetPlayerInfoBTScreenResponse getTLMNGetPlayerInfoBTScreenResponse(){
		return mTLMNGetPlayerInfoBTScreenResponse;
	}
}
