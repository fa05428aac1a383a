/*
 * Presents the lyrics editor screen. Attach takes a data manager from the application component,
 * and load fetches the project named by the last path segment of the view's intent data, then puts
 * its lyrics into the editor. The presenter compares the editor text with the loaded lyrics to
 * decide whether back or home must confirm first. It also builds search intents from the project's
 * music, saves edits and fills the editor from a downloaded result. Attach must run before load or
 * any click handler, because dataManager and intentResolver are set there; detach closes the data
 * manager.
 */
package com.valvotia.android.maker.ui.project.edittext;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.NavUtils;
import android.support.v4.app.TaskStackBuilder;

import com.valvotia.android.common.mvp.RxPresenter;
import com.valvotia.android.maker.MakerApplication;
import com.valvotia.android.maker.data.DataManager;
import com.valvotia.android.maker.data.project.model.Music;
import com.valvotia.android.maker.data.project.model.Project;
import com.valvotia.android.maker.ui.valvotia.SearchValvotiaActivity;
import com.valvotia.android.maker.util.IntentUtils;
import com.valvotia.android.maker.util.ProjectUtils;
import com.valvotia.internal.common.io.IoUtils;
import com.valvotia.internal.common.util.Conditions;
import com.valvotia.internal.common.util.Optional;
import com.valvotia.internal.common.util.function.Function;

import java.util.concurrent.CancellationException;

import javax.inject.Inject;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Actions;

