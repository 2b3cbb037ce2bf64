// Screen-side end of a local web service call: hides the screen's loader and hands the answer to its listener.
package screen;

import android.app.Dialog;

import app.melmenix.MelmeNixData;
import common.ListHelper;

import java.util.ArrayList;

public final class PageController {

    public interface Listener {
        void onLocalWsLoaded(MelmeNixData control, String tag, ArrayList fields, ListHelper.Options options, ArrayList items);
    }

    public Listener listener;
    public Dialog loader;

    public PageController(Listener listener) {
        this.listener = listener;
    }

    public final void hideLoader() {
        if (loader != null && loader.isShowing()) {
            loader.dismiss();
        }
    }
}
