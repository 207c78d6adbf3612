/*
 * Decodes server messages for one kind of table into typed response objects and keeps the latest
 * of each. parseJSon uses the action-type code to pick a response class, calls that class's
 * fromJSON on the raw text and stores the result in the matching field. The getters then hand back
 * that stored object. A field is overwritten only when its own code arrives again, so each getter
 * returns the last message of that code, or null before any has been parsed. Callers must
 * therefore run parseJSon on a message before reading the getter that matches its code.
 */
package com.cydaro.managedatafromserver;

import android.util.Log;

import com.quanedor.command.responses.ServiceFault;
import com.quanedor.command.responses.phom.PhomAutoInviteResponse;
import com.quanedor.command.responses.phom.PhomChatResponse;
import com.quanedor.command.responses.phom.PhomDealCardResponse;
import com.quanedor.command.responses.phom.PhomEatCardResponse;
import com.quanedor.command.responses.phom.PhomFinishResponse;
import com.quanedor.command.responses.phom.PhomHaPhomResponse;
import com.quanedor.command.responses.phom.PhomJoinInfoResponse;
import com.quanedor.command.responses.phom.PhomKickResponse;
import com.quanedor.command.responses.phom.PhomLeaveTableResponse;
import com.quanedor.command.responses.phom.PhomMoveResponse;
import com.quanedor.command.responses.phom.PhomReadyInfoResponse;
import com.quanedor.command.responses.phom.PhomReceiveCardResponse;
import com.quanedor.command.responses.phom.PhomRespondEatCardResponse;
import com.quanedor.command.responses.phom.PhomRespondHaPhomResponse;
import com.quanedor.command.responses.phom.PhomRespondJoinResponse;
import com.quanedor.command.responses.phom.PhomRespondLeaveResponse;
import com.quanedor.command.responses.phom.PhomRespondMoveResponse;
import com.quanedor.command.responses.phom.PhomRespondReadyResponse;
import com.quanedor.command.responses.phom.PhomRespondReceiveCardResponse;
import com.quanedor.command.responses.phom.PhomRespondStartResponse;
import com.quanedor.command.responses.phom.PhomSetBetMoneyResponse;
import com.quanedor.command.responses.phom.PhomSetTablePasswordResponse;

