package com.zallavan.xerx;

import java.util.ArrayList;

/**
 * What an AppsCustomizeAsyncTask loads in the background and hands to the UI thread.
 */
class AsyncTaskPageData {
    enum Type {
        LoadWorkspace
    }

    AsyncTaskPageData(AsyncTaskCallback bgR, AsyncTaskCallback postR) {
        doInBackgroundCallback = bgR;
        postExecuteCallback = postR;
    }

    /**
     * Filled by the first callback passed in Launcher.loadWorkspace and read by the second, which
     * binds these items.
     */
    ArrayList<ItemInfo> items;
    AsyncTaskCallback doInBackgroundCallback;
    AsyncTaskCallback postExecuteCallback;
}
