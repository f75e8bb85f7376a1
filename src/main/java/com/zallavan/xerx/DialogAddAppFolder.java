/*
 * Full-screen dialog for editing a folder's contents: a grid of AddFolderInfo items, where each
 * tap flips an item's added flag. On confirm, marked items whose container is -101 or
 * CONTAINER_DESKTOP move into the folder and off the workspace. Unmarked items with any other
 * container leave the folder and go to the launcher at positions from
 * LauncherModel.getNextPosition. The folder's component is hidden while the dialog is open.
 */
package com.zallavan.xerx;

import android.app.Dialog;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;

import com.zallavan.xerx.components.UtilDialog;
import com.zallavan.xerx.widgets.AddAppAdapter;

import java.util.ArrayList;

public class DialogAddAppFolder extends Dialog implements View.OnClickListener,AdapterView.OnItemClickListener {
	private GridView mGridViewApps;
	private Button mButtonCompleted, mButtonCancel;
	private ArrayList<AddFolderInfo> listApp = new ArrayList<AddFolderInfo>();
	private AddAppAdapter adapter;
	private Folder folder;
	

	public DialogAddAppFolder(Context context, ArrayList<AddFolderInfo> listApp, Folder folder) {
		super(context);
		UtilDialog.init(this);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.dialog_add_item);

		this.listApp = listApp;
		this.folder = folder;
		// Paired with showComponent in dismiss, so every way of closing the dialog, cancel
		// included, shows the folder's component again.
		this.folder.hideComponent();
		
		initView();
		initData();
	}

	public void initView() {
		mButtonCompleted = (Button) findViewById(R.id.btn_add);
		mButtonCompleted.setOnClickListener(this);
		mButtonCancel = (Button) findViewById(R.id.btn_cancel);
		mButtonCancel.setOnClickListener(this);
		mGridViewApps = (GridView) findViewById(R.id.grv_apps);
		
	}
	
	public void initData() {
		adapter = new AddAppAdapter(getContext(), listApp);
		mGridViewApps.setAdapter(adapter);
		mGridViewApps.setOnItemClickListener(this);
		checkState();
	}
	
	@Override
	public void onClick(View v) {
		if(v == mButtonCompleted){
			// Base position for placement; each successful getNextPosition result becomes the base
			// for the next item's lookup.
			int[] newPosition = LauncherModel.getMaxCurrentPosition(getContext());
			for (int i = 0; i < adapter.getCount(); i++) {
				AddFolderInfo item = adapter.getItem(i);
				if((item.getmShortcutInfo().container == -101L)
					|| (item.getmShortcutInfo().container == ItemInfo.CONTAINER_DESKTOP)){
					
					if(item.isAdded()){
						folder.getInfo().add(item.getmShortcutInfo());
						folder.mLauncher.getWorkspace().removeShortcutInfo(item.getmShortcutInfo());
					}
					
					
				}
				
				else
				{
					if (!item.isAdded()) {
						int[] position = null;
						// A NullPointerException from the lookup is printed and leaves position
						// null, so that item is skipped and stays in the folder.
						try {
							position = LauncherModel.getNextPosition(getContext(), newPosition);
							newPosition = position;
						} catch (NullPointerException e) {
							e.printStackTrace();
						}
						if (position != null) {
							folder.getInfo().remove(item.getmShortcutInfo());
							LauncherModel.deleteItemFromDatabaseInFolder(getContext(), item.getmShortcutInfo());
							// The database row is deleted first; the shortcut then gets id and
							// container -1, and screen, cellX and cellY from position[0], [1] and
							// [2], before addAppFromFolder.
							item.getmShortcutInfo().id = -1;
							item.getmShortcutInfo().container = -1;
							item.getmShortcutInfo().itemType = ItemInfo.ITEM_TYPE_APPLICATION;
							item.getmShortcutInfo().screen = position[0];
							item.getmShortcutInfo().cellX = position[1];
							item.getmShortcutInfo().cellY = position[2];
							Log.d("launcher", "dialog gridview: "+i+": screen-"+position[0]+"-x-"+position[1]+"-y-"+position[2]);
							
							folder.mLauncher.addAppFromFolder(item.getmShortcutInfo());
							
							
						} 
					}
				}
			}
			// Runs once after the loop, however many items changed, before the dialog closes.
			folder.mLauncher.finishBindingItems();
			this.dismiss();
		}else if (v == mButtonCancel) {
			this.dismiss();
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Log.d("launcher", "gridview: on item click");
		AddFolderInfo item = adapter.getItem(position);
		// Flips the flag, then redraws the grid and rechecks the confirm button.
		if(item.isAdded()){
			item.setAdded(false);
		
		}else{
			item.setAdded(true);
		}
		
		adapter.notifyDataSetChanged();
		checkState();
	}

	public void checkState() {
		int count = 0;
		for (int i = 0; i < adapter.getCount(); i++) {
			AddFolderInfo item = adapter.getItem(i);
			if (item.isAdded())
				count++;
		}
		// Confirm is enabled only when more than one item is marked; with 0 or 1 marked it stays
		// disabled.
		if (count > 1) {
			mButtonCompleted.setEnabled(true);
		} else {
			mButtonCompleted.setEnabled(false);
		}
	}
	
	@Override
	public void dismiss() {
		folder.showComponent();
		super.dismiss();
	}
}
