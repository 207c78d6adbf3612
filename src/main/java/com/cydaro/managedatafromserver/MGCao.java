/*
 * Keeps the most recent server response of each Cao message type, plus a flag for faults.
 * parseJSon chooses the response class from the message ID, builds it with that class's fromJSON
 * and overwrites the matching field. Getters then return the stored object, or null if that ID has
 * not been seen. An RP1 message also sets mCheckServiceFault, which checkServiceFault exposes and
 * nothing here clears.
 */
package com.cydaro.managedatafromserver;

import android.util.Log;

import com.quanedor.command.responses.ServiceFault;
import com.quanedor.command.responses.cao.CaoAutoInviteResponse;
import com.quanedor.command.responses.cao.CaoChatResponse;
import com.quanedor.command.responses.cao.CaoDealCardResponse;
import com.quanedor.command.responses.cao.CaoFinishResponse;
import com.quanedor.command.responses.cao.CaoGetPlayerInfoBTScreenResponse;
import com.quanedor.command.responses.cao.CaoJoinInfoFromFindResponse;
import com.quanedor.command.responses.cao.CaoJoinInfoResponse;
import com.quanedor.command.responses.cao.CaoKickResponse;
import com.quanedor.command.responses.cao.CaoLatHetResponse;
import com.quanedor.command.responses.cao.CaoLatResponse;
import com.quanedor.command.responses.cao.CaoLeaveTableResponse;
import com.quanedor.command.responses.cao.CaoReadyInfoResponse;
import com.quanedor.command.responses.cao.CaoRespondJoinResponse;
import com.quanedor.command.responses.cao.CaoRespondLeaveResponse;
import com.quanedor.command.responses.cao.CaoRespondReadyResponse;
import com.quanedor.command.responses.cao.CaoRespondStartResponse;
import com.quanedor.command.responses.cao.CaoSetBetMoneyResponse;
import com.quanedor.command.responses.cao.CaoSetTablePasswordResponse;

/**
 * GeneralCommand.getMGCao hands out one shared instance, so these fields act as state common to
 * all its callers.
 */
public class MGCao {
	private static final String TAG = "MGCAO";
	/**
	 * One slot per response type, replaced whenever its ID is parsed again.
	 */
	private CaoAutoInviteResponse mCaoAutoInviteResponse;
	private CaoChatResponse mCaoChatResponse;
	private CaoDealCardResponse  mCaoDealCardResponse;
	private CaoFinishResponse mCaoFinishResponse;
	private CaoGetPlayerInfoBTScreenResponse mCaoGetPlayerInfoBTScreenResponse;
	private CaoJoinInfoFromFindResponse mCaoJoinInfoFromFindResponse;
	private CaoJoinInfoResponse mCaoJoinInfoResponse;
	private CaoKickResponse mCaoKickResponse;
	private CaoLatHetResponse mCaoLatHetResponse;
	private CaoLatResponse mCaoLatResponse;
	private CaoLeaveTableResponse mCaoLeaveTableResponse;
	private CaoReadyInfoResponse mCaoReadyInfoResponse;
	private CaoRespondJoinResponse mCaoRespondJoinResponse;
	private CaoRespondLeaveResponse mCaoRespondLeaveResponse;
	private CaoRespondReadyResponse mCaoRespondReadyResponse;
	private CaoRespondStartResponse mCaoRespondStartResponse;
	private CaoSetBetMoneyResponse mCaoSetBetMoneyResponse;
	private CaoSetTablePasswordResponse mCaoSetTablePasswordResponse;
	private ServiceFault mServiceFault;
	/**
	 * Starts false and becomes true on the first RP1 message; no code here sets it back to false,
	 * so it stays true for the rest of this instance's life.
	 */
	private boolean mCheckServiceFault;
	
	public MGCao() {
	}

	
	
