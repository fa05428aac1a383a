package com.valvotia.android.maker.ui.project.create;

import android.net.Uri;
import android.support.annotation.NonNull;

import com.valvotia.android.maker.ui.base.MakerView;

/**
 * Screen side of project creation. Both finish methods end the screen; the others only show
 * dialogs.
 */
public interface CreateProjectView extends MakerView {

    /**
     * 処理を終了する。
     *
     * @param uri データ構成済みのプロジェクト URI
     */
    void finishOnSuccess(@NonNull Uri uri);

    /**
     * エラーが発生した時の処理を行い、Activity を終了する。
     *
     * @param t エラー
     */
    void finishOnError(@NonNull Throwable t);

    /**
     * 処理中ダイアログを表示する。
     *
     * @param message メッセージ
     */
    void showLoading(String message);

    /**
     * 制限を説明するダイアログを表示する。
     *
     * @param message 制限内容
     */
    void confirmRestriction(String message);

    /**
     * 重複を説明するダイアログを表示する。
     */
    void confirmDuplication();
}
