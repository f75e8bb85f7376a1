/*
 * Covers the settings screen and the small activities around it. The launcher's menu item 1 starts
 * settings, and each settings row starts its activity or a link viewer. The theme row appears only
 * when a preference is on, and the theme chooser stores one choice and moves a single check mark.
 * Preferences keep the lock screen under its own key and format dates. Each click is checked by
 * the next intent recorded as started.
 */
package com.zallavan.xerx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Each call consumes one recorded intent, so calls must match clicks one to one. It returns
     * null once none are left.
     */
    private static Intent started(ShadowActivity activity) {
        return activity.getNextStartedActivity();
    }

    /** An app of the host's that views links of the scheme. */
    private void installViewer(String scheme) throws Exception {
        // Registers a component in a package named after the scheme, with a VIEW filter for that
        // scheme. The filter needs CATEGORY_DEFAULT, because implicit startActivity intents carry
        // that category.
        ComponentName viewer = new ComponentName("com.example." + scheme, "com.example." + scheme + ".Main");
        shadowOf(context.getPackageManager()).addActivityIfNotPresent(viewer);
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme(scheme);
        shadowOf(context.getPackageManager()).addIntentFilterForActivity(viewer, filter);
    }

    @Test
    public void settingsRowsStartWhatTheyName() throws Exception {
        Launcher launcher = LauncherTest.start().get();
        shadowOf(launcher).clickMenuItem(1);
        assertEquals(SettingsActivity.class.getName(), started(shadowOf(launcher)).getComponent().getClassName());

        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        ShadowActivity shadow = shadowOf(settings);
        // The theme row stays hidden while setTurnOnIOS has not been turned on.
        assertEquals(View.GONE, settings.findViewById(R.id.layout_choose_theme).getVisibility());
        settings.findViewById(R.id.layout_set_wallpaper).performClick();
        assertEquals(WallpaperChooser.class.getName(), started(shadow).getComponent().getClassName());
        settings.findViewById(R.id.layout_info).performClick();
        assertEquals(InfoActivity.class.getName(), started(shadow).getComponent().getClassName());

        // With activity checking on, starting an intent that no activity resolves throws. So the
        // rate row is clicked only after a viewer exists: with only http handled it opens the web
        // link, and once market is handled it opens the market link.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        installViewer("http");
        settings.findViewById(R.id.layout_rate).performClick();
        assertEquals("http://play.google.com/store/apps/details?id=com.zallavan.xerx",
                started(shadow).getDataString());
        installViewer("market");
        settings.findViewById(R.id.layout_rate).performClick();
        assertEquals("market://details?id=com.zallavan.xerx", started(shadow).getDataString());

        // The settings activity is rebuilt so the changed preference is read, and now the theme
        // row shows and starts the chooser.
        new MySharePreferences(context).setTurnOnIOS(true);
        settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        assertEquals(View.VISIBLE, settings.findViewById(R.id.layout_choose_theme).getVisibility());
        settings.findViewById(R.id.layout_choose_theme).performClick();
        assertEquals(ChooseThemeActivity.class.getName(),
                started(shadowOf(settings)).getComponent().getClassName());
    }

    @Test
    public void wallpaperChooserHandsOnToThePickersAndInfoShowsNameAndVersion() {
        WallpaperChooser chooser = Robolectric.buildActivity(WallpaperChooser.class).setup().get();
        // The chooser wraps ACTION_SET_WALLPAPER as EXTRA_INTENT, and the activity finishes right
        // after starting it.
        Intent intent = shadowOf(chooser).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, intent.getAction());
        assertEquals(Intent.ACTION_SET_WALLPAPER,
                ((Intent) intent.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
        assertTrue(chooser.isFinishing());

        InfoActivity info = Robolectric.buildActivity(InfoActivity.class).setup().get();
        // The info screen's content is a single TextView holding the name and version on two
        // lines.
        TextView shown = (TextView) ((android.view.ViewGroup) info.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("Xerx Launcher\nVersion 1.0", shown.getText().toString());
    }

    @Test
    public void themeChooserMovesTheSingleCheckAndStoresTheChoice() {
        ChooseThemeActivity chooser = Robolectric.buildActivity(ChooseThemeActivity.class).setup().get();
        int[] rows = {R.id.layout_theme_1, R.id.layout_theme_2, R.id.layout_theme_3, R.id.layout_theme_4};
        int[] checks = {R.id.img_check_theme_1, R.id.img_check_theme_2, R.id.img_check_theme_3, R.id.img_check_theme_4};
        MySharePreferences preferences = new MySharePreferences(context);
        // Clearing the refresh flag before each click proves that this click set it. The stored
        // theme index equals the row's position.
        for (int i = 0; i < 4; i++) {
            preferences.setRefresh(false);
            chooser.findViewById(rows[i]).performClick();
            assertEquals(i, preferences.getCurrentTheme());
            assertTrue(preferences.isRefresh());
            // Only the clicked row's check is visible, and the other three are GONE.
            for (int j = 0; j < 4; j++) {
                assertEquals(i == j ? View.VISIBLE : View.GONE, chooser.findViewById(checks[j]).getVisibility());
            }
        }
    }

    @Test
    public void lockScreenIsReadUnderItsOwnKeyAndDatesKeepTheirMinutes() {
        MySharePreferences preferences = new MySharePreferences(context);
        // Turning the lock screen on leaves the PIN lock off, so the two flags are read under
        // different keys.
        preferences.setCurrentLockScreen(true);
        assertTrue(preferences.isCurrentLockScreen());
        assertFalse(preferences.isPinLock());

        Calendar time = Calendar.getInstance();
        time.set(2026, Calendar.DECEMBER, 12, 20, 30, 5);
        // formatDate gives day-month-year with 24-hour time and seconds. getPreviousDate goes
        // three days back from the stored time and keeps its time of day.
        assertEquals("12-12-2026 20:30:05", MySharePreferences.formatDate(time.getTime()));
        preferences.setTimeSetApp(time.getTime());
        assertEquals("09-12-2026 20:30:05", preferences.getPreviousDate(preferences.getTimeSetApp()));
    }
}
