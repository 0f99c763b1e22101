/*
 * Runs Robolectric tests of the first page's grid, its link download and taps on it. A paused
 * AsyncTask executor holds the download until loadLinks is called, so each test chooses whether
 * links gets loaded. tap returns whatever activity the click started.
 */
package com.bravalia.allinone.shopping;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import java.net.ServerSocket;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

/** The Shopping page that FirstActivity builds; its links come from stubs/LinkServer.java, which the README's test command starts. */
@RunWith(RobolectricTestRunner.class)
public class AllFragmentTest {

    private final PausedExecutorService background = new PausedExecutorService();
    private FirstActivity activity;
    private GridView grid;

    @Before
    public void startWithPausedLoading() {
        // Must be set before the activity is built, so that the AsyncTask started in
        // AllFragment.onCreate is queued here instead of running at once.
        ShadowPausedAsyncTask.overrideExecutor(background);
        activity = Robolectric.buildActivity(FirstActivity.class).setup().get();
        ViewPager pager = (ViewPager) activity.findViewById(R.id.viewpager);
        // Page 0 is the Shopping category, and its root view is the GridView that AllFragment
        // inflates.
        grid = (GridView) ((FirstActivity.ViewPagerAdapter) pager.getAdapter()).getItem(0).getView();
    }

    /**
     * runAll performs doInBackground's request, and idling the main looper then delivers
     * onPostExecute, which sets links.
     */
    private void loadLinks() {
        background.runAll();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Intent tap(int position) {
        // performItemClick needs a view for the position, and passing position as the id matches
        // the adapter's getItemId. The returned intent is null when the tap started nothing.
        grid.performItemClick(grid.getAdapter().getView(position, null, grid), position, position);
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void theShoppingPageShowsContainersLogosAndNamesInOrder() {
        Container con = new Container();
        assertEquals(R.drawable.green_grid, shadowOf(grid.getBackground()).getCreatedFromResId());
        // Expects 18 cells, one per entry of Container's shopping arrays, which the loop checks in
        // the same order.
        assertEquals(18, grid.getAdapter().getCount());
        for (int i = 0; i < con.shoppingImage.length; i++) {
            View cell = grid.getAdapter().getView(i, null, grid);
            ImageView logo = (ImageView) cell.findViewById(R.id.shopLogo);
            assertEquals(con.shoppingImage[i], shadowOf(logo.getDrawable()).getCreatedFromResId());
            assertEquals(activity.getString(con.shoppingTitle[i]), ((TextView) cell.findViewById(R.id.shopName)).getText().toString());
        }
    }

    @Test
    public void aTapOpensThatShopsLinkFromTheServer() {
        loadLinks();

        Intent first = tap(0);
        assertEquals(Intent.ACTION_VIEW, first.getAction());
        assertEquals("https://www.amazon.in/", first.getDataString());
        // Positions 0 and 4 take the first and the fifth url of the server's result.
        assertEquals("https://paytm.com/", tap(4).getDataString());
    }

    @Test
    public void withTheServerUnreachableATapOnlyShowsAToast() throws Exception {
        // A port that was just bound and then released has nothing listening, so the request sent
        // through the HTTP proxy these properties name is refused and doInBackground returns null.
        // The old port is restored so that later tests reach the server again.
        String port = System.getProperty("http.proxyPort");
        try (ServerSocket closed = new ServerSocket(0)) {
            System.setProperty("http.proxyPort", String.valueOf(closed.getLocalPort()));
        }
        try {
            loadLinks();
        } finally {
            System.setProperty("http.proxyPort", port);
        }

        assertNull(tap(0));
        assertEquals("Links are not loaded yet. Please check your connection.", ShadowToast.getTextOfLatestToast());
    }
}
