/*
 * Checks the DataManager that the app's component builds against a local HTTP server that answers
 * from files under stubs/standin/server/data. Each test starts a fresh server and points the base
 * URL system property at it before taking the DataManager, then closes everything in reverse order
 * afterwards. The tests cover composing a project from audio metadata plus server lyrics, listing,
 * searching, duplicating, deleting, editing and saving projects, and logging accounts in and out.
 * Results are read through the blocking await, waitFor and awaitError helpers, and Robolectric's
 * shadow media retriever stands in for real audio files.
 */
package com.valvotia.android.maker.data;

import static com.valvotia.android.maker.ui.project.ProjectFixture.await;
import static com.valvotia.android.maker.ui.project.ProjectFixture.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Looper;

import com.valvotia.android.maker.MakerApplication;
import com.valvotia.android.maker.data.account.model.Account;
import com.valvotia.android.maker.data.project.model.Project;
import com.valvotia.android.maker.util.ProjectUtils;
import com.valvotia.internal.api.client.post.Post;
import com.valvotia.internal.common.net.BaseUrls;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

import java.io.File;
import java.util.List;

import rx.Completable;
import rx.observers.TestSubscriber;
import standin.server.StandInServer;

/**
 * The data layer's jobs through the DataManager the app's component builds.
 */
@RunWith(RobolectricTestRunner.class)
public class DataManagerTest {
    private StandInServer server;
    private DataManager dataManager;

    @Before
    public void setUp() throws Exception {
        // Port 0 is passed as the port, and the test later reads the address back through
        // server.url() instead of assuming one.
        server = StandInServer.start(0, new File("stubs/standin/server/data"));
        // The property is set before the DataManager is taken from the component, and the login
        // test expects account images under server.url(), so this order matters.
        System.setProperty(BaseUrls.PROPERTY, server.url());
        dataManager = app().component().dataManager();
    }

    @After
    public void tearDown() throws Exception {
        // Teardown runs in reverse order of setup: the DataManager is closed while the server
        // still answers, then the property is cleared so the next test's server URL is the one
        // read.
        dataManager.close();
        System.clearProperty(BaseUrls.PROPERTY);
        server.stop();
    }

    @Test
    public void composesProjectFromFileWithServerLyricsThenListsAndSearchesIt() throws Exception {
        File file = new File(app().getFilesDir(), "tram.mp3");
        // The shadow retriever returns these values for this exact path, so the file never has to
        // exist on disk.
        ShadowMediaMetadataRetriever.addMetadata(file.getPath(), MediaMetadataRetriever.METADATA_KEY_TITLE, "Morning Tram");
        ShadowMediaMetadataRetriever.addMetadata(file.getPath(), MediaMetadataRetriever.METADATA_KEY_ARTIST, "The Lanterns");
        // Duration is given as the text "201000" and comes back below as the long 201000, so
        // composeProject parses it.
        ShadowMediaMetadataRetriever.addMetadata(file.getPath(), MediaMetadataRetriever.METADATA_KEY_DURATION, "201000");

        Project project = await(dataManager.composeProject(Uri.fromFile(file), null).toObservable());
        assertEquals("Morning Tram", project.getName());
        assertEquals("The Lanterns", project.getMusic().getArtist());
        assertEquals(201000L, (long) project.getMusic().getDuration());
        assertEquals(Uri.fromFile(file).toString(), project.getMusic().getUri());
        // the server's lyrics come as text, and the project keeps where they came from
        assertEquals("Rails hum below\nthe city wakes\none stop more", project.getLyrics().getText());
        // The text is copied into the project, so its own lyrics id stays null while the context
        // records server id "1001".
        assertNull(project.getLyrics().getId());
        assertEquals("1001", project.getContext().getLyrics().getId());

        await(dataManager.saveProject(project));
        List<Project> all = await(dataManager.observeAllProjects());
        assertEquals(1, all.size());
        assertEquals(project.getId(), all.get(0).getId());
        assertEquals(project.getLyrics().getText(), all.get(0).getLyrics().getText());
        // name, title or artist, in any case
        assertEquals(1, await(dataManager.searchProjects("LANTERNS")).size());
        assertEquals(1, await(dataManager.searchProjects("tram")).size());
        assertEquals(0, await(dataManager.searchProjects("honey")).size());
    }

    @Test
    public void duplicatesAndDeletesProject() throws Exception {
        Project project = project("Paper Boats");
        await(dataManager.saveProject(project));

        await(dataManager.duplicateProject(project.getId()));
        List<Project> all = await(dataManager.observeAllProjects());
        assertEquals(2, all.size());
        // Both rows carry the same name, so these checks hold whichever order the list comes back
        // in.
        assertEquals("Paper Boats", all.get(0).getName());
        assertEquals("Paper Boats", all.get(1).getName());
        assertNotEquals(all.get(0).getId(), all.get(1).getId());

        await(dataManager.deleteProject(project.getId()));
        all = await(dataManager.observeAllProjects());
        assertEquals(1, all.size());
        // After deleting the original by id, the single remaining row must be the copy with its
        // new id.
        assertNotEquals(project.getId(), all.get(0).getId());
    }

