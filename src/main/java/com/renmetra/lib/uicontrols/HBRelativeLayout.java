/*
 * A RelativeLayout that works as a data-bound container control, built like the linear variant but
 * with no gesture handler. Inflation builds the ControlDetails, swipe flag, sliding view ids and
 * data-source key from the app's custom attributes, then creates the ViewPropertySetter that most
 * property and style calls go through. After attachCore supplies the fragment, incoming data may
 * be narrowed through the data-source key and is forwarded to each qualifying child control. The
 * layout also records the last background drawable it was given and can set its background colour
 * from a colour name.
 */
package com.renmetra.lib.uicontrols;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import app.common.AppHelper;
import app.common.UiConstants;
import app.controls.ControlUtils;
import app.controls.ResourceHelper;
import app.melmenix.ControlDetails;
import app.melmenix.ControlInterface;
import app.melmenix.HbAttributeParser;
import app.melmenix.MelmeNixData;
import app.melmenix.ListItemControlListener;
import app.melmenix.ViewPropertySetter;

import com.teldavo.navigation.CITActivity;
import com.teldavo.screennavigation.CITCoreActivity;
import com.teldavo.screennavigation.CITCoreFragment;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import logging.Logger;

/**
 * Implements ControlInterface so the fragment can treat this layout like any other named control.
 */
public class HBRelativeLayout extends RelativeLayout  implements ControlInterface{

    public static final String TAG = HBRelativeLayout.class.getName();

    public ControlDetails commonMelmeNixDetails;
    /**
     * An empty default means handleControlData forwards the full data unless a data-source key was
     * configured.
     */
    public String keyToDataSource = "";
    public boolean swipeEnabled = false;
    public String rightSlidingViewId, leftSlidingViewId;
    public LinkedHashMap<String, String> actions = new LinkedHashMap<String, String>();
    public ListItemControlListener listItemControlListner;
    public Object listViewObject;
    public Object dataObject;
    public HbAttributeParser controlAttributes;
    public LinkedHashMap<String, Object> mapData;
    public ViewPropertySetter controlHelper;
    public CITCoreActivity coreActivity;
    public CITCoreFragment coreFragment;
    /**
     * Holds the drawable last passed to setBackground or setBackgroundDrawable, for getBgDrawable
     * to return.
     */
    public Drawable backgroundDrawable;

    /**
     * This constructor parses no attributes, so the control details and controlHelper stay null
     * until set from outside.
     */
    public HBRelativeLayout(Context context) {
        super(context);
    }

    @Override
    public void handleApiResponse(Object data, UiConstants.UiEvent event, String uri) {
        try {
            this.dataObject = data;
            // Passes false and an empty item key, so children are routed by the non-list branch.
            handleControlData(this.dataObject, getCommonMelmeNixDetails().controlName,false, "");
        }catch(Exception ex){
            Logger.error(TAG+"#handleApiResponse",ex.getMessage());
        }
    }

    @Override
    public String getKeyNameToData() {
        // Reads the key from the details on each call, so a dataKey change made through
        // setControlProperty shows up here at once.
        return getCommonMelmeNixDetails().dataKey;
    }

    @Override
    public void clearState() {
        controlHelper.playAnimation();
    }

    @Override
    public LinkedHashMap<String, Object> getMapData() {
        // The map is created on first use, then this control's own entry is written on every call;
        // for a control named "panel" the map gets "panel" mapped to the empty string from
        // getData.
        if(mapData==null)
            setMapData(new LinkedHashMap<String, Object>());

        mapData.put(getCommonMelmeNixDetails().controlName, getData());
        return mapData;
    }

