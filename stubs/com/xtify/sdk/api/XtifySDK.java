/*
 * Stand-in for the Xtify push notification SDK's XtifySDK: logs the start call with
 * android.util.Log; registers nothing and receives no pushes.
 */
package com.xtify.sdk.api;

import android.content.Context;
import android.util.Log;

public final class XtifySDK {

	private XtifySDK() {
	}

	public static void start(Context context, String appKey, String senderId) {
		Log.d("XtifySDK", "start (no push service in this build)");
	}
}
