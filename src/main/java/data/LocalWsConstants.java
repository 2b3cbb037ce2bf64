// The data helper of a screen (also named page.PageDataHelper / page.PageController): the activity and the screen a web-service answer goes back to.
package data;

import com.teldavo.screennavigation.CITCoreActivity;
import com.teldavo.screennavigation.CITCoreFragment;

public class LocalWsConstants {
    public CITCoreActivity activity;
    public CITCoreFragment fragment;

    public LocalWsConstants(CITCoreActivity activity, CITCoreFragment fragment) {
        this.activity = activity;
        this.fragment = fragment;
    }
}
