/*
 * Hosts screen fragments for a navigation shell (a main content fragment plus optional left or
 * right slide panels and tab screens), works out which one is in view, and routes back presses,
 * activity results, permission results, audio pauses and push-notification data to it. The static
 * methods keep a process-wide key/value config: a permanent JSON object saved in AppPreferences, a
 * temporary in-memory JSON object, and special keys that go to preferences or to live device state
 * instead. Web-service calls are built through HttpUrlApi.Builder using the application's shared
 * WsSettings, which is loaded lazily. onCreate calls loadConfig before any config read, but the
 * config methods also load lazily when called first from elsewhere. Language changes update the
 * static language, the resources' locale and the stored preference, then rebuild the visible
 * fragment.
 */
package com.teldavo.screennavigation;

import android.Manifest;
import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.location.LocationManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.bumptech.glide.request.RequestOptions;
import com.teldavo.gcm.GCMUtils;
import com.teldavo.permission.PermissionUtils;
import com.teldavo.navigation.CITActivity;
import com.teldavo.navigation.CITLeftSlideContainer;
import com.teldavo.navigation.CITNavigationConstants;
import com.teldavo.navigation.CITRightSlideContainer;
import com.teldavo.navigation.CITSlidePanelDetails;
import com.torvalin.lovetest.R;
import com.renmetra.lib.baseapp.BaseApplication;
import com.renmetra.lib.pickerview.CITDateTimePickerDialog;
import com.renmetra.lib.pickerview.datetimepicker.time.TimePickerDialog;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;

import app.audio.AudioPlayerManager;
import app.audio.TrackListener;

import app.melmenix.ControlInterface;
import app.melmenix.MelmeNixData;

import app.dbutil.Database;

import dialog.AlertDialogBuilder;

import handler.ActivityResultHandler;

import app.common.AppHelper;

import logging.Logger;

import androidx.core.app.NotificationCompat;

import data.LocalWsConstants;
import page.ServiceResponseListener;

import prefs.AppPreferences;

import push.PushAlertListener;

import slidemenu.BehindCanvasTransformer;
import slidemenu.TransformerConfig;

import app.controls.ExpressionParser;
import utils.ImageLoader;
import utils.PreferenceStore;
import app.controls.ResourceHelper;

import api.ApiBase;
import api.HttpUrlApi;

import wsconfig.WsSettings;

import app.network.RequestConfig;
import app.network.WsResponse;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Objects;

import org.json.JSONObject;

/**
 * Base activity that the app's screens run in; it receives audio track callbacks as a
 * TrackListener and keeps the config and notification helpers static so they work from a Context
 * alone.
 */
public class CITCoreActivity extends CITPreviewITActivity implements TrackListener {
    /**
     * Language code shared by all instances; getConfigValue upper-cases it as the default for
     * language lookups, and "EN" is used when it is null or empty.
     */
    public static String currentLanguage;
    /**
     * Saved config, reloaded from AppPreferences by every loadConfig call and written back as one
     * JSON string under PERMANENT_SESSION on each permanent setConfigValue.
     */
    public static JSONObject permanentConfig;
    /**
     * Config that lives only in memory; loadConfig creates it once and later reloads keep its
     * contents, so values set with temporary=true last as long as the process.
     */
    public static JSONObject temporaryConfig;
    /**
     * Cleared by changeLanguage before it switches the locale, so entries must be ones that can be
     * rebuilt after a language change.
     */
    public static HashMap configCache = new HashMap<>();
    /**
     * Used both as the builder's channel on Android O and later and as the id of the
     * NotificationChannel that showNotification creates, so the two always match.
     */
    public static String channelId = "4052";
    /**
     * Used as the notification group key on Android N and later, not as the visible channel name.
     */
    public static String channelName = "CIT_CHANNEL";
    /**
     * Filled lazily by getBaseApplication and set directly in onCreate.
     */
    public BaseApplication baseApplication;
    public Database layoutConfig;
    public MelmeNixData pendingItem;
    /**
     * onPause points the page activity's field at the shared AudioPlayerManager.instance;
     * onDestroy stops playback through it when set.
     */
    public AudioPlayerManager audioManager;
    /**
     * Receives every activity result and permission result when set; null means no forwarding.
     */
    public PermissionUtils permissionUtils;
    /**
     * Receives only results for request code 100 in onActivityResult.
     */
    public ActivityResultHandler activityResultHandler;
    public Bundle pendingExtras;
    public ProgressDialog progressDialog;
    /**
     * Passed on to the fragment by NotificationActionReceiver; handlePushIntent sets it while
     * reading a push intent and clears it again once the intent yields extras.
     */
    public boolean launchedFromNotification = false;
    /**
     * Set to true by changeLanguage when the requested language differs from the stored one.
     */
    public boolean languageChanged = false;
    public LinkedHashMap<String, ColorStateList> colorStateCache = new LinkedHashMap<>();
    public LinkedHashMap<String, StateListDrawable> drawableStateCache = new LinkedHashMap<>();
    /**
     * Handles push broadcasts by showing a View/Cancel dialog for message pushes or by handing the
     * push data straight to the active fragment.
     */
    public NotificationActionReceiver notificationReceiver = new NotificationActionReceiver();

    /**
     * Looks the font up in the application-wide BaseApplication.fontCache; an unknown key gives
     * null, so callers must keep the view's current typeface in that case.
     */
    public static Typeface getTypeface(String fontItem) {
        return BaseApplication.fontCache.containsKey(fontItem) ? BaseApplication.fontCache.get(fontItem) : null;
    }

    /**
     * Caches the application object on first use; the cast needs the app's Application class to be
     * a BaseApplication, or a ClassCastException is thrown.
     */
    public final BaseApplication getBaseApplication() {
        if (this.baseApplication == null) {
            this.baseApplication = (BaseApplication) this.getApplicationContext();
        }

        return this.baseApplication;
    }

    /**
     * Factory used by restoreFragment for every screen type; this version ignores screenName and
     * returns a plain CITCoreFragment, and subclasses may override it to pick a fragment per
     * screen.
     */
    public CITCoreFragment createFragment(String screenName) {
        return new CITCoreFragment();
    }

    /**
     * Gives null both when no content fragment is set and when it is some other Fragment type,
     * because isInstance is false for null.
     */
    public final CITCoreFragment getContentFragment() {
        return CITCoreFragment.class.isInstance(this.contentFragment) ? (CITCoreFragment) this.contentFragment : null;
    }