public class DefaultEditTextPresenter
        extends RxPresenter<EditTextView>
        implements EditTextPresenter<EditTextView> {

    /**
     * Stays empty until the project load delivers; until then unsaved-change checks compare
     * against null lyrics and searches find no music.
     */
    @NonNull
    private Optional<Project> currentProject = Optional.empty();
    private DataManager dataManager;
    /**
     * Reports whether an intent can be handled; search intents pass through it before they are
     * opened.
     */
    private Function<Intent, Boolean> intentResolver;

    @Inject
    DefaultEditTextPresenter() {
    }

    @Override
    public void attach(@NonNull EditTextView editTextView) {
        super.attach(editTextView);
        Context context = editTextView.getContext();
        // The cast requires the application context to be a MakerApplication.
        dataManager = ((MakerApplication) context.getApplicationContext()).component().dataManager();
        intentResolver = IntentUtils.resolve.apply(context);

        // The tap targets keep showing on each attach until onCompleteTapTargets records them as
        // seen.
        if (dataManager.shouldShowTapTargetsOnEditText()) {
            editTextView.showTapTargets();
        }
    }

    @Override
    public void detach() {
        // Releases the data manager obtained in attach before the base class lets go of the view.
        IoUtils.closeQuietly(dataManager);
        super.detach();
    }

    @Override
    public void load(@Nullable Bundle savedInstanceState) {
        // The subscription is bound to the presenter lifecycle and delivers on the main thread;
        // LoadProjectAction carries the bundle through to handleLoadedProject.
        dataManager.editProject(getProjectId())
                .compose(bindToLifecycle()
                        .forSingle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        LoadProjectAction.create(this, savedInstanceState),
                        this::showErrorUnlessCancelled
                );
    }

    void handleLoadedProject(@Nullable Bundle savedInstanceState, Project project) {
        applyProject(project, savedInstanceState);
    }

    @Override
    public boolean onBackPressed() {
        // Returning true means the press was used to show the exit dialog; false lets the activity
        // do its default back action.
        EditTextView editTextView = getEditView();

        if (hasUnsavedChanges(editTextView)) {
            editTextView.confirmExit();
            return true;
        }

        return false;
    }

    @Override
    public void onClickHome(@NonNull Activity activity) {
        EditTextView editTextView = getEditView();

        if (hasUnsavedChanges(editTextView)) {
            editTextView.confirmExit();
            return;
        }

        navigateUp(activity);
    }

    /**
     * Example: editor "" and lyrics text null become null vs null, so there are no changes; editor
     * "la" vs lyrics "la" gives none either, and any other text counts as changed.
     */
    private boolean hasUnsavedChanges(@NonNull EditTextView editTextView) {
        String currentText = editTextView.getText();

        // An empty editor counts the same as a project without lyrics text
        if ("".equals(currentText)) {
            currentText = null;
        }

        return Conditions.notEqual(
                currentText,
                currentProject.map(Project::getLyrics)
                        .map(lyrics -> lyrics.getText())
                        .orElse(null)
        );
    }

    private void navigateUp(@NonNull Activity activity) {
        // Reuses the parent activity intent but aims it at this project's view action, URI and
        // MIME type.
        Intent upIntent = NavUtils.getParentActivityIntent(activity)
                .setAction("com.valvotia.intent.action.VIEW_PROJECT")
                .setDataAndType(ProjectUtils.getUri(getProjectId()), "vnd.android.cursor.item/vnd.valvotia.project");

        // When the parent is not in the current task, a new back stack is built; otherwise the
        // existing parent is brought back.
        if (NavUtils.shouldUpRecreateTask(activity, upIntent)) {
            TaskStackBuilder builder = TaskStackBuilder.create(activity);
            builder.addNextIntentWithParentStack(upIntent).startActivities();
        }
        else {
            NavUtils.navigateUpTo(activity, upIntent);
        }
    }

    @Override
    public void onClickSearchValvotia() {
        EditTextView editTextView = getEditView();
        // Both extras are null when no project is loaded or it has no music.
        Intent searchIntent = new Intent(editTextView.getContext(), SearchValvotiaActivity.class)
                .putExtra("android.media.metadata.TITLE",
                        currentProject.map(Project::getMusic)
                                .map(Music::getTitle)
                                .orElse(null))
                .putExtra("android.media.metadata.ARTIST",
                        currentProject.map(Project::getMusic)
                                .map(Music::getArtist)
                                .orElse(null));
        editTextView.openSearchValvotia(searchIntent);
    }

    @Override
    public void onClickSearchWeb() {
        EditTextView editTextView = getEditView();
        // The query is empty when no project or music is present, and then nothing opens.
        Optional<String> optionalQuery =
                currentProject.map(Project::getMusic)
                        .map(DefaultEditTextPresenter::buildSearchQuery);

        // Prefer a web search app; fall back to a Google search
        Optional<Intent> optionalSearchWebIntent = optionalQuery.map(IntentUtils.searchWeb)
                .filter(intentResolver::apply);
        if (optionalSearchWebIntent.isPresent()) {
            optionalSearchWebIntent.ifPresent(editTextView::openSearchWeb);
        }
        else {
            optionalQuery.map(IntentUtils.searchGoogle)
                    .filter(intentResolver::apply)
                    .ifPresent(editTextView::openSearchWeb);
        }
    }

    /**
     * Example: title "Song", artist "Band" gives "Song Band lyrics"; a null field is concatenated
     * as the text "null".
     */
    static String buildSearchQuery(Music music) {
        return music.getTitle() + " " + music.getArtist() + " lyrics";
    }

    @Override
    public void onClickSave() {
        EditTextView editTextView = getEditView();
        // ignoreElements drops the saved value, so the view only gets showError on failure or
        // finish on completion; the screen closes only after a successful save.
        dataManager.saveProject(getProjectId(), editTextView.getText())
                .toObservable()
                .ignoreElements()
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Actions.empty(), editTextView::showError, editTextView::finish);
    }

    @Override
    public void onClickExit(@NonNull Activity activity) {
        navigateUp(activity);
    }

    /**
     * With saved state the editor's current text is left as is; only a fresh load writes the
     * project's lyrics into it.
     */
    private void applyProject(Project project, @Nullable Bundle savedInstanceState) {
        currentProject = Optional.of(project);

        if (savedInstanceState == null) {
            getEditView().showText(project.getLyrics().getText());
        }
    }

    @NonNull
    private String getProjectId() {
        // Example: data ending in "/projects/42" yields "42"; a missing intent, data or segment
        // throws IllegalArgumentException.
        return Optional.ofNullable(getView().getIntent())
                .map(Intent::getData)
                .map(Uri::getLastPathSegment)
                .orElseThrow(IllegalArgumentException::new);
    }

    private EditTextView getEditView() {
        // Throws IllegalStateException when no view is attached, so the handlers fail fast after
        // detach.
        return Optional.ofNullable(getView())
                .orElseThrow(IllegalStateException::new);
    }

    @Override
    public void onSearchValvotiaResult(@Nullable Intent data) {
        // A result without data or without an "id" extra is ignored.
        Optional.ofNullable(data)
                .map(intent -> intent.getStringExtra("id"))
                .ifPresent(this::downloadLyrics);
    }

    void downloadLyrics(String petitId) {
        // The downloaded lyrics replace the editor text without saving, so a later back press sees
        // unsaved changes.
        dataManager.download(petitId, "1")
                .map(Project::getLyrics)
                .map(lyrics -> lyrics.getText())
                .compose(bindToLifecycle()
                        .forSingle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        getEditView()::showText,
                        this::showErrorUnlessCancelled
                );
    }

    @Override
    public void onCompleteTapTargets() {
        // Stops attach from showing the tap targets again.
        dataManager.setTapTargetsShownOnEditText(true);
    }

    void showErrorUnlessCancelled(Throwable throwable) {
        // A CancellationException is dropped silently; every other error is passed to the view.
        if (!(throwable instanceof CancellationException)) {
            getEditView().showError(throwable);
        }
    }
}
