/*
 * Runs one of two follow-up actions reached through a holder object: kind 9 calls showPaywall on
 * the Home held by an EntryAnimationListener, and kind 10 reveals textView8 in a result view;
 * other kinds do nothing.
 */
package androidx.activity;

import android.view.View;

import app.greeting.EntryAnimationListener;
import app.greeting.HeartRevealRunnable;

import com.torvalin.lovetest.Home;
import com.torvalin.lovetest.R;

public final class TaskRunnable implements Runnable {
    public final int kind;
    public final Object target;

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 9:
                Home home = ((EntryAnimationListener) this.target).home;
                home.showPaywall();
                return;
            case 10:
                ((HeartRevealRunnable) this.target).intro.result.rootView.findViewById(R.id.textView8).setVisibility(View.VISIBLE);
                return;
        }
    }

    public TaskRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }
}
