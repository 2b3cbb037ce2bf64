/*
 * Home screen fragment that collects two names and a date, stores them as config values, and turns
 * the names into a score before opening the result screen. onScreenLoad wires the date picker, the
 * touch handlers and the tile gestures, and on later launches slides in a rating prompt.
 * onControlInit handles button taps and onScreenAction handles the answer chosen in a dialog. Both
 * can end in showResult, which only navigates once the two names and the date are all filled.
 * Stored config values such as "apprating", "firstrun" and "bankselectionexit" carry state between
 * these methods and across launches.
 */
package com.torvalin.lovetest;

import app.common.UiConstants;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.widget.EditText;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.amplitude.api.Amplitude;
import com.teldavo.citapp.BaseFragment;
import com.teldavo.screennavigation.CITCoreActivity;
import com.google.android.material.textfield.TextInputLayout;

import app.greeting.BirthdatePickerClickListener;
import app.greeting.RchomeRatingThanksTask;
import app.greeting.RchomeRatingThanksTaskAlt;

import com.teldavo.gesture.CITGesture;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

import static app.common.UiConstants.ParamSource.RESPONSE;
import static app.common.UiConstants.ParamSource.SESSION;

public class Rchome extends BaseFragment {

	/**
	 * Set in both onAttach overloads and used for resources and for finishAffinity, so it must be
	 * attached before any tap is handled.
	 */
	public Context context;
	public View rootView;
	public LottieAnimationView animationView;
	public EditText dateField;
	public TranslateAnimation ratingAnimation,feedbackAnimation;
	public static final int ZERO = 0;
	/**
	 * Set to 1 on the first touch of the matching name field and never set back to 0 in this
	 * class.
	 */
	public int yourNameFocused = ZERO;
	public int friendNameFocused = ZERO;