public class MGPhom {
	/**
	 * Tag shared by every log call in this class.
	 */
	private static final String TAG = "MGPHOM";
	/**
	 * Set only by the RP1 branch and read back through getServiceFault.
	 */
	private ServiceFault mServiceFault;
	/**
	 * Each response field below holds the most recent decoded response for one action-type code.
	 * It stays null until that code is first parsed, and no code in this class clears it
	 * afterwards.
	 */
	private PhomReceiveCardResponse mPhomReceiveCardResponse;
	private PhomRespondReceiveCardResponse mPhomRespondReceiveCardResponse;
	private PhomDealCardResponse mPhomDealCardResponse;
	private PhomMoveResponse mPhomMoveResponse;
	private PhomRespondMoveResponse mPhomRespondMoveResponse;
	private PhomFinishResponse mPhomFinishResponse;
	private PhomJoinInfoResponse mPhomJoinInfoResponse;
	private PhomRespondJoinResponse mPhomRespondJoinResponse;
	private PhomLeaveTableResponse mPhomLeaveTableResponse; 
	private PhomRespondLeaveResponse mPhomRespondLeaveResponse; 
	private PhomReadyInfoResponse mPhomReadyInfoResponse; 
	private PhomRespondReadyResponse mPhomRespondReadyResponse;
	private PhomRespondStartResponse mPhomRespondStartResponse;
	private PhomChatResponse mPhomChatResponse; 
	private PhomEatCardResponse mPhomEatCardResponse; 
	private PhomRespondEatCardResponse mPhomRespondEatCardResponse; 
	private PhomSetBetMoneyResponse mPhomSetBetMoneyResponse; 
	private PhomKickResponse mPhomKickResponse;
	private PhomHaPhomResponse mPhomHaPhomResponse; 
	private PhomRespondHaPhomResponse mPhomRespondHaPhomResponse;
	private PhomAutoInviteResponse mPhomAutoInviteResponse;
	private PhomSetTablePasswordResponse mPhomSetTablePasswordResponse;
	/**
	 * Set to true by the RP1 branch, and nothing in this class sets it back to false. Once one RP1
	 * message has been parsed, checkServiceFault keeps returning true for this instance.
	 */
	private boolean mCheckServiceFault;
	/**
	 * Dispatches on sActType with exact, case-sensitive String.equals, so the order of the chain
	 * does not change which branch runs. For example, "RP185" does not match "RP1"; it reaches the
	 * move branch and updates only mPhomMoveResponse. A code not in the chain falls through with
	 * no field changed. A null sActType throws NullPointerException at the first comparison.
	 */
	public void parseJSon(String data, String sActType) {
		// These two lines log at error level on every call, including for codes that match no
		// branch.
		Log.e(TAG, "parse");
		Log.e(TAG, "actType= "+ sActType);
		if (sActType.equals("RP195")) {
			mPhomAutoInviteResponse = PhomAutoInviteResponse.fromJSON(data);  
		} else if (sActType.equals("RP190")) {
			mPhomChatResponse = PhomChatResponse.fromJSON(data);  
		} else if (sActType.equals("RP183")) {
			// This extra log runs only on the RP183 path, after the two generic lines above.
			Log.e(TAG, "call phom deal card fromJSON");
			mPhomDealCardResponse = PhomDealCardResponse.fromJSON(data); 
		} else if (sActType.equals("RP201")){
			mPhomEatCardResponse = PhomEatCardResponse.fromJSON(data);  
		} else if (sActType.equals("RP184")){
			mPhomFinishResponse = PhomFinishResponse.fromJSON(data);   
		}  else if (sActType.equals("RP202")){
			mPhomHaPhomResponse = PhomHaPhomResponse.fromJSON(data);   
		}  else if (sActType.equals("RP186")){
			mPhomJoinInfoResponse = PhomJoinInfoResponse.fromJSON(data);   
		}  else if (sActType.equals("RP191")){
			mPhomKickResponse = PhomKickResponse.fromJSON(data);  
		} else if (sActType.equals("RP181")){
			mPhomLeaveTableResponse  = PhomLeaveTableResponse.fromJSON(data);   
		}  else if (sActType.equals("RP185")){
			mPhomMoveResponse  = PhomMoveResponse.fromJSON(data);  
		} else if (sActType.equals("RP188")){
			mPhomReadyInfoResponse  = PhomReadyInfoResponse.fromJSON(data);   
		}   else if (sActType.equals("RP180")){
			mPhomReceiveCardResponse  = PhomReceiveCardResponse.fromJSON(data);  
		}else if (sActType.equals("RP200")){
			mPhomRespondEatCardResponse   = PhomRespondEatCardResponse.fromJSON(data);   
		} else if (sActType.equals("RP203")){
			mPhomRespondHaPhomResponse   = PhomRespondHaPhomResponse.fromJSON(data);  
		} else if (sActType.equals("RP194")){
			mPhomRespondJoinResponse    = PhomRespondJoinResponse.fromJSON(data);  
		} else if (sActType.equals("RP204")){
			mPhomRespondMoveResponse     = PhomRespondMoveResponse.fromJSON(data);  
		} else if (sActType.equals("RP182")){
			mPhomRespondLeaveResponse      = PhomRespondLeaveResponse.fromJSON(data);  
		} else if (sActType.equals("RP192")){
			mPhomRespondReadyResponse      = PhomRespondReadyResponse.fromJSON(data);  
		} else if (sActType.equals("RP189")){
			mPhomRespondStartResponse     = PhomRespondStartResponse.fromJSON(data);  
		}  else if (sActType.equals("RP199")){
			mPhomRespondReceiveCardResponse      = PhomRespondReceiveCardResponse.fromJSON(data);  
		}else if (sActType.equals("RP187")){
			mPhomSetBetMoneyResponse    = PhomSetBetMoneyResponse.fromJSON(data);   
		}  else if (sActType.equals("RP196")){
			mPhomSetTablePasswordResponse    = PhomSetTablePasswordResponse.fromJSON(data);   
		}else if (sActType.equals("RP1")){
			// The flag is raised before parsing, so it is already true even if
			// ServiceFault.fromJSON throws on this data.
			mCheckServiceFault = true;
			mServiceFault    = ServiceFault.fromJSON(data);   
		}
	}
	/**
	 * Returns whatever the last RP195 message decoded to, or null if none has arrived on this
	 * instance. Every getter below works the same way for its own code.
	 */
	public PhomAutoInviteResponse getPhomAutoInviteResponse(){
		return mPhomAutoInviteResponse;
	}
	public PhomChatResponse getPhomChatResponse(){
		return mPhomChatResponse;
	}
	public PhomDealCardResponse getPhomDealCardResponse() {		
		return mPhomDealCardResponse;
	}
	public PhomFinishResponse getPhomFinishResponse() {		
		return mPhomFinishResponse;
	}
	public PhomKickResponse getPhomKickResponse() {
		return mPhomKickResponse;
	}
	
