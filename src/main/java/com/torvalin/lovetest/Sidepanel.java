/*
 * Runs the side navigation menu as a fragment that wires tap handlers onto named controls of the
 * sidepanel layout. onScreenLoad attaches a gesture to each item, and most taps first call
 * getDataList and initExternalSdk. Several taps also store a webview config value before calling
 * handleSlidingMenuAction with a destination. The website item opens a message dialog whose button
 * choice is handled in onScreenAction. When the base class supplies cachedView, onCreateView
 * reuses it instead of inflating again, and both view callbacks detach it from its old parent.
 */
package com.torvalin.lovetest;

import app.common.UiConstants;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.teldavo.citapp.BaseFragment;
import com.teldavo.screennavigation.CITCoreActivity;

import com.teldavo.gesture.CITGesture;

import java.util.ArrayList;

public class Sidepanel extends BaseFragment {
    /**
     * Set by both onAttach overloads and used by the VIEW13 handler to look up dialog strings.
     */
    public Context context;
    /**
     * Either the base class's cachedView or a fresh inflation of the sidepanel layout.
     */
    public View rootView;

    @Override
    public void refreshControl(String str, int i, ArrayList<Object> arrayList) {
        // After the base refresh, incoming data is merged only while the named control is visible,
        // so updates aimed at a hidden control are dropped.
        super.refreshControl(str, i, arrayList);
        boolean isVisible = ((View) getControlByName(str).controlObject).getVisibility() == View.VISIBLE;
        if (isVisible) {
            mergeDataList(arrayList);
        }
    }

    @Override
    public void onScreenAction(String str, ArrayList arrayList) {
        // The action's data is merged before any case runs.
        mergeDataList(arrayList);
        switch (str) {
            case "VIEW13":
                // The browser opens only when the selected button title matches "Go" or the second
                // literal, ignoring case; any other choice just returns.
                if (getStringValue(UiConstants.ParamSource.RESPONSE, "selectedButtonTitle").equalsIgnoreCase("Go") || getStringValue(UiConstants.ParamSource.RESPONSE, "selectedButtonTitle").equalsIgnoreCase("\u091a\u0932\u094b")) {
                    openBrowser("https://website.example/bff-test/");
                    return;
                }
                return;
            default:
                return;
        }
    }

