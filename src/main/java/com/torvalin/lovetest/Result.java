/*
 * Drives the quiz result screen. It reads the score, the two names and the quiz type from session
 * values, plays an intro animation and click sounds, and records the result through a local API
 * call. Taps and control events lead to other quizzes, rating and feedback panels, share sheets,
 * replaying the quiz or a paywall overlay inflated from a ViewStub. A local broadcast receiver,
 * registered in onResume and removed in onPause, opens the paywall or applies a premium flag. The
 * fields paywallShowing, appOpenAdReady, soundPool and the tracked handler list are shared across
 * these paths, and onDestroyView releases the sounds and cancels pending handler work.
 */
package com.torvalin.lovetest;

import app.common.UiConstants;
import app.common.UiConstants.ParamSource;
import app.common.UiConstants.ViewProperty;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Paint;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.MainThreadTaskRunner;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.AppOpenAdStep;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager.widget.ViewPager;

import app.greeting.ClearRatingAnimationRunnable;
import app.greeting.ImagePagerAdapter;
import app.greeting.RatingCompleteAltRunnable;
import app.greeting.RatingCompleteRunnable;
import app.greeting.ResultIntro;

import app.melmenix.MelmeNixData;

import com.airbnb.lottie.LottieAnimationView;
import com.amplitude.api.Amplitude;
import com.amplitude.api.Identify;
import com.teldavo.citapp.BaseFragment;
import com.teldavo.citapp.CITScreen;
import com.teldavo.screennavigation.CITCoreActivity;

import com.teldavo.gesture.CITGesture;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Timer;

import tasks.BackgroundTask;

import org.json.JSONException;
import org.json.JSONObject;

public class Result extends BaseFragment {
    /**
     * Created in onScreenLoad and released and set to null in onDestroyView, so each play call in
     * this class first checks for null.
     */
    public SoundPool soundPool;
    /**
     * Sample IDs returned by SoundPool.load in onScreenLoad. Loading is asynchronous, so a play
     * issued before a sample has finished loading may produce no sound. clickSoundId is the one
     * played by the tap handlers here.
     */
    public int clickSoundId, resultSoundId, heartbeatSoundId, sfxSoundId, countdownSoundId, spareSoundId;
    public int countdownStreamId, heartbeatStreamId;
    /**
     * Slide-in animations are rebuilt before each use because their start offset is the root
     * view's height at that moment.
     */
    public TranslateAnimation lockSlideAnimation;
    public TranslateAnimation ratingSlideAnimation;
    /**
     * Set by both onAttach overloads. It is used for resources, toasts, sound loading, shared
     * preferences and the local broadcast manager, so it must be set before onScreenLoad and
     * onResume run.
     */
    public Context hostContext;
    /**
     * Parsed from the session "marks" value. If parsing fails, for example on an empty string, the
     * field keeps its previous value, which starts at 0.
     */
    public int score;
    /**
     * popupAnimation is hidden and paused whenever the sticker popup is dismissed. Each of those
     * places checks it for null first.
     */
    public LottieAnimationView lottieAnimation, popupAnimation;
    public View rootView;
    /**
     * Every Handler from createTrackedHandler is added here so that onDestroyView can remove its
     * pending callbacks before the views go away.
     */
    public final ArrayList<Handler> handlers = new ArrayList<>();
    /**
     * 1 while the paywall overlay is showing, 0 otherwise. canGoBack reads it so a back press
     * closes the paywall instead of leaving the screen.
     */
    public int paywallShowing = 0;
    /**
     * categoryKey is the session category with "_2" appended and is sent to the local insert call.
     * paywallSource names the origin of a paywall opening for analytics.
     */
    public String shareText, categoryKey, paywallSource, categoryPrefix;
    /**
     * Boxed flag cleared just before navigating to another screen from here. On the following
     * onResume a false value is only turned back to true, while a true value (with an app-open ad
     * loaded) lets the ad path run.
     */
    public Boolean appOpenAdReady = false;
    /**
     * Both are set the first time showPaywall inflates the ViewStub and are reused every later
     * time the paywall is shown.
     */
    public ViewPager paywallPager;
    public View paywallView;

    /**
     * Intercepts back only for the screen id "MAIN_VIEW_result", compared without regard to case.
     * Any other id is left to default handling.
     */
    @Override
    public boolean shouldInterceptBack(String screenID) {
        if ("MAIN_VIEW_result".equalsIgnoreCase(screenID)) {
            return true;
        }
        return false;
    }

    @Override
    public void onConnectionRestored() {
    }

    /**
     * Always reports the back press as handled. It closes the innermost overlay first: the paywall
     * if paywallShowing is 1, otherwise the sticker or rating popup if "missedcallpopup" is "1".
     * Only when neither is open does it update the ad state and leave the screen.
     */
    @Override
    public boolean canGoBack() {
        if (paywallShowing == 1) {
            paywallShowing = 0;
            if (paywallView != null)
                paywallView.setVisibility(View.GONE);
        } else if (getStringValue(ParamSource.SESSION, "missedcallpopup").equalsIgnoreCase("1")) {
            // The sticker's running animation is cleared before hiding it. Otherwise a view with
            // an active animation can keep drawing until the animation ends.
            rootView.findViewById(R.id.Sticker).clearAnimation();
            updateControlValue(R.id.RATING, ViewProperty.HIDDEN, "1");
            updateControlValue(R.id.Sticker, ViewProperty.HIDDEN, "1");
            updateControlValue(R.id.IMAGE_VIEW25, ViewProperty.HIDDEN, "1");
            updateControlValue(R.id.IMAGE_VIEW21, ViewProperty.HIDDEN, "1");
            updateControlValue(R.id.IMAGE_VIEW31, ViewProperty.HIDDEN, "1");
            CITCoreActivity.setConfigValue(coreActivity, "missedcallpopup", "0", true);
            if (popupAnimation != null) {
                popupAnimation.setVisibility(View.GONE);
                popupAnimation.pauseAnimation();
            }

        } else {
            // Runs before navigateBack so the interstitial decision is made on this screen's way
            // out.
            updateAdState();
            navigateBack("");
        }
        return true;

    }

    @Override
    public void refreshLayoutState() {
        super.refreshLayoutState();
    }

    @Override
    public void onScreenLoad() {
        // The base class runs first so that session values and controls are available to the
        // lookups below.
        super.onScreenLoad();

        // Reset on every load so that the prefix from an earlier quiz type does not carry over.
        // "Quiz" keeps it empty, "Compatibility" and "Friendship" set their own prefix.
        this.categoryPrefix = "";
        // The three quiz-type checks are independent and case-insensitive. Any other value leaves
        // the title and images as the layout defines them.
        if (getStringValue(ParamSource.SESSION, "quiz_type").equalsIgnoreCase("Quiz")) {
            updateControlValue(R.id.LABEL_Quiz_Name, ViewProperty.VALUE, hostContext.getResources().getString(R.string.love_quiz));
        }
        if (getStringValue(ParamSource.SESSION, "quiz_type").equalsIgnoreCase("Compatibility")) {
            updateControlValue(R.id.LABEL_Quiz_Name, ViewProperty.VALUE, hostContext.getResources().getString(R.string.compatibility_meter));
            updateControlValue(R.id.IMAGE_VIEW15, ViewProperty.VALUE, "compatibility");
            this.categoryPrefix = "compatibility_";
        }
        if (getStringValue(ParamSource.SESSION, "quiz_type").equalsIgnoreCase("Friendship")) {
            updateControlValue(R.id.LABEL_Quiz_Name, ViewProperty.VALUE, hostContext.getResources().getString(R.string.friendship_test));
            updateControlValue(R.id.IMAGE_VIEW14, ViewProperty.VALUE, "friendship_heart");
            this.categoryPrefix = "friendship_";
        }

        // Written on every result load: the user is no longer treated as new and "categoryad" is
        // switched on.
        CITCoreActivity.setConfigValue(coreActivity, "newuser", "0", true);
        CITCoreActivity.setConfigValue(coreActivity, "categoryad", "1", true);

        // Integer.parseInt throws NumberFormatException on empty or non-numeric text. That
        // exception is swallowed, so a bad "marks" value leaves score unchanged.
        try {
            this.score = Integer.parseInt(getStringValue(ParamSource.SESSION, "marks"));
        } catch (Exception e1) {
        }

        // API 21 and later build the pool with AudioAttributes. Older versions fall back to the
        // stream-type constructor. Both allow at most 5 sounds playing at once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            final AudioAttributes audioAttributes = new AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_GAME)
                    .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                    .build();

            soundPool = new SoundPool.Builder()
                    .setMaxStreams(5)
                    .setAudioAttributes(audioAttributes)
                    .build();

        } else {
            soundPool = new SoundPool(5, AudioManager.STREAM_MUSIC, 0);
        }
        // Priority 1 is passed as load's priority argument. Each call returns a sample ID that is
        // later passed to play.
        clickSoundId = soundPool.load(hostContext, R.raw.button_click, 1);
        resultSoundId = soundPool.load(hostContext, R.raw.result, 1);
        heartbeatSoundId = soundPool.load(hostContext, R.raw.sfx_heartbeat2, 1);
        countdownSoundId = soundPool.load(hostContext, R.raw.countdown, 1);


