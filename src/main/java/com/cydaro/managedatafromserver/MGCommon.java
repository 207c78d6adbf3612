/*
 * Turns JSON payloads from the server into typed response objects chosen by a string type code,
 * and keeps the latest object of each kind for later reads. parseJSon is the single entry point:
 * it compares the code against a fixed chain of literals, calls the matching class's static
 * fromJSON on the payload and stores the result in that class's field, overwriting any earlier
 * value. The getters return whatever the last matching parse stored, so a kind that has not
 * arrived yet reads as null, except the friends list, which is created empty on demand.
 * Message-list responses do not replace one another but accumulate in a list that is locked while
 * it is appended to. One code is routed by the request type read from MGCommandUtil at the moment
 * of parsing.
 */
package com.cydaro.managedatafromserver;

import android.util.Log;

import com.quanedor.command.responses.AddFeedbackResponse;
import com.quanedor.command.responses.AddFriendResponse;
import com.quanedor.command.responses.BroadcastMessageResponse;
import com.quanedor.command.responses.BuyAvatarResponse;
import com.quanedor.command.responses.ChangePasswordResponse;
import com.quanedor.command.responses.ChatFriendOnlineResponse;
import com.quanedor.command.responses.ChatMessageResponse;
import com.quanedor.command.responses.ChatNormalMesgResponse;
import com.quanedor.command.responses.GetEventResponse;
import com.quanedor.command.responses.GetFLFriendsResponse;
import com.quanedor.command.responses.GetFriendInfoResponse;
import com.quanedor.command.responses.GetFriendsResponse;
import com.quanedor.command.responses.GetMessagesResponse;
import com.quanedor.command.responses.GetPlayerInfoBTScreenResponse;
import com.quanedor.command.responses.GetPlayerInfoResponse;
import com.quanedor.command.responses.GetProfileResponse;
import com.quanedor.command.responses.GetRecordsResponse;
import com.quanedor.command.responses.GetRoomsResponse;
import com.quanedor.command.responses.GetSMSSortCodeResponse;
import com.quanedor.command.responses.GetTPFriendsResponse;
import com.quanedor.command.responses.GetTablesResponse;
import com.quanedor.command.responses.GetTopBaCayResponse;
import com.quanedor.command.responses.GetTopBigTwoResponse;
import com.quanedor.command.responses.GetTopCaoResponse;
import com.quanedor.command.responses.GetTopPhomResponse;
import com.quanedor.command.responses.GetTopPoker3Response;
import com.quanedor.command.responses.GetTopRichsResponse;
import com.quanedor.command.responses.GetTopTLMNResponse;
import com.quanedor.command.responses.GetUserMoneyResponse;
import com.quanedor.command.responses.GetUserVibrationConfigResponse;
import com.quanedor.command.responses.GetWRFriendsResponse;
import com.quanedor.command.responses.GiveKemResponse;
import com.quanedor.command.responses.InAppResponse;
import com.quanedor.command.responses.InitGamesResponse;
import com.quanedor.command.responses.LgResponseOldVersion;
import com.quanedor.command.responses.LoginResponse;
import com.quanedor.command.responses.MakeFriendResponse;
import com.quanedor.command.responses.ModifyMessageResponse;
import com.quanedor.command.responses.ModifyProfileResponse;
import com.quanedor.command.responses.ModifySexResponse;
import com.quanedor.command.responses.ParResponseOldVersion;
import com.quanedor.command.responses.RecoverPasswordResponse;
import com.quanedor.command.responses.RefreshKeoBongDaScreenResponse;
import com.quanedor.command.responses.RemoveFriendResponse;
import com.quanedor.command.responses.RemoveMessageResponse;
import com.quanedor.command.responses.SaveVibrationConfigResponse;
import com.quanedor.command.responses.ServiceFault;
import com.quanedor.command.responses.SignUpResponse;
import com.quanedor.command.responses.TopUpCardResponse;
import com.quanedor.command.responses.TransferXuResponse;
import com.quanedor.command.responses.bacay.BaCayGetPlayerInfoBTScreenResponse;
import com.quanedor.command.responses.cao.CaoGetPlayerInfoBTScreenResponse;
import com.quanedor.command.responses.phom.PhomGetPlayerInfoBTScreenResponse;
import com.quanedor.command.responses.tlmn.TLMNGetPlayerInfoBTScreenResponse;
import com.cydaro.utils.MGCommandUtil;

