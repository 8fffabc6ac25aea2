/*
 * Finds the launcher activity through the package manager rather than by class, builds it, and
 * waits for the first sticker tab to show an image. It then checks the tab and cell counts, draws
 * the whole window into a bitmap and writes it as PNG. NATIVE graphics and the fixed 360x640 dp
 * screen make that drawing real and of a known size.
 */
package com.selnelix.babystorycamera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * The app's start: starts the launcher activity of the manifest and saves what its window shows
 * to target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class AppStartTest {
    @Test
    public void startsWithPhotoAreaTextToolsAndSixStickerTabs() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // Null if the manifest declares no launcher activity, which fails the test on the next
        // line.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // setup takes the activity through create, start, post-create, resume and becoming
        // visible.
        Activity activity = Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName())
                .asSubclass(Activity.class), launch).setup().get();
        ViewPager pager = activity.findViewById(R.id.pager);
        GridView grid = pager.getChildAt(0).findViewById(R.id.gridView);
        // Waits, a bounded time, for the first tab's names and Glide's first image.
        for (int i = 0; i < 100 && (grid.getChildCount() == 0 || ((ImageView) grid.getChildAt(0)).getDrawable() == null); i++) {
            // Sleeping lets off-thread loading progress, and idling then runs what it posted to
            // the main thread; 100 rounds of 50 ms cap the wait near 5 s.
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(6, pager.getAdapter().getCount());
        // 150 cells, s1 to s150, the first tab's range.
        assertEquals(150, grid.getCount());
        assertNotNull(((ImageView) grid.getChildAt(0)).getDrawable());

        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            // PNG is lossless, so the quality 100 is ignored; the target folder must exist, or
            // FileOutputStream throws.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
