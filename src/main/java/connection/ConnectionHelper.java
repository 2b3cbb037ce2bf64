// The web-service helper of a screen: the screen and the activity its configured calls go through.
package connection;

import com.teldavo.screennavigation.CITCoreActivity;
import com.teldavo.screennavigation.CITCoreFragment;

public class ConnectionHelper {
    public CITCoreFragment fragment;
    public CITCoreActivity activity;

    public ConnectionHelper(CITCoreFragment fragment, CITCoreActivity activity) {
        this.fragment = fragment;
        this.activity = activity;
    }
}
