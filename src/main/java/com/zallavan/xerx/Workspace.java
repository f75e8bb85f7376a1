/*
 * Holds one page view per desktop screen and shows only the current one. A mostly horizontal fling
 * calls snapToPage, which clamps the page, hides the other pages and updates the indicator.
 * bindItems rebuilds all pages from a loaded list, addInScreen creates pages until the item's
 * screen exists and adds a view there, and finishBinding trims empty pages at the end. mIndicator
 * must be set before any binding, since each snap updates it.
 */
package com.zallavan.xerx;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * The desktop's pages, one DesktopLayout per screen, of which the current one shows; a horizontal
 * fling moves to the next or previous page.
 */
public class Workspace extends FrameLayout {
    private final Launcher mLauncher;
    private final GestureDetector mGestureDetector;
    BubbleIndicator mIndicator;
    private int mCurrentPage;
    private int mTextColor;
    private boolean mFlung;

    public Workspace(Launcher launcher) {
        super(launcher);
        mLauncher = launcher;
        mGestureDetector = new GestureDetector(launcher, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // Mostly vertical flings are ignored, so only sideways motion changes the page.
                if (Math.abs(velocityX) <= Math.abs(velocityY)) {
                    return false;
                }
                mFlung = true;
                // A leftward fling (negative velocity) goes to the next page; snapToPage clamps
                // the result, so a fling past either end stays on the same page.
                snapToPage(mCurrentPage + (velocityX < 0 ? 1 : -1));
                return true;
            }
        });
        addView(new DesktopLayout(launcher));
    }

    /** Takes the gesture from the icons once it turns out to be a fling, so no icon is tapped. */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        mFlung = false;
        mGestureDetector.onTouchEvent(ev);
        // mFlung is reset for each event, so only the event that completes a fling is taken from
        // the icons; earlier events still reach them.
        return mFlung;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        mGestureDetector.onTouchEvent(ev);
        // Returning true keeps the gesture coming here so that the detector sees all of it.
        return true;
    }

    public int getCurrentPage() {
        return mCurrentPage;
    }

    void snapToPage(int page) {
        // With 3 pages, page 5 becomes 2 and -1 becomes 0; with no pages the result is 0.
        mCurrentPage = Math.max(0, Math.min(page, getChildCount() - 1));
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setVisibility(i == mCurrentPage ? VISIBLE : GONE);
        }
        mIndicator.updatePage(mCurrentPage, getChildCount());
    }

    void bindItems(ArrayList<ItemInfo> items) {
        removeAllViews();
        // One page is added first, so an empty list still leaves a single blank page.
        addView(new DesktopLayout(getContext()));
        for (ItemInfo item : items) {
            addInScreen(item);
        }
        finishBinding();
    }

    /** Drops the empty pages at the end, keeping one, and brings the indicator up to date. */
    void finishBinding() {
        // Only empty pages at the end are removed; an empty page between used ones stays, so
        // screen numbers keep matching child indexes.
        while (getChildCount() > 1 && ((CellLayout) getChildAt(getChildCount() - 1)).getChildCount() == 0) {
            removeViewAt(getChildCount() - 1);
        }
        snapToPage(mCurrentPage);
    }

    void addInScreen(ItemInfo item) {
        // Adds blank pages until index item.screen exists: an item on screen 3, with one page
        // present, adds three.
        while (getChildCount() <= item.screen) {
            addView(new DesktopLayout(getContext()));
        }
        BubbleTextView view = new BubbleTextView(getContext());
        if (item instanceof FolderInfo) {
            view.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_folder, 0, 0);
            view.setText(((FolderInfo) item).title);
            view.setTag(item);
        } else {
            view.applyFromShortcutInfo((ShortcutInfo) item, mLauncher.getIconCache());
        }
        // New views take the colour last given to setTextColor, so the theme also reaches items
        // added later.
        view.setTextColor(mTextColor);
        view.setOnClickListener(mLauncher);
        ((CellLayout) getChildAt(item.screen)).addView(view);
    }

    /** The item views of every page, page by page. */
    private ArrayList<View> itemViews() {
        ArrayList<View> views = new ArrayList<View>();
        for (int i = 0; i < getChildCount(); i++) {
            CellLayout page = (CellLayout) getChildAt(i);
            for (int j = 0; j < page.getChildCount(); j++) {
                views.add(page.getChildAt(j));
            }
        }
        return views;
    }

    public void removeShortcutInfo(ShortcutInfo info) {
        for (View view : itemViews()) {
            // Views are matched by identity, so only the view bound to this very ShortcutInfo
            // object is removed.
            if (view.getTag() == info) {
                ((CellLayout) view.getParent()).removeView(view);
            }
        }
    }

    /** The apps on every page, page by page. */
    ArrayList<ShortcutInfo> getShortcuts() {
        ArrayList<ShortcutInfo> shortcuts = new ArrayList<ShortcutInfo>();
        for (View view : itemViews()) {
            if (view.getTag() instanceof ShortcutInfo) {
                shortcuts.add((ShortcutInfo) view.getTag());
            }
        }
        return shortcuts;
    }

    void setTextColor(int color) {
        mTextColor = color;
        // Each page child is cast to TextView; addInScreen puts only BubbleTextViews on the pages.
        for (View view : itemViews()) {
            ((TextView) view).setTextColor(color);
        }
    }
}
