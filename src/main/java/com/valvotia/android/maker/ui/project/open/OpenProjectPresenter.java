package com.valvotia.android.maker.ui.project.open;

import android.content.Intent;
import android.support.annotation.Nullable;

import com.valvotia.android.common.mvp.MvpPresenter;

/**
 * Besides attach and detach, this presenter receives the result of the CREATE_PROJECT activity.
 */
public interface OpenProjectPresenter<T extends OpenProjectView> extends MvpPresenter<T> {

    /**
     * Received the result of the CREATE_PROJECT Intent.
     *
     * @param intent the creation result, may be {@code null}
     */
    void onCreateResult(@Nullable Intent intent);
}
