package com.zallavan.xerx;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * Hands the choice of wallpaper on to the system's wallpaper pickers.
 */
public class WallpaperChooser extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The chooser offers every app that handles setting the wallpaper.
        startActivity(Intent.createChooser(new Intent(Intent.ACTION_SET_WALLPAPER), getText(R.string.set_wallpaper)));
        // Finishes at once, so this activity does not stay behind the picker.
        finish();
    }
}
