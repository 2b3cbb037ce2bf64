// The framework's frame container control (HBFrameLayout of the older copy): a FrameLayout holding a row's caption view.
package com.renmetra.lib.uicontrols;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.FrameLayout;

import com.teldavo.screennavigation.CITCoreActivity;
import com.teldavo.screennavigation.CITCoreFragment;

import java.util.LinkedHashMap;

import app.common.UiConstants;
import app.melmenix.ControlDetails;
import app.melmenix.ControlInterface;

/**
 * Takes part in the ControlInterface contract without reacting to data. The response, state,
 * property and setData calls do nothing, and getData reports an empty string. Only the background,
 * the core references and mapData carry anything.
 */
public class HbSlidingContainerView extends FrameLayout implements ControlInterface {

    // 3 is the control type of a frame container
    public ControlDetails commonMelmeNixDetails = new ControlDetails("", 3);
    public CITCoreActivity coreActivity;
    public CITCoreFragment coreFragment;
    /**
     * Never written in this class, so getMapData returns whatever other code has put into it.
     */
    public LinkedHashMap<String, Object> mapData = new LinkedHashMap<>();

    /**
     * Can only be built in code from an activity. The fragment reference stays null until
     * attachCore runs.
     */
    public HbSlidingContainerView(CITCoreActivity activity) {
        super(activity);
        this.coreActivity = activity;
    }

    @Override
    public ControlDetails getCommonMelmeNixDetails() {
        return commonMelmeNixDetails;
    }

    @Override
    public void attachCore(CITCoreActivity coreActivity, CITCoreFragment coreFragment) {
        this.coreActivity = coreActivity;
        this.coreFragment = coreFragment;
    }

    @Override
    public void handleApiResponse(Object data, UiConstants.UiEvent event, String responseCode) {
    }

    @Override
    public void clearState() {
    }

    @Override
    public void handleControlData(Object responseObject, String keyNameFromJson, boolean isNested, String keyForParser) {
    }

    @Override
    public void setControlProperty(UiConstants.ViewProperty key, Object value) {
    }

    @Override
    public Drawable getBgDrawable() {
        return getBackground();
    }

    @Override
    public void setData(String data) {
    }

    @Override
    public String getData() {
        // Returns an empty string rather than null, so callers reading values always get text.
        return "";
    }

    @Override
    public LinkedHashMap<String, Object> getMapData() {
        return mapData;
    }

    @Override
    public CITCoreActivity getCoreActivity() {
        return coreActivity;
    }

    @Override
    public CITCoreFragment getCoreFragment() {
        return coreFragment;
    }
}
