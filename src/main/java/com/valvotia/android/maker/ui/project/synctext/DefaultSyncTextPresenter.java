/*
 * Shows a project's timed text alongside playback of the project's music, and tracks whether the
 * text in the view differs from the last loaded or saved text. attach takes the data manager and
 * media browser helper from the view's context and must come before load. load opens one shared
 * project stream that feeds the project display, the text display and a media controller prepared
 * with the project's music. Back, home and save route through the unsaved-changes check, and
 * detach releases the helper and data manager.
 */
package com.valvotia.android.maker.ui.project.synctext;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.NavUtils;
import android.support.v4.app.TaskStackBuilder;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaControllerCompat;

import com.valvotia.android.common.mvp.RxPresenter;
import com.valvotia.android.maker.MakerApplication;
import com.valvotia.android.maker.data.DataManager;
import com.valvotia.android.maker.data.project.model.Music;
import com.valvotia.android.maker.data.project.model.Project;
import com.valvotia.android.maker.util.ProjectUtils;
import com.valvotia.android.media.MediaBrowserHelper;
import com.valvotia.android.music.MusicController;
import com.valvotia.android.music.MusicUtils;
import com.valvotia.internal.common.io.IoUtils;
import com.valvotia.internal.common.util.Conditions;
import com.valvotia.internal.common.util.Optional;
import com.valvotia.internal.data.TimedText;

import javax.inject.Inject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Actions;

public class DefaultSyncTextPresenter extends RxPresenter<SyncTextView> implements SyncTextPresenter<SyncTextView> {
    /**
     * Set in attach and closed in detach; any method that uses it before attach fails with
     * NullPointerException.
     */
    private DataManager dataManager;

    private MediaBrowserHelper mediaBrowserHelper;
    /**
     * Only resetSpeed uses it; speed changes from the view are persisted through the data manager
     * instead.
     */
    private MusicController musicController = new MusicController();

    /**
     * Baseline for hasUnsavedChanges: set when text is shown and after a successful save. While it
     * is empty, the view's text is compared with null.
     */
    @NonNull
    private Optional<TimedText> currentText = Optional.empty();

    @Inject
    DefaultSyncTextPresenter() {
    }

    @Override
    public void attach(@NonNull SyncTextView view) {
        super.attach(view);

        final Context context = view.getContext();
        // The cast needs the application context to be a MakerApplication, or it throws
        // ClassCastException.
        final MakerApplication application = (MakerApplication) context.getApplicationContext();
        this.dataManager = application.component().dataManager();
        this.mediaBrowserHelper = MusicUtils.helper(context);
    }

    @Override
    public void detach() {
        // The helper and data manager are released before the base class detaches.
        mediaBrowserHelper.unsubscribe();
        IoUtils.closeQuietly(dataManager);
        super.detach();
    }

    @Override
    public void load(@Nullable Bundle savedInstanceState) {
        final SyncTextView view = requireView();

        // share makes the project-display, text-display and controller paths below use one
        // upstream subscription to observeProject instead of three.
        final Observable<Project> project = dataManager
                .observeProject(getProjectId())
                .share();

        // zip pairs project and controller emissions in order, so the controller stream emits only
        // once both sides have emitted, and it re-prepares for each pair.
        final Observable<MediaControllerCompat> controller = Observable.zip(
                project,
                mediaBrowserHelper.loadController(),
                this::prepareMediaController);

        // Each stream is bound to the presenter lifecycle and switches to the main thread before
        // touching the view; every error goes to showError.
        project
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(p -> restoreProject(savedInstanceState, p), view::showError);

        project
                .map(TimedTextFunction.getInstance())
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(t -> restoreText(savedInstanceState, t), view::showError);

        controller
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(view::showController, view::showError);

        // These stored settings are read synchronously and applied at once, without waiting for
        // the streams.
        view.setSpeed(dataManager.getPlaybackSpeed());
        view.setIndexOfRewindOnLineWent(dataManager.getIndexOfRewindOnLineWent());
    }

    void restoreProject(@Nullable Bundle savedInstanceState, Project p) {
        showProject(p, savedInstanceState);
    }

    void restoreText(@Nullable Bundle savedInstanceState, TimedText t){
        showText(t, savedInstanceState);
    }

    // Prepares the project's music unless the controller already holds it
    MediaControllerCompat prepareMediaController(Project project, MediaControllerCompat controller) {
        // Yields null when the controller has no metadata or no media URI in it, so an idle
        // controller always counts as holding different music.
        final String uri = Optional
                .of(controller)
                .map(MediaControllerCompat::getMetadata)
                .map(metadata -> metadata.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_URI))
                .orElse(null);

        // The media ID argument is a fixed string; the music itself travels in the extras bundle.
        if (Conditions.notEqual(uri, project.getMusic().getUri())) {
            controller
                    .getTransportControls()
                    .prepareFromMediaId(
                            "this is never used but null or empty not allowed",
                            wrapMetadataBundle(buildMediaMetadata(project.getMusic())));
        }

