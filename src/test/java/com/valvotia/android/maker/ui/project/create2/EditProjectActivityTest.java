/*
 * Drives the project details editor under Robolectric against the real DataManager from the
 * application's component. setUp stores one project per test. Each test opens EditProjectActivity
 * with the app's own edit intent, or through the view screen's edit button. It then changes a
 * field and saves or leaves. Results are checked on screen and by reading the stored project back,
 * so a save that only updates the views fails. The helpers at the end open the editor once its
 * name field is loaded, press the toolbar's save item and read a TextView's text.
 */
package com.valvotia.android.maker.ui.project.create2;

import static com.valvotia.android.maker.ui.project.ProjectFixture.advance;
import static com.valvotia.android.maker.ui.project.ProjectFixture.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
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
import com.valvotia.android.maker.ui.project.ProjectFixture;
import com.valvotia.android.maker.ui.project.view.ViewProjectActivity;
import com.valvotia.android.maker.util.IntentUtils;
import com.valvotia.android.maker.util.ProjectUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

/**
 * The details screen of a project, opened from its view screen.
 */
@RunWith(RobolectricTestRunner.class)
public class EditProjectActivityTest {
    private DataManager dataManager;
    private Project project;

    @Before
    public void setUp() throws Exception {
        // Robolectric gives each test a new application, so the DataManager is taken here and
        // closed again in tearDown.
        dataManager = ((MakerApplication) RuntimeEnvironment.getApplication()).component().dataManager();
        // The flag is set before any screen is built, since the first test starts
        // ViewProjectActivity and clicks its edit button right away.
        dataManager.setTapTargetsShownOnViewProject(true);
        project = ProjectFixture.save(dataManager, "first line", 0, 1000);
    }

    @After
    public void tearDown() throws Exception {
        dataManager.close();
    }

    @Test
    public void editedTitleIsSavedAndShownOnTheViewScreen() throws Exception {
        Intent view = IntentUtils.viewProject.apply(RuntimeEnvironment.getApplication()).apply(null)
                .apply(ProjectUtils.getUri(project.getId()));
        ViewProjectActivity viewer = Robolectric.buildActivity(ViewProjectActivity.class, view).setup().get();
        Toolbar title = viewer.findViewById(R.id.toolbar);
        waitFor(() -> "One".contentEquals(title.getTitle()));
        viewer.findViewById(R.id.edit_project).performClick();

        // The editor is built from the intent the viewer's click recorded, so it gets exactly what
        // the app would send.
        EditProjectActivity editor = Robolectric.buildActivity(EditProjectActivity.class,
                shadowOf(viewer).getNextStartedActivity()).setup().get();
        waitFor(() -> "One".equals(text(editor, R.id.edit_project_name)));
        assertEquals("Artist A", text(editor, R.id.edit_audio_artist));
        ((TextView) editor.findViewById(R.id.edit_project_name)).setText("One, live");
        save(editor);
        waitFor(editor::isFinishing);
        // The viewer stays alive during the edit, so its title changing to the saved name shows
        // the save reached the open view screen without rebuilding it.
        waitFor(() -> "One, live".contentEquals(title.getTitle()));
    }

    @Test
    public void anEmptyNameIsNotSaved() throws Exception {
        EditProjectActivity editor = open();
        TextView name = editor.findViewById(R.id.edit_project_name);
        name.setText("");
        save(editor);
        advance(0);
        // An empty name is refused: the field carries an error, the editor stays open and the
        // stored name is still the old one.
        assertNotNull(name.getError());
        assertFalse(editor.isFinishing());
        assertEquals("One", ProjectFixture.stored(dataManager, project.getId()).getName());
    }

    @Test
    public void leavingWithUnsavedChangesAsksFirst() throws Exception {
        EditProjectActivity editor = open();
        // With nothing changed, back finishes at once.
        editor.onBackPressed();
        assertTrue(editor.isFinishing());

        editor = open();
        ((TextView) editor.findViewById(R.id.edit_comment)).setText("live take");
        editor.onBackPressed();
        assertFalse(editor.isFinishing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((MaterialDialog) dialog).getActionButton(DialogAction.POSITIVE).performClick();
        assertTrue(editor.isFinishing());
        assertEquals(null, ProjectFixture.stored(dataManager, project.getId()).getComment());
    }

    @Test
    public void musicIsChangedThroughTheProviderSheetAndPickMusic() throws Exception {
        EditProjectActivity editor = open();
        editor.findViewById(R.id.change_music).performClick();
        advance(0);
        RecyclerView providers = ShadowDialog.getLatestDialog().findViewById(R.id.list);
        // The change-music button shows a dialog listing providers, and its first row starts a
        // PICK_MUSIC request for a result.
        providers.getChildAt(0).performClick();
        advance(0);
        ShadowActivity.IntentForResult pick = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(IntentUtils.Action.PICK_MUSIC, pick.intent.getAction());

        // two.wav sits in the same directory as the current music file, which is taken from the
        // project's stored file URI.
        File two = new File(new File(Uri.parse(project.getMusic().getUri()).getPath()).getParentFile(), "two.wav");
        shadowOf(editor).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(two)));
        waitFor(() -> "Two".equals(text(editor, R.id.edit_audio_title)));
        // Picking new music replaces the audio fields but leaves the project name, and after
        // saving the lyrics are kept too.
        assertEquals("One", text(editor, R.id.edit_project_name));
        save(editor);
        waitFor(editor::isFinishing);
        Project stored = ProjectFixture.stored(dataManager, project.getId());
        assertEquals(Uri.fromFile(two).toString(), stored.getMusic().getUri());
        assertEquals("first line", stored.getLyrics().getText());
    }

    private EditProjectActivity open() throws Exception {
        Intent intent = IntentUtils.editProject.apply(RuntimeEnvironment.getApplication()).apply(null)
                .apply(ProjectUtils.getUri(project.getId()));
        EditProjectActivity editor = Robolectric.buildActivity(EditProjectActivity.class, intent).setup().get();
        // Waiting for the loaded name keeps tests from editing fields before the project has been
        // read into them.
        waitFor(() -> "One".equals(text(editor, R.id.edit_project_name)));
        return editor;
    }

    /**
     * Runs the toolbar's save item as a menu tap would, without drawing the menu.
     */
    private static void save(EditProjectActivity editor) {
        ((Toolbar) editor.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.save, 0);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