import java.util.ArrayList;

/**
 * All fields are instance fields, so each MGCommon object keeps its own set of latest responses
 * and separate instances never see each other's parsed results.
 */
public class MGCommon {

	private static final String TAG = "MGCommon";
	/**
	 * Each single-response field below starts as null and holds only the most recent object parsed
	 * for its code; a later message with the same code replaces it, and messages with other codes
	 * leave it untouched, so a value may be left over from an earlier exchange.
	 */
	private GetPlayerInfoResponse mGetPlayerInfoResponse;
	private AddFeedbackResponse mAddFeedbackResponse;
	private AddFriendResponse mAddFriendResponse;
	private BroadcastMessageResponse mBroadcastMessageResponse;
	private BuyAvatarResponse mBuyAvatarResponse;
	private ChangePasswordResponse mChangePasswordResponse;
	private ChatFriendOnlineResponse mChatFriendOnlineResponse;
	private ChatMessageResponse mChatMessageResponse;
	private GetEventResponse mGetEventResponse;
	private GetFLFriendsResponse mGetFLFriendsResponse;
	private GetFriendsResponse mGetFriendsResponse;
	/**
	 * Created at construction so that parseJSon and the getter always have an object to lock on;
	 * each RP40 message adds one entry, and no method in this class removes entries or clears the
	 * list.
	 */
	private ArrayList<GetMessagesResponse> mGetMessagesResponse = new ArrayList<GetMessagesResponse>();
	private GetPlayerInfoBTScreenResponse mGetPlayerInfoBTScreenResponse;
	private GetProfileResponse mGetProfileResponse;
	private GetRecordsResponse mGetRecordsResponse;
	private GetRoomsResponse mGetRoomsResponse;
	private GetSMSSortCodeResponse mGetSMSSortCodeResponse;
	private GetTablesResponse mGetTablesResponse;
	private GetTopBaCayResponse mGetTopBaCayResponse;
	private GetTopBigTwoResponse mGetTopBigTwoResponse;
	private GetTopCaoResponse mGetTopCaoResponse;
	private GetTopPhomResponse mGetTopPhomResponse;
	private GetTopPoker3Response mGetTopPoker3Response;
	private GetTopRichsResponse mGetTopRichsResponse;
	private GetTopTLMNResponse mGetTopTLMNResponse;
	private GetTPFriendsResponse mGetTPFriendsResponse;
	private GetUserVibrationConfigResponse mGetUserVibrationConfigResponse;
	private GetUserMoneyResponse mGetUserMoneyResponse;
	private GetWRFriendsResponse mGetWRFriendsResponse;
	private GiveKemResponse mGiveKemResponse;
	private InitGamesResponse mInitGamesResponse;
	private LgResponseOldVersion mLgResponseOldVersion;
	private LoginResponse mLoginResponse;
	private MakeFriendResponse mMakeFriendResponse;
	private ModifyProfileResponse mModifyProfileResponse;
	private ModifyMessageResponse mModifyMessageResponse;
	private ModifySexResponse mModifySexResponse;
	private ParResponseOldVersion mParResponseOldVersion;
	private RecoverPasswordResponse mRecoverPasswordResponse;
	private RefreshKeoBongDaScreenResponse mRefreshKeoBongDaScreenResponse;
	private RemoveMessageResponse mRemoveMessageResponse;
	private RemoveFriendResponse mRemoveFriendResponse;
	private SaveVibrationConfigResponse mSaveVibrationConfigResponse;
	/**
	 * Written both by code RP1 and by any code that matches no branch, so after an unknown code it
	 * holds a fault parsed from that payload even if the previous value came from an RP1 message.
	 */
	private ServiceFault mServiceFault;
	private SignUpResponse mSignUpResponse;
	private TopUpCardResponse mTopUpCardResponse;
	private CaoGetPlayerInfoBTScreenResponse mCaoGetPlayerInfoBTScreenResponse;
	private PhomGetPlayerInfoBTScreenResponse mPhomGetPlayerInfoBTScreenResponse;
	private TLMNGetPlayerInfoBTScreenResponse mTLMNGetPlayerInfoBTScreenResponse;
	private BaCayGetPlayerInfoBTScreenResponse mBaCayGetPlayerInfoBTScreenResponse;
	private ChatNormalMesgResponse mChatNormalMesgResponse;
	private InAppResponse mInAppResponse;
	private GetFriendInfoResponse mGetFriendInfoResponse;
	private TransferXuResponse mTransferXuResponse;
	/**
	 * ji is the raw JSON text and type the response code; type must not be null, since type.equals
	 * is called on it. The first branch whose literal equals type wins and the later ones are not
	 * checked, so for example "RP35" replaces mGetFriendsResponse and returns, while "RP999"
	 * matches nothing and reaches the final else, which parses the payload as a ServiceFault.
	 */
	public void parseJSon(String ji, String type){
		// Logs every incoming code before dispatch, including codes that end up ignored or treated
		// as faults.
		Log.d(TAG, "parse NEMO" + type);
		// Codes are compared with exact, case-sensitive string equality, so "rp1" or "RP1 " with a
		// trailing space would fall through to the final else.
		if(type.equals("RP1")){
			mServiceFault = ServiceFault.fromJSON(ji);
		} else if(type.equals("RP46")){
			mAddFeedbackResponse = AddFeedbackResponse.fromJSON(ji);
		} else if(type.equals("RP36")){
			mAddFriendResponse = AddFriendResponse.fromJSON(ji);
		} else if(type.equals("RP34")){
			mBroadcastMessageResponse = BroadcastMessageResponse.fromJSON(ji);
		} else if(type.equals("RP25")){
			mBuyAvatarResponse = BuyAvatarResponse.fromJSON(ji);
		} else if(type.equals("RP30")){
			mChangePasswordResponse = ChangePasswordResponse.fromJSON(ji);
		} else if (type.equals("RP44")) {
			mGetEventResponse = GetEventResponse.fromJSON(ji);
		} else if (type.equals("RP35")) {
			mGetFriendsResponse = GetFriendsResponse.fromJSON(ji);
		} else if (type.equals("RP40")) {
			// RP40 is the only branch that appends rather than overwrites; the lock on the list
			// object is held for the add so that a reader taking the list through
			// getGetMessagesResponse does not get the reference mid-update.
			synchronized (mGetMessagesResponse) {
				if(mGetMessagesResponse == null) mGetMessagesResponse = new ArrayList<GetMessagesResponse>();
				// One parsed GetMessagesResponse per RP40 message, in the order parseJSon was
				// called.
				mGetMessagesResponse.add(GetMessagesResponse.fromJSON(ji));
			}
		} else if (type.equals("RP4")) {
			mGetRoomsResponse = GetRoomsResponse.fromJSON(ji);
		} else if (type.equals("RP49")) {
			mGetSMSSortCodeResponse = GetSMSSortCodeResponse.fromJSON(ji);
		} else if (type.equals("RP5")) {
			mGetTablesResponse = GetTablesResponse.fromJSON(ji);
		} else if (type.equals("RP269")) {
			mGetTopBaCayResponse = GetTopBaCayResponse.fromJSON(ji);
		} else if (type.equals("RP28")) {
			mGetTopBigTwoResponse = GetTopBigTwoResponse.fromJSON(ji);
		} else if (type.equals("RP239")) {
			mGetTopCaoResponse = GetTopCaoResponse.fromJSON(ji);
		} else if (type.equals("RP52")) {
			mGetTopPhomResponse = GetTopPhomResponse.fromJSON(ji);
		} else if (type.equals("RP56")) {
			// Codes RP54, RP55 and RP56 each go to a separate friends-list field, so the three
			// lists never overwrite one another.
			mGetTPFriendsResponse = GetTPFriendsResponse.fromJSON(ji);
		} else if(type.equals("RP50")){
			// RP50 responses are ignored
		} else if (type.equals("RP23")) {
			mGetRecordsResponse = GetRecordsResponse.fromJSON(ji);
		} else if (type.equals("RP27")) {
			mGetTopRichsResponse = GetTopRichsResponse.fromJSON(ji);
		} else if (type.equals("RP51")) {
			mGetTopTLMNResponse = GetTopTLMNResponse.fromJSON(ji);
		} else if (type.equals("RP24")) {
			mGetUserMoneyResponse = GetUserMoneyResponse.fromJSON(ji);
		} else if (type.equals("RP29")) {
			mGiveKemResponse = GiveKemResponse.fromJSON(ji);
		} else if (type.equals("RP7")) {
			mInitGamesResponse = InitGamesResponse.fromJSON(ji);
		} else if (type.equals("RP2") && MGCommandUtil.REQUEST_TYPE.equals("RQ1")){
			mLgResponseOldVersion = LgResponseOldVersion.fromJSON(ji);
		} else if (type.equals("RP2")){
			mLoginResponse = LoginResponse.fromJSON(ji);
		} else if (type.equals("RP43")){
			mMakeFriendResponse = MakeFriendResponse.fromJSON(ji);
		} else if (type.equals("RP42")){
			mModifyMessageResponse = ModifyMessageResponse.fromJSON(ji);
		} else if (type.equals("RP6")){
			mGetProfileResponse = GetProfileResponse.fromJSON(ji);
		} else if (type.equals("RP22")){
			mModifyProfileResponse = ModifyProfileResponse.fromJSON(ji);
		} else if (type.equals("RP21")){
			mModifySexResponse = ModifySexResponse.fromJSON(ji);
		} else if (type.equals("RP31")){
			mRecoverPasswordResponse = RecoverPasswordResponse.fromJSON(ji);
		} else if (type.equals("RP37")){
			mRemoveFriendResponse = RemoveFriendResponse.fromJSON(ji);
		} else if (type.equals("RP41")){
			mRemoveMessageResponse = RemoveMessageResponse.fromJSON(ji);
		} else if (type.equals("RP32")){
			mSaveVibrationConfigResponse = SaveVibrationConfigResponse.fromJSON(ji);
		} else if (type.equals("RP3")){
			mSignUpResponse = SignUpResponse.fromJSON(ji);
		} else if (type.equals("RP53")){
			mTopUpCardResponse = TopUpCardResponse.fromJSON(ji);
		} else if (type.equals("RP237")) {
			// The four per-game player-info codes RP237, RP197, RP167 and RP267 each fill their
			// own field, so reading one game's info never returns another game's response.
			mCaoGetPlayerInfoBTScreenResponse = CaoGetPlayerInfoBTScreenResponse.fromJSON(ji);
		} else if (type.equals("RP197")) {
			mPhomGetPlayerInfoBTScreenResponse = PhomGetPlayerInfoBTScreenResponse.fromJSON(ji);
		} else if (type.equals("RP167")) {
			Log.v(TAG, "RUN CNEMOEME ");
			mTLMNGetPlayerInfoBTScreenResponse = TLMNGetPlayerInfoBTScreenResponse.fromJSON(ji);
		} else if (type.equals("RP267")) {
			mBaCayGetPlayerInfoBTScreenResponse = BaCayGetPlayerInfoBTScreenResponse.fromJSON(ji);
		} else if (type.equals("RP39")) {
			mChatMessageResponse = ChatMessageResponse.fromJSON(ji);
		} else if (type.equals("RP39")) {
			mChatNormalMesgResponse = ChatNormalMesgResponse.fromJSON(ji);
		} else if (type.equals("RP55")) {
			mGetFLFriendsResponse = GetFLFriendsResponse.fromJSON(ji);
		} else if (type.equals("RP47")) {
		 	mGetPlayerInfoResponse = GetPlayerInfoResponse.fromJSON(ji);
		} else if (type.equals("RP54")) {
			mGetWRFriendsResponse = GetWRFriendsResponse.fromJSON(ji);
		} else if (type.equals("RP99")) {
			mInAppResponse = InAppResponse.fromJSON(ji);
		} else if (type.equals("RP64")) {
			mGetFriendInfoResponse = GetFriendInfoResponse.fromJSON(ji);
		} else {
			mServiceFault = ServiceFault.fromJSON(ji);
		}
	}
	/**
	 * Filled by code RP47; null until such a message has been parsed.
	 */
	public GetPlayerInfoResponse getPlayerInfoResponse(){
		return mGetPlayerInfoResponse;
	}

