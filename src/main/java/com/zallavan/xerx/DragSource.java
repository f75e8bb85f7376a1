/*
 * Callbacks a drag origin receives when a drop or fling-to-delete finishes.
 */
package com.zallavan.xerx;

import android.view.View;

public interface DragSource {

    void onDropCompleted(View target, DropTarget.DragObject d, boolean success, boolean delayDrop);

    void onFlingToDeleteCompleted();

    boolean supportsFlingToDelete();
}
