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

import gesture.SingleTapListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

import static app.common.UiConstants.DataSource.RESPONSE;
import static app.common.UiConstants.DataSource.SESSION;

public class Rchome extends BaseFragment {

	public Context context;
	public View rootView;
	public LottieAnimationView animationView;
	public EditText dateField;
	public TranslateAnimation ratingAnimation,feedbackAnimation;
	public static final int ZERO = 0;
	public int yourNameFocused = ZERO;
	public int friendNameFocused = ZERO;

	@Override
	public final void T(int ctrlId, View v, ArrayList controlResponse) {
		UiConstants.ViewProperty GONE = UiConstants.ViewProperty.HIDDEN;
		h0(controlResponse);
		hideSoftKeyboard(v);
		switch (ctrlId) {
			case R.id.BUTTON23 : {
				CITCoreActivity.U(m, "bankselectionexit", "0", true);
				((Activity) context).finishAffinity();
				break;
			} case R.id.BUTTON : {
				f0("apprating");
				CITCoreActivity.U(m, "apprating", "1", true);
				y(R.id.Feedback, GONE, "1");
				y(R.id.IMAGE_VIEW64, GONE, "0");
				y(R.id.RATING, GONE, "0");

				ratingAnimation = new TranslateAnimation(0, 0, rootView.getHeight(), 0);
				ratingAnimation.setDuration(500);
				ratingAnimation.setFillAfter(true);
				rootView.findViewById(R.id.RATING).startAnimation(ratingAnimation);

				new Handler().postDelayed(new RchomeRatingThanksTask(this), 750);

				break;
			} case R.id.BUTTON_2 : {
				f0("apprating");
				CITCoreActivity.U(m, "apprating", "1", true);
				y(R.id.Feedback_2, GONE, "1");
				y(R.id.IMAGE_VIEW64, GONE, "0");
				y(R.id.RATING, GONE, "0");

				ratingAnimation = new TranslateAnimation(0, 0, rootView.getHeight(), 0);
				ratingAnimation.setDuration(500);
				ratingAnimation.setFillAfter(true);
				rootView.findViewById(R.id.RATING).startAnimation(ratingAnimation);

				new Handler().postDelayed(new RchomeRatingThanksTaskAlt(this), 750);

				break;
			} case R.id.GoToPlayStore : {
				f0("apprating");
				CITCoreActivity.U(m, "apprating", "1", false);
				y(R.id.RATING, GONE, "1");
				y(R.id.IMAGE_VIEW64, GONE, "1");

				c0("https://play.google.com/store/apps/details?id=com.torvalin.lovetest");

				showResult();

				break;
			} case R.id.Later : {
				y(R.id.RATING, GONE, "1");
				y(R.id.IMAGE_VIEW64, GONE, "1");

				CITCoreActivity.U(m, "apprating", "1", true);
				
				showResult();

				break;
			} case R.id.BUTTON3 : {
				f0("apprating");
				CITCoreActivity.U(m, "apprating", "1", false);
				y(R.id.Feedback, GONE, "1");
				y(R.id.IMAGE_VIEW64, GONE, "1");

				j0(R.id.BUTTON3, "", context.getResources().getString(R.string.feedback), context.getResources().getString(R.string.Not_Now_Go));
				break;
			} case R.id.BUTTON3_2 : {
				f0("apprating");
				CITCoreActivity.U(m, "apprating", "1", false);
				y(R.id.Feedback_2, GONE, "1");
				y(R.id.IMAGE_VIEW64, GONE, "1");

				j0(R.id.BUTTON3_2, "", context.getResources().getString(R.string.feedback), context.getResources().getString(R.string.Not_Now_Go));
				break;
			} case R.id.BUTTON5 : {
				TextInputLayout YourName = rootView.findViewById(R.id.outlinedTextField);
				Editable editable = YourName.getEditText().getText();
				f0("yourname");
				CITCoreActivity.U(m, "yourname", editable.toString(), false);

				TextInputLayout FriendName = rootView.findViewById(R.id.outlinedTextField1);
				Editable editable1 = FriendName.getEditText().getText();
				f0("friendname");
				CITCoreActivity.U(m, "friendname", editable1.toString(), false);

				if (TextUtils.isEmpty(I(SESSION, "yourname"))) {
					YourName.setError(context.getResources().getString(R.string.enter_your_name));
				}
				if (TextUtils.isEmpty(I(SESSION, "friendname"))) {
					FriendName.setError(context.getResources().getString(R.string.enter_friend_name));
				}

				if (TextUtils.isEmpty(dateField.getText())) {
					dateField.performClick();
				}

				showResult();

				break;
			} case R.id.BUTTON6 : {
				CITCoreActivity.U(m, "webview", "terms", true);
				e0("webview", m.E("webview"),"push", true, false);

				break;
			} case R.id.BUTTON7 : {
				CITCoreActivity.U(m, "webview", "privacy", true);
				e0("webview", m.E("webview"),"push", true, false);

				break;
			} case R.id.BUTTON_Feature : {
				e0("feature", m.E("feature"),"push", true, false);

				break;
			}
		}
	}
	