	@Override
	public final void onControlInit(int ctrlId, View v, ArrayList controlResponse) {
		UiConstants.ViewProperty GONE = UiConstants.ViewProperty.HIDDEN;
		mergeDataList(controlResponse);
		hideSoftKeyboard(v);
		switch (ctrlId) {
			// Exit button: resets "bankselectionexit" to "0" and then closes every activity in
			// this task.
			case R.id.BUTTON23 : {
				CITCoreActivity.setConfigValue(activity, "bankselectionexit", "0", true);
				((Activity) context).finishAffinity();
				break;
			} case R.id.BUTTON : {
				removeSession("apprating");
				CITCoreActivity.setConfigValue(activity, "apprating", "1", true);
				updateControlValue(R.id.Feedback, GONE, "1");
				updateControlValue(R.id.IMAGE_VIEW64, GONE, "0");
				updateControlValue(R.id.RATING, GONE, "0");

				// The slide starts one full root-view height below the rating panel and ends at
				// its place. fillAfter keeps the end position once the 500 ms run is over.
				ratingAnimation = new TranslateAnimation(0, 0, rootView.getHeight(), 0);
				ratingAnimation.setDuration(500);
				ratingAnimation.setFillAfter(true);
				rootView.findViewById(R.id.RATING).startAnimation(ratingAnimation);

				// The 750 ms delay lets the 500 ms slide finish before the thanks task runs.
				new Handler().postDelayed(new RchomeRatingThanksTask(this), 750);

				break;
			} case R.id.BUTTON_2 : {
				removeSession("apprating");
				CITCoreActivity.setConfigValue(activity, "apprating", "1", true);
				updateControlValue(R.id.Feedback_2, GONE, "1");
				updateControlValue(R.id.IMAGE_VIEW64, GONE, "0");
				updateControlValue(R.id.RATING, GONE, "0");

				ratingAnimation = new TranslateAnimation(0, 0, rootView.getHeight(), 0);
				ratingAnimation.setDuration(500);
				ratingAnimation.setFillAfter(true);
				rootView.findViewById(R.id.RATING).startAnimation(ratingAnimation);

				new Handler().postDelayed(new RchomeRatingThanksTaskAlt(this), 750);

				break;
			} case R.id.GoToPlayStore : {
				// Marks the rating as done, hides the rating panel and the overlay image, opens
				// the store listing, and then tries to move on to the result.
				removeSession("apprating");
				CITCoreActivity.setConfigValue(activity, "apprating", "1", false);
				updateControlValue(R.id.RATING, GONE, "1");
				updateControlValue(R.id.IMAGE_VIEW64, GONE, "1");

				openBrowser("https://play.google.com/store/apps/details?id=com.torvalin.lovetest");

				showResult();

				break;
			} case R.id.Later : {
				// Dismisses the prompt without a rating but still stores "apprating" as "1", so
				// onScreenLoad will not offer the prompt again.
				updateControlValue(R.id.RATING, GONE, "1");
				updateControlValue(R.id.IMAGE_VIEW64, GONE, "1");

				CITCoreActivity.setConfigValue(activity, "apprating", "1", true);
				
				showResult();

				break;
			} case R.id.BUTTON3 : {
				// Closes the first feedback panel and shows a dialog; the answer comes back
				// through onScreenAction under the "BUTTON3" key.
				removeSession("apprating");
				CITCoreActivity.setConfigValue(activity, "apprating", "1", false);
				updateControlValue(R.id.Feedback, GONE, "1");
				updateControlValue(R.id.IMAGE_VIEW64, GONE, "1");

				// The empty string is passed as the dialog's second argument. The message and
				// button text come from the feedback and Not_Now_Go string resources.
				showMessageDialog(R.id.BUTTON3, "", context.getResources().getString(R.string.feedback), context.getResources().getString(R.string.Not_Now_Go));
				break;
			} case R.id.BUTTON3_2 : {
				removeSession("apprating");
				CITCoreActivity.setConfigValue(activity, "apprating", "1", false);
				updateControlValue(R.id.Feedback_2, GONE, "1");
				updateControlValue(R.id.IMAGE_VIEW64, GONE, "1");

				showMessageDialog(R.id.BUTTON3_2, "", context.getResources().getString(R.string.feedback), context.getResources().getString(R.string.Not_Now_Go));
				break;
			} case R.id.BUTTON5 : {
				// Both names are stored even when empty, and the checks below then read them back
				// as session values to flag the blank fields.
				TextInputLayout YourName = rootView.findViewById(R.id.outlinedTextField);
				Editable editable = YourName.getEditText().getText();
				removeSession("yourname");
				CITCoreActivity.setConfigValue(activity, "yourname", editable.toString(), false);

				TextInputLayout FriendName = rootView.findViewById(R.id.outlinedTextField1);
				Editable editable1 = FriendName.getEditText().getText();
				removeSession("friendname");
				CITCoreActivity.setConfigValue(activity, "friendname", editable1.toString(), false);

				if (TextUtils.isEmpty(getStringValue(SESSION, "yourname"))) {
					YourName.setError(context.getResources().getString(R.string.enter_your_name));
				}
				if (TextUtils.isEmpty(getStringValue(SESSION, "friendname"))) {
					FriendName.setError(context.getResources().getString(R.string.enter_friend_name));
				}

				// An empty date opens the birthdate picker, because showResult needs the date
				// field filled.
				if (TextUtils.isEmpty(dateField.getText())) {
					dateField.performClick();
				}

				// Called whatever the checks found, because showResult itself navigates only when
				// all three inputs are present.
				showResult();

				break;
			} case R.id.BUTTON6 : {
				// The "webview" config value tells the web screen which page to load; BUTTON7 uses
				// "privacy", and onScreenAction uses "feedback".
				CITCoreActivity.setConfigValue(activity, "webview", "terms", true);
				navigateToScreenNoBundle("webview", activity.createFragment("webview"),"push", true, false);

				break;
			} case R.id.BUTTON7 : {
				CITCoreActivity.setConfigValue(activity, "webview", "privacy", true);
				navigateToScreenNoBundle("webview", activity.createFragment("webview"),"push", true, false);

				break;
			} case R.id.BUTTON_Feature : {
				navigateToScreenNoBundle("feature", activity.createFragment("feature"),"push", true, false);

				break;
			}
		}
	}
	
	@Override
	public final void refreshControl(String transactionId, int ctrlId, ArrayList<Object> controlResponse) {
		super.refreshControl(transactionId, ctrlId, controlResponse);
		View view = (View) getControlByName(transactionId).controlObject;
		if (view.getVisibility() == View.VISIBLE) {
			mergeDataList(controlResponse);
			// For the main view, it copies stored non-empty names back into the two name fields so
			// earlier input comes back, for example after returning from another screen.
			if (ctrlId == R.id.MAIN_VIEW_home) {
				if (!TextUtils.isEmpty(getStringValue(SESSION, "yourname"))) {
					EditText YourName = rootView.findViewById(R.id.YourName);
					YourName.setText(getStringValue(SESSION, "yourname"), TextView.BufferType.EDITABLE);
				}
				if (!TextUtils.isEmpty(getStringValue(SESSION, "friendname"))) {
					EditText FriendName = rootView.findViewById(R.id.FriendName);
					FriendName.setText(getStringValue(SESSION, "friendname"), TextView.BufferType.EDITABLE);
				}
			}
		}
	}

