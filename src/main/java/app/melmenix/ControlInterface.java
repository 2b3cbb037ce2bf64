/*
 * The contract a control view meets so a screen can drive it. attachCore hands it its activity and
 * fragment, and handleApiResponse and handleControlData feed it response data. setData, getData
 * and getMapData move its value in and out, and clearState resets it. Several defaults read the
 * ControlDetails from getCommonMelmeNixDetails, so that method must not return null when they run.
 */
package app.melmenix;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;

import com.teldavo.screennavigation.CITCoreActivity;
import com.teldavo.screennavigation.CITCoreFragment;

import java.util.LinkedHashMap;

import app.common.UiConstants;

// The contract every framework control view implements (ICommonControlWork of the older copy).
public interface ControlInterface {

    ControlDetails getCommonMelmeNixDetails();

    void attachCore(CITCoreActivity coreActivity, CITCoreFragment coreFragment);

    default void applyStyle(ColorStateList listSelector, StateListDrawable imageSelector, String placeHolderColor, String pullRefreshColor, String pullRefreshDirection) {
    }

    void handleApiResponse(Object data, UiConstants.UiEvent event, String responseCode);

    void clearState();

    void handleControlData(Object responseObject, String keyNameFromJson, boolean isNested, String keyForParser);

    default boolean isBorderColorThemeEnable() {
        return false;
    }

    default boolean isBackgroundColorThemeEnable() {
        return getCommonMelmeNixDetails().hidden;
    }

    default boolean isTextColorThemeEnable() {
        return false;
    }

    void setControlProperty(UiConstants.ViewProperty key, Object value);

    /**
     * By default the control object is the view itself; an implementor overrides this only to hand
     * out some other object.
     */
    default Object getControlObject() {
        return this;
    }

    Drawable getBgDrawable();

    void setData(String data);

    String getData();

    default String getKeyNameToData() {
        return getCommonMelmeNixDetails().dataKey;
    }

    LinkedHashMap<String, Object> getMapData();

    default String getKeyToDataSource() {
        return getCommonMelmeNixDetails().keyToDataSource;
    }

    CITCoreActivity getCoreActivity();

    CITCoreFragment getCoreFragment();
}
