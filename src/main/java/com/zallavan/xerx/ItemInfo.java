package com.zallavan.xerx;

import android.content.ContentValues;

/**
 * One item of the launcher database: where it stands and what kind it is.
 */
public class ItemInfo {
    public static final int ITEM_TYPE_APPLICATION = 0;
    public static final int ITEM_TYPE_FOLDER = 2;
    /**
     * The container value stored for desktop rows, which LauncherModel queries on.
     */
    public static final long CONTAINER_DESKTOP = -100;

    /** -1 until the item has a row. */
    public long id = -1;
    public int itemType;
    /** CONTAINER_DESKTOP, -101 for the hotseat, or the id of the folder that holds the item. */
    public long container = -1;
    public int screen = -1;
    public int cellX = -1;
    public int cellY = -1;

    /**
     * id is not written here; the database assigns it on insert and it is the key for updates.
     */
    void onAddToDatabase(ContentValues values) {
        values.put(LauncherModel.ITEM_TYPE, itemType);
        values.put(LauncherModel.CONTAINER, container);
        values.put(LauncherModel.SCREEN, screen);
        values.put(LauncherModel.CELL_X, cellX);
        values.put(LauncherModel.CELL_Y, cellY);
    }
}