	@Override
	public final void Y(String transactionId, int ctrlId, ArrayList<Object> controlResponse) {
		super.Y(transactionId, ctrlId, controlResponse);
		View view = (View) B(transactionId).e;
		if (view.getVisibility() == View.VISIBLE) {
			h0(controlResponse);
			if (ctrlId == R.id.MAIN_VIEW_home) {
				if (!TextUtils.isEmpty(I(SESSION, "yourname"))) {
					EditText YourName = rootView.findViewById(R.id.YourName);
					YourName.setText(I(SESSION, "yourname"), TextView.BufferType.EDITABLE);
				}
				if (!TextUtils.isEmpty(I(SESSION, "friendname"))) {
					EditText FriendName = rootView.findViewById(R.id.FriendName);
					FriendName.setText(I(SESSION, "friendname"), TextView.BufferType.EDITABLE);
				}
			}
		}
	}

	@Override
	public final void Z() {
		super.Z();

		dateField = rootView.findViewById(R.id.editTextDate);
		Calendar calendar = Calendar.getInstance();
		calendar.get(Calendar.YEAR);
		calendar.get(Calendar.MONTH);
		calendar.get(Calendar.DATE);
		dateField.setOnClickListener(new BirthdatePickerClickListener(this, calendar));
        
		TextInputLayout FriendName = rootView.findViewById(R.id.outlinedTextField1);
        
		Log.d("Locale", String.valueOf(getResources().getConfiguration().locale));

		if (!I(SESSION, "language").equalsIgnoreCase(String.valueOf(getResources().getConfiguration().locale).substring(0, 2))) {
			CITCoreActivity.U(m, "language_changed", "Yes", true);
		}

		if (!TextUtils.isEmpty(I(SESSION, "start_year")) && !TextUtils.isEmpty(I(SESSION, "start_month")) && !TextUtils.isEmpty(I(SESSION, "start_day"))) {
			try {
				Calendar calendar1 = Calendar.getInstance();
				calendar1.set(Calendar.YEAR, Integer.parseInt(I(SESSION, "start_year")));
				calendar1.set(Calendar.MONTH, Integer.parseInt(I(SESSION, "start_month")));
				calendar1.set(Calendar.DAY_OF_MONTH, Integer.parseInt(I(SESSION, "start_day")));
				String format0 = new SimpleDateFormat("MMM dd, yyyy", Locale.getDefault()).format(calendar1.getTime());

				dateField.setText(format0);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		if (!I(SESSION, "apprating").equalsIgnoreCase("1") && I(SESSION, "firstrun").equalsIgnoreCase("1")) {
			new Handler().postDelayed(new Runnable() {
				@Override
				public final void run() {

					feedbackAnimation = new TranslateAnimation(0, 0, rootView.getHeight(), 0);
					feedbackAnimation.setDuration(500);
					feedbackAnimation.setFillAfter(true);
					y(R.id.Feedback_2, UiConstants.ViewProperty.HIDDEN, "0");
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
			y(R.id.IMAGE_VIEW64, UiConstants.ViewProperty.HIDDEN, "0");
		}
		else {
			showResult();
		}

		if (!I(SESSION, "firstrun").equalsIgnoreCase("1")){
			CITCoreActivity.U(m, "firstrun", "1", false);
		}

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
		
		((View) B("IMAGE_VIEW2").e).setOnTouchListener(new SingleTapListener(m) {
			@Override
			public void singleFingerTap(View tappedView) {
				String center = "language";
				Rchome.this.z(3, center);
			}
		});

		((View) B("IMAGE_VIEW_Test").e).setOnTouchListener(new SingleTapListener(m) {
			@Override
			public void singleFingerTap(View tappedView) {
				CITCoreActivity.U(Rchome.this.m, "quiz_type", "Quiz", true);
				Rchome.this.e0("home_question", Rchome.this.m.E("home_question"),"push", true, false);
				Amplitude.getInstance().logEvent("Home - Quiz");
			}
		});

		((View) B("IMAGE_VIEW_Message").e).setOnTouchListener(new SingleTapListener(m) {
			@Override
			public void singleFingerTap(View tappedView) {
				Rchome.this.e0("greeting_love", Rchome.this.m.E("greeting_love"),"push", true, false);
				Amplitude.getInstance().logEvent("Home - Greeting");

			}
		});

        ((View) B("IMAGE_VIEW62").e).setOnTouchListener(new SingleTapListener(m) {
            @Override
            public void singleFingerTap(View tappedView) {
                Rchome.this.b0(R.id.IMAGE_VIEW62, Rchome.this.getResources().getString(R.string.share_app_2)+"\n\n", "https://play.google.com/store/apps/details?id=com.torvalin.lovetest");
				Amplitude.getInstance().logEvent("Home - Share App");

			}
        });
		((View) B("IMAGE_VIEW97").e).setOnTouchListener(new SingleTapListener(m) {
			@Override
			public void singleFingerTap(View tappedView) {
				UiConstants.ViewProperty GONE = UiConstants.ViewProperty.HIDDEN;
				Rchome.this.y(R.id.IMAGE_VIEW97, GONE, "1");
				Rchome.this.y(R.id.IMAGE_VIEW100, GONE, "1");
				Rchome.this.y(R.id.LABEL61, GONE, "1");
				Rchome.this.y(R.id.native_ad_container, GONE, "1");
				Rchome.this.y(R.id.BUTTON23, GONE, "1");
				Rchome.this.y(R.id.IMAGE_VIEW98, GONE, "1");

				CITCoreActivity.U(Rchome.this.m, "bankselectionexit", "0", true);
			}
		});
		((View) B("IMAGE_VIEW98").e).setOnTouchListener(new RchomeTapListener(m));

	}
	
	public final void showResult() {
		if (!TextUtils.isEmpty(I(SESSION, "yourname")) && !TextUtils.isEmpty(I(SESSION, "friendname")) && !TextUtils.isEmpty(dateField.getText())) {
			CITCoreActivity.U(m, "quiz_type", "Primary", true);
			// Score is the sum of the character codes of both names, folded into 0..99
			String yourFriend = I(SESSION, "yourname") + I(SESSION, "friendname");
			int marks = 0;
			for(int i=0; i<yourFriend.length(); i++){
				char c = yourFriend.charAt(i);
        		Log.d("Score", String.valueOf(c));
        		marks = marks+c;
        		Log.d("Score", String.valueOf(marks));

    		}
    		marks = marks % 100;
			CITCoreActivity.U(m, "marks", marks > 35 ? String.valueOf(marks) : String.valueOf(100-marks), true);

			e0("rcresult", m.E("rcresult"),"present", true, false);
		}
	}

	@Override
	public final void onAttach(Activity activity) {
		super.onAttach(activity);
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
		if(b == null) {
			rootView = inflater.inflate(R.layout.rchome, container, false);
			setV(rootView);
		} else{
			rootView = b;
			ViewGroup parent =(ViewGroup)rootView.getParent();
			if (parent != null) {
				parent.removeView(rootView);
			}
		}
		return rootView;
	}

	@Override
	public final void onDestroyView() {
		rootView = b;
		super.onDestroyView();
		if (rootView != null) {
			ViewGroup parent = (ViewGroup) rootView.getParent();
			if (parent != null) {
				parent.removeAllViews();
			}
		}
	}
	
	@Override
	public final void p() {
		super.p();
	}

	@Override
	public final boolean O(String transactionId) {
		return "MAIN_VIEW_home".equalsIgnoreCase(transactionId);
	}

	@Override
	public final boolean V() {
		R("");
		return true;
	}

	@Override
	public final void u(final String gotoTr, ArrayList controlResponse) {
		h0(controlResponse);
		switch (gotoTr) {
			case "MAIN_VIEW_home":
				if (I(RESPONSE, "selectedButtonIndex").equalsIgnoreCase("1")) {
					CITCoreActivity.U(m, "bankselectionexit", "0", true);
					getActivity().finishAffinity();
				}

				if (I(RESPONSE, "selectedButtonIndex").equalsIgnoreCase("0")) {
					CITCoreActivity.U(m, "bankselectionexit", "0", true);
				}

				break;

			case "BUTTON3_2":
				if (I(RESPONSE, "selectedButtonIndex").equalsIgnoreCase("1")) {
					CITCoreActivity.U(m, "webview", "feedback", true);
					e0("webview", m.E("webview"),"push", true, false);
				}
				else {
					y(R.id.IMAGE_VIEW64, UiConstants.ViewProperty.HIDDEN, "1");
					showResult();
				}

				break;

			case "BUTTON3":

				if (I(RESPONSE, "selectedButtonIndex").equalsIgnoreCase("1")) {
					CITCoreActivity.U(m, "webview", "feedback", true);
					e0("webview", m.E("webview"),"push", true, false);
				}
				else {
					showResult();
				}

				break;
		}
	}

	@Override
	public final void o() {
		
	}
	
	@Override
	public final void q() {
		
	}
}