    @Override
    public void onScreenLoad() {
        super.onScreenLoad();
        ((View) getControlByName("VIEW1").controlObject).setOnTouchListener(new CITGesture(screen) {
            // VIEW1 goes back to the home destination after the usual data refresh and
            // initExternalSdk call.
            @Override
            public void singleFingerTap(View v) {
                getDataList();
                initExternalSdk();
                handleSlidingMenuAction(1, "home");
            }
        });
        ((View) getControlByName("VIEW4").controlObject).setOnTouchListener(new CITGesture(screen) {
            @Override
            public void singleFingerTap(View v) {
                // The share item shows a dialog with the share text and the app's store page, with
                // no data refresh first.
                showDialog(R.id.VIEW4, getResources().getString(R.string.share_app_2), "https://play.google.com/store/apps/details?id=com.torvalin.lovetest");
            }
        });
        ((View) getControlByName("VIEW5").controlObject).setOnTouchListener(new CITGesture(screen) {
            @Override
            public void singleFingerTap(View v) {
                getDataList();
                initExternalSdk();
                // This stores the chosen page under the webview config key before navigating;
                // VIEW6, VIEW14, VIEW8, VIEW9 and VIEW12 store their own values, and all of those
                // navigate to webview.
                CITCoreActivity.setConfigValue(screen, "webview", "feature", true);
                handleSlidingMenuAction(1, "feature");
            }
        });
        ((View) getControlByName("VIEW6").controlObject).setOnTouchListener(new CITGesture(screen) {
            @Override
            public void singleFingerTap(View v) {
                getDataList();
                initExternalSdk();
                CITCoreActivity.setConfigValue(screen, "webview", "feedback", true);
                handleSlidingMenuAction(1, "webview");
            }
        });
        ((View) getControlByName("VIEW13").controlObject).setOnTouchListener(new CITGesture(screen) {
            @Override
            public void singleFingerTap(View v) {
                getDataList();
                initExternalSdk();
                // The dialog is tied to VIEW13, which matches the VIEW13 case in onScreenAction
                // that handles its button choice.
                showMessageDialog(R.id.VIEW13, context.getResources().getString(R.string.our_website), context.getResources().getString(R.string.website_message), context.getResources().getString(R.string.Not_Now_Go));
            }
        });
        ((View) getControlByName("VIEW14").controlObject).setOnTouchListener(new CITGesture(screen) {
            @Override
            public void singleFingerTap(View v) {
                getDataList();
                initExternalSdk();
                CITCoreActivity.setConfigValue(screen, "webview", "about", true);
                handleSlidingMenuAction(1, "webview");
            }
        });
        ((View) getControlByName("VIEW7").controlObject).setOnTouchListener(new CITGesture(screen) {
            @Override
            public void singleFingerTap(View v) {
                // Both branches run the same steps, so whatever the loginparam session value, a
                // tap refreshes data and unhides VIEW8, VIEW9 and VIEW12 by setting HIDDEN to "0".
                if (getStringValue(UiConstants.ParamSource.SESSION, "loginparam").equalsIgnoreCase("1")) {
                    getDataList();
                    initExternalSdk();
                    updateControlValue(R.id.VIEW8, UiConstants.ViewProperty.HIDDEN, "0");
                    updateControlValue(R.id.VIEW9, UiConstants.ViewProperty.HIDDEN, "0");
                    updateControlValue(R.id.VIEW12, UiConstants.ViewProperty.HIDDEN, "0");
                }
                if (!getStringValue(UiConstants.ParamSource.SESSION, "loginparam").equalsIgnoreCase("1")) {
                    getDataList();
                    initExternalSdk();
                    updateControlValue(R.id.VIEW8, UiConstants.ViewProperty.HIDDEN, "0");
                    updateControlValue(R.id.VIEW9, UiConstants.ViewProperty.HIDDEN, "0");
                    updateControlValue(R.id.VIEW12, UiConstants.ViewProperty.HIDDEN, "0");
                }
            }
        });
        ((View) getControlByName("VIEW8").controlObject).setOnTouchListener(new CITGesture(screen) {
            @Override
            public void singleFingerTap(View v) {
                // Terms, privacy and credit navigate directly, without getDataList or
                // initExternalSdk.
                CITCoreActivity.setConfigValue(screen, "webview", "terms", true);
                handleSlidingMenuAction(1, "webview");
            }
        });
        ((View) getControlByName("VIEW9").controlObject).setOnTouchListener(new CITGesture(screen) {
            @Override
            public void singleFingerTap(View v) {
                CITCoreActivity.setConfigValue(screen, "webview", "privacy", true);
                handleSlidingMenuAction(1, "webview");
            }
        });
        ((View) getControlByName("VIEW11").controlObject).setOnTouchListener(new CITGesture(screen) {
            @Override
            public void singleFingerTap(View v) {
                getDataList();
                initExternalSdk();
                // The language item navigates to the language destination after the usual refresh.
                handleSlidingMenuAction(1, "language");
            }
        });
        ((View) getControlByName("VIEW12").controlObject).setOnTouchListener(new CITGesture(screen) {
            @Override
            public void singleFingerTap(View v) {
                CITCoreActivity.setConfigValue(screen, "webview", "credit", true);
                handleSlidingMenuAction(1, "webview");
            }
        });
    }

    @Override
    public void onLocationStopped() {

    }


    @Override
    public boolean shouldInterceptBack(String sourceScreenID) {
        // Returns true only for the sidepanel's own main view id, compared ignoring case; back
        // presses from any other screen are not intercepted here.
        if ("MAIN_VIEW_sidepanel".equalsIgnoreCase(sourceScreenID)) {
            return true;
        }
        return false;
    }

    @Override
    public void onConnectionRestored() {

    }

    @Override
    public void onAttach(Activity activity) {
        // Both onAttach overloads store the context, so it is set whichever one the framework
        // calls.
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
            // Inflating with attachToRoot false leaves attaching to the container; the new view is
            // then passed to setV.
            if (rootView == null) {
            rootView = layoutInflater.inflate(R.layout.sidepanel, viewGroup, false);
            setV(rootView);
        } else {
            // A reused view may still sit in its previous container, and a view that has a parent
            // cannot be added again, so it is detached first.
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) parent.removeView(rootView);
        }

        return rootView;
    }
    @Override
    public void onDestroyView() {
        // cachedView is read before the base teardown runs, and then every child of its parent is
        // removed, not only this view.
        rootView=cachedView;
        super.onDestroyView();
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) parent.removeAllViews();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }
}