	public AddFeedbackResponse getAddFeedbackResponse() {
		return mAddFeedbackResponse;
	}

	public AddFriendResponse getAddFriendResponse() {
		return mAddFriendResponse;
	}

	public BroadcastMessageResponse getBroadcastMessageResponse() {
		return mBroadcastMessageResponse;
	}

	public BuyAvatarResponse getBuyAvatarResponse() {
		return mBuyAvatarResponse;
	}

	public ChangePasswordResponse getChangePasswordResponse() {
		return mChangePasswordResponse;
	}

	public ChatFriendOnlineResponse getChatFriendOnlineResponse() {
		return mChatFriendOnlineResponse;
	}

	public ChatMessageResponse getChatMessageResponse() {
		return mChatMessageResponse;
	}

	/**
	 * Filled by code RP44.
	 */
	public GetEventResponse getGetEventResponse() {
		return mGetEventResponse;
	}

	public GetFLFriendsResponse getGetFLFriendsResponse() {
		return mGetFLFriendsResponse;
	}
	
	/**
	 * The only getter that never returns null: if no RP35 has arrived it creates an empty
	 * GetFriendsResponse and keeps it, so repeated calls return that same instance until an RP35
	 * parse replaces it.
	 */
	public GetFriendsResponse getGetFriendsResponse() {
		if (mGetFriendsResponse == null) mGetFriendsResponse = new GetFriendsResponse();
		return mGetFriendsResponse;
	}

