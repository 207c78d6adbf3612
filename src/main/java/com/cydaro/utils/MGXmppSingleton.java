/*
 * Keeps one shared XMPP (Smack) connection to the chat and command server and uses it to create
 * accounts, log in, change passwords, manage the friend roster, send chat messages and command
 * requests, and receive replies. The connection and its configuration are static and built lazily
 * by getXmppConnection; disConnect clears both the connection and the singleton so the next
 * getInstance starts fresh. A successful login fills the roster fields and registers a roster
 * listener and a message listener, so the roster-based methods rely on a prior login. Incoming
 * messages whose action type is chat go to MGHelpMethods.chatReceive; the rest go to a new
 * DataProcessAsynTask, using the context last passed to sendCommand or sendMessage.
 */
package com.cydaro.utils;

import android.content.Context;
import android.util.Log;

import com.quanedor.command.requests.GetFriendInfoRequest;
import com.cydaro.application.MGConstant;
import com.cydaro.popupwindow.ChatPopup;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import org.jivesoftware.smack.AccountManager;
import org.jivesoftware.smack.ConnectionConfiguration;
import org.jivesoftware.smack.PacketListener;
import org.jivesoftware.smack.Roster;
import org.jivesoftware.smack.RosterEntry;
import org.jivesoftware.smack.RosterListener;
import org.jivesoftware.smack.SASLAuthentication;
import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smack.XMPPException;
import org.jivesoftware.smack.filter.PacketFilter;
import org.jivesoftware.smack.filter.PacketTypeFilter;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.packet.Packet;
import org.jivesoftware.smack.packet.Presence;
import org.jivesoftware.smack.util.StringUtils;
import javax.net.ssl.SSLSocketFactory;

public class MGXmppSingleton {

	/**
	 * Class-specific member definitions
	 */
	private static final String					TAG							= "MGXmppSingleton";
	/**
	 * Type of the last command sent or message received; the reconnect thread in sendCommand reads
	 * it, and each received packet overwrites it.
	 */
	private Message.Type						mType						= Message.Type.normal;
	/**
	 * Null until getXmppConnection first runs, and again after disConnect or a failed login.
	 */
	private static XMPPConnection				mXmppConnection				= null;
	/**
	 * Built once and reused for every new connection made after a disconnect.
	 */
	private static ConnectionConfiguration		mConnectionConfiguration	= null;
	/**
	 * Snapshot of the roster, refreshed only by loginUserAccount and roster(), not by the roster
	 * listener.
	 */
	private int									mEntriesCount;
	private Collection<RosterEntry>				mEntries;
	private Roster								mRoster;
	private DataProcessAsynTask					mDataProcessAsynTask;
	/**
	 * Static and set by sendCommand and sendMessage; the packet listener passes it on to handlers.
	 */
	private static Context						mContext;

	private static MGXmppSingleton				mMGXmppSingleton;
	private int									mMesgCount;
	/**
	 * True only after signUpAccount failed with error code 409, meaning the name is already taken.
	 */
	private boolean								mIsExistAcc					= false;
	/**
	 * The last command's body and type are kept here so the reconnect thread can resend them.
	 */
	private String								mRequestStr;
	private String								mRequestType;
	private boolean								mCheckServiceFault;

	/**
	 * Instantiates a new MGXmppSingleton and tries to get a connection.
	 */
	public MGXmppSingleton() {

		/** Try get a connection */
		getXmppConnection();
	}

