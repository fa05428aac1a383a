package com.valvotia.internal.http.client;

import com.valvotia.internal.common.net.MediaType;

import java.io.IOException;
import java.io.InputStream;

/**
 * HTTP レスポンスの未処理の {@link InputStream} を受け取り、戻り値のオブジェクトに変換します。
 *
 * <p>変換されたオブジェクトは {@link HttpResponse#body(HttpEntityHandler)} の戻り値になります。
 *
 * <p>変換されたオブジェクトは、{@link java.lang.AutoCloseable} である場合があります。
 *
 * @param <T> 戻り値のクラスを示す型変数
 *
 */
public interface HttpEntityHandler<T> {

	/**
	 * in is the error stream when the status is an error, and contentLength is the value
	 * HttpResponse.contentLength() reads from the headers.
	 */
	T handle(InputStream in, MediaType contentType, int contentLength) throws IOException;

}