	/**
	 * Returns the same list object that parseJSon appends to, not a copy, so entries added later
	 * show up in a list the caller already holds.
	 */
	public ArrayList<GetMessagesResponse> getGetMessagesResponse() {
		// The lock is held only while the reference is read and is released on return; it does not
		// cover what the caller does with the list afterwards.
		synchronized (mGetMessagesResponse) {
			return mGetMessagesResponse;
		}
	}

	public GetProfileResponse getGetProfileResponse() {
		return mGetProfileResponse;
	}

	public GetRecordsResponse getGetRecordsResponse() {
		return mGetRecordsResponse;
	}

	public GetRoomsResponse getGetRoomsResponse() {
		return mGetRoomsResponse;
	}

	public GetSMSSortCodeResponse getGetSMSSortCodeResponse() {
		return mGetSMSSortCodeResponse;
	}

	public GetTablesResponse getGetTablesResponse() {
		return mGetTablesResponse;
	}

	public GetTopBaCayResponse getGetTopBaCayResponse() {
		return mGetTopBaCayResponse;
	}

	public GetTopBigTwoResponse getGetTopBigTwoResponse() {
		return mGetTopBigTwoResponse;
	}

	public GetTopCaoResponse getGetTopCaoResponse() {
		return mGetTopCaoResponse;
	}

