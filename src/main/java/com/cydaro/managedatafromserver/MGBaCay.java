/*
 * Keeps the most recent server response of each BaCay message type for later reading. parseJSon
 * picks a response class by the message ID string, parses the JSON with that class's fromJSON and
 * stores the result in the matching field, replacing any earlier one. The getters then return
 * whatever was stored last, or null before any message of that type has arrived. The only shared
 * state is these fields, so a response stays readable until the next message with the same ID
 * overwrites it.
 */
package com.cydaro.managedatafromserver;

import android.util.Log;

import com.quanedor.command.responses.ServiceFault;
import com.quanedor.command.responses.bacay.BaCayAutoInviteResponse;
import com.quanedor.command.responses.bacay.BaCayChatResponse;
import com.quanedor.command.responses.bacay.BaCayDealCardResponse;
import com.quanedor.command.responses.bacay.BaCayFinishResponse;
import com.quanedor.command.responses.bacay.BaCayGetPlayerInfoBTScreenResponse;
import com.quanedor.command.responses.bacay.BaCayJoinInfoFromFindResponse;
import com.quanedor.command.responses.bacay.BaCayJoinInfoResponse;
import com.quanedor.command.responses.bacay.BaCayKickResponse;
import com.quanedor.command.responses.bacay.BaCayLatHetResponse;
import com.quanedor.command.responses.bacay.BaCayLatResponse;
import com.quanedor.command.responses.bacay.BaCayLeaveTableResponse;
import com.quanedor.command.responses.bacay.BaCayReadyInfoResponse;
import com.quanedor.command.responses.bacay.BaCayRespondJoinResponse;
import com.quanedor.command.responses.bacay.BaCayRespondLeaveResponse;
import com.quanedor.command.responses.bacay.BaCayRespondReadyResponse;
import com.quanedor.command.responses.bacay.BaCayRespondStartResponse;
import com.quanedor.command.responses.bacay.BaCaySetBetMoneyResponse;
import com.quanedor.command.responses.bacay.BaCaySetTablePasswordResponse;

/**
 * One shared instance comes from GeneralCommand.getMGBaCay, so every caller reads and writes these
 * same fields.
 */
public class MGBaCay {
	private static final String TAG = "MGBaCay";
	/**
	 * One slot per response type, each null until its message ID is first parsed; no code here
	 * sets a field back to null.
	 */
	private BaCayChatResponse mBaCayChatResponse;
	private BaCayAutoInviteResponse mBaCayAutoInviteResponse;
	private BaCayDealCardResponse mBaCayDealCardResponse;
	private BaCayFinishResponse mBaCayFinishResponse;
	private BaCayGetPlayerInfoBTScreenResponse mBaCayGetPlayerInfoBTScreenResponse;
	private BaCayKickResponse mBaCayKickResponse;
	private BaCayJoinInfoFromFindResponse mBaCayJoinInfoFromFindResponse;
	private BaCayJoinInfoResponse mBaCayJoinInfoResponse;
	private BaCayLatResponse mBaCayLatResponse;
	private BaCayLatHetResponse mBaCayLatHetResponse;
	private BaCayLeaveTableResponse mBaCayLeaveTableResponse;
	private BaCayReadyInfoResponse mBaCayReadyInfoResponse;
	private BaCayRespondJoinResponse mBaCayRespondJoinResponse;
	private BaCayRespondLeaveResponse mBaCayRespondLeaveResponse;
	private BaCayRespondReadyResponse mBaCayRespondReadyResponse;
	private BaCayRespondStartResponse mBaCayRespondStartResponse;
	private BaCaySetBetMoneyResponse mBaCaySetBetMoneyResponse;
	private BaCaySetTablePasswordResponse mBaCaySetTablePasswordResponse;
	private ServiceFault mServiceFault;
	
	public MGBaCay() {
	}

	
	
