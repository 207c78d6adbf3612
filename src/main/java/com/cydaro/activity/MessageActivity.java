/*
 * Shows a chat screen with a list of conversation partners and the message history for the one
 * selected. Messages live in the shared MGHelpMethods.itemMessage list. updateChat filters that
 * list down to name and content lists, then posts a Runnable that rebuilds the partner list
 * without hidden users and rebinds both adapters. mNameSelected is the shared state that the
 * intent extras, a partner click, setHideUser and sending set or read before each refresh. Closing
 * or backing out resets the global IS_CHAT and IS_MESSAGE flags and clears the static mMessage
 * handle.
 */
package com.cydaro.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;

import com.quanedor.command.requests.ChatMessageRequest;
import com.cydaro.R;
import com.cydaro.adapters.ChatAdapter;
import com.cydaro.adapters.UserChatAdapter;
import com.cydaro.application.MGConstant;
import com.cydaro.models.ItemMessage;
import com.cydaro.models.ItemTop;
import com.cydaro.utils.MGHelpMethods;
import com.cydaro.utils.MGViewUtils;
import com.cydaro.utils.MGXmppSingleton;
import com.cydaro.utils.MediaManage;

import java.util.ArrayList;

import org.jivesoftware.smack.packet.Message;

public class MessageActivity extends MyBaseActivity implements View.OnClickListener{

	private final static String TAG = "MessagesActivity";
	/**
	 * Static handle set in onCreate and cleared on close or back, so getMessage can return the
	 * screen that is currently open.
	 */
	private static MessageActivity mMessage;
	private ListView mListView;
	private Button mSendBtn;
	private Button mCancelBtn;
	private EditText mChatText;
	
	private ChatAdapter mChatAdapter;
	private UserChatAdapter mUserAdapter;

	private ArrayList<String> mChatUserList = new ArrayList<String>();
	private ArrayList<String> mChatContentList = new ArrayList<String>();
	private Handler mHandler = new Handler();

	/**
	 * Copied from MGConstant.NUM_MESG_COUNT in initUI; a value of zero is one of the conditions
	 * that lead to the no-messages dialog.
	 */
	private int mMesgCount ;
	private ListView mUserListView;
	private MediaManage mSound;
	private String mFirstUser;
	/**
	 * Rows from MGHelpMethods.getUserList, where index 0 is compared against hidden names and
	 * index 1 becomes the item image.
	 */
	private ArrayList<String[]> mFromList = new ArrayList<String[]>();
	/**
	 * Partner whose conversation is shown. An empty string means none is selected, which disables
	 * sending and shows the info placeholder.
	 */
	private String mNameSelected = "";
	private String mAvatarSelected = "";
	private Context mContext;
	/**
	 * Names dropped from the partner list. It may be null, and empty entries are skipped.
	 */
	String[] mHideUser;
	private String mAvatar;
	
	/**
	 * Returns the instance stored by onCreate. If none exists, it builds one with the plain
	 * constructor, and that instance has no views until onCreate runs on it.
	 */
	public static MessageActivity getMessage(){
		if(mMessage == null){
			mMessage = new MessageActivity();
		}
		return mMessage;
	}
	
	/**
	 * Clearing the selection first makes updateChat pick a partner again through
	 * getFirstMessageAcc, using the new hidden list.
	 */
	public void setHideUser(String[] userhide){
		mHideUser = userhide;
		mNameSelected = "";
		updateChat("");
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Log.d(TAG, "onCreate");

		setContentView(R.layout.activity_message);
		mSound = new MediaManage(this.getApplicationContext(),MediaManage.getMediaPlayer());
		mSound.soundControl(MGConstant.SOUND_SCREEN_APPE);
		mMessage = this;
		mContext = this;
		// All extras are optional. "username" preselects a partner, "avatar" supplies its image,
		// and a missing "hide_user" leaves mHideUser null.
		Bundle b = getIntent().getExtras();
		if(b != null){
			mFirstUser = b.getString("username");
			mAvatar = b.getString("avatar");
			if(mFirstUser != null){
				mNameSelected = mFirstUser;
			}
			if(mAvatar != null){
				mAvatarSelected = mAvatar ;
			}
			mHideUser = b.getStringArray("hide_user");
		}
		initUI();

	}