    /**
     * Picks the fragment the user is looking at: with the secondary menu open the right fragment
     * wins, with the main menu open the left one wins, and each falls back to the other side.
     * Example: secondary menu open but rightFragment is not a CITCoreFragment, so a
     * CITCoreFragment on the left is returned.
     */
    public final CITCoreFragment getActiveFragment() {
        if (this.slidingMenu != null) {
            if (this.slidingMenu.isSecondaryMenuShowing()) {
                if (CITCoreFragment.class.isInstance(this.rightFragment)) {
                    return (CITCoreFragment) this.rightFragment;
                }

                if (CITCoreFragment.class.isInstance(this.leftFragment)) {
                    return (CITCoreFragment) this.leftFragment;
                }
            } else if (this.slidingMenu.isMenuShowing()) {
                if (CITCoreFragment.class.isInstance(this.leftFragment)) {
                    return (CITCoreFragment) this.leftFragment;
                }

                if (CITCoreFragment.class.isInstance(this.rightFragment)) {
                    return (CITCoreFragment) this.rightFragment;
                }
            }
        }

        // Also reached when a menu is open but neither side holds a CITCoreFragment, so callers
        // then get the content fragment or null.
        return CITCoreFragment.class.isInstance(this.contentFragment) ? (CITCoreFragment) this.contentFragment : null;
    }

