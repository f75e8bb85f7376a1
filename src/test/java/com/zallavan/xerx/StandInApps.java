package com.zallavan.xerx;

import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.os.AsyncTask;
import android.os.Looper;

import java.util.concurrent.FutureTask;

/**
 * The host's part for tests and the start: installed apps of other packages, and waiting for the
 * launcher's background work.
 */
class StandInApps {
    static ComponentName install(Context context, String label) {
        // The package is com.example. plus the label lowercased with non-alphanumerics dropped, so
        // "My Mail!" gives com.example.mymail and such labels share a package.
        String pkg = "com.example." + label.toLowerCase().replaceAll("[^a-z0-9]", "");
        ComponentName component = new ComponentName(pkg, pkg + ".Main");
        ActivityInfo info = shadowOf(context.getPackageManager()).addActivityIfNotPresent(component);
        info.nonLocalizedLabel = label;
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(context.getPackageManager()).addIntentFilterForActivity(component, filter);
        return component;
    }

    /** Runs the queued AsyncTasks and what they post, until nothing more is queued. */
    static void settle() throws Exception {
        // Four fixed rounds; each waits for queued AsyncTasks, then runs what they posted to the
        // main looper.
        for (int i = 0; i < 4; i++) {
            FutureTask<Void> barrier = new FutureTask<Void>(() -> null);
            // The serial executor runs tasks in order, so the barrier completes only after those
            // queued before it.
            AsyncTask.SERIAL_EXECUTOR.execute(barrier);
            barrier.get();
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
