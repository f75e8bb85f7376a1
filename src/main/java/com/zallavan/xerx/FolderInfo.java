package com.zallavan.xerx;

import android.content.ContentValues;

import java.util.ArrayList;

/**
 * A folder on the home screen and the apps it holds; each app's row has the folder's id as its
 * container.
 */
public class FolderInfo extends ItemInfo {
    public CharSequence title;
    public final ArrayList<ShortcutInfo> contents = new ArrayList<ShortcutInfo>();
    /** The open Folder showing this info, told of each app added so that it stores the move. */
    Folder folder;

    public FolderInfo() {
        itemType = ITEM_TYPE_FOLDER;
    }

    public void add(ShortcutInfo item) {
        // The app is appended before the open Folder stores it, because onAdd derives its cell
        // from the list size.
        contents.add(item);
        if (folder != null) {
            folder.onAdd(item);
        }
    }

    public void remove(ShortcutInfo item) {
        contents.remove(item);
    }

    @Override
    void onAddToDatabase(ContentValues values) {
        super.onAddToDatabase(values);
        // A null title throws here, so a folder must have a title before it is stored.
        values.put(LauncherModel.TITLE, title.toString());
    }
}