	/** Method to get Xmpp Connection */
	public static synchronized XMPPConnection getXmppConnection() {
		// When connect() throws, the error is logged and the unconnected object is still stored
		// and returned, so callers check isConnected().
		if (mXmppConnection == null) {
			Log.e(TAG, "CONNECT HERE");

			if (mConnectionConfiguration == null) {
				mConnectionConfiguration = new ConnectionConfiguration(MGConstant.HOST, 5223, MGConstant.SERVICE);
				mConnectionConfiguration.setSASLAuthenticationEnabled(true);
				mConnectionConfiguration.setDebuggerEnabled(true);
				// The SSL socket factory encrypts the socket itself, and disabling the security
				// mode turns off the in-stream TLS upgrade.
				mConnectionConfiguration.setSecurityMode(ConnectionConfiguration.SecurityMode.disabled);

				mConnectionConfiguration.setSocketFactory(SSLSocketFactory.getDefault());
				// Index 0 puts DIGEST-MD5 first in Smack's SASL mechanism preference order.
				SASLAuthentication.supportSASLMechanism("DIGEST-MD5", 0);
			}
			mXmppConnection = new XMPPConnection(mConnectionConfiguration);
			try {
				mXmppConnection.connect();
			} catch (Exception e) {
				Log.i(TAG, "error connect");
				e.printStackTrace();
			}
		}
		return mXmppConnection;

	}

	/**
	 * Returns the MGXmppSingleton instance, creating it if needed.
	 */
	public static synchronized MGXmppSingleton getInstance() {
		// Connects before the instance exists; the constructor's own call then finds the
		// connection already set and does nothing.
		getXmppConnection();
		if (mMGXmppSingleton == null)
			mMGXmppSingleton = new MGXmppSingleton();
		return mMGXmppSingleton;
	}

	/**
	 * isExistAccount
	 */
	public boolean existAcc() {
		return mIsExistAcc;
	}

	/**
	 * signin with new Account.
	 * 
	 * @param userName
	 *            is the new account
	 * @param passwd
	 *            is the new password of this account
	 */
	public boolean signUpAccount(String userName, String passwd, String confirmPass, Context mCtx) {
		Log.d(TAG, "signup Account");
		// Empty user or password, or a mismatched confirmation, fails before any network work.
		if ("".equals(userName) || "".equals(passwd)) {
			return false;
		} else {
			if (!passwd.equals(confirmPass))
				return false;
			else {
				try {
					XMPPConnection mMGConnection = getXmppConnection();
					// Reset before each attempt so an earlier conflict isn't reported for this
					// name.
					mIsExistAcc = false;
					if (mMGConnection.isConnected()) {

						Log.i(TAG, "Connect OK!");
						// parseName keeps the part before the last '@', so "bob@host" is
						// registered as "bob".
						String name = StringUtils.parseName(userName);
						AccountManager mAccountMgr = new AccountManager(mXmppConnection);
						mAccountMgr.createAccount(name, passwd);
						return true;
					}
					// A connection that isn't up gives false without trying to create the account.
					return false;
				} catch (XMPPException e) {
					// 409 is the XMPP conflict code; existAcc() exposes the result to the caller.
					mIsExistAcc = e.getXMPPError() != null && e.getXMPPError().getCode() == 409;
					Log.v(TAG, "HERE " + e.toString());
					return false;
				}
			}
		}
	}

	/**
	 * method for change password
	 * 
	 * @param psOld
	 *            old password
	 * @param psNew
	 *            new password
	 * @return true if successful
	 */
	public boolean changePass(String psOld, String psNew) {

		AccountManager accountMgr = new AccountManager(mXmppConnection);
		// getUser() returns the full JID, such as "bob@host/res", and the substring before '@'
		// gives "bob"; this needs a logged-in connection.
		String userChanged = mXmppConnection.getUser();
		int index = userChanged.indexOf('@');
		String user = userChanged.substring(0, index);
		Log.e(TAG, "user=" + user);
		// If the session already belongs to TEST_USERNAME, the password is changed at once;
		// otherwise the code first logs in as TEST_USERNAME with the old password.
		if (user.equals(MGConstant.TEST_USERNAME)) {
			Log.e(TAG, "third");
			try {
				accountMgr.changePassword(psNew);
				Log.e(TAG, "prove already");
			} catch (XMPPException e) {
				e.printStackTrace();
				return false;
			}
		} else {
			if (loginUserAccount(MGConstant.TEST_USERNAME, psOld)) {
				try {
					accountMgr.changePassword(psNew);
					return true;
				} catch (XMPPException e) {
					e.printStackTrace();
					return false;
				}
			} else
				return false;
		}

		// Reached only when the first branch changed the password without error.
		return true;
	}

