/*
 * Reserves a bottom gap under chosen RecyclerView rows and paints a divider rectangle into that
 * gap. getItemOffsets decides which rows get the gap of mDividerHeight, and onDraw repeats the
 * same per-adapter tests so that it paints only the rows that were given a gap. Both methods check
 * the two adapter types in the same order, and each type has its own rule for which rows qualify.
 */
package com.teldavo.widgets.citlistview;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.teldavo.widgets.citexpandablelistview.CITExpandableListViewAdapter;

import java.util.LinkedHashMap;

public class CITListItemDecorator extends RecyclerView.ItemDecoration {

    /**
     * Bottom offset given to each qualifying row; onDraw never reads it and takes the height from
     * the layout manager instead.
     */
    private int mDividerHeight = 0;
    private int mColor;
    /**
     * Inset from the child's left edge where the divider starts; insetRight likewise trims the
     * right end.
     */
    private int insetLeft = 0;
    private int insetRight = 0;
    private Paint paint;

    /**
     * Only the height is set, so mColor keeps its default of 0 and both insets stay 0, giving a
     * full-width divider painted with colour value 0.
     */
    public CITListItemDecorator(int dividerHeight) {
        mDividerHeight = dividerHeight;
        paint = new Paint();
        paint.setColor(mColor);
    }

    public CITListItemDecorator(int dividerHeight, int leftInset, int rightInset, int color) {
        mDividerHeight = dividerHeight;
        mColor = color;
        insetLeft = leftInset;
        insetRight = rightInset;

        paint = new Paint();
        paint.setColor(mColor);
    }

    @Override
    public void getItemOffsets(Rect itemOffset, View view, RecyclerView parent, RecyclerView.State state) {
        // A view with no adapter position leaves the offset rect as it was passed in, so it gets
        // no gap.
        int itemPosition = parent.getChildAdapterPosition(view);
        if (itemPosition == RecyclerView.NO_POSITION) {
            return;
        }
        if (parent.getAdapter() instanceof CITListViewAdapter) {
            CITListViewAdapter adapter = (CITListViewAdapter) parent.getAdapter();
            if (adapter.getData().get(itemPosition) instanceof LinkedHashMap) {
                // A row whose view type is not -9001 needs a non-zero "cit_cell_id" entry in its
                // map to get a gap, while a -9001 row gets one unconditionally; rows whose data is
                // not a LinkedHashMap get none.
                if (adapter.getItemViewType(itemPosition) != -9001) {
                    if ((Integer) ((LinkedHashMap) adapter.getData().get(itemPosition)).get("cit_cell_id") != 0) {

                        itemOffset.bottom = mDividerHeight;
                    }
                } else {
                    itemOffset.bottom = mDividerHeight;
                }
            }
        } else if (parent.getAdapter() instanceof CITExpandableListViewAdapter) {
            CITExpandableListViewAdapter adapter = (CITExpandableListViewAdapter) parent.getAdapter();
            // An empty configuration map means only rows of view type -9001 get a gap; otherwise
            // the map-and-cit_cell_id test used for the list adapter applies, but with no
            // view-type exception.
            if (adapter.getCellWillLoadConfigurationFromListView().isEmpty()) {
                if (adapter.getItemViewType(itemPosition) == -9001) {
                    itemOffset.bottom = mDividerHeight;
                }
            } else {
                if (adapter.getData().get(itemPosition) instanceof LinkedHashMap) {
                    if ((Integer) ((LinkedHashMap) adapter.getData().get(itemPosition)).get("cit_cell_id") != 0) {
                        itemOffset.bottom = mDividerHeight;
                    }
                }
            }
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // draw the divider in the bottom decoration area of each qualifying child
        int childCount = parent.getChildCount();
        int left;
        int right;
        int top;
        int bottom;
        for (int index = 0; index < childCount; index++) {

            View view = parent.getChildAt(index);

            int itemPosition = parent.getChildAdapterPosition(view);
            if (parent.getAdapter() instanceof CITListViewAdapter) {
                CITListViewAdapter adapter = (CITListViewAdapter) parent.getAdapter();
                // Same tests as getItemOffsets, so a divider is drawn only where a gap was
                // reserved.
                if (itemPosition != RecyclerView.NO_POSITION && adapter.getData().get(itemPosition) instanceof LinkedHashMap) {
                    if (adapter.getItemViewType(itemPosition) != -9001) {
                        if ((Integer) ((LinkedHashMap) adapter.getData().get(itemPosition)).get("cit_cell_id") != 0) {
                            left = view.getLeft() + insetLeft;
                            top = view.getBottom();

                            right = view.getRight() - insetRight;
                            // The rectangle starts at the child's bottom and is as tall as the
                            // layout manager's bottom decoration height, which includes the offset
                            // set above; for example, with a height of 2, insets of 16 and 16, and
                            // a child spanning left 0, right 400, bottom 120, it covers (16, 120)
                            // to (384, 122) when no other decoration adds height.
                            bottom = parent.getLayoutManager().getBottomDecorationHeight(view) + top;
                            c.drawRect(left, top, right, bottom, paint);
                        }
                    } else {
                        left = view.getLeft() + insetLeft;
                        top = view.getBottom();

                        right = view.getRight() - insetRight;
                        bottom = parent.getLayoutManager().getBottomDecorationHeight(view) + top;
                        c.drawRect(left, top, right, bottom, paint);
                    }
                }


            } else if (parent.getAdapter() instanceof CITExpandableListViewAdapter) {
                CITExpandableListViewAdapter adapter = (CITExpandableListViewAdapter) parent.getAdapter();
                // Mirrors the empty-configuration rule in getItemOffsets.
                if (adapter.getCellWillLoadConfigurationFromListView().isEmpty()) {
                    if (adapter.getItemViewType(itemPosition) == -9001) {
                        left = view.getLeft() + insetLeft;
                        top = view.getBottom();

                        right = view.getRight() - insetRight;
                        bottom = parent.getLayoutManager().getBottomDecorationHeight(view) + top;
                        c.drawRect(left, top, right, bottom, paint);
                    }
                } else {
                    if (itemPosition != RecyclerView.NO_POSITION && adapter.getData().get(itemPosition) instanceof LinkedHashMap) {
                        if ((Integer) ((LinkedHashMap) adapter.getData().get(itemPosition)).get("cit_cell_id") != 0) {
                            left = view.getLeft() + insetLeft;
                            top = view.getBottom();

                            right = view.getRight() - insetRight;
                            bottom = parent.getLayoutManager().getBottomDecorationHeight(view) + top;
                            c.drawRect(left, top, right, bottom, paint);
                        }
                    }
                }
            }
        }

    }


}