    @Override
    public void handleControlData(Object data, String formName, final boolean isListRefresh, String itemKey) {
        try{
            Object LOG_TAG = AppHelper.TAG;
            this.dataObject = data;
            if (!CITActivity.isNullOrEmpty(getKeyToDataSource())) {
                // The data-source key picks one child value out of the incoming data.
                Object mSingledata = AppHelper.getChildValue(dataObject, getKeyToDataSource());
                // A value that is a String or prints as the not-found marker leaves children
                // receiving the whole object; any other value replaces it.
                if (!String.class.isInstance(mSingledata) && !String.valueOf(mSingledata).equalsIgnoreCase("###KEY_NOTFOUND###")) {
                    this.dataObject = mSingledata;
                }
            }
            // Requires attachCore to have run; a null fragment throws, and the catch only logs, so
            // no child gets data.
            for (String iName : coreFragment.getViewBuilder().getChildControlNames(getCommonMelmeNixDetails().controlName)) {
                MelmeNixData melmeNix = coreFragment.getControlByName(iName);

                if (melmeNix != null && melmeNix.data != null) {
                    ControlInterface control = (ControlInterface) melmeNix.data;
                    // On a list refresh, only children that declare a data key receive the data.
                    if(isListRefresh && !CITActivity.isNullOrEmpty(control.getKeyNameToData())) {
                        control.handleControlData(this.dataObject, getCommonMelmeNixDetails().controlName, isListRefresh, itemKey);
                    }
                    else {
                        // Skips the entry whose name matches this layout, compared without case,
                        // so data is not forwarded back to itself.
                        if (!iName.equalsIgnoreCase(getCommonMelmeNixDetails().controlName)) {
                            ControlUtils.validateControl(control);
                            // Input, checkable and selectable controls always receive the data;
                            // any other control needs a data key.
                            if (ControlUtils.isInputControl(control)) {
                                control.handleControlData(this.dataObject, getCommonMelmeNixDetails().controlName, isListRefresh, itemKey);
                            } else if (ControlUtils.isCheckableControl(control)) {
                                control.handleControlData(this.dataObject, getCommonMelmeNixDetails().controlName, isListRefresh, itemKey);
                            } else if (ControlUtils.isSelectableControl(control)) {
                                control.handleControlData(this.dataObject, getCommonMelmeNixDetails().controlName, isListRefresh, itemKey);
                            } else if (!CITActivity.isNullOrEmpty(control.getKeyNameToData())) {
                                control.handleControlData(this.dataObject, getCommonMelmeNixDetails().controlName, isListRefresh, itemKey);
                            }
                        }
                    }
                }
            }
        }catch(Exception ex){
            Logger.error(TAG+"#handleControlData",ex.getMessage());
        }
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
    public Drawable getBgDrawable() {
        // Null until a background drawable has been set through the overridden setters.
        return backgroundDrawable;
    }

    @Override
    public void setData(String sdata) {}

    @Override
    public String getData() {
        // An empty string, which getMapData stores as this control's value.
        return "";
    }

    @Override
    public boolean isBackgroundColorThemeEnable() {
        return getCommonMelmeNixDetails().applyBackgroundTheme;
    }

    @Override
    public boolean isBorderColorThemeEnable() {
        return getCommonMelmeNixDetails().dashWidth;
    }

    @Override
    public boolean isTextColorThemeEnable() {
        return false;
    }

    @Override
    public void attachCore(CITCoreActivity activity, CITCoreFragment coreFragment) {
        coreActivity = activity;
        this.coreFragment = coreFragment;
    }

    @Override
    public void setControlProperty(UiConstants.ViewProperty property, Object object) {
        try {
            // Branches on the enum ordinal, so the order of UiConstants.ViewProperty decides which
            // case runs.
            switch (property.ordinal()) {
                case 48:
                    controlHelper.notifyFragment(this, (ArrayList) object);
                    break;
                case 26:
                    this.getCommonMelmeNixDetails().dataKey = ((String) object);
                    break;
                case 20:
                    // Null and non-String values are ignored; a String is looked up as a colour
                    // name with coreActivity as the context.
                    if(object != null && object instanceof String){
                        int color = ResourceHelper.getColorFromName(coreActivity, (String)object);
                        setBackgroundColor(color);
                    }
                    break;

                default:
                    // Any other property is cast to String; a non-String value throws and is only
                    // logged.
                    controlHelper.changeObjectProperty(property, (String) object);
                    break;
            }
        }
        catch (final Exception ex) {
            // An IllegalArgumentException is logged under two tags; every other exception is
            // logged once.
            if(ex instanceof IllegalArgumentException){
                Logger.error(TAG + " changeObjectProperty ", ex.getMessage());
            }
            Logger.error(TAG, ex.getMessage());
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // no gesture handler is attached to this layout, so swipes are not tracked here
        return super.onTouchEvent(event);
    }

    @Override
    public void applyStyle(ColorStateList fontColor, StateListDrawable bgDrawable, String opacity, String boders, String cornerRadius) {
        // Opacity, borders and corner radius are ignored; only the font colour and the background
        // drawable reach the helper.
        controlHelper.applyTheme(fontColor, bgDrawable);
    }

    public void setAction(String panel) {
        // Null and empty panel names are not stored; repeated names collapse to one entry.
        if(panel != null && !TextUtils.isEmpty(panel))
            actions.put(panel, panel);
    }

    public void setKeyToDataSource(String keyToDataSource) {
        this.keyToDataSource = keyToDataSource;
    }

    public void setListItemControlListner(
            ListItemControlListener listItemControlListner) {
        this.listItemControlListner = listItemControlListner;
    }

    public ListItemControlListener getListItemControlListner() {
        return this.listItemControlListner;
    }

    @Override
    public String getKeyToDataSource() {
        return keyToDataSource;
    }

    public void setListViewId(Object listViewId){
        this.listViewObject = listViewId;
    }

    public Object getListViewObject(){
        return this.listViewObject;
    }

    @Override
    public void setBackgroundDrawable(Drawable background) {
        // The view is updated first and the drawable is recorded afterwards, so getBgDrawable
        // matches what was last applied.
        super.setBackgroundDrawable(background);
        backgroundDrawable = background;
    }

    @Override
    public void setBackground(Drawable background) {
        super.setBackground(background);
        backgroundDrawable = background;
    }

    @Override
    public ControlDetails getCommonMelmeNixDetails() {
        return commonMelmeNixDetails;
    }

    public void setCommonMelmeNixDetails(ControlDetails commonMelmeNixDetails) {
        this.commonMelmeNixDetails = commonMelmeNixDetails;
    }

    public HBRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        try{
            actions = new LinkedHashMap<String, String>();
            controlAttributes = new HbAttributeParser(context, attrs);
            // Views without a positive id get an empty control name instead of a resource entry
            // name.
            String controlName = (getId() > 0 ? context.getResources().getResourceEntryName(getId()) : "");

            // 1 is the control type of a relative layout
    		this.commonMelmeNixDetails = controlAttributes.buildControlDetails(getId(), controlName, 1);
            boolean _swipeEnable = attrs.getAttributeBooleanValue("http://schemas.android.com/apk/res-auto", "isSwipeEnable", false);
            setSwipeEnable(_swipeEnable);

            String rSlideId = ResourceHelper.getAttributeString("http://schemas.android.com/apk/res-auto", attrs, "rightSlidingViewId", context);
            setRightSlidingViewId(rSlideId);

            String lSlideId = ResourceHelper.getAttributeString("http://schemas.android.com/apk/res-auto", attrs, "leftSlidingViewId", context);
            setLeftSlidingViewId(lSlideId);

            boolean _tabsEnable = attrs.getAttributeBooleanValue("http://schemas.android.com/apk/res-auto", "isTabsEnable", false);
            setTabsEnable(_tabsEnable);

            final String key = ResourceHelper.getAttributeString("http://schemas.android.com/apk/res-auto", attrs, "hbDataSourceKey", context);
            // The raw data-source attribute is resolved through ResourceHelper before it is
            // stored.
            setKeyToDataSource(ResourceHelper.resolveString(context, key));

            setSwipeEnable(attrs.getAttributeBooleanValue("http://schemas.android.com/apk/res-auto", "isSwipeEnable", false));
            // Swipe only makes the layout clickable here; no gesture handler is created, so
            // touches are not tracked for swipes.
            if(swipeEnabled) {
                setClickable(true);
            }
            // Created last; if an earlier step throws, controlHelper stays null and later
            // property, style and animation calls fail.
            controlHelper = new ViewPropertySetter(context, this, 1, commonMelmeNixDetails);
        }catch(Exception ex){
            Logger.error(TAG, ex.getMessage());
        }
    }

    /**
     * Returns the same value as getKeyToDataSource.
     */
    public String getKeyNameToDataSource() {
        return getKeyToDataSource();
    }

    public String getRightSlidingViewId() {
        return rightSlidingViewId;
    }

    public void setRightSlidingViewId(String rightSlidingViewId) {
        this.rightSlidingViewId = rightSlidingViewId;
    }

    public String getLeftSlidingViewId() {
        return leftSlidingViewId;
    }

    public void setLeftSlidingViewId(String leftSlidingViewId) {
        this.leftSlidingViewId = leftSlidingViewId;
    }

    public void setSwipeEnable(boolean swipe) {
        this.swipeEnabled = swipe;
    }

    public void setTabsEnable(boolean tabs){
    }

    public void setMapData(LinkedHashMap<String, Object> mapData) {
        this.mapData = mapData;
    }

    public void setSingleTapListner(SingleTapListener singleTapListner) {
    }

    /**
     * A callback that receives the tapped view; the linear layout uses this type for its
     * single-tap listener.
     */
    public interface SingleTapListener {
        void onSingleTap(View v);
    }

}
