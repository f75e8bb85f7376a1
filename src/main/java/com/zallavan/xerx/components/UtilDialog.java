package com.zallavan.xerx.components;

import android.app.Dialog;
import android.view.Window;

public class UtilDialog {
    /**
     * Shows the dialog without a title; call before setContentView.
     */
    public static void init(Dialog dialog) {
        // The dialog throws here once its content view exists, so call order matters.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
    }
}
