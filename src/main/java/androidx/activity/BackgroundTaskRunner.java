package androidx.activity;

import android.content.Context;

import com.ironsource.Da;
import com.ironsource.Qf;
import com.ironsource.Uf;
import com.ironsource.V8;
import com.ironsource.cb;
import com.ironsource.cg;
import com.ironsource.r6_2;
import com.ironsource.y2_2;
import com.unity3d.ads.IUnityAdsInitializationListener;
import com.unity3d.services.ads.UnityAdsImplementation;
import com.vungle.ads.NativeAd;
import com.vungle.ads.NativeAd$adPlayCallback$1;
import com.vungle.ads.internal.load.BaseAdLoader;
import com.vungle.ads.internal.presenter.MRAIDPresenter;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class BackgroundTaskRunner implements Runnable {
    public final int kind;
    public final Object target;

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 1:
                Context context = (Context) this.target;
                new ThreadPoolExecutor(0, 1, 0L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue()).execute(new g.h_2(context, 1));
                return;
            case 2:
                com.applovin.impl.sdk.j_2.r((com.applovin.impl.sdk.j_2) this.target);
                return;
            case 3:
                Da.k((Da) this.target);
                return;
            case 4:
                Qf.c((V8) this.target);
                return;
            case 5:
                Uf.i((Uf) this.target);
                return;
            case 6:
                cb.o((cb) this.target);
                return;
            case 7:
                cg.c((cg) this.target);
                return;
            case 8:
                com.ironsource.lifecycle.b_2.d((com.ironsource.lifecycle.b_2) this.target);
                return;
            case 9:
                r6_2.d((r6_2) this.target);
                return;
            case 10:
                y2_2.O((y2_2) this.target);
                return;
            case 11:
                UnityAdsImplementation.a((IUnityAdsInitializationListener) this.target);
                return;
            case 12:
                NativeAd$adPlayCallback$1.e((NativeAd) this.target);
                return;
            case 13:
                BaseAdLoader.a((BaseAdLoader) this.target);
                return;
            default:
                MRAIDPresenter.a((MRAIDPresenter) this.target);
                return;
        }
    }

    public BackgroundTaskRunner(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }
}