	/**
	 * Unlike MGBaCay.parseJSon this method is not synchronized. Matching uses exact String
	 * equality, so a null msgID throws NullPointerException and an unknown ID changes nothing.
	 * Example: "RP227" stores CaoSetBetMoneyResponse.fromJSON(string) in mCaoSetBetMoneyResponse
	 * and leaves every other field as it was.
	 */
	public void parseJSon(String string, String msgID)
	{
		// Logs at error level on every call, whatever the ID.
		Log.e(TAG, "parse");
		// IDs RP220 through RP237 each select one Cao response type; RP1 is the fault message
		// shared with MGBaCay.
		if (msgID.equals("RP235")) {
			mCaoAutoInviteResponse = CaoAutoInviteResponse.fromJSON(string);
		} else 	if (msgID.equals("RP230")) {
			mCaoChatResponse = CaoChatResponse.fromJSON(string);
		} else if (msgID.equals("RP223")) {
			mCaoDealCardResponse = CaoDealCardResponse.fromJSON(string);
		} else if (msgID.equals("RP224")) {
			mCaoFinishResponse = CaoFinishResponse.fromJSON(string);
		} else if (msgID.equals("RP226")) {
			mCaoJoinInfoResponse = CaoJoinInfoResponse.fromJSON(string);
		} else if (msgID.equals("RP233")) {
			mCaoJoinInfoFromFindResponse = CaoJoinInfoFromFindResponse.fromJSON(string);
		} else if (msgID.equals("RP231")) {
			mCaoKickResponse = CaoKickResponse.fromJSON(string);
		} else if (msgID.equals("RP220")) {
			mCaoLatResponse = CaoLatResponse.fromJSON(string);
		} else if (msgID.equals("RP225")) {
			mCaoLatHetResponse = CaoLatHetResponse.fromJSON(string);
		} else if (msgID.equals("RP221")) {
			mCaoLeaveTableResponse = CaoLeaveTableResponse.fromJSON(string);
		} else if (msgID.equals("RP237")) {
			mCaoGetPlayerInfoBTScreenResponse = CaoGetPlayerInfoBTScreenResponse.fromJSON(string);
		} else if (msgID.equals("RP228")) {
			mCaoReadyInfoResponse = CaoReadyInfoResponse.fromJSON(string);
		} else if (msgID.equals("RP234")) {
			mCaoRespondJoinResponse = CaoRespondJoinResponse.fromJSON(string);
		} else if (msgID.equals("RP222")) {
			mCaoRespondLeaveResponse = CaoRespondLeaveResponse.fromJSON(string);
		} else if (msgID.equals("RP232")) {
			mCaoRespondReadyResponse = CaoRespondReadyResponse.fromJSON(string);
		} else if (msgID.equals("RP229")) {
			mCaoRespondStartResponse = CaoRespondStartResponse.fromJSON(string);
		} else if (msgID.equals("RP227")) {
			mCaoSetBetMoneyResponse = CaoSetBetMoneyResponse.fromJSON(string);
		} else if (msgID.equals("RP236")) {
			mCaoSetTablePasswordResponse = CaoSetTablePasswordResponse.fromJSON(string);
		} else if (msgID.equals("RP1")) {
			// Stored before the flag is set, so by the time the flag is true a parsed fault has
			// been assigned.
			mServiceFault = ServiceFault.fromJSON(string);
			mCheckServiceFault = true;
		}
	}
	
	/**
	 * Getters hand back the stored object as is, without copying or clearing it; repeated calls
	 * return the same object until the next message of that ID.
	 */
	public CaoChatResponse getCaoChatResponse() {
		return mCaoChatResponse;
	}
	
	public CaoKickResponse getCaoKickResponse() {
		return mCaoKickResponse;
	}
	
	public CaoLatHetResponse getCaoLatHetResponse() {
		return mCaoLatHetResponse;
	}
	
	public CaoLatResponse getCaoLatResponse() {
		return mCaoLatResponse;
	}
	
	public CaoReadyInfoResponse getCaoReadyInfoResponse() {
		return mCaoReadyInfoResponse;
	}
	
	public CaoRespondReadyResponse getCaoRespondReadyResponse() {
		return mCaoRespondReadyResponse;
	}
	
	public CaoSetBetMoneyResponse getCaoSetBetMoneyResponse() {
		return mCaoSetBetMoneyResponse;
	}
	
	public CaoSetTablePasswordResponse getCaoSetTablePasswordResponse() {
		return mCaoSetTablePasswordResponse;
	}
	
	public CaoJoinInfoFromFindResponse getCaoJoinInfoFromFindResponse() {
		return mCaoJoinInfoFromFindResponse;
	}
	
	public CaoJoinInfoResponse getCaoJoinInfoResponse() {
		return mCaoJoinInfoResponse;
	}
	
	public CaoRespondJoinResponse getCaoRespondJoinResponse() {
		return mCaoRespondJoinResponse;
	}
	
	public CaoLeaveTableResponse getCaoLeaveTableResponse() {
		return mCaoLeaveTableResponse;
	}
	
	public CaoRespondLeaveResponse getCaoRespondLeaveResponse() {
		return mCaoRespondLeaveResponse;
	}
	
	public CaoRespondStartResponse getCaoRespondStartResponse() {
		return mCaoRespondStartResponse;
	}
	
	public ServiceFault getServiceFault() {
		return mServiceFault;
	}
	
	/**
	 * Reports whether any RP1 message has been parsed by this instance, not whether the latest
	 * message was a fault.
	 */
	public boolean checkServiceFault() {
		return mCheckServiceFault;
	}
	
	public CaoAutoInviteResponse getCaoAutoInviteResponse() {
		return mCaoAutoInviteResponse;
	}
	
	public CaoDealCardResponse getCaoDealCardResponse() {
		return mCaoDealCardResponse;
	}
	
	public CaoFinishResponse getCaoFinishResponse() {
		return mCaoFinishResponse;
	}
}
