/*
 * Runs once after the TextView's first layout. It unregisters itself, anchors the view to its
 * RelativeLayout parent's start with a margin equal to its measured x so it stays in place, and
 * makes it visible. It then drives a TypewriterListener over "Love is in the air" with an integer
 * animator running from 0 to 18 in 800 ms.
 */
package com.torvalin.lovetest;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.greeting.TypewriterListener;

public final class TextAnimationLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener
{
	public final TextView textView;

	public TextAnimationLayoutListener(final TextView textView)
	{
		this.textView = textView;
	}

	@Override
	public void onGlobalLayout()
	{
		textView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
		final int containerStartX = (int) textView.getX();
		final RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) textView.getLayoutParams();
		layoutParams.addRule(RelativeLayout.ALIGN_PARENT_START, RelativeLayout.TRUE);
		layoutParams.setMarginStart(containerStartX);
		textView.setLayoutParams(layoutParams);
		textView.setVisibility(View.VISIBLE);
		ValueAnimator animator = ValueAnimator.ofInt(0, 18);
		animator.setDuration(800L);
		animator.addUpdateListener(new TypewriterListener(textView, "Love is in the air"));
		animator.start();
	}
}
