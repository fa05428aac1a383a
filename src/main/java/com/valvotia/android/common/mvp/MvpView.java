package com.valvotia.android.common.mvp;

/**
 * Base view interface.
 */
public interface MvpView {

}
