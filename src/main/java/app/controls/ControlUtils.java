/*
 * Static helpers that classify controls by their numeric control type, read data source keys,
 * build lightweight control entries and inspect the success field of a response list. Each method
 * works only on its arguments and keeps no state.
 */
package app.controls;

import android.view.View;

import com.teldavo.navigation.CITActivity;
import com.teldavo.screennavigation.CITCoreFragment;
import com.renmetra.lib.uicontrols.HbSlidingContainerView;

import java.util.ArrayList;

import app.common.AppHelper;
import app.melmenix.ControlInterface;
import app.melmenix.MelmeNixData;

public final class ControlUtils {

    public static void validateControl(ControlInterface control) {
        switch (control.getCommonMelmeNixDetails().controlType) {

        }
    }

    /**
     * Delegates to the fragment's back-interception check; with no fragment, back is not
     * intercepted.
     */
    public static boolean checkFragment(String id, CITCoreFragment coreFragment) {
        if (coreFragment != null) {
            return coreFragment.shouldInterceptBack(id);
        }
        return false;
    }

    /**
     * True only for the listed type codes; any other code, including the 0 that ControlCollector
     * gives plain views, is false.
     */
    public static boolean isKnownControlType(int controlType) {

        return 126 == controlType || 124 == controlType || 125 == controlType || 209 == controlType
                || 1199 == controlType || 108 == controlType || 113 == controlType || 110 == controlType
                || 210 == controlType || 205 == controlType || 201 == controlType || 206 == controlType
                || 2 == controlType || 211 == controlType || 127 == controlType || 122 == controlType
                || 1 == controlType || 4 == controlType || 3 == controlType || 107 == controlType;
    }

    /**
     * The name's hashCode serves as both control type and view id, so equal names give equal ids;
     * for example, "a" gives 97. Returns null when CITActivity.isNullOrEmpty accepts the name.
     */
    public static MelmeNixData createControlInfo(String resName, String keyToDataSource) {
        MelmeNixData data = null;
        if (!CITActivity.isNullOrEmpty(resName)) {
            int viewId = -1000;
            try {
                viewId = resName.hashCode();
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }

            data = new MelmeNixData(viewId, viewId, resName, keyToDataSource, null,
                    "", "");
        }
        return data;
    }

    /**
     * Returns the success child only when it is a String other than AppHelper.KEY_NOT_FOUND,
     * compared ignoring case; otherwise, and for a null or empty list, returns an empty string.
     */
    public static String getSuccessValue(ArrayList<Object> data) {
        String value = "";
        if (data != null && !data.isEmpty()) {
            Object successValue = AppHelper.getChildValue(data, "success");
            value = String.class.isInstance(successValue) && !AppHelper.KEY_NOT_FOUND.equalsIgnoreCase(String.valueOf(successValue)) ? String.valueOf(successValue) : "";
        }
        return value;
    }

    /**
     * Verify whether the response is success or failure
     *
     * @param data response data
     * @return success or failure
     */
    public static boolean isSuccessResponse(ArrayList<Object> data) {
        boolean isSuccessResponse = false;
        if (data != null && !data.isEmpty()) {
            Object successValue = AppHelper.getChildValue(data, "success");
            // Any non-String value counts as success, while a String counts only when it is
            // neither "0" nor KEY_NOT_FOUND, ignoring case; for example, "1" gives true and "0"
            // gives false. A null or empty list gives false.
            isSuccessResponse = !String.class.isInstance(successValue) || !"0".equalsIgnoreCase(String.valueOf(successValue)) && !AppHelper.KEY_NOT_FOUND.equalsIgnoreCase(String.valueOf(successValue));
        }
        return isSuccessResponse;
    }

    public static boolean isInputControl(ControlInterface control) {
        // Covers types 1 through 5 and 127.
        return 1 == control.getCommonMelmeNixDetails().controlType || 4 == control.getCommonMelmeNixDetails().controlType
                || 3 == control.getCommonMelmeNixDetails().controlType ||
                2 == control.getCommonMelmeNixDetails().controlType ||
                127 == control.getCommonMelmeNixDetails().controlType ||
                5 == control.getCommonMelmeNixDetails().controlType;
    }

    public static String getDataSourceKey(View control) {
        if (ControlInterface.class.isInstance(control)) {
            // Only types 1, 3 and 4 yield a key, and a type 3 view must be an
            // HbSlidingContainerView because it is cast to one; any other view returns an empty
            // string.
            switch (((ControlInterface) control).getCommonMelmeNixDetails().controlType) {
                case 1:
                    return ((ControlInterface) control).getKeyToDataSource();
                case 3:
                    return ((HbSlidingContainerView) control).getKeyToDataSource();
                case 4:
                    return ((ControlInterface) control).getKeyToDataSource();
            }
        }
        return "";
    }

    public static boolean isCheckableControl(ControlInterface control) {
        // Type 109 counts as checkable here although isKnownControlType does not list it.
        return 113 == control.getCommonMelmeNixDetails().controlType || 107 == control.getCommonMelmeNixDetails().controlType ||
                109 == control.getCommonMelmeNixDetails().controlType ||
                126 == control.getCommonMelmeNixDetails().controlType;
    }

    public static boolean isSelectableControl(ControlInterface control) {
        // Type 120 counts as selectable although isKnownControlType does not list it.
        return 110 == control.getCommonMelmeNixDetails().controlType || 120 == control.getCommonMelmeNixDetails().controlType;
    }
}
