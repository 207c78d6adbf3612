/*
 * Base class for the app's screens that keeps the MyApp application object pointed at the
 * foreground activity and applies the saved language. onResume registers this activity as current
 * and as context owner, keeps the screen on, applies the locale and may show a pending event
 * dialog. onPause and onDestroy undo that registration only while this activity still holds it, so
 * an older screen's teardown leaves a newer screen's registration in place.
 */
package com.cydaro.activity;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.WindowManager;

import com.cydaro.application.MGConstant;
import com.cydaro.utils.MGPreferences;
import com.cydaro.utils.MGViewUtils;
import com.cydaro.utils.MyApp;

import java.util.Locale;

public class MyBaseActivity extends Activity {
    private static String TAG = "MyBaseActivity";

    protected MyApp mMyApp;

    /**
     * Last resumed base activity. onDestroy clears the app context only while this activity is
     * still the owner.
     */
    private static MyBaseActivity sContextOwner;


    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mMyApp = (MyApp) this.getApplicationContext();
        // Reset on each create, so the event dialog in onResume appears only if EVENT_SHOW is set
        // true again afterwards.
        MGConstant.EVENT_SHOW = false;
    }

    protected void onResume() {
        super.onResume();
        mMyApp.setCurrentActivity(this);
        mMyApp.setContext(this);
        sContextOwner = this;
        MyApp.activityResumed();
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Falls back to "vi" when no language has been saved.
        String locale = MGPreferences.getStringPref(this.getApplicationContext(), "com.cydaro", "language", "vi");
        setDefaultLocale(locale);

        ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
        ActivityManager activityManager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
        activityManager.getMemoryInfo(mi);
        // Converts bytes to megabytes (1048576 is 1024 × 1024); the value is only logged.
        long availableMegs = mi.availMem / 1048576L;
        Log.e("base activity", "memory= " + availableMegs);
        Log.e(TAG, "MGConstant.EV = " + MGConstant.EV);
        // The dialog needs EVENT_SHOW to be true and EV to be non-null and non-empty.
        if (MGConstant.EVENT_SHOW && MGConstant.EV != null && !MGConstant.EV.equals("")) {
            MGViewUtils.dialog1But(this, "", MGConstant.EV);
        }
    }

    protected void onPause() {
        clearReferences();
        MyApp.activityPaused();
        super.onPause();
    }

    protected void onDestroy() {
        clearReferences();
        if (sContextOwner == this) {
            mMyApp.setContext(null);
            sContextOwner = null;
        }
        super.onDestroy();
    }

    public void clearReferences() {
        Activity currActivity = mMyApp.getCurrentActivity();
        if (currActivity != null && currActivity.equals(this)) {
            mMyApp.setCurrentActivity(null);
        }
    }

    /**
     * Acts only when the code differs from the current configuration's locale string. In that case
     * it sets the JVM default, updates the resources and saves the code. For example, "vi" against
     * "en_US" updates everything, while "vi" against "vi" does nothing.
     */
    public void setDefaultLocale(String locale) {
        Configuration config = getResources().getConfiguration();
        Log.v(TAG, "config.locale.toString()= " + config.locale.toString());
        Log.v(TAG, "my locale= " + locale);

        if (!config.locale.toString().equals(locale)) {
            Locale locJa = new Locale(locale);
            Locale.setDefault(locJa);
            config.locale = locJa;
            DisplayMetrics metric = getResources().getDisplayMetrics();
            getResources().updateConfiguration(config, metric);
            MGPreferences.saveStringPref(getApplicationContext(), "com.cydaro", "language", locale);
        }
    }
}