	private void initUI() {
		mListView = (ListView)findViewById(R.id.chat_list_lv);
		mListView.setDividerHeight(0);
		mUserListView = (ListView)findViewById(R.id.list_user_chat);
		mMesgCount = MGConstant.NUM_MESG_COUNT;
		mSendBtn = (Button)findViewById(R.id.chat_send_but);
		mCancelBtn = (Button)findViewById(R.id.chat_close);
		mChatText = (EditText)findViewById(R.id.chat_input);
		
		mSendBtn.setOnClickListener(this);
		mCancelBtn.setOnClickListener(this);
		mChatText.setOnClickListener(this);

		Log.e(TAG,"MGConstant.IS_CHAT= "+MGConstant.IS_CHAT);
		// The dialog branch is entered when the message count is zero, or when inside a table with
		// no unread messages from non-hidden users.
		if( mMesgCount == 0 || ( MGConstant.IS_IN_TABLE && MGHelpMethods.getUnreadCountInTable(mHideUser) == 0 ) ){
			// Even in that branch, if chat is already active the messages are still loaded;
			// otherwise both flags are reset and a fault dialog is shown instead.
			if(MGConstant.IS_CHAT != true){
				MGConstant.IS_MESSAGE = false;
				MGConstant.IS_CHAT = false;
				MGViewUtils.dialog1But(this,"", getResources().getString( R.string.fault_44_server_message));

			}
			else{
				MGConstant.IS_CHAT = true;
				MGConstant.IS_MESSAGE = true;
				updateChat(mNameSelected);
			}

		}else{
			MGConstant.IS_CHAT = true;
			MGConstant.IS_MESSAGE = true;
			updateChat(mNameSelected);
		}
		mUserListView.setSelection(0);
		// Position indexes userItems as last rebuilt by updateChat. Clicking the partner already
		// selected does nothing, while a different partner triggers a refresh.
		mUserListView.setOnItemClickListener(new AdapterView.OnItemClickListener(){
			@Override
			public void onItemClick(AdapterView<?> arg0, View v, int position,long arg3) {
				String nameSelect = userItems.get(position).getNameItemTop();
				mAvatarSelected = userItems.get(position).getItemImg();
				if(!nameSelect.equals(mNameSelected)){
					mNameSelected = nameSelect;
					Log.e(TAG,"nameSelected= "+ mNameSelected+"");
					updateChat("");
				}
			}});
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.chat_close:
			mSound.soundControl(MGConstant.SOUND_SCREEN_DISA);
			MGConstant.IS_MESSAGE= false;
			MGConstant.IS_CHAT= false;
			mMessage = null;
			finish();
			break;
		case R.id.chat_send_but:
			mSound.soundControl(MGConstant.SOUND_BTN_CLICK);

			String str = mChatText.getText().toString();
			// Empty input only shows a toast and sends nothing.
			if(str.equals("")){
				Toast.makeText(this, getResources().getString( R.string.input_text_chat_content), 2000).show();
				break;
			}
			// With no partner selected, the text stays in the box and nothing is sent.
			if(!mNameSelected.equals("")){
				ItemMessage itm = new ItemMessage();
				itm.setFrom(MGHelpMethods.getChatName(MGConstant.TEST_USERNAME));
				itm.setTo(mNameSelected);
				itm.setContent(str);
				itm.setAvatart(mAvatarSelected);
				// Adding to the shared list before updateChat makes the outgoing line appear in
				// the filtered history at once.
				MGHelpMethods.itemMessage.add(itm);
				updateChat(mNameSelected);
				// The text goes out twice: as an XMPP chat message to the partner, and as an
				// "RQ37" command carrying the ChatMessageRequest JSON.
				MGXmppSingleton.getInstance().sendMessage(this,Message.Type.chat,mNameSelected, str);
				ChatMessageRequest chatOut = new ChatMessageRequest(itm.getFrom(),itm.getTo(),itm.getContent());
				MGXmppSingleton.getInstance().sendCommand(MessageActivity.this,"RQ37", Message.Type.com,chatOut.toJSON());
				mChatText.setText("");
			}
			break;

		default:
			break;
		}
	}

	/**
	 * Re-enables send, then fills the history for mNameSelected. If no partner is selected, it
	 * first tries getFirstMessageAcc, which skips hidden users. With a partner, the filtered lists
	 * come from the shared message list and that partner is marked read; with none, a single
	 * placeholder row is shown and send is disabled.
	 */
	public void updateChat(String comming){
		mSendBtn.setEnabled(true);
		mChatUserList.clear();
		mChatContentList.clear();
		if(mNameSelected.equals("")){
			mNameSelected =MGHelpMethods.getFirstMessageAcc(MGHelpMethods.itemMessage,mHideUser);
			if(mHideUser != null)
				for(int i = 0 ; i <mHideUser.length ; i++){
					Log.e(TAG,"hide user = "+mHideUser[i]);
			}
			Log.e(TAG,"selected = "+mNameSelected);
		}
		if(!mNameSelected.equals("")){
			mChatUserList = MGHelpMethods.getFilterNameList(MGHelpMethods.itemMessage,mNameSelected);
			mChatContentList=  MGHelpMethods.getFilterContentList(MGHelpMethods.itemMessage,mNameSelected);
			MGHelpMethods.setMessageRead(mContext,mNameSelected);
		}
		else{
			mSendBtn.setEnabled(false);
			mChatUserList.add(""); //default user
			mChatContentList.add(getResources().getString(R.string.message_in_table_info));
		}
		// The adapter work runs later on mHandler, after updateChat has returned, and it reads the
		// lists as they stand at that moment.
		mHandler.post(new Runnable() {

			@Override
			public void run() {
				// The partner list is rebuilt from scratch on each call, and a new UserChatAdapter
				// is bound with the current selection highlighted.
				mFromList = MGHelpMethods.getUserList(mFirstUser,mAvatar);
				mFromList = getLisNoHideUser(mFromList);
				userItems.clear();
				for(int i = 0 ; i < mFromList.size() ; i++){

					ItemTop item = new ItemTop();
					item.setItemNameTop(mFromList.get(i)[0]);
					item.setItemImg(mFromList.get(i)[1]);
					userItems.add(item);
				}
				mUserAdapter = new UserChatAdapter(mContext,userItems);
				mUserAdapter.setSelected(mNameSelected);
				mUserListView.setAdapter(mUserAdapter);		
				// The chat adapter is created once; later calls hand it the new lists and scroll
				// to the last row. For example, 5 messages selects index 4.
				if (mChatAdapter == null) {
					mChatAdapter = new ChatAdapter(mContext);
					mChatAdapter.setContentList(mChatContentList);
					mChatAdapter.setNameList(mChatUserList);
					mListView.setAdapter(mChatAdapter);
				}else{
					mChatAdapter.updateValue(mChatUserList, mChatContentList);
					mListView.setAdapter(mChatAdapter);
					if(mChatContentList.size() > 0){
						mListView.setSelection(mChatContentList.size()-1);
					}else
						Log.e(TAG,"not chat yet");
				}
			}});
	}

	/**
	 * ItemTop rows behind the partner list, read by position in the click listener.
	 */
	ArrayList<ItemTop> userItems = new ArrayList<ItemTop>();
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		mSound.soundControl(MGConstant.SOUND_SCREEN_DISA);
		MGConstant.IS_MESSAGE= false;
		MGConstant.IS_CHAT= false;
		// Clearing the static handle stops getMessage from returning a finished screen.
		mMessage = null;
		finish();
	}

	/**
	 * Returns true when no starting user came in the intent, or when that user appears in the
	 * current chat name list; otherwise it returns false.
	 */
	public boolean checkStartUser(){
		boolean ret = true;
		if(mFirstUser != null){
			int size ;
			if(mChatUserList != null){
				size = mChatUserList.size();
				for(int i = 0 ; i <  size ; i++){
					if(mFirstUser.equals(mChatUserList.get(i)))
						return true;
				}
			}
			ret = false;
		}

		return ret;	
	}
	/**
	 * Edits the given list in place. For each non-empty hidden name, it removes only the first row
	 * whose index 0 matches, because of the break. For example, rows a, b, a with hidden a become
	 * b, a. A null list yields a new empty list.
	 */
	public ArrayList<String[]> getLisNoHideUser(ArrayList<String[]> tmplist){

		if(tmplist == null){
			tmplist = new ArrayList<String[]>();
		}else{
			if(mHideUser != null){
				for(int i = 0 ; i <  mHideUser.length ; i++){
					String tmp = mHideUser[i];
					if(!tmp.equals("")){
						for(int j = 0 ; j< tmplist.size() ; j++){
							String arrtmp[] = tmplist.get(j);
							if(arrtmp[0].equals(tmp)){
								tmplist.remove(j);
								break;
							}
						}
					}
				}
			}
		}
		return tmplist;	
	}
}
