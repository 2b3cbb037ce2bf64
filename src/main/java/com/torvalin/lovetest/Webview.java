/*
 * A fragment that shows web content chosen by the session value "webview". onScreenLoad reads that
 * value and either shows the WebView with a progress dialog and loads a fixed page or a
 * session-supplied address, or sets values on the WEBVIEW1 control through updateControlValue. The
 * shared progressDialog field is set when a load starts and cleared by the page callbacks.
 * onAttach must store hostContext and onCreateView must set rootView before onScreenLoad and
 * onControlInit run, because both use these fields for dialogs, toasts and findViewById lookups.
 * Button presses arrive in onControlInit, which mostly flips each button's selected state.
 */
package com.torvalin.lovetest;

import app.common.UiConstants;
import app.common.UiConstants.ParamSource;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.teldavo.citapp.BaseFragment;
import com.teldavo.screennavigation.CITCoreActivity;

import java.util.ArrayList;

import validation.ValidationException;

import com.teldavo.gesture.CITGesture;

import app.melmenix.MelmeNixData;

/**
 * Screen: webview
 */
public class Webview extends BaseFragment {
	
    /**
     * Root of this screen's layout, set in onCreateView from savedView or a fresh inflation and
     * reset in onDestroyView. Every findViewById call here goes through it, so it must be set
     * before onScreenLoad or onControlInit runs.
     */
    public View rootView;
    /** Host Activity */
    public Context hostContext;
    
    /**
     * Loading dialog shared by every load branch in onScreenLoad. Each branch replaces it with a
     * new dialog, and the WebViewClient callbacks read it through Webview.this, so they always act
     * on the most recent dialog rather than on the one that existed when the client was created.
     */
    public ProgressDialog progressDialog;
    /**
     * Looked up from R.id.webview_1 in onScreenLoad, so it is null until the first screen load;
     * canGoBack also relies on it being set.
     */
    public WebView webView; 
	
