/*
 * Runs one small UI action on a stored target, chosen by the integer kind fixed at construction;
 * run() casts the target to the type that kind expects. Kind 0 refreshes an activity's menu, 4
 * destroys a WebView, 8 reveals seven views under Home's root view, and 9 may show an app-open ad;
 * other kinds do nothing.
 */
package androidx.activity;

import android.webkit.WebView;
import android.view.View;

import com.teldavo.citapp.CITScreen;
import com.torvalin.lovetest.Home;
import com.torvalin.lovetest.R;
import com.torvalin.lovetest.Result;

public final class MainThreadTaskRunner implements Runnable {
    public final int kind;
    public final Object target;

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                ((ComponentActivity) this.target).invalidateMenu();
                return;
            case 4:
                ((WebView) this.target).destroy();
                return;
            case 8:
                Home home = (Home) this.target;
                home.rootView.findViewById(R.id.LABEL_Test).setVisibility(View.VISIBLE);
                home.rootView.findViewById(R.id.IMAGE_VIEW_Test).setVisibility(View.VISIBLE);
                home.rootView.findViewById(R.id.LABEL_RC).setVisibility(View.VISIBLE);
                home.rootView.findViewById(R.id.IMAGE_VIEW_RC).setVisibility(View.VISIBLE);
                home.rootView.findViewById(R.id.LABEL_Message).setVisibility(View.VISIBLE);
                home.rootView.findViewById(R.id.IMAGE_VIEW_Message).setVisibility(View.VISIBLE);
                home.rootView.findViewById(R.id.LABEL_Explore).setVisibility(View.VISIBLE);
                return;
            case 9:
                Result result = (Result) this.target;
                // The ad is skipped when no activity is returned or it is not a CITScreen, but the
                // flag below is cleared either way, so one run consumes the ready state.
                if (result.getActivity() != null && (result.getActivity() instanceof CITScreen)) {
                    ((CITScreen) result.getActivity()).showAppOpenAd();
                }
                result.appOpenAdReady = Boolean.FALSE;
                return;
        }
    }

    /**
     * Arguments come target first, then kind, the reverse of the field order.
     */
    public MainThreadTaskRunner(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }
}
