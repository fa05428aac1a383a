/*
 * Presenter contract for the browse screen: paging through the account's posts and reacting to
 * download, share and finished-download actions from the view.
 */
package com.valvotia.android.maker.ui.account.browse;

import android.net.Uri;
import android.support.annotation.NonNull;

import com.valvotia.android.common.mvp.MvpPresenter;
import com.valvotia.android.maker.data.project.model.Project;

public interface BrowsePostPresenter<T extends BrowsePostView> extends MvpPresenter<T> {

    void load();

    void onClickDownload(@NonNull Project post);

    void onClickShare(@NonNull Project post);

    /**
     * Called with the URI a download returned; the default implementation turns it into a view
     * intent.
     */
    void onDownloaded(@NonNull Uri uri);

}
