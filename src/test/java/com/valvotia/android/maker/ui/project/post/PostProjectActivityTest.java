/*
 * Drives PostProjectActivity under Robolectric against a StandInServer whose URL is put in the
 * BaseUrls system property, and checks the dialogs the screen shows and the activities it starts.
 * Each test logs in, or does not, through the DataManager, builds a screen with start, presses
 * dialog buttons with click and then waits for the next dialog title or started intent. The fields
 * activity and project are shared state: start sets both, and dialog lookups, next and stored rely
 * on them, so start must come before those helpers. setUp starts the server before fetching the
 * DataManager, and tearDown closes it, clears the property and stops the server.
 */
package com.valvotia.android.maker.ui.project.post;

import static com.valvotia.android.maker.ui.project.ProjectFixture.await;
import static com.valvotia.android.maker.ui.project.ProjectFixture.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.valvotia.android.maker.MakerApplication;
import com.valvotia.android.maker.R;
import com.valvotia.android.maker.data.DataManager;
import com.valvotia.android.maker.data.account.model.Account;
import com.valvotia.android.maker.data.project.model.Project;
import com.valvotia.android.maker.ui.login.LoginActivity;
import com.valvotia.android.maker.util.IntentUtils;
import com.valvotia.android.maker.util.ProjectUtils;
import com.valvotia.internal.common.net.BaseUrls;
import com.valvotia.internal.data.TimedTextBuilder;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import standin.server.StandInServer;

/**
 * Posting a project: PostProjectActivity and its presenter against the stand-in post server.
 */
@RunWith(RobolectricTestRunner.class)
public class PostProjectActivityTest {
    /**
     * Replaced on each startServer call, so after failureOffersRetry restarts the server, tearDown
     * stops the newer instance.
     */
    private StandInServer server;
    private DataManager dataManager;
    /**
     * The screen last built by start; next and waitForNext read the intents this screen started
     * for a result.
     */
    private Activity activity;
    /**
     * The project last passed to start; stored reloads it by id, so it always reads the most
     * recent screen's project.
     */
    private Project project;

    @Before
    public void setUp() throws Exception {
        // Runs first so the BaseUrls property already holds this server's URL before any test step
        // reaches the network.
        startServer();
        dataManager = app().component().dataManager();
    }

    @After
    public void tearDown() throws Exception {
        dataManager.close();
        // Cleared so a later test does not pick up the URL of a server that is now stopped.
        System.clearProperty(BaseUrls.PROPERTY);
        server.stop();
    }

    @Test
    public void postsSyncedProjectThenSearchFindsIt() throws Exception {
        // Logged in beforehand, so the screen goes straight to the review dialog instead of
        // starting LoginActivity as in withoutAccountAsksToLogInFirst.
        await(dataManager.login("demo_user", "demo-pass"));
        Project project = project("Harbour Lights", "Night Ferry", null);
        // The lyrics text passed to project is null, so the lyrics come only from these three
        // timed chunks with a line feed between them, and the review names their type Karaoke.
        project.setTimedText(new TimedTextBuilder().append("lights on", 1000, 2000).append("\n", 2000, 2000)
                .append("the water", 2500, 3500).toTimedText());
        start(project);

        assertEquals("Post these lyrics?", dialog().getTitleView().getText().toString());
        assertEquals("Karaoke", ((TextView) dialog().getCustomView().findViewById(R.id.post_lyrics_type)).getText().toString());
        // POSITIVE posts; waitForDialog polls because the Posted dialog shows only once the server
        // has answered.
        click(DialogAction.POSITIVE);
        waitForDialog("Posted");

        // Read back from storage, since the posted id and posting time are written to the stored
        // project rather than to the local object.
        Project stored = await(dataManager.getProject(project.getId()).toObservable());
        assertNotNull(stored.getLyrics().getId());
        assertNotNull(stored.getPostedAt());
        // Searches the server by the new lyrics id and a lyricsType value, and expects the first
        // hit to be this post, owned by the logged-in user and carrying the same text.
        Map<String, String> query = new HashMap<>();
        query.put("key_lyricsId", stored.getLyrics().getId());
        query.put("lyricsType", "3");
        Project found = await(dataManager.search(query).toObservable()).get(0);
        assertEquals("Harbour Lights", found.getMusic().getTitle());
        assertEquals("demo_user", found.getUser().getId());
        assertEquals(project.getLyrics().getText(), found.getLyrics().getText());

        // the host's share target
        ComponentName share = new ComponentName("org.example.share", "org.example.share.ShareActivity");
        // Registers an activity that accepts plain-text ACTION_SEND, so the share intent fired by
        // NEUTRAL has a target to resolve to.
        shadowOf(app().getPackageManager()).addActivityIfNotPresent(share);
        IntentFilter filter = new IntentFilter(Intent.ACTION_SEND, "text/plain");
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(app().getPackageManager()).addIntentFilterForActivity(share, filter);
        click(DialogAction.NEUTRAL);
        Intent send = next().intent;
        // The shared text must hold the site's lyrics page address ending in the stored lyrics id.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("https://maker-site.example/lyrics/" + stored.getLyrics().getId()));
    }