	public int getEntriesCount() {
		return mEntriesCount;
	}

	/**
	 * Names come from the snapshot in mEntries, so entries added since the last login or roster()
	 * call are missing.
	 */
	public ArrayList<String> getBuddies() {
		ArrayList<String> buddies = new ArrayList<String>();
		for (RosterEntry r : mEntries) {
			buddies.add(r.getName());
			Log.e(TAG, "buddy= " + r.getName());
		}
		return buddies;
	}

	/** check if user is already friend. */
	public boolean isFriend(String user) {
		// Matches the roster display name, not the JID; makeFriend sets the name to the bare user,
		// so friends added there match.
		for (RosterEntry entry : mEntries) {
			Log.v(TAG, "entry = " + entry.getName());
			if (user.equals(entry.getName()))
				return true;
		}
		return false;
	}

	/**
	 * Fetches the live roster from the connection and leaves mRoster untouched.
	 */
	public Roster abc() {
		Roster roster = mXmppConnection.getRoster();
		return roster;
	}

	/** method to make friend. */
	public boolean makeFriend(String user) {
		// The domain is appended to build the JID, while the bare user becomes the entry's display
		// name.
		String newUser = user + MGConstant.DOMAIN;
		try {
			mRoster.createEntry(newUser, user, null);
		} catch (XMPPException e) {
			e.printStackTrace();
			return false;
		}
		Log.e(TAG, "make friend");
		// Refreshes mEntries and mEntriesCount so the new entry shows up in isFriend and
		// getBuddies.
		MGXmppSingleton.getInstance().roster();

		return true;
	}

	public void roster() {
		getXmppConnection();
		if (mXmppConnection != null) {
			// Locks the current roster object while swapping in the connection's roster and
			// rereading its entries and count.
			synchronized (mRoster) {
				mRoster = mXmppConnection.getRoster();
				if (mRoster != null) {
					mEntries = mRoster.getEntries();
					mEntriesCount = mRoster.getEntryCount();
					Log.e(TAG, "mEntriesCount= " + mEntriesCount);
					for (RosterEntry entry : mEntries) {
						Log.v(TAG, "user = " + entry.getName());
					}
				}
			}
		}
	}

	public boolean removeFriend(String user) {
		// Finds the entry by display name and removes only the first match; false means no match
		// or a server error.
		for (RosterEntry entry : mEntries) {
			if (user.equals(entry.getName())) {
				// we use removeEntry(RosterEntry) to remove the buddy
				try {
					mRoster.removeEntry(entry);
				} catch (XMPPException e) {
					e.printStackTrace();
					return false;
				}
				return true;
			}
		}
		return false;
	}