    /**
     * Handles a press on a control. Incoming data is merged and the soft keyboard is hidden before
     * the switch runs, so every case sees the merged values and a closed keyboard. Ids without a
     * case are ignored.
     */
    @Override
	public final void onControlInit(int control_id, View ui, ArrayList arg_data) {
		mergeDataList(arg_data);
        hideSoftKeyboard(ui);
        switch (control_id) {

            // BUTTON1 is shown and labelled only in the "banknotfound" setup of onScreenLoad, and
            // this case repeats the same session check. It pushes the "ussd2" screen without a
            // bundle, so a press in any other mode does nothing.
            case R.id.BUTTON1:
                if (getStringValue(ParamSource.SESSION,"webview").equalsIgnoreCase("banknotfound")) {
                    navigateToScreenNoBundle(  "ussd2", activity.createFragment("ussd2") , "push", true, false);
                }
                break;
            case R.id.BUTTON2:
                // Passes a fixed store-listing address to openBrowser; this does not use the
                // in-screen WebView.
                openBrowser("https://play.google.com/store/apps/details?id=com.torvalin.lovetest");
                break;
            // Toggle pattern used by most cases below: read the button's selected flag and write
            // its opposite. For example, pressing an unselected BUTTON7 selects it, and a second
            // press clears it. The state lives only on the view itself.
            case R.id.BUTTON7:
                if (rootView.findViewById(R.id.BUTTON7).isSelected()) {
                    rootView.findViewById(R.id.BUTTON7).setSelected(false);
                } else {
                    rootView.findViewById(R.id.BUTTON7).setSelected(true);
                }
                break;
            case R.id.BUTTON8:
                if (rootView.findViewById(R.id.BUTTON8).isSelected()) {
                    rootView.findViewById(R.id.BUTTON8).setSelected(false);
                } else {
                    rootView.findViewById(R.id.BUTTON8).setSelected(true);
                }
                break;
            case R.id.BUTTON9:
                if (rootView.findViewById(R.id.BUTTON9).isSelected()) {
                    rootView.findViewById(R.id.BUTTON9).setSelected(false);
                } else {
                    rootView.findViewById(R.id.BUTTON9).setSelected(true);
                }
                break;
            case R.id.BUTTON10:
                if (rootView.findViewById(R.id.BUTTON10).isSelected()) {
                    rootView.findViewById(R.id.BUTTON10).setSelected(false);
                } else {
                    rootView.findViewById(R.id.BUTTON10).setSelected(true);
                }
                break;
            case R.id.BUTTON18:
                if (rootView.findViewById(R.id.BUTTON18).isSelected()) {
                    rootView.findViewById(R.id.BUTTON18).setSelected(false);
                } else {
                    rootView.findViewById(R.id.BUTTON18).setSelected(true);
                }
                break;
            case R.id.BUTTON17:
                if (rootView.findViewById(R.id.BUTTON17).isSelected()) {
                    rootView.findViewById(R.id.BUTTON17).setSelected(false);
                } else {
                    rootView.findViewById(R.id.BUTTON17).setSelected(true);
                }
                break;
            case R.id.BUTTON16:
                // BUTTON16 acts as a submit. It removes the Feature_Request panel with GONE, so
                // the panel frees its layout space, and then shows the feedback_submit string as a
                // long toast using hostContext.
                rootView.findViewById(R.id.Feature_Request).setVisibility(View.GONE);
                Toast.makeText(hostContext, hostContext.getResources().getString(R.string.feedback_submit), Toast.LENGTH_LONG).show ();
                break;

            case R.id.BUTTON14:
                if (rootView.findViewById(R.id.BUTTON14).isSelected()) {
                    rootView.findViewById(R.id.BUTTON14).setSelected(false);
                } else {
                    rootView.findViewById(R.id.BUTTON14).setSelected(true);
                }
                break;
            case R.id.BUTTON13:
                if (rootView.findViewById(R.id.BUTTON13).isSelected()) {
                    rootView.findViewById(R.id.BUTTON13).setSelected(false);
                } else {
                    rootView.findViewById(R.id.BUTTON13).setSelected(true);
                }
                break;
            case R.id.BUTTON12:
                if (rootView.findViewById(R.id.BUTTON12).isSelected()) {
                    rootView.findViewById(R.id.BUTTON12).setSelected(false);
                } else {
                    rootView.findViewById(R.id.BUTTON12).setSelected(true);
                }
                break;
            case R.id.BUTTON11:
                if (rootView.findViewById(R.id.BUTTON11).isSelected()) {
                    rootView.findViewById(R.id.BUTTON11).setSelected(false);
                } else {
                    rootView.findViewById(R.id.BUTTON11).setSelected(true);
                }
                break;
            case R.id.BUTTON15:
                if (rootView.findViewById(R.id.BUTTON15).isSelected()) {
                    rootView.findViewById(R.id.BUTTON15).setSelected(false);
                } else {
                    rootView.findViewById(R.id.BUTTON15).setSelected(true);
                }
                break;
            case R.id.BUTTON20:
                if (rootView.findViewById(R.id.BUTTON20).isSelected()) {
                    rootView.findViewById(R.id.BUTTON20).setSelected(false);
                } else {
                    rootView.findViewById(R.id.BUTTON20).setSelected(true);
                }
                break;
        }
    }

    /**
     * Merges the incoming data like the other entry points. The switch has no cases, so no control
     * is rejected here and ValidationException is never thrown by this method.
     */
    @Override
    public final void validateInput(MelmeNixData control, ArrayList arg_data) throws ValidationException {
		mergeDataList(arg_data);
	switch(control.id) {
        }
	}