    @Test
    public void withoutAccountAsksToLogInFirst() throws Exception {
        // No account is logged in, so the screen starts LoginActivity for a result before any
        // dialog shows.
        Project project = project("Harbour Lights", "Night Ferry", "lights on");
        start(project);
        ShadowActivity.IntentForResult login = next();
        assertEquals(LoginActivity.class.getName(), login.intent.getComponent().getClassName());
        // A cancelled login makes the screen toast and finish; idle runs the main looper so both
        // have happened before the asserts.
        shadowOf(activity).receiveResult(login.intent, Activity.RESULT_CANCELED, null);
        idle();
        assertEquals("Log in to post.", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());

        // signed in, the review follows
        start(project);
        // The second screen again asks for a login; logging in before delivering RESULT_OK lets it
        // continue to the review dialog.
        login = next();
        await(dataManager.login("demo_user", "demo-pass"));
        shadowOf(activity).receiveResult(login.intent, Activity.RESULT_OK, null);
        waitForDialog("Post these lyrics?");
    }

    @Test
    public void emptyLyricsOfferEditTextAndUnknownTitleEditDetails() throws Exception {
        await(dataManager.login("demo_user", "demo-pass"));
        // Null text and no timed text count as empty lyrics, and POSITIVE then opens the text
        // editor on this same project URI.
        Project empty = project("Harbour Lights", "Night Ferry", null);
        start(empty);
        assertEquals("The lyrics are empty.", dialog().getContentView().getText().toString());
        click(DialogAction.POSITIVE);
        Intent edit = next().intent;
        assertEquals(IntentUtils.Action.EDIT_TEXT, edit.getAction());
        assertEquals(empty.getUri(), edit.getData());

        // A title of <unknown> sends POSITIVE to the project details editor instead of the text
        // editor.
        Project unknown = project("<unknown>", "Night Ferry", "lights on");
        start(unknown);
        click(DialogAction.POSITIVE);
        assertEquals(IntentUtils.Action.EDIT_PROJECT, next().intent.getAction());
    }

    /** 00000046: the account's own lyrics again; overwriting keeps their id. */
    @Test
    public void ownClashOffersOverwriteThenForcesIt() throws Exception {
        await(dataManager.login("demo_user", "demo-pass"));
        start(project("Morning Tram", "The Lanterns", "rails hum"));
        click(DialogAction.POSITIVE);
        waitForDialog("Posting failed");
        // For this clash the failure dialog's positive button reads Overwrite rather than Post,
        // and pressing it forces the post.
        assertEquals("Overwrite", dialog().getActionButton(DialogAction.POSITIVE).getText().toString());

        click(DialogAction.POSITIVE);
        waitForDialog("Posted");
        assertEquals("1001", stored().getLyrics().getId());
    }

    /** 00000004 (lyrics of another user) and 00000016 (an id the server has not) offer to post anew. */
    @Test
    public void foreignOrUnknownLyricsIdOffersPost() throws Exception {
        await(dataManager.login("demo_user", "demo-pass"));
        // Each id gets its own screen; after the loop the latest dialog belongs to the 9999
        // screen, so the click below posts that project.
        for (String id : new String[] {"1002", "9999"}) {
            start(project("Paper Boats", "The Lanterns", "boats of paper", id));
            click(DialogAction.POSITIVE);
            waitForDialog("Posting failed");
            assertEquals("Post", dialog().getActionButton(DialogAction.POSITIVE).getText().toString());
        }
        click(DialogAction.POSITIVE);
        waitForDialog("Posted");
        String id = stored().getLyrics().getId();
        // Posting anew gives the lyrics a fresh id, neither of the two that were refused.
        assertTrue(!id.equals("1002") && !id.equals("9999"));
    }

