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

    void applyStyle(ColorStateList listSelector, StateListDrawable imageSelector, String placeHolderColor, String pullRefreshColor, String pullRefreshDirection);

    void handleApiResponse(Object data, UiConstants.UiEvent event, String responseCode);

    void clearState();

    void handleControlData(Object responseObject, String keyNameFromJson, boolean isNested, String keyForParser);

    boolean isEditable();

    boolean isHidden();

    boolean isMultiSelect();

    void setControlProperty(UiConstants.ViewProperty key, Object value);

    Object getControlObject();

    Drawable getBgDrawable();

    void setData(String data);

    String getData();

    String getKeyNameToData();

    LinkedHashMap<String, Object> getMapData();

    String getKeyToDataSource();

    CITCoreActivity getCoreActivity();

    CITCoreFragment getCoreFragment();
}
