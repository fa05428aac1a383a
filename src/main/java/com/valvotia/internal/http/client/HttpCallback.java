package com.valvotia.internal.http.client;

import java.io.IOException;

/**
 * HTTP リクエストのコールバックを定義します。
 *
 */
public interface HttpCallback {

	/**
	 * HTTP リクエスト成功時に呼び出されます。
	 *
	 * @param response HTTP レスポンス
	 * @throws IOException 例外発生時
	 */
	void onSuccess(HttpResponse response) throws IOException;

	/**
	 * HTTP リクエスト失敗時に呼び出されます。
	 *
	 * @param error {@link IOException} のサブクラス
	 */
	void onError(IOException error);

	/**
	 * HTTP リクエストがキャンセルされた場合に呼び出されます。
	 */
	void onCancel();

}
