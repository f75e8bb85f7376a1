package com.zallavan.xerx;

import android.graphics.Color;
import android.widget.Button;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * The open folder over the workspace: its title, its apps and a button that opens
 * DialogAddAppFolder.
 */
public class Folder extends LinearLayout {
    public Launcher mLauncher;
    private FolderInfo mInfo;
    private final TextView mTitle;
    private final GridLayout mContent;

    public Folder(Launcher launcher) {
        super(launcher);
        mLauncher = launcher;
        setOrientation(VERTICAL);
        setBackgroundColor(0xEE263238);
        setClickable(true);
        // Stays hidden until open() shows it with a FolderInfo.
        setVisibility(GONE);
        mTitle = new TextView(launcher);
        mTitle.setTextColor(Color.WHITE);
        mTitle.setTextSize(20);
        addView(mTitle);
        mContent = new GridLayout(launcher);
        mContent.setColumnCount(LauncherModel.COLUMNS);
        addView(mContent);
        Button add = new Button(launcher);
        add.setText(R.string.add);
        add.setOnClickListener(v -> openAddDialog());
        addView(add);
    }

    public FolderInfo getInfo() {
        return mInfo;
    }

    void open(FolderInfo info) {
        // Unlinks the folder shown before, so it no longer reports its additions to this view.
        if (mInfo != null) {
            mInfo.folder = null;
        }
        mInfo = info;
        info.folder = this;
        showComponent();
    }

    void close() {
        // Called only while a folder is open; open() is what sets mInfo.
        mInfo.folder = null;
        setVisibility(GONE);
    }

    /** Hides the folder's views while DialogAddAppFolder is open. */
    public void hideComponent() {
        setVisibility(INVISIBLE);
    }

    /** Shows the folder's views again, with its current apps. */
    public void showComponent() {
        mTitle.setText(mInfo.title);
        // Rebuilds the grid from scratch, so calling it again after adds shows the current
        // contents.
        mContent.removeAllViews();
        // Each app takes one column's share of the screen width, e.g. 1080 / 4 = 270 px.
        int width = getResources().getDisplayMetrics().widthPixels / LauncherModel.COLUMNS;
        for (ShortcutInfo item : mInfo.contents) {
            BubbleTextView view = new BubbleTextView(getContext());
            view.applyFromShortcutInfo(item, mLauncher.getIconCache());
            view.setTextColor(Color.WHITE);
            view.setOnClickListener(mLauncher);
            mContent.addView(view, width, LayoutParams.WRAP_CONTENT);
        }
        setVisibility(VISIBLE);
    }

    /** Stores an app that was added to the folder as one of its rows. */
    void onAdd(ShortcutInfo item) {
        // cellX is the app's index in contents, which FolderInfo.add has already appended to, so
        // the first app gets 0. With add false, only an app that already has a row is written.
        LauncherModel.addOrMoveItemInDatabase(mLauncher, item, mInfo.id, 0, mInfo.contents.size() - 1, 0,
                false, true);
    }

    /** Lists the desktop's apps unmarked and the folder's apps marked. */
    private void openAddDialog() {
        // Desktop apps come first, then the folder's own apps.
        ArrayList<AddFolderInfo> apps = new ArrayList<AddFolderInfo>();
        for (ShortcutInfo item : mLauncher.getWorkspace().getShortcuts()) {
            apps.add(new AddFolderInfo(item, false));
        }
        for (ShortcutInfo item : mInfo.contents) {
            apps.add(new AddFolderInfo(item, true));
        }
        new DialogAddAppFolder(mLauncher, apps, this).show();
    }
}
