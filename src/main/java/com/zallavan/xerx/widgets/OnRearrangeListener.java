/*
 * Callback reporting that an item moved from oldIndex to newIndex.
 */
package com.zallavan.xerx.widgets;

public interface OnRearrangeListener {
    void onRearrange(int oldIndex, int newIndex);
}
