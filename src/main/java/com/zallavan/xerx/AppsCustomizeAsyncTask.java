/*
 * Runs page loading off the UI thread by delegating to callbacks carried in the page data: the
 * background callback fills the data, then the post-execute callback receives it on the UI thread.
 */
package com.zallavan.xerx;

import android.os.AsyncTask;
import android.os.Process;

class AppsCustomizeAsyncTask extends AsyncTask<AsyncTaskPageData, Void, AsyncTaskPageData> {
    AppsCustomizeAsyncTask(int p, AsyncTaskPageData.Type type) {
        page = p;
        threadPriority = Process.THREAD_PRIORITY_DEFAULT;
        dataType = type;
    }

    @Override
    protected AsyncTaskPageData doInBackground(AsyncTaskPageData... params) {
        if (params.length != 1) return null;
        // Load each of the pages' data
        params[0].doInBackgroundCallback.run(this, params[0]);
        return params[0];
    }

    @Override
    protected void onPostExecute(AsyncTaskPageData result) {
        result.postExecuteCallback.run(this, result);
    }

    void setThreadPriority(int p) {
        threadPriority = p;
    }

    /**
     * Process.setThreadPriority affects the calling thread, so this changes the worker's priority
     * only when called from inside the background callback.
     */
    void syncThreadPriority() {
        Process.setThreadPriority(threadPriority);
    }


    AsyncTaskPageData.Type dataType;
    @SuppressWarnings("unused")
    int page;
    int threadPriority;
}