	@Override
	public final void onScreenLoad() {
		super.onScreenLoad();

		// The picker listener gets this fragment and a Calendar set to now, which is presumably
		// its starting date.
		dateField = rootView.findViewById(R.id.editTextDate);
		Calendar calendar = Calendar.getInstance();
		dateField.setOnClickListener(new BirthdatePickerClickListener(this, calendar));
        
		Log.d("Locale", String.valueOf(getResources().getConfiguration().locale));

		// Compares the stored language with the first two characters of the current locale string,
		// for example "en" from "en_US", and flags a change when they differ, ignoring case.
		if (!getStringValue(SESSION, "language").equalsIgnoreCase(String.valueOf(getResources().getConfiguration().locale).substring(0, 2))) {
			CITCoreActivity.setConfigValue(activity, "language_changed", "Yes", true);
		}

		// Restores the saved date into the field only when year, month and day are all stored.
		if (!TextUtils.isEmpty(getStringValue(SESSION, "start_year")) && !TextUtils.isEmpty(getStringValue(SESSION, "start_month")) && !TextUtils.isEmpty(getStringValue(SESSION, "start_day"))) {
			try {
				Calendar calendar1 = Calendar.getInstance();
				calendar1.set(Calendar.YEAR, Integer.parseInt(getStringValue(SESSION, "start_year")));
				// Calendar.MONTH counts from zero, so a stored "0" means January. Any parse
				// failure is caught below and leaves the field as it was.
				calendar1.set(Calendar.MONTH, Integer.parseInt(getStringValue(SESSION, "start_month")));
				calendar1.set(Calendar.DAY_OF_MONTH, Integer.parseInt(getStringValue(SESSION, "start_day")));
				// Formats in the device locale, for example "Mar 05, 2024" in English.
				String format0 = new SimpleDateFormat("MMM dd, yyyy", Locale.getDefault()).format(calendar1.getTime());

				dateField.setText(format0);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		// The rating prompt appears only when no rating is recorded and "firstrun" is already "1".
		// Because "firstrun" is written just below this check, the very first load skips the
		// prompt and goes straight to showResult.
		if (!getStringValue(SESSION, "apprating").equalsIgnoreCase("1") && getStringValue(SESSION, "firstrun").equalsIgnoreCase("1")) {
			new Handler().postDelayed(new Runnable() {
				@Override
				public final void run() {

					// After a 500 ms wait, Feedback_2 is shown and slides up from the bottom, and
					// 750 ms later its animation is cleared so the view stays in place.
					feedbackAnimation = new TranslateAnimation(0, 0, rootView.getHeight(), 0);
					feedbackAnimation.setDuration(500);
					feedbackAnimation.setFillAfter(true);
					updateControlValue(R.id.Feedback_2, UiConstants.ViewProperty.HIDDEN, "0");
					rootView.findViewById(R.id.Feedback_2).startAnimation(feedbackAnimation);

					new Handler().postDelayed(new Runnable() {
						@Override
						public final void run() {
							// Stopping the animation
							rootView.findViewById(R.id.Feedback_2).clearAnimation();
						}
					}, 750);
				}
			}, 500);
			// Runs at once, before the delayed slide, so the overlay image is already shown when
			// the panel appears.
			updateControlValue(R.id.IMAGE_VIEW64, UiConstants.ViewProperty.HIDDEN, "0");
		}
		else {
			showResult();
		}

		// Records that the first load has happened; the check above only sees this on later loads.
		if (!getStringValue(SESSION, "firstrun").equalsIgnoreCase("1")){
			CITCoreActivity.setConfigValue(activity, "firstrun", "1", false);
		}

        // Touching a name field focuses it and sets its flag once. Returning false lets the field
        // handle the touch as usual, for example to place the cursor.
        rootView.findViewById(R.id.YourName).setOnTouchListener(new View.OnTouchListener() {
			@Override
			public final boolean onTouch(View v, MotionEvent event) {
				View YourName = rootView.findViewById(R.id.YourName);
				YourName.requestFocus();
				int pixels = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 250, getResources().getDisplayMetrics());

				if(yourNameFocused == 0) {
					yourNameFocused = 1;
				}
				
				return false;
			}
		});
		rootView.findViewById(R.id.FriendName).setOnTouchListener(new View.OnTouchListener() {
			@Override
			public final boolean onTouch(View v, MotionEvent event) {
				View FriendName = rootView.findViewById(R.id.FriendName);
				FriendName.requestFocus();
				int pixels = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 250, getResources().getDisplayMetrics());

				if(friendNameFocused == 0) {
					friendNameFocused = 1;
				}

				return false;
			}
		});
		
		((View) getControlByName("IMAGE_VIEW2").controlObject).setOnTouchListener(new CITGesture(activity) {
			@Override
			public void singleFingerTap(View tappedView) {
				// Asks the sliding-menu handler for action 3 with the key "language".
				String center = "language";
				Rchome.this.handleSlidingMenuAction(3, center);
			}
		});

		((View) getControlByName("IMAGE_VIEW_Test").controlObject).setOnTouchListener(new CITGesture(activity) {
			@Override
			public void singleFingerTap(View tappedView) {
				// Sets the quiz type to "Quiz" before opening the question screen; showResult sets
				// "Primary" instead.
				CITCoreActivity.setConfigValue(Rchome.this.activity, "quiz_type", "Quiz", true);
				Rchome.this.navigateToScreenNoBundle("home_question", Rchome.this.activity.createFragment("home_question"),"push", true, false);
				Amplitude.getInstance().logEvent("Home - Quiz");
			}
		});

		((View) getControlByName("IMAGE_VIEW_Message").controlObject).setOnTouchListener(new CITGesture(activity) {
			@Override
			public void singleFingerTap(View tappedView) {
				Rchome.this.navigateToScreenNoBundle("greeting_love", Rchome.this.activity.createFragment("greeting_love"),"push", true, false);
				Amplitude.getInstance().logEvent("Home - Greeting");

			}
		});

        ((View) getControlByName("IMAGE_VIEW62").controlObject).setOnTouchListener(new CITGesture(activity) {
            @Override
            public void singleFingerTap(View tappedView) {
                // The share text is the share_app_2 string plus two line breaks, followed by the
                // store listing address.
                Rchome.this.showDialog(R.id.IMAGE_VIEW62, Rchome.this.getResources().getString(R.string.share_app_2)+"\n\n", "https://play.google.com/store/apps/details?id=com.torvalin.lovetest");
				Amplitude.getInstance().logEvent("Home - Share App");

			}
        });
		((View) getControlByName("IMAGE_VIEW97").controlObject).setOnTouchListener(new CITGesture(activity) {
			@Override
			public void singleFingerTap(View tappedView) {
				// Hides six ad and exit-prompt controls in one step and resets "bankselectionexit"
				// to "0", the same value the exit paths write.
				UiConstants.ViewProperty GONE = UiConstants.ViewProperty.HIDDEN;
				Rchome.this.updateControlValue(R.id.IMAGE_VIEW97, GONE, "1");
				Rchome.this.updateControlValue(R.id.IMAGE_VIEW100, GONE, "1");
				Rchome.this.updateControlValue(R.id.LABEL61, GONE, "1");
				Rchome.this.updateControlValue(R.id.native_ad_container, GONE, "1");
				Rchome.this.updateControlValue(R.id.BUTTON23, GONE, "1");
				Rchome.this.updateControlValue(R.id.IMAGE_VIEW98, GONE, "1");

				CITCoreActivity.setConfigValue(Rchome.this.activity, "bankselectionexit", "0", true);
			}
		});
		((View) getControlByName("IMAGE_VIEW98").controlObject).setOnTouchListener(new RchomeTapListener(activity));

	}
	
