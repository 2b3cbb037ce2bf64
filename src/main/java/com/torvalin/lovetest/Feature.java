/*
 * Feedback screen fragment with two panels, Feature_Request and Problem; a session value of
 * "problem" switches to the Problem panel. Tapping a choice button flips its selected state, and
 * for most choices, selecting it also logs an Amplitude "Webview - Feedback" event whose Feedback
 * property names that choice. Two submit buttons hide their panel, update BUTTON22 and show a
 * toast, while BUTTON19 and BUTTON191 store config values and push the webview screen.
 * hostContext, set in either onAttach overload, supplies the resources and toast context, so
 * controls must fire only after attach.
 */
package com.torvalin.lovetest;

import app.common.UiConstants;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.amplitude.api.Amplitude;
import com.teldavo.citapp.BaseFragment;
import com.teldavo.screennavigation.CITCoreActivity;

import com.teldavo.gesture.CITGesture;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class Feature extends BaseFragment {
	/**
	 * rootView is taken from cachedView whenever a view is created or destroyed. TAG is the
	 * runtime class name, so a subclass logs under its own name.
	 */
	public View rootView; public final String TAG = this.getClass().getName();
	public Context hostContext;


 	/**
 	 * The Activity form of attach records the same host as the Context form below, so hostContext
 	 * is set whichever one the framework calls.
 	 */
 	public void onAttach(Activity activity) {
 		super.onAttach(activity);
 		hostContext = activity;
 	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The layout is inflated and registered with setV only when no cached view exists; later
		// calls reuse the same view tree and keep its state.
		super.onCreateView(inflater, container, savedInstanceState); rootView = cachedView;
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.feature, container, false);
			setV(rootView);
		} else {
			// A reused view may still sit in its old container, and a view with a parent cannot be
			// added again, so it is detached before being returned.
			ViewGroup zParent = (ViewGroup)rootView.getParent(); if (zParent != null) zParent.removeView(rootView);
		}
		return rootView;
	}

	@Override
	public void onScreenLoad() {
		super.onScreenLoad(); Log.d(TAG, "Feature - Screen Loaded");
		String webview = getStringValue(UiConstants.ParamSource.SESSION, "webview");
		// Any other session value, compared case-insensitively, leaves the panels as the layout
		// defines them.
		if (webview.equalsIgnoreCase("problem"))
		{
			rootView.findViewById(R.id.Feature_Request).setVisibility(View.GONE);
			rootView.findViewById(R.id.Problem).setVisibility(View.VISIBLE);
			// In problem mode LABEL14 also gets its text from a string resource, read through
			// hostContext.
			updateControlValue(R.id.LABEL14, UiConstants.ViewProperty.VALUE, hostContext.getResources().getString(R.string.sidepanel_label6_text));
		}


		((View) getControlByName("IMAGE_VIEW2").view).setOnTouchListener(new CITGesture(coreActivity) {
			@Override
			public void singleFingerTap(View v) {
				navigateBack("");
			};
		});

	}

	@Override
	public void onControlInit(final int i,
					final View view,
					ArrayList<Object> dataList /* Datalist for this control */) {
		// The control's data list is merged and the keyboard hidden for every control id, before
		// the switch and even when it hits the default branch.
		mergeDataList(dataList);
		hideSoftKeyboard(view);
		// The HIDDEN property is what the submit cases pass for BUTTON22, together with the value
		// "0".
		UiConstants.ViewProperty zviewProperty = UiConstants.ViewProperty.HIDDEN;
        switch(i) {
			// Buttons like this one only toggle their selected state and log nothing.
			case R.id.BUTTON26:
				if (rootView.findViewById(R.id.BUTTON26).isSelected()){
					rootView.findViewById(R.id.BUTTON26).setSelected(false);
				}
				else {
					rootView.findViewById(R.id.BUTTON26).setSelected(true);
				}
			break;
			// Pattern shared by the logging buttons: a selected button is cleared silently, and an
			// unselected one is selected and logged, so each switch from off to on sends one more
			// event.
			case R.id.BUTTON7:
				if (rootView.findViewById(R.id.BUTTON7).isSelected()){
					rootView.findViewById(R.id.BUTTON7).setSelected(false);
				}
				else {
					rootView.findViewById(R.id.BUTTON7).setSelected(true);
					JSONObject eventProperties = new JSONObject();
					// The catch only prints the error; the event below is still logged with
					// whatever properties were set.
					try {eventProperties.put("Feedback", "love_messages");} catch (JSONException e)
					{
						System.err.println("Invalid JSON");
						e.printStackTrace();
					}
					Amplitude.getInstance().logEvent("Webview - Feedback", eventProperties);
				}
			break;
			case R.id.BUTTON71:
				if (rootView.findViewById(R.id.BUTTON71).isSelected()){
					rootView.findViewById(R.id.BUTTON71).setSelected(false);
				}
				else {
					rootView.findViewById(R.id.BUTTON71).setSelected(true);
				}
			break;
			case R.id.BUTTON8:
				if (rootView.findViewById(R.id.BUTTON8).isSelected()){
					rootView.findViewById(R.id.BUTTON8).setSelected(false);
				}
				else {
					rootView.findViewById(R.id.BUTTON8).setSelected(true);
					JSONObject eventProperties = new JSONObject();
					try {eventProperties.put("Feedback", "Spot Difference");} catch (JSONException e)
					{
						System.err.println("Invalid JSON");
						e.printStackTrace();
					}
					Amplitude.getInstance().logEvent("Webview - Feedback", eventProperties);
				}
			break;
			case R.id.BUTTON9:
				if (rootView.findViewById(R.id.BUTTON9).isSelected()){
					rootView.findViewById(R.id.BUTTON9).setSelected(false);
				}
				else {
					rootView.findViewById(R.id.BUTTON9).setSelected(true);
					JSONObject eventProperties = new JSONObject();
					try {eventProperties.put("Feedback", "love_cards");} catch (JSONException e)
					{
						System.err.println("Invalid JSON");
						e.printStackTrace();
					}
					Amplitude.getInstance().logEvent("Webview - Feedback", eventProperties);
				}
			break;
			case R.id.BUTTON91:
				if (rootView.findViewById(R.id.BUTTON91).isSelected()){
					rootView.findViewById(R.id.BUTTON91).setSelected(false);
				}
				else {
					rootView.findViewById(R.id.BUTTON91).setSelected(true);
				}
			break;
			case R.id.BUTTON10:
				if (rootView.findViewById(R.id.BUTTON10).isSelected()){
					rootView.findViewById(R.id.BUTTON10).setSelected(false);
				}
				else {
					rootView.findViewById(R.id.BUTTON10).setSelected(true);
					JSONObject eventProperties = new JSONObject();
					try {eventProperties.put("Feedback", "love_stylish_text");} catch (JSONException e)
					{
						System.err.println("Invalid JSON");
						e.printStackTrace();
					}
					Amplitude.getInstance().logEvent("Webview - Feedback", eventProperties);
				}
			break;
			case R.id.BUTTON11:
				if (rootView.findViewById(R.id.BUTTON11).isSelected()){
					rootView.findViewById(R.id.BUTTON11).setSelected(false);
				}
				else {
					rootView.findViewById(R.id.BUTTON11).setSelected(true);
					JSONObject eventProperties = new JSONObject();
					try {eventProperties.put("Feedback", "Spendthrift");} catch (JSONException e)
					{
						System.err.println("Invalid JSON");
						e.printStackTrace();
					}
					Amplitude.getInstance().logEvent("Webview - Feedback", eventProperties);
				}
			break;
			case R.id.BUTTON12:
				if (rootView.findViewById(R.id.BUTTON12).isSelected()){
					rootView.findViewById(R.id.BUTTON12).setSelected(false);
				}
				else {
					rootView.findViewById(R.id.BUTTON12).setSelected(true);
					JSONObject eventProperties = new JSONObject();
					try {eventProperties.put("Feedback", "love_horoscope");} catch (JSONException e)
					{
						System.err.println("Invalid JSON");
						e.printStackTrace();
					}
					Amplitude.getInstance().logEvent("Webview - Feedback", eventProperties);
				}
			break;
			case R.id.BUTTON13:
				if (rootView.findViewById(R.id.BUTTON13).isSelected()){
					rootView.findViewById(R.id.BUTTON13).setSelected(false);
				}
				else {
					rootView.findViewById(R.id.BUTTON13).setSelected(true);
					JSONObject eventProperties = new JSONObject();
					try {eventProperties.put("Feedback", "Competitive");} catch (JSONException e)
					{
						System.err.println("Invalid JSON");
						e.printStackTrace();
					}
					Amplitude.getInstance().logEvent("Webview - Feedback", eventProperties);
				}
			break;
			case R.id.BUTTON14:
				if (rootView.findViewById(R.id.BUTTON14).isSelected()){
					rootView.findViewById(R.id.BUTTON14).setSelected(false);
				}
				else {
					rootView.findViewById(R.id.BUTTON14).setSelected(true);
					JSONObject eventProperties = new JSONObject();
					try {eventProperties.put("Feedback", "love_stickers");} catch (JSONException e)
					{
						System.err.println("Invalid JSON");
						e.printStackTrace();
					}
					Amplitude.getInstance().logEvent("Webview - Feedback", eventProperties);
				}
			break;
			case R.id.BUTTON141:
				if (rootView.findViewById(R.id.BUTTON141).isSelected()){
					rootView.findViewById(R.id.BUTTON141).setSelected(false);
				}
				else {
					rootView.findViewById(R.id.BUTTON141).setSelected(true);
				}
			break;
			case R.id.BUTTON15:
				if (rootView.findViewById(R.id.BUTTON15).isSelected()){
					rootView.findViewById(R.id.BUTTON15).setSelected(false);
				}
				else {
					rootView.findViewById(R.id.BUTTON15).setSelected(true);
					JSONObject eventProperties = new JSONObject();
					try {eventProperties.put("Feedback", "love_quiz");} catch (JSONException e)
					{
						System.err.println("Invalid JSON");
						e.printStackTrace();
					}
					Amplitude.getInstance().logEvent("Webview - Feedback", eventProperties);
				}
			break;
			case R.id.BUTTON151:
				if (rootView.findViewById(R.id.BUTTON151).isSelected()){
					rootView.findViewById(R.id.BUTTON151).setSelected(false);
				}
				else {
					rootView.findViewById(R.id.BUTTON151).setSelected(true);
				}
			break;
			// Submitting the feature request hides its panel, updates BUTTON22 and confirms with a
			// toast from the feedback_submit string.
			case R.id.BUTTON16:
				rootView.findViewById(R.id.Feature_Request).setVisibility(View.GONE);
				// Same BUTTON22 update that the Problem submit in BUTTON21 sends.
				updateControlValue(R.id.BUTTON22, zviewProperty, "0");
                Toast.makeText(hostContext, hostContext.getResources().getString(R.string.feedback_submit), Toast.LENGTH_LONG).show();
			break;
			case R.id.BUTTON17:
				if (rootView.findViewById(R.id.BUTTON17).isSelected()){
					rootView.findViewById(R.id.BUTTON17).setSelected(false);
				}
				else {
					rootView.findViewById(R.id.BUTTON17).setSelected(true);
					JSONObject eventProperties = new JSONObject();
					try {eventProperties.put("Feedback", "Saver");} catch (JSONException e)
					{
						System.err.println("Invalid JSON");
						e.printStackTrace();
					}
					Amplitude.getInstance().logEvent("Webview - Feedback", eventProperties);
				}
			break;
			case R.id.BUTTON18:
				if (rootView.findViewById(R.id.BUTTON18).isSelected()){
					rootView.findViewById(R.id.BUTTON18).setSelected(false);
				}
				else {
					rootView.findViewById(R.id.BUTTON18).setSelected(true);
					JSONObject eventProperties = new JSONObject();
					try {eventProperties.put("Feedback", "Quotes");} catch (JSONException e)
					{
						System.err.println("Invalid JSON");
						e.printStackTrace();
					}
					Amplitude.getInstance().logEvent("Webview - Feedback", eventProperties);
				}
			break;
			case R.id.BUTTON181:
				if (rootView.findViewById(R.id.BUTTON181).isSelected()){
					rootView.findViewById(R.id.BUTTON181).setSelected(false);
				}
				else {
					rootView.findViewById(R.id.BUTTON181).setSelected(true);
				}
			break;
			case R.id.BUTTON19:
	            // Both config values are written before createFragment and navigation, so they are
	            // already in place when the webview screen is created and pushed.
	            CITCoreActivity.setConfigValue(coreActivity, "webview", "feature", true);
	            CITCoreActivity.setConfigValue(coreActivity, "language1", "0", true);
				navigateToScreenNoBundle("webview", coreActivity.createFragment("webview"), "push", true, false);
			break;
			// Same as BUTTON19: it sets the same config values and pushes the same screen.
			case R.id.BUTTON191:
				CITCoreActivity.setConfigValue(coreActivity, "webview", "feature", true);
				CITCoreActivity.setConfigValue(coreActivity, "language1", "0", true);
				navigateToScreenNoBundle("webview", coreActivity.createFragment("webview"), "push", true, false);
			break;
			case R.id.BUTTON20:
				if (rootView.findViewById(R.id.BUTTON20).isSelected()){
					rootView.findViewById(R.id.BUTTON20).setSelected(false);
				}
				else {
					rootView.findViewById(R.id.BUTTON20).setSelected(true);
					JSONObject eventProperties = new JSONObject();
					try {eventProperties.put("Feedback", "Cat");} catch (JSONException e)
					{
						System.err.println("Invalid JSON");
						e.printStackTrace();
					}
					Amplitude.getInstance().logEvent("Webview - Feedback", eventProperties);
				}
			break;
			// Problem-panel counterpart of BUTTON16: it hides Problem rather than Feature_Request,
			// with the same BUTTON22 update and toast.
			case R.id.BUTTON21:
				rootView.findViewById(R.id.Problem).setVisibility(View.GONE);
				updateControlValue(R.id.BUTTON22, zviewProperty, "0");
                Toast.makeText(hostContext, hostContext.getResources().getString(R.string.feedback_submit), Toast.LENGTH_LONG).show();
			break;
			// BUTTON22 simply returns to the previous screen.
			case R.id.BUTTON22:
				navigateBack("");
				break;
			default:
			break;
        }
    }

	@Override
	public void refreshControl(String zId, int zWidgetCode, ArrayList<Object> zDataList) {
		super.refreshControl(zId, zWidgetCode, zDataList);
		// getControlByName must resolve zId, since its view is read without a check.
		final View zView = (View) getControlByName(zId).view;
		// Refreshed data is merged only while the control is visible; data for hidden controls is
		// left unmerged.
		if (zView.getVisibility() == View.VISIBLE) {
			mergeDataList(zDataList);
		}
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context); hostContext = context;
	}

	@Override
	public void onDestroyView() {
		// rootView is refreshed from cachedView before the base teardown; if it still has a
		// parent, every child of that parent is removed, not just this view.
		rootView = cachedView; super.onDestroyView();
		if (rootView != null){
			ViewGroup zParent = (ViewGroup)rootView.getParent(); if (zParent != null) zParent.removeAllViews();
		}
	}

	@Override
	public boolean shouldInterceptBack(String zScreenName) {
		// Back handling is intercepted only when the target is MAIN_VIEW_home, matched
		// case-insensitively; every other name returns false.
		if("MAIN_VIEW_home".equalsIgnoreCase(zScreenName)) {
			return true;
		} else {
		}
		return false;
	}

	@Override
	public void onScreenPause() {
	}

	@Override
	public void onScreenResume() {
		super.onScreenResume();
	}

	@Override
	public void onScreenStop() {
	}
}
