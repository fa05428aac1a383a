/*
 * Presenter contract for the posting flow. The activity's dialog handlers and its login result
 * call these methods, and the presenter answers through the attached PostProjectView.
 */
package com.valvotia.android.maker.ui.project.post;

import com.valvotia.android.common.mvp.MvpPresenter;

public interface PostProjectPresenter<T extends PostProjectView> extends MvpPresenter<T> {

    void onClickLogin();

    void onClickEditText();

    void onClickEditTitle();

    void onClickIgnoreTitle();

    void onClickEditArtist();

    void onClickIgnoreArtist();

    void onClickPostOnRetry();

    void onClickPostOnReview();

    void onClickPostOnRecovery();

    void onClickShare();

    /**
     * Called from onActivityResult for the login request: onLoggedIn on RESULT_OK,
     * onLoginCancelled for any other result.
     */
    void onLoggedIn();

    void onLoginCancelled();

}
