/*
 * CellLayout subclass that adds nothing; the shorter constructors chain to the full one, passing
 * null attributes and style 0.
 */
package com.zallavan.xerx;

import android.content.Context;
import android.util.AttributeSet;

public class DesktopLayout extends CellLayout {

	public DesktopLayout(Context context) {
		this(context, null);
	}

	public DesktopLayout(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public DesktopLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

}
