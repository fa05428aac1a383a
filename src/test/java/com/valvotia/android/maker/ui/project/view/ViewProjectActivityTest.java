/*
 * Tests ViewProjectActivity on a project saved with three timed lines at 0 to 1000, 2000 to 3000
 * and 4000 to 4500 ms. Playback is followed through a callback on the SDK's playback helper, the
 * offset seek bar is moved by key presses and its effect read from the stored project, and the
 * buttons and toolbar menu are checked for the intents they start. setUp marks the screen's tap
 * targets as already shown, and open builds and sets up a new screen for the saved project's URI
 * on each call.
 */
package com.valvotia.android.maker.ui.project.view;

import static com.valvotia.android.maker.ui.project.ProjectFixture.advance;
import static com.valvotia.android.maker.ui.project.ProjectFixture.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.valvotia.android.maker.MakerApplication;
import com.valvotia.android.maker.R;
import com.valvotia.android.maker.data.DataManager;
import com.valvotia.android.maker.data.project.model.Project;
import com.valvotia.android.maker.ui.project.ProjectFixture;
import com.valvotia.android.maker.util.IntentUtils;
import com.valvotia.android.maker.util.ProjectUtils;
import com.valvotia.android.sdk.PlaybackHelper;
import com.valvotia.android.sdk.Valvotia;
import com.valvotia.internal.data.TimedText;
import com.valvotia.internal.data.TimedTextFactory;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

/**
 * The view screen plays the project's music through MusicBrowserService (BASS stand-in, whose
 * position follows the clock) and its lyrics follow.
 */
@RunWith(RobolectricTestRunner.class)
public class ViewProjectActivityTest {
    private DataManager dataManager;
    private Project project;

    @Before
    public void setUp() throws Exception {
        dataManager = ((MakerApplication) RuntimeEnvironment.getApplication()).component().dataManager();
        dataManager.setTapTargetsShownOnViewProject(true);
        project = ProjectFixture.save(dataManager,
                "first line", 0, 1000, "second line", 2000, 3000, "third line", 4000, 4500);
    }

    @After
    public void tearDown() throws Exception {
        dataManager.close();
    }

    @Test
    public void playingMovesTheHighlightedLine() throws Exception {
        // the lyrics view follows the line that the SDK's playback helper reports
        List<Integer> lines = new ArrayList<>();
        // Records each line index the helper reports, newest last; it is unregistered in finally
        // so it does not outlive this test.
        PlaybackHelper.Callback callback = lines::add;
        Valvotia.helper().registerCallback(callback);
        try {
            ViewProjectActivity activity = open().get();
            Toolbar title = activity.findViewById(R.id.toolbar);
            // Play is pressed only after the toolbar title reads One.
            waitFor(() -> "One".contentEquals(title.getTitle()));
            advance(100);

            ArrayList<View> play = new ArrayList<>();
            activity.getWindow().getDecorView().findViewsWithText(play, "Play/pause", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
            play.get(0).performClick();
            // At 2100 ms the current line is the second, index 1, which starts at 2000; 2000 ms
            // more reaches 4100, inside the third line starting at 4000.
            advance(2100);
            assertEquals(1, last(lines));
            advance(2000);
            assertEquals(2, last(lines));
        } finally {
            Valvotia.helper().unregisterCallback(callback);
        }
    }

    @Test
    public void offsetIsAppliedByItsButtonAndSavedOnLeaving() throws Exception {
        ActivityController<ViewProjectActivity> controller = open();
        ViewProjectActivity activity = controller.get();
        SeekBar bar = activity.findViewById(R.id.playback_position_offset_bar);
        TextView value = activity.findViewById(R.id.playback_position_offset_value);
        waitFor(() -> "±0.0 S".contentEquals(value.getText()));

        // +300 ms: each line shows 300 ms earlier; applying moves the times instead
        move(bar, KeyEvent.KEYCODE_DPAD_RIGHT, 3);
        assertEquals("+0.3 S", value.getText().toString());
        waitFor(() -> activity.getPlaybackPositionOffset() == 300);
        activity.findViewById(R.id.playback_position_offset_apply).performClick();
        waitFor(() -> "±0.0 S".contentEquals(value.getText()));
        // Decoded from the stored lyrics: index 0 is the first line, 1 the line feed and 2 the
        // second line, whose start of 2000 less 300 gives 1700.
        List<TimedText.Karaoke> karaokes = TimedTextFactory.decodeKaraokeList(
                ProjectFixture.stored(dataManager, project.getId()).getLyrics().getKaraokes());
        // one karaoke a line and a line feed: the second line now starts at 1700
        assertEquals(1700, karaokes.get(2).startTime);

        // From ±0 after applying, twelve left steps would be -1.2 s, yet the label reads -1.0 S,
        // so the offset stops at -1000 ms.
        move(bar, KeyEvent.KEYCODE_DPAD_LEFT, 12);
        assertEquals("-1.0 S", value.getText().toString());
        waitFor(() -> activity.getPlaybackPositionOffset() == -1000);
        // Finishing and then pausing and stopping the screen leads it to store the unapplied
        // offset as the project's time offset.
        activity.finish();
        controller.pause().stop();
        waitFor(() -> ProjectFixture.stored(dataManager, project.getId()).getTimeOffset() == -1000);
    }

    @Test
    public void buttonsAndMenuOpenTheProjectsOtherScreens() throws Exception {
        ViewProjectActivity activity = open().get();
        // Parallel arrays pairing each control with the action its intent must carry; post is
        // reached through the toolbar menu rather than a view click.
        int[] buttons = {R.id.edit_project, R.id.edit_text, R.id.sync_text, R.id.post};
        String[] actions = {IntentUtils.Action.EDIT_PROJECT, IntentUtils.Action.EDIT_TEXT,
                IntentUtils.Action.SYNC_TEXT, IntentUtils.Action.POST_PROJECT};
        for (int i = 0; i < buttons.length; i++) {
            if (buttons[i] == R.id.post) {
                ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.post, 0);
            } else {
                activity.findViewById(buttons[i]).performClick();
            }
            advance(0);
            // Taking the intent off the queue means each pass reads only the one its own click
            // started.
            Intent started = shadowOf(activity).getNextStartedActivity();
            assertEquals(actions[i], started.getAction());
            assertEquals(ProjectUtils.getUri(project.getId()), started.getData());
        }
    }

    private ActivityController<ViewProjectActivity> open() {
        Intent intent = IntentUtils.viewProject.apply(RuntimeEnvironment.getApplication()).apply(null)
                .apply(ProjectUtils.getUri(project.getId()));
        return Robolectric.buildActivity(ViewProjectActivity.class, intent).setup();
    }

    /** Moves the bar as the user does, by its key steps. */
    private static void move(SeekBar bar, int keyCode, int steps) {
        for (int i = 0; i < steps; i++) {
            // Each key press moves the bar by one of its key steps, as a user's D-pad would.
            bar.onKeyDown(keyCode, new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
        }
        advance(0);
    }

    private static int last(List<Integer> lines) {
        // Fails if the helper has not reported any line yet.
        assertTrue(!lines.isEmpty());
        return lines.get(lines.size() - 1);
    }
}
