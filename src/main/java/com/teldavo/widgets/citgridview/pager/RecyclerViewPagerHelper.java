package com.teldavo.widgets.citgridview.pager;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Tracks which child covers the center of the first slot and decides when a drag has gone far
 * enough to page. All sizes come from the RecyclerView's current dimensions, so call
 * updateConfiguration after layout or size changes.
 */
public class RecyclerViewPagerHelper {

    private RecyclerView mRecyclerView;

    private static final float DEFAULT_SLIDING_THRESHOLD = 0.25f;
    private float mSlidingThreshold = DEFAULT_SLIDING_THRESHOLD;
    private float mHorizontalSlidingThreshold;
    private float mVerticalSlidingThreshold;

    private static final int DEFAULT_VISIBLE_CHILD_COUNT = 1;
    private int mVisibleChildCount = DEFAULT_VISIBLE_CHILD_COUNT;

    private int mItemCenterPositionX;
    private int mItemCenterPositionY;

    private int mOrientation;

    /**
     * setup recycler view
     */
    public RecyclerViewPagerHelper(RecyclerView mRecyclerView) {
        this.mRecyclerView = mRecyclerView;
    }

    /**
     * setup current configuration when something changed
     * ex: size changed, layout changed, visible item count changed
     */
    private void initSlidingThreshold() {
        // Integer division per slot, so mVisibleChildCount must be at least 1. For example, a
        // width of 1080 with 20px padding on each side and one visible child gives 1040.
        int mItemWidth = (mRecyclerView.getWidth() - mRecyclerView.getPaddingLeft() - mRecyclerView.getPaddingRight()) / mVisibleChildCount;
        int mItemHeight = (mRecyclerView.getHeight() - mRecyclerView.getPaddingTop() - mRecyclerView.getPaddingBottom()) / mVisibleChildCount;

        // The user threshold applies only when one child fills the view; with more children the
        // threshold is half a slot. For example, 1040 * 0.25 = 260px for one child, and 520 * 0.5
        // = 260px for two.
        mHorizontalSlidingThreshold = mVisibleChildCount == 1 ? mItemWidth * mSlidingThreshold : mItemWidth * 0.5f;
        mVerticalSlidingThreshold = mVisibleChildCount == 1 ? mItemHeight * mSlidingThreshold : mItemHeight * 0.5f;
    }

    /**
     * refresh center parent position
     */
    private void initCenterParentPosition() {

        // This is the center of the first slot, measured from the view's edge with padding
        // ignored. For example, a width of 1080 with two visible children gives 1080 / 4 = 270.
        mItemCenterPositionX = mRecyclerView.getWidth() / (mVisibleChildCount * 2);

        mItemCenterPositionY = mRecyclerView.getHeight() / (mVisibleChildCount * 2);

    }

    /**
     * notify to update RecycleViewPagerHelper
     * it will update sliding threshold and centerParentPosition
     */
    public void updateConfiguration() {
        initSlidingThreshold();
        initCenterParentPosition();
    }

    /**
     * set threshold when user start sliding
     *
     * @param mSlidingThreshold A value used for the sliding threadshold of the currently non-visible
     *                          RecyclerView item. The actual sliding threshold of a currently non-visible
     *                          RecyclerView item is determined both by its size and the value of this paramter.
     *                          For example, if we have a 90px width RecyclerView item named ITEM1 and another 100px width
     *                          RecyclerView item named ITEM2, and that mSlidingThreshold is set to 0.2f, then ITEM1's actual
     *                          Sliding threshold will be 90*0.2f = 18px; similarly ITEM2's actual sliding threshold will be
     *                          reasoned to be 20px.
     */
    public void setSlidingThreshold(float mSlidingThreshold) {
        this.mSlidingThreshold = mSlidingThreshold;
        initSlidingThreshold();
    }

    /**
     * set visible child count
     * default is 1
     *
     * @param mVisibleChildCount the visible item count which you want visible
     */
    public void setVisibleChildCount(int mVisibleChildCount) {
        // Only the center position is recomputed here; the thresholds keep the old slot size until
        // updateConfiguration runs.
        this.mVisibleChildCount = mVisibleChildCount;
        initCenterParentPosition();
    }

    /**
     * get visible item count setup by user
     *
     * @return the visible item count
     */
    public int getVisibleChildCount() {
        return mVisibleChildCount;
    }

    /**
     * set orientation of recycler view
     * default is HORIZONTAL
     *
     * @param mOrientation {@link RecyclerView#HORIZONTAL} or {@link RecyclerView#VERTICAL}
     */
    public void setOrientation(int mOrientation) {
        // Any value other than HORIZONTAL or VERTICAL makes visibility checks return false and
        // child positions return Integer.MIN_VALUE.
        this.mOrientation = mOrientation;
    }

