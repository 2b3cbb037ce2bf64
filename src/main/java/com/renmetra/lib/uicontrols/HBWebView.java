/*
 * Wraps a web view as a layout control: at inflation it reads web-content options from the layout
 * XML attributes into fields, and initControl later builds an inner HbWebView that fills the
 * frame. initControl hands that inner view the options, the parsed control details and the
 * property setter, then registers it in the fragment's webViews map under the control name. After
 * that, data, map and property calls are forwarded to the inner view, so they need initControl to
 * have run first or citWebView is null. Touches ask the parent not to intercept unless dynamic
 * height is on.
 */
package com.renmetra.lib.uicontrols;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import app.common.ControlTypes;
import o6.Logger;
import t1.PullRefreshLayout;
import app.melmenix.ControlDetails;
import app.melmenix.ControlInterface;
import app.melmenix.HbAttributeParser;
import app.common.UiEvent;
import app.melmenix.ViewPropertySetter;
import app.webview.HbWebView;

import com.teldavo.screennavigation.CITCoreActivity;
import com.teldavo.screennavigation.CITCoreFragment;

import java.util.LinkedHashMap;

public class HBWebView extends FrameLayout implements ControlInterface {

    public static final String CLASS_NAME = HBWebView.class.getName();
    /**
     * These option flags are only stored here; initControl copies them into the inner web view
     * once.
     */
    public boolean htmlDataContent;
    public boolean backgroundTransparent;
    public boolean datastartwithhtmltag;
    public boolean shouldOpenLinkInExternalBrowser;
    public boolean startGooglePDF;
    public PullRefreshLayout swipeRefreshLayout;
    public CITCoreActivity coreActivity;
    public CITCoreFragment coreFragment;
    public UiEvent listItemControlListner;
    public HbWebView citWebView;
    /**
     * The empty default is replaced in the constructor by getAttributeValue, which returns null
     * when the attribute is absent.
     */
    public String assetsFileName = "";
    public String pullRefreshColor = "";
    public boolean dynamicHeight = false;
    public ControlDetails commonMelmeNixDetails;
    public ViewPropertySetter controlHelper;
    /**
     * Has no initializer, so it starts false, and that false is the fallback passed when the
     * attribute is read.
     */
    public boolean scalesPageToFit;

