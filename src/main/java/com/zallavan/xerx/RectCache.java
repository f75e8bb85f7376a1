/*
 * Per-thread Rect cache; initialValue supplies a new Rect when none is held.
 */
package com.zallavan.xerx;

import android.graphics.Rect;

class RectCache extends WeakReferenceThreadLocal<Rect> {

    @Override
    protected Rect initialValue() {
        return new Rect();
    }

}
