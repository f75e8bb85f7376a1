/*
 * Backs a list of shortcut entries where each row shows the entry's icon above its label, plus a
 * checkbox showing whether the entry is already added. Rows are recycled, and the child views are
 * found once and then kept in a holder stored in the row's tag. Labels for hotseat entries come
 * from string resources instead of the shortcut title.
 */
package com.zallavan.xerx.widgets;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;

import com.zallavan.xerx.AddFolderInfo;
import com.zallavan.xerx.BubbleTextView;
import com.zallavan.xerx.FastBitmapDrawable;
import com.zallavan.xerx.IconCache;
import com.zallavan.xerx.LauncherApplication;
import com.zallavan.xerx.R;
import com.zallavan.xerx.Tools;

import java.util.ArrayList;

public class AddAppAdapter extends BaseAdapter {
	
	private Context context;
	/**
	 * The constructor replaces this with the caller's list itself, so the caller's later edits
	 * show up here.
	 */
	private ArrayList<AddFolderInfo> listApp = new ArrayList<AddFolderInfo>();

	
	private LayoutInflater mInflater;
	private IconCache mIconCache;
	
	
	public AddAppAdapter(Context context, ArrayList<AddFolderInfo> listApp) {
		this.context = context;
		this.listApp = listApp;

		// The application context must be a LauncherApplication, or this cast throws.
		this.mIconCache = ((LauncherApplication) context.getApplicationContext()).getIconCache();
		
		mInflater = (LayoutInflater)context.getSystemService(
			      Context.LAYOUT_INFLATER_SERVICE);

	}
	
	/**
	 * Caches the row's child views so recycled rows skip findViewById.
	 */
	static class ViewHolder{
		public BubbleTextView mTextView;
		public CheckBox mCheckBoxIsAdded;
	}
	
	@Override
	public int getCount() {
		return this.listApp.size();
	}

	@Override
	public AddFolderInfo getItem(int position) {
		return this.listApp.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Every row reports id 0, so ids do not tell items apart.
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		
		// Only a fresh row is inflated and given a holder; a recycled row already carries one in
		// its tag.
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.item_app_add, null);
			holder = new ViewHolder();
			
			holder.mTextView = (BubbleTextView)convertView.findViewById(R.id.tv_app);
			
			holder.mCheckBoxIsAdded = (CheckBox)convertView.findViewById(R.id.moxiu_dialog_app_check);
			
			convertView.setTag(holder);
		}
		else{
			holder = (ViewHolder) convertView.getTag();
		}

		AddFolderInfo favoriteItem = this.getItem(position);
		
		// The icon goes in the top slot, above the text.
		holder.mTextView.setCompoundDrawablesWithIntrinsicBounds(null, new FastBitmapDrawable(favoriteItem.getmShortcutInfo().getIcon(this.mIconCache)), null, null);

		// Hotseat apps are shown with their configured display name
		int idxHotseat = Tools.isInHotseat(favoriteItem.getmShortcutInfo().title.toString());
		// A result of -1 means the title is not a hotseat entry; any other value indexes
		// configNameHotseat's string resource ids.
		if(idxHotseat == -1)
			holder.mTextView.setText(favoriteItem.getmShortcutInfo().title);
		else
			holder.mTextView.setText(context.getString(Tools.configNameHotseat[idxHotseat]));
		
		
		// Lets code handling the label view get back the shortcut behind it.
		holder.mTextView.setTag(favoriteItem.getmShortcutInfo());
		
		
		// Both branches are needed because a recycled row keeps the checkbox state of the item it
		// showed before.
		if(favoriteItem.isAdded()){
			holder.mCheckBoxIsAdded.setChecked(true);
		}
		else{
			holder.mCheckBoxIsAdded.setChecked(false);
		}
		
		return convertView;
	}
	
	
}
