/*
 * Runs Robolectric tests of the rating prompt that FirstActivity is expected to show on its eighth
 * start. One controller keeps restarting the same activity and counts dialogs through
 * ShadowDialog, to check when the prompt appears and how each choice affects later starts.
 */
package com.bravalia.allinone.shopping;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.CheckBox;
import android.widget.RatingBar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RateItTest {

    private ActivityController<FirstActivity> controller;

    @Before
    public void firstStart() {
        controller = Robolectric.buildActivity(FirstActivity.class).setup();
    }

    /** Starts FirstActivity again the given number of times; returns how many rating dialogs they showed. */
    private int restart(int times) {
        // ShadowDialog keeps every dialog shown during the test, so the difference counts only
        // those from these restarts.
        int before = ShadowDialog.getShownDialogs().size();
        for (int i = 0; i < times; i++) {
            // Each cycle runs the activity through onStart again without re-creating it, and the
            // tests count that as one more start.
            controller.pause().stop().start().resume();
        }
        return ShadowDialog.getShownDialogs().size() - before;
    }

    private RatingBar eighthStartsDialog() {
        // setup() was start 1, six restarts are starts 2 to 7 with no prompt, and the next restart
        // is start 8, which must show it.
        assertEquals(0, restart(6));
        assertEquals(1, restart(1));
        return (RatingBar) ShadowDialog.getLatestDialog().findViewById(R.id.rate_bar);
    }

    @Test
    public void aHighRatingOnTheEighthStartOpensTheStoreAndStopsThePrompts() {
        // Setting 4 stars, with no button pressed, must open the store, show a toast, close the
        // dialog and keep the prompt away for ten more starts.
        eighthStartsDialog().setRating(4f);

        Intent store = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.bravalia.allinone.shopping", store.getDataString());
        assertEquals(controller.get().getString(R.string.please_rate_us_on_play_store), ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(0, restart(10));
    }

    @Test
    public void aLowRatingStopsThePromptsWithoutTheStore() {
        eighthStartsDialog().setRating(2f);

        assertNull(shadowOf(controller.get()).getNextStartedActivity());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(0, restart(10));
    }

    @Test
    public void laterResetsTheCountAndTheCheckBoxSetsAndClearsDontAsk() {
        eighthStartsDialog();
        CheckBox dontAsk = (CheckBox) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_checkbox);
        dontAsk.setChecked(true);
        // Checking and then clearing the box must leave don't-ask off, so exit acts as a plain
        // later: the count starts over and the prompt returns after seven silent restarts.
        dontAsk.setChecked(false);
        ShadowDialog.getLatestDialog().findViewById(R.id.exit).performClick();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        assertEquals(0, restart(7));
        assertEquals(1, restart(1));

        ((CheckBox) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_checkbox)).setChecked(true);
        // With the box left checked, even a cancel must stop the prompts.
        ShadowDialog.getLatestDialog().cancel();
        assertEquals(0, restart(10));
    }
}