    /** 00000002: the stored password is refused, so the login opens again. */
    @Test
    public void refusedPasswordOpensLogin() throws Exception {
        Account account = new Account();
        account.setId("demo_user");
        account.setName("Demo User");
        account.setPassword("old-pass");
        await(app().component().accountHelper().save(account));
        // Made active directly, without a login call, so the screen shows the review and only the
        // post request meets the refusal.
        await(dataManager.setActiveAccount("demo_user"));
        start(project("Harbour Lights", "Night Ferry", "lights on"));
        click(DialogAction.POSITIVE);
        // waitForNext, because LoginActivity starts only after the post request comes back
        // refused.
        ShadowActivity.IntentForResult login = waitForNext();
        assertEquals(LoginActivity.class.getName(), login.intent.getComponent().getClassName());
    }

    /** Any other failure, here the server being down, offers a retry. */
    @Test
    public void failureOffersRetry() throws Exception {
        await(dataManager.login("demo_user", "demo-pass"));
        start(project("Harbour Lights", "Night Ferry", "lights on"));
        // Stopped after the review has shown, so only the post request fails.
        server.stop();
        click(DialogAction.POSITIVE);
        waitForDialog("Posting failed");
        assertEquals("No network connection.", dialog().getContentView().getText().toString());

        // startServer also resets the BaseUrls property to the new server's URL, so the retry can
        // reach it.
        startServer();
        click(DialogAction.POSITIVE);
        waitForDialog("Posted");
    }

    private void startServer() throws Exception {
        // The server is started on port 0 and serves the files under the stubs data folder; the
        // URL it reports goes into the BaseUrls property.
        server = StandInServer.start(0, new File("stubs/standin/server/data"));
        System.setProperty(BaseUrls.PROPERTY, server.url());
    }

    private static MakerApplication app() {
        return (MakerApplication) RuntimeEnvironment.getApplication();
    }

    /**
     * lyricsId is varargs so callers may leave it out; only its first value is used, and the id
     * stays null when none is given.
     */
    private static Project project(String title, String artist, String text, String... lyricsId) {
        Project project = ProjectUtils.compose(title);
        project.getMusic().setTitle(title);
        project.getMusic().setArtist(artist);
        project.getMusic().setDuration(176000L);
        project.getLyrics().setText(text);
        project.getLyrics().setId(lyricsId.length > 0 ? lyricsId[0] : null);
        return project;
    }

    private void start(Project project) throws Exception {
        this.project = project;
        // Saved first, since the screen is opened with only the project URI and loads the project
        // from the DataManager.
        await(dataManager.saveProject(project));
        // an earlier screen's dialog may still show; this screen's comes later, after a load
        Dialog before = ShadowDialog.getLatestDialog();
        activity = Robolectric.buildActivity(PostProjectActivity.class,
                IntentUtils.postProject.apply(app()).apply(null).apply(project.getUri())).setup().get();
        // Returns once a new dialog is showing or the screen has started an activity for a result,
        // the two ways a screen here can open; peek leaves that intent queued for next.
        waitFor(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().isShowing()
                || shadowOf(activity).peekNextStartedActivityForResult() != null);
    }

    private Project stored() throws Exception {
        return await(dataManager.getProject(project.getId()).toObservable());
    }

    private static MaterialDialog dialog() {
        // Cast because the dialogs these tests inspect are MaterialDialogs; it is whichever dialog
        // showed last, from any screen.
        return (MaterialDialog) ShadowDialog.getLatestDialog();
    }

    private static void click(DialogAction action) {
        dialog().getActionButton(action).performClick();
        // Runs the main looper so work posted by the click is done before the caller checks the
        // result.
        idle();
    }

    private void waitForDialog(String title) throws Exception {
        // Polls until the latest dialog is showing with this title, since result dialogs appear
        // only after a request completes.
        waitFor(() -> dialog().isShowing() && dialog().getTitleView().getText().toString().equals(title));
        assertEquals(title, dialog().getTitleView().getText().toString());
    }

    private ShadowActivity.IntentForResult next() {
        // Takes the next started-for-result intent off the queue and fails the test if there is
        // none.
        ShadowActivity.IntentForResult next = shadowOf(activity).getNextStartedActivityForResult();
        assertNotNull(next);
        return next;
    }

    private ShadowActivity.IntentForResult waitForNext() throws Exception {
        waitFor(() -> shadowOf(activity).peekNextStartedActivityForResult() != null);
        return next();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
