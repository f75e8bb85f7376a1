/*
 * Drag scrolling contract: report entering or leaving a scroll area, and scroll left or right.
 */
package com.zallavan.xerx;

public interface DragScroller {
    @SuppressWarnings("unused")
	public abstract boolean onEnterScrollArea(int x, int y, int direction);
    @SuppressWarnings("unused")
	public abstract boolean onExitScrollArea();
    public abstract void scrollLeft();
    public abstract void scrollRight();
}
