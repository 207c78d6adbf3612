/*
 * Launch screen that starts the push SDK, reads the saved language (default "vi"), stores the
 * app's version name in MGConstant.VERSION, and applies the locale. If the locale changed, it
 * restarts itself without contacting the server. Otherwise, with a network connection,
 * RequestConfigAsyn loads the server config, copies its fields into MGConstant and opens
 * LoginActivity. A load failure posts a message with arg1 0 to the handler, which shows a
 * server-error dialog. With no network, a dialog is shown and the screen stays.
 */
package com.cydaro.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.cydaro.R;
import com.cydaro.application.MGConstant;
import com.cydaro.utils.ConfigResponse;
import com.cydaro.utils.MGHelpMethods;
import com.cydaro.utils.MGNetworkConnection;
import com.cydaro.utils.MGPreferences;
import com.cydaro.utils.MGViewUtils;
import com.xtify.sdk.api.XtifySDK;

public class WelcomActivity extends MyBaseActivity {

	private static final String TAG = "WelcomActivity";
	private Context mContext;

	private RequestConfigAsyn requestConfig;
	/**
	 * Written in doInBackground on a worker thread and read in onPostExecute on the main thread.
	 * AsyncTask runs the two in that order.
	 */
	ConfigResponse response;

	private String mLanguageCode;

	/**
	 * Base request URL; the partner parameter is appended once, in the thread started from
	 * onCreate, just before the task executes.
	 */
	private String reqStr = "http://gameportal.example/payment/services/getServerConfig.php?"
			+ "version" + "=" + "" + "&" + "clientOS" + "=" + "Android";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_main);
		Log.v(TAG, "INFFO 1000");
		
		mContext = this;
		
		XtifySDK.start(getApplicationContext(), "YOUR_XTIFY_APP_KEY", "YOUR_SENDER_ID");
		
		mLanguageCode = MGPreferences.getStringPref(getApplicationContext(), "com.cydaro", "language", "vi");
		try {
			PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
			MGConstant.VERSION = pInfo.versionName;
		} catch (PackageManager.NameNotFoundException e1) {
			e1.printStackTrace();
		}
		
		// Chuyển ngôn ngữ
		boolean updated = MGHelpMethods.setDefaultLocale(
				getApplicationContext(), mLanguageCode);
		// When setDefaultLocale reports a change, a new WelcomActivity is started so the screen is
		// rebuilt under the new locale. This instance then finishes without requesting the config.
		if (updated) {
			Intent refreshActivity = new Intent(mContext, WelcomActivity.class);
			startActivity(refreshActivity);
			finish();
		} else {

			requestConfig = new RequestConfigAsyn();
			if (!MGNetworkConnection.hasNetworkConnection(this)) {
				MGViewUtils.dialog1But(mContext, "", getResources().getString(R.string.not_connect_to_network));
			} else {
				// The first comparison is between two equal literals, so the first partner code is
				// always the one appended before the task executes.
				new Thread() {
					public void run() {
						// Append the partner code to the config request
						if ("APPOTA".equals("APPOTA")) {
							reqStr += "&partner=" + "APPOTA";
						} else {
							if ("APPOTA".equals("TOCDO")) {
								reqStr += "&partner=" + "TOCDO";
							} else {
								reqStr += "&partner=" + "VNPTEPAY";
							}
						}
						Log.e(TAG, "reqStr= " + reqStr);
						requestConfig.execute(reqStr);
					};
				}.start();
			}
		}
	}

	public class RequestConfigAsyn extends AsyncTask<String, Void, String> {
		private static final String TAG = "RequestConfig";

		@Override
		protected void onPreExecute() {
		}

		@Override
		protected String doInBackground(String... params) {
			String result = null;
			try {
				// A null load and any exception both post arg1 0 to the handler and return null,
				// which makes onPostExecute skip navigation.
				result = MGHelpMethods.loadUrl(params[0]);

				if (result == null) {
					// -->Mess to handle
					Message messBar = handler.obtainMessage();
					messBar.arg1 = 0;
					handler.sendMessage(messBar);
					return result;
				} else {
					response = new ConfigResponse();
					response = response.fromJSON(result);
				}

			} catch (Exception e) {
				Log.e(TAG, "connection error");
				// -->Mess to handle
				Message messBar = handler.obtainMessage();
				messBar.arg1 = 0;
				handler.sendMessage(messBar);
				e.printStackTrace();
				result = null;
				return result;
			}
			return result;
		}

		@Override
		protected synchronized void onPostExecute(String result) {
			// Navigates only when text was loaded and a parsed response exists. Otherwise the
			// screen stays, and an error dialog has already been posted for load failures.
			if (result != null && response != null) {
				MGConstant.SERVICE = response.getServer();
				MGConstant.HOST = response.getServer();
				// SERVICE and HOST get the bare server value, and DOMAIN prefixes it with "@", so
				// a server "game.host" gives "@game.host".
				MGConstant.DOMAIN = "@" + response.getServer();
				MGConstant.TELCODE = response.getPn();
				MGConstant.HOTLINE = response.getHotline();
				MGConstant.SERVER_VERSION = response.getVersion();
				MGConstant.HP = response.getHp();
				
				MGConstant.EV = response.getEv();
				 
				 Intent intent = new Intent(WelcomActivity.this, LoginActivity.class);
				 startActivity(intent);

				 finish();

			}
		}
	}

	/**
	 * Created during field initialization on the main thread, so messages sent from doInBackground
	 * are handled on the UI thread, where showing the dialog is allowed.
	 */
	private final Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (msg.arg1 == 0) {
				MGViewUtils.dialog1But(mContext, "",
						getResources().getString(R.string.error_connect_to_server));
			}
		}
	};

	@Override
	protected void onResume() {
		super.onResume();
	}

}
