/*
 * Starts the launcher the way the system would. It installs one app per label from the apps system
 * property, then resolves this package's own HOME activity through the package manager and builds
 * that activity. After waiting for background loading, it prints each page's cells and titles with
 * the indicator's dot count. Finally it renders the window's decor view into a PNG under target.
 */
package com.zallavan.xerx;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * The start, as the README runs it: installs stand-in apps (-Dapps=Mail,Maps,...), starts the
 * activity that answers the manifest's MAIN intent, prints what the screen holds and saves
 * target/launcher.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LauncherRun {
    @Test
    public void start() throws Exception {
        // With no property set, five apps are installed, and each label is trimmed, so "Mail,
        // Maps" also works.
        for (String label : System.getProperty("apps", "Mail,Maps,Music,Camera,Clock").split(",")) {
            StandInApps.install(RuntimeEnvironment.getApplication(), label.trim());
        }
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME);
        // Restricting the intent to this package makes the resolver return the launcher itself. If
        // nothing resolves, home is null and the next line throws.
        main.setPackage(RuntimeEnvironment.getApplication().getPackageName());
        ResolveInfo home = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(main, 0);
        main.setClassName(home.activityInfo.packageName, home.activityInfo.name);
        @SuppressWarnings("unchecked")
        Class<? extends Activity> start = (Class<? extends Activity>) Class.forName(home.activityInfo.name);
        Launcher launcher = (Launcher) Robolectric.buildActivity(start, main).setup().get();
        // Runs the queued AsyncTasks and the main-thread work they post, so the pages are filled
        // before they are read.
        StandInApps.settle();

        Workspace workspace = launcher.getWorkspace();
        for (int i = 0; i < workspace.getChildCount(); i++) {
            CellLayout page = (CellLayout) workspace.getChildAt(i);
            System.out.println("page " + (i + 1) + ":");
            for (int j = 0; j < page.getChildCount(); j++) {
                // Each child must be a TextView tagged with its ItemInfo, or the casts throw.
                ItemInfo info = (ItemInfo) page.getChildAt(j).getTag();
                System.out.println("  cell " + info.cellX + "," + info.cellY + ": "
                        + ((TextView) page.getChildAt(j)).getText());
            }
        }
        // Both numbers are printed 1-based, so a current page of 0 with 2 dots reads "page 1 of
        // 2".
        System.out.println("indicator: page " + (workspace.getCurrentPage() + 1) + " of "
                + workspace.mIndicator.getChildCount());

        View decor = launcher.getWindow().getDecorView();
        // The decor must already be laid out, because a width or height of zero makes createBitmap
        // throw. NATIVE graphics mode is what gives real pixels here.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        // The target directory must already exist for FileOutputStream to open the file.
        try (FileOutputStream out = new FileOutputStream("target/launcher.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: target/launcher.png");
    }
}