        try {
            this.score = Integer.parseInt(getStringValue(ParamSource.SESSION, "marks"));
        } catch (Exception e1) {
        }

        // These views are animated directly below, while the label text is set through
        // updateControlValue.
        ImageView ribbon = rootView.findViewById(R.id.imageViewRibbon);
        ImageView heartImage = rootView.findViewById(R.id.imageViewHeart);
        TextView yourNameLabel = rootView.findViewById(R.id.result_title7);
        TextView friendNameLabel = rootView.findViewById(R.id.result_title9);


        // Both labels show session text as it is stored. An empty name leaves the label blank but
        // still animated.
        updateControlValue(R.id.result_title7, ViewProperty.VALUE, getStringValue(ParamSource.SESSION, "yourname"));
        updateControlValue(R.id.result_title9, ViewProperty.VALUE, getStringValue(ParamSource.SESSION, "friendname"));

        // Reset scale to 0 and make visible
        ribbon.setScaleX(0f);
        ribbon.setScaleY(0f);
        ribbon.setVisibility(View.VISIBLE);
        yourNameLabel.setScaleX(0f);
        yourNameLabel.setScaleY(0f);
        yourNameLabel.setVisibility(View.VISIBLE);
        friendNameLabel.setScaleX(0f);
        friendNameLabel.setScaleY(0f);
        friendNameLabel.setVisibility(View.VISIBLE);

        heartImage.setAlpha(0f); // initially invisible
        // The heart starts fully transparent. Below, the ribbon scales from 0 to 1 over 500 ms and
        // its end action hands the labels, heart and ribbon to ResultIntro, so those views stay at
        // scale 0 or alpha 0 until the ribbon has finished.
        heartImage.setVisibility(View.VISIBLE);

        // Scale animation for ribbon
        ribbon.animate()
                .scaleX(1f)
                .scaleY(1f)
                .setDuration(500)
                .withEndAction(new ResultIntro(this, yourNameLabel,heartImage,ribbon,friendNameLabel))

                .start();

        ((View) getControlByName("IMAGE_VIEW21").data).setOnTouchListener(new CITGesture(this.coreActivity) {
            // Dismisses the sticker popup in the same way as canGoBack does, but leaves the rating
            // panel and IMAGE_VIEW25 as they are.
            @Override
            public void singleFingerTap(View view) {

                rootView.findViewById(R.id.Sticker).clearAnimation();
                updateControlValue(R.id.Sticker, ViewProperty.HIDDEN, "1");
                updateControlValue(R.id.IMAGE_VIEW21, ViewProperty.HIDDEN, "1");
                updateControlValue(R.id.IMAGE_VIEW31, ViewProperty.HIDDEN, "1");
                CITCoreActivity.setConfigValue(coreActivity, "missedcallpopup", "0", true);
                if (popupAnimation != null) {
                    popupAnimation.setVisibility(View.GONE);
                    popupAnimation.pauseAnimation();
                }
            }
        });

        ((View) getControlByName("IMAGE_VIEW_Compatibility").data).setOnTouchListener(new CITGesture(this.coreActivity) {
            @Override
            public void singleFingerTap(View view) {
                // Compatibility taps go through openQuiz, which also runs updateAdState, unlike
                // the love-quiz taps below.
                openQuiz(Result.this, "Compatibility");
            }
        });

        ((View) getControlByName("IMAGE_VIEW_LoveQuiz").data).setOnTouchListener(new CITGesture(this.coreActivity) {
            // Starts the love quiz without calling updateAdState, and passes false as the last
            // navigation argument where openQuiz passes true.
            @Override
            public void singleFingerTap(View view) {
                if (soundPool != null) {
                    soundPool.play(clickSoundId, 1, 1, 0, 0, 1);
                }
                CITCoreActivity.setConfigValue(coreActivity, "quiz_type", "Quiz", true);
                appOpenAdReady = false;
                navigateToScreenNoBundle("home_question", coreActivity.createFragment("home_question"), "push", true, false);

                //Amplitude
                Amplitude.getInstance().logEvent("Home - Quiz");

            }
        });

        ((View) getControlByName("LABEL_LoveQuiz").data).setOnTouchListener(new CITGesture(this.coreActivity) {
            // Same behaviour as the love-quiz image so that the label and the image act as one
            // target.
            @Override
            public void singleFingerTap(View view) {
                if (soundPool != null) {
                    soundPool.play(clickSoundId, 1, 1, 0, 0, 1);
                }
                CITCoreActivity.setConfigValue(coreActivity, "quiz_type", "Quiz", true);
                appOpenAdReady = false;
                navigateToScreenNoBundle("home_question", coreActivity.createFragment("home_question"), "push", true, false);

                //Amplitude
                Amplitude.getInstance().logEvent("Home - Quiz");

            }
        });

        ((View) getControlByName("LABEL_Compatibility").data).setOnTouchListener(new CITGesture(this.coreActivity) {
            @Override
            public void singleFingerTap(View view) {
                // Label twin of the compatibility image tap.
                openQuiz(Result.this, "Compatibility");
            }
        });

        ((View) getControlByName("IMAGE_VIEW_Friendship").data).setOnTouchListener(new CITGesture(this.coreActivity) {
            @Override
            public void singleFingerTap(View view) {
                // Friendship image and label both go through openQuiz with "Friendship".
                openQuiz(Result.this, "Friendship");
            }
        });

        ((View) getControlByName("LABEL_Friendship").data).setOnTouchListener(new CITGesture(this.coreActivity) {
            @Override
            public void singleFingerTap(View view) {
                openQuiz(Result.this, "Friendship");
            }
        });

        ((View) getControlByName("IMAGE_VIEW34").data).setOnTouchListener(new CITGesture(this.coreActivity) {
            @Override
            public void singleFingerTap(View view) {
                // Leaves the screen directly without the ad-state update that canGoBack and
                // BUTTON8 perform.
                navigateBack("");

            }
        });

        // For example, category "bff" gives "bff_2".
        this.categoryKey = getStringValue(ParamSource.SESSION, "category")+"_2";

