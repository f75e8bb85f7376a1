/*
 * Keeps the launcher's items in one SQLite table; every method is static except getShortcutInfo,
 * which needs the IconCache. Writes go through addOrMoveItemInDatabase, which copies a position
 * into the item and lets ItemInfo and its subclasses fill the row. loadItems reads every row back
 * as desktop items and folder contents. Free desktop cells are found by numbering cells screen by
 * screen and row by row, then looking past the last cell in use.
 */
package com.zallavan.xerx;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

/**
 * The launcher database: one row per item on the desktop, in the hotseat or in a folder.
 */
public class LauncherModel {
    static final String TABLE = "favorites";
    static final String ID = "_id";
    static final String TITLE = "title";
    static final String INTENT = "intent";
    static final String CONTAINER = "container";
    static final String SCREEN = "screen";
    static final String CELL_X = "cellX";
    static final String CELL_Y = "cellY";
    static final String ITEM_TYPE = "itemType";
    /** The desktop's grid, 20 cells a screen as UpdatePackage places items. */
    static final int COLUMNS = 4;
    static final int ROWS = 5;

    /**
     * One helper is shared by every caller and opened on the application context; getDatabase's
     * lock guards it.
     */
    private static DatabaseHelper sHelper;
    private final IconCache mIconCache;

    LauncherModel(IconCache iconCache) {
        mIconCache = iconCache;
    }

    private static class DatabaseHelper extends SQLiteOpenHelper {
        final Context context;

