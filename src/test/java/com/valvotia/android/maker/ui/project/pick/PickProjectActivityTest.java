/*
 * Exercises PickProjectActivity, the project list, with the real presenter and the DataManager
 * from the application's component. Tests save projects first, then build the activity and read
 * the list, drawer and floating menu from its views. Helpers find rows and drawer items by the
 * text they show, and read started intents from the activity's shadow. The account test also
 * starts a StandInServer for the logins, and restores the base URL property and the server in
 * finally. Results are handed back to the activity's shadow to follow the pick, create and view
 * path.
 */
package com.valvotia.android.maker.ui.project.pick;

import static com.valvotia.android.maker.ui.project.ProjectFixture.await;
import static com.valvotia.android.maker.ui.project.ProjectFixture.waitForFrames;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.github.clans.fab.FloatingActionButton;
import com.valvotia.android.maker.MakerApplication;
import com.valvotia.android.maker.R;
import com.valvotia.android.maker.data.DataManager;
import com.valvotia.android.maker.data.project.model.Project;
import com.valvotia.android.maker.ui.help.HelpActivity;
import com.valvotia.android.maker.ui.login.LoginActivity;
import com.valvotia.android.maker.ui.settings.SettingsActivity;
import com.valvotia.android.maker.util.AccountUtils;
import com.valvotia.android.maker.util.ProjectUtils;
import com.valvotia.internal.common.net.BaseUrls;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import standin.server.StandInServer;

/**
 * The project list: the real screen and presenter over the data layer the app's component builds.
 */
@RunWith(RobolectricTestRunner.class)
public class PickProjectActivityTest {
    private DataManager dataManager;
    private PickProjectActivity activity;

    @Before
    public void setUp() {
        dataManager = ((MakerApplication) RuntimeEnvironment.getApplication()).component().dataManager();
    }

    @After
    public void tearDown() throws Exception {
        dataManager.close();
    }

    @Test
    public void listsSearchesAndDeletesProjects() throws Exception {
        // All three share one artist, so the names alone tell the rows apart.
        save(project("Paper Boats", null), project("Morning Tram", null), project("Salt and Honey", null));
        open();
        waitForFrames(() -> names().equals(Arrays.asList("Morning Tram", "Paper Boats", "Salt and Honey")));

        MenuItem search = activity.toolbar.getMenu().findItem(R.id.action_search);
        search.expandActionView();
        ((SearchView) search.getActionView()).setQuery("TRAM", false);
        waitForFrames(() -> names().equals(Collections.singletonList("Morning Tram")));
        search.collapseActionView();
        // Collapsing the search view clears the filter and brings all three rows back.
        waitForFrames(() -> names().size() == 3);

        row("Paper Boats").findViewById(R.id.project_delete).performClick();
        waitForFrames(() -> ShadowDialog.getLatestDialog() != null);
        MaterialDialog confirm = (MaterialDialog) ShadowDialog.getLatestDialog();
        // Delete asks first, naming the project in quotes.
        assertEquals("Delete \"Paper Boats\"?", confirm.getContentView().getText().toString());
        confirm.getActionButton(DialogAction.POSITIVE).performClick();
        waitForFrames(() -> names().equals(Arrays.asList("Morning Tram", "Salt and Honey")));
    }

