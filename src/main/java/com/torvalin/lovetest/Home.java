/*
 * Runs the home screen of a name-pair test as a fragment. It inflates its layout once and reuses
 * it, and it wires taps on named controls to screen pushes, a name-pair check, rating prompts, a
 * share dialog, analytics events and an in-layout paywall. Handlers pass data through config and
 * session keys: they write with CITCoreActivity.setConfigValue and read back with getStringValue,
 * and the premium_* session values supply the paywall prices. Most navigations clear
 * showAppOpenAd, and onResume uses that flag, a saved timestamp and the premium key to decide
 * between staging an ad overlay and re-arming the flag. A local broadcast receiver is registered
 * only between onResume and onPause; it opens the paywall on request and applies premium status,
 * while paywallState and paywallView link showPaywall to back handling and the close buttons.
 */
package com.torvalin.lovetest;

import android.app.Activity;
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
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.MainThreadTaskRunner;
import androidx.activity.ViewActionRunner;
import androidx.lifecycle.AppOpenAdStep;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager.widget.ViewPager;

import app.common.UiConstants;
import app.greeting.EditorActionListener;
import app.greeting.EntryAnimationListener;
import app.greeting.FriendNameFocusListener;
import app.greeting.HomeClearRatingTask;
import app.greeting.HomeCompatibilityResultTask;
import app.greeting.HomeQuestionTask;
import app.greeting.ImagePagerAdapter;
import app.greeting.ShowRatingThanksHomeTask;
import app.greeting.ShowRatingThanksHomeTaskAlt;
import app.greeting.YourNameFocusListener;

import com.airbnb.lottie.LottieAnimationView;
import com.amplitude.api.Amplitude;
import com.amplitude.api.Identify;
import com.applovin.impl.HomeAdOverlayHider;
import com.teldavo.citapp.BaseFragment;
import com.teldavo.citapp.CITScreen;
import com.teldavo.screennavigation.CITCoreActivity;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import worker.HeartDelayedAction;
import androidx.core.content.ContextCompat;
import com.teldavo.gesture.CITGesture;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Locale;
import java.util.Timer;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Depends on BaseFragment members such as savedView, activity, getStringValue, updateControlValue
 * and the navigation helpers. The delayed tasks and listeners built here receive this instance, so
 * they can reach the public fields below.
 */
public class Home extends BaseFragment {

    /**
     * Assigned only when showPaywall first inflates the paywall. The re-show branch reuses it
     * without looking it up again.
     */
    public ViewPager pager;
    /**
     * Holds the cached layout root set in onCreateView and onDestroyView. onScreenLoad,
     * showPaywall, onResume and the receiver all dereference it, so they assume a view has already
     * been created.
     */
    public View rootView;
    public LottieAnimationView animationView;
    /**
     * Makes showIntroAnimation play only once per fragment instance. Later calls from back
     * handling or the paywall close button then do nothing.
     */
    public Boolean introShown = false;
    /**
     * Set in both onAttach overloads. Toasts, resource strings, sound loading, SharedPreferences
     * and LocalBroadcastManager all use it, so it must be set before onScreenLoad or onResume run.
     */
    public Context hostContext;
    public Boolean showAdDefault = true;
    /**
     * Starts false, so the first onResume only arms it to true and shows no overlay. Most in-app
     * navigations set it back to false, which makes the next return skip the overlay once.
     */
    public Boolean showAppOpenAd = false;
    /**
     * Is 1 while showPaywall has the paywall on screen and 0 after it is closed. canGoBack reads
     * it to decide between hiding the paywall and leaving the screen.
     */
    public int paywallState = 0;
    public TranslateAnimation ratingSlideIn, paywallSlideIn;
    /**
     * Stays null until the first showPaywall call inflates the ViewStub. canGoBack and the PRO
     * branch of the receiver check for null because they can run before any paywall was shown.
     */
    public View paywallView;
    public String paywallSource;
    /**
     * Sound id returned by soundPool.load in onScreenLoad. Every click handler replays it at full
     * volume, with no loop and at normal rate.
     */
    public int clickSoundId;
    /**
     * Created only in onScreenLoad. That is why each play call checks it for null first.
     */
    public SoundPool soundPool;
    public ImageView cupidImage;
    /**
     * Refers to the same ImageView as cupidImage once onScreenLoad has run.
     */
    public View focusIndicator;
    public Boolean focusIndicatorRaised = false;

    @Override
    public boolean canGoBack() {
        if (paywallState == 1) {
            paywallState = 0;
            if (paywallView != null) {
                paywallView.setVisibility(View.GONE);
            }
            // Because introShown is checked inside, this only has an effect if the intro has not
            // already played, for example when the paywall opened before the entry animation
            // finished.
            showIntroAnimation();
        } else {
            navigateToScreen("");
        }
        return true;
    }

    @Override
    public boolean shouldInterceptBack(String controlID) {
        // The constant comes first, so a null controlID yields false instead of a
        // NullPointerException. Matching ignores case, so "main_view_home" also intercepts.
        if ("MAIN_VIEW_home".equalsIgnoreCase(controlID)) {
            return true;
        }
        return false;
    }

