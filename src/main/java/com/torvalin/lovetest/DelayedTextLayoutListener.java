/*
 * Waits for the TextView's first layout pass, then pins it to its RelativeLayout parent's start
 * edge with a start margin equal to its laid-out x, so it stays where it was drawn. After 1300 ms
 * it posts a TypewriterRunnable with a fixed prompt. The listener unregisters itself first, so
 * each registration runs once.
 */
package com.torvalin.lovetest;

import android.os.Handler;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.applovin.impl.TypewriterRunnable;

public final class DelayedTextLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener
{
	public final TextView textView;

	public DelayedTextLayoutListener(final TextView textView)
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
		new Handler().postDelayed(new TypewriterRunnable(textView, "Enter the names to check their love scores!", 3), 1300); // Delay the start of the animation
	}
}
