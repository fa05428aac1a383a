/*
 * Checks that MusicQueue.remove returns how many items it took out and that each removal publishes
 * the new queue to subscribers of changes(), including a range clipped at the end.
 */
package com.valvotia.android.music;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.support.v4.media.MediaDescriptionCompat;
import android.support.v4.media.session.MediaSessionCompat;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MusicQueueTest {

    @Test
    public void aRangeOfOneItemRemovedTellsTheListeners() {
        MusicQueue queue = new MusicQueue();
        List<MediaSessionCompat.QueueItem> items = new ArrayList<>();
        for (String id : new String[] {"a", "b", "c", "d"}) {
            // The queue id is items.size() before the add, so ids 0 to 3 match the positions of
            // "a" to "d".
            items.add(new MediaSessionCompat.QueueItem(
                    new MediaDescriptionCompat.Builder().setMediaId(id).build(), items.size()));
        }
        queue.set(items, 0);
        List<List<MediaSessionCompat.QueueItem>> published = new ArrayList<>();
        queue.changes().subscribe(published::add);

        // Trace: from a b c d, removing index 1 takes "b" and leaves a c d; the next two calls
        // take "d" and then "a".
        assertEquals(1, queue.remove(1, 1));
        // a range past the end is cut to its last item
        assertEquals(1, queue.remove(2, 9));
        assertEquals(1, queue.remove(0));

        // Three removals give three publications, so subscribing must not replay the list given to
        // set(); only "c" is left at the end.
        assertEquals(3, published.size());
        assertEquals(1, published.get(2).size());
        assertEquals("c", published.get(2).get(0).getDescription().getMediaId());
    }
}
