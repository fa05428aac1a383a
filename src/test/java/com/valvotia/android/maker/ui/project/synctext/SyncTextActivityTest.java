package com.valvotia.android.maker.ui.project.synctext;

import static com.valvotia.android.maker.ui.project.ProjectFixture.advance;
import static com.valvotia.android.maker.ui.project.ProjectFixture.waitFor;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.Toolbar;
import android.view.MotionEvent;
import android.view.View;

import com.valvotia.android.maker.MakerApplication;
import com.valvotia.android.maker.R;
import com.valvotia.android.maker.data.DataManager;
import com.valvotia.android.maker.data.project.model.Project;
import com.valvotia.android.maker.ui.project.ProjectFixture;
import com.valvotia.android.maker.util.IntentUtils;
import com.valvotia.android.maker.util.ProjectUtils;
import com.valvotia.internal.data.TimedText;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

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
        dataManager = ((MakerApplication) RuntimeEnvironment.getApplication()).component().dataManager();
        project = ProjectFixture.save(dataManager);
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
        System.out.println("P0 " + SystemClock.elapsedRealtime());
        click(activity, "Play/pause");
        System.out.println("P1 " + SystemClock.elapsedRealtime());
        advance(500);
        tap(editor, 0);
        advance(1000);
        tap(editor, 1);
        advance(1500);
        tap(editor, 1);
        advance(1000);
        tap(editor, 1);
        ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.save, 0);
        waitFor(activity::isFinishing);

        TimedText text = ProjectUtils.getTimedText(ProjectFixture.stored(dataManager, project.getId()));
        TimedText[] lines = text.split("\n");
        System.out.println(text.getKaraokeList());
        assertEquals(500, lines[0].firstKaraoke().startTime);
        assertEquals(1500, lines[1].firstKaraoke().startTime);
        assertEquals(3000, lines[2].firstKaraoke().startTime);
        assertEquals(4000, lines[2].lastKaraoke().endTime);
    }

    private SyncTextActivity open() throws Exception {
        Intent intent = IntentUtils.syncText.apply(RuntimeEnvironment.getApplication()).apply(null)
                .apply(ProjectUtils.getUri(project.getId()));
        SyncTextActivity activity = Robolectric.buildActivity(SyncTextActivity.class, intent).setup().get();
        waitFor(() -> activity.getText() != null);
        advance(100);
        return activity;
    }

    private static void click(SyncTextActivity activity, String description) {
        ArrayList<View> found = new ArrayList<>();
        activity.getWindow().getDecorView().findViewsWithText(found, description, View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        found.get(0).performClick();
        System.out.println("C1 " + SystemClock.elapsedRealtime());
        advance(0);
    }

    /** A finger down and up at a fraction of the view's width. */
    private static void tap(View view, float fraction) {
        float x = fraction * (view.getWidth() - 1);
        long now = SystemClock.uptimeMillis();
        System.out.println("T0 " + SystemClock.elapsedRealtime());
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, view.getHeight() / 2f, 0));
        System.out.println("T1 " + SystemClock.elapsedRealtime());
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, view.getHeight() / 2f, 0));
        System.out.println("T2 " + SystemClock.elapsedRealtime() + " " + com.valvotia.android.music.MusicController.instance().getCurrentPosition());
        advance(0);
        System.out.println("T3 " + SystemClock.elapsedRealtime());
    }
}
