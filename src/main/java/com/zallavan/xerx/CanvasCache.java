/*
 * Canvas cache whose initial value is a new empty Canvas.
 */
package com.zallavan.xerx;

import android.graphics.Canvas;

@SuppressWarnings("serial")
class CanvasCache extends WeakReferenceThreadLocal<Canvas> {
    @Override
    protected Canvas initialValue() {
        return new Canvas();
   }
}
