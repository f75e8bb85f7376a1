/*
 * Builds the icon-and-label views for desktop and folder items: the icon sits above up to two
 * centred lines of title, and the item itself becomes the view's tag.
 */
package com.zallavan.xerx;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/**
 * Shows an item with its icon above its label.
 */
public class BubbleTextView extends TextView {
    public BubbleTextView(Context context) {
        this(context, null);
    }

    public BubbleTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_HORIZONTAL);
        setMaxLines(2);
    }

    public void applyFromShortcutInfo(ShortcutInfo info, IconCache iconCache) {
        setCompoundDrawablesWithIntrinsicBounds(null, new FastBitmapDrawable(info.getIcon(iconCache)), null, null);
        setText(info.title);
        // Launcher.onClick and CellLayout.onLayout read this tag back to launch the app or place
        // the view.
        setTag(info);
    }
}