        // LinkedHashMap keeps insertion order, so the entries reach callLocalApi in the order
        // written. The key names are used as they stand; "Date" carries the marks value and
        // "Title" carries yourname.
        LinkedHashMap<String, Object> params = new LinkedHashMap<>();
        putMediaEntry(params,"Date", getStringValue(ParamSource.SESSION, "marks"));
        putMediaEntry(params,"Title", getStringValue(ParamSource.SESSION, "yourname"));
        // The category is read with getRawValue here, while the other entries use getStringValue.
        putMediaEntry(params,"Category", getRawValue(ParamSource.SESSION, "category"));
        putMediaEntry(params,"Field1", getStringValue(ParamSource.SESSION, "friendname"));
        putMediaEntry(params,"Field2", getStringValue(ParamSource.SESSION, "set"));
        putMediaEntry(params,"Field3", getStringValue(ParamSource.SESSION, "quiz_name"));
        putMediaEntry(params,"Field4", this.categoryKey);
        // "INSERT_DATES" is the key that onResponseReceived switches on when handling the reply.
        callLocalApi(R.id.result_score, "INSERT_DATES", "insert_dates", params, getDataList(), UiConstants.UiEvent.CLICK);
    }

    @Override
    public void onScreenAction(String sourceScreenName, ArrayList<Object> controlData) {
        // Control data is merged before the switch so that the RESPONSE lookup below can see the
        // dialog's result.
        mergeDataList(controlData);
        switch (sourceScreenName) {
            case "BUTTON11":
                // Only the dialog sourced as "BUTTON11" is handled. Button index "1" opens the
                // feedback web view, and any other index just closes the dialog.
                if (getStringValue(UiConstants.ParamSource.RESPONSE, "selectedButtonIndex").equalsIgnoreCase("1")) {
                    CITCoreActivity.setConfigValue(coreActivity, "webview", "feedback", true);
                    appOpenAdReady = false;
                    navigateToScreenNoBundle("webview", coreActivity.createFragment("webview"), "push", true, false);
                }
                break;
        }
    }

    /**
     * Static helper shared by the compatibility and friendship taps. It plays the click, stores
     * the quiz type, decides the interstitial, clears appOpenAdReady so the next onResume does not
     * show an app-open ad, then pushes the question screen.
     */
    public static void openQuiz(Result host, String quizType) {
        if (host.soundPool != null) {
            host.soundPool.play(host.clickSoundId, 1, 1, 0, 0, 1);
        }
        CITCoreActivity.setConfigValue(host.coreActivity, "quiz_type", quizType, true);
        host.updateAdState();
        host.appOpenAdReady = false;
        host.navigateToScreenNoBundle("home_question", host.coreActivity.createFragment("home_question"), "push", true, true);
    }

    @Override
    public void onControlInit(final int controlId, View controlView, ArrayList<Object> controlData) {
        // Each control event first merges its data and hides the soft keyboard, whichever control
        // fired.
        mergeDataList(controlData);
        hideSoftKeyboard(controlView);

        switch (controlId) {
            // "Does not like the app" path: the feedback prompts are hidden, the rating is
            // recorded as done, and a message dialog asks for feedback. Its answer comes back
            // through onScreenAction as "BUTTON11".
            case R.id.BUTTON11:
                removeSession("apprating");
                updateControlValue(R.id.Feedback, ViewProperty.HIDDEN, "1");
                CITCoreActivity.setConfigValue(coreActivity, "apprating", "1", false);
                updateControlValue(R.id.Feedback, ViewProperty.HIDDEN, "1");
                updateControlValue(R.id.IMAGE_VIEW25, ViewProperty.HIDDEN, "1");

                //Amplitude
                JSONObject obj10 = new JSONObject();
                try {
                    // In org.json, put with a null value removes that key, so "Score" never
                    // appears in the logged properties. Only Category and Case are sent.
                    obj10.put("Category", getStringValue(ParamSource.SESSION, "category")).put("Score", null).put("Case", getStringValue(ParamSource.SESSION, "ratingdummy"));
                } catch (final JSONException e) {
                    System.err.println("Invalid JSON");
                    e.printStackTrace();
                }
                Amplitude.getInstance().logEvent("Result - DoesNotLikeTheApp", obj10);

                showMessageDialog(R.id.BUTTON11, "", hostContext.getResources().getString(R.string.feedback), hostContext.getResources().getString(R.string.Not_Now_Go));
                break;
            // "Likes the app" path: the rating panel is made visible and slides up from one
            // root-height below to its laid-out place over 500 ms. RatingCompleteRunnable runs 750
            // ms later, after the slide has finished.
            case R.id.BUTTON:
                removeSession("apprating");
                CITCoreActivity.setConfigValue(coreActivity, "apprating", "1", true);
                updateControlValue(R.id.Feedback_2, ViewProperty.HIDDEN, "1");
                updateControlValue(R.id.IMAGE_VIEW25, ViewProperty.HIDDEN, "0");
                rootView.findViewById(R.id.Feedback).setVisibility(View.GONE);
                // fromY equals the root height, so with a 1920 px root the panel starts 1920 px
                // below its final spot and ends at offset 0. setFillAfter keeps the end position
                // once the animation stops.
                Animation slideAnim = new TranslateAnimation(0f, 0f, rootView.getHeight(), 0f);
                slideAnim.setDuration(500);
                slideAnim.setFillAfter(true);
                rootView.findViewById(R.id.RATING).setVisibility(View.VISIBLE);
                rootView.findViewById(R.id.RATING).startAnimation(slideAnim);
                // The handler is tracked so that the delayed runnable is cancelled if the view is
                // destroyed within the 750 ms.
                Handler handlerPostAnim = createTrackedHandler();
                handlerPostAnim.postDelayed(new RatingCompleteRunnable(this), 750);
                break;
            // Dismisses the rating prompt but still marks the rating as handled, so this screen
            // treats it the same as having answered.
            case R.id.Later:
                updateControlValue(R.id.RATING, ViewProperty.HIDDEN, "1");
                updateControlValue(R.id.IMAGE_VIEW25, ViewProperty.HIDDEN, "1");
                CITCoreActivity.setConfigValue(coreActivity, "missedcallpopup", "0", true);
                CITCoreActivity.setConfigValue(coreActivity, "apprating", "1", true);
                break;

            // Marks the rating as done, hides the prompt, and opens the app's store listing
            // through openBrowser. appOpenAdReady is cleared first because the app goes to the
            // background.
            case R.id.GoToPlayStore:
                appOpenAdReady = false;
                removeSession("apprating");
                CITCoreActivity.setConfigValue(coreActivity, "apprating", "1", false);
                updateControlValue(R.id.RATING, ViewProperty.HIDDEN, "1");
                updateControlValue(R.id.IMAGE_VIEW25, ViewProperty.HIDDEN, "1");
                //Amplitude
                Amplitude.getInstance().logEvent("Result - Go To Play Store");
                openBrowser("https://play.google.com/store/apps/details?id=com.torvalin.lovetest");

                break;

            // Challenge share: logs the event, then builds a plain-text share whose message ends
            // with the store link carrying the session language and a category referrer.
            case R.id.ShareSticker:
                JSONObject obj55 = new JSONObject();
                try {
                    obj55.put("Category", getStringValue(ParamSource.SESSION, "category")).put("Case", getStringValue(ParamSource.SESSION, "ratingdummy"));
                } catch (final JSONException e) {
                    System.err.println("Invalid JSON");
                    e.printStackTrace();
                }
                Amplitude.getInstance().logEvent("Result - Challenge Share", obj55);

                Intent SendIntent34 = new Intent();
                SendIntent34.setAction(Intent.ACTION_SEND);
                // String.replace swaps every occurrence, so each "xxx" becomes the friend name and
                // each "yyy" becomes the marks, for example "80". The URL-encoded "%3D" becomes
                // "=" once the referrer is decoded.
                SendIntent34.putExtra(Intent.EXTRA_TEXT, getResources().getString(R.string.share_challenge).replace("xxx", getStringValue(ParamSource.SESSION, "friendname")).replace("yyy", getStringValue(ParamSource.SESSION, "marks")) + "https://play.google.com/store/apps/details?id=com.torvalin.lovetest&hl=" + getStringValue(ParamSource.SESSION, "language") + "&referrer=utm_source%3D" + getStringValue(ParamSource.SESSION, "category"));
                SendIntent34.setType("text/plain");

                // Android 12 (API 31) and later require an explicit mutability flag on a
                // PendingIntent, so FLAG_IMMUTABLE is used there. Older versions use
                // FLAG_UPDATE_CURRENT.
                PendingIntent pi;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    pi = PendingIntent.getBroadcast(hostContext, 0, new Intent(hostContext, MyBroadcastReceiver.class), PendingIntent.FLAG_IMMUTABLE);
                } else {
                    pi = PendingIntent.getBroadcast(hostContext, 0, new Intent(hostContext, MyBroadcastReceiver.class), PendingIntent.FLAG_UPDATE_CURRENT);
                }
                // The chooser overload that takes an IntentSender exists from API 22. It notifies
                // MyBroadcastReceiver of the chosen target. Older devices get a plain chooser with
                // no callback.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
                    startActivity(Intent.createChooser(SendIntent34, null, pi.getIntentSender()));
                } else {
                    Intent shareIntent2 = Intent.createChooser(SendIntent34, null);
                    startActivity(shareIntent2);
                }
                break;

            // An empty lifetime price is read as "prices not loaded", so a no-internet toast
            // appears instead of the paywall. The analytics event and the PaywallCount increment
            // are logged in both cases.
            case R.id.BUTTON_Premium:
                appOpenAdReady = false;
                paywallSource = "Result";
                // Set before showPaywall because showPaywall reads "paywall_source" to choose the
                // carousel's first page; "Button" starts at page 0.
                CITCoreActivity.setConfigValue(coreActivity, "paywall_source", "Button", true);
                if (TextUtils.isEmpty(getStringValue(ParamSource.SESSION, "premium_lifetime_price_micros"))) {
                    Toast.makeText(hostContext, hostContext.getResources().getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
                } else {
                    showPaywall();
                }
                //Amplitude
                JSONObject obj8 = new JSONObject();
                try {
                    obj8.put("TrialEligible", getStringValue(ParamSource.SESSION, "trial_eligible")).put("Source", "Pro Button");
                } catch (final JSONException e) {
                    System.err.println("Invalid JSON");
                    e.printStackTrace();
                }
                Amplitude.getInstance().logEvent("Paywall", obj8);
                // Identify.add increments the user property PaywallCount by 1 on each call instead
                // of overwriting it.
                Identify identify = new Identify().add("PaywallCount", 1);
                Amplitude.getInstance().identify(identify);
                break;

            // App share: fills share_app_3 with the friend name for "xxx", your name for "zzz" and
            // the marks for "yyy", then appends the same store link as the challenge share.
            case R.id.BUTTON9:
                if (soundPool != null) {
                    soundPool.play(clickSoundId, 1, 1, 0, 0, 1);
                }
                appOpenAdReady = false;

                // Set share text using resources
                this.shareText = this.getResources()
                        .getString(R.string.share_app_3)
                        .replace("xxx", getStringValue(ParamSource.SESSION, "friendname"))
                        .replace("zzz", getStringValue(ParamSource.SESSION, "yourname"))
                        .replace("yyy", getStringValue(ParamSource.SESSION, "marks"));

                // Create an intent to share the text
                Intent shareIntent34 = new Intent();
                shareIntent34.setAction(Intent.ACTION_SEND);
                shareIntent34.putExtra(Intent.EXTRA_TEXT,
                        this.shareText + "https://play.google.com/store/apps/details?id=com.torvalin.lovetest&hl=" + getStringValue(ParamSource.SESSION, "language") + "&referrer=utm_source%3D" + getStringValue(ParamSource.SESSION, "category"));
                shareIntent34.setType("text/plain");


                PendingIntent pi34;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    // Same mutability rule as the challenge share, but the chooser callback goes
                    // to MyBroadcastReceiver2 so the two kinds of share can be told apart.
                    pi34 = PendingIntent.getBroadcast(hostContext, 0, new Intent(hostContext, MyBroadcastReceiver2.class), PendingIntent.FLAG_IMMUTABLE);
                } else {
                    pi34 = PendingIntent.getBroadcast(hostContext, 0, new Intent(hostContext, MyBroadcastReceiver2.class), PendingIntent.FLAG_UPDATE_CURRENT);
                }
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
                    startActivity(Intent.createChooser(shareIntent34, null, pi34.getIntentSender()));
                } else {
                    Intent shareIntent25 = Intent.createChooser(shareIntent34, null);
                    startActivity(shareIntent25);
                }

                //Amplitude
                JSONObject obj9 = new JSONObject();
                try {
                    obj9.put("Category", getStringValue(ParamSource.SESSION, "category")).put("Case", getStringValue(ParamSource.SESSION, "ratingdummy"));
                } catch (final JSONException e) {
                    System.err.println("Invalid JSON");
                    e.printStackTrace();
                }
                Amplitude.getInstance().logEvent("Result - Share", obj9);
                break;

            // Play again: stores the quiz source and the post-ad action before updateAdState runs,
            // logs the event, and pops back to the previous screen.
            case R.id.BUTTON8:
                if (soundPool != null) {
                    soundPool.play(clickSoundId, 1, 1, 0, 0, 1);
                }
                CITCoreActivity.setConfigValue(coreActivity, "quiz_source", "Play Again", true);
                updateAdState();
                CITCoreActivity.setConfigValue(coreActivity, "postadaction", "another_friend", true);

                JSONObject obj3 = new JSONObject();
                try {
                    obj3.put("Category", getStringValue(ParamSource.SESSION, "category")).put("Case", getStringValue(ParamSource.SESSION, "ratingdummy"));
                } catch (final JSONException e) {
                    System.err.println("Invalid JSON");
                    e.printStackTrace();
                }
                Amplitude.getInstance().logEvent("Result - Play Again", obj3);
                navigateBack("");
                break;

            // Alternate "likes the app" path: shows the rating panel and the IMAGE_VIEW25 overlay
            // and sets "missedcallpopup" to "1", so a back press runs canGoBack's popup branch and
            // hides them again.
            case R.id.BUTTON12:
                removeSession("apprating");
                updateControlValue(R.id.Feedback, ViewProperty.HIDDEN, "1");
                CITCoreActivity.setConfigValue(coreActivity, "apprating", "1", true);
                updateControlValue(R.id.Feedback, ViewProperty.HIDDEN, "1");
                updateControlValue(R.id.IMAGE_VIEW25, ViewProperty.HIDDEN, "0");
                updateControlValue(R.id.RATING, ViewProperty.HIDDEN, "0");
                CITCoreActivity.setConfigValue(coreActivity, "missedcallpopup", "1", true);

                //Amplitude
                JSONObject obj12 = new JSONObject();
                try {
                    obj12.put("Category", getStringValue(ParamSource.SESSION, "category")).put("Score", null).put("Case", getStringValue(ParamSource.SESSION, "ratingdummy"));
                } catch (final JSONException e) {
                    System.err.println("Invalid JSON");
                    e.printStackTrace();
                }
                Amplitude.getInstance().logEvent("Result - LikeTheApp", obj12);

                // Starts one root-height below and ends at the laid-out position over 500 ms.
                // RatingCompleteAltRunnable follows 750 ms later on a tracked handler.
                ratingSlideAnimation = new TranslateAnimation(
                        0f, 0f,             // fromX, toX
                        rootView.getHeight(), 0f       // fromY, toY (start from bottom to (0,0))
                );
                ratingSlideAnimation.setDuration(500);
                ratingSlideAnimation.setFillAfter(true);
                rootView.findViewById(R.id.RATING).startAnimation(ratingSlideAnimation);
                Handler handlerPostAnim4 = createTrackedHandler();
                handlerPostAnim4.postDelayed(new RatingCompleteAltRunnable(this), 750);
                break;

            // Shows the sticker popup and its two overlay images. Setting "missedcallpopup" to "1"
            // lets either a back press or a tap on IMAGE_VIEW21 dismiss it.
            case R.id.BUTTON13:
                updateControlValue(R.id.Sticker, ViewProperty.HIDDEN, "0");
                updateControlValue(R.id.IMAGE_VIEW21, ViewProperty.HIDDEN, "0");
                updateControlValue(R.id.IMAGE_VIEW31, ViewProperty.HIDDEN, "0");
                CITCoreActivity.setConfigValue(coreActivity, "missedcallpopup", "1", true);
                break;

            // Like BUTTON11 it asks for feedback, but the dialog is keyed to BUTTON3, which
            // onScreenAction has no case for.
            case R.id.BUTTON3:
                removeSession("apprating");
                CITCoreActivity.setConfigValue(coreActivity, "apprating", "1", false);
                updateControlValue(R.id.Feedback, ViewProperty.HIDDEN, "1");
                updateControlValue(R.id.IMAGE_VIEW25, ViewProperty.HIDDEN, "1");
                rootView.findViewById(R.id.Feedback).setVisibility(View.GONE);
                showMessageDialog(R.id.BUTTON3, "", hostContext.getResources().getString(R.string.feedback), hostContext.getResources().getString(R.string.Not_Now_Go));
                break;

            // Next quiz: advances the session "set" to the next set and sometimes changes the
            // category, then goes back to the question screen.
            case R.id.BUTTON10:
                if (soundPool != null) {
                    soundPool.play(clickSoundId, 1, 1, 0, 0, 1);
                }
                CITCoreActivity.setConfigValue(coreActivity, "another_quiz", "1", true);

                // These are separate ifs checked in the order 17, 13, 9, 5, 4, 3, 2, 1, 18, and
                // each one re-reads "set". Reordering them changes the result for any value whose
                // new set is read again by a later check. The category changes only for 13 (to
                // "enemy"), for 9 (to "how") and for 4, 3, 2, 1 and 18 (to "bff"), while 17 and 5
                // keep theirs.
                if (getStringValue(ParamSource.SESSION, "set").equalsIgnoreCase("17")) {

                    removeSession("set");
                    CITCoreActivity.setConfigValue(coreActivity, "set", "18", false);

                }

                if (getStringValue(ParamSource.SESSION, "set").equalsIgnoreCase("13")) {

                    removeSession("set");
                    CITCoreActivity.setConfigValue(coreActivity, "set", "17", false);

                    CITCoreActivity.setConfigValue(coreActivity, "category", "enemy", true);

                }

                if (getStringValue(ParamSource.SESSION, "set").equalsIgnoreCase("9")) {

                    removeSession("set");
                    CITCoreActivity.setConfigValue(coreActivity, "set", "13", false);

                    CITCoreActivity.setConfigValue(coreActivity, "category", "how", true);

                }

                if (getStringValue(ParamSource.SESSION, "set").equalsIgnoreCase("5")) {

                    removeSession("set");
                    CITCoreActivity.setConfigValue(coreActivity, "set", "18", false);

                }

                if (getStringValue(ParamSource.SESSION, "set").equalsIgnoreCase("4")) {

                    removeSession("set");
                    CITCoreActivity.setConfigValue(coreActivity, "set", "18", false);

                    CITCoreActivity.setConfigValue(coreActivity, "category", "bff", true);

                }

                if (getStringValue(ParamSource.SESSION, "set").equalsIgnoreCase("3")) {

                    removeSession("set");
                    CITCoreActivity.setConfigValue(coreActivity, "set", "4", false);

                    CITCoreActivity.setConfigValue(coreActivity, "category", "bff", true);

                }

                if (getStringValue(ParamSource.SESSION, "set").equalsIgnoreCase("2")) {

                    removeSession("set");
                    CITCoreActivity.setConfigValue(coreActivity, "set", "3", false);

                    CITCoreActivity.setConfigValue(coreActivity, "category", "bff", true);

                }

                if (getStringValue(ParamSource.SESSION, "set").equalsIgnoreCase("1")) {

                    removeSession("set");
                    CITCoreActivity.setConfigValue(coreActivity, "set", "2", false);

                    CITCoreActivity.setConfigValue(coreActivity, "category", "bff", true);

                }

                if (getStringValue(ParamSource.SESSION, "set").equalsIgnoreCase("18")) {

                    removeSession("set");
                    CITCoreActivity.setConfigValue(coreActivity, "set", "1", false);

                    CITCoreActivity.setConfigValue(coreActivity, "category", "bff", true);

                }
                // "question" is passed as the navigateBack target, where the other back paths pass
                // an empty string.
                navigateBack("question");
                break;

        }

    }

    /**
     * Data is merged only while the control is visible, so refreshes aimed at hidden panels change
     * nothing here beyond the base class's handling.
     */
    @Override
    public void refreshControl(String controlName, int sourceScreenID, ArrayList<Object> controlData) {
        super.refreshControl(controlName, sourceScreenID, controlData);
        View control = (View) getControlByName(controlName).data;
        if (control.getVisibility() == View.VISIBLE) {
            mergeDataList(controlData);
        }
    }

    @Override
    public void onLocationStopped() {
    }

    @Override
    public void onResponseReceived(final MelmeNixData melmeNix, String responseData, ArrayList<Object> controlData) {
        // dataList is cleared before the merge so only this response's data is visible to the
        // lookups that follow.
        this.dataList = null;
        mergeDataList(controlData);
        // The response name is stored in keyName and then switched on. A switch on a null String
        // throws NullPointerException, so responseData must be non-null. keyName is reset to null
        // after the switch.
        switch (melmeNix.keyName = responseData) {
            case "INSERT_DATES":
                if (getStringValue(ParamSource.RESPONSE, "success").equalsIgnoreCase("1")) {

                }
                break;

        }
        melmeNix.keyName = null;

    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        hostContext = context;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        hostContext = activity;
    }

    /**
     * Reuses cachedView when it exists instead of inflating again, which keeps the screen's
     * controls and their state.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        rootView = cachedView;
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.result, container, false);
            setV(rootView);
        } else {
            // A View can have only one parent, and adding one that still has a parent throws
            // IllegalStateException, so a reused view is detached from its old container first.
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) parent.removeView(rootView);
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        // rootView is refreshed from cachedView before the base class runs so the parent cleanup
        // below acts on the cached view.
        rootView = cachedView;
        super.onDestroyView();

        // Clear handlers
        if (handlers != null) {
            for (Handler handler : handlers) {
                if (handler != null) {
                    // removeCallbacksAndMessages(null) drops every pending runnable on that
                    // handler, so no delayed animation step runs against views that are gone.
                    handler.removeCallbacksAndMessages(null);
                }
            }
            handlers.clear();
        }

        // Release soundPool
        if (soundPool != null) {
            // release frees the native sound resources. The null assignment makes every later
            // guarded play call skip.
            soundPool.release();
            soundPool = null;
        }

        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                // removeAllViews removes every child of that parent, not only rootView.
                parent.removeAllViews();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with the registration in onResume so the receiver is active only while the screen
        // is in the foreground.
        Log.e("Home", "pause");
        LocalBroadcastManager.getInstance(hostContext).unregisterReceiver(purchaseReceiver);
    }


    @Override
    public void onResume() {
        super.onResume();

        // Register receiver
        IntentFilter intentFilter = new IntentFilter("YOUR_CUSTOM_ACTION");
        LocalBroadcastManager.getInstance(hostContext).registerReceiver(purchaseReceiver, intentFilter);

        // BackgroundTask runs on a new thread each time the screen resumes. The 8 is passed
        // through as it stands.
        new Thread(new BackgroundTask(this, 8)).start();


        Log.d("showAppOpenAd",":"+appOpenAdReady);
        // The ad path runs only when an app-open ad is reported loaded. Otherwise the flag is
        // simply armed.
        if(getStringValue(ParamSource.SESSION, "app_open_loaded").equalsIgnoreCase("1")) {
            if (appOpenAdReady) {
                // The timestamp defaults to 0 when it has never been stored, so the elapsed time
                // is very large and the first ad passes the cooldown.
                SharedPreferences prefs = hostContext.getSharedPreferences("app_prefs", Context.MODE_PRIVATE);
                long lastAdTimestamp = prefs.getLong("ses_last_ad_ts", 0);
                // For example, an ad at T and a resume at T + 30,000 ms gives 30,000, which is
                // under 50,000, so the cooldown toast is shown. A resume at T + 60,000 ms passes
                // the check.
                long cooldownDuration = 50 * 1000; // 50 seconds cooldown


                if (System.currentTimeMillis() - lastAdTimestamp >= cooldownDuration) {
                    // Skipped when the fragment is detached or the session marks the user as
                    // premium.
                    if (getActivity() != null && !getStringValue(ParamSource.SESSION, "premium").equalsIgnoreCase("1")) {
                        rootView.findViewById(R.id.LABEL21).setVisibility(View.VISIBLE);
                        rootView.findViewById(R.id.entryAnimationLayout).setVisibility(View.VISIBLE);
                        Handler handler = createTrackedHandler();
                        // The label and entry animation become visible at once.
                        // MainThreadTaskRunner runs after 1000 ms and AppOpenAdStep 300 ms after
                        // that, both on a tracked handler so onDestroyView can cancel them.
                        handler.postDelayed(new MainThreadTaskRunner(this, 9), 1000);
                        handler.postDelayed(new AppOpenAdStep(this, 8), 1000 + 300);
                    }
                } else {
                    double elapsed = System.currentTimeMillis() - lastAdTimestamp;
                    // Math.round on seconds, so 29,600 ms shows as "30s".
                    String elapsedSeconds = String.valueOf(Math.round(elapsed / 1000d));
                    Toast.makeText(hostContext, "Cooldown in progress. Elapsed: " + elapsedSeconds + "s", Toast.LENGTH_SHORT).show();
                }
            } else {
                // First resume, or return from a screen opened here, only re-arms the flag, so no
                // app-open ad appears on that pass.
                appOpenAdReady = true;
            }
        }else{
            appOpenAdReady = true;
        }

    }


    @SuppressLint("UseCompatLoadingForDrawables")
    public void showPaywall() {
        paywallShowing = 1;
        ViewStub viewstub = rootView.findViewById(R.id.viewStubPaywall);
        if (viewstub != null) {
            paywallView = viewstub.inflate();
            // Pattern "#.##" with US symbols always uses a dot, and RoundingMode.DOWN truncates.
            // For example, 1,234,567 micros becomes 1.234567 and shows as "1.23", while 5,000,000
            // micros shows as "5".
            DecimalFormat df = new DecimalFormat("#.##", new DecimalFormatSymbols(Locale.US));
            df.setRoundingMode(RoundingMode.DOWN);

            TextView lifetimeOfferPrice = paywallView.findViewById(R.id.LABEL_Lifetime_offer_priceNew);

            if (!TextUtils.isEmpty(getStringValue(ParamSource.SESSION, "premium_lifetime_price_micros"))) {
                // Prices arrive in micros, millionths of the currency unit, so dividing by
                // 1,000,000 gives the amount. For example, 4,990,000 becomes 4.99.
                double playStoreLifetimeOffer = Double.parseDouble(getStringValue(ParamSource.SESSION, "premium_lifetime_price_micros")) / 1000000;

                lifetimeOfferPrice.setText(getStringValue(ParamSource.SESSION, "premium_currency") + df.format(playStoreLifetimeOffer));
            }

            TextView monthlyOfferPrice = paywallView.findViewById(R.id.LABEL_Monthly_offer_priceNew);
            TextView yearlyOriginalPrice = paywallView.findViewById(R.id.LABEL_Yearly_original_priceNew);
            TextView yearlyHighlight = paywallView.findViewById(R.id.LABEL_Yearly_highlightNew);
            if (!TextUtils.isEmpty(getStringValue(ParamSource.SESSION, "premium_monthly_price_micros"))) {

                //Monthly Offer Price
                double playStoreMonthlyOffer = Double.parseDouble(getStringValue(ParamSource.SESSION, "premium_monthly_price_micros")) / 1000000;
                monthlyOfferPrice.setText(getStringValue(ParamSource.SESSION, "premium_currency") + df.format(playStoreMonthlyOffer));

                // Twelve monthly payments. Monthly micros of 2,990,000 give 35.88, which
                // Math.round turns into 36 for the struck-through yearly figure.
                double yearly = 12 * Double.parseDouble(getStringValue(ParamSource.SESSION, "premium_monthly_price_micros")) / 1000000;
                long yearlyAtMonthlyPrice = Math.round(yearly);
                long savingsPercent = Math.round(((yearly - (Double.parseDouble(getStringValue(ParamSource.SESSION, "premium_yearly_price_micros")) * 12)) / yearly) * 100);

                // The rounded percentage replaces "zzz" in savings_new.
                String savingsHighlight = hostContext.getResources().getString(R.string.savings_new).replace("zzz", String.valueOf(savingsPercent));
                yearlyHighlight.setText(savingsHighlight);
                // The strike-through flag is OR'd into the existing paint flags so that the other
                // text flags are kept.
                yearlyOriginalPrice.setPaintFlags(yearlyOriginalPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                yearlyOriginalPrice.setText(getStringValue(ParamSource.SESSION, "premium_currency") + String.valueOf(yearlyAtMonthlyPrice) + hostContext.getResources().getString(R.string.per_year));
            }

            TextView yearlyOriginal2 = paywallView.findViewById(R.id.LABEL_Yearly_original_priceNew2);
            String yearlyOriginal = getStringValue(ParamSource.SESSION, "premium_currency") + getStringValue(ParamSource.SESSION, "premium_yearly_price_micros");
            String perMonth = hostContext.getResources().getString(R.string.per_month_new);
            StringBuilder yearlyOriginalText = new StringBuilder(yearlyOriginal);
            yearlyOriginalText.append(perMonth);
            perMonth = yearlyOriginalText.toString();
            yearlyOriginal2.setText(perMonth);


            TextView buyNow = paywallView.findViewById(R.id.LABEL_BuyNow);
            String yearlyBilledLabel = null;
            // When the second yearly price is empty, yearlyBilledLabel stays null and the yearly
            // offer labels keep their layout text. The Yearly button later passes that null to
            // setText, which a TextView shows as empty.
            if (!TextUtils.isEmpty(getStringValue(ParamSource.SESSION, "premium_yearly_price_micros2"))) {
                double playStoreYearlyOffer = Double.parseDouble(getStringValue(ParamSource.SESSION, "premium_yearly_price_micros2")) / 1000000;
                yearlyBilledLabel = hostContext.getResources().getString(R.string.billed_yearly) + " " + getStringValue(ParamSource.SESSION, "premium_currency") + df.format(playStoreYearlyOffer);
                buyNow.setText(yearlyBilledLabel);

                TextView yearlyOfferPrice = paywallView.findViewById(R.id.LABEL_Yearly_offer_priceNew);

                yearlyOfferPrice.setText(getStringValue(ParamSource.SESSION, "premium_currency") + df.format(playStoreYearlyOffer));

            }

            // The disclaimer uses the already formatted session price strings: "zzz" becomes the
            // monthly price and "yyy" the yearly price.
            String disclaimerText = hostContext.getResources().getString(R.string.disclaimer).replace("zzz", getStringValue(ParamSource.SESSION, "premium_monthly_price")).replace("yyy", getStringValue(ParamSource.SESSION, "premium_yearly_price"));
            TextView disclaimer = paywallView.findViewById(R.id.LABEL_Disclaimer2);
            disclaimer.setText(disclaimerText);

            // A one-element array lets the anonymous Runnable below change the current page, since
            // captured locals must be effectively final.
            final int[] page = {0};
            // The three images and three captions pair up by index and make up carousel pages 0, 1
            // and 2.
            final int[] images = new int[]{R.drawable.paywall_ad, R.drawable.paywall_love, R.drawable.paywall_unlock};
            final String[] texts = new String[]{hostContext.getResources().getString(R.string.paywall_ad), hostContext.getResources().getString(R.string.paywall_love), hostContext.getResources().getString(R.string.paywall_unlock)};
            this.paywallPager = paywallView.findViewById(R.id.viewPager);
            ImagePagerAdapter customCarouselAdapter = new ImagePagerAdapter(hostContext, images, texts);
            this.paywallPager.setAdapter(customCarouselAdapter);
            // Dots initialization
            LinearLayout llDotsContainer = paywallView.findViewById(R.id.ll_dots_container);
            // The dot count comes from the adapter, which gives three dots here, one per image.
            final int dotsCount = customCarouselAdapter.imageResources.length;
            final ImageView[] dots = new ImageView[dotsCount];
            for (int i = 0; i < dotsCount; i++) {
                dots[i] = new ImageView(hostContext);
                dots[i].setImageDrawable(ContextCompat.getDrawable(hostContext.getApplicationContext(), R.drawable.default_dot));
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

                // setMargins takes pixels, so the 4 px gap between dots does not scale with screen
                // density.
                params.setMargins(4, 0, 4, 0);
                llDotsContainer.addView(dots[i], params);
            }

            // The first dot is highlighted to match page 0. onPageSelected moves the highlight
            // whenever the page changes.
            dots[0].setImageDrawable(ContextCompat.getDrawable(hostContext.getApplicationContext(), R.drawable.selected_dot));

            final Handler handler = createTrackedHandler();
            final Runnable r = new Runnable() {
                public void run() {
                    // Cycles the pages 0 → 1 → 2 → 0. It starts from page[0], which the source
                    // checks below set, so with source "WP" the pager starts on 2 and the first
                    // tick wraps to 0. Manual swipes do not update page[0].
                    if (page[0] >= 2) {
                        page[0] = 0;
                    } else {
                        page[0]++;
                    }
                    paywallPager.setCurrentItem(page[0], true);
                }
            };

            Timer timer = new Timer();
            // The Timer first fires after 5000 ms and then every 5000 ms on its own background
            // thread. The main-looper handler and the page-advance runnable are handed to
            // DelayedPostTask for each tick.
            timer.schedule(new DelayedPostTask(handler, r), 5000, 5000);

            paywallPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

                @Override
                public void onPageSelected(int i) {

                    // Every dot is reset before the selected one is highlighted, so exactly one
                    // dot stands out whatever the previous page was.
                    for (int j = 0; j < dotsCount; j++) {
                        dots[j].setImageDrawable(ContextCompat.getDrawable(hostContext.getApplicationContext(), R.drawable.default_dot));
                    }

                    dots[i].setImageDrawable(ContextCompat.getDrawable(hostContext.getApplicationContext(), R.drawable.selected_dot));

                }

                @Override
                public void onPageScrolled(int i, float v, int i2) {

                }

                @Override
                public void onPageScrollStateChanged(int i) {

                }
            });

            // Chooses the starting page from the source: "Theme" gives 1, "WP" gives 2, and
            // "Button" or "Sidepanel" give 0. Any other value keeps 0.
            if (getStringValue(ParamSource.SESSION, "paywall_source").equalsIgnoreCase("Theme")){
                page[0] = 1;
            }
            if (getStringValue(ParamSource.SESSION, "paywall_source").equalsIgnoreCase("WP")){
                page[0] = 2;
            }

            if (getStringValue(ParamSource.SESSION, "paywall_source").equalsIgnoreCase("Button") || getStringValue(ParamSource.SESSION, "paywall_source").equalsIgnoreCase("Sidepanel")){
                page[0] = 0;
            }

            // false jumps straight to the page without a scroll animation.
            this.paywallPager.setCurrentItem(page[0], false);

            Button monthly = paywallView.findViewById(R.id.BUTTON_MonthlyNew);
            Button yearly = paywallView.findViewById(R.id.BUTTON_YearlyNew);
            Button lifetime = paywallView.findViewById(R.id.BUTTON_LifetimeNew);
            ImageView monthlyRadio = paywallView.findViewById(R.id.IMAGE_VIEW_Radio);
            ImageView yearlyRadio = paywallView.findViewById(R.id.IMAGE_VIEW_Radio2);
            ImageView lifetimeRadio = paywallView.findViewById(R.id.IMAGE_VIEW_Radio3);

            Button buyNowButton = paywallView.findViewById(R.id.BUTTON_BuyNow);
            // Display density converts dp to pixels. For example, 11.5 dp at density 3.0 is 34.5,
            // which the int cast truncates to 34 px.
            float scale = getResources().getDisplayMetrics().density;

            // Yearly starts selected. Any plan value other than "Monthly" or "Lifetime", including
            // this initial "Yearly" and the "Annual" set by the yearly button, launches the yearly
            // subscription.
            yearly.setSelected(true);
            yearlyRadio.setSelected(true);
            final String[] selectedPlan = new String[1];
            selectedPlan[0] = "Yearly";

            // A separate copy is needed because yearlyBilledLabel is reassigned above and so
            // cannot be captured by the anonymous listener.
            String finalYearlyBilledLabel = yearlyBilledLabel;
            monthly.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Each of the three plan listeners sets its own button and radio selected and
                    // clears the other two, so exactly one plan shows as selected.
                    monthly.setSelected(true);
                    monthlyRadio.setSelected(true);
                    yearly.setSelected(false);
                    yearlyRadio.setSelected(false);
                    lifetime.setSelected(false);
                    lifetimeRadio.setSelected(false);
                    // Monthly hides the billed-yearly line and drops the button's bottom padding,
                    // while the other two plans show the line and add 11.5 dp of padding.
                    buyNow.setVisibility(View.GONE);
                    selectedPlan[0] = "Monthly";
                    buyNowButton.setText(hostContext.getResources().getString(R.string.start_now));
                    buyNowButton.setPadding(0, 0, 0, 0);

                }
            });

            yearly.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    monthly.setSelected(false);
                    monthlyRadio.setSelected(false);
                    yearly.setSelected(true);
                    yearlyRadio.setSelected(true);
                    lifetime.setSelected(false);
                    lifetimeRadio.setSelected(false);
                    buyNow.setVisibility(View.VISIBLE);
                    buyNow.setText(finalYearlyBilledLabel);

                    buyNowButton.setText(hostContext.getResources().getString(R.string.start_now));
                    selectedPlan[0] = "Annual";
                    buyNowButton.setPadding(0, 0, 0, (int) (11.5 * scale));

                }
            });

            lifetime.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    monthly.setSelected(false);
                    monthlyRadio.setSelected(false);
                    yearly.setSelected(false);
                    yearlyRadio.setSelected(false);
                    lifetime.setSelected(true);
                    lifetimeRadio.setSelected(true);
                    buyNow.setVisibility(View.VISIBLE);
                    buyNow.setText(hostContext.getResources().getString(R.string.one_time_payment));

                    buyNowButton.setText(hostContext.getResources().getString(R.string.buy_now));
                    selectedPlan[0] = "Lifetime";
                    buyNowButton.setPadding(0, 0, 0, (int) (11.5 * scale));

                }
            });


            buyNowButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The purchase flows run in the host activity, which this fragment casts to
                    // CITScreen. requireActivity throws IllegalStateException if the fragment is
                    // detached.
                    if (selectedPlan[0].equalsIgnoreCase("Monthly")) {
                        ((CITScreen) requireActivity()).launchSubscription("monthly");
                    }else if (selectedPlan[0].equalsIgnoreCase("Lifetime")) {
                        ((CITScreen)requireActivity()).launchOneTimePurchase();
                    } else {
                        ((CITScreen) requireActivity()).launchSubscription("yearly");
                    }
                    //Amplitude
                    JSONObject obj5 = new JSONObject();
                    try {
                        obj5.put("Product", selectedPlan[0]);
                    } catch (final JSONException e) {
                        System.err.println("Invalid JSON");
                        e.printStackTrace();
                    }
                    Amplitude.getInstance().logEvent("Buy Now", obj5);

                    Identify identify = new Identify().add("BuyCount", 1);
                    Amplitude.getInstance().identify(identify);

                    // The chosen plan is stored after the purchase flow starts and the analytics
                    // are logged.
                    CITCoreActivity.setConfigValue(coreActivity, "paywall_plan", selectedPlan[0], true);
                }
            });


            paywallView.findViewById(R.id.IMAGE_VIEW_Close).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The paywall is only hidden, not removed, so the next showPaywall call reuses
                    // it through the else branch.
                    paywallShowing = 0;
                    paywallView.setVisibility(View.GONE);
                }
            });

            paywallView.findViewById(R.id.GoToPlayStore).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Behaves exactly like the close icon.
                    paywallShowing = 0;
                    paywallView.setVisibility(View.GONE);
                }
            });

            // Setting a click listener makes the panel clickable, so taps on it are consumed by
            // the panel instead of falling through to the result screen underneath.
            paywallView.findViewById(R.id.MAIN_VIEW_lock).setOnClickListener(new EmptyClickListener());

            paywallView.findViewById(R.id.BUTTON).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CITCoreActivity.setConfigValue(coreActivity, "webview", "terms", true);
                    appOpenAdReady = false;
                    // Terms and privacy push the web view with false as both final flags, while
                    // the other web view navigation on this screen passes true then false.
                    navigateToScreenNoBundle("webview", coreActivity.createFragment("webview"), "push", false, false);
                }
            });

            paywallView.findViewById(R.id.BUTTON3).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CITCoreActivity.setConfigValue(coreActivity, "webview", "privacy", true);
                    appOpenAdReady = false;
                    navigateToScreenNoBundle("webview", coreActivity.createFragment("webview"), "push", false, false);
                }
            });

            // The lock panel slides up one root-height over 300 ms and keeps its end position.
            lockSlideAnimation = new TranslateAnimation(
                    0f, 0f,             // fromX, toX
                    rootView.getHeight(), 0f       // fromY, toY (start from bottom to (0,0))
            );
            lockSlideAnimation.setDuration(300);
            lockSlideAnimation.setFillAfter(true);
            paywallView.findViewById(R.id.MAIN_VIEW_lock).startAnimation(lockSlideAnimation);

            Handler handlerPostAnim3 = createTrackedHandler();
            // Clears the finished animation after 750 ms. The panel's end position equals its
            // laid-out position, so clearing it causes no visible jump.
            handlerPostAnim3.postDelayed(new Runnable() {
                public void run() {
                    //reset animation
                    paywallView.findViewById(R.id.MAIN_VIEW_lock).clearAnimation();
                }
            }, 750);


        } else {
            // The carousel, timer and listeners created on first inflation are kept. Only
            // visibility, the slide-in and the starting page are redone here.
            paywallView.setVisibility(View.VISIBLE);

            lockSlideAnimation = new TranslateAnimation(
                    0f, 0f,             // fromX, toX
                    rootView.getHeight(), 0f       // fromY, toY (start from bottom to (0,0))
            );
            lockSlideAnimation.setDuration(300);
            lockSlideAnimation.setFillAfter(true);
            paywallView.findViewById(R.id.MAIN_VIEW_lock).startAnimation(lockSlideAnimation);

            Handler handlerPostAnim3 = createTrackedHandler();
            handlerPostAnim3.postDelayed(new Runnable() {
                public void run() {
                    //reset animation
                    paywallView.findViewById(R.id.MAIN_VIEW_lock).clearAnimation();
                }
            }, 750);

            final int[] page = {3};
            if (getStringValue(ParamSource.SESSION, "paywall_source").equalsIgnoreCase("Theme")){
                page[0] = 1;
            }
            if (getStringValue(ParamSource.SESSION, "paywall_source").equalsIgnoreCase("WP")){
                page[0] = 2;
            }

            if (getStringValue(ParamSource.SESSION, "paywall_source").equalsIgnoreCase("Button")){
                page[0] = 0;
            }

            this.paywallPager.setCurrentItem(page[0], false);

        }


    }

    /**
     * Handles each broadcast intent in two independent parts: a "SIDEPANEL" extra of "1" opens the
     * paywall the same way the Pro button does, and a "PRO" extra of "1" or "0" stores and applies
     * the premium state. One intent may carry both.
     */
    public BroadcastReceiver purchaseReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            String sidePanelScreen = intent.getStringExtra("SIDEPANEL");
            if (sidePanelScreen != null) {
                if (sidePanelScreen.equalsIgnoreCase("1")) {
                    paywallSource = "Sidepanel";
                    // "paywall_source" is written before showPaywall so that the carousel starts
                    // on page 0 for "Sidepanel".
                    CITCoreActivity.setConfigValue(coreActivity, "paywall_source", "Sidepanel", true);
                    if (TextUtils.isEmpty(getStringValue(ParamSource.SESSION, "premium_lifetime_price_micros"))) {
                        Toast.makeText(hostContext, hostContext.getResources().getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
                    } else {
                        showPaywall();
                    }

                    JSONObject obj8 = new JSONObject();
                    try {
                        obj8.put("TrialEligible", getStringValue(ParamSource.SESSION, "trial_eligible")).put("Source", paywallSource);
                    } catch (final JSONException e) {
                        System.err.println("Invalid JSON");
                        e.printStackTrace();
                    }
                    Amplitude.getInstance().logEvent("Paywall", obj8);

                    Identify identify = new Identify().add("PaywallCount", 1);
                    Amplitude.getInstance().identify(identify);

                }
            }

            String premiumFlag = intent.getStringExtra("PRO");
            Log.d("Billing", "premiumFlag " + premiumFlag);

            if (premiumFlag != null) {
                // Any other non-null value is ignored, so only the exact flags "1" and "0"
                // (case-insensitive) change the premium state.
                if (premiumFlag.equalsIgnoreCase("1") || premiumFlag.equalsIgnoreCase("0")) {


                    removeSession("premium");
                    CITCoreActivity.setConfigValue(coreActivity, "premium", premiumFlag, false);
                    // The flag doubles as the HIDDEN value: "1" hides the premium icon and button,
                    // and "0" shows them.
                    updateControlValue(R.id.IMAGE_VIEW_Premium, ViewProperty.HIDDEN, premiumFlag);
                    updateControlValue(R.id.BUTTON_Premium, ViewProperty.HIDDEN, premiumFlag);
                    // Compares the current time in epoch seconds with a fixed cutoff. Before it,
                    // IMAGE_VIEW100 follows the premium flag; at or after it, the view is always
                    // hidden.
                    if ((System.currentTimeMillis() / 1000L) < 1721327399) {
                        updateControlValue(R.id.IMAGE_VIEW100, ViewProperty.HIDDEN, premiumFlag);
                    }else{
                        updateControlValue(R.id.IMAGE_VIEW100, ViewProperty.HIDDEN, "1");
                    }
                    Identify identify = new Identify().set("Premium", premiumFlag);
                    Amplitude.getInstance().identify(identify);

                    Log.d("Epoch", "Time:" + System.currentTimeMillis() / 1000L);

                    // A successful purchase plays the success panel and animation inside the
                    // paywall, but only if the paywall has been inflated.
                    // ClearRatingAnimationRunnable follows 750 ms later on a tracked handler.
                    if (premiumFlag.equalsIgnoreCase("1")) {

                        lockSlideAnimation = new TranslateAnimation(
                                0f, 0f,             // fromX, toX
                                rootView.getHeight(), 0f       // fromY, toY (start from bottom to (0,0))
                        );
                        lockSlideAnimation.setDuration(500);
                        lockSlideAnimation.setFillAfter(true);
                        if (paywallView != null) {
                            paywallView.findViewById(R.id.RATING).setVisibility(View.VISIBLE);
                            paywallView.findViewById(R.id.IMAGE_VIEW_BG2).setVisibility(View.VISIBLE);
                            paywallView.findViewById(R.id.RATING).startAnimation(lockSlideAnimation);
                            LottieAnimationView lottieAnimationView = paywallView.findViewById(R.id.animation_view);
                            lottieAnimationView.setVisibility(View.VISIBLE);
                            lottieAnimationView.playAnimation();
                            Handler handlerPostAnim5 = createTrackedHandler();
                            handlerPostAnim5.postDelayed(new ClearRatingAnimationRunnable(Result.this), 750);
                        }

                    }

                }
            }

        }
    };

    /**
     * Alternates the interstitial on each call. If "show_ad" is "0", it becomes "1" and no ad is
     * shown; on the next call it is "1", so it resets to "0" and the ad is requested. When
     * "ratingdummy" is "6", every call takes the ad branch.
     */
    public void updateAdState() {
        if (!getStringValue(ParamSource.SESSION, "show_ad").equalsIgnoreCase("1") && !getStringValue(ParamSource.SESSION, "ratingdummy").equalsIgnoreCase("6")) {
            CITCoreActivity.setConfigValue(coreActivity, "show_ad", "1", true);
        } else {
            CITCoreActivity.setConfigValue(coreActivity, "show_ad", "0", true);
            // The ad request needs an attached host activity, so a detached fragment skips it but
            // still resets "show_ad".
            if (getActivity() != null) {
                ((CITScreen) getActivity()).showInterstitialAd("Result");
            }
        }
    }

    /**
     * Handlers are bound to the main looper so that posted work can touch views, and are recorded
     * so that onDestroyView can cancel their pending callbacks.
     */
    public Handler createTrackedHandler() {
        Handler h = new Handler(Looper.getMainLooper());
        handlers.add(h);
        return h;
    }

}
