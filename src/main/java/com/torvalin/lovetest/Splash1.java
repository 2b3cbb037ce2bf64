/*
 * A splash screen that fades in a label, stores dark-mode and session config values, can replace
 * the bundled database and request a rating value through a local API, then runs a navigator after
 * a delay. onAttach keeps the context that onScreenLoad reads. onScreenLoad sets the delay and
 * builds the SplashNavigator; onResume posts it to the handler and onPause removes it, so the full
 * delay starts again after each resume. refreshControl starts the database reset and the
 * RATING_DUMMY call, whose reply reaches onResponseReceived and is saved as the "ratingdummy"
 * config value.
 */
package com.torvalin.lovetest;

import app.common.UiConstants;
import app.greeting.SplashNavigator;
import app.melmenix.MelmeNixData;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.database.sqlite.SQLiteClosable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.teldavo.citapp.BaseFragment;
import com.teldavo.citapp.CITScreen;
import com.teldavo.screennavigation.CITCoreActivity;

import app.dbutil.AssetDbHelper;
import app.dbutil.Database;

import logging.Logger;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Objects;
import java.util.Random;

public class Splash1 extends BaseFragment {
    public Context context;
    /**
     * Milliseconds the handler waits before running splashNavigator; onScreenLoad sets it to 3000
     * unless the arguments give another value.
     */
    public long splashDuration;
    public Handler handler = new Handler();
    public SplashNavigator splashNavigator;
    /**
     * Stays "No" unless onScreenLoad finds night mode on Android Q or later; it is stored as
     * "force_dark_mode".
     */
    public String darkMode = "No";

    public View rootView;

    @Override
    public void onResponseReceived(MelmeNixData melmeNixData, String apiKey, ArrayList arrayList) {
        // keyName holds apiKey only while the switch runs and is cleared afterwards.
        dataList = null;
        mergeDataList(arrayList);
        melmeNixData.keyName = apiKey;
        switch (apiKey) {
            case "RATING_DUMMY":
                // The value is saved only when "success" equals "1" in any case; otherwise
                // "ratingdummy" stays empty and refreshControl will request it again.
                if (getStringValue(UiConstants.ParamSource.RESPONSE, "success").equalsIgnoreCase("1")) {
                    CITCoreActivity.setConfigValue(screen, "ratingdummy", getStringValue(UiConstants.ParamSource.RESPONSE, "rd_rating_dummy"), false);
                    break;
                }
                break;
        }
        melmeNixData.keyName = null;
    }

    @Override
    public void refreshControl(String str, int i, ArrayList<Object> arrayList) {
        super.refreshControl(str, i, arrayList);
        // The control named by str must exist and wrap a View; nothing is merged or started while
        // that view is hidden.
        boolean isVisible = ((View) getControlByName(str).controlObject).getVisibility() == View.VISIBLE;
        if (isVisible) {
            mergeDataList(arrayList);
            switch (i) {
                case R.id.MAIN_VIEW_splash1:
                    // The database is replaced only while "resetdb" is empty; it is set to "1"
                    // afterwards even if the copy threw, so a failed copy is not retried.
                    if (TextUtils.isEmpty(getStringValue(UiConstants.ParamSource.SESSION, "resetdb"))) {
                        Database database = screen.database;
                        Objects.requireNonNull(database);
                        try {
                            AssetDbHelper helper = database.dbHelper;
                            if (helper != null) {
                                // Replace the database with a fresh copy and reopen it
                                helper.forceCopyDatabase();
                                // The old connection is closed before a new writable one is
                                // assigned, so the earlier handle is not left open once the field
                                // is overwritten.
                                SQLiteClosable openDatabase = database.database;
                                if (openDatabase != null) {
                                    openDatabase.close();
                                }
                                database.database = database.dbHelper.getWritableDatabase();
                            }
                        } catch (Exception e) {
                            Logger.error("DBHelper", "Error in new copy of DB copied to application");
                            e.printStackTrace();
                        }
                        CITCoreActivity.setConfigValue(screen, "resetdb", "1", false);
                    }
                    if (TextUtils.isEmpty(getStringValue(UiConstants.ParamSource.SESSION, "ratingdummy"))) {
                        // The reply is handled in onResponseReceived under the key "RATING_DUMMY".
                        callLocalApi(R.id.MAIN_VIEW_splash1, "RATING_DUMMY", "rating_dummy", new LinkedHashMap<>(), getDataList(), UiConstants.UiEvent.LOAD);
                        return;
                    }
                    return;
                default:
                    return;
            }
        }
    }

