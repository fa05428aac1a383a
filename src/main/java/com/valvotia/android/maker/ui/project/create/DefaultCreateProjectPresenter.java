/*
 * On attach, builds a project from the view's intent, checks it for a restriction message and for
 * an existing duplicate on the server, and keeps the combined result in state. Depending on that
 * result, the view asks the user to confirm or the project is saved at once. The confirmation
 * callbacks read state to continue the same chain, and the download choice replaces the local
 * content with the server copy before saving. Every path ends in finishOnSuccess with the
 * project's URI or in handleError. All subscriptions are bound to the presenter's lifecycle and
 * deliver on the main thread.
 */
package com.valvotia.android.maker.ui.project.create;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.valvotia.android.maker.R;
import com.valvotia.android.maker.data.project.model.Lyrics;
import com.valvotia.android.maker.data.project.model.Project;
import com.valvotia.android.maker.ui.base.MakerPresenter;
import com.valvotia.internal.common.util.Optional;
import com.valvotia.internal.common.util.stream.Stream;
import com.valvotia.internal.common.util.stream.Streams;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CancellationException;

import javax.inject.Inject;

import rx.Observable;
import rx.Single;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class DefaultCreateProjectPresenter extends MakerPresenter<CreateProjectView>
        implements CreateProjectPresenter<CreateProjectView> {

    /**
     * Null until the load started in attach completes; every click handler does nothing while it
     * is null.
     */
    @Nullable
    private ProjectState state;

    @Inject
    DefaultCreateProjectPresenter() {

    }

    @Override
    public void attach(@NonNull CreateProjectView view) {
        super.attach(view);

        // Results are posted through the main-thread scheduler, so the loading dialog shown below
        // appears before onStateLoaded runs.
        loadState()
                .compose(bindToLifecycle().forSingle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onStateLoaded, this::handleError);

        ensureView().showLoading(getString(R.string.create_project_message_loading));
    }

    void onStateLoaded(ProjectState s) {
        state = s;

        // The restriction is asked about first. With both a restriction and a duplicate, the user
        // sees the restriction dialog, then onClickIgnoreRestriction shows the duplication dialog,
        // and only choosing create there saves the project.
        if (s.getRestriction().isPresent()) {
            ensureView().confirmRestriction(s.getRestriction().get());
        } else if (s.getDuplication().isPresent()) {
            ensureView().confirmDuplication();
        } else {
            createProject(s.getProject());
        }
    }

    @Override
    public void onClickIgnoreRestriction() {
        if (state != null) {
            if (state.getDuplication().isPresent()) {
                ensureView().confirmDuplication();
            } else {
                createProject(state.getProject());
            }
        }
    }

    @Override
    public void onClickIgnoreDuplication() {
        if (state != null) {
            createProject(state.getProject());
        }
    }

    @Override
    public void onClickDownload() {
        // Needs the duplicate's id, so it does nothing when no duplication was found.
        if (state != null && state.getDuplication().isPresent()) {
            Project project = state.getProject();
            String id = state.getDuplication().get();

            downloadProject(project, id);
        }
    }

    private void createProject(@NonNull Project project) {
        // saveProject completes without a value; toSingleDefault turns that completion into the
        // project itself so its URI can go to the view, which is captured by the method reference
        // at subscription.
        getDataManager().saveProject(project)
                .toSingleDefault(project)
                .map(Project::getUri)
                .compose(bindToLifecycle().forSingle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ensureView()::finishOnSuccess, this::handleError);

        ensureView().showLoading(getString(R.string.create_project_message_creating));
    }

    private void downloadProject(@NonNull Project project, @NonNull String projectId) {
        // The downloaded copy keeps this project's id, music and product, so only its remaining
        // content comes from the server before it is saved.
        getDataManager().download(projectId)
                .map(dl -> {
                    // ID は維持する
                    dl.setId(project.getId());
                    // 楽曲情報は変更しない
                    dl.setMusic(project.getMusic());
                    // プロダクトを引き継ぐ
                    dl.setProduct(project.getProduct());

                    return dl;
                })
                .flatMap(this::saveProject)
                .map(Project::getUri)
                .compose(bindToLifecycle().forSingle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ensureView()::finishOnSuccess, this::handleError);

        ensureView().showLoading(getString(R.string.create_project_message_creating));
    }

    Single<Project> saveProject(Project p) {
        return getDataManager().saveProject(p).toSingleDefault(p);
    }

    private Single<ProjectState> loadState() {
        return composeProject()
                .flatMap(this::checkProject);
    }

    /**
     * 渡された {@link Project} に対して制限があるかどうか、重複したデータがあるか否かをまとめて取得する。
     *
     * @param project プロジェクト
     * @return 解析済み状態
     */
    Single checkProject(Project project) {
        // The two checks are zipped, so if either one fails the whole load fails and goes to
        // handleError.
        Single restriction = fetchRestriction(project);
        Single duplication = fetchDuplication(project);

        return Single.zip(restriction, duplication, (r, dup) -> new ProjectState(project, (Optional<String>) r, (Optional<String>) dup));
    }

    /**
     * 現在の View からプロジェクトの作成に必要な情報を取得する。
     *
     * @return 作成に成功すれば {@link Project}
     */
    private Single<Project> composeProject() {
        Optional<Intent> optionalIntent = Optional.of(ensureView())
                .map(CreateProjectView::getIntent);

        // The intent's data URI is required, and the load throws IllegalStateException without it;
        // extras are optional and are passed as null when absent.
        Uri mediaUri = optionalIntent
                .map(Intent::getData)
                .orElseThrow(IllegalStateException::new);
        Bundle sourcePickExtras = optionalIntent
                .map(Intent::getExtras)
                .orElse(null);
        return getDataManager().composeProject(mediaUri, sourcePickExtras);
    }

    /**
     * 該当楽曲への注意喚起が必要かどうかを確認する。
     *
     * @param project プロジェクト
     * @return 注意喚起
     */
    private Single<Optional<String>> fetchRestriction(Project project) {
        return getDataManager().getRestriction(project);
    }

    /**
     * すでに作成済みの歌詞と一致するかどうかを取得する。
     *
     * @param project プロジェクト
     * @return 一致する歌詞 ID
     */
    private Single<Optional<String>> fetchDuplication(Project project) {
        // When the project's lyrics already carry an id, no search is made and the result is
        // empty.
        return Optional.of(project)
                .map(Project::getLyrics)
                .map(Lyrics::getId)
                .isPresent() ? Single.just(Optional.empty()) :
                getDataManager().getActiveAccount().toObservable()
                        .filter(Optional::isPresent)
                        .map(Optional::get)
                        .map(account -> account.getId())
                        .map(userId -> {
                            // 投稿者と楽曲情報で検索する
                            Map<String, String> query = new HashMap<>();
                            // The query combines the active account's id with the title, artist
                            // and album.
                            query.put("key_postUserId", userId);
                            query.put("key_title", project.getMusic().getTitle());
                            query.put("opt_title", "2");
                            query.put("key_artist", project.getMusic().getArtist());
                            query.put("opt_artist", "2");
                            query.put("key_album", project.getMusic().getAlbum());
                            query.put("opt_album", "2");
                            return query;
                        })
                        .flatMap(this::searchLyrics)
                        .map(Streams::of)
                        .map(stream -> stream.filter(LyricsAvailablePredicate.getInstance()))
                        .map(stream -> stream.map(ProjectLyricsFunction.getInstance())
                                .map(LyricsIdFunction.getInstance()))
                        .map(Stream::findFirst)
                        .firstOrDefault(Optional.empty())
                        .toSingle();
    }

    /**
     * 条件に一致するサーバ上の歌詞を検索する。
     *
     * @param query 検索条件
     * @return 検索結果
     */
    Observable<List<Project>> searchLyrics(Map<String, String> query) {
        // retry(1) allows one more attempt; if that also fails, the error becomes an empty list,
        // so a failed search counts as no duplicate rather than failing the load.
        return getDataManager().search(query).toObservable()
                .retry(1)
                .onErrorReturn(e -> Collections.emptyList());
    }

    void handleError(Throwable throwable) {
        // Cancellations are ignored; any other error closes the screen through finishOnError.
        if (!(throwable instanceof CancellationException)) {
            ensureView().finishOnError(throwable);
        }
    }

    /**
     * プロジェクトの作成に関わる制約状態を保つモデルクラス。
     */
    static class ProjectState {

        /**
         * All three values are fixed at construction, and absence is expressed by an empty
         * Optional rather than by null.
         */
        @NonNull
        private final Project project;

        @NonNull
        private final Optional<String> restriction;

        @NonNull
        private final Optional<String> duplication;

        private ProjectState(@NonNull Project project,
                             @NonNull Optional<String> restriction,
                             @NonNull Optional<String> duplication) {
            this.project = project;
            this.restriction = restriction;
            this.duplication = duplication;
        }

        @NonNull
        private Project getProject() {
            return project;
        }

        @NonNull
        private Optional<String> getRestriction() {
            return restriction;
        }

        @NonNull
        private Optional<String> getDuplication() {
            return duplication;
        }
    }
}
