/*
 * Pairs a shortcut with a selection flag that the add-to-folder dialog flips for each tapped item
 * and reads when applying changes.
 */
package com.zallavan.xerx;

public class AddFolderInfo {
	private ShortcutInfo mShortcutInfo;
	private boolean isAdded;
	
	public AddFolderInfo(ShortcutInfo info, boolean isAdd)
	{
		mShortcutInfo = info;
		isAdded = isAdd;
	}
	
	public ShortcutInfo getmShortcutInfo() {
		return mShortcutInfo;
	}

	public void setmShortcutInfo(ShortcutInfo info) {
		this.mShortcutInfo = info;
	}

	public boolean isAdded() {
		return isAdded;
	}

	public void setAdded(boolean isAdd) {
		this.isAdded = isAdd;
	}
	
	
}