	public GetTopPhomResponse getGetTopPhomResponse() {
		return mGetTopPhomResponse;
	}

	public GetTopPoker3Response getGetTopPoker3Response() {
		return mGetTopPoker3Response;
	}

	public GetTopRichsResponse getGetTopRichsResponse() {
		return mGetTopRichsResponse;
	}

	public GetTopTLMNResponse getGetTopTLMNResponse() {
		return mGetTopTLMNResponse;
	}

	public GetTPFriendsResponse getGetTPFriendsResponse() {
		return mGetTPFriendsResponse;
	}

	public GetUserVibrationConfigResponse getGetUserVibrationConfigResponse() {
		return mGetUserVibrationConfigResponse;
	}

	public GetUserMoneyResponse getGetUserMoneyResponse() {
		return mGetUserMoneyResponse;
	}

	public GetWRFriendsResponse getGetWRFriendsResponse() {
		return mGetWRFriendsResponse;
	}

	public GiveKemResponse getGiveKemResponse() {
		return mGiveKemResponse;
	}

	public InitGamesResponse getInitGamesResponse() {
		return mInitGamesResponse;
	}

	/**
	 * Set only when an RP2 message is parsed while MGCommandUtil.REQUEST_TYPE is "RQ1".
	 */
	public LgResponseOldVersion getLgResponseOldVersion() {
		return mLgResponseOldVersion;
	}