        DatabaseHelper(Context context) {
            super(context, "launcher.db", null, 1);
            this.context = context;
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            // _id is an INTEGER PRIMARY KEY, so SQLite returns it from insert as the new row's id.
            db.execSQL("CREATE TABLE " + TABLE + " (" + ID + " INTEGER PRIMARY KEY, " + TITLE + " TEXT, "
                    + INTENT + " TEXT, " + CONTAINER + " INTEGER, " + SCREEN + " INTEGER, " + CELL_X
                    + " INTEGER, " + CELL_Y + " INTEGER, " + ITEM_TYPE + " INTEGER)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }

    static synchronized SQLiteDatabase getDatabase(Context context) {
        Context app = context.getApplicationContext();
        // The helper is rebuilt only when the application context differs, so repeated calls reuse
        // one database.
        if (sHelper == null || sHelper.context != app) {
            sHelper = new DatabaseHelper(app);
        }
        return sHelper.getWritableDatabase();
    }

    /**
     * The activity that the intent names as an app item, or null when it resolves to none.
     */
    ShortcutInfo getShortcutInfo(PackageManager manager, Intent intent, Context context) {
        // With flags 0 this returns null when no installed activity matches, and callers must
        // handle the null result.
        ResolveInfo resolveInfo = manager.resolveActivity(intent, 0);
        if (resolveInfo == null) {
            return null;
        }
        ShortcutInfo info = new ShortcutInfo();
        info.title = resolveInfo.activityInfo.loadLabel(manager);
        info.intent = intent;
        // The icon comes from the cache keyed by the intent's component, so this call may be the
        // first to build it.
        info.setIcon(mIconCache.getIcon(intent));
        return info;
    }

    static boolean checkExists(Context context, String intent) {
        // The stored string must match exactly, so callers must pass the form that ShortcutInfo
        // writes with toUri(0).
        Cursor c = getDatabase(context).query(TABLE, new String[] {ID}, INTENT + "=?",
                new String[] {intent}, null, null, null);
        try {
            return c.moveToFirst();
        } finally {
            c.close();
        }
    }

    /**
     * Sets the item's container and cell, then stores it: a new item (id -1) gets a row and a
     * fresh id when add is set, an existing item's row is updated when move is set.
     */
    static void addOrMoveItemInDatabase(Context context, ItemInfo item, long container, int screen,
                                        int cellX, int cellY, boolean add, boolean move) {
        item.container = container;
        item.screen = screen;
        item.cellX = cellX;
        item.cellY = cellY;
        ContentValues values = new ContentValues();
        // The position is set before onAddToDatabase runs, so the row carries the new container
        // and cell.
        item.onAddToDatabase(values);
        // With add true on an item already stored, or move true on a new item, nothing is written,
        // yet the item's position fields still change.
        if (item.id == -1) {
            if (add) {
                item.id = getDatabase(context).insert(TABLE, null, values);
            }
        } else if (move) {
            getDatabase(context).update(TABLE, values, ID + "=?", new String[] {String.valueOf(item.id)});
        }
    }

    static void deleteItemFromDatabaseInFolder(Context context, ShortcutInfo item) {
        // The row is removed by id; an item whose id is -1 matches no row, so nothing is deleted.
        getDatabase(context).delete(TABLE, ID + "=?", new String[] {String.valueOf(item.id)});
    }

    private static Cursor queryDesktopCells(Context context, String limit) {
        // Returns desktop rows only, sorted by screen, then row, then column, all descending, so
        // the last cell in use comes first.
        return getDatabase(context).query(TABLE, new String[] {SCREEN, CELL_X, CELL_Y}, CONTAINER + "=?",
                new String[] {String.valueOf(ItemInfo.CONTAINER_DESKTOP)}, null, null,
                SCREEN + " DESC, " + CELL_Y + " DESC, " + CELL_X + " DESC", limit);
    }

    private static int cellIndex(int screen, int cellX, int cellY) {
        // Numbers cells screen by screen, then row by row: screen 1, cellX 2, cellY 3 gives
        // (1*5+3)*4+2 = 34.
        return (screen * ROWS + cellY) * COLUMNS + cellX;
    }

    /**
     * {screen, cellX, cellY} of the last desktop cell in use; {0, -1, 0}, just before the first
     * cell, when the desktop is empty.
     */
    static int[] getMaxCurrentPosition(Context context) {
        Cursor c = queryDesktopCells(context, "1");
        try {
            // {0, -1, 0} gives cellIndex -1, so getNextPosition starts its search at cell 0.
            return c.moveToFirst() ? new int[] {c.getInt(0), c.getInt(1), c.getInt(2)} : new int[] {0, -1, 0};
        } finally {
            c.close();
        }
    }

    /**
     * The first desktop cell after position that no item holds, going on to the next screen.
     */
    static int[] getNextPosition(Context context, int[] position) {
        HashSet<Integer> used = new HashSet<Integer>();
        Cursor c = queryDesktopCells(context, null);
        try {
            while (c.moveToNext()) {
                // Every desktop cell in use goes into the set, so the search below can skip any
                // that follow position.
                used.add(cellIndex(c.getInt(0), c.getInt(1), c.getInt(2)));
            }
        } finally {
            c.close();
        }
        int index = cellIndex(position[0], position[1], position[2]) + 1;
        // Only cells after position are checked, so a free cell before it is not reused.
        while (used.contains(index)) {
            index++;
        }
        // Index 23 decodes to screen 1, cellX 3, cellY 0; index 37 decodes to screen 1, cellX 1,
        // cellY 4.
        return new int[] {index / (COLUMNS * ROWS), index % COLUMNS, index % (COLUMNS * ROWS) / COLUMNS};
    }

    /**
     * The desktop's apps and folders, each folder with the apps it holds.
     */
    static ArrayList<ItemInfo> loadItems(Context context) {
        ArrayList<ItemInfo> items = new ArrayList<ItemInfo>();
        HashMap<Long, FolderInfo> folders = new HashMap<Long, FolderInfo>();
        ArrayList<ShortcutInfo> inFolders = new ArrayList<ShortcutInfo>();
        // Rows are read in id order. Apps in folders are set aside until every folder is known, so
        // an app stored before its folder still finds it.
        Cursor c = getDatabase(context).query(TABLE, null, null, null, null, null, ID);
        try {
            while (c.moveToNext()) {
                ItemInfo item;
                String title = c.getString(c.getColumnIndexOrThrow(TITLE));
                if (c.getInt(c.getColumnIndexOrThrow(ITEM_TYPE)) == ItemInfo.ITEM_TYPE_FOLDER) {
                    FolderInfo folder = new FolderInfo();
                    folder.title = title;
                    item = folder;
                } else {
                    ShortcutInfo shortcut = new ShortcutInfo();
                    shortcut.title = title;
                    try {
                        shortcut.intent = Intent.parseUri(c.getString(c.getColumnIndexOrThrow(INTENT)), 0);
                    } catch (URISyntaxException e) {
                        // A row whose intent does not parse is skipped: it is neither returned nor
                        // deleted.
                        continue;
                    }
                    item = shortcut;
                }
                item.id = c.getLong(c.getColumnIndexOrThrow(ID));
                item.itemType = c.getInt(c.getColumnIndexOrThrow(ITEM_TYPE));
                item.container = c.getLong(c.getColumnIndexOrThrow(CONTAINER));
                item.screen = c.getInt(c.getColumnIndexOrThrow(SCREEN));
                item.cellX = c.getInt(c.getColumnIndexOrThrow(CELL_X));
                item.cellY = c.getInt(c.getColumnIndexOrThrow(CELL_Y));
                if (item instanceof FolderInfo) {
                    folders.put(item.id, (FolderInfo) item);
                }
                // Only desktop items are returned. An app in any other container, the hotseat
                // included, is kept only when a folder with that id exists, and a folder row that
                // is not on the desktop is not returned.
                if (item.container == ItemInfo.CONTAINER_DESKTOP) {
                    items.add(item);
                } else if (item instanceof ShortcutInfo) {
                    inFolders.add((ShortcutInfo) item);
                }
            }
        } finally {
            c.close();
        }
        for (ShortcutInfo item : inFolders) {
            FolderInfo folder = folders.get(item.container);
            if (folder != null) {
                // Apps join their folder in id order; an app whose container names no folder is
                // left out.
                folder.contents.add(item);
            }
        }
        return items;
    }
}