    public HBWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        try {
            // Parsing runs first because the ViewPropertySetter below takes its result.
            // getResourceEntryName throws for a view with no resource id, and any exception here
            // skips every later attribute read, leaving those fields at their defaults and
            // possibly leaving commonMelmeNixDetails null.
            commonMelmeNixDetails = new HbAttributeParser(context, attrs).parseControlDetails(getId(),
                    context.getResources().getResourceEntryName(getId()), 123);
            controlHelper = new ViewPropertySetter(context, this, 123, commonMelmeNixDetails);
            setDynamicHeight(attrs.getAttributeBooleanValue("http://schemas.android.com/apk/res-auto",
                    "isDynamicHeight", false));
            setBackgroundTransparent(attrs.getAttributeBooleanValue("http://schemas.android.com/apk/res-auto",
                    "setBackgroundTransparent", false));
            setShouldOpenLinkInExternalBrowser(attrs.getAttributeBooleanValue(
                    "http://schemas.android.com/apk/res-auto", "shouldOpenLinkInExternalBrowser", false));
            setHtmlDataContent(attrs.getAttributeBooleanValue("http://schemas.android.com/apk/res-auto",
                    "setDataAsHTMLContent", false));
            setDatastartwithhtmltag(attrs.getAttributeBooleanValue("http://schemas.android.com/apk/res-auto",
                    "isdatastartswithhtmltag", false));
            assetsFileName = attrs.getAttributeValue("http://schemas.android.com/apk/res-auto",
                    "setAssetsFileName");
            setStartGooglePDF(attrs.getAttributeBooleanValue("http://schemas.android.com/apk/res-auto",
                    "startGooglePDF", false));
            scalesPageToFit = attrs.getAttributeBooleanValue("http://schemas.android.com/apk/res-auto",
                    "scalesPageToFit", scalesPageToFit);
        } catch (Exception e) {
            // The error is logged and not rethrown, so inflation still completes with whatever
            // fields were set before the failure.
            Logger.error(androidx.activity.f_2.d(new StringBuilder(), CLASS_NAME, " HBWebView "), e.getMessage());
        }
    }

    @Override
    public String getKeyNameToData() {
        return getCommonMelmeNixDetails().keyNameToData;
    }

    @Override
    public final boolean isRequired() {
        return getCommonMelmeNixDetails().required;
    }

    @Override
    public final boolean isBackgroundColorThemeEnable() {
        return getCommonMelmeNixDetails().hidden;
    }

    /**
     * Creates the inner web view, passes the collected XML attributes to it and
     * registers it in the fragment under the control's name.
     */
    @Override
    public final void initControl(CITCoreActivity coreActivity, CITCoreFragment coreFragment) {
        this.coreActivity = coreActivity;
        this.coreFragment = coreFragment;
        // The inner view is built from the activity passed in, not from this view's own context.
        this.citWebView = new HbWebView(coreActivity);
        // MATCH_PARENT in both directions makes the inner view fill this frame.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT);
        addView(this.citWebView, params);
        // Every option is copied before applyControlDetails and the inner initControl run, so the
        // inner view is configured by the time it initializes.
        this.citWebView.setDynamicHeight(dynamicHeight);
        this.citWebView.setBackgroundTransparent(backgroundTransparent);
        this.citWebView.setShouldOpenLinkInExternalBrowser(shouldOpenLinkInExternalBrowser);
        this.citWebView.setHtmlDataContent(htmlDataContent);
        this.citWebView.setDatastartwithhtmltag(datastartwithhtmltag);
        this.citWebView.setStartGooglePDF(startGooglePDF);
        this.citWebView.setAssetsFileName(assetsFileName);
        this.citWebView.setScalesPageToFit(scalesPageToFit);
        this.citWebView.controlDetails = this.commonMelmeNixDetails;
        this.citWebView.propertySetter = this.controlHelper;
        this.citWebView.applyControlDetails();
        this.citWebView.initControl(coreActivity, coreFragment);
        // Needs commonMelmeNixDetails to be non-null, which fails if attribute parsing threw in
        // the constructor.
        String controlName = getCommonMelmeNixDetails().controlName;
        // The map is created lazily by the first web view control in the fragment; a LinkedHashMap
        // keeps registration order, and a second control with the same name replaces the first
        // entry.
        if (coreFragment.webViews == null) {
            coreFragment.webViews = new LinkedHashMap<>();
        }
        coreFragment.webViews.put(controlName, this.citWebView);
    }

    @Override
    public final boolean isDisabled() {
        return getCommonMelmeNixDetails().disabled;
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        // Keep the parent from stealing scroll gestures unless the height follows the content
        if (!dynamicHeight) {
            requestDisallowInterceptTouchEvent(true);
        }
        return super.onTouchEvent(event);
    }

    @Override
    public final void onDataReceived(Object data, ControlTypes.DataEventType eventType, String key) {
        // The event type is ignored; data is applied with the flag false and no extra value, the
        // same as a direct setDataValue call.
        setDataValue(data, key, false, null);
    }

    @Override
    public final void clearCurrentContext() {
    }

    @Override
    public Drawable getBgDrawable() {
        // No background drawable is supplied, so callers always get null.
        return null;
    }

    public HbWebView getCitWebView() {
        return citWebView;
    }

    @Override
    public ControlDetails getCommonMelmeNixDetails() {
        return commonMelmeNixDetails;
    }

    @Override
    public Object getControlObject() {
        return this;
    }

    @Override
    public CITCoreActivity getCoreActivity() {
        return coreActivity;
    }

    @Override
    public CITCoreFragment getCoreFragment() {
        return coreFragment;
    }

    @Override
    public String getData() {
        // Reads from the inner view, so this throws if called before initControl.
        return citWebView.getData();
    }

    public String getKeyNameToDataSource() {
        return null;
    }

    @Override
    public String getKeyToDataSource() {
        // Returns an empty string, while getKeyNameToDataSource returns null.
        return "";
    }

    public UiEvent getListItemControlListner() {
        return listItemControlListner;
    }

    @Override
    public LinkedHashMap<String, Object> getMapData() {
        // The map comes from the inner view; it is not kept on this control.
        return citWebView.getMapData();
    }

    public String getPullRefreshColor() {
        return pullRefreshColor;
    }

    public PullRefreshLayout getSwipeRefreshLayout() {
        return swipeRefreshLayout;
    }

    @Override
    public final void setDataValue(Object data, String key, boolean flag, String extra) {
        // Forwards all four arguments unchanged to the inner view.
        citWebView.setDataValue(data, key, flag, extra);
    }

    @Override
    public final void setControlProperty(ControlTypes.PropertyType propertyType, Object value) {
        citWebView.setControlProperty(propertyType, value);
    }

    @Override
    public final void applyStateStyle(ColorStateList colorStateList, StateListDrawable drawable, String first,
            String second, String third) {
        // Only the color list and drawable are applied; the three string arguments are not used.
        controlHelper.applyStateColors(colorStateList, drawable);
    }

    public void setBackgroundTransparent(boolean backgroundTransparent) {
        // Changing this after initControl does not reach the inner view, because the value is
        // copied only during initControl.
        this.backgroundTransparent = backgroundTransparent;
    }

    public void setCommonMelmeNixDetails(ControlDetails commonMelmeNixDetails) {
        this.commonMelmeNixDetails = commonMelmeNixDetails;
    }

    @Override
    public void setData(String data) {
        // Like the other data methods, this depends on initControl having created citWebView.
        citWebView.setData(data);
    }

    public void setDatastartwithhtmltag(boolean datastartwithhtmltag) {
        this.datastartwithhtmltag = datastartwithhtmltag;
    }

    public void setDynamicHeight(boolean dynamicHeight) {
        // Takes effect on the next touch through onTouchEvent, but reaches the inner view only if
        // set before initControl.
        this.dynamicHeight = dynamicHeight;
    }

    public void setHtmlDataContent(boolean htmlDataContent) {
        this.htmlDataContent = htmlDataContent;
    }

    public void setListItemControlListner(UiEvent listItemControlListner) {
        this.listItemControlListner = listItemControlListner;
    }

    public void setMapData(LinkedHashMap<String, Object> map) {
        citWebView.setMapData(map);
    }

    public void setPullRefreshColor(String pullRefreshColor) {
        // The color is only stored and returned by this class.
        this.pullRefreshColor = pullRefreshColor;
    }

    public void setPullToRefreshEnable(boolean enable) {
    }

    public void setShouldOpenLinkInExternalBrowser(boolean shouldOpenLinkInExternalBrowser) {
        this.shouldOpenLinkInExternalBrowser = shouldOpenLinkInExternalBrowser;
    }

    public void setStartGooglePDF(boolean startGooglePDF) {
        this.startGooglePDF = startGooglePDF;
    }

    public void setSwipeRefreshLayout(PullRefreshLayout swipeRefreshLayout) {
        // The layout is only held by this class; nothing here attaches it to the web view.
        this.swipeRefreshLayout = swipeRefreshLayout;
    }
}
