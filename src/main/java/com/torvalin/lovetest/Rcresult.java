/*
 * Drives a quiz result screen that shows how long a couple has been together, lets the user share
 * that result or a challenge, and runs an app-rating and feedback prompt. Names, marks, category
 * and the start date are read from the session. refreshControl turns the start date into counts
 * and share text, which the share button later sends. onControlInit and the gesture listeners
 * wired in onScreenLoad handle taps, log Amplitude events and write config flags. The
 * missedcallpopup flag links several taps to canGoBack, and updateAdState decides on an
 * interstitial on several of the ways out of the screen.
 */
package com.torvalin.lovetest;

import app.common.UiConstants;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;

import com.airbnb.lottie.LottieAnimationView;
import com.amplitude.api.Amplitude;
import com.teldavo.citapp.BaseFragment;
import com.teldavo.citapp.CITScreen;
import com.teldavo.screennavigation.CITCoreActivity;

import app.greeting.RatingRevealTask;

import com.teldavo.gesture.CITGesture;

import java.text.NumberFormat;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.Period;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

import app.melmenix.MelmeNixData;

/**
 * Fragment that reuses one cached root view across onCreateView calls instead of inflating the
 * layout each time.
 */
public class Rcresult extends BaseFragment {
    /**
     * Root view taken from the base class cache; findViewById calls and the rating slide distance
     * depend on onCreateView having set it.
     */
    public View rootView;
    /**
     * Host given to onAttach; used for resources, the package manager and PendingIntent creation.
     */
    public Context hostContext;
    /**
     * Category id sent with the insert_dates call, built in onScreenLoad from the session category
     * plus "_2".
     */
    public String categoryId;
    /**
     * Marks parsed in onScreenLoad; keeps its previous value when the session value is not an
     * integer.
     */
    public int score;
    /**
     * Slide-in animation for the rating panel, rebuilt on each like tap.
     */
    public TranslateAnimation ratingAnimation;
    /**
     * Text for the plain share button; null until refreshControl has computed the dates, and not
     * replaced when that computation throws.
     */
    public String shareText;
    /**
     * share_app_3 message with names and marks filled in; rebuilt on each tap of the result share
     * button.
     */
    public String shareMessage;
    public LottieAnimationView lottie;

