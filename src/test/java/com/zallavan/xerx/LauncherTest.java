/*
 * Checks the home screen against the favorites table. store writes a shortcut row for an installed
 * app at a given screen and cell, and start builds the activity and lets its background loading
 * finish. labels and rows flatten the page views and the table into strings for comparison. Other
 * test classes reuse these static helpers, so their formats are shared expectations. The cases
 * cover pages and cells, flings with the dot indicator, an empty table, theme colours on resume,
 * the app scan on resume and the next-position arithmetic.
 */
package com.zallavan.xerx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.ColorDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class LauncherTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * setup runs create, start and resume, and settle then drains the loader's AsyncTasks and the
     * callbacks they post. Only after that does the returned controller show a loaded workspace.
     */
    static ActivityController<Launcher> start() throws Exception {
        ActivityController<Launcher> controller = Robolectric.buildActivity(Launcher.class).setup();
        StandInApps.settle();
        return controller;
    }

    /**
     * Installs a matching app first so the shortcut's component resolves, then writes the row
     * directly into the desktop container at the given screen and cell. The returned info lets a
     * test compare the component that gets launched.
     */
    static ShortcutInfo store(Context context, String label, int screen, int cellX, int cellY) {
        ShortcutInfo info = new ShortcutInfo();
        info.title = label;
        info.setActivity(StandInApps.install(context, label),
                Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        LauncherModel.addOrMoveItemInDatabase(context, info, ItemInfo.CONTAINER_DESKTOP, screen, cellX, cellY,
                true, false);
        return info;
    }

    /** "cellX,cellY=label" of each item on the page, in the page's order. */
    static String labels(Workspace workspace, int page) {
        // Each child must be a TextView tagged with its ItemInfo, and an empty page gives "".
        StringBuilder text = new StringBuilder();
        CellLayout layout = (CellLayout) workspace.getChildAt(page);
        for (int i = 0; i < layout.getChildCount(); i++) {
            ItemInfo info = (ItemInfo) layout.getChildAt(i).getTag();
            text.append(info.cellX).append(',').append(info.cellY).append('=')
                    .append(((TextView) layout.getChildAt(i)).getText()).append(' ');
        }
        return text.toString().trim();
    }

    /**
     * Writes each row as title@container:screen,cellX,cellY, sorted by _id. For example,
     * Mail@-100:0,1,0 is a desktop item on screen 0 at column 1, row 0.
     */
    static String rows(Context context) {
        StringBuilder text = new StringBuilder();
        Cursor c = LauncherModel.getDatabase(context).rawQuery(
                "SELECT title, container, screen, cellX, cellY FROM favorites ORDER BY _id", null);
        while (c.moveToNext()) {
            text.append(c.getString(0)).append('@').append(c.getLong(1)).append(':').append(c.getInt(2))
                    .append(',').append(c.getInt(3)).append(',').append(c.getInt(4)).append(' ');
        }
        c.close();
        return text.toString().trim();
    }

    /**
     * Finds the dot whose background was inflated from indicator_focus, returning -1 when no dot
     * is focused.
     */
    private int focusedDot(BubbleIndicator indicator) {
        for (int i = 0; i < indicator.getChildCount(); i++) {
            if (shadowOf(indicator.getChildAt(i).getBackground()).getCreatedFromResId() == R.drawable.indicator_focus) {
                return i;
            }
        }
        return -1;
    }

    /**
     * A synthetic drag at y 100: down at fromX, then four moves 10 ms apart at even fifths of the
     * distance, then up at toX at 50 ms. For 300 to 20 the moves pass 244, 188, 132 and 76.
     */
    private void fling(Workspace workspace, float fromX, float toX) {
        long down = SystemClock.uptimeMillis();
        workspace.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, fromX, 100, 0));
        for (int i = 1; i <= 4; i++) {
            workspace.dispatchTouchEvent(MotionEvent.obtain(down, down + i * 10, MotionEvent.ACTION_MOVE,
                    fromX + (toX - fromX) * i / 5, 100, 0));
        }
        workspace.dispatchTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_UP, toX, 100, 0));
    }

    @Test
    public void homeScreenShowsStoredItemsByPageAndCellAndStartsThem() throws Exception {
        // Two items on screen 0 and one on screen 1 give two pages and two dots.
        store(context, "Mail", 0, 0, 0);
        store(context, "Maps", 0, 3, 1);
        ShortcutInfo music = store(context, "Music", 1, 2, 4);
        Launcher launcher = start().get();
        Workspace workspace = launcher.getWorkspace();

        assertEquals(2, workspace.getChildCount());
        assertEquals("0,0=Mail 3,1=Maps", labels(workspace, 0));
        assertEquals("2,4=Music", labels(workspace, 1));
        assertEquals(2, workspace.mIndicator.getChildCount());
        assertEquals(0, focusedDot(workspace.mIndicator));

        // A leftward fling moves to page 1 and the focused dot follows. The rightward fling
        // returns to page 0, and the last fling brings page 1 back before the click.
        fling(workspace, 300, 20);
        assertEquals(1, workspace.getCurrentPage());
        assertEquals(1, focusedDot(workspace.mIndicator));
        fling(workspace, 20, 300);
        assertEquals(0, workspace.getCurrentPage());
        fling(workspace, 300, 20);

        ((CellLayout) workspace.getChildAt(1)).getChildAt(0).performClick();
        // Clicking starts the stored component. The table still holds three rows, so the scan of
        // installed apps added no duplicates of the stored ones.
        assertEquals(music.intent.getComponent(), shadowOf(launcher).getNextStartedActivity().getComponent());
        assertEquals(3, rows(context).split(" ").length);
    }

    @Test
    public void emptyDatabaseShowsOneEmptyPage() throws Exception {
        Workspace workspace = start().get().getWorkspace();
        // Even with no rows, the workspace keeps one empty page and one dot.
        assertEquals(1, workspace.getChildCount());
        assertEquals("", labels(workspace, 0));
        assertEquals(1, workspace.mIndicator.getChildCount());
    }

    @Test
    public void chosenThemeColoursDesktopAndLabelsOnResume() throws Exception {
        store(context, "Mail", 0, 0, 0);
        ActivityController<Launcher> controller = start();
        Workspace workspace = controller.get().getWorkspace();
        TextView mail = (TextView) ((CellLayout) workspace.getChildAt(0)).getChildAt(0);
        int before = ((ColorDrawable) ((android.view.View) workspace.getParent()).getBackground()).getColor();
        // The default desktop colour is entry 3 of theme_colors, with black labels. Choosing the
        // first theme while paused and then resuming repaints the workspace's parent with entry 0
        // and turns labels white.
        assertEquals(context.getResources().obtainTypedArray(R.array.theme_colors).getColor(3, 0), before);
        assertEquals(0xFF000000, mail.getCurrentTextColor());

        controller.pause();
        ChooseThemeActivity chooser = Robolectric.buildActivity(ChooseThemeActivity.class).setup().get();
        chooser.findViewById(R.id.layout_theme_1).performClick();
        controller.resume();
        StandInApps.settle();

        int after = ((ColorDrawable) ((android.view.View) workspace.getParent()).getBackground()).getColor();
        assertEquals(context.getResources().obtainTypedArray(R.array.theme_colors).getColor(0, 0), after);
        assertNotEquals(before, after);
        assertEquals(0xFFFFFFFF, mail.getCurrentTextColor());
        // The refresh flag that the chooser set is cleared again by the resume.
        assertFalse(new MySharePreferences(context).isRefresh());
    }

    @Test
    public void scanStoresOtherPackagesAppsOnceEach() throws Exception {
        // With no stored rows, the scan at start writes both installed apps to the desktop on
        // screen 0 and leaves out the launcher's own app.
        StandInApps.install(context, "Mail");
        StandInApps.install(context, "Maps");
        ActivityController<Launcher> controller = start();
        String first = rows(context);
        assertEquals(2, first.split(" ").length);
        assertTrue(first, first.contains("Mail@-100:0,") && first.contains("Maps@-100:0,"));
        assertFalse(first, first.contains(context.getString(R.string.app_name)));
        assertEquals(2, controller.get().getWorkspace().getShortcuts().size());

        // A resume with no new apps leaves the rows unchanged, so apps already stored are skipped.
        controller.pause().resume();
        StandInApps.settle();
        assertEquals(first, rows(context));

        // A newly installed app is appended after the existing rows on screen 0 and gets its own
        // shortcut view.
        StandInApps.install(context, "Music");
        controller.pause().resume();
        StandInApps.settle();
        assertEquals(3, rows(context).split(" ").length);
        assertTrue(rows(context).startsWith(first + " Music@-100:0,"));
        assertEquals(3, controller.get().getWorkspace().getShortcuts().size());
    }

    @Test
    public void nextPositionSkipsHeldCellsAndGoesOnToTheNextScreen() {
        // An empty table reports [screen, cellX, cellY] as [0, -1, 0], one before the first cell,
        // and the next position after it is cell 0,0 of screen 0.
        assertEquals("[0, -1, 0]", java.util.Arrays.toString(LauncherModel.getMaxCurrentPosition(context)));
        assertEquals("[0, 0, 0]", java.util.Arrays.toString(LauncherModel.getNextPosition(context, new int[] {0, -1, 0})));
        store(context, "Mail", 0, 3, 4);
        store(context, "Maps", 1, 0, 0);
        store(context, "Music", 0, 1, 0);
        // The maximum is Maps' [1, 0, 0], the highest screen. From 0,0 the next position skips
        // Music's 1,0 and lands on 2,0. From 2,4 the cell 3,4 is Mail's and ends screen 0, so the
        // search goes on to screen 1, where 0,0 is Maps', giving 1,0.
        assertEquals("[1, 0, 0]", java.util.Arrays.toString(LauncherModel.getMaxCurrentPosition(context)));
        assertEquals("[0, 2, 0]", java.util.Arrays.toString(LauncherModel.getNextPosition(context, new int[] {0, 0, 0})));
        assertEquals("[1, 1, 0]", java.util.Arrays.toString(LauncherModel.getNextPosition(context, new int[] {0, 2, 4})));
    }
}
