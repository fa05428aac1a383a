/*
 * Tests the lyrics editor and the search screen it starts, with a StandInServer serving search
 * results and lyrics. setUp starts the server, sets BaseUrls.PROPERTY to its URL and stores a
 * project whose music title and artist drive both the server search and the web search query.
 * tearDown undoes these steps in reverse. Each test opens EditTextActivity through the app's
 * edit-text intent and waits for the stored draft to load. Results flow back by handing the
 * searcher's result code and intent to the editor's shadow, and saved text is read back from the
 * DataManager.
 */
package com.valvotia.android.maker.ui.project.edittext;

import static com.valvotia.android.maker.ui.project.ProjectFixture.await;
import static com.valvotia.android.maker.ui.project.ProjectFixture.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.SearchManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.valvotia.android.maker.MakerApplication;
import com.valvotia.android.maker.R;
import com.valvotia.android.maker.data.DataManager;
import com.valvotia.android.maker.data.project.model.Project;
import com.valvotia.android.maker.ui.valvotia.SearchValvotiaActivity;
import com.valvotia.android.maker.util.IntentUtils;
import com.valvotia.android.maker.util.ProjectUtils;
import com.valvotia.internal.common.net.BaseUrls;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

import rx.plugins.RxJavaHooks;
import rx.schedulers.TestScheduler;

import standin.server.StandInServer;