    /**
     * Handles taps on the screen's buttons, chosen by view id, after merging the incoming data
     * list. Many cases write config flags that other methods read. A missedcallpopup of 1 makes
     * the next Back close the overlay rather than leave. onScreenLoad hides the feedback view when
     * the session apprating reads 1.
     */
    @Override
    public void onControlInit(int controlId, View view, ArrayList dataList) {UiConstants.ViewProperty hidden = UiConstants.ViewProperty.HIDDEN;
        UiConstants.ParamSource session = UiConstants.ParamSource.SESSION;
        this.mergeDataList(dataList);
        hideSoftKeyboard(view);

        switch (controlId) {

            // Sets HIDDEN to 0 on the sticker and its two images and sets missedcallpopup to 1, so
            // canGoBack hides them again on the next Back press instead of leaving the screen.
            case R.id.BUTTON13:
                updateControlValue(R.id.Sticker, hidden, "0");
                updateControlValue(R.id.IMAGE_VIEW21, hidden, "0");
                updateControlValue(R.id.IMAGE_VIEW31, hidden, "0");
                CITCoreActivity.setConfigValue(activity, "missedcallpopup", "1", true);
                break;

            // Shares shareText from refreshControl; the resolveActivity check skips the launch
            // when no app handles ACTION_SEND, which would otherwise throw
            // ActivityNotFoundException.
            case R.id.BUTTON10:
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.putExtra(Intent.EXTRA_TEXT, shareText);
                Intent shareIntent = Intent.createChooser(intent, "Share via");
                if (intent.resolveActivity(hostContext.getPackageManager()) != null) {
                    startActivity(shareIntent);
                }

                break;
            // Rating accepted: clears the session apprating and stores it as 1, passing false as
            // the last argument unlike the other cases. It hides the rating panel and
            // IMAGE_VIEW25, then opens the app's store listing.
            case R.id.GoToPlayStore:
                removeSession("apprating");
                CITCoreActivity.setConfigValue(activity, "apprating", "1", false);
                updateControlValue(R.id.RATING, hidden, "1");
                updateControlValue(R.id.IMAGE_VIEW25, hidden, "1");
                Amplitude.getInstance().logEvent("Result - Go To Play Store");
                openBrowser("https://play.google.com/store/apps/details?id=com.torvalin.lovetest");
                break;

            // Dismisses the rating panel for now; missedcallpopup goes back to 0 so Back leaves
            // the screen, and apprating is stored as 1.
            case R.id.Later:
                updateControlValue(R.id.RATING, hidden, "1");
                updateControlValue(R.id.IMAGE_VIEW25, hidden, "1");
                CITCoreActivity.setConfigValue(activity, "missedcallpopup", "0", true);
                CITCoreActivity.setConfigValue(activity, "apprating", "1", true);
                break;

            // Dislike path: hides the feedback prompt, logs the event, then shows a dialog tagged
            // with this button's id. The chosen button comes back through onScreenAction under
            // "BUTTON11", where index 1 opens the feedback web view.
            case R.id.BUTTON11:

                removeSession("apprating");
                CITCoreActivity.setConfigValue(activity, "apprating", "1", false);
                updateControlValue(R.id.Feedback, hidden, "1");
                updateControlValue(R.id.FEEDBACKVIEW, hidden, "1");
                updateControlValue(R.id.IMAGE_VIEW25, hidden, "1");
                JSONObject eventProperties2 = new JSONObject();
                try {
                    eventProperties2.put("Category", getStringValue(session, "category")).put("Score", null).put("Case", getStringValue(session, "ratingdummy"));
                } catch (JSONException e) {
                    System.err.println("Invalid JSON");
                    e.printStackTrace();
                }

                Amplitude.getInstance().logEvent("Result - DoesNotLikeTheApp", eventProperties2);
                showMessageDialog(R.id.BUTTON11, "", hostContext.getResources().getString(R.string.feedback), hostContext.getResources().getString(R.string.Not_Now_Go));
                break;

            // Challenge share: logs the event first, then builds the text from share_challenge,
            // with xxx replaced by friendname and yyy by marks. The store link that follows
            // carries the session language and a referrer holding the category.
            case R.id.ShareSticker:
                JSONObject eventProperties3 = new JSONObject();
                try {
                    eventProperties3.put("Category", getStringValue(session, "category")).put("Case", getStringValue(session, "ratingdummy"));
                } catch (JSONException e) {
                    System.err.println("Invalid JSON");
                    e.printStackTrace();
                }

                Amplitude.getInstance().logEvent("Result - Challenge Share", eventProperties3);
                String shareUrl = "https://play.google.com/store/apps/details?id=com.torvalin.lovetest&hl=";
                // Example: with language "en" and category "c1" the text ends in
                // "&hl=en&referrer=utm_source%3Dc1", where "%3D" is the encoded "=" inside the
                // referrer value.
                String shareBody = getResources().getString(R.string.share_challenge).replace("xxx", getStringValue(session, "friendname")).replace("yyy", getStringValue(session, "marks")) + shareUrl + getStringValue(session, "language") + "&referrer=utm_source%3D" + getStringValue(session, "category");
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
                sendIntent.setType("text/plain");
                // From Android 12 (API S) a PendingIntent must declare its mutability, hence
                // FLAG_IMMUTABLE here and FLAG_UPDATE_CURRENT below. Passing its IntentSender to
                // createChooser lets MyBroadcastReceiver be told which target the user picked.
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.S) {
                    PendingIntent pendingIntent = PendingIntent.getBroadcast(hostContext, 0, new Intent(hostContext, MyBroadcastReceiver.class), PendingIntent.FLAG_IMMUTABLE);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
                        startActivity(Intent.createChooser(sendIntent, null, pendingIntent.getIntentSender()));
                    } else {
                        startActivity(Intent.createChooser(sendIntent, null));
                    }

                } else {
                    PendingIntent pendingIntent = PendingIntent.getBroadcast(hostContext, 0, new Intent(hostContext, MyBroadcastReceiver.class), PendingIntent.FLAG_UPDATE_CURRENT);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
                        startActivity(Intent.createChooser(sendIntent, null, pendingIntent.getIntentSender()));
                    } else {
                        startActivity(Intent.createChooser(sendIntent, null));
                    }
                }
                break;

            // Result share: fills share_app_3 with xxx as friendname, zzz as yourname and yyy as
            // marks, and keeps it in shareMessage. It adds the same store link as the challenge
            // share and reports the chosen target to MyBroadcastReceiver2; the event is logged
            // after the chooser starts.
            case R.id.BUTTON9:
                shareMessage = getResources().getString(R.string.share_app_3).replace("xxx", getStringValue(session, "friendname")).replace("zzz", getStringValue(session, "yourname")).replace("yyy", getStringValue(session, "marks"));
                String shareBody2 = shareMessage + "https://play.google.com/store/apps/details?id=com.torvalin.lovetest&hl=" + getStringValue(session, "language") + "&referrer=utm_source%3D" + getStringValue(session, "category");
                Intent sendIntent2 = new Intent();
                sendIntent2.setAction(Intent.ACTION_SEND);
                sendIntent2.putExtra(Intent.EXTRA_TEXT, shareBody2);
                sendIntent2.setType("text/plain");
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.S) {
                    PendingIntent pendingIntent = PendingIntent.getBroadcast(hostContext, 0, new Intent(hostContext, MyBroadcastReceiver2.class), PendingIntent.FLAG_IMMUTABLE);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
                        startActivity(Intent.createChooser(sendIntent2, null, pendingIntent.getIntentSender()));
                    } else {
                        startActivity(Intent.createChooser(sendIntent2, null));
                    }

                } else {
                    PendingIntent pendingIntent = PendingIntent.getBroadcast(hostContext, 0, new Intent(hostContext, MyBroadcastReceiver2.class), PendingIntent.FLAG_UPDATE_CURRENT);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
                        startActivity(Intent.createChooser(sendIntent2, null, pendingIntent.getIntentSender()));
                    } else {
                        startActivity(Intent.createChooser(sendIntent2, null));
                    }
                }

                JSONObject eventProperties = new JSONObject();
                try {
                    eventProperties.put("Category", getStringValue(session, "category")).put("Case", getStringValue(session, "ratingdummy"));
                } catch (JSONException e) {
                    System.err.println("Invalid JSON");
                    e.printStackTrace();
                }

                Amplitude.getInstance().logEvent("Result - Share", eventProperties);
                break;

            // Like path: clears apprating, hides the feedback views and shows the rating panel and
            // IMAGE_VIEW25. It sets missedcallpopup to 1 so the next Back closes the panel.
            case R.id.BUTTON12:
                removeSession("apprating");
                CITCoreActivity.setConfigValue(activity, "apprating", "1", true);
                updateControlValue(R.id.Feedback, hidden, "1");
                updateControlValue(R.id.FEEDBACKVIEW, hidden, "1");
                updateControlValue(R.id.IMAGE_VIEW25, hidden, "0");
                updateControlValue(R.id.RATING, hidden, "0");
                CITCoreActivity.setConfigValue(activity, "missedcallpopup", "1", true);
                JSONObject eventPropertiesLike = new JSONObject();
                try {
                    eventPropertiesLike.put("Category", getStringValue(session, "category")).put("Score", null).put("Case", getStringValue(session, "ratingdummy"));
                } catch (JSONException e) {
                    System.err.println("Invalid JSON");
                    e.printStackTrace();
                }
                Amplitude.getInstance().logEvent("Result - LikeTheApp", eventPropertiesLike);

                // The panel starts one root-view height below its place and slides up to its
                // layout position over 500 ms; fillAfter keeps it there after the animation ends.
                ratingAnimation = new TranslateAnimation(0, 0, rootView.getHeight(), 0);
                ratingAnimation.setDuration(500);
                ratingAnimation.setFillAfter(true);
                View rating = rootView.findViewById(R.id.RATING);
                rating.startAnimation(ratingAnimation);
                // RatingRevealTask runs 750 ms later, about 250 ms after the slide ends. new
                // Handler() binds to the current thread's Looper, so the task runs on the thread
                // that handled the tap.
                new Handler().postDelayed(new RatingRevealTask(this), 750);
                break;

            case R.id.BUTTON30:

                openScreen("");
                break;
            // Play again: records the quiz source and settles the ad flag, which may show an
            // interstitial. It then sets postadaction, logs the event and opens the next screen.
            case R.id.BUTTON8:
                CITCoreActivity.setConfigValue(activity, "quiz_source", "Play Again", true);
                updateAdState();
                CITCoreActivity.setConfigValue(activity, "postadaction", "another_friend", true);
                JSONObject eventProperties4 = new JSONObject();
                try {
                    eventProperties4.put("Category", getStringValue(session, "category")).put("Case", getStringValue(session, "ratingdummy"));
                } catch (JSONException e) {
                    System.err.println("Invalid JSON");
                    e.printStackTrace();
                }
                Amplitude.getInstance().logEvent("Result - Play Again", eventProperties4);

                openScreen("");


                break;
        }

    }

    /**
     * Alternates interstitials using the session show_ad flag. When show_ad is not 1 and
     * ratingdummy is not 6, it stores 1 and shows nothing; otherwise it stores 0 and asks the host
     * CITScreen to show one. Example: show_ad 0 gives no ad and stores 1; read back as 1 next
     * time, it shows an ad and stores 0. A ratingdummy of 6 always takes the ad branch.
     */
    public void updateAdState() {
        UiConstants.ParamSource sessionSource = UiConstants.ParamSource.SESSION;
        if (!getStringValue(sessionSource, "show_ad").equalsIgnoreCase("1") && !getStringValue(sessionSource, "ratingdummy").equalsIgnoreCase("6")) {
            CITCoreActivity.setConfigValue(activity, "show_ad", "1", true);
        } else {
            CITCoreActivity.setConfigValue(activity, "show_ad", "0", true);
            // getActivity is null once the fragment is detached; the cast needs the host to be a
            // CITScreen.
            if (getActivity() != null) {
                ((CITScreen) getActivity()).showInterstitialAd("RC result");
            }
        }
    }

    /**
     * Handles local API replies; INSERT_DATES answers the call made at the end of onScreenLoad.
     * responseData is reset before the new data list is merged. The method name is put on keyName
     * only for the switch and cleared afterwards.
     */
    @Override
    public void onResponseReceived(MelmeNixData melmeNixWithData, String methodName, ArrayList dataList) {
        responseData = null;
        mergeDataList(dataList);
        melmeNixWithData.keyName = methodName;
        switch (melmeNixWithData.keyName) {
            case "INSERT_DATES":
                String success = getStringValue(UiConstants.ParamSource.RESPONSE, "success");
                if (success.equalsIgnoreCase("1")) {
                }
                break;

        }

        melmeNixWithData.keyName = null;

    }

    /**
     * Always reports the Back press as handled. With missedcallpopup at 1 it stops the sticker
     * animation, hides the rating panel, sticker and overlay images and resets the flag to 0, so
     * the screen stays. Otherwise it settles the ad flag and leaves through openScreen. Example:
     * after a like tap, the first Back closes the panel and the second leaves.
     */
    @Override
    public boolean canGoBack() {

        String missedCallPopup = getStringValue(UiConstants.ParamSource.SESSION, "missedcallpopup");
        if (missedCallPopup.equalsIgnoreCase("1")) {
            View stickerview = rootView.findViewById(R.id.Sticker);
            stickerview.clearAnimation();
            updateControlValue(R.id.RATING, UiConstants.ViewProperty.HIDDEN, "1");
            updateControlValue(R.id.Sticker, UiConstants.ViewProperty.HIDDEN, "1");
            updateControlValue(R.id.IMAGE_VIEW25, UiConstants.ViewProperty.HIDDEN, "1");
            updateControlValue(R.id.IMAGE_VIEW21, UiConstants.ViewProperty.HIDDEN, "1");
            updateControlValue(R.id.IMAGE_VIEW31, UiConstants.ViewProperty.HIDDEN, "1");
            CITCoreActivity.setConfigValue(activity, "missedcallpopup", "0", true);
        } else {
            updateAdState();
            openScreen("");
        }

        return true;

    }

    /**
     * Claims Back handling only for the MAIN_VIEW_result control, matched ignoring case.
     */
    @Override
    public boolean shouldInterceptBack(String controlName) {

        if ("MAIN_VIEW_result".equalsIgnoreCase(controlName)) {

            return true;
        } else {
            return false;
        }
    }

    /**
     * Recomputes the result only when the named control is visible and is MAIN_VIEW_result.
     */
    @Override
    public void refreshControl(String controlName, int controlId, ArrayList<Object> dataList) {
        super.refreshControl(controlName, controlId, dataList);
        if (((View) getControlByName(controlName).view).getVisibility() == View.VISIBLE) {
            this.mergeDataList(dataList);

            switch (controlId) {
                case R.id.MAIN_VIEW_result:
                    UiConstants.ViewProperty hidden = UiConstants.ViewProperty.HIDDEN;
                    // java.time is available from API 26 (O), so older devices get no date figures
                    // or share text.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        UiConstants.ViewProperty value = UiConstants.ViewProperty.VALUE;
                        UiConstants.ParamSource session = UiConstants.ParamSource.SESSION;
                        // Set before the try, so the names show even when the date parse fails.
                        String coupleNames = getStringValue(session, "yourname") + " & " + getStringValue(session, "friendname");
                        updateControlValue(R.id.result_title5, value, coupleNames);
                        try {
                            // The stored month is treated as zero-based: adding 1 maps 0–11 onto
                            // the 1–12 that LocalDate.of expects. Non-numeric parts or an
                            // impossible date throw into the catch, leaving the counters and share
                            // controls as they were.
                            LocalDate start = LocalDate.of(Integer.parseInt(getStringValue(session, "start_year")), (Integer.parseInt(getStringValue(session, "start_month")) + 1), Integer.parseInt(getStringValue(session, "start_day")));


                            // The end is tomorrow, so today counts: a start of today gives 1 day,
                            // 0 weeks and a Period of 0 years, 0 months, 1 day.
                            LocalDate end = LocalDate.now().plusDays(1);
                            // The time counts run from midnight of the start day to this moment
                            // tomorrow. For a start of today with the clock at 10:30, that is 34
                            // hours, 2040 minutes and 122400 seconds.
                            LocalDateTime startDateTime = LocalDateTime.of(Integer.parseInt(getStringValue(session, "start_year")), (Integer.parseInt(getStringValue(session, "start_month")) + 1), Integer.parseInt(getStringValue(session, "start_day")), 0, 0);
                            LocalDateTime endDateTime = LocalDateTime.now().plusDays(1);

                            long difference = ChronoUnit.DAYS.between(start, end);
                            updateControlValue(R.id.result_score, value, String.valueOf(difference));
                            Period period = Period.between(start, end);
                            int yearDiff = period.getYears();
                            int monthDiff = period.getMonths();
                            int dayDiff = period.getDays();

                            // Locale.ENGLISH keeps month abbreviations in English whatever the
                            // device locale.
                            DateTimeFormatter formatter = DateTimeFormatter.ofPattern("MMM dd, yyyy", Locale.ENGLISH);
                            String formattedDate = start.format(formatter);
                            // share_string2 is followed by share_string1, with yyy and zzz as the
                            // two names, aaa the day count, and bbb, ccc, ddd the Period's years,
                            // months and days, then the store link.
                            String share = hostContext.getResources().getString(R.string.share_string2) + " " +
                                    hostContext.getResources().getString(R.string.share_string1).replace("yyy", getStringValue(session, "yourname")).replace("zzz", getStringValue(session, "friendname"))
                                            .replace("aaa", String.valueOf(difference))
                                            .replace("bbb", String.valueOf(yearDiff))
                                            .replace("ccc", String.valueOf(monthDiff))
                                            .replace("ddd", String.valueOf(dayDiff))
                                            + "\n\nvia- https://play.google.com/store/apps/details?id=com.torvalin.lovetest";
                            shareText = share;
                            NumberFormat format = NumberFormat.getNumberInstance();
                            updateControlValue(R.id.date_togather_since, value, formattedDate);
                            // Picks the most detailed breakdown that is non-zero. With 1 year, 2
                            // months and 3 days it shows all three and reveals the years row. With
                            // 0 years and 2 months it drops the years, and with neither only days
                            // show.
                            if (yearDiff > 0) {
                                updateControlValue(R.id.years, value, "\u2665\uFE0F" + " " + String.valueOf(yearDiff) + " " + hostContext.getResources().getString(R.string.years));
                                updateControlValue(R.id.years, hidden, "0");
                                updateControlValue(R.id.years_months_days, value, yearDiff + " " + hostContext.getResources().getString(R.string.years) + "  " + monthDiff + " " + hostContext.getResources().getString(R.string.months) + "  " + dayDiff + " " + hostContext.getResources().getString(R.string.days));
                            } else if (monthDiff > 0) {
                                updateControlValue(R.id.years_months_days, value, monthDiff + " " + hostContext.getResources().getString(R.string.months) + "  " + dayDiff + " " + hostContext.getResources().getString(R.string.days));
                            } else {
                                updateControlValue(R.id.years_months_days, value, dayDiff + " " + hostContext.getResources().getString(R.string.days));
                            }
                            // Example: 1 year and 2 months give 14. NumberFormat groups digits for
                            // the device locale, so 122400 may show as "122,400".
                            long totalMonths = (period.getYears() * 12) + period.getMonths();
                            if (totalMonths > 0) {
                                updateControlValue(R.id.months, value, "\u2665\uFE0F" + " " + format.format(totalMonths) + " " + hostContext.getResources().getString(R.string.months));
                                updateControlValue(R.id.months, hidden, "0");
                            }
                            long weeks = ChronoUnit.WEEKS.between(start, end);
                            if (weeks > 0) {
                                updateControlValue(R.id.weeks, value, "\u2665\uFE0F" + " " + format.format(weeks) + " " + hostContext.getResources().getString(R.string.weeks));
                                updateControlValue(R.id.weeks, hidden, "0");
                            }
                            // Same value as difference. Each counter row is revealed only when its
                            // count is positive.
                            long days = ChronoUnit.DAYS.between(start, end);
                            if (days > 0) {
                                updateControlValue(R.id.days, value, "\u2665\uFE0F" + " " + format.format(days) + " " + hostContext.getResources().getString(R.string.days));
                                updateControlValue(R.id.days, hidden, "0");
                            }
                            long hours = ChronoUnit.HOURS.between(startDateTime, endDateTime);
                            if (hours > 0) {
                                updateControlValue(R.id.hours, value, "\u2665\uFE0F" + " " + format.format(hours) + " " + hostContext.getResources().getString(R.string.hours));
                                updateControlValue(R.id.hours, hidden, "0");
                            }
                            long min = ChronoUnit.MINUTES.between(startDateTime, endDateTime);
                            if (min > 0) {
                                updateControlValue(R.id.minutes, value, "\u2665\uFE0F" + " " + format.format(min) + " " + hostContext.getResources().getString(R.string.minutes));
                                updateControlValue(R.id.minutes, hidden, "0");
                            }
                            long sec = ChronoUnit.SECONDS.between(startDateTime, endDateTime);
                            if (sec > 0) {
                                updateControlValue(R.id.seconds, value, "\u2665\uFE0F" + " " + format.format(sec) + " " + hostContext.getResources().getString(R.string.seconds));
                                updateControlValue(R.id.seconds, hidden, "0");
                            }
                            // The share controls are shown only after shareText has been set
                            // above.
                            updateControlValue(R.id.BUTTON10, hidden, "0");
                            updateControlValue(R.id.share_text, hidden, "0");
                            updateControlValue(R.id.IMAGE_VIEW, hidden, "0");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }


            }
        }
    }

    /**
     * Static so the gesture listeners can call it with Rcresult.this. It stores the quiz type and
     * settles the ad flag, then pushes the home_question screen.
     */
    public static void openQuizType(Rcresult instance, String quizType) {
        CITCoreActivity.setConfigValue(instance.activity, "quiz_type", quizType, true);
        instance.updateAdState();
        instance.navigateToScreenNoBundle("home_question", instance.activity.createFragment("home_question"), "push", true, true);
    }

    /**
     * Reuses the cached root view. A View can have only one parent, so it is detached from its old
     * container before being returned; adding it again would otherwise throw.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        rootView = cachedView;
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.rcresult, container, false);
            setCachedView(rootView);

        } else {
            // Do not inflate the layout again.
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        }
        return rootView;
    }

    /**
     * Points rootView at the cache and empties its parent, so the cached view can be attached
     * again by the next onCreateView.
     */
    @Override
    public void onDestroyView() {
        rootView = cachedView;
        super.onDestroyView();
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null)
                parent.removeAllViews();
        }
    }

    /**
     * Marks the user as not new and parses the score. It hides the feedback view once apprating is
     * 1 and wires the tap listeners. Finally it records this result through the insert_dates local
     * call.
     */
    @Override
    public void onScreenLoad() {
        UiConstants.ParamSource session = UiConstants.ParamSource.SESSION;

        super.onScreenLoad();

        Log.d("Locale", String.valueOf(this.getResources().getConfiguration().locale));

        CITCoreActivity.setConfigValue(activity, "newuser", "0", true);
        CITCoreActivity.setConfigValue(activity, "categoryad", "1", true);

        try {
            score = Integer.parseInt(getStringValue(session, "marks"));
        } catch (Exception e) {

        }

        String feedback = getStringValue(session, "apprating");
        if (feedback.equalsIgnoreCase("1")) {
            updateControlValue(R.id.FEEDBACKVIEW, UiConstants.ViewProperty.HIDDEN, "1");
        }

        // Tapping IMAGE_VIEW21 closes the sticker overlay the same way canGoBack does, but leaves
        // the rating panel alone.
        final View IMAGE_VIEW21 = (View) getControlByName("IMAGE_VIEW21").view;
        IMAGE_VIEW21.setOnTouchListener(new CITGesture(activity) {
            @Override
            public void singleFingerTap(View view) {
                View stickerview = rootView.findViewById(R.id.Sticker);
                stickerview.clearAnimation();
                updateControlValue(R.id.Sticker, UiConstants.ViewProperty.HIDDEN, "1");
                updateControlValue(R.id.IMAGE_VIEW21, UiConstants.ViewProperty.HIDDEN, "1");
                updateControlValue(R.id.IMAGE_VIEW31, UiConstants.ViewProperty.HIDDEN, "1");
                CITCoreActivity.setConfigValue(activity, "missedcallpopup", "0", true);
            }
        });
        final View languageButton = (View) getControlByName("IMAGE_VIEW2").view;
        languageButton.setOnTouchListener(new CITGesture(activity) {
            @Override
            public void singleFingerTap(View view) {
                handleSlidingMenuAction(3, "language");
            }
        });
        final View shareIt = (View) getControlByName("IMAGE_VIEW62").view;
        shareIt.setOnTouchListener(new CITGesture(activity) {
            @Override
            public void singleFingerTap(View view) {
                showDialog(R.id.IMAGE_VIEW62, getResources().getString(R.string.app_share) + "\n\n", "https://play.google.com/store/apps/details?id=com.torvalin.lovetest");
                Amplitude.getInstance().logEvent("Home - Share App");
            }
        });
        final View edit = (View) getControlByName("IMAGE_VIEW_Edit").view;
        edit.setOnTouchListener(new CITGesture(activity) {
            @Override
            public void singleFingerTap(View view) {
                openScreen("");
            }
        });

        // The image and the label for each quiz type share one action, so either tap starts the
        // same quiz.
        final View compatibility = (View) getControlByName("IMAGE_VIEW_Compatibility").view;
        compatibility.setOnTouchListener(new CITGesture(activity) {
            @Override
            public void singleFingerTap(View view) {
                openQuizType(Rcresult.this, "Compatibility");
            }
        });
        final View compatibilityTxt = (View) getControlByName("LABEL_Compatibility").view;
        compatibilityTxt.setOnTouchListener(new CITGesture(activity) {
            @Override
            public void singleFingerTap(View view) {
                openQuizType(Rcresult.this, "Compatibility");
            }
        });
        final View friendship = (View) getControlByName("IMAGE_VIEW_Friendship").view;
        friendship.setOnTouchListener(new CITGesture(activity) {
            @Override
            public void singleFingerTap(View view) {
                openQuizType(Rcresult.this, "Friendship");
            }
        });
        final View friendshipTxt = (View) getControlByName("LABEL_Friendship").view;
        friendshipTxt.setOnTouchListener(new CITGesture(activity) {
            @Override
            public void singleFingerTap(View view) {
                openQuizType(Rcresult.this, "Friendship");
            }
        });


        // Example: a category "c1" gives "c1_2".
        categoryId = getStringValue(session, "category") + "_" + "2";
        // LinkedHashMap keeps the entries in insertion order for the call. Category is passed with
        // getRawValue, unlike the string values around it.
        LinkedHashMap<String, Object> data = new LinkedHashMap<>();
        addMediaDataEntry(data, "Date", getStringValue(session, "marks"));
        addMediaDataEntry(data, "Title", getStringValue(session, "yourname"));
        addMediaDataEntry(data, "Category", getRawValue(session, "category"));
        addMediaDataEntry(data, "Field1", getStringValue(session, "friendname"));
        addMediaDataEntry(data, "Field2", getStringValue(session, "set"));
        addMediaDataEntry(data, "Field3", getStringValue(session, "quiz_name"));
        addMediaDataEntry(data, "Field4", categoryId);
        // The reply arrives in onResponseReceived under INSERT_DATES.
        callLocalApi(R.id.result_score, "INSERT_DATES", "insert_dates", data, getDataList(), UiConstants.UiEvent.CLICK);
    }

    /**
     * Receives dialog results. For the dislike dialog, button index 1 sets the webview config to
     * feedback and pushes the web view screen.
     */
    @Override
    public void onScreenAction(String actionCalled, ArrayList dataList) {
        this.mergeDataList(dataList);
        switch (actionCalled) {
            case "BUTTON11":

                String selectedButtonIndex = getStringValue(UiConstants.ParamSource.RESPONSE, "selectedButtonIndex");
                if (selectedButtonIndex.equalsIgnoreCase("1")) {
                    CITCoreActivity.setConfigValue(activity, "webview", "feedback", true);
                    navigateToScreenNoBundle("webview", activity.createFragment("webview"), "push", true, false);
                }
                break;


        }
    }

    @Override
    public void onScreenStart() {
    }

    @Override
    public void onScreenResume() {
        super.onScreenResume();
    }

    @Override
    public void onScreenStop() {
    }

    /**
     * Both onAttach overloads store the host, so hostContext is set whichever one the framework
     * calls.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        hostContext = activity;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        hostContext = context;
    }
}