    /**
     * The parent refresh runs first. Then the named control's data is cast to a View, and
     * list_data is merged only while that view is VISIBLE. An INVISIBLE or GONE control takes the
     * default branch and its incoming data is dropped.
     */
    @Override
    public final void refreshControl(String control_name, int operation_status, ArrayList<Object> list_data) {
        super.refreshControl(control_name, operation_status, list_data);
        MelmeNixData control = getControlByName(control_name);
        View ui = (View) control.data;
        switch (ui.getVisibility()) {
            case View.VISIBLE:
                mergeDataList(list_data);
                break;
            default:
                break;
        }
    }

    /**
     * Hides the WebView before navigating back with an empty argument, so the page is not left on
     * screen during the transition. It returns true on every call.
     */
    @Override
    public final boolean canGoBack() {
        webView.setVisibility(View.GONE);
        goBack("");
        return true;
    }

    /**
     * Handle screen load
     */
    @Override
    public final void onScreenLoad() {
	    // The parent load runs before the WebView lookup and before any branch reads session
	    // values.
	    super.onScreenLoad();
	    webView = rootView.findViewById(R.id.webview_1);
	    // A non-EN language together with language1 equal to "0" triggers a one-time switch.
	    // language1 is written as "1" before changeLanguage is called, and this check requires
	    // "0", so once the value read back is "1" the switch is not repeated. Both comparisons
	    // ignore case.
	    if(!getStringValue(ParamSource.SESSION,"language").equalsIgnoreCase("EN") && getStringValue(ParamSource.SESSION,"language1").equalsIgnoreCase("0")) {
		    CITCoreActivity.setConfigValue(activity, "language1", "1", true);
		    activity.changeLanguage(getStringValue(ParamSource.SESSION,"language"));}
	    // The mode checks below are separate if statements, not an else chain, so one value can
	    // run more than one block. For example, "banknotfound" with language "TE" runs the TE
	    // block and also the banknotfound block near the end. Each comparison ignores case, so
	    // "QUIZ" matches "quiz".
	    if (getStringValue(ParamSource.SESSION, "webview").equalsIgnoreCase("quiz")) {
		    webView.setVisibility(View.VISIBLE);
		    // The dialog opens before loadUrl, so it covers the screen until a page callback
		    // dismisses it.
		    this.progressDialog = ProgressDialog.show(hostContext, "", "Loading...");
		    // The dialog is dismissed in onPageFinished. The isShowing check makes later finish
		    // events, such as those for redirects or followed links, do nothing once the dialog is
		    // gone.
		    webView.setWebViewClient(new WebViewClient() {
			    public void onPageFinished(WebView view, String url) {
				    if (Webview.this.progressDialog.isShowing()) {
					    Webview.this.progressDialog.dismiss();
				    }
			    }
			    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
			    }
			    @SuppressWarnings("deprecation")
			    @Override
			    public boolean shouldOverrideUrlLoading(WebView webView, String url) {
				    webView.loadUrl(url);
				    return true;
			    }
		    });
		    webView.loadUrl("https://sitepages.example/bank-quiz/");
	    }
	    if (getStringValue(ParamSource.SESSION, "webview").equalsIgnoreCase("translation")) {
		    webView.setVisibility(View.VISIBLE);
		    this.progressDialog = ProgressDialog.show(hostContext, "", "Loading...");
		    webView.setWebViewClient(new WebViewClient() {
			    // Branches with this callback dismiss the dialog as soon as the new page first
			    // becomes visible. onPageFinished may fire afterwards, and the isShowing guard
			    // turns that second dismiss into a no-op.
			    public void onPageCommitVisible(WebView view, String url) {
				    super.onPageCommitVisible(view, url);
				    if (Webview.this.progressDialog.isShowing()) {
					    Webview.this.progressDialog.dismiss();
				    }
			    }
			    public void onPageFinished(WebView view, String url) {
				    if (Webview.this.progressDialog.isShowing()) {
					    Webview.this.progressDialog.dismiss();
				    }
			    }
			    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
			    }
			    @SuppressWarnings("deprecation")
			    @Override
			    public boolean shouldOverrideUrlLoading(WebView webView, String url) {
				    webView.loadUrl(url);
				    return true;
			    }
		    });
		    // Unlike the other branches, the address comes from the session value "translation"
		    // rather than a fixed constant.
		    webView.loadUrl(getStringValue(ParamSource.SESSION, "translation"));
	    }
	    if (getStringValue(ParamSource.SESSION, "webview").equalsIgnoreCase("astro")) {
		    webView.setVisibility(View.VISIBLE);
		    this.progressDialog = ProgressDialog.show(hostContext, "", "Loading...");
		    webView.setWebViewClient(new WebViewClient() {
			    public void onPageCommitVisible(WebView view, String url) {
				    super.onPageCommitVisible(view, url);
				    if (Webview.this.progressDialog.isShowing()) {
					    Webview.this.progressDialog.dismiss();
				    }
			    }
			    public void onPageFinished(WebView view, String url) {
				    if (Webview.this.progressDialog.isShowing()) {
					    Webview.this.progressDialog.dismiss();
				    }
			    }
			    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
			    }
			    @SuppressWarnings("deprecation")
			    @Override
			    public boolean shouldOverrideUrlLoading(WebView webView, String url) {
				    webView.loadUrl(url);
				    return true;
			    }
		    });
		    webView.loadUrl("https://sitepages.example/astro/");
	    }
	    if (getStringValue(ParamSource.SESSION, "webview").equalsIgnoreCase("about")) {
		    // The "about" mode does not show or load the WebView. It writes the webview_about
		    // string resource into the VALUE property of WEBVIEW1.
		    updateControlValue(R.id.WEBVIEW1, UiConstants.ViewProperty.VALUE, this.getResources().getString(R.string.webview_about));
	    }
	    if (getStringValue(ParamSource.SESSION, "webview").equalsIgnoreCase("feature")) {
		    webView.setVisibility(View.VISIBLE);
		    // JavaScript is turned on only in the "feature" and "feedback" branches. The other
		    // branches keep the WebView's default settings, where JavaScript is off.
		    webView.getSettings().setJavaScriptEnabled(true);
		    this.progressDialog = ProgressDialog.show(hostContext, "", "Loading...");
		    webView.setWebViewClient(new WebViewClient() {
			    public void onPageCommitVisible(WebView view, String url) {
				    super.onPageCommitVisible(view, url);
				    if (Webview.this.progressDialog.isShowing()) {
					    Webview.this.progressDialog.dismiss();
				    }
			    }
			    public void onPageFinished(WebView view, String url) {
				    if (Webview.this.progressDialog.isShowing()) {
					    Webview.this.progressDialog.dismiss();
				    }
			    }
			    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
			    }
			    @SuppressWarnings("deprecation")
			    @Override
			    public boolean shouldOverrideUrlLoading(WebView webView, String url) {
				    webView.loadUrl(url);
				    return true;
			    }
		    });
		    webView.loadUrl("https://sitepages.example/love-test-contact-us/");
	    }
	    if (getStringValue(ParamSource.SESSION, "webview").equalsIgnoreCase("terms")) {
		    webView.setVisibility(View.VISIBLE);
		    this.progressDialog = ProgressDialog.show(hostContext, "", "Loading...");
		    webView.setWebViewClient(new WebViewClient() {
			    public void onPageCommitVisible(WebView view, String url) {
				    super.onPageCommitVisible(view, url);
				    if (Webview.this.progressDialog.isShowing()) {
					    Webview.this.progressDialog.dismiss();
				    }
			    }
			    public void onPageFinished(WebView view, String url) {
				    if (Webview.this.progressDialog.isShowing()) {
					    Webview.this.progressDialog.dismiss();
				    }
			    }
			    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
			    }
			    @SuppressWarnings("deprecation")
			    @Override
			    public boolean shouldOverrideUrlLoading(WebView webView, String url) {
				    webView.loadUrl(url);
				    return true;
			    }
		    });
		    webView.loadUrl("https://sitepages.example/love-calculator-terms-use/");
	    }
	    if (getStringValue(ParamSource.SESSION, "webview").equalsIgnoreCase("privacy")) {
		    webView.setVisibility(View.VISIBLE);
		    this.progressDialog = ProgressDialog.show(hostContext, "", "Loading...");
		    webView.setWebViewClient(new WebViewClient() {
			    public void onPageCommitVisible(WebView view, String url) {
				    super.onPageCommitVisible(view, url);
				    if (Webview.this.progressDialog.isShowing()) {
					    Webview.this.progressDialog.dismiss();
				    }
			    }
			    public void onPageFinished(WebView view, String url) {
				    if (Webview.this.progressDialog.isShowing()) {
					    Webview.this.progressDialog.dismiss();
				    }
			    }
			    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
			    }
			    @SuppressWarnings("deprecation")
			    @Override
			    public boolean shouldOverrideUrlLoading(WebView webView, String url) {
				    webView.loadUrl(url);
				    return true;
			    }
		    });
		    webView.loadUrl("https://sitepages.example/love-calculator-privacy-policy/");
	    }
	    if (getStringValue(ParamSource.SESSION, "webview").equalsIgnoreCase("tandc")) {
		    // Like "about", this mode leaves the WebView hidden and passes a fixed address to the
		    // HBDATA property of WEBVIEW1 instead.
		    updateControlValue(R.id.WEBVIEW1, UiConstants.ViewProperty.HBDATA, "https://sitepages.example/love-calculator-terms-use/");
	    }
	    if (getStringValue(ParamSource.SESSION, "webview").equalsIgnoreCase("credit")) {
		    webView.setVisibility(View.VISIBLE);
		    this.progressDialog = ProgressDialog.show(hostContext, "", "Loading...");
		    webView.setWebViewClient(new WebViewClient() {
			    public void onPageCommitVisible(WebView view, String url) {
				    super.onPageCommitVisible(view, url);
				    if (Webview.this.progressDialog.isShowing()) {
					    Webview.this.progressDialog.dismiss();
				    }
			    }
			    public void onPageFinished(WebView view, String url) {
				    if (Webview.this.progressDialog.isShowing()) {
					    Webview.this.progressDialog.dismiss();
				    }
			    }
			    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
			    }
			    @SuppressWarnings("deprecation")
			    @Override
			    public boolean shouldOverrideUrlLoading(WebView webView, String url) {
				    webView.loadUrl(url);
				    return true;
			    }
		    });
		    webView.loadUrl("https://sitepages.example/love-test-credits/");
	    }
	    if (getStringValue(ParamSource.SESSION, "webview").equalsIgnoreCase("feedback")) {
		    webView.setVisibility(View.VISIBLE);
		    // Enables JavaScript before any page loads, as in the "feature" branch, so the loaded
		    // page can run script from its first load.
		    webView.getSettings().setJavaScriptEnabled(true);
		    this.progressDialog = ProgressDialog.show(hostContext, "", "Loading...");
		    webView.setWebViewClient(new WebViewClient() {
			    public void onPageCommitVisible(WebView view, String url) {
				    super.onPageCommitVisible(view, url);
				    if (Webview.this.progressDialog.isShowing()) {
					    Webview.this.progressDialog.dismiss();
				    }
			    }
			    public void onPageFinished(WebView view, String url) {
				    if (Webview.this.progressDialog.isShowing()) {
					    Webview.this.progressDialog.dismiss();
				    }
			    }
			    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
			    }
			    @SuppressWarnings("deprecation")
			    @Override
			    public boolean shouldOverrideUrlLoading(WebView webView, String url) {
				    webView.loadUrl(url);
				    return true;
			    }
		    });
		    // A premium value of "1" (case-insensitive) selects the first page. Any other value,
		    // including an empty one, loads the same contact page that the "feature" branch uses.
		    if (getStringValue(ParamSource.SESSION, "premium").equalsIgnoreCase("1")) {
			    webView.loadUrl("https://sitepages.example/love-pro/");
		    }
		    else {
			    webView.loadUrl("https://sitepages.example/love-test-contact-us/");
		    }
	    }
	    // The "banknotfound" mode loads a different fixed page for each of several language codes.
	    // The language codes not listed here load no page, but they still get the button setup
	    // from the later banknotfound block.
	    if (getStringValue(ParamSource.SESSION, "webview").equalsIgnoreCase("banknotfound") && getStringValue(ParamSource.SESSION, "language").equalsIgnoreCase("TE")) {
		    webView.setVisibility(View.VISIBLE);
		    this.progressDialog = ProgressDialog.show(hostContext, "", "Loading...");
		    webView.setWebViewClient(new WebViewClient() {
			    public void onPageCommitVisible(WebView view, String url) {
				    super.onPageCommitVisible(view, url);
				    if (Webview.this.progressDialog.isShowing()) {
					    Webview.this.progressDialog.dismiss();
				    }
			    }
			    public void onPageFinished(WebView view, String url) {
				    if (Webview.this.progressDialog.isShowing()) {
					    Webview.this.progressDialog.dismiss();
				    }
			    }
			    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
			    }
			    @SuppressWarnings("deprecation")
			    @Override
			    public boolean shouldOverrideUrlLoading(WebView webView, String url) {
				    webView.loadUrl(url);
				    return true;
			    }
		    });
		    webView.loadUrl("https://sitepages.example/bank-language-telugu/");
	    }
	    if (getStringValue(ParamSource.SESSION, "webview").equalsIgnoreCase("banknotfound") && getStringValue(ParamSource.SESSION, "language").equalsIgnoreCase("MR")) {
		    webView.setVisibility(View.VISIBLE);
		    this.progressDialog = ProgressDialog.show(hostContext, "", "Loading...");
		    webView.setWebViewClient(new WebViewClient() {
			    // This branch and the language branches after it dismiss the dialog only in
			    // onPageFinished. They have no onPageCommitVisible override, so the dialog stays
			    // up until the page has fully finished loading.
			    public void onPageFinished(WebView view, String url) {
				    if (Webview.this.progressDialog.isShowing()) {
					    Webview.this.progressDialog.dismiss();
				    }
			    }
			    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
			    }
			    @SuppressWarnings("deprecation")
			    @Override
			    public boolean shouldOverrideUrlLoading(WebView webView, String url) {
				    webView.loadUrl(url);
				    return true;
			    }
		    });
		    webView.loadUrl("https://sitepages.example/bank-language-marathi/");
	    }
	    if (getStringValue(ParamSource.SESSION, "webview").equalsIgnoreCase("banknotfound") && getStringValue(ParamSource.SESSION, "language").equalsIgnoreCase("TA")) {
		    webView.setVisibility(View.VISIBLE);
		    this.progressDialog = ProgressDialog.show(hostContext, "", "Loading...");
		    webView.setWebViewClient(new WebViewClient() {
			    public void onPageFinished(WebView view, String url) {
				    if (Webview.this.progressDialog.isShowing()) {
					    Webview.this.progressDialog.dismiss();
				    }
			    }
			    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
			    }
			    @SuppressWarnings("deprecation")
			    @Override
			    public boolean shouldOverrideUrlLoading(WebView webView, String url) {
				    webView.loadUrl(url);
				    return true;
			    }
		    });
		    webView.loadUrl("https://sitepages.example/bank-language-tamil/");
	    }
	    if (getStringValue(ParamSource.SESSION, "webview").equalsIgnoreCase("banknotfound") && getStringValue(ParamSource.SESSION, "language").equalsIgnoreCase("KN")) {
		    webView.setVisibility(View.VISIBLE);
		    this.progressDialog = ProgressDialog.show(hostContext, "", "Loading...");
		    webView.setWebViewClient(new WebViewClient() {
			    public void onPageFinished(WebView view, String url) {
				    if (Webview.this.progressDialog.isShowing()) {
					    Webview.this.progressDialog.dismiss();
				    }
			    }
			    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
			    }
			    @SuppressWarnings("deprecation")
			    @Override
			    public boolean shouldOverrideUrlLoading(WebView webView, String url) {
				    webView.loadUrl(url);
				    return true;
			    }
		    });
		    webView.loadUrl("https://sitepages.example/bank-language-kannada/");
	    }
	    if (getStringValue(ParamSource.SESSION, "webview").equalsIgnoreCase("banknotfound") && getStringValue(ParamSource.SESSION, "language").equalsIgnoreCase("GU")) {
		    webView.setVisibility(View.VISIBLE);
		    this.progressDialog = ProgressDialog.show(hostContext, "", "Loading...");
		    webView.setWebViewClient(new WebViewClient() {
			    public void onPageFinished(WebView view, String url) {
				    if (Webview.this.progressDialog.isShowing()) {
					    Webview.this.progressDialog.dismiss();
				    }
			    }
			    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
			    }
			    @SuppressWarnings("deprecation")
			    @Override
			    public boolean shouldOverrideUrlLoading(WebView webView, String url) {
				    webView.loadUrl(url);
				    return true;
			    }
		    });
		    webView.loadUrl("https://sitepages.example/bank-language-gujrati/");
	    }
	    if (getStringValue(ParamSource.SESSION, "webview").equalsIgnoreCase("banknotfound") && getStringValue(ParamSource.SESSION, "language").equalsIgnoreCase("ML")) {
		    webView.setVisibility(View.VISIBLE);
		    this.progressDialog = ProgressDialog.show(hostContext, "", "Loading...");
		    webView.setWebViewClient(new WebViewClient() {
			    public void onPageFinished(WebView view, String url) {
				    if (Webview.this.progressDialog.isShowing()) {
					    Webview.this.progressDialog.dismiss();
				    }
			    }
			    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
			    }
			    @SuppressWarnings("deprecation")
			    @Override
			    public boolean shouldOverrideUrlLoading(WebView webView, String url) {
				    webView.loadUrl(url);
				    return true;
			    }
		    });
		    webView.loadUrl("https://sitepages.example/bank-language-malyalam/");
	    }
	    if (getStringValue(ParamSource.SESSION, "webview").equalsIgnoreCase("banknotfound") && getStringValue(ParamSource.SESSION, "language").equalsIgnoreCase("PA")) {
		    webView.setVisibility(View.VISIBLE);
		    this.progressDialog = ProgressDialog.show(hostContext, "", "Loading...");
		    webView.setWebViewClient(new WebViewClient() {
			    public void onPageFinished(WebView view, String url) {
				    if (Webview.this.progressDialog.isShowing()) {
					    Webview.this.progressDialog.dismiss();
				    }
			    }
			    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
			    }
			    @SuppressWarnings("deprecation")
			    @Override
			    public boolean shouldOverrideUrlLoading(WebView webView, String url) {
				    webView.loadUrl(url);
				    return true;
			    }
		    });
		    webView.loadUrl("https://sitepages.example/bank-language-punjabi/");
	    }
	    if (getStringValue(ParamSource.SESSION, "webview").equalsIgnoreCase("language")) {
		    // As with "tandc", this mode only passes a fixed address to the HBDATA property of
		    // WEBVIEW1.
		    updateControlValue(R.id.WEBVIEW1, UiConstants.ViewProperty.HBDATA, "https://sitepages.example/bank-balance-language/");
	    }
	    // Runs for "banknotfound" in every language. It unhides BUTTON1 by setting HIDDEN to "0"
	    // and sets the button label from a string resource. textView2 is set to INVISIBLE rather
	    // than GONE, so it keeps its layout space. This is the BUTTON1 that onControlInit uses to
	    // push "ussd2".
	    if (getStringValue(ParamSource.SESSION, "webview").equalsIgnoreCase("banknotfound")) {
		    updateControlValue(R.id.BUTTON1, UiConstants.ViewProperty.HIDDEN, "0");
		    rootView.findViewById(R.id.textView2).setVisibility(View.INVISIBLE);
		    updateControlValue(R.id.BUTTON1, UiConstants.ViewProperty.VALUE, this.getResources().getString(R.string.webview_main_view_change_object_properties_button1_value));
	    }
	    ((View) getControlByName("IMAGE_VIEW2").data).setOnTouchListener(new CITGesture(activity) {
		    // A fresh gesture listener is attached to IMAGE_VIEW2 on each screen load and replaces
		    // the previous one. A single-finger tap calls handleSlidingMenuAction with 3 and
		    // "language".
		    @Override
		    public void singleFingerTap(View image_view_MAIN_VIEW_webview_IMAGE_VIEW2) {
			    handleSlidingMenuAction(3,"language");
		    }
	    });
    }
    
    /**
     * Adds nothing of its own; it exists only to delegate to the parent.
     */
    @Override
    public final void refreshLayoutState() {
        super.refreshLayoutState();
    }



