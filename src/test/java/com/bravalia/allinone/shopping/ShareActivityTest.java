/*
 * Follows the Share menu item from FirstActivity into ShareActivity, then checks the send intent
 * wrapped inside the chooser.
 */
package com.bravalia.allinone.shopping;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.Toolbar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ShareActivityTest {

    @Test
    public void theShareItemOpensShareActivityWhichSharesTheStoreLink() {
        FirstActivity first = Robolectric.buildActivity(FirstActivity.class).setup().get();
        // Lets work posted during start finish before the toolbar's menu is used.
        shadowOf(Looper.getMainLooper()).idle();
        ((Toolbar) first.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.referralLink, 0);
        Intent opened = shadowOf(first).getNextStartedActivity();
        assertEquals(ShareActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("Share App", opened.getCharSequenceExtra("titlename").toString());

        // Built from the captured intent, so ShareActivity reads the same titlename extra the menu
        // item set.
        ShareActivity share = Robolectric.buildActivity(ShareActivity.class, opened).setup().get();
        assertEquals("Share App", share.getSupportActionBar().getTitle().toString());
        share.findViewById(R.id.shareButton).performClick();
        Intent chooser = shadowOf(share).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // createChooser nests the original intent under EXTRA_INTENT, so the action, type and text
        // are checked on that inner intent.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertEquals("https://play.google.com/store/apps/details?id=com.bravalia.allinone.shopping", send.getStringExtra(Intent.EXTRA_TEXT));
    }
}
