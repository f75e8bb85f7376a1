/*
 * Shows the settings screen. Four rows react to clicks through one onClick, which compares the
 * clicked view with the stored row fields. Three of the rows start activities in this app, and the
 * rate row opens this app's store page. The theme row is shown only when the stored iOS flag is
 * on.
 */
package com.zallavan.xerx;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.LinearLayout;

import com.zallavan.xerx.components.UtilActivity;

public class SettingsActivity extends Activity implements OnClickListener {

    private LinearLayout mLayoutSetWallpaper, mLayoutInfo, mLayoutRate, mLayoutChooseTheme;
    private MySharePreferences mySharePreferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        UtilActivity.requestWindowFeature(this);
        setContentView(R.layout.activity_settings);
        // Must come before initView, which reads isTurnOnIOS to decide the theme row's visibility.
        mySharePreferences = new MySharePreferences(this);

        initView();
    }

    private void initView() {
        mLayoutSetWallpaper = (LinearLayout) findViewById(R.id.layout_set_wallpaper);
        mLayoutSetWallpaper.setOnClickListener(this);
        mLayoutInfo = (LinearLayout) findViewById(R.id.layout_info);
        mLayoutInfo.setOnClickListener(this);
        mLayoutRate = (LinearLayout) findViewById(R.id.layout_rate);
        mLayoutRate.setOnClickListener(this);
        mLayoutChooseTheme = (LinearLayout) findViewById(R.id.layout_choose_theme);
        mLayoutChooseTheme.setOnClickListener(this);
        // The flag is read only from onCreate, so a change made while this screen exists is not
        // reflected until the activity is created again.
        if (mySharePreferences.isTurnOnIOS()) {
            mLayoutChooseTheme.setVisibility(View.VISIBLE);
        } else {
            mLayoutChooseTheme.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        // Compared by reference, since each row field holds the exact view the listener was set
        // on.
        if (v == mLayoutSetWallpaper) {
            Intent intentWallpaperChooser = new Intent(SettingsActivity.this, WallpaperChooser.class);
            startActivity(intentWallpaperChooser);
        } else if (v == mLayoutInfo) {
            Intent intentInfo = new Intent(SettingsActivity.this, InfoActivity.class);
            startActivity(intentInfo);
        } else if (v == mLayoutRate) {
            goRate();
        } else if (v == mLayoutChooseTheme) {
            Intent intentChooseTheme = new Intent(SettingsActivity.this, ChooseThemeActivity.class);
            startActivity(intentChooseTheme);
        }
    }

    private void goRate() {
        // Tries the market: scheme first; if no installed activity handles it, startActivity
        // throws ActivityNotFoundException and the same page is opened as a web URL instead.
        Uri uri = Uri.parse("market://details?id=" + getPackageName());
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        try {
            startActivity(goToMarket);
        } catch (ActivityNotFoundException e) {
            startActivity(new Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id="
                            + getPackageName())));
        }
    }
}