	/**
	 * login with exist Account.
	 * 
	 * @param userName
	 *            is the exist account
	 * @param password
	 *            is the password of this account
	 */
	public boolean loginUserAccount(String userName, String password) {
		Log.i(TAG, "loginAccount");
		mXmppConnection = getXmppConnection();
		// Cleared before each attempt; set again below only when the server answers 401 (not
		// authorized).
		MGConstant.NOT_AUTH = false;
		if (mXmppConnection.isConnected()) {
			Log.i(TAG, "Connect OK!");
			try {
				mXmppConnection.login(userName, password);
				
				/** Initialize roster. */
				mRoster = mXmppConnection.getRoster();
				mEntries = mRoster.getEntries();
				mEntriesCount = mRoster.getEntryCount();
				mRoster.addRosterListener(new RosterListener() {
					
					@Override
					public void presenceChanged(Presence presence) {
						Log.d(TAG, "1presence Changed");						
					}
					
					@Override
					public void entriesUpdated(Collection<String> addresses) {
						Log.d(TAG, "1entries Updated");						
					}
					
					@Override
					public void entriesDeleted(Collection<String> addresses) {
						Log.d(TAG, "1entries deleted");						
					}
					
					// Only additions cause work: each added JID is cut to its user part and a
					// GetFriendInfoRequest is made for it.
					@Override
					public void entriesAdded(Collection<String> addresses) {
						Iterator<String> iritator = addresses.iterator();
						if (iritator == null) Log.d(TAG, "iritator = null");
						else{
							int i = 0;
							while (iritator.hasNext()){
								/** get user name and call get info. */
								String user = iritator.next();
								Log.e(TAG, "user"+i+ "= "+ user);
								user = StringUtils.parseName(user);
								new GetFriendInfoRequest(user);
							}								
						}
					}
				});
							

				// Announcing available presence lets the server treat this session as online and
				// route messages to it.
				Presence presence = new Presence(Presence.Type.available);
				mXmppConnection.sendPacket(presence);
				// Attaches the message listener to this connection; it is called again on every
				// successful login.
				getResponseCommand(mXmppConnection);
				
			} catch (XMPPException e1) {

				Log.v(TAG, "THERE " + e1.toString());
				/** Not yet authenticated */
				if (e1.getXMPPError() != null && e1.getXMPPError().getCode() == 401) {
					MGConstant.NOT_AUTH = true;
				}
				mXmppConnection.disconnect();
				// Passing null sets mXmppConnection to null (see getResponseCommand), so the next
				// getXmppConnection builds a new connection.
				getResponseCommand(null);
				return false;
			}
			// Login can return without an exception and still leave the session unauthenticated,
			// so this is checked separately.
			if (mXmppConnection.isAuthenticated()) {
				Log.i(TAG, "Login OK!");
				return true;
			} else {
				mXmppConnection.disconnect();
				Log.i(TAG, "Login fail");
				return false;
			}
		} else {
			mXmppConnection.disconnect();
			return false;
		}

	}

	/**
	 * Method for admin to send command to server
	 */
	public synchronized void sendCommand(Context ctx, String type,
			final Message.Type chatType, String mess) {
		// Context and request are stored in fields so the reconnect thread below can rebuild the
		// same message.
		mContext = ctx;
		Log.e(TAG, "context in xpmpp assign = " + mContext);
		this.mType = chatType;
		mRequestStr = mess;
		mRequestType = type;
		if (mXmppConnection.isConnected()) {
			Log.i(TAG, "Connect OK!");

			// Commands are addressed to the JID that reformatEmail builds from TEST_USERNAME and
			// are marked as requests of the given type.
			String toUserAccount = MGHelpMethods.reformatEmail(MGConstant.TEST_USERNAME);
			Message msg = new Message(toUserAccount, chatType);
			msg.setRequestType(type);
			msg.setRequest(true);
			msg.setBody(mess);
			mXmppConnection.sendPacket(msg);

		} else {
			Log.e(TAG, "if not connected");
			if (!mXmppConnection.isConnected()) {
				// Reconnecting and logging in run on a new thread, so sendCommand returns before
				// the command is resent.
				Thread thread = new Thread() {

					@Override
					public void run() {
						// disConnect clears the static connection and instance, so getInstance
						// builds a new connection and the login runs on that fresh instance.
						MGXmppSingleton.disConnect();
						boolean succed = MGXmppSingleton.getInstance()
								.loginUserAccount(MGConstant.TEST_USERNAME,
										MGConstant.TEST_PASSWD);
						if (succed) {
							String toUserAccount = MGHelpMethods.reformatEmail(MGConstant.TEST_USERNAME);
							Message msg = new Message(toUserAccount, mType);
							msg.setRequestType(mRequestType);
							msg.setRequest(true);
							msg.setBody(mRequestStr);
							// Reads the static field, which the login has just set to the new
							// connection.
							MGXmppSingleton.mXmppConnection.sendPacket(msg);
						} else {
							Log.e(TAG, "reconnect not successful");
						}

					}
				};
				thread.start();
			}
		}
	}

