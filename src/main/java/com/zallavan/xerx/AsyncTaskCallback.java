/*
 * Hook the page task runs, passing itself and the data.
 */
package com.zallavan.xerx;

interface AsyncTaskCallback {
    void run(AppsCustomizeAsyncTask task, AsyncTaskPageData data);
}
