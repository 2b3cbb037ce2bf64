// One local web service call: the flow name, its request params, the database it runs on and the control/tag that asked for it.
package app.query;

import android.app.Dialog;

import app.dbutil.Database;
import app.melmenix.MelmeNixData;

import java.util.LinkedHashMap;

public final class FlowInfo {
    public String sourceName;
    public String baseUrl;
    public String tag;
    public LinkedHashMap<String, Object> params;
    public Database database;
    public MelmeNixData control;
    // loading dialog shown while the flow runs, if the caller shows one
    public Dialog dialog;

    public final void onLoaded() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