        return controller;
    }

    private static Bundle buildMediaMetadata(Music music) {
        final Bundle bundle = new Bundle();
        // The music URI fills both the ID and the URI key; the URI key is the one
        // prepareMediaController reads back for its comparison.
        bundle.putString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID, music.getUri());
        bundle.putString(MediaMetadataCompat.METADATA_KEY_MEDIA_URI, music.getUri());
        bundle.putString(MediaMetadataCompat.METADATA_KEY_TITLE, music.getTitle());
        bundle.putString(MediaMetadataCompat.METADATA_KEY_ARTIST, music.getArtist());
        bundle.putString(MediaMetadataCompat.METADATA_KEY_ALBUM, music.getAlbum());
        bundle.putString(MediaMetadataCompat.METADATA_KEY_ALBUM_ART_URI, music.getImage());
        bundle.putLong(MediaMetadataCompat.METADATA_KEY_DURATION, music.getDuration());
        return bundle;
    }

    private static Bundle wrapMetadataBundle(Bundle metadata) {
        final Bundle bundle = new Bundle();
        // The metadata is nested under the key "metadata", and the player side must read that same
        // key.
        bundle.putParcelable("metadata", metadata);
        return bundle;
    }

    private void showProject(Project p, @Nullable Bundle s) {
        getView().showProject(p, s);
    }

    private void showText(TimedText timedText, @Nullable Bundle s) {
        // The baseline is updated before the view shows the text, so an unchanged view counts as
        // having no unsaved changes.
        this.currentText = Optional.of(timedText);
        getView().showText(timedText, s);
    }

    public void resetSpeed() {
        // A factor of 1 is normal speed; unlike onChangeSpeed, nothing is persisted.
        musicController.changeSpeed(1f);
    }

    @Override
    public boolean onBackPressed() {
        final SyncTextView view = requireView();
        // Returns true when the back press is consumed by asking for confirmation, and false to
        // let the caller handle it.
        if (hasUnsavedChanges(view)) {
            view.confirmExit();
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void onClickHome(@NonNull Activity activity) {
        final SyncTextView view = requireView();
        if (hasUnsavedChanges(view)) {
            view.confirmExit();
        } else {
            navigateUp(activity);
        }
    }

    private boolean hasUnsavedChanges(@NonNull SyncTextView view) {
        // For example, baseline "A" and view "A" give false, but view "AB" gives true.
        return Conditions.notEqual(view.getText(), currentText.orElse(null));
    }

    private void navigateUp(@NonNull Activity activity) {
        // The parent intent carries the project's URI and type, so the parent screen reopens the
        // same project.
        final Intent intent = NavUtils
                .getParentActivityIntent(activity)
                .setAction("com.valvotia.intent.action.VIEW_PROJECT")
                .setDataAndType(
                        ProjectUtils.getUri(getProjectId()),
                        "vnd.android.cursor.item/vnd.valvotia.project");

        // When this activity runs in another app's task, a fresh back stack is built; otherwise it
        // returns to the existing parent.
        if (NavUtils.shouldUpRecreateTask(activity, intent)) {
            TaskStackBuilder.create(activity).addNextIntentWithParentStack(intent).startActivities();
        } else {
            NavUtils.navigateUpTo(activity, intent);
        }
    }

    @Override
    public void onClickSave() {
        final SyncTextView view = requireView();

        // The saved project's value is dropped, and only completion or an error matters. On
        // completion the baseline becomes the view's text, and then the view finishes. On an
        // error, showError runs and the baseline stays unchanged.
        dataManager
                .saveProject(getProjectId(), view.getText())
                .toObservable()
                .<Project>ignoreElements()
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnCompleted(() -> this.currentText = Optional.ofNullable(getView().getText()))
                .subscribe(Actions.empty(), view::showError, view::finish);
    }

    @Override
    public void onClickExit(@NonNull Activity activity) {
        navigateUp(activity);
    }

    @Override
    public void onChangeSpeed(float speed) {
        // The value is only persisted; load applies the stored value to the view the next time it
        // runs.
        dataManager.setPlaybackSpeed(speed);
    }

    @Override
    public void onChangeIndexOfRewindOnLineWent(int value) {
        dataManager.setIndexOfRewindOnLineWent(value);
    }

    @NonNull
    private String getProjectId() {
        // The project ID comes from the data URI of the view's launching intent; if no ID can be
        // obtained, IllegalArgumentException is thrown.
        return Optional
                .ofNullable(getView().getIntent())
                .map(Intent::getData)
                .map(ProjectUtils::getId)
                .orElseThrow(IllegalArgumentException::new);
    }

    private SyncTextView requireView() {
        // Throws IllegalStateException when no view is attached.
        return Optional.ofNullable(getView()).orElseThrow(IllegalStateException::new);
    }
}
