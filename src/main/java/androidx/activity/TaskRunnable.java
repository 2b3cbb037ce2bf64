package androidx.activity;

import app.greeting.EntryAnimationListener;
import app.greeting.HeartRevealRunnable;

import com.applovin.impl.b4_2;
import com.applovin.impl.k2_2;
import com.applovin.impl.mediation.ads.MaxFullscreenAdImpl;
import com.applovin.impl.q1_2;
import com.applovin.impl.v3_2;
import com.applovin.impl.z3_2;
import com.torvalin.lovetest.Home;
import com.torvalin.lovetest.R;
import com.ironsource.Qf;
import com.ironsource.Uf;
import com.ironsource.cg;
import com.ironsource.ka_2;
import com.ironsource.mediationsdk.ads.nativead.LevelPlayNativeAd;
import com.ironsource.mediationsdk.testSuite.TestSuiteActivity;
import com.ironsource.ne;
import com.ironsource.r6_2;
import com.ironsource.u1_2;
import com.ironsource.ze$b;
import com.unity3d.services.ads.operation.show.ShowOperationState;
import com.vungle.ads.BannerAd;
import com.vungle.ads.BannerAd$adPlayCallback$1;
import com.vungle.ads.NativeAd;
import com.vungle.ads.NativeAd$adPlayCallback$1;

public final class TaskRunnable implements Runnable {
    public final int kind;
    public final Object target;

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                l_2.a((l_2) this.target);
                return;
            case 1:
                com.applovin.impl.adview.a_2.r((com.applovin.impl.adview.a_2) this.target);
                return;
            case 2:
                b4_2.o((b4_2) this.target);
                return;
            case 3:
                ((k2_2) this.target).notifyDataSetChanged();
                return;
            case 4:
                MaxFullscreenAdImpl.i((MaxFullscreenAdImpl) this.target);
                return;
            case 5:
                q1_2.B((q1_2) this.target);
                return;
            case 6:
                v3_2.g((v3_2) this.target);
                return;
            case 7:
                z3_2.a((z3_2) this.target);
                return;
            case 8:
                q4.o_2 owner = (q4.o_2) this.target;
                owner.d.j(new com.applovin.impl.sdk.ad.i_2(owner, 2));
                return;
            case 9:
                Home home = ((EntryAnimationListener) this.target).home;
                int ignored = Home.initialPageIndex;
                home.showPaywall();
                return;
            case 10:
                ((HeartRevealRunnable) this.target).outer.screen.rootView.findViewById(R.id.textView8).setVisibility(0);
                return;
            case 11:
                Qf.f((Qf) this.target);
                return;
            case 12:
                Uf.j((Uf) this.target);
                return;
            case 13:
                cg.f((cg) this.target);
                return;
            case 14:
                com.ironsource.lifecycle.b_2.a((com.ironsource.lifecycle.b_2) this.target);
                return;
            case 15:
                LevelPlayNativeAd.d((LevelPlayNativeAd) this.target);
                return;
            case 16:
                TestSuiteActivity.d((TestSuiteActivity) this.target);
                return;
            case 17:
                r6_2.f((r6_2) this.target);
                return;
            case 18:
                u1_2.e((ka_2) this.target);
                return;
            case 19:
                ze$b.c((ne) this.target);
                return;
            case 20:
                ShowOperationState.c((ShowOperationState) this.target);
                return;
            case 21:
                BannerAd$adPlayCallback$1.c((BannerAd) this.target);
                return;
            default:
                NativeAd$adPlayCallback$1.a((NativeAd) this.target);
                return;
        }
    }

    public TaskRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }
}
