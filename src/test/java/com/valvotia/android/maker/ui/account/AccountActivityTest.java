/*
 * Drives the account screen under Robolectric against a StandInServer started on a free port from
 * the stub data directory, with its URL published through the BaseUrls property that setUp sets
 * and tearDown clears. Each test logs accounts in through the application's DataManager, opens
 * AccountActivity from the view-account intent the app builds, and registers another package so
 * outgoing intents can resolve. The tests then check the toolbar's browser and logout actions, the
 * post list with its share and download buttons, and the create-then-view hand-off that follows a
 * download.
 */
package com.valvotia.android.maker.ui.account;

import static com.valvotia.android.maker.ui.project.ProjectFixture.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.valvotia.android.maker.MakerApplication;
import com.valvotia.android.maker.R;
import com.valvotia.android.maker.data.DataManager;
import com.valvotia.android.maker.data.project.model.Project;
import com.valvotia.android.maker.ui.project.create.CreateProjectActivity;
import com.valvotia.android.maker.util.AccountUtils;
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
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.util.concurrent.atomic.AtomicReference;

import standin.server.StandInServer;

/**
 * The account screen and its posts, against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountActivityTest {
    /**
     * The application's component supplies the DataManager the screens use, so logins made through
     * it here are the ones the activities see.
     */
    private final MakerApplication app = (MakerApplication) RuntimeEnvironment.getApplication();
    private StandInServer server;
    private DataManager dataManager;

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the server choose a free port; the next line passes server.url() to the app
        // through the BaseUrls property.
        server = StandInServer.start(0, new File("stubs/standin/server/data"));
        System.setProperty(BaseUrls.PROPERTY, server.url());
        dataManager = app.component().dataManager();
    }

    @After
    public void tearDown() throws Exception {
        // The data manager is closed before the property is cleared and the server stopped.
        dataManager.close();
        System.clearProperty(BaseUrls.PROPERTY);
        server.stop();
    }

    /**
     * Waits on the main looper until the completion callback stores the id; a login that fails
     * never sets it, so waitFor fails with its ten-second timeout.
     */
    private void login(String id, String password) throws Exception {
        AtomicReference<String> done = new AtomicReference<>();
        dataManager.login(id, password).subscribe(() -> done.set(id));
        waitFor(() -> done.get() != null);
    }

    /** The screen, from the intent the app makes to view an account. */
    private AccountActivity open(String id) {
        // IntentUtils.viewAccount takes its arguments one at a time: the application, null, then
        // the account URI from AccountUtils; the assertion below proves the intent resolves to
        // AccountActivity before the screen is built with it.
        Intent view = IntentUtils.viewAccount.apply(app).apply(null).apply(AccountUtils.getUri(id));
        assertEquals(AccountActivity.class.getName(), view.resolveActivity(app.getPackageManager()).getClassName());
        return Robolectric.buildActivity(AccountActivity.class, view).setup().get();
    }

    /**
     * Registers an activity of another package for exactly this intent in the shadow package
     * manager, so the intent the screen builds can resolve.
     */
    private void otherApp(Intent intent) {
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = "other.app";
        info.activityInfo.name = "other.app.Main";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(intent, info);
    }

    @Test
    public void browserOpensTheAccountsPageAndLogoutActivatesTheOtherAccount() throws Exception {
        // Two logins leave two stored accounts with the second active; logging the second out must
        // reactivate the first and leave one account.
        login("demo_user", "demo-pass");
        login("kenta", "kenta-pass");
        Uri page = Uri.parse("https://maker-site.example/users/kenta");
        otherApp(new Intent(Intent.ACTION_VIEW, page));

        AccountActivity account = open("kenta");
        Toolbar toolbar = account.findViewById(R.id.toolbar);
        // The title arrives with account data loaded in the background, so the menu is used only
        // after it shows.
        waitFor(() -> "Kenta".equals(String.valueOf(toolbar.getTitle())));
        toolbar.getMenu().performIdentifierAction(R.id.browser, 0);
        assertEquals(page, shadowOf(app).getNextStartedActivity().getData());

        // Finishing, not the click, marks the point at which the active account and the stored
        // list can be checked.
        toolbar.getMenu().performIdentifierAction(R.id.logout, 0);
        waitFor(account::isFinishing);
        assertEquals("demo_user", dataManager.getActiveAccountId());
        AtomicReference<Integer> accounts = new AtomicReference<>();
        dataManager.getAllAccounts().subscribe(all -> accounts.set(all.size()));
        waitFor(() -> accounts.get() != null);
        // The cast unboxes the count so the call resolves to assertEquals(long, long) instead of
        // being ambiguous with the Object overload.
        assertEquals(1, (int) accounts.get());
    }

    @Test
    public void aPostIsSharedThenDownloadedIntoAProjectWhichIsViewed() throws Exception {
        login("demo_user", "demo-pass");
        otherApp(new Intent(Intent.ACTION_SEND).setType("text/plain"));
        AccountActivity account = open("demo_user");
        RecyclerView list = account.findViewById(R.id.list);
        // the account's three posts of the server's six; the next page is empty
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 3);
        assertEquals("Demo User", ((Toolbar) account.findViewById(R.id.toolbar)).getTitle());
        // Explicit measure and layout, 320 wide and 2000 tall, give the list room for all three
        // rows; idling the looper then lets pending layout run before children are read.
        list.measure(0, 0);
        list.layout(0, 0, 320, 2000);
        shadowOf(Looper.getMainLooper()).idle();
        View first = list.getChildAt(0);
        assertEquals("Morning Tram", ((TextView) first.findViewById(R.id.line1)).getText().toString());
        assertEquals("Tram Lines", ((TextView) list.getChildAt(2).findViewById(R.id.line1)).getText().toString());

        // Sharing is started for result, so it is read from the activity shadow's for-result
        // queue; its text must carry the post's lyrics page address.
        first.findViewById(R.id.share).performClick();
        Intent share = shadowOf(account).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("https://maker-site.example/lyrics/1001"));

        first.findViewById(R.id.download).performClick();
        ShadowActivity.IntentForResult create = shadowOf(account).getNextStartedActivityForResult();
        assertEquals(IntentUtils.Action.CREATE_PROJECT, create.intent.getAction());
        assertEquals(Uri.parse("https://maker-site.example/lyrics/1001"), create.intent.getData());
        // CreateProjectActivity runs on a copy of the request, keeping the recorded intent that
        // receiveResult below looks up unchanged; its result is then handed back to the account
        // screen.
        Activity creating = Robolectric.buildActivity(CreateProjectActivity.class, new Intent(create.intent)).setup().get();
        waitFor(creating::isFinishing);
        shadowOf(account).receiveResult(create.intent, shadowOf(creating).getResultCode(),
                shadowOf(creating).getResultIntent());

        // On that result the account screen opens the new project for viewing and finishes; the
        // view intent's URI is the one the creator returned.
        Intent view = shadowOf(account).getNextStartedActivityForResult().intent;
        assertEquals(IntentUtils.Action.VIEW_PROJECT, view.getAction());
        assertEquals(shadowOf(creating).getResultIntent().getData(), view.getData());
        assertTrue(account.isFinishing());
        AtomicReference<Project> project = new AtomicReference<>();
        // The project id is parsed back out of that URI and the saved project loaded, so its music
        // title can be compared with the downloaded post.
        dataManager.getProject(ProjectUtils.getId(view.getData())).subscribe(project::set);
        waitFor(() -> project.get() != null);
        assertEquals("Morning Tram", project.get().getMusic().getTitle());
    }
}
