/*
 * Runs HelpActivity under Robolectric and presses the feedback button twice: first with no mailto
 * handler installed, expecting a toast and no started activity, then after registering an
 * ACTION_SENDTO activity with a mailto filter in the shadow package manager, expecting a mailto
 * intent with the feedback subject. The home menu item must then finish the screen.
 */
package com.valvotia.android.maker.ui.help;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;

import com.valvotia.android.maker.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowToast;

/**
 * Help and feedback, as the drawer opens it.
 */
@RunWith(RobolectricTestRunner.class)
public class HelpActivityTest {

    @Test
    public void feedbackGoesToAMailAppOrSaysThereIsNone() throws Exception {
        HelpActivity help = Robolectric.buildActivity(HelpActivity.class).setup().get();
        assertEquals("Help & feedback", help.getTitle().toString()); // as its drawer item
        help.findViewById(R.id.send_feedback).performClick();
        // With no handler, nothing is started and the screen reports it with a toast instead.
        assertNull(shadowOf(help).getNextStartedActivity());
        assertEquals("No mail app found", ShadowToast.getTextOfLatestToast());

        // A component with a filter for ACTION_SENDTO, the default category and the mailto scheme
        // lets the feedback intent resolve; the activity is added first so the filter has a
        // component to attach to.
        ComponentName mail = new ComponentName("host.mail", "host.mail.MailActivity");
        IntentFilter filter = new IntentFilter(Intent.ACTION_SENDTO);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("mailto");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(mail);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(mail, filter);
        help.findViewById(R.id.send_feedback).performClick();
        Intent sent = shadowOf(help).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, sent.getAction());
        assertEquals(Uri.parse("mailto:"), sent.getData());
        assertEquals("Lyrics Maker 2.0.1 feedback", sent.getStringExtra(Intent.EXTRA_SUBJECT));

        // The item carries android.R.id.home, the id of the up button, which finishes the screen.
        help.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        assertTrue(help.isFinishing());
    }
}