	public PhomSetBetMoneyResponse getPhomSetBetMoneyResponse() {
		return mPhomSetBetMoneyResponse;
	}
	public PhomSetTablePasswordResponse getPhomSetTablePasswordResponse() {
		return mPhomSetTablePasswordResponse;
	}
	public PhomReceiveCardResponse getPhomReceiveCardResponse() {
		return mPhomReceiveCardResponse;
	}
	
	public PhomRespondReceiveCardResponse getPhomRespondReceiveCardResponse() {
		return mPhomRespondReceiveCardResponse;
	}
	public PhomMoveResponse getPhomMoveResponse() {
		return mPhomMoveResponse;
	}
	public PhomRespondMoveResponse getPhomRespondMoveResponse() {
		return mPhomRespondMoveResponse;
	}
	public PhomJoinInfoResponse getPhomJoinInfoResponse() {
		return mPhomJoinInfoResponse;
	}
	public PhomRespondJoinResponse getPhomRespondJoinResponse() {
		return mPhomRespondJoinResponse;
	}
	public PhomLeaveTableResponse getPhomLeaveTableResponse() {
		return mPhomLeaveTableResponse;
	}
	public PhomRespondLeaveResponse getPhomRespondLeaveResponse() {
			return mPhomRespondLeaveResponse;
	}
	public PhomReadyInfoResponse getPhomReadyInfoResponse() {  
		return mPhomReadyInfoResponse;
	}
	public PhomRespondReadyResponse getPhomRespondReadyResponse() {  
		return mPhomRespondReadyResponse;
	}
	public PhomRespondStartResponse getPhomRespondStartResponse() {  
			return mPhomRespondStartResponse;
	}
	public PhomEatCardResponse getPhomEatCardResponse() {  
		return mPhomEatCardResponse;
	}
	public PhomRespondEatCardResponse getPhomRespondEatCardResponse() {  
		return mPhomRespondEatCardResponse;
	}
	 
	public PhomHaPhomResponse getPhomHaPhomResponse() {   
		return mPhomHaPhomResponse;
	}
	public PhomRespondHaPhomResponse getPhomRespondHaPhomResponse() {   
		return mPhomRespondHaPhomResponse;
	}
	 
	/**
	 * Returns the fault decoded from the most recent RP1 message. Later messages with other codes
	 * leave it in place.
	 */
	public ServiceFault getServiceFault() {
		return mServiceFault;
	}
	/**
	 * Reports whether any RP1 message has ever been parsed on this instance, not whether the
	 * latest one was a fault.
	 */
	public boolean checkServiceFault() {
		return mCheckServiceFault;
	}
	
}