	/**
	 * Set by RP2 messages parsed while REQUEST_TYPE is anything other than "RQ1"; the two login
	 * fields can therefore both be non-null, each holding the last response of its own route.
	 */
	public LoginResponse getLoginResponse() {
		return mLoginResponse;
	}

	public MakeFriendResponse getMakeFriendResponse() {
		return mMakeFriendResponse;
	}

	public ModifyProfileResponse getModifyProfileResponse() {
		return mModifyProfileResponse;
	}

	public ModifyMessageResponse getModifyMessageResponse() {
		return mModifyMessageResponse;
	}

	public ModifySexResponse getModifySexResponse() {
		return mModifySexResponse;
	}

	public ParResponseOldVersion getParResponseOldVersion() {
		return mParResponseOldVersion;
	}

	public RecoverPasswordResponse getRecoverPasswordResponse() {
		return mRecoverPasswordResponse;
	}

	public RefreshKeoBongDaScreenResponse getRefreshKeoBongDaScreenResponse() {
		return mRefreshKeoBongDaScreenResponse;
	}

	public RemoveMessageResponse getRemoveMessageResponse() {
		return mRemoveMessageResponse;
	}

	public RemoveFriendResponse getRemoveFriendResponse() {
		return mRemoveFriendResponse;
	}

	public SaveVibrationConfigResponse getSaveVibrationConfigResponse() {
		return mSaveVibrationConfigResponse;
	}

	/**
	 * Callers cannot tell from this value alone whether it came from an RP1 message or from an
	 * unrecognized code, because both paths write this field.
	 */
	public ServiceFault getServiceFault() {
		return mServiceFault;
	}

	public SignUpResponse getSignUpResponse() {
		return mSignUpResponse;
	}

	public TopUpCardResponse getTopUpCardResponse() {
		return mTopUpCardResponse;
	}
	
	/**
	 * Filled by RP237; the Phom, BaCay and TLMN getters below read RP197, RP267 and RP167
	 * respectively.
	 */
	public CaoGetPlayerInfoBTScreenResponse getCaoGetPlayerInfoBTScreenResponse(){
		return mCaoGetPlayerInfoBTScreenResponse;
	}
	
	public PhomGetPlayerInfoBTScreenResponse getPhomGetPlayerInfoBTScreenResponse(){
		return mPhomGetPlayerInfoBTScreenResponse;
	}
	
	public BaCayGetPlayerInfoBTScreenResponse getBaCayGetPlayerInfoBTScreenResponse(){
		return mBaCayGetPlayerInfoBTScreenResponse;
	}
	
	public TLMNGetPlayerInfoBTScreenResponse getTLMNGetPlayerInfoBTScreenResponse(){
		return mTLMNGetPlayerInfoBTScreenResponse;
	}

	public ChatNormalMesgResponse getChatNormalMesgResponse() {
		return mChatNormalMesgResponse;
	}

	/**
	 * Filled by code RP99.
	 */
	public InAppResponse getInAppResponse() {
		return mInAppResponse;
	}

	/**
	 * Filled by code RP64; null until such a message has been parsed.
	 */
	public GetFriendInfoResponse getGetFriendInfoResponse() {
		return mGetFriendInfoResponse;
	}

	public TransferXuResponse getTransferXuResponse() {
		return mTransferXuResponse;
	}
}
