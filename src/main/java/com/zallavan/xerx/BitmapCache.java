/*
 * Bitmap cache whose initial value is null; callers create the bitmap.
 */
package com.zallavan.xerx;

import android.graphics.Bitmap;

@SuppressWarnings("serial")
class BitmapCache extends WeakReferenceThreadLocal<Bitmap> {
    @Override
    protected Bitmap initialValue() {
		return null;
   }
}
