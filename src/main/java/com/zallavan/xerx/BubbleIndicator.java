/*
 * Page-dot indicator: updatePage adds or removes child dot views until their number matches the
 * page count, then marks the current page's dot with the focus drawable and every other dot with
 * the normal one.
 */
package com.zallavan.xerx;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

public class BubbleIndicator extends LinearLayout {
	private boolean forceThreePages = false;
	/**
	 * Static, so all indicators share it and the value from the most recently constructed one
	 * applies to all.
	 */
	private static int pagePadding = 0;

	public BubbleIndicator(Context context) {
		super(context);
		setUps();
	}

	@SuppressLint("NewApi")
	public BubbleIndicator(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		setUps();
	}

	public BubbleIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
		setUps();
	}

	private void setUps() {
		pagePadding = (int) getResources().getDimension(
				R.dimen.launcher8_bubble_indicator_padding);
	}


	public final void updatePage(int currentPage, int pageCount) {
		// When set, three dots are shown whatever count is passed.
		if(forceThreePages)
			pageCount = 3;
		final int size = getContext().getResources().getDimensionPixelSize(
				R.dimen.dot_size);
		while (getChildCount() < pageCount) {
			// add child dynamically
			LayoutParams params = new LayoutParams(size, size);
			params.setMargins(pagePadding, 5, pagePadding, 5);
			addView(new View(getContext()), params);
		}
		while (getChildCount() > pageCount) {
			removeViewAt(getChildCount() - 1);
		}
		// A currentPage outside 0 to count-1, e.g. -1, leaves every dot in the normal state.
		for (int i = 0; i < getChildCount(); i++)
			if (i == currentPage) {
				getChildAt(currentPage).setBackgroundResource(
						R.drawable.indicator_focus);
			} else {
				getChildAt(i).setBackgroundResource(R.drawable.indicator_normal);
			}
	}
}
