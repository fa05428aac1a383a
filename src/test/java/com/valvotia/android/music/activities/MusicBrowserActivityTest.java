/*
 * Builds MusicBrowserActivity over the MediaStoreFixture library and reads its tab titles: the
 * root categories for a plain intent, and the children of a level passed as EXTRA_ROOT_ID. The
 * tabs fill in asynchronously, so tabs() polls the main looper until they appear.
 */
package com.valvotia.android.music.activities;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;

import com.valvotia.android.mediastore.model.MediaStoreGenres;
import com.valvotia.android.music.MediaStoreFixture;
import com.valvotia.android.music.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/**
 * The music module's own browser screen over the media store stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MusicBrowserActivityTest {

    @Test
    public void showsTheRootOrTheGivenLevelAsTabs() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // All three fixture steps run before tabs() builds any activity, which reads from them.
        MediaStoreFixture.library();
        MediaStoreFixture.registerMediaStore(app);
        MediaStoreFixture.bindService(app);

        assertEquals(asList("Genres", "Playlists", "Artists", "Albums", "Songs"), tabs(new Intent()));
        // The genres node's media id, taken from MediaStoreGenres, makes the activity show the
        // genres themselves as tabs.
        String genres = new MediaStoreGenres().loadItem(app).toBlocking().first().getMediaId();
        assertEquals(asList("Jazz", "Rock"),
                tabs(new Intent().putExtra(MusicBrowserActivity.EXTRA_ROOT_ID, genres)));
    }

    private static List<String> tabs(Intent intent) throws InterruptedException {
        MusicBrowserActivity activity = Robolectric.buildActivity(MusicBrowserActivity.class, intent).setup().get();
        TabLayout tabs = activity.findViewById(R.id.tabs);
        // Loops until at least one tab exists, idling the main looper where results are delivered
        // and sleeping 5 ms between rounds; it fails after 10 s.
        for (long end = System.currentTimeMillis() + 10000; tabs.getTabCount() == 0; ) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < tabs.getTabCount(); i++) {
            // String.valueOf turns a tab with null text into "null" instead of throwing.
            titles.add(String.valueOf(tabs.getTabAt(i).getText()));
        }
        return titles;
    }
}