/**
 * The lyrics editor and the search screen it opens, against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class EditTextActivityTest {
    /**
     * These are the lyrics the search screen shows for the one matching song. The blank line is a
     * stanza break that must survive into the editor and the stored text.
     */
    private static final String PAPER_BOATS = "Fold the page in half again\nsend it down the gutter stream\n\n"
            + "paper boats and paper plans";
    private StandInServer server;
    private DataManager dataManager;
    private Project project;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start(0, new File("stubs/standin/server/data"));
        System.setProperty(BaseUrls.PROPERTY, server.url());
        MakerApplication app = (MakerApplication) RuntimeEnvironment.getApplication();
        dataManager = app.component().dataManager();
        // The title and artist set here make up the web search query and the server search.
        // "draft" is the text open waits for, and it stays stored when edits are discarded.
        project = ProjectUtils.compose("Paper Boats");
        project.getMusic().setTitle("Paper Boats");
        project.getMusic().setArtist("The Lanterns");
        project.getMusic().setDuration(187000L);
        project.getLyrics().setText("draft");
        await(dataManager.saveProject(project));
    }

    @After
    public void tearDown() throws Exception {
        dataManager.close();
        System.clearProperty(BaseUrls.PROPERTY);
        server.stop();
    }

    @Test
    public void pickedSearchResultLandsInEditorAndTypedTextIsSaved() throws Exception {
        EditTextActivity editor = open();

        toolbar(editor).getMenu().performIdentifierAction(R.id.search_valvotia, 0);
        ShadowActivity.IntentForResult search = shadowOf(editor).getNextStartedActivityForResult();
        // The search item starts SearchValvotiaActivity for a result, and the test builds that
        // screen itself from the recorded intent.
        assertEquals(SearchValvotiaActivity.class.getName(), search.intent.getComponent().getClassName());
        Activity searcher = Robolectric.buildActivity(SearchValvotiaActivity.class, search.intent).setup().get();
        RecyclerView list = searcher.findViewById(R.id.list);
        // the server's one song with this title and artist
        waitFor(() -> list.getChildCount() == 1);
        assertEquals("Paper Boats", ((TextView) list.getChildAt(0).findViewById(R.id.line1)).getText().toString());
        list.getChildAt(0).performClick();
        // Clicking the result loads its lyrics into the searcher's text view, and the test waits
        // for them before pressing pick.
        waitFor(() -> PAPER_BOATS.equals(text(searcher.findViewById(R.id.text))));
        toolbar(searcher).getMenu().performIdentifierAction(R.id.pick, 0);
        assertTrue(searcher.isFinishing());
        // Pick finishes the searcher with the song's id in the extra named id.
        assertEquals("1002", shadowOf(searcher).getResultIntent().getStringExtra("id"));

        // The searcher's code and intent are passed on as the activity result. The editor receives
        // only the id, yet it ends up holding the full lyrics.
        shadowOf(editor).receiveResult(search.intent, shadowOf(searcher).getResultCode(),
                shadowOf(searcher).getResultIntent());
        waitFor(() -> PAPER_BOATS.equals(editor.getText()));

        // a typed character outside the BMP (a surrogate pair) is dropped
        editor.editor.append("\nfloat \uD83C\uDFB5 away");
        // Two spaces remain where the dropped character sat between them.
        assertEquals(PAPER_BOATS + "\nfloat  away", editor.getText());
        toolbar(editor).getMenu().performIdentifierAction(R.id.save, 0);
        waitFor(editor::isFinishing);
        // stored as timed text, one line ending each line
        assertEquals(PAPER_BOATS + "\nfloat  away\n", storedText());
    }

    @Test
    public void searchScreensTurnedWhileLoadingStillLoad() throws Exception {
        EditTextActivity editor = open();
        toolbar(editor).getMenu().performIdentifierAction(R.id.search_valvotia, 0);
        TestScheduler io = new TestScheduler(); // each request waits until the test runs it
        // Every io scheduler lookup now returns the TestScheduler, which holds each request until
        // triggerActions. The hook is set after the editor has loaded, so only the search screen's
        // work is held.
        RxJavaHooks.setOnIOScheduler(scheduler -> io);
        try {
            ActivityController<SearchValvotiaActivity> searcher = Robolectric.buildActivity(
                    SearchValvotiaActivity.class, shadowOf(editor).getNextStartedActivityForResult().intent).setup();
            searcher.recreate(); // turned while the search runs
            RecyclerView list = searcher.get().findViewById(R.id.list);
            // Each poll runs the queued requests, so the list only fills if the recreated screen
            // still receives the search started before the turn.
            waitFor(() -> { io.triggerActions(); return list.getChildCount() == 1; });
            list.getChildAt(0).performClick();
            waitFor(() -> searcher.get().findViewById(R.id.text) != null);
            searcher.recreate(); // turned while the lyrics download
            waitFor(() -> { io.triggerActions(); return PAPER_BOATS.equals(text(searcher.get().findViewById(R.id.text))); });
        } finally {
            // Resetting the hooks in finally keeps the held scheduler out of later tests, even
            // when an assertion fails.
            RxJavaHooks.reset();
        }
    }

    @Test
    public void leavingWithUnsavedTextAsksFirst() throws Exception {
        EditTextActivity editor = open();
        // With the text untouched, back finishes at once.
        editor.onBackPressed();
        assertTrue(editor.isFinishing());

        editor = open();
        editor.editor.append(" more");
        editor.onBackPressed();
        assertFalse(editor.isFinishing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        ((MaterialDialog) dialog).getActionButton(DialogAction.POSITIVE).performClick();
        assertTrue(editor.isFinishing());
        // HostUpNavigation, the shadow installed for Activity, keeps the intent navigateUpTo
        // received. Discarding goes up to the project's view screen, and the stored lyrics stay
        // the draft.
        Intent up = ((HostUpNavigation) Shadow.extract(editor)).upIntent;
        assertEquals("com.valvotia.intent.action.VIEW_PROJECT", up.getAction());
        assertEquals(ProjectUtils.getUri(project.getId()), up.getData());
        assertEquals("draft", storedText());
    }

    @Test
    public void searchWebPrefersAWebSearchAppOverTheBrowser() throws Exception {
        EditTextActivity editor = open();
        ComponentName browser = new ComponentName("org.example.browser", "Browser");
        IntentFilter view = new IntentFilter(Intent.ACTION_VIEW);
        view.addCategory(Intent.CATEGORY_DEFAULT);
        view.addDataScheme("https");
        shadowOf(editor.getPackageManager()).addActivityIfNotPresent(browser);
        shadowOf(editor.getPackageManager()).addIntentFilterForActivity(browser, view);

        // With only a browser able to view https links, search web opens the search page as a
        // plain view intent.
        toolbar(editor).getMenu().performIdentifierAction(R.id.search_web, 0);
        Intent started = shadowOf(editor).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals(Uri.parse("https://www.google.com/#q=Paper+Boats+The+Lanterns+lyrics"), started.getData());

        ComponentName searcher = new ComponentName("org.example.search", "Search");
        IntentFilter webSearch = new IntentFilter(Intent.ACTION_WEB_SEARCH);
        webSearch.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(editor.getPackageManager()).addActivityIfNotPresent(searcher);
        shadowOf(editor.getPackageManager()).addIntentFilterForActivity(searcher, webSearch);

        // Once an app answers ACTION_WEB_SEARCH, the same item sends it the query of title, artist
        // and the word lyrics instead.
        toolbar(editor).getMenu().performIdentifierAction(R.id.search_web, 0);
        started = shadowOf(editor).getNextStartedActivity();
        assertEquals(Intent.ACTION_WEB_SEARCH, started.getAction());
        assertEquals("Paper Boats The Lanterns lyrics", started.getStringExtra(SearchManager.QUERY));
        // Each tap starts exactly one activity, so nothing is left after the second.
        assertNull(shadowOf(editor).getNextStartedActivity());
    }

    /**
     * Opens the editor with the app's intent for the project URI and returns once the stored draft
     * is shown.
     */
    private EditTextActivity open() throws Exception {
        Intent intent = IntentUtils.editText.apply(RuntimeEnvironment.getApplication()).apply(null)
                .apply(ProjectUtils.getUri(project.getId()));
        EditTextActivity activity = Robolectric.buildActivity(EditTextActivity.class, intent).setup().get();
        waitFor(() -> "draft".equals(activity.getText()));
        return activity;
    }

    private String storedText() throws Exception {
        return await(dataManager.getProject(project.getId())).getLyrics().getText();
    }

    private static Toolbar toolbar(Activity activity) {
        return activity.findViewById(R.id.toolbar);
    }

    /**
     * Returns null while the view is absent, which lets waits poll a searcher whose text view is
     * not yet inflated.
     */
    private static String text(TextView view) {
        return view == null ? null : view.getText().toString();
    }
}