	/**
	 * Synchronized on this instance, so two parses never interleave; the getters below do not take
	 * this lock. Matching is exact and case-sensitive, a null msgID throws NullPointerException,
	 * and an ID with no branch is ignored, leaving every field unchanged. Example: msgID "RP257"
	 * replaces only mBaCaySetBetMoneyResponse with BaCaySetBetMoneyResponse.fromJSON of the given
	 * string.
	 */
	public synchronized void parseJSon(String string, String msgID)
	{
		// Logs at debug level on every call, whatever the ID.
		Log.d(TAG, "parse");
		// IDs RP250 through RP267 each map to one BaCay response type, one branch per ID.
		if (msgID.equals("RP265")) {
			mBaCayAutoInviteResponse = BaCayAutoInviteResponse.fromJSON(string);
		} else 	if (msgID.equals("RP260")) {
			mBaCayChatResponse = BaCayChatResponse.fromJSON(string);
		} else if (msgID.equals("RP253")) {
			mBaCayDealCardResponse = BaCayDealCardResponse.fromJSON(string);
		} else if (msgID.equals("RP254")) {
			mBaCayFinishResponse = BaCayFinishResponse.fromJSON(string);
		} else if (msgID.equals("RP256")) {
			mBaCayJoinInfoResponse = BaCayJoinInfoResponse.fromJSON(string);
		} else if (msgID.equals("RP263")) {
			mBaCayJoinInfoFromFindResponse = BaCayJoinInfoFromFindResponse.fromJSON(string);
		} else if (msgID.equals("RP261")) {
			mBaCayKickResponse = BaCayKickResponse.fromJSON(string);
		} else if (msgID.equals("RP250")) {
			mBaCayLatResponse = BaCayLatResponse.fromJSON(string);
		} else if (msgID.equals("RP255")) {
			mBaCayLatHetResponse = BaCayLatHetResponse.fromJSON(string);
		} else if (msgID.equals("RP251")) {
			mBaCayLeaveTableResponse = BaCayLeaveTableResponse.fromJSON(string);
		} else if (msgID.equals("RP267")) {
			mBaCayGetPlayerInfoBTScreenResponse = BaCayGetPlayerInfoBTScreenResponse.fromJSON(string);
		} else if (msgID.equals("RP258")) {
			mBaCayReadyInfoResponse = BaCayReadyInfoResponse.fromJSON(string);
		} else if (msgID.equals("RP264")) {
			mBaCayRespondJoinResponse = BaCayRespondJoinResponse.fromJSON(string);
		} else if (msgID.equals("RP252")) {
			mBaCayRespondLeaveResponse = BaCayRespondLeaveResponse.fromJSON(string);
		} else if (msgID.equals("RP262")) {
			mBaCayRespondReadyResponse = BaCayRespondReadyResponse.fromJSON(string);
		} else if (msgID.equals("RP259")) {
			mBaCayRespondStartResponse = BaCayRespondStartResponse.fromJSON(string);
		} else if (msgID.equals("RP257")) {
			mBaCaySetBetMoneyResponse = BaCaySetBetMoneyResponse.fromJSON(string);
		} else if (msgID.equals("RP266")) {
			mBaCaySetTablePasswordResponse = BaCaySetTablePasswordResponse.fromJSON(string);
		} else if (msgID.equals("RP1")) {
			// RP1 is the fault message also handled by MGCao; here it only replaces mServiceFault,
			// and unlike MGCao no flag records that it arrived.
			mServiceFault = ServiceFault.fromJSON(string);
		}
	}
	
	/**
	 * Getters return the last stored response without copying or clearing it, so repeated calls
	 * yield the same object until the next message of that ID.
	 */
	public BaCayChatResponse getBaCayChatResponse() {
		return mBaCayChatResponse;
	}
	public BaCayAutoInviteResponse getBaCayAutoInviteResponse() {
		return mBaCayAutoInviteResponse;
	}
	public BaCayDealCardResponse getBaCayDealCardResponse() {
		return mBaCayDealCardResponse;
	}
	public BaCayFinishResponse getBaCayFinishResponse() {
		return mBaCayFinishResponse;
	}
	public BaCayGetPlayerInfoBTScreenResponse getBaCayGetPlayerInfoBTScreenResponse() {
		return mBaCayGetPlayerInfoBTScreenResponse;
	}
	public BaCayKickResponse getBaCayKickResponse() {
		return mBaCayKickResponse;
	}
	
	public BaCayJoinInfoFromFindResponse getBaCayJoinInfoFromFindResponse() {
		return mBaCayJoinInfoFromFindResponse;
	}
	
	public BaCayJoinInfoResponse getBaCayJoinInfoResponse() {
		return mBaCayJoinInfoResponse;
	}
	
	public BaCayLatResponse getBaCayLatResponse() {
		return mBaCayLatResponse;
	}
	
	public BaCayLatHetResponse getBaCayLatHetResponse() {
		return mBaCayLatHetResponse;
	}
	
	public BaCayLeaveTableResponse getBaCayLeaveTableResponse() {
		return mBaCayLeaveTableResponse;
	}
	
	public BaCayReadyInfoResponse getBaCayReadyInfoResponse() {
		return mBaCayReadyInfoResponse;
	}
	
	public BaCayRespondJoinResponse getBaCayRespondJoinResponse() {
		return mBaCayRespondJoinResponse;
	}
	
	public BaCayRespondLeaveResponse getBaCayRespondLeaveResponse() {
		return mBaCayRespondLeaveResponse;
	}
	
	public BaCayRespondReadyResponse getBaCayRespondReadyResponse() {
		return mBaCayRespondReadyResponse;
	}
	
	public BaCayRespondStartResponse getBaCayRespondStartResponse() {
		return mBaCayRespondStartResponse;
	}
	
	public BaCaySetBetMoneyResponse getBaCaySetBetMoneyResponse() {
		return mBaCaySetBetMoneyResponse;
	}
	
	public BaCaySetTablePasswordResponse getBaCaySetTablePasswordResponse() {
		return mBaCaySetTablePasswordResponse;
	}
	
	/**
	 * Returns the fault from the last RP1 message this instance parsed, not the separate one held
	 * by GeneralCommand.
	 */
	public ServiceFault getServiceFault() {
		return mServiceFault;
	}
}