	/**
	 * Works only when both stored names and the date field are non-empty; otherwise it returns
	 * without doing anything.
	 */
	public final void showResult() {
		if (!TextUtils.isEmpty(getStringValue(SESSION, "yourname")) && !TextUtils.isEmpty(getStringValue(SESSION, "friendname")) && !TextUtils.isEmpty(dateField.getText())) {
			CITCoreActivity.setConfigValue(activity, "quiz_type", "Primary", true);
			// Score is the sum of the character codes of both names, folded into 0..99
			String yourFriend = getStringValue(SESSION, "yourname") + getStringValue(SESSION, "friendname");
			int marks = 0;
			for(int i=0; i<yourFriend.length(); i++){
				char c = yourFriend.charAt(i);
        		Log.d("Score", String.valueOf(c));
        		marks = marks+c;
        		Log.d("Score", String.valueOf(marks));

    		}
    		// The folded value is then remapped so the stored score is never below 36. For
    		// example, "ab" plus "c" gives 97+98+99 = 294, so 94 is kept. A sum of 210 gives 10,
    		// which is not above 35, so 90 is stored. A raw value of 0 becomes 100.
    		marks = marks % 100;
			CITCoreActivity.setConfigValue(activity, "marks", marks > 35 ? String.valueOf(marks) : String.valueOf(100-marks), true);

			// Opens the result screen with the "present" style; the other screens here use "push".
			navigateToScreenNoBundle("rcresult", activity.createFragment("rcresult"),"present", true, false);
		}
	}

