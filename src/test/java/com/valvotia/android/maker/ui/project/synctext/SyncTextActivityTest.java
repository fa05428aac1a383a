/*
 * Tests SyncTextActivity, where taps on the karaoke editor during playback stamp lines with the
 * playback position, and the up, down, delete, rewind and tempo controls move between lines and
 * seek. setUp saves a fixture project with three untimed lines and waits for that save; each test
 * then opens a screen with open, which waits for the text to load. Time moves only through
 * ProjectFixture.advance, so every position asserted is the sum of the advance calls made after
 * Play. The rewind choice and tempo are read back from DataManager or a new screen to check they
 * are kept.
 */
package com.valvotia.android.maker.ui.project.synctext;

import static com.valvotia.android.maker.ui.project.ProjectFixture.advance;
import static com.valvotia.android.maker.ui.project.ProjectFixture.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Parcelable;
import android.os.SystemClock;
import android.support.v7.widget.Toolbar;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import com.valvotia.android.maker.MakerApplication;
import com.valvotia.android.maker.R;
import com.valvotia.android.maker.data.DataManager;
import com.valvotia.android.maker.data.project.model.Project;
import com.valvotia.android.maker.ui.project.ProjectFixture;
import com.valvotia.android.maker.util.IntentUtils;
import com.valvotia.android.maker.util.ProjectUtils;
import com.valvotia.android.maker.widget.KaraokeEditLayout;
import com.valvotia.android.music.MusicController;
import com.valvotia.internal.data.TimedText;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Locale;

import rx.observers.TestSubscriber;

/**
 * The sync screen times the project's lines from the playback position of MusicBrowserService
 * (BASS stand-in, whose position follows the clock) as the user taps.
 */
@RunWith(RobolectricTestRunner.class)
public class SyncTextActivityTest {
    private DataManager dataManager;
    private Project project;

    @Before
    public void setUp() throws Exception {
        // the clock, and with it the playback position, moves only as the test says, not a frame
        // at each redraw
        ShadowChoreographer.setFrameDelay(Duration.ZERO);
        dataManager = ((MakerApplication) RuntimeEnvironment.getApplication()).component().dataManager();
        // Saves a fixture project, then replaces its text with three lines separated by line
        // feeds.
        project = ProjectFixture.save(dataManager);
        // The save is asynchronous; the subscriber counts completions so setUp returns only once
        // the text is stored.
        TestSubscriber<Object> saved = new TestSubscriber<>();
        dataManager.saveProject(project.getId(), "first line\nsecond line\nthird line").subscribe(saved);
        waitFor(() -> saved.getCompletions() > 0);
    }

    @After
    public void tearDown() throws Exception {
        dataManager.close();
    }

    @Test
    public void tapsWhilePlayingTimeTheLinesAndSaveStoresThem() throws Exception {
        SyncTextActivity activity = open();
        View editor = activity.findViewById(R.id.karaoke_edit);
        click(activity, "Play/pause");
        advance(500);
        // Trace: taps fall at 500, 1500, 3000 and 4000 ms after Play, giving the three lines
        // starts of 500, 1500 and 3000 and the third line the end 4000 asserted below.
        tap(editor, 0);
        advance(1000);
        tap(editor, 1);
        advance(1500);
        tap(editor, 1);
        advance(1000);
        tap(editor, 1);
        ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.save, 0);
        // Save finishes the screen, and the stored project's timed text is then read back and
        // split on line feeds.
        waitFor(activity::isFinishing);

