// R8 lambda-group Runnable (view, text, kind): case 3 shows the TextView and types the text out letter by letter.
package com.applovin.impl;

import android.animation.ValueAnimator;
import android.view.View;
import android.widget.TextView;

import app.greeting.TypewriterUpdateListener;

public final class TypewriterRunnable implements Runnable {
    public final Object first;
    public final Object second;
    public final int kind;

    public TypewriterRunnable(Object first, Object second, int kind) {
        this.first = first;
        this.second = second;
        this.kind = kind;
    }

    @Override
    public final void run() {
        TextView textView = (TextView) this.first;
        String fullText = (String) this.second;
        textView.setVisibility(View.VISIBLE);
        ValueAnimator animator = ValueAnimator.ofInt(0, fullText.length());
        animator.setDuration(2500);
        animator.addUpdateListener(new TypewriterUpdateListener(fullText, textView));
        animator.start();
    }
}
