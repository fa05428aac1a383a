/*
 * Resolves the data URI of the launching intent into an intent to open, then drives the view with
 * it. findProject looks the URI up as a project or as a music file. openProject first migrates
 * legacy lyrics, or otherwise makes a request to the service. It then maps the project URI to a
 * view intent. attach subscribes to the result: dispatchIntent either finishes with that intent or
 * starts creation. A creation result returns through onCreateResult, and every failure is routed
 * to handleError.
 */
package com.valvotia.android.maker.ui.project.open;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.valvotia.android.maker.R;
import com.valvotia.android.maker.data.project.model.Lyrics;
import com.valvotia.android.maker.data.project.model.Project;
import com.valvotia.android.maker.ui.base.MakerPresenter;
import com.valvotia.android.maker.util.NetworkUtils;
import com.valvotia.android.maker.util.ProjectUtils;
import com.valvotia.internal.common.net.BaseUrls;
import com.valvotia.internal.common.util.Optional;
import com.valvotia.internal.http.client.HttpRequest;

import java.io.IOException;
import java.util.concurrent.CancellationException;

import javax.inject.Inject;

import rx.Completable;
import rx.Single;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public class DefaultOpenProjectPresenter extends MakerPresenter<OpenProjectView> implements OpenProjectPresenter<OpenProjectView> {

    @Inject
    DefaultOpenProjectPresenter() {
    }

    @Override
    public void attach(@NonNull OpenProjectView mvpView) {
        super.attach(mvpView);
        // The resolver returns an Optional that is unwrapped here. The chain is bound to the
        // presenter lifecycle, and its result is delivered on the main thread to dispatchIntent,
        // or its error to handleError.
        findProject()
                .map(getIntentResolver()::apply)
                .map(Optional::get)
                .compose(bindToLifecycle().forSingle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::dispatchIntent, this::handleError);

        mvpView.showLoading(getString(R.string.open_project_message_resolving));
    }

    /**
     * Dispatches the intent and pass it to the view.
     *
     * @param intent an actual intent to be launched
     */
    void dispatchIntent(Intent intent) {
        // VIEW_PROJECT で来た Intent はプロジェクトを直接さすので finishOnSuccess に、
        // CREATE_PROJECT で来た Intent は新規にプロジェクトを作成するので openCreate に
        // それぞれ渡します。
        final String action = intent.getAction();
        // An intent with any other action is ignored, so the loading dialog stays up.
        if ("com.valvotia.intent.action.VIEW_PROJECT".equals(action)) {
            ensureView().finishOnSuccess(intent);
        } else if ("com.valvotia.intent.action.CREATE_PROJECT".equals(action)) {
            ensureView().openCreate(intent);
        }
    }

    @Override
    public void onCreateResult(@Nullable Intent intent) {
        // Takes the data URI of the creation result, wraps it in a view intent and resolves that.
        // If the intent is null or any step comes back empty, the open error is shown instead.
        Optional.ofNullable(intent)
                .map(Intent::getData)
                .map(getViewIntent())
                .flatMap(getIntentResolver())
                .ifPresentOrElse(ensureView()::finishOnSuccess, this::showOpenError);
    }

    void showOpenError() {
        ensureView().finishOnError(getString(R.string.error_failed_to_open_project));
    }

    private Single<Intent> findProject() {
        final Optional<OpenProjectView> view = Optional.of(ensureView());
        final Optional<Intent> intent = view.map(OpenProjectView::getIntent);
        // Throws before any Single exists, so the error leaves attach rather than reaching
        // handleError.
        final Uri uri =
                intent.map(Intent::getData).orElseThrow(IllegalArgumentException::new);
        final Bundle extras = intent.map(Intent::getExtras).orElse(null);
        final String type = intent.map(Intent::getType).orElse(null);
        // A project URI is looked up directly. Any other URI is treated as a music file and
        // matched to a project through that file.
        if (ProjectUtils.isProject(uri)) {
            return getDataManager().findProjectByUri(uri).flatMap(this::resolveProject);
        } else {
            return getDataManager().findProjectByMusicUri(uri)
                    .flatMap(project -> createIntent(extras, type, uri, project));
        }
    }

    /**
     * A missing project becomes an IllegalArgumentException, which handleError reports as the
     * generic open error because it is not an IOException.
     */
    Single resolveProject(Optional<Project> project) {
        return project.map(this::openProject)
                .orElseGet(() -> Single.error(new IllegalArgumentException()));
    }

    /**
     * If a project already uses this music, it is opened. Otherwise the create intent is built
     * from the original extras and type and applied to the URI.
     */
    Single createIntent(Bundle extras, String type, Uri uri, Optional<Project> project) {
        return project.map(this::openProject)
                .orElse(Single.just(getCreateIntent(extras, type).apply(uri)));
    }

    Single<Intent> openProject(@NonNull final Project project) {
        // Present only when the context's legacy flag is true. It then carries the id of the
        // project's lyrics.
        final Optional<String> lyricsBase64 = Optional.of(project)
                .map(Project::getContext)
                .map(com.valvotia.android.maker.data.project.model.Context::getHasLegacyDataReference)
                .filter(ref -> ref)
                .map($ -> project)
                .map(Project::getContext)
                .map(com.valvotia.android.maker.data.project.model.Context::getLyrics)
                .map(Lyrics::getId);

        // Without legacy lyrics to migrate, only check that the service is reachable.
        Completable save = lyricsBase64.isPresent() ?
                getDataManager().download(lyricsBase64.get(), "1")
                        .map(Project::getLyrics)
                        .map(Lyrics::getText)
                        .flatMapCompletable(lyrics -> saveLyrics(project.getId(), lyrics)) :
                Completable.fromCallable(() -> HttpRequest.get(BaseUrls.resolve("https://service.example/health_check")).execute())
                        .subscribeOn(Schedulers.io());

        // Emits the project URI as a view intent only after the Completable finishes. A failed
        // download, save or request fails the whole Single.
        return save.toSingleDefault(project.getUri())
                .map(getViewIntent()::apply);
    }

    Completable saveLyrics(String projectId, String lyrics) {
        // Saves the downloaded lyrics text under the id of the project being opened, not the
        // downloaded one.
        return getDataManager().saveProject(projectId, lyrics);
    }

    void handleError(@NonNull Throwable e) {
        // Cancellation is dropped silently, with no dialog and no log.
        if (e instanceof CancellationException) {
            return;
        }
        final OpenProjectView view = ensureView();
        final Context context = view.getContext();
        // An IOException while offline gets the no-network message. An IOException while
        // connected, like any other error, gets the generic open error and is logged at error
        // level.
        if (e instanceof IOException && !NetworkUtils.isNetworkConnected(context)) {
            Timber.i(e.getMessage());
            view.finishOnError(getString(R.string.message_no_network));
        } else {
            Timber.e(e, e.getMessage());
            view.finishOnError(getString(R.string.open_project_error));
        }
    }
}
