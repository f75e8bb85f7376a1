/*
 * Returns black text for backgrounds whose mean RGB channel exceeds 128, else white; (200,200,100)
 * averages 166, giving black.
 */
package com.selrivik.util;

import android.graphics.Color;

public class Util {
    public static int getTextColorForBackground(int backgroundColor) {
        int R = Color.red(backgroundColor);
        int G = Color.green(backgroundColor);
        int B = Color.blue(backgroundColor);

        return ((R + G + B) / 3 > 128) ? Color.BLACK : Color.WHITE;
    }
}
