/*
 * Pages through one account's posts and turns row actions into intents for the view. attach stores
 * the account ID and page size in a shared query map, and load adds the current offset and starts
 * one search at a time. onPostsLoaded advances the offset, stops at an empty page and hands on the
 * posts that pass the filter.
 */
package com.valvotia.android.maker.ui.account.browse;

import android.net.Uri;
import android.support.annotation.NonNull;

import com.valvotia.android.maker.data.project.model.Project;
import com.valvotia.android.maker.ui.base.MakerPresenter;
import com.valvotia.internal.common.util.Optional;
import com.valvotia.internal.common.util.stream.Collectors;
import com.valvotia.internal.common.util.stream.Streams;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CancellationException;

import javax.inject.Inject;

import rx.android.schedulers.AndroidSchedulers;

public class DefaultBrowsePostPresenter extends MakerPresenter<BrowsePostView> implements BrowsePostPresenter<BrowsePostView> {

    private final Map<String, String> queryParams = new HashMap<>();

    private boolean loading;
    private boolean endReached;

    private int offset;

    @Inject DefaultBrowsePostPresenter() {
    }

    @Override
    public void attach(@NonNull BrowsePostView view) {
        super.attach(view);
        // Every load reuses this map; each attach overwrites these two entries, and load
        // overwrites index.
        queryParams.put("key_postUserId", view.getAccountId());
        queryParams.put("maxCount", String.valueOf(100));
    }

    @Override
    public void detach() {
        // The request that the detach cancels reports it only after the next attach.
        loading = false;
        super.detach();
    }

    @Override
    public void load() {
        // Drops calls while a request is in flight or after an empty page, so repeated scroll
        // events start at most one request.
        if (endReached || loading) {
            return;
        }
        queryParams.put("index", String.valueOf(offset));
        loading = true;
        getDataManager().search(queryParams)
                        .compose(bindToLifecycle().forSingle())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(this::onPostsLoaded, this::onLoadError);
    }

    @Override
    public void onClickDownload(@NonNull Project post) {
        Optional.of(post)
                .map(getDownloadIntent())
                .flatMap(getIntentResolver())
                .ifPresent(ensureView()::openDownload);
    }

    @Override
    public void onClickShare(@NonNull Project post) {
        Optional.of(post)
                .map(getShareIntent())
                .flatMap(getIntentResolver())
                .ifPresent(ensureView()::openShare);
    }

    @Override
    public void onDownloaded(@NonNull Uri uri) {
        Optional.of(uri)
                .map(getViewIntent())
                .flatMap(getIntentResolver())
                .ifPresent(ensureView()::finishOnView);
    }

    private void onPostsLoaded(List<Project> posts) {
        loading = false;
        // The offset counts every returned post, including filtered ones: a page of 100 with 3
        // filtered moves the offset by 100 and shows 97. A page in which every post is filtered
        // does not count as the end.
        endReached = (posts.size() == 0);
        offset += posts.size();
        List<Project> publicPosts =
                Streams.of(posts)
                       .filter(p -> p.getLyrics().getAvailableType() != 2)
                       .collect(Collectors.toList());
        ensureView().showPosts(publicPosts);
    }

    private void onLoadError(Throwable throwable) {
        loading = false;
        // A cancellation from the lifecycle binding clears loading but is not shown as an error.
        if (throwable instanceof CancellationException) {
            return;
        } else {
            ensureView().showError(throwable);
        }
    }

}
