/*
 * Pages through the children of one media item. loadChildren sends the current token, offset and
 * page size to the browser helper. The result comes back on the main thread, either through
 * PageLoadedAction into onPageLoaded or through PageErrorAction into onError, and both update the
 * paging fields. The view calls shouldLoadNext to decide when to request another page, and reset
 * clears the paging state for a fresh start.
 */
package com.valvotia.android.music.presenters;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.media.MediaBrowserCompat;

import com.valvotia.android.media.MediaBrowserHelper;
import com.valvotia.android.music.views.MusicItemView;
import com.valvotia.internal.common.util.Optional;
import com.valvotia.internal.common.util.Pair;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;

public class MusicItemPresenter extends MusicBrowserPresenter<MusicItemView> {

    /**
     * A page that returns exactly this many items is taken to mean more may follow.
     */
    private int pageSize = 50;
    private int offset;
    private String token;
    /**
     * loading keeps shouldLoadNext false while a request is in flight. failed blocks loadChildren
     * until reset.
     */
    private boolean hasMore = true, failed = false, loading = false;

    public MusicItemPresenter(@NonNull MediaBrowserHelper helper) {
        super(helper);
    }

    public void loadChildren() {
        if (!hasMore || failed) {
            return;
        }
        loading = true;
        MusicItemView view = getView();
        Bundle options = buildArguments();
        String parentId = view.getItem().getMediaId();
        browserHelper.loadChildren(parentId, options)
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(PageLoadedAction.create(this), PageErrorAction.create(this));
    }

    /**
     * loading is not cleared here, so a request still in flight keeps shouldLoadNext false.
     */
    public void reset() {
        offset = 0;
        token = null;
        hasMore = true;
        failed = false;
    }

    public boolean shouldLoadNext() {
        return hasMore && !loading;
    }

    @NonNull
    private Bundle buildArguments() {
        Bundle bundle = new Bundle(3);
        bundle.putString("token", token);
        bundle.putInt("offset", offset);
        bundle.putInt("limit", pageSize);
        return bundle;
    }

    void onPageLoaded(@NonNull Pair<List<MediaBrowserCompat.MediaItem>, Bundle> pair) {
        loading = false;
        List<MediaBrowserCompat.MediaItem> children = pair._1;
        offset += children.size();
        token = extractToken(children).orElse(null);
        // With a pageSize of 50, a page of 50 items keeps hasMore true, while a page of 37 items
        // ends paging.
        hasMore = children.size() == pageSize;
        // offset has already been advanced, so it is still zero only when the first page came back
        // empty.
        if (offset == 0 && children.size() == 0) {
            getView().showEmpty();
        } else {
            getView().showChildren(children, hasMore);
        }
    }

    /** Reads the paging token from the extras of the last item in the page. */
    @NonNull
    private static Optional<String> extractToken(List<MediaBrowserCompat.MediaItem> children) {
        return children.size() == 0
                ? Optional.empty()
                : Optional.ofNullable(children.get(children.size() - 1))
                .map(GetDescriptionFunction.getInstance())
                .map(GetExtrasFunction.getInstance())
                .map(GetTokenFunction.getInstance());
    }

    /**
     * Any error ends paging: failed and hasMore stay set until reset is called.
     */
    void onError(Throwable error) {
        loading = false;
        failed = true;
        hasMore = false;
        error.printStackTrace();
    }

}