    @Override
    public void onControlInit(int viewId, View view, ArrayList<Object> dataList) {
        // Merges the incoming data before any branch reads values through getStringValue. The
        // keyboard is also hidden for every control tap, whichever control it is.
        mergeDataList(dataList);
        hideSoftKeyboard(view);

        switch (viewId) {
            // Store button on the rating prompt. Every rating branch in this switch writes
            // apprating = 1. This one also hides the RATING panel and IMAGE_VIEW64, then opens the
            // app's store listing in a browser.
            case R.id.GoToPlayStore:
                showAppOpenAd = false;
                removeSession("apprating");
                // Uses false as the fourth argument here, while the BUTTON and BUTTON_2 branches
                // pass true for the same key.
                CITCoreActivity.setConfigValue(activity, "apprating", "1", false);
                updateControlValue(R.id.RATING, UiConstants.ViewProperty.HIDDEN, "1");
                updateControlValue(R.id.IMAGE_VIEW64, UiConstants.ViewProperty.HIDDEN, "1");
                String appPackageName = "com.torvalin.lovetest";
                String rateUri = "https://play.google.com/store/apps/details?id=" + appPackageName;
                openBrowser(rateUri);
                break;
            case R.id.BUTTON:
                removeSession("apprating");
                CITCoreActivity.setConfigValue(activity, "apprating", "1", true);
                updateControlValue(R.id.Feedback, UiConstants.ViewProperty.HIDDEN, "1");
                updateControlValue(R.id.IMAGE_VIEW64, UiConstants.ViewProperty.HIDDEN, "0");
                updateControlValue(R.id.RATING, UiConstants.ViewProperty.HIDDEN, "0");
                // Slides the RATING panel up from one full root height below its resting place.
                // For example, with a 1920 px root it starts 1920 px lower and reaches 0 after 500
                // ms. fillAfter keeps the final position once the animation ends.
                ratingSlideIn = new TranslateAnimation(0, 0, rootView.getHeight(), 0);
                ratingSlideIn.setDuration(500);
                ratingSlideIn.setFillAfter(true);
                rootView.findViewById(R.id.RATING).startAnimation(ratingSlideIn);
                Handler handler = new Handler();
                // The 750 ms delay is longer than the 500 ms slide, so ShowRatingThanksHomeTask
                // runs only after the panel has finished moving.
                handler.postDelayed(new ShowRatingThanksHomeTask(this), 750);
                break;
            case R.id.BUTTON_2:
                removeSession("apprating");
                CITCoreActivity.setConfigValue(activity, "apprating", "1", true);
                // Same flow as BUTTON, but for the second feedback variant: it hides Feedback_2
                // and later posts the Alt thanks task.
                updateControlValue(R.id.Feedback_2, UiConstants.ViewProperty.HIDDEN, "1");
                updateControlValue(R.id.IMAGE_VIEW64, UiConstants.ViewProperty.HIDDEN, "0");
                updateControlValue(R.id.RATING, UiConstants.ViewProperty.HIDDEN, "0");
                ratingSlideIn = new TranslateAnimation(0, 0, rootView.getHeight(), 0);
                ratingSlideIn.setDuration(500);
                ratingSlideIn.setFillAfter(true);
                rootView.findViewById(R.id.RATING).startAnimation(ratingSlideIn);
                Handler handler2 = new Handler();
                handler2.postDelayed(new ShowRatingThanksHomeTaskAlt(this), 750);
                break;
            case R.id.BUTTON_Feature:
                if (soundPool != null) {
                    soundPool.play(clickSoundId, 1, 1, 0, 0, 1);
                }
                showAppOpenAd = false;
                // Pushes the feature screen. showAppOpenAd was cleared just before, so returning
                // from it does not stage the ad overlay.
                navigateToScreenNoBundle("feature", activity.createFragment("feature"), "push", true, false);
                break;
            case R.id.BUTTON_Premium:
                showAppOpenAd = false;
                // Clears the paywallSource field but writes paywall_source = "Button" to config.
                // showPaywall reads that key to open the pager on its first page.
                paywallSource = "";
                CITCoreActivity.setConfigValue(activity, "paywall_source", "Button", true);
                // An empty lifetime price micros value is treated as having no store data. The
                // user gets a no_internet toast, because showPaywall builds its price labels from
                // these values.
                if (TextUtils.isEmpty(getStringValue(UiConstants.ParamSource.SESSION, "premium_lifetime_price_micros"))) {
                    Toast.makeText(hostContext, hostContext.getResources().getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
                } else {
                    showPaywall();
                }
                // The Paywall event and the PaywallCount increment are logged whether or not the
                // paywall actually opened.
                JSONObject eventProperties4 = new JSONObject();
                try {
                    eventProperties4.put("TrialEligible", getStringValue(UiConstants.ParamSource.SESSION, "trial_eligible")).put("Source", "Pro Button");
                } catch (JSONException exception) {
                    System.err.println("Invalid JSON");
                    exception.printStackTrace();
                }
                Amplitude.getInstance().logEvent("Paywall", eventProperties4);
                // Identify.add adds 1 to the PaywallCount user property, so the count grows by one
                // for every press of this button.
                Identify identify3 = new Identify().add("PaywallCount", 1);
                Amplitude.getInstance().identify(identify3);
                break;
            case R.id.Later:
                // Dismisses the rating prompt without opening anything, and still records
                // apprating = 1.
                updateControlValue(R.id.RATING, UiConstants.ViewProperty.HIDDEN, "1");
                updateControlValue(R.id.IMAGE_VIEW64, UiConstants.ViewProperty.HIDDEN, "1");
                CITCoreActivity.setConfigValue(activity, "apprating", "1", true);
                break;
            case R.id.BUTTON5:
                if (soundPool != null) {
                    soundPool.play(clickSoundId, 1, 1, 0, 0, 1);
                }
                // Both TextInputLayouts must contain an EditText. getEditText and getText are
                // dereferenced without null checks.
                TextInputLayout textField = rootView.findViewById(R.id.outlinedTextField);
                EditText editText = textField.getEditText();
                Editable yourname = editText.getText();
                // Each name is removed from the session before it is written to config. The checks
                // below read the names back through getStringValue, not from the fields.
                removeSession("yourname");
                CITCoreActivity.setConfigValue(activity, "yourname", yourname.toString(), false);
                TextInputLayout textField1 = rootView.findViewById(R.id.outlinedTextField1);
                EditText editText1 = textField1.getEditText();
                Editable friendname = editText1.getText();
                removeSession("friendname");
                CITCoreActivity.setConfigValue(activity, "friendname", friendname.toString(), false);
                // An empty name puts an error on its own field. When both are empty, both fields
                // show errors and no task is posted.
                if (TextUtils.isEmpty(getStringValue(UiConstants.ParamSource.SESSION, "yourname"))) {
                    textField.setError(hostContext.getResources().getString(R.string.enter_your_name));
                }
                if (TextUtils.isEmpty(getStringValue(UiConstants.ParamSource.SESSION, "friendname"))) {
                    textField1.setError(hostContext.getResources().getString(R.string.enter_friend_name));
                }
                // Both names filled posts HomeCompatibilityResultTask after 250 ms. If only your
                // name is filled, HomeQuestionTask is posted only when the session category is one
                // of the nine listed values. Example: yourname "A", friendname "" and category
                // "emoji" gives the friend-field error plus HomeQuestionTask. Category "other"
                // gives only the error.
                if (!TextUtils.isEmpty(getStringValue(UiConstants.ParamSource.SESSION, "yourname")) && !TextUtils.isEmpty(getStringValue(UiConstants.ParamSource.SESSION, "friendname"))) {
                    Handler handler1 = new Handler();
                    handler1.postDelayed(new HomeCompatibilityResultTask(this), 250);
                } else if (!TextUtils.isEmpty(getStringValue(UiConstants.ParamSource.SESSION, "yourname")) && (getStringValue(UiConstants.ParamSource.SESSION, "category").equalsIgnoreCase("stupid") ||
                        getStringValue(UiConstants.ParamSource.SESSION, "category").equalsIgnoreCase("weird") ||
                        getStringValue(UiConstants.ParamSource.SESSION, "category").equalsIgnoreCase("student") ||
                        getStringValue(UiConstants.ParamSource.SESSION, "category").equalsIgnoreCase("annoying") ||
                        getStringValue(UiConstants.ParamSource.SESSION, "category").equalsIgnoreCase("emojiphrase") ||
                        getStringValue(UiConstants.ParamSource.SESSION, "category").equalsIgnoreCase("bored") ||
                        getStringValue(UiConstants.ParamSource.SESSION, "category").equalsIgnoreCase("gross") ||
                        getStringValue(UiConstants.ParamSource.SESSION, "category").equalsIgnoreCase("chocolate") ||
                        getStringValue(UiConstants.ParamSource.SESSION, "category").equalsIgnoreCase("emoji"))) {
                    Handler handler1 = new Handler();
                    handler1.postDelayed(new HomeQuestionTask(this), 250);
                }
                break;
            case R.id.BUTTON6:
                // Writes webview = terms before pushing the webview screen. BUTTON7 does the same
                // with privacy.
                CITCoreActivity.setConfigValue(activity, "webview", "terms", true);
                showAppOpenAd = false;
                navigateToScreenNoBundle("webview", activity.createFragment("webview"), "push", true, false);
                break;
            case R.id.BUTTON7:
                CITCoreActivity.setConfigValue(activity, "webview", "privacy", true);
                showAppOpenAd = false;
                navigateToScreenNoBundle("webview", activity.createFragment("webview"), "push", true, false);
                break;
            case R.id.BUTTON3:
                removeSession("apprating");
                CITCoreActivity.setConfigValue(activity, "apprating", "1", false);
                updateControlValue(R.id.Feedback, UiConstants.ViewProperty.HIDDEN, "1");
                updateControlValue(R.id.IMAGE_VIEW64, UiConstants.ViewProperty.HIDDEN, "1");
                // Opens a message dialog tagged with the BUTTON3 id. onScreenAction has cases with
                // the labels "BUTTON3" and "BUTTON3_2", and those cases read selectedButtonIndex.
                showMessageDialog(R.id.BUTTON3, "", hostContext.getResources().getString(R.string.feedback), hostContext.getResources().getString(R.string.Not_Now_Go));
                break;
            case R.id.BUTTON3_2:
                removeSession("apprating");
                CITCoreActivity.setConfigValue(activity, "apprating", "1", false);
                updateControlValue(R.id.Feedback_2, UiConstants.ViewProperty.HIDDEN, "1");
                updateControlValue(R.id.IMAGE_VIEW64, UiConstants.ViewProperty.HIDDEN, "1");
                showMessageDialog(R.id.BUTTON3_2, "", hostContext.getResources().getString(R.string.feedback), hostContext.getResources().getString(R.string.Not_Now_Go));
                break;
            case R.id.BUTTON23:
                // Resets bankselectionexit to "0" and then calls finishAffinity. That closes this
                // activity and the activities below it in the task that share its affinity.
                CITCoreActivity.setConfigValue(activity, "bankselectionexit", "0", true);
                ((Activity) hostContext).finishAffinity();
                break;
        }
    }

    @Override
    public void onScreenLoad() {
        // Calls the base screen-load logic first. Only after that are the controls looked up by
        // getControlByName below.
        super.onScreenLoad();

        // AudioAttributes and SoundPool.Builder need API 21. Older devices get the deprecated
        // constructor on STREAM_MUSIC. Both paths allow up to 5 sounds to play at once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            AudioAttributes audioAttributes = new AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_GAME)
                    .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                    .build();
            // Create a new SoundPool object with a maximum number of streams and audio attributes
            soundPool = new SoundPool.Builder().setMaxStreams(5).setAudioAttributes(audioAttributes).build();
        } else {
            soundPool = new SoundPool(5, AudioManager.STREAM_MUSIC, 0);
        }
        // SoundPool.load works asynchronously, so a tap that comes before loading completes may
        // play nothing.
        clickSoundId = soundPool.load(hostContext, R.raw.button_click, 1);

        TextInputLayout textField = rootView.findViewById(R.id.outlinedTextField1);
        cupidImage = rootView.findViewById(R.id.imageViewCupid);
        focusIndicator = cupidImage;
        // The locale string has the form language_COUNTRY, for example "en_US". Only its first two
        // characters are compared below.
        String locale = String.valueOf(getResources().getConfiguration().locale);
        Log.d("Locale", locale);
        // Example: device locale "de_DE" gives "de". If the session language is "en",
        // language_changed is set to "Yes". If it is "de", nothing is written.
        if (!getStringValue(UiConstants.ParamSource.SESSION, "language").equalsIgnoreCase(String.valueOf(getResources().getConfiguration().locale).substring(0, 2))) {
            CITCoreActivity.setConfigValue(activity, "language_changed", "Yes", true);
        }
        // Writes firstrun = 1 only when it is not already "1", so the key is set once.
        if (!getStringValue(UiConstants.ParamSource.SESSION, "firstrun").equalsIgnoreCase("1")) {
            CITCoreActivity.setConfigValue(activity, "firstrun", "1", false);
        }
        // These three fields must be assigned before the listeners below are attached.
        // updateReadyState dereferences all of them on every text change.
        yourNameInput = rootView.findViewById(R.id.YourName);
        friendNameInput = rootView.findViewById(R.id.FriendName);
        readyAnimation = rootView.findViewById(R.id.animation_view4);
        yourNameInput.setOnFocusChangeListener(new YourNameFocusListener(this));
        friendNameInput.setOnFocusChangeListener(new FriendNameFocusListener(this));
        yourNameInput.setOnEditorActionListener(new EditorActionListener(this));
        // Both watchers call updateReadyState after every edit, so the ready animation follows the
        // two fields as the user types.
        yourNameInput.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                updateReadyState();
            }
        });

        friendNameInput.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                updateReadyState();
            }
        });
        // Each control is found by name through getControlByName and its view is cast to View.
        // CITGesture subclasses then override only singleFingerTap.
        View IMAGE_VIEW_2 = (View) this.getControlByName("IMAGE_VIEW2").view;
        IMAGE_VIEW_2.setOnTouchListener(new CITGesture(activity) {

            @Override
            public void singleFingerTap(View v) {
                // A tap on IMAGE_VIEW2 goes to the sliding-menu handler with action 3 and the key
                // "language".
                handleSlidingMenuAction(3, "language");
            }
        });
        View IMAGE_VIEW_Test = (View) this.getControlByName("IMAGE_VIEW_Test").view;
        IMAGE_VIEW_Test.setOnTouchListener(new CITGesture(activity) {

            @Override
            public void singleFingerTap(View v) {
                if (soundPool != null) {
                    soundPool.play(clickSoundId, 1, 1, 0, 0, 1);
                }
                // Stores quiz_type = Quiz before pushing home_question, clears the ad flag and
                // logs the tap.
                CITCoreActivity.setConfigValue(activity, "quiz_type", "Quiz", true);
                showAppOpenAd = false;
                navigateToScreenNoBundle("home_question", activity.createFragment("home_question"), "push", true, false);
                Amplitude.getInstance().logEvent("Home - Quiz");
            }
        });
        View IMAGE_VIEW_Message = (View) this.getControlByName("IMAGE_VIEW_Message").view;
        IMAGE_VIEW_Message.setOnTouchListener(new CITGesture(activity) {

            @Override
            public void singleFingerTap(View v) {
                if (soundPool != null) {
                    soundPool.play(clickSoundId, 1, 1, 0, 0, 1);
                }
                showAppOpenAd = false;
                navigateToScreenNoBundle("greeting_love", activity.createFragment("greeting_love"), "push", true, false);
                Amplitude.getInstance().logEvent("Home - Greeting");
            }
        });
        View IMAGE_VIEW_RC = (View) this.getControlByName("IMAGE_VIEW_RC").view;
        IMAGE_VIEW_RC.setOnTouchListener(new CITGesture(activity) {

            @Override
            public void singleFingerTap(View v) {
                if (soundPool != null) {
                    soundPool.play(clickSoundId, 1, 1, 0, 0, 1);
                }
                showAppOpenAd = false;
                navigateToScreenNoBundle("rchome", activity.createFragment("rchome"), "push", true, false);
                Amplitude.getInstance().logEvent("Home - Greeting");
            }
        });
        View IMAGE_VIEW_62 = (View) this.getControlByName("IMAGE_VIEW62").view;
        IMAGE_VIEW_62.setOnTouchListener(new CITGesture(activity) {

            @Override
            public void singleFingerTap(View v) {
                if (soundPool != null) {
                    soundPool.play(clickSoundId, 1, 1, 0, 0, 1);
                }
                showAppOpenAd = false;
                // Opens a share dialog with the share_app_2 text and a store URL whose hl
                // parameter is the current session language.
                showDialog(R.id.IMAGE_VIEW62, getResources().getString(R.string.share_app_2) + "\n\n", "https://play.google.com/store/apps/details?id=com.torvalin.lovetest&referrer=utm_source%3Dhome&hl=" + getStringValue(UiConstants.ParamSource.SESSION, "language"));
                Amplitude.getInstance().logEvent("Home - Share App");
            }
        });
        View IMAGE_VIEW_97 = (View) this.getControlByName("IMAGE_VIEW97").view;
        IMAGE_VIEW_97.setOnTouchListener(new CITGesture(activity) {

            @Override
            public void singleFingerTap(View v) {
                // Hides six controls together (IMAGE_VIEW97, IMAGE_VIEW100, LABEL61, the native ad
                // container, BUTTON23 and IMAGE_VIEW98) and resets bankselectionexit to "0".
                updateControlValue(R.id.IMAGE_VIEW97, UiConstants.ViewProperty.HIDDEN, "1");
                updateControlValue(R.id.IMAGE_VIEW100, UiConstants.ViewProperty.HIDDEN, "1");
                updateControlValue(R.id.LABEL61, UiConstants.ViewProperty.HIDDEN, "1");
                updateControlValue(R.id.native_ad_container, UiConstants.ViewProperty.HIDDEN, "1");
                updateControlValue(R.id.BUTTON23, UiConstants.ViewProperty.HIDDEN, "1");
                updateControlValue(R.id.IMAGE_VIEW98, UiConstants.ViewProperty.HIDDEN, "1");
                CITCoreActivity.setConfigValue(activity, "bankselectionexit", "0", true);
            }
        });
        View IMAGE_VIEW_98 = (View) this.getControlByName("IMAGE_VIEW98").view;
        IMAGE_VIEW_98.setOnTouchListener(new EmptyTapListener(activity));
        // New users go straight to the intro. Returning users also go straight to the intro if
        // they are premium or no lifetime price is known. Everyone else first sees the entry
        // layout and the animation_view6 animation, which is driven by EntryAnimationListener.
        if (!getStringValue(UiConstants.ParamSource.SESSION, "newuser").equalsIgnoreCase("1")) {
            if (getStringValue(UiConstants.ParamSource.SESSION, "premium").equalsIgnoreCase("1") || TextUtils.isEmpty(getStringValue(UiConstants.ParamSource.SESSION, "premium_lifetime_price_micros"))) {
                showIntroAnimation();
            } else {
                rootView.findViewById(R.id.entryAnimationLayout).setVisibility(View.VISIBLE);
                LottieAnimationView animationView = rootView.findViewById(R.id.animation_view6);
                animationView.addAnimatorListener(new EntryAnimationListener(this, animationView));
                animationView.playAnimation();
            }
        } else {
            showIntroAnimation();
        }

    }

    /**
     * Plays the intro animation and the text effects once. It then schedules two runner tasks, one
     * 3 s later and one 10 s later, both tied to this fragment.
     */
    public void showIntroAnimation() {
        if (!introShown) {
            introShown = true;
            LottieAnimationView animationView = rootView.findViewById(R.id.animation_view3);
            animationView.playAnimation();
            final TextView titleText = rootView.findViewById(R.id.LABEL23);
            // Global layout listeners wait until each TextView has been laid out. That way the
            // attached listener can work with measured text.
            titleText.getViewTreeObserver().addOnGlobalLayoutListener(new TextAnimationLayoutListener(titleText));
            TextView hintText = rootView.findViewById(R.id.textView7);
            hintText.getViewTreeObserver().addOnGlobalLayoutListener(new DelayedTextLayoutListener(hintText));
            Handler handler1 = new Handler();
            // These posts happen only on the first call, because the introShown guard skips the
            // whole block on any later call.
            handler1.postDelayed(new ViewActionRunner(this,9), 3000);
            Handler handler2 = new Handler();
            handler2.postDelayed(new MainThreadTaskRunner(this,8), 10000);
        }
    }

    /**
     * The older Activity overload also stores the host, so hostContext is set whichever onAttach
     * variant the platform calls.
     */
    public void onAttach(Activity act) {
        super.onAttach(act);
        hostContext = act;


    }

    public void onAttach(Context context) {

        super.onAttach(context);
        hostContext = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Reuses the view saved by BaseFragment when one exists, so the controls keep their state
        // across view recreation. A new inflation happens only when savedView is null.
        super.onCreateView(inflater, container, savedInstanceState);
        View view = savedView;
        rootView = view;

        if (view == null) {
            rootView = inflater.inflate(R.layout.home, container, false);

            // Saves the inflated root so that the next onCreateView reuses it instead of inflating
            // again.
            setSavedView(rootView);
        } else {

            // A View can have only one parent. The cached root is detached from its old container
            // so the fragment manager can attach it again without an IllegalStateException.
            ViewGroup parent = (ViewGroup) view.getParent();

            if (parent != null) {

                parent.removeView(rootView);
            }
        }

        return rootView;
    }

    public void onDestroyView() {
        // Points rootView back at the saved view before the base teardown. Afterwards all children
        // of that view's parent are removed, which detaches the cached root.
        rootView = savedView;
        super.onDestroyView();

        View view = rootView;
        if (view != null) {
            ViewGroup group = ((ViewGroup) view.getParent());
            if (group != null) {
                group.removeAllViews();
            }
        }
    }

    @Override
    public void refreshControl(String action, int viewId, ArrayList<Object> dataList) {
        super.refreshControl(action, viewId, dataList);
        // The action string is used as a control name. Data is merged only when that control is
        // currently visible, so refreshes aimed at hidden controls are ignored.
        View myView = (View) this.getControlByName(action).view;
        if (myView.getVisibility() == View.VISIBLE) {
            mergeDataList(dataList);

        }
    }

    @Override
    public void onScreenAction(String remoteLabel, ArrayList<Object> dataList) {
        // Merges the dialog response first. Each case then reads selectedButtonIndex from the
        // RESPONSE source.
        mergeDataList(dataList);
        switch (remoteLabel) {
            case "MAIN_VIEW_home":
                // On the home dialog, index "1" resets bankselectionexit and closes the task's
                // activities, while index "0" only resets the flag.
                if (getStringValue(UiConstants.ParamSource.RESPONSE, "selectedButtonIndex").equalsIgnoreCase("1")) {
                    CITCoreActivity.setConfigValue(activity, "bankselectionexit", "0", true);
                    getActivity().finishAffinity();
                }
                if (getStringValue(UiConstants.ParamSource.RESPONSE, "selectedButtonIndex").equalsIgnoreCase("0")) {
                    CITCoreActivity.setConfigValue(activity, "bankselectionexit", "0", true);

                }
                break;
            case "BUTTON3":
                if (getStringValue(UiConstants.ParamSource.RESPONSE, "selectedButtonIndex").equalsIgnoreCase("1")) {
                    // Index "1" on the BUTTON3 dialog stores webview = feedback and pushes the
                    // webview screen. Any other index does nothing.
                    CITCoreActivity.setConfigValue(activity, "webview", "feedback", true);
                    showAppOpenAd = false;
                    navigateToScreenNoBundle("webview", activity.createFragment("webview"), "push", true, false);

                }


                break;
            case "BUTTON3_2":
                if (getStringValue(UiConstants.ParamSource.RESPONSE, "selectedButtonIndex").equalsIgnoreCase("1")) {
                    CITCoreActivity.setConfigValue(activity, "webview", "feedback", true);
                    showAppOpenAd = false;
                    navigateToScreenNoBundle("webview", activity.createFragment("webview"), "push", true, false);

                } else {
                    // Any answer other than "1" on the BUTTON3_2 dialog hides IMAGE_VIEW64.
                    updateControlValue(R.id.IMAGE_VIEW64, UiConstants.ViewProperty.HIDDEN, "1");
                }
                break;
        }
    }

    /**
     * Handles the local broadcasts that match the filter registered in onResume. One intent can
     * carry both extras, and the SIDEPANEL part is handled before the PRO part.
     */
    public BroadcastReceiver paywallReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Handle the event here
            String sidepanelFlag = intent.getStringExtra("SIDEPANEL");
            // SIDEPANEL = "1" opens the paywall with source Sidepanel, or shows the no_internet
            // toast when no lifetime price is known. The event is logged in both cases.
            if (sidepanelFlag != null && sidepanelFlag.equalsIgnoreCase("1")) {
                paywallSource = "Sidepanel";
                CITCoreActivity.setConfigValue(activity, "paywall_source", "Sidepanel", true);
                if (TextUtils.isEmpty(getStringValue(UiConstants.ParamSource.SESSION, "premium_lifetime_price_micros"))) {
                    Toast.makeText(hostContext, hostContext.getResources().getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
                } else {
                    showPaywall();
                }

                JSONObject eventProperties8 = new JSONObject();
                try {
                    eventProperties8.put("TrialEligible", getStringValue(UiConstants.ParamSource.SESSION, "trial_eligible")).put("Source", paywallSource);
                } catch (JSONException exception) {
                    System.err.println("Invalid JSON");
                    exception.printStackTrace();
                }
                Amplitude.getInstance().logEvent("Paywall", eventProperties8);
                Identify identify8= new Identify().add("PaywallCount", 1);
                Amplitude.getInstance().identify(identify8);
            }
            String premiumFlag = intent.getStringExtra("PRO");
            Log.d("Billing","premiumFlag " +premiumFlag);
            // Only the exact values "1" or "0" (any case) are applied. Any other PRO value, or a
            // missing one, leaves premium state unchanged.
            if (premiumFlag != null && (premiumFlag.equalsIgnoreCase("1") || premiumFlag.equalsIgnoreCase("0"))) {
                removeSession("premium");
                CITCoreActivity.setConfigValue(activity, "premium", premiumFlag, false);
                // The flag is used directly as the HIDDEN value. "1" hides the premium icon and
                // button, and "0" shows them again.
                updateControlValue(R.id.IMAGE_VIEW_Premium, UiConstants.ViewProperty.HIDDEN, premiumFlag);
                updateControlValue(R.id.BUTTON_Premium, UiConstants.ViewProperty.HIDDEN, premiumFlag);
                // Compares the current time in epoch seconds with a fixed cutoff. Before the
                // cutoff IMAGE_VIEW100 follows the premium flag, and from the cutoff on it is
                // always hidden.
                if(System.currentTimeMillis() / 1000 < 1721327399){
                    updateControlValue(R.id.IMAGE_VIEW100, UiConstants.ViewProperty.HIDDEN, premiumFlag);
                } else {
                    updateControlValue(R.id.IMAGE_VIEW100, UiConstants.ViewProperty.HIDDEN, "1");
                }
                Identify identify6= new Identify().set("Premium", premiumFlag);
                Amplitude.getInstance().identify(identify6);
                Log.d("Epoch", "Time:"+System.currentTimeMillis() / 1000);
                // On a "1" flag with the paywall already inflated, the paywall's RATING panel and
                // IMAGE_VIEW_BG2 are shown, slid in over 500 ms and followed by the animation.
                // HomeClearRatingTask runs 750 ms later, after the slide.
                if (premiumFlag.equalsIgnoreCase("1")) {
                    paywallSlideIn = new TranslateAnimation(0, 0, rootView.getHeight(), 0);
                    paywallSlideIn.setDuration(500);
                    paywallSlideIn.setFillAfter(true);
                    if (paywallView != null) {
                        paywallView.findViewById(R.id.RATING).setVisibility(View.VISIBLE);
                        paywallView.findViewById(R.id.IMAGE_VIEW_BG2).setVisibility(View.VISIBLE);
                        paywallView.findViewById(R.id.RATING).startAnimation(paywallSlideIn);

                        LottieAnimationView animationView = paywallView.findViewById(R.id.animation_view);
                        animationView.setVisibility(View.VISIBLE);
                        animationView.playAnimation();
                        Handler handler = new Handler();
                        handler.postDelayed(new HomeClearRatingTask(Home.this), 750);
                    }
                }
            }


        }
    };

    @Override
    public void onPause() {
        super.onPause();
        Log.e("Home", "pause");
        // Unregistering on pause means broadcasts sent while this screen is not resumed are not
        // received by this fragment.
        LocalBroadcastManager.getInstance(hostContext).unregisterReceiver(paywallReceiver);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registers the receiver with LocalBroadcastManager, so it only gets broadcasts sent
        // inside this app's process that match this action.
        IntentFilter filter = new IntentFilter("YOUR_CUSTOM_ACTION");
        LocalBroadcastManager.getInstance(hostContext).registerReceiver(paywallReceiver, filter);

        // Starts a new background thread for HeartDelayedAction on every resume.
        Thread thread = new Thread(new HeartDelayedAction(this, 10));
        thread.start();

        Log.d("showAppOpenAd", ":" + showAppOpenAd);
        // The overlay can only be staged when app_open_loaded is "1" and the flag is armed. In
        // every other case the flag is just set to true, so the next resume can qualify.
        if (getStringValue(UiConstants.ParamSource.SESSION, "app_open_loaded").equalsIgnoreCase("1")) {
            if (showAppOpenAd) {
                SharedPreferences prefs = hostContext.getSharedPreferences("app_prefs", Context.MODE_PRIVATE);
                // A missing timestamp defaults to 0, so the elapsed time is huge and the 50000 ms
                // check passes. Example: with the last ad at time T, a resume at T+30000 ms is
                // skipped and a resume at T+60000 ms qualifies.
                long lastAdShown = prefs.getLong("ses_last_ad_ts", 0);
                if ((System.currentTimeMillis() - lastAdShown) >= 50000) {
                    // Skips the overlay when the fragment is detached (getActivity is null) or the
                    // user is premium.
                    if (getActivity() != null && !getStringValue(UiConstants.ParamSource.SESSION, "premium").equalsIgnoreCase("1")) {

                        rootView.findViewById(R.id.LABEL21).setVisibility(View.VISIBLE);
                        rootView.findViewById(R.id.entryAnimationLayout).setVisibility(View.VISIBLE);
                        Handler handler = new Handler();
                        // Shows LABEL21 and the entry layout, then runs the two follow-up steps at
                        // 1000 ms and 1300 ms, so they always run in that order.
                        handler.postDelayed(new AppOpenAdStep(this,7), 1000);
                        Handler handler1 = new Handler();
                        handler1.postDelayed(new HomeAdOverlayHider(this,6), 1300);
                    }
                }
            } else {
                // Re-arms the flag after a resume where a navigation had cleared it. That way only
                // the first return from such a screen skips the overlay.
                showAppOpenAd = true;
            }

        } else {
            showAppOpenAd = true;
        }
    }

    /**
     * Input fields and the ready animation, assigned in onScreenLoad and read by updateReadyState.
     */
    public TextInputEditText yourNameInput;
    public TextInputEditText friendNameInput;
    public LottieAnimationView readyAnimation;

    /**
     * Re-checks the ready state when the name field's editor action fires, using the same rule as
     * the text watchers.
     */
    public void onNameInputNext() {
        updateReadyState();
    }

    /**
     * Trims both names, so whitespace-only input counts as empty. Example: "  " and "B" hide the
     * animation, while "A" and "B" show it and restart playback. INVISIBLE keeps the animation's
     * layout space, so nothing shifts.
     */
    public void updateReadyState() {
        // Get the current text from the input fields
        String yourName = yourNameInput.getText().toString().trim();
        String friendName = friendNameInput.getText().toString().trim();

        // Check if either input field is empty
        boolean isEmpty = yourName.isEmpty() || friendName.isEmpty();

        // Show or hide the readyAnimation based on the isEmpty flag
        if (isEmpty) {
            // At least one of the input fields is empty, so hide the animation
            readyAnimation.setVisibility(View.INVISIBLE);
        } else {
            // Both input fields are filled, so show the animation
            readyAnimation.setVisibility(View.VISIBLE);
            // Called on every edit while both names are non-empty, so playback restarts with each
            // keystroke.
            readyAnimation.playAnimation();
        }
    }

    //Paywall
    public void showPaywall() {
        // Set before anything else, so back handling treats the paywall as open even while the
        // slide-in is still running.
        paywallState = 1;
        // The ViewStub can be found only until it is inflated, because inflation replaces it in
        // the hierarchy. So the first call builds and wires the paywall, and later calls find null
        // and take the re-show branch.
        ViewStub paywallStub = rootView.findViewById((R.id.viewStubPaywall));
        if (paywallStub != null) {
            paywallView = paywallStub.inflate();
            // The US symbols force '.' as the decimal separator. "#.##" with RoundingMode.DOWN
            // truncates to at most two decimals, so 4.999 prints as "4.99" and 5.0 prints as "5".
            final DecimalFormat format = new DecimalFormat("#.##", new DecimalFormatSymbols(Locale.US));
            format.setRoundingMode(RoundingMode.DOWN); // Round down
            TextView priceLabel = paywallView.findViewById(R.id.LABEL_Lifetime_offer_priceNew);
            if (!TextUtils.isEmpty(getStringValue(UiConstants.ParamSource.SESSION, "premium_lifetime_price_micros"))) {
                // Store prices come in micros. Example: 4990000 / 1000000 = 4.99, which is shown
                // after the session currency string.
                double lifetimePrice = Double.parseDouble(getStringValue(UiConstants.ParamSource.SESSION, "premium_lifetime_price_micros")) / 1000000;
                priceLabel.setText(getStringValue(UiConstants.ParamSource.SESSION, "premium_currency") + format.format(lifetimePrice));
            }
            final TextView priceMonthly = paywallView.findViewById(R.id.LABEL_Monthly_offer_priceNew);
            final TextView priceYearlyOriginal = paywallView.findViewById(R.id.LABEL_Yearly_original_priceNew);
            final TextView priceYearlyHighlight = paywallView.findViewById(R.id.LABEL_Yearly_highlightNew);
            if (!TextUtils.isEmpty(getStringValue(UiConstants.ParamSource.SESSION, "premium_monthly_price_micros"))) {
                double monthlyPrice = Double.parseDouble(getStringValue(UiConstants.ParamSource.SESSION, "premium_monthly_price_micros")) / 1000000;
                priceMonthly.setText(getStringValue(UiConstants.ParamSource.SESSION, "premium_currency") + format.format(monthlyPrice));
                // Monthly micros times 12, divided by one million, gives the year-at-monthly
                // price. Example: 2990000 gives 35.88, and Math.round shows it as 36 on the
                // struck-through label.
                double yearlyAtMonthlyPrice = (Double.parseDouble(getStringValue(UiConstants.ParamSource.SESSION, "premium_monthly_price_micros")) * 12) / 1000000;
                double yearlySaving = yearlyAtMonthlyPrice - (Double.parseDouble(getStringValue(UiConstants.ParamSource.SESSION, "premium_yearly_price_micros")) * 12);
                double percentage = yearlySaving / yearlyAtMonthlyPrice;
                int finalPercentage = (int) Math.round(percentage * 100);
                // The rounded percentage replaces the literal zzz placeholder in the savings_new
                // string.
                String savingsHighlight = hostContext.getResources().getString(R.string.savings_new).replace("zzz", String.valueOf(finalPercentage));
                priceYearlyHighlight.setText(savingsHighlight);
                // ORing STRIKE_THRU_TEXT_FLAG into the existing paint flags keeps the other flags
                // while striking through the original yearly price.
                priceYearlyOriginal.setPaintFlags(priceYearlyOriginal.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                priceYearlyOriginal.setText(getStringValue(UiConstants.ParamSource.SESSION, "premium_currency") + String.valueOf(Math.round(yearlyAtMonthlyPrice)) + hostContext.getResources().getString(R.string.per_year));
            }
            TextView priceOriginal = paywallView.findViewById(R.id.LABEL_Yearly_original_priceNew2);
            String yearlyPriceText = getStringValue(UiConstants.ParamSource.SESSION, "premium_currency") + getStringValue(UiConstants.ParamSource.SESSION, "premium_yearly_price_micros") + hostContext.getResources().getString(R.string.per_month_new);
            priceOriginal.setText(yearlyPriceText);
            // A one-element array, so the click listeners below can change the chosen plan. It
            // starts as "Yearly" to match the preselected yearly button.
            final String[] paywallPlan = {"Yearly"};
            final TextView buyNowLabel = paywallView.findViewById(R.id.LABEL_BuyNow);
            // Stays null when premium_yearly_price_micros2 is empty. In that case the yearly click
            // listener later sets a null text.
            String labelBuyNow = null;
            // The yearly offer and the "billed yearly" line both use the second yearly micros
            // value, divided by one million and truncated by the same format.
            if (!TextUtils.isEmpty(getStringValue(UiConstants.ParamSource.SESSION, "premium_yearly_price_micros2"))) {
                double yearlyPrice = (Double.parseDouble(getStringValue(UiConstants.ParamSource.SESSION, "premium_yearly_price_micros2")) / 1000000);
                labelBuyNow = hostContext.getResources().getString(R.string.billed_yearly) + " " + getStringValue(UiConstants.ParamSource.SESSION, "premium_currency") + format.format(yearlyPrice);
                buyNowLabel.setText(labelBuyNow);
                TextView priceYearly = paywallView.findViewById(R.id.LABEL_Yearly_offer_priceNew);
                priceYearly.setText(getStringValue(UiConstants.ParamSource.SESSION, "premium_currency") + format.format(yearlyPrice));
            }
            // The literal placeholders zzz and yyy are replaced with the monthly and yearly price
            // strings from the session.
            String disclaimerText = hostContext.getResources().getString(R.string.disclaimer).replace("zzz", getStringValue(UiConstants.ParamSource.SESSION, "premium_monthly_price")).replace("yyy", getStringValue(UiConstants.ParamSource.SESSION, "premium_yearly_price"));
            TextView disclaimer = paywallView.findViewById(R.id.LABEL_Disclaimer2);
            disclaimer.setText(disclaimerText);

            int[] page = {0};
            // Three pages, with the images and texts in matching positions. The auto-advance and
            // the source-based start page below assume indices 0 to 2.
            int[] images = {R.drawable.paywall_ad, R.drawable.paywall_love, R.drawable.paywall_unlock};
            String[] texts = {hostContext.getResources().getString(R.string.paywall_ad), hostContext.getResources().getString(R.string.paywall_love), hostContext.getResources().getString(R.string.paywall_unlock)};

            pager = paywallView.findViewById(R.id.viewPager);
            ImagePagerAdapter adapter = new ImagePagerAdapter(hostContext, images, texts);
            pager.setAdapter(adapter);

            LinearLayout dotsContainer = paywallView.findViewById(R.id.ll_dots_container);
            // One dot per adapter image, so the indicator always matches the page count.
            final int dotsCount = adapter.imageResources.length;
            final ImageView[] dots = new ImageView[dotsCount];
            for (int i = 0; i < dotsCount; i++) {

                dots[i] = new ImageView(hostContext);
                dots[i].setImageDrawable(ContextCompat.getDrawable(hostContext.getApplicationContext(), R.drawable.default_dot));

                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                );

                // setMargins takes pixels, so the 4 px gaps do not scale with screen density.
                params.setMargins(4, 0, 4, 0);

                dotsContainer.addView(dots[i], params);
            }

            // The first dot starts highlighted. When the start page is not 0, setCurrentItem below
            // fires onPageSelected, which moves the highlight.
            dots[0].setImageDrawable(ContextCompat.getDrawable(hostContext.getApplicationContext(), R.drawable.selected_dot));


            // Auto start of viewpager
            final Handler handler = new Handler();
            // Cycles through the pages: 0 to 1 to 2 and back to 0. It reads and writes the same
            // page array that the source-based start page sets, so auto-advance continues from
            // that page.
            final Runnable nextPage = new Runnable() {
                public void run() {
                    if (page[0] >= 2) {
                        page[0] = 0;
                    } else {
                        page[0] = page[0] + 1;
                    }
                    pager.setCurrentItem(page[0], true);
                }
            };
            Timer swipeTimer = new Timer();
            // The Timer fires on its own thread after 5000 ms and then every 5000 ms. The task
            // gets the main-thread Handler and nextPage, so the page change can be handed over to
            // the UI thread.
            swipeTimer.schedule(new HandlerPostTimerTask(handler, nextPage), 5000, 5000);

            // Pager listener over indicator
            ViewPager.OnPageChangeListener pageListener = new ViewPager.OnPageChangeListener() {

                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {

                    // Resets every dot and then highlights the selected one. That way only one dot
                    // is lit, whether the page changed by swipe or by timer.
                    for (int i = 0; i < dotsCount; i++) {
                        dots[i].setImageDrawable(ContextCompat.getDrawable(hostContext.getApplicationContext(), R.drawable.default_dot));
                    }

                    dots[position].setImageDrawable(ContextCompat.getDrawable(hostContext.getApplicationContext(), R.drawable.selected_dot));

                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            };
            pager.addOnPageChangeListener(pageListener);
            // Chooses the start page from paywall_source: Theme gives 1, WP gives 2, Button or
            // Sidepanel gives 0, and any other source keeps 0.
            if (getStringValue(UiConstants.ParamSource.SESSION, "paywall_source").equalsIgnoreCase("Theme")) {
                page[0] = 1;
            }
            if (getStringValue(UiConstants.ParamSource.SESSION, "paywall_source").equalsIgnoreCase("WP")) {
                page[0] = 2;
            }
            if (getStringValue(UiConstants.ParamSource.SESSION, "paywall_source").equalsIgnoreCase("Button") || getStringValue(UiConstants.ParamSource.SESSION, "paywall_source").equalsIgnoreCase("Sidepanel")) {
                page[0] = 0;
            }
            pager.setCurrentItem(page[0], false);
            Button monthly = paywallView.findViewById(R.id.BUTTON_MonthlyNew);
            final Button yearly = paywallView.findViewById(R.id.BUTTON_YearlyNew);
            Button lifetime = paywallView.findViewById(R.id.BUTTON_LifetimeNew);
            final ImageView monthlyRadio = paywallView.findViewById(R.id.IMAGE_VIEW_Radio);
            final ImageView yearlyRadio = paywallView.findViewById(R.id.IMAGE_VIEW_Radio2);
            final ImageView lifetimeRadio = paywallView.findViewById(R.id.IMAGE_VIEW_Radio3);

            final Button startNow = paywallView.findViewById(R.id.BUTTON_BuyNow);
            // Screen density converts dp to pixels for the buy button padding below.
            final float scale = getResources().getDisplayMetrics().density;

            monthly.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The monthly plan hides the billing line and removes the bottom
                            // padding, which the other plans add back.
                            monthly.setSelected(true);
                            monthlyRadio.setSelected(true);
                            yearly.setSelected(false);
                            yearlyRadio.setSelected(false);
                            lifetime.setSelected(false);
                            lifetimeRadio.setSelected(false);
                            buyNowLabel.setVisibility(View.GONE);
                            paywallPlan[0] = "Monthly";
                            startNow.setText(hostContext.getResources().getString(R.string.start_now));
                            startNow.setPadding(0, 0, 0, 0);
                        }
                    }
            );
            // Copied into a final local so the anonymous yearly listener can capture it, because
            // labelBuyNow is reassigned above.
            final String finalLabelBuyNow = labelBuyNow;
            // Yearly is preselected on first inflation, which matches the initial paywallPlan
            // value.
            yearly.setSelected(true);
            yearlyRadio.setSelected(true);

            yearly.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            monthly.setSelected(false);
                            monthlyRadio.setSelected(false);
                            yearly.setSelected(true);
                            yearlyRadio.setSelected(true);
                            lifetime.setSelected(false);
                            lifetimeRadio.setSelected(false);
                            buyNowLabel.setVisibility(View.VISIBLE);
                            buyNowLabel.setText(finalLabelBuyNow);
                            startNow.setText(hostContext.getResources().getString(R.string.start_now));
                            paywallPlan[0] = "Annual";
                            // Adds 11.5 dp of bottom padding while the billing line is visible.
                            // Example: at density 2.0 this is (int) 23.0 = 23 px.
                            startNow.setPadding(0, 0, 0, (int) (scale * 11.5));
                        }
                    }
            );

            lifetime.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            monthly.setSelected(false);
                            monthlyRadio.setSelected(false);
                            yearly.setSelected(false);
                            yearlyRadio.setSelected(false);
                            lifetime.setSelected(true);
                            lifetimeRadio.setSelected(true);
                            buyNowLabel.setVisibility(View.VISIBLE);
                            buyNowLabel.setText(hostContext.getResources().getString(R.string.one_time_payment));
                            startNow.setText(hostContext.getResources().getString(R.string.buy_now));
                            paywallPlan[0] = "Lifetime";
                            startNow.setPadding(0, 0, 0, (int) (scale * 11.5));
                        }
                    }
            );
            startNow.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // "Monthly" launches the monthly subscription and "Lifetime" the
                            // one-time purchase. Anything else, including the initial "Yearly" and
                            // the "Annual" set by the yearly button, launches the yearly
                            // subscription.
                            if (paywallPlan[0].equalsIgnoreCase("Monthly")) {
                                ((CITScreen) requireActivity()).launchSubscription("monthly");
                            } else if (paywallPlan[0].equalsIgnoreCase("Lifetime")) {
                                ((CITScreen) requireActivity()).launchOneTimePurchase();
                            } else {
                                ((CITScreen) requireActivity()).launchSubscription("yearly");
                            }
                            JSONObject eventProperties10 = new JSONObject();
                            try {
                                eventProperties10.put("Product", paywallPlan[0]);
                            } catch (JSONException exception) {
                                System.err.println("Invalid JSON");
                                exception.printStackTrace();
                            }
                            Amplitude.getInstance().logEvent("Buy Now", eventProperties10);
                            Identify identify10= new Identify().add("BuyCount", 1);
                            Amplitude.getInstance().identify(identify10);
                            // The chosen plan name is written to config after the purchase flow
                            // has been launched and the event logged.
                            CITCoreActivity.setConfigValue(activity, "paywall_plan", paywallPlan[0], true);


                        }
                    }
            );
            // Closing resets paywallState and hides the paywall. The intro replay is skipped if
            // the intro has already run.
            paywallView.findViewById(R.id.IMAGE_VIEW_Close).setOnClickListener(
                    new View.OnClickListener() {
                        public void onClick(View v) {
                            paywallState = 0;
                            paywallView.setVisibility(View.GONE);
                            showIntroAnimation();
                        }
                    });

            // This button hides the paywall without trying the intro.
            paywallView.findViewById(R.id.GoToPlayStore).setOnClickListener(
                    new View.OnClickListener() {
                        public void onClick(View v) {
                            paywallState = 0;
                            paywallView.setVisibility(View.GONE);
                        }
                    });

            // Setting any click listener makes the view clickable, so taps on the paywall
            // background are consumed instead of reaching home controls underneath.
            paywallView.findViewById(R.id.MAIN_VIEW_lock).setOnClickListener(new EmptyClickListener());
            paywallView.findViewById(R.id.BUTTON).setOnClickListener(
                    new View.OnClickListener() {
                        public void onClick(View v) {
                            CITCoreActivity.setConfigValue(activity, "webview", "terms", true);
                            showAppOpenAd = false;
                            navigateToScreenNoBundle("webview", activity.createFragment("webview"), "push", false, false);
                        }
                    });

            paywallView.findViewById(R.id.BUTTON3).setOnClickListener(
                    new View.OnClickListener() {
                        public void onClick(View v) {
                            CITCoreActivity.setConfigValue(activity, "webview", "privacy", true);
                            showAppOpenAd = false;
                            navigateToScreenNoBundle("webview", activity.createFragment("webview"), "push", false, false);
                        }
                    });


            // Slides the paywall body up from one root height below over 300 ms, with fillAfter so
            // it stays in place.
            paywallSlideIn = new TranslateAnimation(0, 0, rootView.getHeight(), 0);
            paywallSlideIn.setDuration(300);
            paywallSlideIn.setFillAfter(true);
            paywallView.findViewById(R.id.MAIN_VIEW_lock).startAnimation(paywallSlideIn);
            Handler handler1 = new Handler();
            // Clears the finished animation 750 ms later, so the fill-after transformation does
            // not linger on the view.
            handler1.postDelayed(new Runnable() {
                public void run() {
                    paywallView.findViewById(R.id.MAIN_VIEW_lock).clearAnimation();
                }
            }, 750);
        } else {
            // Re-show path: shows the already inflated paywall and replays the slide-in.
            // Listeners, prices and pager are reused from the first inflation.
            paywallView.setVisibility(View.VISIBLE);
            paywallSlideIn = new TranslateAnimation(0, 0, rootView.getHeight(), 0);
            paywallSlideIn.setDuration(300);
            paywallSlideIn.setFillAfter(true);
            paywallView.findViewById(R.id.MAIN_VIEW_lock).startAnimation(paywallSlideIn);
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                public void run() {
                    paywallView.findViewById(R.id.MAIN_VIEW_lock).clearAnimation();
                }
            }, 750);
            // This local array is separate from the one nextPage advances, so the timer keeps
            // counting from its own last page.
            int[] page = {3};
            if (getStringValue(UiConstants.ParamSource.SESSION, "paywall_source").equalsIgnoreCase("Theme")) {
                page[0] = 1;
            }
            if (getStringValue(UiConstants.ParamSource.SESSION, "paywall_source").equalsIgnoreCase("WP")) {
                page[0] = 2;
            }
            if (getStringValue(UiConstants.ParamSource.SESSION, "paywall_source").equalsIgnoreCase("Button")) {
                page[0] = 0;
            }
            pager.setCurrentItem(page[0], false);
        }
    }

    /**
     * Gives empty before-change and during-change callbacks, so the anonymous watchers in
     * onScreenLoad only have to implement afterTextChanged.
     */
    public abstract class SimpleTextWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }
    }

    /**
     * The screen does nothing when location updates stop.
     */
    @Override
    public void onLocationStopped() {
    }

    /**
     * The screen does nothing when the connection is restored.
     */
    @Override
    public void onConnectionRestored() {
    }

    /**
     * Adds nothing to the base layout refresh.
     */
    @Override
    public void refreshLayoutState() {
        super.refreshLayoutState();
    }

}
