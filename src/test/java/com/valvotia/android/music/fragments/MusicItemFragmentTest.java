/*
 * Hosts a MusicItemFragment for the first album in an activity that records selections, waits for
 * the album's tracks to load, then checks the toolbar title and song count and that clicking a row
 * reports a PLAY pick naming the track and its album.
 */
package com.valvotia.android.music.fragments;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.media.MediaBrowserCompat.MediaItem;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.valvotia.android.mediastore.model.MediaStoreAlbums;
import com.valvotia.android.music.MediaStoreFixture;
import com.valvotia.android.music.MusicBrowserListener;
import com.valvotia.android.music.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MusicItemFragmentTest {

    /**
     * Host activity; the fragment reports row clicks to it through MusicBrowserListener, and each
     * report lands in picks.
     */
    public static class PickActivity extends AppCompatActivity implements MusicBrowserListener {
        final List<String> picks = new ArrayList<>();

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            // AppCompat needs its theme set before super.onCreate; the NoActionBar variant leaves
            // room for the fragment's own toolbar.
            setTheme(R.style.Theme_AppCompat_Light_NoActionBar);
            super.onCreate(savedInstanceState);
        }

        @Override
        public void onChildSelected(String action, MediaItem parent, MediaItem selectedItem, Bundle extras) {
            // Formats each pick as action, item title, "of", parent title, e.g. "PLAY Two of Album
            // B".
            picks.add(action + " " + selectedItem.getDescription().getTitle() + " of " + parent.getDescription().getTitle());
        }
    }

    @Test
    public void listsAnAlbumAndPicksATrack() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MediaStoreFixture.library();
        MediaStoreFixture.registerMediaStore(app);
        MediaStoreFixture.bindService(app);
        MediaItem album = new MediaStoreAlbums().loadChildren(app).toBlocking().first();

        PickActivity activity = Robolectric.buildActivity(PickActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, new MusicItemFragment().setItem(album))
                .commitNow();
        RecyclerView list = activity.findViewById(R.id.list);
        // Waits for two adapter rows, the album's two songs, idling the main looper and failing
        // after 10 s.
        for (long end = System.currentTimeMillis() + 10000; list.getAdapter().getItemCount() < 2; ) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
        }
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        assertEquals("Album B", toolbar.getTitle());
        assertEquals("2 songs", toolbar.getSubtitle());

        // Nothing lays the list out in this test, so it is measured and laid out at 480 by 800
        // here; without it the RecyclerView has no child views to click.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        assertEquals(2, list.getChildCount());
        // Index 1 is the second row, the track titled "Two".
        list.getChildAt(1).performClick();
        assertEquals(asList("PLAY Two of Album B"), activity.picks);
    }
}
