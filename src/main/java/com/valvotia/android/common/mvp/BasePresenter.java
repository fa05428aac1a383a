package com.valvotia.android.common.mvp;

import android.support.annotation.CallSuper;
import android.support.annotation.NonNull;

/**
 * Base class for all presenters.
 */
public class BasePresenter<T extends MvpView> implements MvpPresenter<T> {

    /**
     * Null before attach() and after detach(), so code that can run after detach must check
     * getView() for null.
     */
    private T view;

    public T getView() {
        return view;
    }

    /**
     * Set the view to attach to the presenter.
     * @param view View.
     */
    @Override
    @CallSuper
    public void attach(@NonNull T view) {
        this.view = view;
    }

    /**
     * Remove the attached view from the presenter.
     */
    @Override
    @CallSuper
    public void detach() {
        this.view = null;
    }
}
