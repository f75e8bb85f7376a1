/*
 * Index-based access to, and removal of, the child views on one page.
 */
package com.zallavan.xerx;

import android.view.View;

interface Page {

    int getPageChildCount();

    View getChildOnPageAt(int i);

    void removeAllViewsOnPage();

    void removeViewOnPageAt(int i);

    int indexOfChildOnPage(View v);
}