    @Test
    public void loginSavesAccountAndActivatesItAndLogoutActivatesAnother() throws Exception {
        await(dataManager.login("demo_user", "demo-pass"));
        assertEquals("demo_user", dataManager.getActiveAccountId());
        Account account = await(dataManager.getAccount("demo_user").toObservable());
        assertEquals("Demo User", account.getName());
        // The password typed at login is stored on the account.
        assertEquals("demo-pass", account.getPassword());
        // The image path from the server is stored as an absolute URL built on the server's base
        // URL.
        assertEquals(server.url() + "/images/me.png", account.getImage());

        await(dataManager.login("kenta", "kenta-pass"));
        assertEquals("kenta", dataManager.getActiveAccountId());
        assertEquals(2, await(dataManager.observeAllAccounts()).size());

        // Logging out the active account makes the other stored account, demo_user, active again.
        await(dataManager.logout("kenta"));
        assertEquals("demo_user", dataManager.getActiveAccountId());
        assertEquals(1, await(dataManager.observeAllAccounts()).size());

        // a refused login stores nothing and leaves the active account
        Throwable error = awaitError(dataManager.login("kenta", "wrong"));
        // The cast is unchecked, so an error of any other type fails the test with a
        // ClassCastException.
        assertEquals(Post.Api.STATUS_LOGIN_FAILED, ((Post.Api.StatusException) error).getStatus());
        assertEquals(1, await(dataManager.observeAllAccounts()).size());
        assertEquals("demo_user", dataManager.getActiveAccountId());
    }

    @Test
    public void logoutOfAnotherAccountKeepsTheActiveOne() throws Exception {
        await(dataManager.login("demo_user", "demo-pass"));
        await(dataManager.login("kenta", "kenta-pass"));
        // demo_user is not the active account here, so logging it out removes only its row.
        await(dataManager.logout("demo_user"));
        assertEquals("kenta", dataManager.getActiveAccountId());
        assertEquals(1, await(dataManager.observeAllAccounts()).size());
    }

    @Test
    public void editedCopyIsStoredOnlyBySaveWhichObserversSee() throws Exception {
        Project project = project("Salt and Honey");
        await(dataManager.saveProject(project));
        // stored is the object DataManager hands back for the saved project; later checks show
        // that it changes after a save.
        Project stored = await(dataManager.getProject(project.getId()).toObservable());

        TestSubscriber<String> names = new TestSubscriber<>();
        dataManager.observeProject(project.getId()).map(Project::getName).subscribe(names);
        // editProject gives a separate copy: renaming it and draining the main looper must leave
        // stored unchanged.
        Project edited = await(dataManager.editProject(project.getId()).toObservable());
        edited.setName("Salt");
        // Runs every pending main-looper task, so any update that the rename alone would trigger
        // has already been delivered before the check.
        idle();
        assertEquals("Salt and Honey", stored.getName());

        await(dataManager.saveProject(edited));
        // Realm brings the live object and its observers up to date later, on its own looper
        waitFor(() -> "Salt".equals(stored.getName()) && names.getOnNextEvents().contains("Salt"));
        assertEquals("Salt", stored.getName());
        // Saving the edited copy keeps the original creation time.
        assertEquals(project.getCreatedAt(), stored.getCreatedAt());
        // The last name the observer received must be the new one, not just some earlier value.
        assertEquals("Salt", names.getOnNextEvents().get(names.getOnNextEvents().size() - 1));
        names.unsubscribe();
    }

    @Test
    public void failedSaveStoresNothing() throws Exception {
        Project project = project("Tram Lines");
        // A null music title makes saveProject fail, and the count below shows that no partial row
        // is left behind.
        project.getMusic().setTitle(null);
        awaitError(dataManager.saveProject(project));
        assertEquals(0, await(dataManager.observeAllProjects()).size());
    }

    private static MakerApplication app() {
        return (MakerApplication) RuntimeEnvironment.getApplication();
    }

    /**
     * ProjectUtils.compose(title) sets the project's name; the music fields are filled here so a
     * save passes.
     */
    private static Project project(String title) {
        Project project = ProjectUtils.compose(title);
        project.getMusic().setTitle(title);
        project.getMusic().setArtist("Field Radio");
        project.getMusic().setDuration(176000L);
        return project;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The Completable becomes a Single of true, so success shows up as an onNext event. Waiting
     * for either event means a completion fails the assertion below instead of hanging the test.
     */
    private static Throwable awaitError(Completable source) throws Exception {
        TestSubscriber<Boolean> subscriber = new TestSubscriber<>();
        source.toSingleDefault(true).toObservable().subscribe(subscriber);
        waitFor(() -> !subscriber.getOnNextEvents().isEmpty() || !subscriber.getOnErrorEvents().isEmpty());
        assertEquals(1, subscriber.getOnErrorEvents().size());
        return subscriber.getOnErrorEvents().get(0);
    }
}
