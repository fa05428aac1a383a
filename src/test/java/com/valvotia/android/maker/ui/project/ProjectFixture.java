package com.valvotia.android.maker.ui.project;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.net.Uri;
import android.os.Looper;

import com.valvotia.android.maker.data.DataManager;
import com.valvotia.android.maker.data.project.model.Project;
import com.valvotia.android.maker.util.ProjectUtils;
import com.valvotia.android.music.MediaStoreFixture;
import com.valvotia.internal.data.TimedTextBuilder;

import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.time.Duration;
import java.util.concurrent.Callable;

import rx.Completable;
import rx.Observable;
import rx.Single;
import rx.observers.TestSubscriber;

/**
 * The project screens' part of the host: the media store fixture's tracks (with their tags for
 * MediaMetadataRetriever), MusicBrowserService bound, and a saved project over the track "One" (5 s);
 * and the waits on the main looper the app's tests share.
 */
public final class ProjectFixture {

    private ProjectFixture() {
    }

    /**
     * Saves a project "One" whose lyrics are timed when given as text, start and end in turn, e.g.
     * "first line", 0, 1000.
     */
    public static Project save(DataManager dataManager, Object... lines) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File music = MediaStoreFixture.library();
        MediaStoreFixture.retrieverTags(app);
        MediaStoreFixture.bindService(app);
        Project project = ProjectUtils.compose("One");
        project.getMusic().setUri(Uri.fromFile(new File(music, "Artist A/Album B/one.wav")).toString());
        project.getMusic().setTitle("One");
        project.getMusic().setArtist("Artist A");
        project.getMusic().setDuration(5000L);
        TimedTextBuilder text = new TimedTextBuilder().lenient();
        for (int i = 0; i < lines.length; i += 3) {
            if (i > 0) {
                text.append("\n", (int) lines[i - 1], (int) lines[i - 1]);
            }
            text.append((String) lines[i], (int) lines[i + 1], (int) lines[i + 2]);
        }
        project.setTimedText(text.toTimedText());
        await(dataManager.saveProject(project));
        return project;
    }

    public static Project stored(DataManager dataManager, String id) throws Exception {
        return await(dataManager.getProject(id));
    }

    /** Lets the clock (and with it the playback position) move on. */
    public static void advance(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Runs the main looper until the condition holds (background work takes a while). */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        waitFor(condition, () -> shadowOf(Looper.getMainLooper()).idle());
    }

    /** Runs the main looper, a frame at a time, until the condition holds. */
    public static void waitForFrames(Callable<Boolean> condition) throws Exception {
        waitFor(condition, () -> advance(16));
    }

    private static void waitFor(Callable<Boolean> condition, Runnable step) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            step.run();
            Thread.sleep(5);
        }
    }

    /** The first item, while the main looper runs. */
    public static <T> T await(Observable<T> source) throws Exception {
        TestSubscriber<T> subscriber = new TestSubscriber<>();
        source.first().subscribe(subscriber);
        waitFor(() -> !subscriber.getOnNextEvents().isEmpty() || !subscriber.getOnErrorEvents().isEmpty());
        subscriber.assertNoErrors();
        return subscriber.getOnNextEvents().get(0);
    }

    public static <T> T await(Single<T> source) throws Exception {
        return await(source.toObservable());
    }

    public static void await(Completable source) throws Exception {
        await(source.toSingleDefault(true));
    }
}
