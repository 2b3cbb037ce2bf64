// R8 lambda-group Runnable (view, text, kind): case 3 shows the TextView and types the text out letter by letter.
package com.applovin.impl;

import android.animation.ValueAnimator;
import android.view.View;
import android.widget.TextView;

import app.greeting.TypewriterUpdateListener;

public final class TypewriterRunnable implements Runnable {
    public final TextView textView;
    public final String fullText;
    public final int kind;

    public TypewriterRunnable(TextView textView, String fullText, int kind) {
        this.textView = textView;
        this.fullText = fullText;
        this.kind = kind;
    }

    @Override
    public final void run() {
        textView.setVisibility(View.VISIBLE);
        ValueAnimator animator = ValueAnimator.ofInt(0, fullText.length());
        animator.setDuration(2500);
        animator.addUpdateListener(new TypewriterUpdateListener(fullText, textView));
        animator.start();
    }
}
