/*
 * Per-thread Paint cache; initialValue returns null, so each slot starts empty.
 */
package com.zallavan.xerx;

import android.graphics.Paint;

class PaintCache extends WeakReferenceThreadLocal<Paint> {

    @Override
    protected Paint initialValue() {
        return null;
    }
}
