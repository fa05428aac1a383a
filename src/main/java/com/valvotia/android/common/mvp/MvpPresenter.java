package com.valvotia.android.common.mvp;

import android.support.annotation.NonNull;

/**
 * Base presenter interface.
 * @param <T> Generic to enable each presenter to accept a type of view.
 */
public interface MvpPresenter<T extends MvpView> {

    /**
     * Set the view to be attached to this presenter.
     * @param view The view to be attached.
     */
    void attach(@NonNull T view);

    /**
     * Remove the view from the presenter.
     */
    void detach();
}
