/*
 * Callbacks the browse presenter needs from its screen: the account ID to query, plus ways to show
 * posts or errors and to launch intents.
 */
package com.valvotia.android.maker.ui.account.browse;

import android.content.Intent;
import android.support.annotation.NonNull;

import com.valvotia.android.maker.data.project.model.Project;
import com.valvotia.android.maker.ui.base.MakerView;

import java.util.List;

public interface BrowsePostView extends MakerView {

    @NonNull
    String getAccountId();

    /**
     * Each call appends a page and does not replace the posts shown earlier.
     */
    void showPosts(@NonNull List<Project> posts);

    void showError(@NonNull Throwable throwable);

    /**
     * Started for a result, which the fragment hands back through onDownloaded.
     */
    void openDownload(@NonNull Intent intent);

    void finishOnView(@NonNull Intent intent);

    void openShare(@NonNull Intent intent);

}
