/*
 * An ItemInfo that also carries the ComponentName of the item to add.
 */
package com.zallavan.xerx;

import android.content.ComponentName;

class PendingAddItemInfo extends ItemInfo {
    ComponentName componentName;
}
