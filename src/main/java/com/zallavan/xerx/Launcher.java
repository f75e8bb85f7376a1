/*
 * Hosts the home screen. onCreate stacks the Folder overlay over a vertical desktop (the Workspace
 * above its page indicator), applies the theme and loads the items. Taps on item views come back
 * to onClick, which reads the view's tag to launch an app or open a folder. onResume reapplies the
 * theme when the refresh flag is set and starts a package update when none is running; the
 * update's onUpdate then reloads the workspace. Folder and menu actions write to LauncherModel
 * first, then add the view.
 */
package com.zallavan.xerx;

import android.app.Activity;
import android.content.Intent;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.selrivik.util.Util;

/**
 * The home screen: the launcher database's items on the Workspace's pages, the page indicator
 * under them and an open Folder over them.
 */
public class Launcher extends Activity implements View.OnClickListener, UpdatePackage.OnUpdateListener {
    private static final int MENU_SETTINGS = 1;
    private static final int MENU_ADD_FOLDER = 2;

    private Workspace mWorkspace;
    private Folder mFolder;
    private LinearLayout mDesktop;
    private MySharePreferences mSharePreferences;
    private UpdatePackage mUpdatePackage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mSharePreferences = new MySharePreferences(this);
        mUpdatePackage = new UpdatePackage(this, new LauncherModel(getIconCache()));
        mUpdatePackage.setOnUpdateListener(this);

        mDesktop = new LinearLayout(this);
        mDesktop.setOrientation(LinearLayout.VERTICAL);
        mWorkspace = new Workspace(this);
        mDesktop.addView(mWorkspace, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        // The indicator is set before loadWorkspace because binding ends in snapToPage, which
        // updates this indicator.
        mWorkspace.mIndicator = new BubbleIndicator(this);
        mWorkspace.mIndicator.setGravity(Gravity.CENTER);
        mDesktop.addView(mWorkspace.mIndicator);
        mFolder = new Folder(this);
        FrameLayout root = new FrameLayout(this);
        root.addView(mDesktop);
        // The folder is added last so that it draws over the desktop; it starts hidden.
        root.addView(mFolder);
        setContentView(root);
        applyTheme();
        loadWorkspace();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The flag is cleared after use so the theme is applied once for each change.
        if (mSharePreferences.isRefresh()) {
            applyTheme();
            mSharePreferences.setRefresh(false);
        }
        // This check keeps each resume from starting a second update while one is still running.
        if (!mUpdatePackage.isUpdating()) {
            mUpdatePackage.runUpdate();
        }
    }

    /**
     * Colours the desktop with the theme that ChooseThemeActivity shows as checked: the fourth for
     * any stored value outside 0 to 2.
     */
    private void applyTheme() {
        int theme = mSharePreferences.getCurrentTheme();
        TypedArray colors = getResources().obtainTypedArray(R.array.theme_colors);
        // Theme 1 reads index 1, and theme 7 or -1 both read index 3. The 0 is used only when the
        // entry holds no colour.
        int color = colors.getColor(theme >= 0 && theme <= 2 ? theme : 3, 0);
        colors.recycle();
        mDesktop.setBackgroundColor(color);
        mWorkspace.setTextColor(Util.getTextColorForBackground(color));
    }

    private void loadWorkspace() {
        // The first callback calls syncThreadPriority on the task and stores the list from
        // LauncherModel.loadItems in result.items. The second passes that list to bindItems, which
        // rebuilds every page.
        AsyncTaskPageData data = new AsyncTaskPageData((task, result) -> {
            task.syncThreadPriority();
            result.items = LauncherModel.loadItems(this);
        }, (task, result) -> mWorkspace.bindItems(result.items));
        new AppsCustomizeAsyncTask(0, AsyncTaskPageData.Type.LoadWorkspace).execute(data);
    }

    @Override
    public void onUpdate() {
        loadWorkspace();
    }

    public Workspace getWorkspace() {
        return mWorkspace;
    }

    IconCache getIconCache() {
        return ((LauncherApplication) getApplication()).getIconCache();
    }

    @Override
    public void onClick(View v) {
        // The tag set by BubbleTextView or Workspace.addInScreen picks the action; a view with any
        // other tag does nothing.
        Object tag = v.getTag();
        if (tag instanceof ShortcutInfo) {
            startActivity(((ShortcutInfo) tag).intent);
        } else if (tag instanceof FolderInfo) {
            mFolder.open((FolderInfo) tag);
        }
    }

    /** Stores an app taken out of a folder as a new desktop item at its cell and shows it. */
    void addAppFromFolder(ShortcutInfo info) {
        // Here add is true and move is false: an item with id -1 gets a new row, while an item
        // that already has an id keeps its row unchanged.
        LauncherModel.addOrMoveItemInDatabase(this, info, ItemInfo.CONTAINER_DESKTOP, info.screen,
                info.cellX, info.cellY, true, false);
        mWorkspace.addInScreen(info);
    }

    void finishBindingItems() {
        mWorkspace.finishBinding();
    }

    /** Stores an empty folder at the next free desktop cell and opens it. */
    private void addFolder() {
        // Takes the first free cell after the last one in use. If the last item sits at screen 0,
        // cellX 3, cellY 4, the folder goes to screen 1, cellX 0, cellY 0.
        int[] position = LauncherModel.getNextPosition(this, LauncherModel.getMaxCurrentPosition(this));
        FolderInfo info = new FolderInfo();
        info.title = getString(R.string.folder_name);
        LauncherModel.addOrMoveItemInDatabase(this, info, ItemInfo.CONTAINER_DESKTOP, position[0],
                position[1], position[2], true, false);
        mWorkspace.addInScreen(info);
        // finishBinding updates the indicator, which must now count any page the new folder added.
        finishBindingItems();
        mFolder.open(info);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menu.add(0, MENU_SETTINGS, 0, R.string.settings);
        menu.add(0, MENU_ADD_FOLDER, 0, R.string.add_folder);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == MENU_SETTINGS) {
            startActivity(new Intent(this, SettingsActivity.class));
        } else if (item.getItemId() == MENU_ADD_FOLDER) {
            addFolder();
        }
        return true;
    }

    @Override
    public void onBackPressed() {
        // Back closes an open folder; otherwise the press is consumed and the activity stays.
        if (mFolder.getVisibility() == View.VISIBLE) {
            mFolder.close();
        }
    }
}