	@Override
	public final void onAttach(Activity activity) {
		super.onAttach(activity);
		// This older overload and the Context one below both store the host, so context is set
		// whichever one the framework calls.
		context = activity;
	}

	@Override
	public final void onAttach(Context context) {
		super.onAttach(context);
		this.context = context;
	}

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		// A cached view is reused rather than inflated again. It must first leave its old parent,
		// because a view that already has a parent cannot be added to another one.
		if(cachedView == null) {
			rootView = inflater.inflate(R.layout.rchome, container, false);
			setV(rootView);
		} else{
			rootView = cachedView;
			ViewGroup parent =(ViewGroup)rootView.getParent();
			if (parent != null) {
				parent.removeView(rootView);
			}
		}
		return rootView;
	}

	@Override
	public final void onDestroyView() {
		// Points rootView back at the cached view before the parent's teardown and then empties
		// that view's current parent, so the cached view can be reattached later.
		rootView = cachedView;
		super.onDestroyView();
		if (rootView != null) {
			ViewGroup parent = (ViewGroup) rootView.getParent();
			if (parent != null) {
				parent.removeAllViews();
			}
		}
	}
	
	@Override
	public final void refreshLayoutState() {
		super.refreshLayoutState();
	}

	@Override
	public final boolean shouldInterceptBack(String transactionId) {
		// Back presses are handled by this fragment only for the main home view.
		return "MAIN_VIEW_home".equalsIgnoreCase(transactionId);
	}

	@Override
	public final boolean canGoBack() {
		// Always returns true after asking the navigator to go back, with an empty target.
		navigateBack("");
		return true;
	}

	@Override
	public final void onScreenAction(final String gotoTr, ArrayList controlResponse) {
		mergeDataList(controlResponse);
		switch (gotoTr) {
			case "MAIN_VIEW_home":
				// Answer to the exit dialog: "1" closes the app after resetting the exit flag, and
				// "0" only resets the flag.
				if (getStringValue(RESPONSE, "selectedButtonIndex").equalsIgnoreCase("1")) {
					CITCoreActivity.setConfigValue(activity, "bankselectionexit", "0", true);
					getActivity().finishAffinity();
				}

				if (getStringValue(RESPONSE, "selectedButtonIndex").equalsIgnoreCase("0")) {
					CITCoreActivity.setConfigValue(activity, "bankselectionexit", "0", true);
				}

				break;

			case "BUTTON3_2":
				// In the feedback dialog, button "1" opens the feedback web page. Any other answer
				// hides the overlay image and continues to the result.
				if (getStringValue(RESPONSE, "selectedButtonIndex").equalsIgnoreCase("1")) {
					CITCoreActivity.setConfigValue(activity, "webview", "feedback", true);
					navigateToScreenNoBundle("webview", activity.createFragment("webview"),"push", true, false);
				}
				else {
					updateControlValue(R.id.IMAGE_VIEW64, UiConstants.ViewProperty.HIDDEN, "1");
					showResult();
				}

				break;

			case "BUTTON3":

				if (getStringValue(RESPONSE, "selectedButtonIndex").equalsIgnoreCase("1")) {
					CITCoreActivity.setConfigValue(activity, "webview", "feedback", true);
					navigateToScreenNoBundle("webview", activity.createFragment("webview"),"push", true, false);
				}
				else {
					showResult();
				}

				break;
		}
	}

	@Override
	public final void onLocationStopped() {
		
	}
	
	@Override
	public final void onConnectionRestored() {
		
	}
}
