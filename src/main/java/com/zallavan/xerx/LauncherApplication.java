/*
 * Creates the one IconCache when the application starts; activities reach it through getIconCache.
 */
package com.zallavan.xerx;

import android.app.Application;

public class LauncherApplication extends Application {
    private IconCache mIconCache;

    @Override
    public void onCreate() {
        super.onCreate();
        mIconCache = new IconCache(this);
    }

    public IconCache getIconCache() {
        return mIconCache;
    }
}