    @Test
    public void rowsOpenDuplicateAndShare() throws Exception {
        // Only this project has a lyrics id, and the shared link is built from that id.
        Project posted = project("Paper Boats", "1001");
        save(posted, project("Morning Tram", null));
        // A SEND handler for text/plain is registered before sharing, so the share intent has an
        // activity to resolve to.
        shareTarget();
        open();
        waitForFrames(() -> names().size() == 2);

        row("Paper Boats").performClick();
        Intent opened = next();
        assertEquals("com.valvotia.intent.action.OPEN_PROJECT", opened.getAction());
        assertEquals(ProjectUtils.getUri(posted.getId()), opened.getData());

        // only posted lyrics have a page to share
        assertFalse(row("Morning Tram").findViewById(R.id.project_share).isEnabled());
        row("Paper Boats").findViewById(R.id.project_share).performClick();
        waitForFrames(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent shared = next();
        assertEquals(Intent.ACTION_SEND, shared.getAction());
        // The subject is the title and artist joined by a slash. The text adds the lyrics page for
        // the id and an app page, each on its own line.
        assertEquals("Paper Boats / Field Radio", shared.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("Paper Boats / Field Radio\nhttps://maker-site.example/lyrics/1001\nhttps://maker-site.example/app",
                shared.getStringExtra(Intent.EXTRA_TEXT));

        row("Morning Tram").findViewById(R.id.project_duplicate).performClick();
        // Duplicating adds a second row with the same name; names() sorts, so row order does not
        // matter.
        waitForFrames(() -> names().equals(Arrays.asList("Morning Tram", "Morning Tram", "Paper Boats")));
    }

    @Test
    public void accountHeaderListsActiveAccountFirstAndSwitches() throws Exception {
        StandInServer server = StandInServer.start(0, new File("stubs/standin/server/data"));
        System.setProperty(BaseUrls.PROPERTY, server.url());
        try {
            // The later login becomes the active account, which is why the header shows Kenta.
            await(dataManager.login("demo_user", "demo-pass"));
            await(dataManager.login("kenta", "kenta-pass"));
            open();
            openDrawer();
            waitForFrames(() -> "Kenta".equals(text(R.id.material_drawer_account_header_name)));

            // the header opens the list of accounts (by id); another account becomes the active one
            drawerItem("Kenta").performClick();
            // The account list puts the active account first, then the other one, then the add
            // row.
            waitForFrames(() -> drawerNames().equals(Arrays.asList("kenta", "demo_user", "Add account")));
            drawerItem("demo_user").performClick();
            waitForFrames(() -> "Demo User".equals(text(R.id.material_drawer_account_header_name)));
            assertEquals("demo_user", dataManager.getActiveAccountId());
            drawerItem("Demo User").performClick();
            // After switching, the list order follows the new active account.
            waitForFrames(() -> drawerNames().equals(Arrays.asList("demo_user", "kenta", "Add account")));
            // the active account opens its page
            drawerItem("demo_user").performClick();
            waitForFrames(() -> shadowOf(activity).peekNextStartedActivity() != null);
            assertEquals(AccountUtils.getUri("demo_user"), next().getData());
            // Opening the account page also returns the drawer to its normal items.
            waitForFrames(() -> drawerNames().equals(Arrays.asList("Help & feedback", "Settings")));
            drawerItem("Demo User").performClick();
            // Clicking the header name again brings back the account list, where the add row sits.
            waitForFrames(() -> drawerNames().contains("Add account"));

            drawerItem("Add account").performClick();
            assertEquals(LoginActivity.class.getName(), next().getComponent().getClassName());
        } finally {
            // Cleanup sits in finally because the server is started inside this test, not in
            // setUp.
            System.clearProperty(BaseUrls.PROPERTY);
            server.stop();
        }
    }

    @Test
    public void drawerAndFloatingMenuStartTheirScreens() throws Exception {
        open();
        openDrawer();
        drawerItem("Settings").performClick();
        assertEquals(SettingsActivity.class.getName(), next().getComponent().getClassName());
        drawerItem("Help & feedback").performClick();
        assertEquals(HelpActivity.class.getName(), next().getComponent().getClassName());

        // one mini button per provider: the device's music and Spotify
        List<FloatingActionButton> buttons = new ArrayList<>();
        for (int i = 0; i < activity.menu.getChildCount(); i++) {
            View child = activity.menu.getChildAt(i);
            // Only children carrying a label tag are counted, which leaves out the menu's main
            // button.
            if (child instanceof FloatingActionButton && child.getTag(com.github.clans.fab.R.id.fab_label) != null) {
                buttons.add((FloatingActionButton) child);
            }
        }
        assertEquals(Arrays.asList("Device music", "Spotify"),
                Arrays.asList(buttons.get(0).getLabelText(), buttons.get(1).getLabelText()));
        buttons.get(0).performClick();
        waitForFrames(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent pick = next();
        assertEquals("com.valvotia.intent.action.PICK_MUSIC", pick.getAction());
        // The first provider's pick request carries the root id content.
        assertEquals("content", pick.getStringExtra("EXTRA_ROOT_ID"));

        // the picked music goes on to a new project, and the new project opens
        Uri music = Uri.parse("content://media/external/audio/media/1");
        shadowOf(activity).receiveResult(pick, Activity.RESULT_CANCELED, new Intent().setData(music));
        // A canceled pick starts nothing, even with data in the result.
        assertNull(shadowOf(activity).getNextStartedActivity());
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(music));
        Intent create = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals("com.valvotia.intent.action.CREATE_PROJECT", create.getAction());
        assertEquals(music, create.getData());
        // The create request is started for a result and keeps the picked music as data, with the
        // audio type.
        assertEquals("audio/*", create.getType());
        Uri project = ProjectUtils.getUri("p1");
        shadowOf(activity).receiveResult(create, Activity.RESULT_OK, new Intent().setData(project));
        Intent view = next();
        assertEquals("com.valvotia.intent.action.VIEW_PROJECT", view.getAction());
        assertEquals(project, view.getData());
    }

    @Test
    public void tapTargetsShowOnTheFirstRunOnly() {
        // A fresh application reports the hints as not yet shown.
        assertTrue(dataManager.shouldShowTapTargetsOnPickProject());
        open();
        // the stand-in runs the hints through as clicked, and the presenter marks them shown
        assertFalse(dataManager.shouldShowTapTargetsOnPickProject());
    }

    private void open() {
        // The activity is built without an intent. Storing it in the field lets every helper read
        // the current instance.
        activity = Robolectric.buildActivity(PickProjectActivity.class).setup().get();
    }

    private List<String> names() {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < activity.list.getChildCount(); i++) {
            names.add(((TextView) activity.list.getChildAt(i).findViewById(R.id.project_name)).getText().toString());
        }
        // Sorting makes comparisons independent of the adapter's row order.
        Collections.sort(names);
        return names;
    }

    private View row(String name) {
        for (int i = 0; i < activity.list.getChildCount(); i++) {
            View row = activity.list.getChildAt(i);
            if (name.equals(((TextView) row.findViewById(R.id.project_name)).getText().toString())) {
                return row;
            }
        }
        // A missing row fails the test with its name, rather than with a null pointer later.
        throw new AssertionError("no row " + name);
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** What the drawer's rows show: a profile's email (here its id), else the name. */
    private List<String> drawerNames() {
        List<String> names = new ArrayList<>();
        RecyclerView rows = activity.findViewById(R.id.material_drawer_recycler_view);
        // Starts at 1 to skip the recycler view's first child. Rows with a non-empty email show
        // the email, the others show their name.
        for (int i = 1; i < rows.getChildCount(); i++) {
            TextView email = rows.getChildAt(i).findViewById(R.id.material_drawer_email);
            TextView name = email != null && email.length() > 0 ? email : rows.getChildAt(i).findViewById(R.id.material_drawer_name);
            names.add(name.getText().toString());
        }
        return names;
    }

    private void openDrawer() {
        ((DrawerLayout) activity.findViewById(R.id.material_drawer_layout)).openDrawer(GravityCompat.START, false);
    }

    /** The drawer's row showing the text, else the clickable part of the header showing it. */
    private View drawerItem(String text) {
        RecyclerView rows = activity.findViewById(R.id.material_drawer_recycler_view);
        ArrayList<View> found = new ArrayList<>();
        // Searches from the last child down and stops at the first child that holds the text, so a
        // later row wins over an earlier one. found.get(0) throws when nothing matched.
        for (int i = rows.getChildCount() - 1; i >= 0 && found.isEmpty(); i--) {
            rows.getChildAt(i).findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        }
        View view = found.get(0);
        // Walks up the parents to the first clickable view, since the text view itself may not
        // take clicks.
        while (!view.isClickable()) {
            view = (View) view.getParent();
        }
        return view;
    }

    private Intent next() {
        // Each call removes the intent it returns from the shadow's queue of started activities.
        return shadowOf(activity).getNextStartedActivity();
    }

    /** The host's share sheet: another app takes the text sent. */
    private static void shareTarget() throws Exception {
        ComponentName sharer = new ComponentName("host.share", "host.share.ShareActivity");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(sharer);
        IntentFilter filter = new IntentFilter(Intent.ACTION_SEND);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataType("text/plain");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(sharer, filter);
    }

    private static Project project(String title, String lyricsId) {
        // Every project gets the same artist and duration. A null lyrics id is the case whose
        // share button the row test expects to be disabled.
        Project project = ProjectUtils.compose(title);
        project.getMusic().setTitle(title);
        project.getMusic().setArtist("Field Radio");
        project.getMusic().setDuration(176000L);
        project.getLyrics().setId(lyricsId);
        return project;
    }

    private void save(Project... projects) throws Exception {
        for (Project project : projects) {
            // Saves one project at a time, waiting for each before the next.
            await(dataManager.saveProject(project));
        }
    }
}
