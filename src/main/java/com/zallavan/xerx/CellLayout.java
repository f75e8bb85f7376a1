/*
 * Lays a page's children on a fixed grid. onMeasure gives every child exactly one cell's size, and
 * onLayout places each child at the cell named by the ItemInfo in its tag.
 */
package com.zallavan.xerx;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * One page of the desktop: a grid of LauncherModel.COLUMNS by LauncherModel.ROWS cells, each child
 * laid at the cellX, cellY of the ItemInfo in its tag.
 */
public class CellLayout extends ViewGroup {
    public CellLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        // Integer division drops the remainder: a width of 1083 over 4 columns gives cells of 270
        // pixels and leaves 3 pixels unused.
        int cellWidth = MeasureSpec.makeMeasureSpec(width / LauncherModel.COLUMNS, MeasureSpec.EXACTLY);
        int cellHeight = MeasureSpec.makeMeasureSpec(height / LauncherModel.ROWS, MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(cellWidth, cellHeight);
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int cellWidth = (r - l) / LauncherModel.COLUMNS;
        int cellHeight = (b - t) / LauncherModel.ROWS;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Every child must carry an ItemInfo tag or the cast fails. On a 400 by 500 page,
            // cellX 2 and cellY 1 give left 200, top 100, right 300 and bottom 200.
            ItemInfo info = (ItemInfo) child.getTag();
            child.layout(info.cellX * cellWidth, info.cellY * cellHeight,
                    (info.cellX + 1) * cellWidth, (info.cellY + 1) * cellHeight);
        }
    }
}