	/**
	 * Method for chat mannager activity to send message to server
	 */
	public synchronized void sendMessage(Context ctx, final Message.Type chatType,
			String to, String message) {
		mContext = ctx;
		Log.i(TAG, "Logged in as " + mXmppConnection.getUser() + " " + chatType);
		// The message is always sent as chat type; chatType is only written to the log.
		Message msg = new Message(to + MGConstant.DOMAIN, Message.Type.chat);
		msg.setBody(message);

		// Available presence is sent again before each message.
		Presence presence = new Presence(Presence.Type.available);
		mXmppConnection.sendPacket(presence);

		mXmppConnection.sendPacket(msg);
		// When IS_MESSAGE is false, the sent text is also shown in the chat popup under
		// TEST_USERNAME.
		if (!MGConstant.IS_MESSAGE) {
			/** update here. */
			ChatPopup.getChatPoup().updateChat(MGConstant.TEST_USERNAME, message);
		}
	}

	public Presence getUserPresence(String user) {
		// Presence comes from the roster, so login must have set mRoster.
		return mRoster.getPresence(user);
	}

	/**
	 * Method for get reponse from server
	 */
	public synchronized void getResponseCommand(final XMPPConnection connection) {

		// Replaces the shared connection with the argument; null clears it and registers no
		// listener.
		mXmppConnection = connection;
		if (mXmppConnection != null) {
			Log.e(TAG, "start get response: type = " + this.mType);

			PacketFilter filter = new PacketTypeFilter(Message.class);

			PacketListener listener = new PacketListener() {
				@Override
				public void processPacket(Packet packet) {
					Log.v(TAG, "start processPacket");
					Message message = (Message) packet;
					String ActType = message.getActType();

					// Messages without a body are ignored.
					if (message.getBody() != null) {
						String fromName = StringUtils.parseBareAddress(message.getFrom());
						Log.i(TAG, "Got text [" + message.toXML() + "] from [" + fromName + "]");
						mType = message.getType();
						String mess = message.getBody();

						Log.e(TAG, "mType= " + mType + " actype= " + ActType
								+ " Message.Type.chat=" + Message.Type.chat.toString());

						// A chat action type is shown as chat; any other action type sends the
						// body to a background task that is given the message type and action
						// type.
						if (ActType.equals(Message.Type.chat.toString())) {
							MGHelpMethods.chatReceive(mContext, message.getFrom(),
									message.getTo(), message.getBody());
						}
						else{
							// A new task is made per packet because each AsyncTask instance can
							// run only once.
							mDataProcessAsynTask = new DataProcessAsynTask(
									mContext, mType, ActType);
							mDataProcessAsynTask.execute(mess);
							
						}
					}
				}
			};
			// The filter passes only Message packets to the listener, which runs on Smack's
			// listener thread, not the UI thread.
			mXmppConnection.addPacketListener(listener, filter);
		}
	}

	public void setMesgCount(int mesgCount) {
		this.mMesgCount = mesgCount;
	}

	public int getMesgCount() {
		return mMesgCount;
	}

	public boolean checkFaultRequest() {
		return mCheckServiceFault;
	}

	/**
	 * Method to disconnect from server
	 */
	public static void disConnect() {

		if (mXmppConnection != null) {
			Log.e(TAG, "disconnect please ");
			mXmppConnection.disconnect();
			// The instance is dropped together with the connection, so its roster fields and
			// stored request go too.
			mMGXmppSingleton = null;
			mXmppConnection = null;
		}
	}

}
