/*
 * Presents the edit-project screen: it loads a stored project with an editable copy, shows the
 * copy, and saves, exits or swaps the music on user actions. attach must run before the other
 * calls, because it sets the music provider helper and the diff tracker that load, back handling
 * and detach rely on. load runs two requests together and onProjectLoaded keeps the stored project
 * as project and shows the copy. The project id is read again from the view's intent data URI each
 * time it is needed. showError passes errors other than cancellations to the view.
 */
package com.valvotia.android.maker.ui.project.create2;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.NavUtils;
import android.support.v4.app.TaskStackBuilder;
import android.support.v4.util.Pair;

import com.valvotia.android.maker.data.project.model.Music;
import com.valvotia.android.maker.data.project.model.Project;
import com.valvotia.android.maker.ui.base.MakerPresenter;
import com.valvotia.android.maker.util.ProjectDiffs;
import com.valvotia.android.maker.util.ProjectUtils;
import com.valvotia.android.music.MusicProvider;
import com.valvotia.android.music.MusicProviderHelper;
import com.valvotia.internal.common.util.Optional;

import java.util.concurrent.CancellationException;

import javax.inject.Inject;

import rx.Single;
import rx.android.schedulers.AndroidSchedulers;

import timber.log.Timber;

/**
 * This class acts as presenter for {@link EditProjectView}.
 */
