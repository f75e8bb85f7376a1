/*
 * An app item: its row adds the title and intent columns to ItemInfo's position fields, and its
 * icon comes from an IconCache on first use.
 */
package com.zallavan.xerx;

import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;

/**
 * An app on the home screen or in a folder: its label and the intent that starts it.
 */
public class ShortcutInfo extends ItemInfo {
    public CharSequence title;
    public Intent intent;
    private Bitmap mIcon;

    public void setIcon(Bitmap icon) {
        mIcon = icon;
    }

    public Bitmap getIcon(IconCache iconCache) {
        if (mIcon == null) {
            // The icon is fetched once and then kept, so the item keeps this bitmap from then on.
            mIcon = iconCache.getIcon(intent);
        }
        return mIcon;
    }

    /**
     * Builds a launcher MAIN intent for the component with the given flags and marks the item as
     * an application.
     */
    final void setActivity(ComponentName className, int launchFlags) {
        intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        intent.setComponent(className);
        intent.setFlags(launchFlags);
        itemType = ITEM_TYPE_APPLICATION;
    }

    @Override
    void onAddToDatabase(ContentValues values) {
        super.onAddToDatabase(values);
        values.put(LauncherModel.TITLE, title == null ? null : title.toString());
        // The intent is stored as a toUri(0) string, which loadItems parses back and checkExists
        // compares against; a null title or intent leaves a null column.
        values.put(LauncherModel.INTENT, intent == null ? null : intent.toUri(0));
    }
}
