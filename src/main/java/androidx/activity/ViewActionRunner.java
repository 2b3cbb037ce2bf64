package androidx.activity;

import android.view.View;
import android.widget.Button;

import com.airbnb.lottie.LottieAnimationView;
import com.applovin.impl.b4_2;
import com.applovin.impl.mediation.ads.MaxAdViewImpl;
import com.applovin.impl.mediation.ads.MaxFullscreenAdImpl;
import com.applovin.impl.q1_2;
import com.applovin.impl.sdk.nativeAd.AppLovinNativeAdImpl;
import com.applovin.impl.w5_2;
import com.applovin.impl.z3_2;
import com.torvalin.lovetest.Home;
import com.torvalin.lovetest.R;
import com.torvalin.lovetest.Result;
import com.ironsource.Ae;
import com.ironsource.Nd;
import com.ironsource.ka_2;
import com.ironsource.mediationsdk.testSuite.TestSuiteActivity;
import com.ironsource.r6_2;
import com.ironsource.re;
import com.ironsource.u1_2;
import com.ironsource.y2_2;
import com.ironsource.z_2;
import com.vungle.ads.internal.BannerAdImpl;
import com.vungle.ads.internal.BannerAdImpl$adPlayCallback$1;
import com.vungle.ads.internal.executor.VungleThreadPoolExecutor;
import com.vungle.ads.internal.presenter.MRAIDPresenter;

public final class ViewActionRunner implements Runnable {
    public final int kind;
    public final Object target;

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                ComponentActivity.f_2 drawnExecutor = (ComponentActivity.f_2) this.target;
                Runnable runnable = drawnExecutor.b;
                if (runnable != null) {
                    runnable.run();
                    drawnExecutor.b = null;
                    return;
                }
                return;
            case 1:
                b4_2.r((b4_2) this.target);
                return;
            case 2:
                MaxAdViewImpl.i((MaxAdViewImpl) this.target);
                return;
            case 3:
                MaxFullscreenAdImpl.b_2.c((MaxFullscreenAdImpl.b_2) this.target);
                return;
            case 4:
                com.applovin.impl.mediation.g_2.k((com.applovin.impl.mediation.g_2) this.target);
                return;
            case 5:
                q1_2.z((q1_2) this.target);
                return;
            case 6:
                AppLovinNativeAdImpl.w((AppLovinNativeAdImpl) this.target);
                return;
            case 7:
                w5_2.e((w5_2) this.target);
                return;
            case 8:
                z3_2.b((z3_2) this.target);
                return;
            case 9:
                Home home = (Home) this.target;
                Button button = (Button) home.rootView.findViewById(R.id.BUTTON5);
                LottieAnimationView lottieAnimationView = (LottieAnimationView) home.rootView.findViewById(R.id.animation_view4);
                button.setAlpha(0.0f);
                button.setVisibility(0);
                button.animate().alpha(1.0f).setDuration(500L).start();
                lottieAnimationView.setAlpha(0.0f);
                lottieAnimationView.setVisibility(0);
                lottieAnimationView.animate().alpha(1.0f).setDuration(500L).start();
                return;
            case 10:
                View view = ((Result) this.target).rootView;
                if (view != null) {
                    View findViewById = view.findViewById(R.id.Feedback);
                    if (findViewById != null) {
                        findViewById.clearAnimation();
                        return;
                    }
                    return;
                }
                return;
            case 11:
                Ae.b((re) this.target);
                return;
            case 12:
                Nd.f((Nd) this.target);
                return;
            case 13:
                com.ironsource.lifecycle.b_2.e((com.ironsource.lifecycle.b_2) this.target);
                return;
            case 14:
                TestSuiteActivity.c((TestSuiteActivity) this.target);
                return;
            case 15:
                r6_2.e((r6_2) this.target);
                return;
            case 16:
                u1_2.f((ka_2) this.target);
                return;
            case 17:
                y2_2.J((y2_2) this.target);
                return;
            case 18:
                z_2.e((z_2) this.target);
                return;
            case 19:
                BannerAdImpl$adPlayCallback$1.a((BannerAdImpl) this.target);
                return;
            case 20:
                VungleThreadPoolExecutor.a((VungleThreadPoolExecutor) this.target);
                return;
            default:
                MRAIDPresenter.d((MRAIDPresenter) this.target);
                return;
        }
    }

    public ViewActionRunner(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }
}
