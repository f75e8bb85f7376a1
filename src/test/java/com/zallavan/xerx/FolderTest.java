/*
 * Drives a launcher folder from creation to closing. LauncherTest.store writes the app rows and a
 * started launcher creates the folder from a menu item. The folder's add-apps dialog then toggles
 * which apps belong to it. Each step is checked against both the page labels and the favorites
 * rows, so the expected strings encode every item's container, screen and cell.
 */
package com.zallavan.xerx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class FolderTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Takes the second child of the first view under the content frame as the open folder, so this
     * depends on the launcher's view order and the cast fails if it changes.
     */
    private static Folder folder(Launcher launcher) {
        ViewGroup content = launcher.findViewById(android.R.id.content);
        return (Folder) ((ViewGroup) content.getChildAt(0)).getChildAt(1);
    }

    /**
     * The folder's third child must open the dialog synchronously, since the latest shown dialog
     * is cast straight away.
     */
    private static DialogAddAppFolder openAddDialog(Folder folder) {
        folder.getChildAt(2).performClick();
        return (DialogAddAppFolder) ShadowDialog.getLatestDialog();
    }

    /**
     * Clicks every grid position whose shortcut title matches, so a duplicate title is toggled
     * twice and an unknown title does nothing.
     */
    private static void tap(DialogAddAppFolder dialog, String title) {
        GridView grid = dialog.findViewById(R.id.grv_apps);
        for (int i = 0; i < grid.getCount(); i++) {
            if (((AddFolderInfo) grid.getItemAtPosition(i)).getmShortcutInfo().title.equals(title)) {
                grid.performItemClick(null, i, 0);
            }
        }
    }

    /**
     * Gives an empty string for an empty folder.
     */
    private static String titles(FolderInfo info) {
        StringBuilder text = new StringBuilder();
        for (ShortcutInfo item : info.contents) {
            text.append(item.title).append(' ');
        }
        return text.toString().trim();
    }

    @Test
    public void dialogMovesMarkedAppsIntoTheFolderAndUnmarkedOnesBack() throws Exception {
        // The four apps fill screen 0, row 0, cells 0 to 3.
        String[] labels = {"Mail", "Maps", "Music", "Notes"};
        for (int i = 0; i < labels.length; i++) {
            LauncherTest.store(context, labels[i], 0, i, 0);
        }
        Launcher launcher = LauncherTest.start().get();
        // Menu item 2 creates the folder, stored on the desktop (container -100) at 0,1, the first
        // cell free after the four apps.
        shadowOf(launcher).clickMenuItem(2);
        Folder folder = folder(launcher);
        assertEquals(View.VISIBLE, folder.getVisibility());
        assertTrue(LauncherTest.rows(context).endsWith("Folder@-100:0,0,1"));

        DialogAddAppFolder dialog = openAddDialog(folder);
        assertEquals(View.INVISIBLE, folder.getVisibility());
        View done = dialog.findViewById(R.id.btn_add);
        // With only Mail marked Done stays disabled, and marking Maps as well enables it.
        tap(dialog, "Mail");
        assertFalse(done.isEnabled());
        tap(dialog, "Maps");
        assertTrue(done.isEnabled());
        done.performClick();
        assertEquals(View.VISIBLE, folder.getVisibility());
        assertEquals("Mail Maps", titles(folder.getInfo()));
        // The moved apps keep their cells in their rows but take the folder's id as container, so
        // membership is persisted and not only shown.
        assertEquals("2,0=Music 3,0=Notes 0,1=Folder", LauncherTest.labels(launcher.getWorkspace(), 0));
        long id = folder.getInfo().id;
        assertEquals("Mail@" + id + ":0,0,0 Maps@" + id + ":0,1,0 Music@-100:0,2,0 Notes@-100:0,3,0 Folder@-100:0,0,1",
                LauncherTest.rows(context));

        // A new launcher reading the same table shows the same page, proving the folder survives a
        // restart; its icon is the page's third child.
        Launcher again = LauncherTest.start().get();
        assertEquals("2,0=Music 3,0=Notes 0,1=Folder", LauncherTest.labels(again.getWorkspace(), 0));
        ((ViewGroup) again.getWorkspace().getChildAt(0)).getChildAt(2).performClick();
        folder = folder(again);
        assertEquals("Mail Maps", titles(folder.getInfo()));

        dialog = openAddDialog(folder);
        // Tapping a member unmarks it and tapping an outside app marks it, so Mail returns to the
        // first free cell, 1,1, and Music joins.
        tap(dialog, "Mail");
        tap(dialog, "Music");
        dialog.findViewById(R.id.btn_add).performClick();
        assertEquals("Maps Music", titles(folder.getInfo()));
        assertEquals("3,0=Notes 0,1=Folder 1,1=Mail", LauncherTest.labels(again.getWorkspace(), 0));
        String rows = LauncherTest.rows(context);
        assertEquals("Maps@" + id + ":0,1,0 Music@" + id + ":0,2,0 Notes@-100:0,3,0 Folder@-100:0,0,1 Mail@-100:0,1,1",
                rows);

        dialog = openAddDialog(folder);
        tap(dialog, "Notes");
        tap(dialog, "Maps");
        // Cancel drops the pending marks, leaving rows and contents unchanged.
        dialog.findViewById(R.id.btn_cancel).performClick();
        assertEquals(rows, LauncherTest.rows(context));
        assertEquals("Maps Music", titles(folder.getInfo()));
        assertEquals(View.VISIBLE, folder.getVisibility());
        // Back closes the folder to GONE, not INVISIBLE.
        again.onBackPressed();
        assertEquals(View.GONE, folder.getVisibility());
    }
}
