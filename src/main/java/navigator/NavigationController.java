// The navigation helper of a screen: sets a value on the screen's control with the given id name.
package navigator;

import com.teldavo.screennavigation.CITCoreActivity;
import com.teldavo.screennavigation.CITCoreFragment;

import app.common.UiConstants;

public class NavigationController {
    public CITCoreActivity activity;
    public CITCoreFragment fragment;

    public NavigationController(CITCoreActivity activity, CITCoreFragment fragment) {
        this.activity = activity;
        this.fragment = fragment;
    }

    public void setValue(String controlName, String value) {
        if (activity == null || fragment == null || controlName == null) {
            return;
        }
        int id = activity.getResources().getIdentifier(controlName, "id", activity.getPackageName());
        if (id != 0) {
            fragment.updateControlValue(id, UiConstants.ViewProperty.VALUE, value);
        }
    }
}
