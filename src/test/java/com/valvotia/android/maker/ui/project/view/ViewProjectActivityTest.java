package com.valvotia.android.maker.ui.project.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.valvotia.android.maker.MakerApplication;
import com.valvotia.android.maker.R;
import com.valvotia.android.maker.data.DataManager;
import com.valvotia.android.maker.data.project.model.Project;
import com.valvotia.android.maker.util.IntentUtils;
import com.valvotia.android.maker.util.ProjectUtils;
import com.valvotia.android.music.MediaStoreFixture;
import com.valvotia.android.sdk.PlaybackHelper;
import com.valvotia.android.sdk.Valvotia;
import com.valvotia.internal.data.TimedTextBuilder;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import rx.observers.TestSubscriber;

/**
 * The view screen plays the project's music through MusicBrowserService (BASS stand-in, whose
 * position follows the clock) and its lyrics follow.
 */
@RunWith(RobolectricTestRunner.class)
public class ViewProjectActivityTest {
    private MakerApplication app;
    private DataManager dataManager;
    private Project project;

    @Before
    public void setUp() throws Exception {
        org.robolectric.shadows.ShadowLog.stream = System.out;
        app = (MakerApplication) RuntimeEnvironment.getApplication();
        File music = MediaStoreFixture.library();
        MediaStoreFixture.bindService(app);
        dataManager = app.component().dataManager();
        dataManager.setTapTargetsShownOnViewProject(true);
        project = ProjectUtils.compose("One");
        project.getMusic().setUri(Uri.fromFile(new File(music, "Artist A/Album B/one.wav")).toString());
        project.getMusic().setTitle("One");
        project.getMusic().setArtist("Artist A");
        project.getMusic().setDuration(5000L);
        project.setTimedText(new TimedTextBuilder().lenient()
                .append("first line", 0, 1000).append("\n", 1000, 1000)
                .append("second line", 2000, 3000).append("\n", 3000, 3000)
                .append("third line", 4000, 4500).toTimedText());
        TestSubscriber<Object> saved = new TestSubscriber<>();
        dataManager.saveProject(project).subscribe(saved);
        waitFor(() -> saved.getCompletions() > 0);
    }

    @After
    public void tearDown() throws Exception {
        dataManager.close();
    }

    @Test
    public void playingMovesTheHighlightedLine() throws Exception {
        List<Integer> lines = new ArrayList<>();
        PlaybackHelper.Callback callback = lines::add;
        Valvotia.helper().registerCallback(callback);
        ActivityController<ViewProjectActivity> controller = open();
        ViewProjectActivity activity = controller.get();
        waitFor(() -> !lines.isEmpty());
        assertEquals(Integer.valueOf(0), lines.get(lines.size() - 1));

        clickPlay(activity);
        advance(2100);
        assertEquals(Integer.valueOf(1), lines.get(lines.size() - 1));
        advance(2000);
        assertEquals(Integer.valueOf(2), lines.get(lines.size() - 1));
    }

    private ActivityController<ViewProjectActivity> open() {
        Intent intent = IntentUtils.viewProject.apply(app).apply(null).apply(ProjectUtils.getUri(project.getId()));
        return Robolectric.buildActivity(ViewProjectActivity.class, intent).setup();
    }

    private static void clickPlay(ViewProjectActivity activity) {
        java.util.ArrayList<android.view.View> found = new java.util.ArrayList<>();
        activity.getWindow().getDecorView().findViewsWithText(found, "Play/pause",
                android.view.View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        found.get(0).performClick();
    }

    private static void advance(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Runs the main looper until the condition holds (background work takes a while). */
    static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
    }
}
