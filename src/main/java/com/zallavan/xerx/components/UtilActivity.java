package com.zallavan.xerx.components;

import android.app.Activity;
import android.view.Window;

public class UtilActivity {
    /**
     * Shows the activity without a title bar; call before setContentView.
     */
    public static void requestWindowFeature(Activity activity) {
        // Android throws once content has been added, so this must run before setContentView.
        activity.requestWindowFeature(Window.FEATURE_NO_TITLE);
    }
}
