/*
 * Runs the app once under Robolectric and walks its first start: the provider list from the app's
 * component, a splash that leads to the intro, the intro's start button, and then a second splash.
 * The steps must stay in this order, because the second splash differs from the first only because
 * the intro was clicked before it in the same test.
 */
package com.valvotia.android.maker;

import static com.valvotia.android.maker.ui.project.ProjectFixture.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.valvotia.android.maker.ui.intro.IntroActivity;
import com.valvotia.android.maker.ui.splash.SplashActivity;
import com.valvotia.android.maker.util.IntentUtils;
import com.valvotia.android.music.MusicProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

/**
 * The app's start: its music providers, then the launcher, the intro on the first start only, then
 * the project list.
 */
@RunWith(RobolectricTestRunner.class)
public class MakerApplicationTest {

    @Test
    public void startsWithItsProvidersThenTheIntroOnceThenTheProjects() throws Exception {
        MakerApplication app = (MakerApplication) RuntimeEnvironment.getApplication();
        List<MusicProvider> providers = app.component().musicProviderHelper().getProviders();
        // Provider order is checked, with the media store first and Spotify second, and assertSame
        // requires the very instances that the component hands out.
        assertEquals(2, providers.size());
        assertSame(app.component().mediaStore(), providers.get(0));
        assertSame(app.component().spotify(), providers.get(1));

        Intent first = next(Robolectric.buildActivity(SplashActivity.class).setup());
        assertEquals(IntroActivity.class.getName(), first.getComponent().getClassName());

        IntroActivity intro = Robolectric.buildActivity(IntroActivity.class, first).setup().get();
        // The click must both finish the intro and start an activity with the project-picking
        // action.
        intro.findViewById(R.id.intro_start).performClick();
        assertTrue(intro.isFinishing());
        assertEquals(IntentUtils.Action.PICK_PROJECT, shadowOf(intro).getNextStartedActivity().getAction());

        Intent then = next(Robolectric.buildActivity(SplashActivity.class).setup());
        assertEquals(IntentUtils.Action.PICK_PROJECT, then.getAction());
    }

    /** The splash moves on from a timer thread, and finishes. */
    private static Intent next(ActivityController<SplashActivity> splash) throws Exception {
        // The started intent is read only after isFinishing turns true, so the result is the
        // activity the splash moved on to.
        waitFor(splash.get()::isFinishing);
        return shadowOf(splash.get()).getNextStartedActivity();
    }
}