    @Override
    public void onScreenLoad() {
        super.onScreenLoad();
        TextView textView = rootView.findViewById(R.id.LABEL1);
        textView.setAlpha(0.0f);
        textView.setVisibility(View.VISIBLE);
        textView.animate().setStartDelay(300).alpha(1.0f).setDuration(700).start();
        Log.d("ScreenLoaded", "Splash");

        // The mask keeps only the night bits of uiMode, so other mode flags do not affect the
        // comparison.
        int uiMode = context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            if (uiMode == Configuration.UI_MODE_NIGHT_YES) {
                darkMode = "Yes";
            }
        }
        CITCoreActivity.setConfigValue(screen, "force_dark_mode", darkMode, true);

        if (TextUtils.isEmpty(getStringValue(UiConstants.ParamSource.SESSION, "amplitude"))) {
            // nextInt(10) gives 0 to 9, so the stored value is 1 to 10; it is written only while
            // "amplitude" is empty.
            int luckyNumber = new Random().nextInt(10) + 1;
            CITCoreActivity.setConfigValue(screen, "amplitude", String.valueOf(luckyNumber), false);
        }
        if (!TextUtils.isEmpty(getStringValue(UiConstants.ParamSource.SESSION, "language"))) {
            try {
                if (!TextUtils.isEmpty(getStringValue(UiConstants.ParamSource.SESSION, "language")) && getActivity() != null) {
                    ((CITScreen) getActivity()).initAmplitude();
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        Bundle args = getArguments();
        splashDuration = 3000L;
        if (args != null) {
            // A caller passing 1500 under this key gets a 1500 ms splash; a missing key gives
            // 3000.
            splashDuration = args.getLong("SPLASH_DURATION_KEY", 3000L);
        }
        splashNavigator = new SplashNavigator(this);
    }

    @Override
    public void onLocationStopped() {
    }


    @Override
    public boolean shouldInterceptBack(String sourceScreenID) {
        // Back is intercepted only for "MAIN_VIEW_splash1", compared without regard to case.
        if ("MAIN_VIEW_splash1".equalsIgnoreCase(sourceScreenID)) {
            return true;
        }
        return false;
    }

    @Override
    public void onConnectionRestored() {
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        context = activity;
    }

    @Override
    public void refreshLayoutState() {
        super.refreshLayoutState();
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        super.onCreateView(layoutInflater, viewGroup, bundle);
        rootView = cachedView;
        // A cached view is reused, but first detached, because a View with a parent cannot be
        // added to another container.
        if (rootView == null) {
            rootView = layoutInflater.inflate(R.layout.splash1, viewGroup, false);
            setV(rootView);
        } else {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) parent.removeView(rootView);
        }
        return rootView;
    }
    @Override
    public void onDestroyView() {
        rootView=cachedView;
        super.onDestroyView();
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            // removeAllViews clears every child of that parent, not only rootView.
            if (parent != null) parent.removeAllViews();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Removing the pending callback stops navigation while the screen is paused.
        handler.removeCallbacks(splashNavigator);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Nothing is posted until onScreenLoad has created the navigator.
        if (splashNavigator != null) {
            handler.postDelayed(splashNavigator, splashDuration);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Both onAttach overloads store the context so onScreenLoad can read the configuration.
        this.context = context;
    }

}
