// R8 lambda-group Runnable (target, kind): case 6 hides Home's app-open ad overlay (LABEL21, entryAnimationLayout) after the ad was shown.
package com.applovin.impl;

import android.view.View;

import com.torvalin.lovetest.Home;
import com.torvalin.lovetest.R;

public final class HomeAdOverlayHider implements Runnable {
    public final Home target;
    public final int kind;

    public HomeAdOverlayHider(Home target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void run() {
        Home home = this.target;
        if (home.rootView != null) {
            home.rootView.findViewById(R.id.LABEL21).setVisibility(View.GONE);
            home.rootView.findViewById(R.id.entryAnimationLayout).setVisibility(View.GONE);
        }
    }
}