    /**
     * The placeholder also serves as the error image. With no view the image is only preloaded for
     * the listener; with a view the old bitmap is cleared first so a reused view does not show the
     * previous image during the load. Exceptions are printed, not rethrown.
     */
    public final void loadImageFromUri(Context context, ImageView view, Drawable placeholder, Uri uri, ImageLoader.LoadListener listener) {
        RequestOptions options = new RequestOptions().placeholder(placeholder).error(placeholder);
        try {
            if (view == null) {
                ImageLoader.preloadUri(context, options, uri, listener);
            } else {
                view.setImageBitmap(null);
                ImageLoader.loadUri(view, options, uri, listener);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same flow as loadImageFromUri but for a URL string, with preloadUrl when there is no target
     * view and loadUrl otherwise.
     */
    public final void loadImageFromUrl(Context context, ImageView view, Drawable placeholder, String url, ImageLoader.LoadListener listener) {
        RequestOptions options = new RequestOptions().placeholder(placeholder).error(placeholder);
        try {
            if (view == null) {
                ImageLoader.preloadUrl(context, options, url, listener);
            } else {
                view.setImageBitmap(null);
                ImageLoader.loadUrl(view, options, url, listener);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a request with method code 1 and returns the response from fetchWithRetry on the
     * calling thread, unlike executeWebService, which uses method 0 and showAndExecute.
     * Encryption, checksum and token settings come from the application's shared WsSettings.
     */
    public final WsResponse<String> executePostRequest(String url, LinkedHashMap<String, Object> params) {
        Logger.debug("RAC", url + ">>Params>>" + params);
        HttpUrlApi.Builder builder = new HttpUrlApi.Builder(this);
        builder.setUrl(url);
        ApiBase api = builder.api;
        api.method = 1;
        ApiBase.debug = Logger.debugMode;
        // When the builder already holds params the caller's entries are merged in and win on
        // equal keys; otherwise the caller's map itself becomes the request's params.
        AbstractMap existingParams = api.params;
        if (existingParams == null) {
            api.params = params;
        } else {
            existingParams.putAll(params);
        }

        api.useOkHttp = true;
        api.wrapped = true;
        // The dialog type depends only on whether the builder already attached a dialog.
        if (api.dialog != null) {
            api.dialogType = 4;
        } else {
            api.dialogType = 1;
        }

        BaseApplication application = this.getBaseApplication();
        // WsSettings is loaded once and kept on the application, so this method and
        // executeWebService share the same object and any defaults written into it.
        if (application.wsSettings == null) {
            (application.wsSettings = new WsSettings()).load();
        }

        WsSettings settings = application.wsSettings;
        // A null or empty key is stored back as an empty string, so the builder always gets a
        // non-null key.
        if (TextUtils.isEmpty(settings.encryptionKey)) {
            settings.encryptionKey = "";
        }

        builder.setEncryptionKey(settings.encryptionEnabled, settings.encryptionKey);
        if (api.config == null) {
            api.config = new RequestConfig();
        }

        api.config.checksumEnabled = settings.checksumEnabled;
        api.config.checksumKey = "ws_checksum";
        // The token URL is the application's base URL followed by tokenPath; a missing path gets a
        // default that is written back into the shared settings and so is used by later requests
        // too.
        if (settings.tokenEnabled) {
            StringBuilder tokenUrl = new StringBuilder().append(this.getBaseApplication().baseUrl);
            if (TextUtils.isEmpty(settings.tokenPath)) {
                settings.tokenPath = "create_token/?ws_preview_type=android";
            }

            builder.setWsToken(settings.tokenEnabled, tokenUrl.append(settings.tokenPath).toString());
        }

        return builder.build().fetchWithRetry();
    }

    public final void onTrackEvent(String eventType, AudioPlayerManager playerManager, boolean success, int playMode, ArrayList<Object> data) {
        if (this.getActiveFragment() != null) {
            Objects.requireNonNull(this.getActiveFragment());
        }
    }

    /**
     * Called from onNewIntent. Either spelling of the launch marker extra starts the handling, and
     * both are removed from the intent so that a later pass over the same intent does not match
     * again.
     */
    public final void handlePushIntent(Intent intent) {
        try {
            if (intent.hasExtra("APP_LUNCHES_WITH_PUSH_NOTIFICATION") || intent.hasExtra("APP_LAUNCHES_WITH_PUSH_NOTIFICATION")) {
                this.launchedFromNotification = true;
                intent.removeExtra("APP_LAUNCHES_WITH_PUSH_NOTIFICATION");
                intent.removeExtra("APP_LUNCHES_WITH_PUSH_NOTIFICATION");
                Bundle extras = intent.getExtras();
                extras.putBoolean("app-launched-from-notification", false);
                extras.remove("APP_LAUNCHES_WITH_PUSH_NOTIFICATION");
                extras.remove("APP_LUNCHES_WITH_PUSH_NOTIFICATION");
                // The broadcast action expected for push notifications is made by formatting
                // GCMUtils.NOTIFICATION_RECEIVER with this app's package name.
                String gcmAction = String.format(GCMUtils.NOTIFICATION_RECEIVER, this.getPackageName());
                String action = intent.getAction();
                Bundle currentExtras = intent.getExtras();
                String message = "";
                String id;
                String code;
                if (currentExtras != null) {
                    this.launchedFromNotification = false;
                    code = currentExtras.containsKey("code") ? currentExtras.getString("code") : "";
                    id = currentExtras.containsKey("id") ? currentExtras.getString("id") : "";
                    // For the push action the display text is taken only when a non-empty
                    // "message" extra exists; for any other action msg_text_display is read from
                    // the earlier bundle, with an empty default.
                    if (action != null && action.equalsIgnoreCase(gcmAction)) {
                        if (currentExtras.containsKey("message") && !CITActivity.isNullOrEmpty(currentExtras.getString("message"))) {
                            message = currentExtras.getString("msg_text_display");
                        }
                    } else {
                        message = extras.getString("msg_text_display", "");
                    }
                } else {
                    code = "";
                    id = "";
                }

                // The result goes out with the fixed code -1 and button text "OK", the same code
                // NotificationActionReceiver uses when no dialog is shown.
                this.dispatchResult(-1, "OK", code, id, false, intent, message);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * When no fragment is active the push result is dropped with no error.
     */
    public final void dispatchResult(int resultCode, String buttonText, String code, String id, boolean launched, Intent intent, String message) {
        if (this.getActiveFragment() != null) {
            this.getActiveFragment().handlePushNotificationResult(resultCode, buttonText, code, id, launched, intent, message);
        }

    }

    /**
     * The SlidingMenu is created and styled only on the first call; every call builds a fresh menu
     * host view and puts the left or right container fragment into it, and it always sets the
     * opened listener again.
     */
    public final void initSlidingMenu(CITSlidePanelDetails options) {
        try {
            if (this.slidingMenu == null) {
                this.slidingMenu = new SlidingMenu(this);
                int canvasType = options.getSideMenuAnimation();
                // A canvas animation is added only when the options ask for one other than
                // CITNavigationConstants.NONE.
                if (canvasType != CITNavigationConstants.NONE) {
                    TransformerConfig transformerConfig = new TransformerConfig();
                    this.slidingMenu.setBehindCanvasTransformer(new BehindCanvasTransformer(canvasType, transformerConfig));
                }

                this.slidingMenu.setTouchModeAbove(options.isSwipeEnable() ? SlidingMenu.TOUCHMODE_FULLSCREEN : SlidingMenu.TOUCHMODE_NONE);
                this.slidingMenu.setFadeEnabled(true);
                this.slidingMenu.setShadowWidth(100);
                this.slidingMenu.setShadowDrawable(options.getShadowDrawable());
                // With shadows on, the bundled shadow drawable for the panel's side takes the
                // place of the drawable set from the options just above.
                if (options.isShadowEnable()) {
                    if (options.getSlidePanelType() == CITNavigationConstants.LEFT_SLIDE_PANEL) {
                        this.slidingMenu.setShadowDrawable(R.drawable.shadow);
                    } else {
                        this.slidingMenu.setShadowDrawable(R.drawable.shadowright);
                    }
                }

                int visibleWidth = 320 - options.getSlideWidth();
                // The margin is given on a 320-unit wide screen and scaled to the real display width.
                Display display = this.getWindowManager().getDefaultDisplay();
                Point size = new Point();
                display.getSize(size);
                // Example: a slide width of 260 leaves 60 visible units; on a display 1080 pixels
                // wide that is 1080 * 60 / 320 = 202 pixels after integer division, so 202 pixels
                // of content stay visible behind the open menu.
                int behindOffset = size.x * visibleWidth / 320;
                this.slidingMenu.setBehindOffset(behindOffset);

                this.slidingMenu.setFadeDegree(0.5F);
                this.slidingMenu.attachToActivity(this, SlidingMenu.SLIDING_CONTENT);
            }

            // The host view gets the panel's fixed id below, which the fragment transaction then
            // uses as its container.
            FrameLayout menuView = new FrameLayout(this);
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            menuView.setLayoutParams(layoutParams);
            menuView.setBackgroundColor(Color.WHITE);
            // The left and right branches depend on the panel type; a type that matches neither
            // leaves the menu host unset.
            if (options.getSlidePanelType() == CITNavigationConstants.LEFT_SLIDE_PANEL) {
                menuView.setId(R.id.cit_left_slide_view);
                this.slidingMenu.setMode(SlidingMenu.LEFT);
                this.slidingMenu.setMenu(menuView);
                Bundle arguments = new Bundle();
                arguments.putString(CITNavigationConstants.SCREEN_TYPE_KEY, CITNavigationConstants.LEFT_SLIDE_CONTENT_SCREEN);
                arguments.putString(CITNavigationConstants.LAYOUT_NAME_KEY, options.getLayoutName());
                CITLeftSlideContainer container = new CITLeftSlideContainer();
                container.containerParams = options.getBundleArguments();
                container.menuOptions = options;
                container.setArguments(arguments);
                FragmentManager fragmentManager = this.getSupportFragmentManager();
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                // The container is added with a fixed tag, and replace swaps out any container
                // already in that view.
                transaction.replace(R.id.cit_left_slide_view, container, CITNavigationConstants.LEFT_FRAGMENT_CONTAINER_TAG);
                transaction.commit();
            }

            if (options.getSlidePanelType() == CITNavigationConstants.RIGHT_SLIDE_PANEL) {
                menuView.setId(R.id.cit_right_slide_view);
                this.slidingMenu.setMode(SlidingMenu.RIGHT);
                this.slidingMenu.setMenu(menuView);
                Bundle arguments = new Bundle();
                arguments.putString(CITNavigationConstants.SCREEN_TYPE_KEY, CITNavigationConstants.RIGHT_SLIDE_CONTENT_SCREEN);
                arguments.putString(CITNavigationConstants.LAYOUT_NAME_KEY, options.getLayoutName());
                CITRightSlideContainer container = new CITRightSlideContainer();
                container.containerParams = options.getBundleArguments();
                container.menuOptions = options;
                container.setArguments(arguments);
                FragmentManager fragmentManager = this.getSupportFragmentManager();
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.replace(R.id.cit_right_slide_view, container, CITNavigationConstants.RIGHT_FRAGMENT_CONTAINER_TAG);
                transaction.commit();
            }
        } catch (Exception e) {
            Log.e(logTag, e.getMessage());
        }

        // When a panel finishes opening, the side fragment that is showing refreshes its layout
        // and runs its connection-restored handling, using the other side as a fallback just as
        // getActiveFragment does.
        this.slidingMenu.setOnOpenedListener(new SlidingMenu.OnOpenedListener() {
            public final void onOpened() {
                if (CITCoreActivity.this.slidingMenu.isMenuShowing()) {
                    if (CITCoreFragment.class.isInstance(CITCoreActivity.this.leftFragment)) {
                        CITCoreFragment left = (CITCoreFragment) CITCoreActivity.this.leftFragment;
                        left.refreshLayoutState();
                        left.onConnectionRestored();
                    } else if (CITCoreFragment.class.isInstance(CITCoreActivity.this.rightFragment)) {
                        CITCoreFragment right = (CITCoreFragment) CITCoreActivity.this.rightFragment;
                        if (right != null) {
                            right.refreshLayoutState();
                            right.onConnectionRestored();
                        }
                    }
                } else if (CITCoreActivity.this.slidingMenu.isSecondaryMenuShowing()) {
                    if (CITCoreFragment.class.isInstance(CITCoreActivity.this.rightFragment)) {
                        CITCoreFragment right = (CITCoreFragment) CITCoreActivity.this.rightFragment;
                        right.refreshLayoutState();
                        right.onConnectionRestored();
                    } else if (CITCoreFragment.class.isInstance(CITCoreActivity.this.leftFragment)) {
                        CITCoreFragment left = (CITCoreFragment) CITCoreActivity.this.leftFragment;
                        if (left != null) {
                            left.refreshLayoutState();
                            left.onConnectionRestored();
                        }
                    }
                }

            }
        });
    }

    /**
     * Rebuilds a screen with a new fragment from createFragment that takes over the old fragment's
     * arguments bundle. A non-null fragment is rebuilt only when its screen name matches
     * screenName, ignoring case, so a call for another screen does nothing.
     */
    public final void restoreFragment(CITCoreFragment fragment, String screenType, String screenName) {
        if (fragment == null || screenName.equalsIgnoreCase(fragment.getScreenName())) {
            Bundle arguments = new Bundle();
            if (fragment != null) {
                arguments = fragment.getArguments();
            }

            CITCoreFragment content;
            // The screen type decides where the rebuilt fragment goes: a left or right slide
            // panel, a tab, or, for any other value including an empty one, the main stack with a
            // PUSH transition.
            if (CITNavigationConstants.LEFT_SLIDE_CONTENT_SCREEN.equalsIgnoreCase(screenType)) {
                content = this.createFragment(screenName);
                content.setArguments(arguments);
                this.showSlideFragment(CITNavigationConstants.LEFT_SLIDE_PANEL, screenName, content, arguments, null, false);
            } else if (CITNavigationConstants.RIGHT_SLIDE_CONTENT_SCREEN.equalsIgnoreCase(screenType)) {
                content = this.createFragment(screenName);
                content.setArguments(arguments);
                this.showSlideFragment(CITNavigationConstants.RIGHT_SLIDE_PANEL, screenName, content, arguments, null, false);
            } else if (CITNavigationConstants.TAB_CONTENT_SCREEN.equalsIgnoreCase(screenType)) {
                Fragment tabContent = this.createFragment(screenName);
                tabContent.setArguments(arguments);
                this.showTabFragment(screenName, tabContent, null, null, false, false, "");
            } else {
                content = this.createFragment(screenName);
                content.setArguments(arguments);
                this.showFragment(screenName, content, null, null, false, false, CITNavigationConstants.PUSH);
            }

        }
    }

    /**
     * The fragment must be non-null, because its own screen type and name are read to rebuild it
     * in place.
     */
    public final void reopenFragment(CITCoreFragment fragment) {
        this.restoreFragment(fragment, fragment.screenType, fragment.getScreenName());
    }

    /**
     * Builds and shows a CITDateTimePickerDialog. A current calendar is set up only when a locale
     * is given, so without one the passed date is not applied here and the dialog keeps its own
     * starting value.
     */
    public void showDateTimePicker(MelmeNixData control, Date date, Date minDate, Date maxDate, Integer hourInterval, Integer minuteInterval, boolean use24HourView, CITDateTimePickerDialog.PickerMode mode, Locale locale, CITDateTimePickerDialog.OnDateTimeSetListener listener) {
        CITDateTimePickerDialog dialog = new CITDateTimePickerDialog();
        dialog.use24HourView = use24HourView;
        dialog.mode = mode;
        dialog.locale = locale;
        if (locale != null) {
            dialog.currentCalendar = Calendar.getInstance(locale);
        }

        if (listener != null) {
            dialog.listener = listener;
        }

        // Both intervals must be given. The time picker gets them only when both are positive, but
        // the step fields are stored either way. Example: hourInterval 1 and minuteInterval 15
        // give minuteStep 15 and hourStep 1.
        if (hourInterval != null && minuteInterval != null) {
            int hour = hourInterval;
            int minute = minuteInterval;
            TimePickerDialog timePicker = dialog.timePickerDialog;
            if (timePicker != null && hour > 0 && minute > 0) {
                timePicker.setTimeInterval(hour, minute);
            }

            dialog.minuteStep = minute;
            dialog.hourStep = hour;
        }

        try {
            Calendar calendar;
            // The minimum and maximum years are read in the dialog's locale, or in the device
            // default when none was given.
            if (minDate != null) {
                if (dialog.locale == null) {
                    calendar = Calendar.getInstance(Locale.getDefault());
                } else {
                    calendar = Calendar.getInstance(dialog.locale);
                }

                calendar.setTime(minDate);
                dialog.minDate = minDate;
                dialog.minYear = calendar.get(Calendar.YEAR);
            }

            if (maxDate != null) {
                if (dialog.locale == null) {
                    calendar = Calendar.getInstance(Locale.getDefault());
                } else {
                    calendar = Calendar.getInstance(dialog.locale);
                }

                calendar.setTime(maxDate);
                dialog.maxDate = maxDate;
                dialog.maxYear = calendar.get(Calendar.YEAR);
            }

            // A missing date means the current time.
            if (date == null) {
                date = new Date();
            }

            if (dialog.currentCalendar != null) {
                dialog.currentCalendar.setTime(date);
            }

            dialog.show(this.getSupportFragmentManager(), "TIMEPICKER_TAG");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Always returns the main content fragment even when a slide panel is open; getActiveFragment
     * is the one that accounts for open panels.
     */
    @Override
    public final Fragment getCurrentFragment() {
        return this.contentFragment;
    }

    /**
     * Hides the keyboard and passes every result to permissionUtils before routing by request
     * code. Code 100 goes to the activity result handler, 204 to the active fragment's barcode
     * handling, and 214 puts a returned result string into a control. Exceptions in the routing
     * are logged with their message.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        AppHelper.hideKeyboard(this, this.getCurrentFocus());
        if (this.permissionUtils != null) {
            this.permissionUtils.onActivityResult(requestCode, resultCode, data);
        }

        try {
            if (requestCode == 100) {
                if (this.activityResultHandler != null) {
                    this.activityResultHandler.onMediaResult(requestCode, resultCode, data, null);
                }
            } else if (requestCode == 204) {
                this.getActiveFragment().handleBarcodeResult(resultCode, data);
            } else if (requestCode == 214) {
                // For code 214 the result must be OK and carry a non-empty "result", and "req_id"
                // must name a control on the active fragment whose data implements
                // ControlInterface; otherwise nothing changes.
                if (data != null && resultCode == Activity.RESULT_OK) {
                    String result = data.getExtras().getString("result", null);
                    Logger.debug("#QRCODE Generator#", "File " + result);
                    if (!TextUtils.isEmpty(result)) {
                        String requestId = data.getExtras().getString("req_id", null);
                        if (!TextUtils.isEmpty(requestId)) {
                            MelmeNixData control = this.getActiveFragment().getControlByName(requestId);
                            if (control != null && control.data != null && control.data instanceof ControlInterface) {
                                ((ControlInterface) control.data).setData(result);
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            Logger.log("CITCoreActivity#onActivityResult", e.getMessage());
        }
    }

    @Override
    public final void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
    }

    @Override
    public final void onResume() {
        super.onResume();
    }

    /**
     * When audio is in use and the active fragment has a data helper, a track that is playing is
     * paused, its state saved, and the listener sent a track_pause event. The shared
     * AudioPlayerManager.instance is created for the page's activity if missing.
     */
    @Override
    public final void onPause() {
        super.onPause();
        if (this.audioManager != null && this.getActiveFragment() != null) {
            CITGeneratorFragment fragment = this.getActiveFragment();
            if (fragment.getDataHelper() != null) {
                LocalWsConstants page = fragment.getDataHelper();
                try {
                    CITCoreActivity pageActivity = page.activity;
                    if (AudioPlayerManager.instance == null) {
                        AudioPlayerManager.instance = new AudioPlayerManager(pageActivity);
                    }

                    // The page activity is pointed at the shared instance so it and this activity
                    // act on the same player.
                    pageActivity.audioManager = AudioPlayerManager.instance;
                    AudioPlayerManager player = pageActivity.audioManager;
                    MediaPlayer mediaPlayer = player.mediaPlayer;
                    if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                        player.mediaPlayer.pause();
                        player.saveState();
                        ArrayList trackEvent = player.buildEventParams("track_pause", 0, "", -1);
                        if (player.listener != null) {
                            player.listener.onTrackEvent("track_pause", player, false, 0, trackEvent);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
    }

    @Override
    public final void onStop() {
        super.onStop();
    }

    /**
     * Push taps that reach an activity that is already running arrive here rather than in
     * onCreate, so they go through the same push handling.
     */
    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        this.handlePushIntent(intent);
    }

    /**
     * With a panel open, the side fragment's canGoBack runs and then the default back action; if
     * neither side holds a CITCoreFragment nothing happens. With no panel open, default back runs
     * only when an active fragment exists and its canGoBack returns false, so true means the
     * fragment handled the press.
     */
    @Override
    public final void onBackPressed() {
        if (this.slidingMenu != null && this.slidingMenu.isMenuShowing()) {
            if (CITCoreFragment.class.isInstance(this.leftFragment)) {
                ((CITCoreFragment) this.leftFragment).canGoBack();
                super.onBackPressed();
            } else if (CITCoreFragment.class.isInstance(this.rightFragment)) {
                ((CITCoreFragment) this.rightFragment).canGoBack();
                super.onBackPressed();
            }
        } else if (this.slidingMenu != null && this.slidingMenu.isSecondaryMenuShowing()) {
            if (CITCoreFragment.class.isInstance(this.rightFragment)) {
                ((CITCoreFragment) this.rightFragment).canGoBack();
                super.onBackPressed();
            } else if (CITCoreFragment.class.isInstance(this.leftFragment)) {
                ((CITCoreFragment) this.leftFragment).canGoBack();
                super.onBackPressed();
            }
        } else if (this.getActiveFragment() != null && !this.getActiveFragment().canGoBack()) {
            if ("imageview_detailview".equalsIgnoreCase(this.getActiveFragment().getScreenName())) {
                if (this.getActiveFragment() != null) {
                    Objects.requireNonNull(this.getActiveFragment());
                }
            }

            super.onBackPressed();
        }

    }

    /**
     * The permanent object is always replaced by a fresh read from preferences, with an empty
     * object when no session is stored, while the temporary object is created only when missing so
     * its values survive reloads.
     */
    public static void loadConfig(Context context) {
        permanentConfig = AppPreferences.getInstance(context).getPermanentSession(new JSONObject());
        if (temporaryConfig == null) {
            temporaryConfig = new JSONObject();
        }

    }

    /**
     * Keys are matched ignoring case. isgpson reports live GPS state as "1" or "0", the location,
     * token and version keys read AppPreferences, the language keys read APP_LANGUAGE_NEW, and any
     * other key is looked up in permanent config first and then temporary. Example: a key set to
     * "7" permanently and to "5" temporarily returns "7"; an unknown key returns "". Any exception
     * also gives "".
     */
    public static String getConfigValue(Context context, String key) {
        try {
            if ("isgpson".equalsIgnoreCase(key)) {
                // With the fine-location permission the LocationManager is asked whether the GPS
                // provider is on; without it the secure location-mode setting is read, and only
                // sensors-only or high-accuracy mode counts as on.
                int permission = context.checkCallingOrSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION);
                boolean gpsOn = false;
                if (permission == PackageManager.PERMISSION_GRANTED) {
                    gpsOn = ((LocationManager) context.getSystemService(Context.LOCATION_SERVICE)).isProviderEnabled(LocationManager.GPS_PROVIDER);
                } else {
                    try {
                        int locationMode = Settings.Secure.getInt(context.getContentResolver(), Settings.Secure.LOCATION_MODE);
                        if (locationMode == Settings.Secure.LOCATION_MODE_SENSORS_ONLY || locationMode == Settings.Secure.LOCATION_MODE_HIGH_ACCURACY) {
                            gpsOn = true;
                        }
                    } catch (Settings.SettingNotFoundException e) {
                        e.printStackTrace();
                    }
                }

                return gpsOn ? "1" : "0";
            } else if ("current_location_latitude".equalsIgnoreCase(key)) {
                return AppPreferences.getInstance(context).getString("current_location_latitude");
            } else if ("current_location_longitude".equalsIgnoreCase(key)) {
                return AppPreferences.getInstance(context).getString("current_location_longitude");
            } else if ("DEVICE_TOKEN".equalsIgnoreCase(key)) {
                return AppPreferences.getInstance(context).getString("DEVICE_TOKEN");
            } else if ("app_version".equalsIgnoreCase(key)) {
                return AppPreferences.getInstance(context).getString("app_version");
            } else if ("app_version_code".equalsIgnoreCase(key)) {
                return AppPreferences.getInstance(context).getString("app_version_code");
            } else if (!"cit_current_language_key".equalsIgnoreCase(key) && !"APP_LANGUAGE".equalsIgnoreCase(key) && !"APP_LANGUAGE_NEW".equalsIgnoreCase(key)) {
                // Loads lazily so the method also works before any activity's onCreate has run.
                if (temporaryConfig == null || permanentConfig == null) {
                    loadConfig(context);
                }

                if (permanentConfig.has(key)) {
                    String configItem = permanentConfig.optString(key);
                    Logger.log("GetPermanently:::" + key, key + " = " + configItem);
                    return configItem;
                } else if (temporaryConfig.has(key)) {
                    String configItem = temporaryConfig.optString(key);
                    Logger.log("GetTemporarily:::" + key, key + " = " + configItem);
                    return configItem;
                } else {
                    return "";
                }
            } else {
                // The default for the language lookup is the static language trimmed and
                // upper-cased, or "EN" when it is empty. Example: currentLanguage " fr " gives
                // "FR" when no language is stored yet.
                String defaultLanguage;
                if (TextUtils.isEmpty(currentLanguage)) {
                    defaultLanguage = "EN";
                } else {
                    defaultLanguage = currentLanguage.trim().toUpperCase(Locale.US);
                }

                return PreferenceManager.getDefaultSharedPreferences(context).getString("APP_LANGUAGE_NEW", defaultLanguage);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }

    }

    /**
     * Location and token keys go to AppPreferences and the language keys update both language
     * preferences and the static language, whatever the temporary flag says. Other keys go into
     * the temporary or permanent JSON object, and an empty or null value removes the key instead
     * of storing it. Exceptions are printed and not passed on.
     */
    public static void setConfigValue(Context context, String key, String value, boolean temporary) {
        try {
            if ("current_location_latitude".equalsIgnoreCase(key)) {
                AppPreferences.getInstance(context).putString("current_location_latitude", value);
                return;
            }

            if ("current_location_longitude".equalsIgnoreCase(key)) {
                AppPreferences.getInstance(context).putString("current_location_longitude", value);
                return;
            }

            if ("DEVICE_TOKEN".equalsIgnoreCase(key)) {
                AppPreferences.getInstance(context).putString("DEVICE_TOKEN", value);
                return;
            }

            if ("cit_current_language_key".equalsIgnoreCase(key) || "APP_LANGUAGE".equalsIgnoreCase(key) || "APP_LANGUAGE_NEW".equalsIgnoreCase(key)) {
                PreferenceStore.put(context, "APP_LANGUAGE_NEW", value);
                PreferenceStore.put(context, "APP_LANGUAGE", value);
                currentLanguage = value;
                return;
            }

            if (temporaryConfig == null || permanentConfig == null) {
                loadConfig(context);
            }

            // Temporary values are never saved, while each permanent change writes the whole
            // permanent object back under PERMANENT_SESSION; apply writes to disk in the
            // background.
            if (temporary) {
                if (!TextUtils.isEmpty(value)) {
                    temporaryConfig.put(key, value);
                } else {
                    temporaryConfig.remove(key);
                }
            } else {
                if (!TextUtils.isEmpty(value)) {
                    permanentConfig.put(key, value);
                } else {
                    permanentConfig.remove(key);
                }

                AppPreferences preferences = AppPreferences.getInstance(context);
                JSONObject session = permanentConfig;

                try {
                    preferences.editor.putString("PERMANENT_SESSION", session.toString());
                    preferences.editor.apply();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Passes the permission result on to permissionUtils after the default handling.
     */
    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (this.permissionUtils != null) {
            this.permissionUtils.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }

    }

    /**
     * Builds and posts one notification. Icons are found by resource name, so a missing drawable
     * falls through a chain of names rather than failing the build. Any exception is printed and
     * logged.
     */
    public static void showNotification(Context context, String title, String message, String ticker, String subText, PendingIntent pendingIntent) {
        try {
            int sdkInt = Build.VERSION.SDK_INT;
            String largeIconName;
            // Android Lollipop and later look for the "_l" icon variants first.
            if (sdkInt >= Build.VERSION_CODES.LOLLIPOP) {
                largeIconName = "push_ic_launcher_large_l";
            } else {
                largeIconName = "push_ic_launcher_large";
            }

            String smallIconName;
            if (sdkInt >= Build.VERSION_CODES.LOLLIPOP) {
                smallIconName = "push_ic_launcher_small_l";
            } else {
                smallIconName = "push_ic_launcher_small";
            }

            int largeIcon;
            if (!TextUtils.isEmpty(largeIconName)) {
                largeIcon = context.getResources().getIdentifier(largeIconName, "drawable", context.getPackageName());
                // When the Lollipop large icon is missing, the plain large icon name is tried
                // before the launcher-icon fallback below.
                if (largeIcon == 0) {
                    largeIcon = context.getResources().getIdentifier("push_ic_launcher_large", "drawable", context.getPackageName());
                }
            } else {
                largeIcon = 0;
            }

            int smallIcon;
            if (!TextUtils.isEmpty(smallIconName)) {
                smallIcon = context.getResources().getIdentifier(smallIconName, "drawable", context.getPackageName());
            } else {
                smallIcon = 0;
            }

            // Fall back to the launcher icon when no push icon is bundled.
            if (largeIcon == 0) {
                largeIcon = context.getResources().getIdentifier("ic_launcher", "mipmap", context.getPackageName());
                if (largeIcon == 0) {
                    largeIcon = context.getResources().getIdentifier("ic_launcher", "drawable", context.getPackageName());
                }
            }

            Bitmap largeBitmap = BitmapFactory.decodeResource(context.getResources(), largeIcon);
            NotificationCompat.Builder builder;
            if (sdkInt >= Build.VERSION_CODES.O) {
                builder = new NotificationCompat.Builder(context, channelId);
            } else {
                builder = new NotificationCompat.Builder(context, (String) null);
            }

            if (sdkInt >= Build.VERSION_CODES.LOLLIPOP) {
                // A non-zero push_ic_launcher_color tints the notification; without it the same
                // content is set with no color. A missing small icon falls back to the large icon
                // id.
                int color = ResourceHelper.getColorFromNameOrDefault(context, "push_ic_launcher_color", 0);
                if (color != 0) {
                    builder.setSmallIcon(smallIcon == 0 ? largeIcon : smallIcon);
                    builder.setTicker(ticker);
                    builder.setContentText(message);
                    builder.setColor(color);
                    NotificationCompat.BigTextStyle style = new NotificationCompat.BigTextStyle();
                    style.bigText(message);
                    builder.setStyle(style);
                    builder.setContentTitle(title);
                    builder.setSubText(subText);
                    builder.setShowWhen(true);
                    builder.setLargeIcon(largeBitmap);
                    builder.setContentIntent(pendingIntent);
                } else {
                    builder.setSmallIcon(smallIcon == 0 ? largeIcon : smallIcon);
                    builder.setTicker(ticker);
                    builder.setContentText(message);
                    builder.setContentTitle(title);
                    builder.setSubText(subText);
                    NotificationCompat.BigTextStyle style = new NotificationCompat.BigTextStyle();
                    style.bigText(message);
                    builder.setStyle(style);
                    builder.setShowWhen(true);
                    builder.setLargeIcon(largeBitmap);
                    builder.setContentIntent(pendingIntent);
                }
            } else {
                // Before Lollipop the large icon id also serves as the small icon.
                builder.setSmallIcon(largeIcon);
                builder.setTicker(ticker);
                builder.setContentText(message);
                builder.setContentTitle(title);
                builder.setSubText(subText);
                NotificationCompat.BigTextStyle style = new NotificationCompat.BigTextStyle();
                style.bigText(message);
                builder.setStyle(style);
                builder.setShowWhen(true);
                builder.setLargeIcon(largeBitmap);
                builder.setContentIntent(pendingIntent);
            }

            Notification notification = builder.build();
            // Sound, vibration and lights are turned on as default flags on the built
            // notification.
            notification.defaults = Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE | Notification.DEFAULT_LIGHTS;
            builder.setPriority(NotificationCompat.PRIORITY_LOW);
            notification.number = 1;
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            if (notificationManager != null) {
                if (sdkInt >= Build.VERSION_CODES.N) {
                    builder.setGroup(channelName);
                    builder.setGroupSummary(false);
                }

                // On Android O and later the channel is created before notify; calling this again
                // with an existing channel id does not make a second channel.
                if (sdkInt >= Build.VERSION_CODES.O) {
                    NotificationChannel channel = new NotificationChannel(channelId, "NOTIFICATION_CHANNEL_NAME", NotificationManager.IMPORTANCE_HIGH);
                    builder.setChannelId(channelId);
                    notificationManager.createNotificationChannel(channel);
                }

                // The fixed id 1 means each new notification replaces the one before it instead of
                // stacking.
                notificationManager.notify(1, notification);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger.log("pingNotification", "Notification Error");
        }

    }

    /**
     * Sends a request for a fragment's control and hands the reply to a ServiceResponseListener
     * with the control, actions and URL. It does nothing when the fragment or its data helper is
     * null. Shared WsSettings supply encryption, checksum and token settings just as in
     * executePostRequest, and showAndExecute runs the request.
     */
    public final void executeWebService(CITCoreFragment fragment, MelmeNixData control, String requestTag, String url, LinkedHashMap params, ArrayList actions) {
        if (fragment != null && fragment.getDataHelper() != null) {
            LocalWsConstants dataHelper = fragment.getDataHelper();
            // The builder's context is the core activity reached through the data helper's
            // fragment, not necessarily this activity.
            HttpUrlApi.Builder builder = new HttpUrlApi.Builder(dataHelper.fragment.coreActivity);
            builder.setUrl(url);
            ApiBase api = builder.api;
            api.method = 0;
            api.requestCode = requestTag;
            ApiBase.debug = Logger.debugMode;
            api.contentType = 8;
            api.dialog = null;
            AbstractMap existingParams = api.params;
            if (existingParams == null) {
                api.params = params;
            } else {
                existingParams.putAll(params);
            }

            api.cancelable = false;
            api.useOkHttp = true;
            api.wrapped = true;
            // The dialog was cleared just above, so this check always sets dialog type 1 here.
            if (api.dialog != null) {
                api.dialogType = 4;
            } else {
                api.dialogType = 1;
            }

            api.message = "Please Wait...";
            api.listener = new ServiceResponseListener(dataHelper, control, actions, url);
            // Take the response class from the listener's generic interface.
            try {
                // getGenericInterfaces sees only interfaces that ServiceResponseListener declares
                // itself. Example: if it implements ApiBase.ResponseListener of some Foo,
                // responseClass becomes Foo; if no such interface is found, responseClass stays as
                // the builder set it.
                Type[] genericInterfaces = ServiceResponseListener.class.getGenericInterfaces();
                if (genericInterfaces != null && genericInterfaces.length > 0) {
                    for (int index = 0; index < genericInterfaces.length; index++) {
                        Type type = genericInterfaces[index];
                        if (type instanceof ParameterizedType) {
                            ParameterizedType parameterizedType = (ParameterizedType) type;
                            if (parameterizedType != null && parameterizedType.getRawType() == ApiBase.ResponseListener.class
                                    && parameterizedType.getActualTypeArguments() != null
                                    && parameterizedType.getActualTypeArguments().length > 0) {
                                api.responseClass = (Class) parameterizedType.getActualTypeArguments()[0];
                                break;
                            }
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            BaseApplication application = dataHelper.activity.getBaseApplication();
            if (application.wsSettings == null) {
                (application.wsSettings = new WsSettings()).load();
            }

            WsSettings settings = application.wsSettings;
            if (TextUtils.isEmpty(settings.encryptionKey)) {
                settings.encryptionKey = "";
            }

            builder.setEncryptionKey(settings.encryptionEnabled, settings.encryptionKey);
            if (api.config == null) {
                api.config = new RequestConfig();
            }

            api.config.checksumEnabled = settings.checksumEnabled;
            api.config.checksumKey = "ws_checksum";
            if (settings.tokenEnabled) {
                StringBuilder tokenUrl = new StringBuilder().append(dataHelper.activity.getBaseApplication().baseUrl);
                if (TextUtils.isEmpty(settings.tokenPath)) {
                    settings.tokenPath = "create_token/?ws_preview_type=android";
                }

                builder.setWsToken(settings.tokenEnabled, tokenUrl.append(settings.tokenPath).toString());
            }

            builder.build().showAndExecute();
        }
    }

    /**
     * Switches the app language and rebuilds the visible screen. configCache is cleared first. A
     * non-empty language that differs from the stored one, ignoring case, updates the static
     * language, the default Locale, the resources' configuration and the stored value; a null or
     * empty language is only stored.
     */
    public final void changeLanguage(String lang) {
        // The screen name is read before the try block, so it needs a visible fragment to be
        // present.
        String screenName = this.getVisibleFragment().getScreenName();

        try {
            configCache.clear();
            if (!CITActivity.isNullOrEmpty(lang)) {
                String storedLanguage = getConfigValue(this, "cit_current_language_key");
                // Example: stored "EN" and lang "en" match, so the locale is left alone and only
                // the preference write and the screen rebuild run.
                if (storedLanguage == null || !storedLanguage.equalsIgnoreCase(lang.toLowerCase())) {
                    languageChanged = true;
                    currentLanguage = lang.toLowerCase();
                    Locale locale = new Locale(lang.toLowerCase());
                    Locale.setDefault(locale);
                    Resources resources = this.getResources();
                    Configuration configuration = resources.getConfiguration();
                    configuration.locale = locale;
                    resources.updateConfiguration(configuration, resources.getDisplayMetrics());
                    // setConfigValue sets the static language to lang as passed, so for lang "FR"
                    // it ends as "FR" even though it was lower-cased a few lines above.
                    setConfigValue(this, "cit_current_language_key", lang, false);
                }

                PreferenceStore.put(this, "APP_LANGUAGE_NEW", currentLanguage);
                CITCoreFragment visibleFragment = this.getVisibleFragment();
                String screenType = "";
                if (visibleFragment != null) {
                    screenType = visibleFragment.screenType;
                }

                this.restoreFragment(visibleFragment, screenType, screenName);
                // When the visible screen is a slide panel, the main content fragment is also
                // rebuilt so the screen behind the panel shows the new language too.
                if (CITNavigationConstants.LEFT_SLIDE_CONTENT_SCREEN.equalsIgnoreCase(screenType) || CITNavigationConstants.RIGHT_SLIDE_CONTENT_SCREEN.equalsIgnoreCase(screenType)) {
                    CITCoreFragment content = (CITCoreFragment) this.contentFragment;
                    if (content != null) {
                        this.reopenFragment(content);
                    }
                }
            } else {
                setConfigValue(this, "cit_current_language_key", lang, false);
            }

        } catch (Exception e) {
            Logger.log("CITCoreActivity#changeLanguage", e.getMessage());
        }
    }

    /**
     * The orientation is requested before super.onCreate. Passing ad_orientation=false forces
     * landscape, while a missing extra leaves orientation alone. Config is then loaded, and the
     * package version name and code are saved as strings so getConfigValue can return them.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (!this.getIntent().getBooleanExtra("ad_orientation", true)) {
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }

        super.onCreate(savedInstanceState);
        if (this.getSupportActionBar() != null) {
            this.getSupportActionBar().hide();
        }

        loadConfig(this);
        this.baseApplication = (BaseApplication) this.getApplicationContext();

        try {
            PackageInfo packageInfo = this.getPackageManager().getPackageInfo(this.getPackageName(), 0);
            String versionName = packageInfo.versionName;
            int versionCode = packageInfo.versionCode;
            AppPreferences.getInstance(this).putString("app_version", versionName);
            AppPreferences.getInstance(this).putString("app_version_code", "" + versionCode);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

    }

    /**
     * Stops audio playback through the audio manager when one was set.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (this.audioManager != null) {
            this.audioManager.stopPlayback();
        }

    }

    public class GCMHandler extends BroadcastReceiver {
        @Override
        public final void onReceive(Context context, Intent intent) {
            try {
                intent.getExtras();
                intent.getAction();
                throw null;
            } catch (Exception e) {
                Logger.log("CITCoreActivityGCMHandler#onReceive", e.getMessage());
            }
        }
    }

    /**
     * Reads the no-internet text from resources, so it follows the resources' current locale.
     */
    public final String getNoInternetMessage() {
        return this.getResources().getString(R.string.str_cit_no_internet_connection);
    }

    /**
     * Empty hook that subclasses can override.
     */
    public void onSetupComplete() {
    }

    /**
     * Declared final, so subclasses cannot change how assets or the layout inflater are obtained.
     */
    @Override
    public final AssetManager getAppAssets() {
        return super.getAppAssets();
    }

    @Override
    public final LayoutInflater getAppLayoutInflater() {
        return super.getAppLayoutInflater();
    }

    /**
     * Evaluates an expression with ExpressionParser, looking up every key live through
     * getConfigValue; configCache is not read here. The result is cast to String, so an evaluation
     * that returns some other type throws ClassCastException.
     */
    public static String getCachedConfigValue(final Context context, final String expression) {
        return (String) ExpressionParser.evaluate(context, expression, new ExpressionParser.ValueResolver() {
            @Override
            public final Object resolve(String expressionKey) {
                return CITCoreActivity.getConfigValue(context, expressionKey);
            }
        });
    }

    /**
     * Works much like handlePushIntent but for broadcasts: it reads code, id and display text from
     * the extras, cancels all of the app's notifications, and then shows a View/Cancel dialog when
     * there is display text or otherwise sends the push data straight to the active fragment. With
     * no active fragment the broadcast is ignored.
     */
    private class NotificationActionReceiver extends BroadcastReceiver {
        private NotificationActionReceiver() {
        }

        @Override
        public final void onReceive(Context context, Intent intent) {
            String cancelText = "Cancel";
            String viewText = "View";
            String gcmAction = String.format(GCMUtils.NOTIFICATION_RECEIVER, CITCoreActivity.this.getPackageName());
            String action = intent.getAction();
            Bundle extras = intent.getExtras();
            String message = "";
            String code;
            String id;
            if (extras != null) {
                CITCoreActivity.this.launchedFromNotification = false;
                code = extras.containsKey("code") ? extras.getString("code") : "";
                id = extras.containsKey("id") ? extras.getString("id") : "";
                // Display text is taken only for the app's push action and only when a non-empty
                // "message" extra is present.
                if (action.equalsIgnoreCase(gcmAction) && extras.containsKey("message")
                        && !CITActivity.isNullOrEmpty(extras.getString("message"))) {
                    message = extras.getString("msg_text_display");
                }
            } else {
                code = "";
                id = "";
            }

            // Button texts fall back to the defaults when no localized string exists.
            try {
                String localizedView = ResourceHelper.resolveString(CITCoreActivity.this, "cit_gcm_alert_view_button");
                // resolveString gives back the key itself when no string exists, so matching the
                // key means the English default is kept.
                if (!"cit_gcm_alert_view_button".equalsIgnoreCase(localizedView)) {
                    viewText = localizedView;
                }

                String localizedCancel = ResourceHelper.resolveString(CITCoreActivity.this, "cit_gcm_alert_cancel_button");
                if (!"cit_gcm_alert_cancel_button".equalsIgnoreCase(localizedCancel)) {
                    cancelText = localizedCancel;
                }
            } catch (Exception e) {
                Logger.log("CITCoreActivity", e.getMessage());
            }

            CITCoreActivity activity = CITCoreActivity.this;
            if (activity.getActiveFragment() != null) {
                CITCoreFragment fragment = activity.getActiveFragment();
                boolean launched = activity.launchedFromNotification;
                ((NotificationManager) fragment.getActivity().getSystemService(Context.NOTIFICATION_SERVICE)).cancelAll();
                // Display text leads to a dialog whose PushAlertListener handles the button press;
                // without it the fragment gets result -1 with the View label as if View had been
                // pressed.
                if (!CITActivity.isNullOrEmpty(message)) {
                    AlertDialogBuilder dialog = new AlertDialogBuilder(fragment.coreActivity);
                    dialog.iconResId = 0;
                    dialog.positiveText = viewText;
                    dialog.negativeText = cancelText;
                    dialog.message = message;
                    dialog.clickListener = new PushAlertListener(fragment, code, id, launched, intent, message);
                    dialog.show();
                } else {
                    fragment.handlePushNotificationResult(-1, viewText, code, id, launched, intent, message);
                }
            }
        }
    }
}
