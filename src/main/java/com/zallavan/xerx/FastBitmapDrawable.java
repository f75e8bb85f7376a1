package com.zallavan.xerx;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

/**
 * Draws an icon bitmap at its own size.
 */
public class FastBitmapDrawable extends BitmapDrawable {
    public FastBitmapDrawable(Bitmap b) {
        // The density comes from the system resources, not from a context.
        super(Resources.getSystem(), b);
    }
}
