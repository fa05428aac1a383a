/*
 * Presenter contract for project creation, adding to MvpPresenter the three callbacks the view
 * forwards when a user answers its restriction or duplication dialogs.
 */
package com.valvotia.android.maker.ui.project.create;

import com.valvotia.android.common.mvp.MvpPresenter;

public interface CreateProjectPresenter<T extends CreateProjectView> extends MvpPresenter<T> {

    /**
     * 制限を無視して処理を続けることがクリックされた時の処理を行う。
     */
    void onClickIgnoreRestriction();

    /**
     * 重複データを無視して処理を続けることがクリックされた時の処理を行う。
     */
    void onClickIgnoreDuplication();

    /**
     * ダウンロードがクリックされた時の処理を行う。
     */
    void onClickDownload();
}
