/*
 * Adds a desktop shortcut for each launchable activity of other packages that is not yet stored.
 * runUpdate does the scan in an AsyncTask: loadData lists the launcher activities, gives each a
 * screen and cell from its list index, and calls checkExistsInDatabase, which inserts missing ones
 * through LauncherModel. When any insert happened, onPostExecute calls the listener on the main
 * thread. isUpdating is true from onPreExecute until then.
 */
package com.zallavan.xerx;

import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.AsyncTask;

import java.util.List;

public class UpdatePackage {
    private Context context;
    private LauncherModel mModel;

    /**
     * Must be set before runUpdate whenever an insert may happen, as onPostExecute calls it
     * without a null check.
     */
    private OnUpdateListener mOnUpdateListener;

    public void setOnUpdateListener(OnUpdateListener onUpdateListener) {
        this.mOnUpdateListener = onUpdateListener;
    }

    public OnUpdateListener getOnUpdateListener() {
        return mOnUpdateListener;
    }


    public UpdatePackage(Context context, LauncherModel model) {
        this.context = context;
        this.mModel = model;
        setUpdating(false);
    }

    private boolean isUpdating = false;

    @SuppressLint("NewApi")
    public void runUpdate() {
        AsyncTask<Void, Void, Boolean> task = new AsyncTask<Void, Void, Boolean>() {

            @Override
            protected Boolean doInBackground(Void... params) {
                return loadData();
            }

            @Override
            protected void onPostExecute(Boolean result) {
                if (result)
                    mOnUpdateListener.onUpdate();
                isUpdating = false;
                super.onPostExecute(result);
            }

            @Override
            protected void onPreExecute() {
                // Set here and cleared in onPostExecute, so isUpdating covers the whole background
                // scan. runUpdate itself never checks it, so callers that want to avoid
                // overlapping runs must check it first.
                isUpdating = true;
                super.onPreExecute();
            }

        };
        task.execute();
    }

    public boolean isUpdating() {
        return isUpdating;
    }

    public void setUpdating(boolean isUpdating) {
        this.isUpdating = isUpdating;
    }

    public boolean loadData() {
        Intent mainIntent = new Intent(Intent.ACTION_MAIN, null);
        mainIntent.addCategory(Intent.CATEGORY_LAUNCHER);
        final PackageManager packageManager = context.getPackageManager();
        List<ResolveInfo> apps = packageManager
                .queryIntentActivities(mainIntent, 0);
        boolean isUpdate = false;
        // i counts every resolved activity, including this app's own, which are skipped, so a
        // skipped entry still uses up a cell and leaves it empty.
        for (int i = 0; i < apps.size(); i++) {
            ActivityInfo activityInfo = apps.get(i).activityInfo;
            if (!activityInfo.applicationInfo.packageName.equals(context
                    .getPackageName())) {
                ComponentName componentName = new ComponentName(
                        activityInfo.applicationInfo.packageName, activityInfo.name);
                Intent intent = new Intent(Intent.ACTION_MAIN);
                intent.addCategory(Intent.CATEGORY_LAUNCHER);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                intent.setComponent(componentName);
                // 20 icons per screen, laid out on a 4-column grid
                int screen = i / (LauncherModel.COLUMNS * LauncherModel.ROWS);
                // Splits i into a screen and a row-major cell: with 4 columns and 5 rows, i = 27
                // gives screen 1, indexOnScreen 7, cellY 1 and cellX 3.
                int indexOnScreen = i - (screen * LauncherModel.COLUMNS * LauncherModel.ROWS);
                int cellY = indexOnScreen / LauncherModel.COLUMNS;
                int cellX = indexOnScreen - (cellY * LauncherModel.COLUMNS);
                if (!checkExistsInDatabase(intent, ItemInfo.CONTAINER_DESKTOP, screen, cellX,
                        cellY)) {
                    // isUpdate becomes true once any shortcut is inserted and stays true for the
                    // rest of the loop.
                    isUpdate = true;
                }
            }
        }

        return isUpdate;
    }

    /**
     * Returns true if the shortcut already exists or cannot be built; otherwise it inserts it at
     * the given cell and returns false.
     */
    boolean checkExistsInDatabase(Intent data, long container, int screen,
                                  int cellX, int cellY) {
        ShortcutInfo info = mModel.getShortcutInfo(context.getPackageManager(),
                data, context);

        // No shortcut info means nothing can be stored, so it is skipped as if it existed.
        if (info == null) {
            return true;
        } else {
            info.setActivity(data.getComponent(), Intent.FLAG_ACTIVITY_NEW_TASK
                    | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
            info.container = -1L;

            // The ContentValues are built only to read back the intent string in the form the
            // database stores, so checkExists compares the same serialised URI.
            ContentValues cv = new ContentValues();
            info.onAddToDatabase(cv);
            String intentUri = cv
                    .getAsString("intent");
            // A null intent string skips the lookup and goes straight to insertion.
            if (intentUri != null && LauncherModel.checkExists(context, intentUri)) {
                return true;
            } else {
                LauncherModel.addOrMoveItemInDatabase(context, info, container,
                        screen, cellX, cellY, true, false);
                return false;
            }

        }

    }

    public interface OnUpdateListener {
        void onUpdate();
    }
}
