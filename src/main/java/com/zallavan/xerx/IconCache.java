/*
 * Turns each app's icon into a square ARGB bitmap 48 density-independent pixels wide and keeps one
 * bitmap per ComponentName, so later lookups reuse it. On a miss, getIcon resolves the intent
 * through the PackageManager and createIconBitmap draws the drawable through the Canvas taken from
 * the shared sCanvas.
 */
package com.zallavan.xerx;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

import java.util.HashMap;

/**
 * Apps' icons as bitmaps of one size, cached per component.
 */
public class IconCache {
    private static final CanvasCache sCanvas = new CanvasCache();

    private final Context mContext;
    private final int mIconSize;
    private final HashMap<ComponentName, Bitmap> mCache = new HashMap<ComponentName, Bitmap>();

    public IconCache(Context context) {
        mContext = context;
        // 48 dp in pixels, truncated: a density of 2.75 gives 132.
        mIconSize = (int) (48 * context.getResources().getDisplayMetrics().density);
    }

    /**
     * The icon of the activity that the intent names; the system's default icon when the app has
     * none or is gone.
     */
    public synchronized Bitmap getIcon(Intent intent) {
        // The cache is keyed by component alone, so two intents for one activity share a bitmap.
        // The method is synchronized so that calls from more than one thread keep the map
        // consistent.
        ComponentName component = intent.getComponent();
        Bitmap icon = mCache.get(component);
        if (icon == null) {
            PackageManager pm = mContext.getPackageManager();
            ResolveInfo info = pm.resolveActivity(intent, 0);
            // An activity that fails to resolve still gets a bitmap cached, so the default icon
            // stays for that component for as long as this cache lives.
            icon = createIconBitmap(info == null ? pm.getDefaultActivityIcon() : info.loadIcon(pm));
            mCache.put(component, icon);
        }
        return icon;
    }

    Bitmap createIconBitmap(Drawable drawable) {
        Bitmap bitmap = Bitmap.createBitmap(mIconSize, mIconSize, Bitmap.Config.ARGB_8888);
        Canvas canvas = sCanvas.get();
        canvas.setBitmap(bitmap);
        drawable.setBounds(0, 0, mIconSize, mIconSize);
        drawable.draw(canvas);
        // Detaching the bitmap lets the shared canvas be reused without drawing into the last
        // icon.
        canvas.setBitmap(null);
        return bitmap;
    }
}