        TimedText text = ProjectUtils.getTimedText(ProjectFixture.stored(dataManager, project.getId()));
        TimedText[] lines = text.split("\n");
        assertEquals(500, lines[0].firstKaraoke().startTime);
        assertEquals(1500, lines[1].firstKaraoke().startTime);
        assertEquals(3000, lines[2].firstKaraoke().startTime);
        assertEquals(4000, lines[2].lastKaraoke().endTime);
    }

    @Test
    public void upDownAndDeleteMoveBetweenLinesAndSeek() throws Exception {
        SyncTextActivity activity = open();
        KaraokeEditLayout editor = activity.findViewById(R.id.karaoke_edit);
        click(activity, "Play/pause");
        advance(500);
        tap(editor, 0);
        advance(1000);
        tap(editor, 1);
        advance(1000);
        tap(editor, 1);
        click(activity, "Play/pause");
        // Taps at 500, 1500 and 2500 ms timed the first two lines and started the third, so the
        // current line is index 2 after pausing.
        assertEquals(2, editor.getCurrentLineIndex());

        // Up and down seek to the start of the line they land on: 1500 for the second line, 2500
        // for the third.
        click(activity.findViewById(R.id.up));
        assertEquals(1, editor.getCurrentLineIndex());
        assertEquals(1500, MusicController.instance().getCurrentPosition());
        click(activity.findViewById(R.id.down));
        assertEquals(2, editor.getCurrentLineIndex());
        assertEquals(2500, MusicController.instance().getCurrentPosition());
        // delete takes back the last timed line, which is to be timed again from its start
        click(activity.findViewById(R.id.delete));
        assertEquals(1, editor.getCurrentLineIndex());
        assertEquals(1500, MusicController.instance().getCurrentPosition());
        TimedText[] lines = activity.getText().split("\n");
        // The second line keeps its start of 1500 while its end is back to 0.
        assertEquals(1500, lines[1].firstKaraoke().startTime);
        assertEquals(0, lines[1].lastKaraoke().endTime);
    }

    @Test
    public void rewindOnLineChangeIsChosenAndKept() throws Exception {
        SyncTextActivity activity = open();
        View editor = activity.findViewById(R.id.karaoke_edit);
        // The 3 s rewind choice is kept in DataManager by its index, 2 here.
        click(activity.findViewById(R.id.line_rewind_3));
        assertEquals(2, dataManager.getIndexOfRewindOnLineWent());
        click(activity, "Play/pause");
        advance(500);
        tap(editor, 0);
        advance(3500);
        tap(editor, 1);
        // the second line starts at 4000, and the music goes back 3 s to lead into it
        assertEquals(4000, activity.getText().split("\n")[1].firstKaraoke().startTime);
        assertEquals(1000, MusicController.instance().getCurrentPosition());

        // A new screen reads the kept choice back and checks the same radio button.
        SyncTextActivity again = open();
        assertTrue(((RadioButton) again.findViewById(R.id.line_rewind_3)).isChecked());
    }

    @Test
    public void speedButtonChangesTheTempoAndIsKept() throws Exception {
        SyncTextActivity activity = open();
        TextView speed = activity.findViewById(R.id.tempo);
        click(activity, "Play/pause");
        // One click sets 0.75, shown as x 0.75 in the default locale and saved to DataManager, so
        // 1000 ms of clock then moves playback only 750 ms.
        click(speed);
        assertEquals(String.format(Locale.getDefault(), "x %.2f", 0.75f), speed.getText().toString());
        assertEquals(0.75f, dataManager.getPlaybackSpeed(), 0f);
        advance(1000);
        assertEquals(750, MusicController.instance().getCurrentPosition());
    }

    @Test
    public void anEditorWithoutTextYetKeepsItsState() throws Exception {
        // as when the screen turns before the project's text has loaded
        View screen = open().getLayoutInflater().inflate(R.layout.activity_sync_text, null);
        // A freshly inflated layout's editor has no data; saving and restoring its state must
        // leave it without data.
        SparseArray<Parcelable> state = new SparseArray<>();
        screen.saveHierarchyState(state);
        screen.restoreHierarchyState(state);
        assertNull(((KaraokeEditLayout) screen.findViewById(R.id.karaoke_edit)).getData());
    }

    private SyncTextActivity open() throws Exception {
        Intent intent = IntentUtils.syncText.apply(RuntimeEnvironment.getApplication()).apply(null)
                .apply(ProjectUtils.getUri(project.getId()));
        SyncTextActivity activity = Robolectric.buildActivity(SyncTextActivity.class, intent).setup().get();
        // Waits for the project's text to load; playback has not started, so the 100 ms moved here
        // does not count toward the positions the tests assert.
        waitFor(() -> activity.getText() != null);
        advance(100);
        return activity;
    }

    private static void click(View view) {
        view.performClick();
        advance(0);
    }

    private static void click(SyncTextActivity activity, String description) {
        ArrayList<View> found = new ArrayList<>();
        // Matches by content description, and the first matching view is clicked.
        activity.getWindow().getDecorView().findViewsWithText(found, description, View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        found.get(0).performClick();
        advance(0);
    }

    /** A finger down and up at a fraction of the view's width. */
    private static void tap(View view, float fraction) {
        // A fraction of 0 is the left edge and 1 the right-most pixel, width minus 1, so the touch
        // stays inside the view, halfway down its height.
        float x = fraction * (view.getWidth() - 1);
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, view.getHeight() / 2f, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, view.getHeight() / 2f, 0));
        // Down and up share one time and point; advance(0) then runs what the tap posted.
        advance(0);
    }
}
