/*
 * Presenter for the project view screen. attach obtains a media-browser helper and may trigger the
 * tap-target tour. load renders the project stream and pairs the project's music with a media
 * controller, so the controller is prepared only for music it does not already hold. The click
 * handlers turn the project Uri from the view's intent into intents for other screens, and the
 * offset methods write the view's playback offset through the data manager. attach must run before
 * load or detach, because both use the helper it sets.
 */
package com.valvotia.android.maker.ui.project.view;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.NavUtils;
import android.support.v4.app.TaskStackBuilder;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaControllerCompat;
import android.util.Pair;

import com.valvotia.android.maker.data.project.model.Music;
import com.valvotia.android.maker.data.project.model.Project;
import com.valvotia.android.maker.ui.base.MakerPresenter;
import com.valvotia.android.maker.ui.project.synctext.ProjectIdFunction;
import com.valvotia.android.maker.util.ProjectUtils;
import com.valvotia.android.media.MediaBrowserHelper;
import com.valvotia.android.music.MusicUtils;
import com.valvotia.internal.common.util.Optional;

import javax.inject.Inject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Actions;

public class DefaultViewProjectPresenter extends MakerPresenter<ViewProjectView>
        implements ViewProjectPresenter<ViewProjectView> {

    @Inject DefaultViewProjectPresenter() {
    }

    /**
     * Set in attach and unsubscribed in detach. It is null before attach, so calling load or
     * detach first throws NullPointerException.
     */
    private MediaBrowserHelper mediaBrowserHelper;

    @Override
    public void attach(@NonNull ViewProjectView view) {
        super.attach(view);
        mediaBrowserHelper = MusicUtils.helper(view.getContext());

        // onCompleteTapTargets records completion through setTapTargetsShownOnViewProject(true).
        if (getDataManager().shouldShowTapTargetsOnViewProject()) {
            view.showTapTargets();
        }
    }

    @Override
    public void detach() {
        mediaBrowserHelper.unsubscribe();
        super.detach();
    }

    @Override
    public void load() {
        // share lets the display subscription and the music pipeline below use one upstream
        // subscription to observeProject, instead of each starting its own.
        Observable<Project> project = getDataManager()
                .observeProject(getProjectId())
                .share();
        project
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        ShowProjectAction.create(ensureView()),
                        ViewErrorConsumer.create(ensureView())
                );

        // combineLatest emits only after both sources have emitted, then again whenever either
        // changes. distinctUntilChanged with MusicUriMapper drops project updates whose mapped
        // music value equals the previous one, so an edit that leaves that value unchanged does
        // not emit a new pair.
        Observable<Pair<Music, MediaControllerCompat>> musicAndController = Observable.combineLatest(
                project
                        .map(ProjectMusicFunction.getInstance())
                        .distinctUntilChanged(MusicUriMapper.getInstance()),
                mediaBrowserHelper
                        .loadController(),
                MusicMediaPairFunction.getInstance()
        );

        // Pairs are consumed on the main thread and bound to the presenter's lifecycle. Errors are
        // routed to the view.
        musicAndController
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        PresenterPairConsumer.create(this),
                        ViewErrorHandler.create(ensureView())
                );
    }

    /* package */ void onMusicAndController(Pair<Music, MediaControllerCompat> musicAndController) {
        // first is the project's Music and second is the loaded controller.
        updateController(musicAndController.first, musicAndController.second);
    }

    @Override
    public void onClickHome(@NonNull Activity activity) {
        // The parent intent gets a pick action and the project directory type over
        // ProjectUtils.CONTENT_URI, so the parent screen is opened for picking a project.
        Intent upIntent = NavUtils.getParentActivityIntent(activity)
                .setAction("com.valvotia.intent.action.PICK_PROJECT")
                .setDataAndType(ProjectUtils.CONTENT_URI, "vnd.android.cursor.dir/vnd.valvotia.project");
        // shouldUpRecreateTask is true when this activity runs in another app's task. In that case
        // a fresh back stack is built with TaskStackBuilder; otherwise navigateUpTo returns to the
        // existing parent.
        if (NavUtils.shouldUpRecreateTask(activity, upIntent)) {
            TaskStackBuilder.create(activity)
                    .addNextIntentWithParentStack(upIntent)
                    .startActivities();
        } else {
            NavUtils.navigateUpTo(activity, upIntent);
        }
    }

    private void updateController(Music music, MediaControllerCompat controller) {
        // The controller's current media URI is compared with the project's music URI. For
        // example, a controller holding track a and a project holding track b differ, so the
        // controller is prepared with b's metadata. Matching values skip the call, so repeated
        // emissions for the same track do not prepare it again.
        Optional<String> uri = Optional.of(controller)
                .map(MediaControllerMetadataFunction.getInstance())
                .map(PresenterMetadataFunction.getInstance());
        Optional<String> musicUri = Optional.of(music)
                .map(MusicUriFunction.getInstance())
                .map(StringCopyFunction.getInstance());
        if (!uri.equals(musicUri)) {
            Bundle metadata = buildMetadata(music);
            Bundle extras = new Bundle();
            // The track description travels in the extras under the key "metadata", built by
            // buildMetadata.
            extras.putParcelable("metadata", metadata);
            controller.getTransportControls()
                    .prepareFromMediaId("this is never used but null or empty not allowed", extras);
        }
    }

    /**
     * Reads the same MEDIA_URI key that buildMetadata writes, so both sides of the comparison in
     * updateController use one key.
     */
    static String getMediaUri(MediaMetadataCompat metadata) {
        return metadata.getString("android.media.metadata.MEDIA_URI");
    }

    /**
     * Copies the Music fields into standard MediaMetadata keys. The URI is stored twice, as the
     * media id and under MEDIA_URI, and the duration is stored as a long.
     */
    private static Bundle buildMetadata(Music music) {
        Bundle metadata = new Bundle();
        metadata.putString(android.media.MediaMetadata.METADATA_KEY_MEDIA_ID, music.getUri());
        metadata.putString("android.media.metadata.MEDIA_URI", music.getUri());
        metadata.putString(android.media.MediaMetadata.METADATA_KEY_TITLE, music.getTitle());
        metadata.putString(android.media.MediaMetadata.METADATA_KEY_ARTIST, music.getArtist());
        metadata.putString(android.media.MediaMetadata.METADATA_KEY_ALBUM, music.getAlbum());
        metadata.putString(android.media.MediaMetadata.METADATA_KEY_ALBUM_ART_URI, music.getImage());
        metadata.putLong(android.media.MediaMetadata.METADATA_KEY_DURATION, music.getDuration());
        return metadata;
    }

    @Override
    public void onClickEditProject() {
        // Each onClick handler follows one path: project Uri, then the intent for that target,
        // then flatMap through the intent resolver. When the resolver yields nothing, no screen
        // opens. getProjectUri throws if no view is attached.
        Optional.of(getProjectUri())
                .map(getEditIntent())
                .flatMap(getIntentResolver())
                .ifPresent(EditProjectIntentConsumer.create(ensureView()));
    }

    @Override
    public void onClickEditText() {
        Optional.of(getProjectUri())
                .map(getEditTextIntent())
                .flatMap(getIntentResolver())
                .ifPresent(EditTextIntentConsumer.create(ensureView()));
    }

    @Override
    public void onClickSyncText() {
        Optional.of(getProjectUri())
                .map(getSyncTextIntent())
                .flatMap(getIntentResolver())
                .ifPresent(SyncTextIntentConsumer.create(ensureView()));
    }

    @Override
    public void onClickPostProject() {
        Optional.of(getProjectUri())
                .map(getPostIntent())
                .flatMap(getIntentResolver())
                .ifPresent(PostProjectIntentConsumer.create(ensureView()));
    }

    @Override
    public void onClickApplyPlaybackPositionOffset() {
        // Writes the view's current offset for this project. Completion needs no action, and
        // errors go to the presenter's own handler.
        getDataManager()
                .applyPlaybackPositionOffset(getProjectId(), ensureView().getPlaybackPositionOffset())
                .compose(bindToLifecycle().forCompletable())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Actions.empty(), PresenterErrorHandler.create(this));
    }

    @Override
    public void onActivityStop() {
        // Saves the offset without applying it. The activity calls this only when it is finishing,
        // and failures go to a separate handler.
        getDataManager()
                .savePlaybackPositionOffset(getProjectId(), ensureView().getPlaybackPositionOffset())
                .compose(bindToLifecycle().forCompletable())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Actions.empty(), PresenterFailureHandler.create(this));
    }

    @Override
    public void onCompleteTapTargets() {
        getDataManager().setTapTargetsShownOnViewProject(true);
    }

    @NonNull
    private String getProjectId() {
        // Follows view, then intent, then data, then project id. A detached view or any empty step
        // throws the exception supplied by IllegalArgumentSupplier instead of returning null.
        return Optional
                .ofNullable(getView())
                .map(ViewIntentFunction.getInstance())
                .map(IntentDataExtractor.getInstance())
                .map(ProjectIdFunction.getInstance())
                .orElseThrow(IllegalArgumentSupplier.getInstance());
    }

    @NonNull
    private Uri getProjectUri() {
        return Optional
                .ofNullable(getView())
                .map(ViewIntentFunction.getInstance())
                .map(IntentDataExtractor.getInstance())
                .orElseThrow(IllegalArgumentSupplier.getInstance());
    }

    void showErrorUnlessCancelled(Throwable error) {
        // Cancellations are dropped silently, and every other error reaches the view's showError.
        if (error instanceof java.util.concurrent.CancellationException) {
            return;
        }
        ensureView().showError(error);
    }

}
