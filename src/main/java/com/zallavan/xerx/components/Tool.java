package com.zallavan.xerx.components;

public class Tool {
    /** Intervals in milliseconds between two ads shown and between two ad requests. */
    public static long timeShowAds = 5 * 60 * 1000;
    public static long timeRequestAds = 60 * 60 * 1000;
}
