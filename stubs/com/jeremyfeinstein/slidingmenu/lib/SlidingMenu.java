// Stand-in for the unserved SlidingMenu library (jfeinstein): a FrameLayout with the menu behind the content, only the members the app calls.
package com.jeremyfeinstein.slidingmenu.lib;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class SlidingMenu extends FrameLayout {

    public static final int SLIDING_WINDOW = 0;
    public static final int SLIDING_CONTENT = 1;
    public static final int TOUCHMODE_MARGIN = 0;
    public static final int TOUCHMODE_FULLSCREEN = 1;
    public static final int TOUCHMODE_NONE = 2;
    public static final int LEFT = 0;
    public static final int RIGHT = 1;
    public static final int LEFT_RIGHT = 2;

    public interface OnOpenedListener {
        void onOpened();
    }

    public interface CanvasTransformer {
        void transformCanvas(Canvas canvas, float percentOpen);
    }

    private final FrameLayout behind;
    private final FrameLayout above;
    private View menu;
    private int mode = LEFT;
    private int touchModeAbove = TOUCHMODE_MARGIN;
    private int behindOffset;
    private int shadowWidth;
    private Drawable shadowDrawable;
    private float fadeDegree;
    private boolean fadeEnabled;
    private boolean menuShowing;
    private boolean secondaryShowing;
    private CanvasTransformer transformer;
    private OnOpenedListener openedListener;

    public SlidingMenu(Context context) {
        super(context);
        setWillNotDraw(false);
        behind = new FrameLayout(context) {
            @Override
            protected void dispatchDraw(Canvas canvas) {
                if (transformer != null) {
                    canvas.save();
                    // This stub passes only 0 or 1 as percentOpen, unlike the library, which
                    // passes the open fraction as the menu slides.
                    transformer.transformCanvas(canvas, isOpen() ? 1f : 0f);
                    super.dispatchDraw(canvas);
                    canvas.restore();
                } else {
                    super.dispatchDraw(canvas);
                }
            }
        };
        behind.setVisibility(View.GONE);
        above = new FrameLayout(context);
        addView(behind, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(above, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    private boolean isOpen() {
        return menuShowing || secondaryShowing;
    }

    public void setMenu(View view) {
        if (menu != null) {
            behind.removeView(menu);
        }
        menu = view;
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        behind.addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setContent(View view) {
        above.removeAllViews();
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        above.addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setMode(int mode) {
        this.mode = mode;
        requestLayout();
    }

    public void setShadowDrawable(int resId) {
        setShadowDrawable(resId == 0 ? null : getContext().getDrawable(resId));
    }

    public void setShadowDrawable(Drawable drawable) {
        shadowDrawable = drawable;
        invalidate();
    }

    public void setShadowWidth(int width) {
        shadowWidth = width;
        invalidate();
    }

    public void setBehindOffset(int offset) {
        behindOffset = offset;
        requestLayout();
    }

    public void setFadeDegree(float degree) {
        // The degree is only stored here, and this stub never fades the menu, unlike the library,
        // which fades it while sliding when fading is enabled.
        fadeDegree = degree;
    }

    public void setFadeEnabled(boolean enabled) {
        fadeEnabled = enabled;
    }

    public void setTouchModeAbove(int touchMode) {
        // The touch mode is only stored, and this stub has no drag gesture to open the menu,
        // unlike the library, where the mode decides where a swipe may start.
        touchModeAbove = touchMode;
    }

    public void setBehindCanvasTransformer(CanvasTransformer canvasTransformer) {
        transformer = canvasTransformer;
    }

    public void setOnOpenedListener(OnOpenedListener listener) {
        openedListener = listener;
    }

    /** Puts the activity's content (SLIDING_CONTENT) or the whole decor content (SLIDING_WINDOW) above the menu. */
    public void attachToActivity(Activity activity, int slideStyle) {
        ViewGroup host;
        if (slideStyle == SLIDING_WINDOW) {
            host = (ViewGroup) activity.getWindow().getDecorView();
        } else {
            host = activity.findViewById(android.R.id.content);
        }
        View content = host.getChildCount() > 0 ? host.getChildAt(0) : null;
        if (content != null) {
            host.removeView(content);
            setContent(content);
        }
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
        host.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public boolean isMenuShowing() {
        return menuShowing;
    }

    public boolean isSecondaryMenuShowing() {
        return secondaryShowing;
    }

    public void showMenu() {
        open(false);
    }

    public void showSecondaryMenu() {
        open(true);
    }

    public void showContent() {
        menuShowing = false;
        secondaryShowing = false;
        behind.setVisibility(View.GONE);
        above.setTranslationX(0f);
        invalidate();
    }

    public void toggle() {
        if (isOpen()) {
            showContent();
        } else {
            showMenu();
        }
    }

    /**
     * The menu jumps open with no slide animation in this stub, unlike the library's animated
     * showMenu, and the opened listener is called at once.
     */
    private void open(boolean secondary) {
        boolean right = secondary || mode == RIGHT;
        menuShowing = !secondary;
        secondaryShowing = secondary;
        ((LayoutParams) behind.getLayoutParams()).gravity = right ? Gravity.RIGHT : Gravity.LEFT;
        behind.setVisibility(View.VISIBLE);
        int menuWidth = menuWidth();
        above.setTranslationX(right ? -menuWidth : menuWidth);
        requestLayout();
        invalidate();
        if (openedListener != null) {
            openedListener.onOpened();
        }
    }

    private int menuWidth() {
        int width = getWidth() > 0 ? getWidth() : getResources().getDisplayMetrics().widthPixels;
        return Math.max(0, width - behindOffset);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        behind.getLayoutParams().width = Math.max(0, width - behindOffset);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (isOpen()) {
            int menuWidth = Math.max(0, (right - left) - behindOffset);
            above.setTranslationX(secondaryShowing || mode == RIGHT ? -menuWidth : menuWidth);
        }
    }

    /** A touch on the uncovered part of the content closes the open menu. */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (isOpen() && event.getAction() == MotionEvent.ACTION_DOWN) {
            float x = event.getX();
            float contentLeft = above.getLeft() + above.getTranslationX();
            if (x >= contentLeft && x <= contentLeft + above.getWidth()) {
                return true;
            }
        }
        return super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (isOpen()) {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                showContent();
            }
            return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (isOpen() && shadowDrawable != null && shadowWidth > 0) {
            int edge = (int) (above.getLeft() + above.getTranslationX());
            boolean right = secondaryShowing || mode == RIGHT;
            if (right) {
                edge += above.getWidth();
                shadowDrawable.setBounds(edge, 0, edge + shadowWidth, getHeight());
            } else {
                shadowDrawable.setBounds(edge - shadowWidth, 0, edge, getHeight());
            }
            shadowDrawable.draw(canvas);
        }
    }
}
