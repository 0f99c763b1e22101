/*
 * Drives the start step by step so that what it reads is settled. The download is held by a paused
 * executor, run, and then delivered on the main looper before anything is printed. Reading the
 * page's links directly works because this class shares AllFragment's package.
 */
package com.bravalia.allinone.shopping;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/**
 * The app's start under Robolectric, its host here; no test. The README's start command runs it with the link
 * server's stand-in: it starts FirstActivity, lets the first page load its links, prints the tabs and the first
 * page's shops, and writes a screenshot to target/first_activity.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartFirstActivity {

    @Test
    public void start() throws Exception {
        PausedExecutorService background = new PausedExecutorService();
        ShadowPausedAsyncTask.overrideExecutor(background);
        FirstActivity activity = Robolectric.buildActivity(FirstActivity.class).setup().get();
        background.runAll();
        shadowOf(Looper.getMainLooper()).idle();

        TabLayout tabs = (TabLayout) activity.findViewById(R.id.tabs);
        for (int i = 0; i < tabs.getTabCount(); i++) {
            System.out.println("Tab " + (i + 1) + ": " + tabs.getTabAt(i).getText());
        }
        ViewPager pager = (ViewPager) activity.findViewById(R.id.viewpager);
        // getItem(0) is the Shopping page, and its package-private links field is read directly.
        AllFragment page = (AllFragment) ((FirstActivity.ViewPagerAdapter) pager.getAdapter()).getItem(0);
        GridView grid = (GridView) page.getView();
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            View cell = grid.getAdapter().getView(i, null, grid);
            String name = ((TextView) cell.findViewById(R.id.shopName)).getText().toString();
            // links is null if the download failed, which prints (no link) for every shop.
            System.out.println("Shop " + (i + 1) + ": " + name + " -> " + (page.links == null ? "(no link)" : page.links[i]));
        }

        View window = activity.getWindow().getDecorView();
        // Sized to the decor view so the whole window, toolbar and tabs included, is captured.
        Bitmap shot = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(shot));
        // FileOutputStream creates no folders, so target must already exist.
        try (FileOutputStream out = new FileOutputStream("target/first_activity.png")) {
            // PNG is lossless, so the quality of 100 has no effect.
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: target/first_activity.png");
    }
}
