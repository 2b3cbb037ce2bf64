package androidx.activity;

import android.webkit.WebView;

import com.applovin.adview.AppLovinFullscreenActivity;
import com.applovin.impl.b4_2;
import com.applovin.impl.t1_2;
import com.applovin.mediation.nativeAds.adPlacer.MaxAdPlacer;
import com.teldavo.citapp.CITScreen;
import com.torvalin.lovetest.Home;
import com.torvalin.lovetest.R;
import com.torvalin.lovetest.Result;
import com.ironsource.Nd;
import com.ironsource.environment.thread.IronSourceThreadManager;
import com.ironsource.u9_2;
import com.unity3d.ads.IUnityAdsInitializationListener;
import com.unity3d.services.ads.operation.load.LoadModuleDecoratorTimeout;
import com.unity3d.services.ads.operation.load.LoadOperationState;
import com.vungle.ads.BannerAd;
import com.vungle.ads.BannerAd$adPlayCallback$1;
import com.vungle.ads.BaseFullscreenAd;
import com.vungle.ads.BaseFullscreenAd$play$2;
import com.vungle.ads.internal.BannerAdImpl;
import com.vungle.ads.internal.BannerAdImpl$adPlayCallback$1;
import com.vungle.ads.internal.presenter.MRAIDPresenter;

import java.util.concurrent.CountDownLatch;

import m.g1_2;

public final class MainThreadTaskRunner implements Runnable {
    public final int kind;
    public final Object target;

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                ((ComponentActivity) this.target).invalidateMenu();
                return;
            case 1:
                ((g1_2) this.target).a();
                return;
            case 2:
                AppLovinFullscreenActivity.b((AppLovinFullscreenActivity) this.target);
                return;
            case 3:
                b4_2.n((b4_2) this.target);
                return;
            case 4:
                ((WebView) this.target).destroy();
                return;
            case 5:
                com.applovin.impl.sdk.d_2.c((com.applovin.impl.sdk.d_2) this.target);
                return;
            case 6:
                t1_2.F((t1_2) this.target);
                return;
            case 7:
                MaxAdPlacer.b((MaxAdPlacer) this.target);
                return;
            case 8:
                Home home = (Home) this.target;
                home.rootView.findViewById(R.id.LABEL_Test).setVisibility(0);
                home.rootView.findViewById(R.id.IMAGE_VIEW_Test).setVisibility(0);
                home.rootView.findViewById(R.id.LABEL_RC).setVisibility(0);
                home.rootView.findViewById(R.id.IMAGE_VIEW_RC).setVisibility(0);
                home.rootView.findViewById(R.id.LABEL_Message).setVisibility(0);
                home.rootView.findViewById(R.id.IMAGE_VIEW_Message).setVisibility(0);
                home.rootView.findViewById(R.id.LABEL_Explore).setVisibility(0);
                return;
            case 9:
                Result result = (Result) this.target;
                int ignored = Result.DEFAULT_ZERO;
                if (result.getActivity() != null && (result.getActivity() instanceof CITScreen)) {
                    ((CITScreen) result.getActivity()).showAppOpenAd();
                }
                result.appOpenAdReady = Boolean.FALSE;
                return;
            case 10:
                Nd.g((Nd) this.target);
                return;
            case 11:
                IronSourceThreadManager.c((CountDownLatch) this.target);
                return;
            case 12:
                u9_2.h((u9_2) this.target);
                return;
            case 13:
                LoadModuleDecoratorTimeout.a((LoadOperationState) this.target);
                return;
            case 14:
                ((IUnityAdsInitializationListener) this.target).onInitializationComplete();
                return;
            case 15:
                BannerAd$adPlayCallback$1.a((BannerAd) this.target);
                return;
            case 16:
                BaseFullscreenAd$play$2.a((BaseFullscreenAd) this.target);
                return;
            case 17:
                BannerAdImpl$adPlayCallback$1.c((BannerAdImpl) this.target);
                return;
            default:
                MRAIDPresenter.e((MRAIDPresenter) this.target);
                return;
        }
    }

    public MainThreadTaskRunner(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }
}
