package com.valvotia.android.maker.ui.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.valvotia.android.maker.R;
import com.valvotia.android.maker.ui.intro.IntroActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The launcher: the intro on the first start only, then the project list.
 */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Test
    public void introShowsOnceThenTheProjectList() throws Exception {
        Intent first = start();
        assertEquals(IntroActivity.class.getName(), first.getComponent().getClassName());

        Activity intro = Robolectric.buildActivity(IntroActivity.class, first).setup().get();
        intro.findViewById(R.id.intro_start).performClick();
        assertTrue(intro.isFinishing());
        assertEquals("com.valvotia.intent.action.PICK_PROJECT", shadowOf(intro).getNextStartedActivity().getAction());

        assertEquals("com.valvotia.intent.action.PICK_PROJECT", start().getAction());
    }

    /** What the launcher opens (after a timer); it closes itself. */
    private static Intent start() throws InterruptedException {
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        for (long end = System.currentTimeMillis() + 5000; !splash.isFinishing() && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
        assertTrue(splash.isFinishing());
        return shadowOf(splash).getNextStartedActivity();
    }
}