/**
 * Either onAttach overload stores the host as hostContext. onScreenLoad uses it for
 * ProgressDialog.show, and the BUTTON16 case uses it for the toast and the string lookup.
 */
@Override
public final void onAttach(Activity activity) {
	super.onAttach(activity);
	this.hostContext = activity;
}
/**
 * The parent runs first, which supplies savedView. A retained view is reused, and it must be
 * removed from its old parent first because a View can have only one parent and adding it again
 * while attached throws. Otherwise the layout is inflated without attaching it (false) and handed
 * to setV.
 */
@Override
public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
	super.onCreateView(inflater, container, savedInstanceState);
	
	this.rootView = savedView;
	if (this.rootView == null) {
		this.rootView = inflater.inflate(R.layout.webview, container, false);
		setV(this.rootView);
	} else {
	    ViewGroup parentViewGroup = (ViewGroup) this.rootView.getParent();
	    if (parentViewGroup != null) {
            parentViewGroup.removeView(this.rootView);
        }
	}
	return this.rootView;
}

/**
 * rootView is set from savedView before the parent teardown runs. Afterwards the parent of that
 * view, if there is one, has all of its children removed, not just this view, so the retained view
 * is detached for the next onCreateView.
 */
@Override
public final void onDestroyView() {
	this.rootView = savedView;
	super.onDestroyView();
	
	if (this.rootView != null) {
        ViewGroup parentViewGroup = (ViewGroup) this.rootView.getParent();
        if (parentViewGroup != null) {
            parentViewGroup.removeAllViews();
        }
    }
}
/**
 * This overload also records the host, so hostContext is set whichever onAttach variant the
 * platform calls.
 */
@Override
public final void onAttach(Context context) {
	super.onAttach(context);
	this.hostContext = context;
}
    


/**
 * Claims back handling only for the path "MAIN_VIEW_webview", compared without regard to case. For
 * example, "main_view_WEBVIEW" returns true and any other path returns false.
 */
@Override
public final boolean shouldInterceptBack(String ui_path) {
	if(("MAIN_VIEW_"+"webview").equalsIgnoreCase(ui_path)) {
    return true;
}
 return false;
}

    
    /**
     * The switch has only a default branch, so a clicked control causes no action here. Button
     * handling for this screen happens in onControlInit.
     */
    @Override
    public final void onControlClicked(MelmeNixData clicked_control) {
		switch (clicked_control.name){

		
		default:
			break;
         }
	}
    /**
     * Location stop events need no handling on this screen.
     */
    @Override
	public final void onLocationStopped() {
		
	}

    /**
     * Connectivity returning does not reload the WebView or change any state here.
     */
    @Override
    public final void onConnectionRestored() {

    }




}