public class DefaultEditProjectPresenter extends MakerPresenter<EditProjectView>
        implements EditProjectPresenter<EditProjectView> {

    /**
     * This stays null until onProjectLoaded runs, and getProject throws IllegalStateException until
     * then.
     */
    @Nullable
    private Project project;
    /**
     * Set in attach from the application component; hasMusicProvider uses it to look up the
     * music's URI, and onClickChangeMusic uses it to list providers.
     */
    private MusicProviderHelper musicProviderHelper;
    /**
     * Built in attach from suppliers over this presenter and the view, and cleared in detach; its
     * isChanged result decides whether back and home first ask the view to confirm exit.
     */
    private ProjectDiffs projectDiffs;

    @Inject
    DefaultEditProjectPresenter() {
    }

    @Override
    public void attach(@NonNull EditProjectView view) {
        super.attach(view);
        musicProviderHelper =
                view.getMakerApplication().component().musicProviderHelper();
        projectDiffs = new ProjectDiffs(PresenterSupplier.of(this),
                AfterSupplier.create(view));
    }

    @NonNull
    final Project getProject() {
        return Optional.ofNullable(project).orElseThrow(IllegalStateSupplier.getInstance());
    }

    @Override
    public void detach() {
        // projectDiffs is set only in attach, so detach needs a prior attach; the tracker is
        // cleared before the base class detaches.
        projectDiffs.clear();
        super.detach();
    }

    @Override
    public void load(@Nullable Project after) {
        // Read from the view's intent, so this throws IllegalArgumentException when that chain
        // yields no id.
        String projectId = getProjectId();
        Timber.d("project ID: %s", projectId);

        // The pair holds the stored project first and the copy second. editProject is called even
        // when after is given, because orElse takes a value, but its Single is subscribed only
        // when after is null. Results are bound to the lifecycle and delivered on the main thread.
        Single.zip(getDataManager().getProject(projectId),
                (Single) Optional.ofNullable(after)
                        .map(ProjectToSingle.getInstance())
                        .orElse(getDataManager().editProject(projectId)),
                ProjectPairCreator.getInstance())
                .compose(bindToLifecycle().forSingle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(PresenterPairHandler.create(this),
                        PresenterErrorConsumer.create(this));
    }

    /**
     * Keeps pair.first as the loaded project and shows pair.second as the editable copy, with a
     * flag telling whether its music has a provider.
     */
    void onProjectLoaded(Pair pair) {
        project = (Project) pair.first;
        EditProjectView view = ensureView();
        view.showAfter((Project) pair.second, hasMusicProvider(((Project) pair.second).getMusic()));
    }

    /**
     * Falls back to false when the chain ends empty, for example when the provider lookup finds
     * nothing; the cast expects the chain to yield a Boolean.
     */
    private boolean hasMusicProvider(@NonNull Music music) {
        return (Boolean) Optional.of(music)
                .map(MusicUriExtractor.getInstance())
                .flatMap(LibraryLookup.create(musicProviderHelper))
                .map(MetadataEditableGetter.instance())
                .orElse(false);
    }

    @NonNull
    private String getProjectId() {
        // Goes from the view to its intent, its data URI and then the project id; if any step
        // comes up empty, the supplier's IllegalArgumentException is thrown.
        return (String) Optional.of(ensureView())
                .map(EditProjectViewIntentFunction.getInstance())
                .map(IntentDataExtractor.getInstance())
                .map(UriToProjectId.getInstance())
                .orElseThrow(IllegalArgumentSupplier.getInstance());
    }

    @Override
    public boolean onBackPressed() {
        // Returns true, consuming the back press, only when the copy has changes; the view then
        // asks for confirmation instead of leaving.
        boolean consume = projectDiffs.isChanged();
        if (consume) {
            ensureView().confirmExit();
        }
        return consume;
    }

    @Override
    public void onClickHome(@NonNull Activity activity) {
        if (projectDiffs.isChanged()) {
            ensureView().confirmExit();
        } else {
            navigateUp(activity);
        }
    }

    private void navigateUp(@NonNull Activity activity) {
        // Sets a view-project action with this project's URI and MIME type on the parent intent,
        // so the parent screen opens on the same project.
        Intent up = NavUtils.getParentActivityIntent(activity)
                .setAction("com.valvotia.intent.action.VIEW_PROJECT")
                .setDataAndType(ProjectUtils.getUri(getProjectId()), "vnd.android.cursor.item/vnd.valvotia.project");

        if (NavUtils.shouldUpRecreateTask(activity, up)) {
            // This activity is NOT part of this app's task, so
            // create a new task when navigating up, with a synthesized back stack.
            TaskStackBuilder.create(activity)
                    .addNextIntentWithParentStack(up)
                    .startActivities();
        } else {
            // This activity is part of this app's task, so simply
            // navigate up to the hierarchical parent activity.
            NavUtils.navigateUpTo(activity, up);
        }
    }

    @Override
    public void onClickSave() {
        // Saves the view's current copy; success and failure go to handlers built on the view and
        // on this presenter, on the main thread.
        getDataManager()
                .saveProject(ensureView().getAfter())
                .compose(bindToLifecycle().forCompletable())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ViewFinisher.create(ensureView()),
                        PresenterErrorHandler.create(this));
    }

    @Override
    public void onClickExit(@NonNull Activity activity) {
        // Leaves without saving, by the same navigation that an unchanged home press uses.
        navigateUp(activity);
    }

    @Override
    public void onClickChangeMusic() {
        ensureView().showMusicProviders(musicProviderHelper.getProviders());
    }

    @Override
    public void onMusicProviderSelected(@NonNull MusicProvider provider) {
        // If no intent is produced or none resolves, the chain ends empty and nothing is shown.
        Optional.of(provider)
                .map(getPickMusicIntent())
                .flatMap(getIntentResolver())
                .ifPresent(PickMusicShower.create(ensureView()));
    }

    @Override
    public void onMusicSelected(@NonNull Uri uri) {
        // Asks the data manager for a project composed from the picked URI; the one-entry Bundle
        // holds only the WITH_TEXT flag, set to false.
        Bundle options = new Bundle(1);
        options.putBoolean("com.valvotia.intent.extra.WITH_TEXT", false);
        getDataManager()
                .composeProject(uri, options)
                .compose(bindToLifecycle().forSingle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(PresenterProjectHandler.create(this),
                        PresenterThrowableHandler.create(this));
    }

    /**
     * Copies only the service, music and product from the composed project into the view's copy,
     * so its other edits stay, then shows it again.
     */
    void applyProject(Project genesis) {
        EditProjectView view = ensureView();
        Project after = view.getAfter();
        after.getContext().setService(genesis.getContext().getService());
        after.setMusic(genesis.getMusic());
        after.setProduct(genesis.getProduct());
        view.showAfter(after, hasMusicProvider(after.getMusic()));
    }

    void showError(Throwable e) {
        // Cancellations are dropped and never reach the view.
        if (!(e instanceof CancellationException)) {
            ensureView().showError(e);
        }
    }
}
