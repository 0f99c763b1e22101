/*
 * Runs Robolectric tests of FirstActivity as seen from outside: tab titles and pager movement, the
 * no-connection dialog, the rate dialog reached from the toolbar menu, and the double-back exit.
 * Connectivity is switched off through the ConnectivityManager shadow. Dialogs and started
 * activities are read back from Robolectric's shadows.
 */
package com.bravalia.allinone.shopping;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.StateListDrawable;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.os.Looper;
import android.provider.Settings;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import java.io.File;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FirstActivityTest {

    /**
     * The tab texts the activity is expected to show, index for index.
     */
    private static final String[] TITLES = {"Shopping", "Recharge", "Movie", "Travel", "Food", "Grocery",
            "Classified", "Home Services", "Car", "Real Estate", "Finance", "Furniture", "Printing",
            "Gift & Flower", "Compare", "Coupon", "Baby & Kids", "Women"};

    private static void goOffline() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network is how these tests make the activity see no connection.
        // Robolectric resets shadows between tests, so this lasts only for the calling test.
        shadowOf(connectivity).setActiveNetworkInfo(null);
    }

    @Test
    public void startShowsTheTabsInOrderAndMakesTheFolder() {
        FirstActivity activity = Robolectric.buildActivity(FirstActivity.class).setup().get();

        TabLayout tabs = (TabLayout) activity.findViewById(R.id.tabs);
        assertEquals(TITLES.length, tabs.getTabCount());
        for (int i = 0; i < TITLES.length; i++) {
            TextView tabView = (TextView) tabs.getTabAt(i).getCustomView();
            assertEquals(TITLES[i], tabView.getText().toString());
            // A StateListDrawable background means each tab view gets a state-dependent selector.
            assertTrue(tabView.getBackground() instanceof StateListDrawable);
        }
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        // Starting the activity is expected to create Android/data/<package> on external storage.
        assertTrue(new File(Environment.getExternalStorageDirectory(), "Android/data/" + activity.getPackageName()).isDirectory());
    }

    @Test
    public void aTabMovesThePagerOnlyWhileOnline() {
        FirstActivity activity = Robolectric.buildActivity(FirstActivity.class).setup().get();
        TabLayout tabs = (TabLayout) activity.findViewById(R.id.tabs);
        ViewPager pager = (ViewPager) activity.findViewById(R.id.viewpager);

        tabs.getTabAt(3).select();
        assertEquals(3, pager.getCurrentItem());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        // Once offline, selecting tab 5 must leave the pager on page 3 and show the no-connection
        // dialog instead.
        goOffline();
        tabs.getTabAt(5).select();
        assertEquals(3, pager.getCurrentItem());
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }

    @Test
    public void offlineStartShowsTheDialogWhoseButtonsOpenSettingsOrClose() {
        goOffline();
        FirstActivity activity = Robolectric.buildActivity(FirstActivity.class).setup().get();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());

        // submitDialog must open system Settings, close the dialog and leave the activity running.
        // cancelDialog, further down, finishes the activity without starting anything.
        dialog.findViewById(R.id.submitDialog).performClick();
        assertEquals(Settings.ACTION_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());

        // The dialog is shown again directly, because the first one has already been dismissed.
        activity.showNoConnectionDialog();
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.cancelDialog).performClick();
        assertTrue(activity.isFinishing());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void theRateItemOpensTheStorePage() {
        FirstActivity activity = Robolectric.buildActivity(FirstActivity.class).setup().get();
        Toolbar toolbar = (Toolbar) activity.findViewById(R.id.toolbar);
        // Lets work posted during start run before the toolbar's menu is used.
        shadowOf(Looper.getMainLooper()).idle();

        // action_settings brings up the rate dialog. Its cancelDialog only closes it, while
        // submitDialog on a second opening starts the package's Play Store page.
        toolbar.getMenu().performIdentifierAction(R.id.action_settings, 0);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.cancelDialog).performClick();
        assertFalse(dialog.isShowing());
        assertNull(shadowOf(activity).getNextStartedActivity());

        toolbar.getMenu().performIdentifierAction(R.id.action_settings, 0);
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.submitDialog).performClick();
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.bravalia.allinone.shopping", store.getDataString());
    }

    @Test
    public void backTwiceWithinTwoSecondsExits() {
        FirstActivity activity = Robolectric.buildActivity(FirstActivity.class).setup().get();

        activity.onBackPressed();
        assertEquals("Press again to exit.", ShadowToast.getTextOfLatestToast());
        // Worked timeline: the press at 0 ms shows the toast. The press at 2000 ms counts as a new
        // first press, which the second toast and the unfinished activity show. The press 1500 ms
        // after that finishes the activity. So the expected window is longer than 1500 ms and at
        // most 2000 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        activity.onBackPressed();
        assertEquals(2, ShadowToast.shownToastCount());
        assertFalse(activity.isFinishing());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
