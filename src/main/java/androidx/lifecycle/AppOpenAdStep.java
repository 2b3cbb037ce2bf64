// R8 lambda-group Runnable (target, kind): the delayed app-open ad steps of Home (7: show the ad) and Result (8: hide the ad overlay).
package androidx.lifecycle;

import android.view.View;

import com.teldavo.citapp.CITScreen;
import com.torvalin.lovetest.Home;
import com.torvalin.lovetest.R;
import com.torvalin.lovetest.Result;

public final class AppOpenAdStep implements Runnable {
    public final Object target;
    public final int kind;

    public AppOpenAdStep(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 7:
                Home home = (Home) this.target;
                if (home.getActivity() != null && (home.getActivity() instanceof CITScreen)) {
                    ((CITScreen) home.getActivity()).showAppOpenAd();
                }
                home.showAppOpenAd = Boolean.FALSE;
                return;
            default:
                View view = ((Result) this.target).rootView;
                if (view != null) {
                    view.findViewById(R.id.LABEL21).setVisibility(View.GONE);
                    view.findViewById(R.id.entryAnimationLayout).setVisibility(View.GONE);
                }
                return;
        }
    }
}
