/*
 * Tests SettingsActivity by clicking preference rows found by their visible titles, then checking
 * the DataManager values, dialog or started activity each click produces. open builds a new screen
 * into the settings field, which click and the asserts read, so open must come first in each test.
 */
package com.valvotia.android.maker.ui.settings;

import static com.valvotia.android.maker.ui.project.ProjectFixture.advance;
import static com.valvotia.android.maker.ui.project.ProjectFixture.waitForFrames;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;
import com.valvotia.android.maker.MakerApplication;
import com.valvotia.android.maker.data.DataManager;
import com.valvotia.android.maker.ui.spotify.SpotifyAccountActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

/**
 * The settings screen, and the code that reads what it sets.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {
    private SettingsActivity settings;

    @Test
    public void switchesBringTheIntroAndTheHintsBack() throws Exception {
        DataManager dataManager = ((MakerApplication) RuntimeEnvironment.getApplication()).component().dataManager();
        // Both are marked as already shown, so only the switches can make the DataManager report
        // them as due again.
        dataManager.setIntroShown(true);
        dataManager.setTapTargetsShownOnPickProject(true);
        open();
        click("Show the introduction on every start");
        click("Show the hints every time");

        assertTrue(dataManager.shouldShowTapTargetsOnPickProject());
        // what the splash reads to open the intro, though it was shown
        assertTrue(dataManager.shouldShowIntro());

        // off again
        click("Show the hints every time");
        assertFalse(dataManager.shouldShowTapTargetsOnPickProject());
        dataManager.close();
    }

    @Test
    public void licencesSpotifyAccountAndUp() throws Exception {
        open();
        assertEquals("Settings", settings.getTitle().toString()); // as its drawer item
        click("Open-source licences");
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals("Open-source licences", dialog.getTitleView().getText().toString());
        // Only the start of the licence text is checked, for its first entry.
        assertTrue(dialog.getContentView().getText().toString().startsWith("Android Support Library"));
        dialog.dismiss();

        click("Spotify account");
        assertEquals(SpotifyAccountActivity.class.getName(),
                shadowOf(settings).getNextStartedActivity().getComponent().getClassName());

        // The home item finishes the screen, as the up arrow does.
        settings.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        assertTrue(settings.isFinishing());
    }

    private void open() {
        settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
    }

    /** Clicks the preference row showing the title. */
    private void click(String title) throws Exception {
        ArrayList<View> found = new ArrayList<>();
        // Retries over frames, since the rows may not be laid out when the screen has just been
        // built.
        waitForFrames(() -> {
            settings.getWindow().getDecorView().findViewsWithText(found, title, View.FIND_VIEWS_WITH_TEXT);
            return !found.isEmpty();
        });
        View row = found.get(0);
        // The matched view is the title text, which need not be clickable; climbing to the first
        // clickable parent reaches the row that handles the click.
        while (!row.isClickable()) {
            row = (View) row.getParent();
        }
        row.performClick();
        // Moves the clock 16 ms after the click so what it posted has run before the caller
        // checks.
        advance(16);
    }
}