    /**
     * find first visible child view
     *
     * @return the first visible child view
     */
    public View getCurrentFirstVisibleChild() {
        // Returns null when there are no children or none covers the first slot's center.
        final int childCount = mRecyclerView.getChildCount();
        if (childCount > 0) {
            for (int i = 0; i < childCount; i++) {
                View childView = mRecyclerView.getChildAt(i);
                if (isChildVisible(childView)) {
                    return childView;
                }
            }
        }
        return null;
    }

    /**
     * Check given child is visible
     *
     * @param mChild child view
     * @return true is visible, false is not
     */
    private boolean isChildVisible(View mChild) {

        switch (mOrientation) {
            case RecyclerView.HORIZONTAL:
                // Both edges are inclusive, so a child whose edge sits exactly on the center
                // counts. Children are checked in layout order and the first match wins.
                return mChild.getLeft() <= mItemCenterPositionX && mChild.getRight() >= mItemCenterPositionX;

            case RecyclerView.VERTICAL:
                return mChild.getTop() <= mItemCenterPositionY && mChild.getBottom() >= mItemCenterPositionY;
        }

        return false;
    }

    /**
     * record the first position of child view
     *
     * @param mView bound child view
     * @return the x or y coordinate, depending on orientation
     */
    public int getChildCurrentPosition(View mView) {
        switch (mOrientation) {
            case RecyclerView.HORIZONTAL:
                return mView.getLeft();

            case RecyclerView.VERTICAL:
                return mView.getTop();
        }

        return Integer.MIN_VALUE;
    }

    private int spanCount;

    public void setSpanCount(int spanCount) {
        this.spanCount = spanCount;
    }

    /**
     * Returns a signed item count that keeps the velocity's sign. spanCount stays 0 until
     * setSpanCount is called, which makes the result 0.
     */
    public int getFlingCountWithVelocity(int velocityX, int velocityY) {
        switch (mOrientation) {
            case RecyclerView.HORIZONTAL:
                final int mItemWidth = (mRecyclerView.getWidth() - mRecyclerView.getPaddingLeft() - mRecyclerView.getPaddingRight()) / mVisibleChildCount;
                // Division happens before multiplication. For example, velocityX 3000 over a
                // 1040px slot gives 2, times one visible child and three spans gives 6. Any
                // velocity smaller than a slot gives 0.
                return velocityX / mItemWidth * mVisibleChildCount * spanCount;

            case RecyclerView.VERTICAL:

                final int mItemHeight = (mRecyclerView.getHeight() - mRecyclerView.getPaddingTop() - mRecyclerView.getPaddingBottom()) / mVisibleChildCount;
                return velocityY / mItemHeight * mVisibleChildCount * spanCount;
        }

        return 0;
    }

    /**
     * left scroll is triggered when current first visible view is on the left of center line
     */
    public boolean isLeftScrollTriggered(float mCurrentFirstVisibleChildPosition) {
        // At exactly 0 both the left and right sign checks pass, so only the threshold separates
        // them. getLayoutManager must be set before these checks run.
        return mRecyclerView.getLayoutManager().canScrollHorizontally() && mCurrentFirstVisibleChildPosition <= 0 && Math.abs(mCurrentFirstVisibleChildPosition) >= mHorizontalSlidingThreshold;
    }

    /**
     * right scroll is triggered when current first visible view is on the right of center line
     */
    public boolean isRightScrollTriggered(float mCurrentFirstVisibleChildPosition) {
        return mRecyclerView.getLayoutManager().canScrollHorizontally() && mCurrentFirstVisibleChildPosition >= 0 && Math.abs(mCurrentFirstVisibleChildPosition) >= mHorizontalSlidingThreshold;
    }

    /**
     * up scroll is triggered when the center parent view is on the up of center line
     */
    public boolean isUpScrollTriggered(float mCurrentFirstVisibleChildPosition) {
        return mRecyclerView.getLayoutManager().canScrollVertically() && mCurrentFirstVisibleChildPosition <= 0 && Math.abs(mCurrentFirstVisibleChildPosition) >= mVerticalSlidingThreshold;
    }

    /**
     * down scroll is triggered when the center parent view is on the down of center line
     */
    public boolean isDownScrollTriggered(float mCurrentFirstVisibleChildPosition) {
        return mRecyclerView.getLayoutManager().canScrollVertically() && mCurrentFirstVisibleChildPosition >= 0 && Math.abs(mCurrentFirstVisibleChildPosition) >= mVerticalSlidingThreshold;
    }

    /**
     * clamps the target position into the range [0, mItemCount - 1]
     */
    public int getTargetPositionSafely(int mTargetPosition, int mItemCount) {
        // With mItemCount 0, any non-negative target returns -1.
        if (mTargetPosition < 0) {
            return 0;
        }

        if (mTargetPosition >= mItemCount) {
            return mItemCount - 1;
        }

        return mTargetPosition;
    }
}
