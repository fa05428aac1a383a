package com.valvotia.internal.http.client;

import com.valvotia.internal.common.net.HttpHeaders;
import com.valvotia.internal.common.net.HttpStatus;
import com.valvotia.internal.common.net.HttpUtils;
import com.valvotia.internal.common.net.MediaType;
import com.valvotia.internal.common.util.Charsets;
import com.valvotia.internal.common.util.Preconditions;
import com.valvotia.internal.common.util.Strings;
import com.valvotia.internal.http.client.util.BinaryEntityHandler;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.nio.charset.Charset;
import java.util.List;

/**
 * HTTP レスポンスを表すクラスです。
 *
 */
public class HttpResponse {

	private static final byte[] EMPTY_BODY = new byte[0];

	private final HttpURLConnection connection;

	private final int responseCode;
	private final String responseMessage;
	private final HttpHeaders headers;
	private final MediaType contentType;

	/**
	 * getResponseCode() waits for the server's reply, so an IOException from the exchange surfaces
	 * here. Status and headers are captured only once.
	 */
	protected HttpResponse(HttpURLConnection connection) throws IOException {
		Preconditions.requireNonNull(connection);

		this.connection = connection;
		this.responseCode = connection.getResponseCode();
		this.responseMessage = connection.getResponseMessage();
		this.headers = new HttpHeaders(connection.getHeaderFields());
		// An empty or unparsable Content-Type gives null rather than an exception.
		this.contentType = parseMediaType(headers.contentType());
	}

	private static MediaType parseMediaType(String contentType) {
		if (contentType != null && contentType.length() > 0) {
			try {
				return MediaType.parse(contentType);
			} catch (IllegalArgumentException e) {
				// 無視
			}
		}
		return null;  // 空またはパースに失敗した場合は null
	}

	/**
	 * This only disconnects if the object is collected, at a time that cannot be predicted. Call
	 * disconnect() explicitly.
	 */
	@Override
	public void finalize() throws Throwable {
		try {
			disconnect();
		} finally {
			super.finalize();
		}
	}

	public void disconnect() {
		connection.disconnect();
	}

	/**
	 * HTTP ステータスコードを取得します。
	 *
	 * @return HTTP ステータスコード
	 */
	public int statusCode() {
		return responseCode;
	}

	/**
	 * HTTP ステータスメッセージを取得します。
	 *
	 * @return HTTP ステータスメッセージ
	 */
	public String statusMessage() {
		return responseMessage;
	}

	/**
	 * <a href="http://www.w3.org/Protocols/rfc2616/rfc2616-sec10.html">[RFC 2616]</a>
	 * に定義される参考情報を示すステータスコード (1xx Informational) かを判定します。
	 *
	 * @return 参考情報を示すステータスコードの場合 true、そうでない場合は false
	 */
	public boolean isInformational() {
		return HttpStatus.isInformational(responseCode);
	}

	/**
	 * <a href="http://www.w3.org/Protocols/rfc2616/rfc2616-sec10.html">[RFC 2616]</a>
	 * に定義される成功を示すステータスコード (2xx Successful) かどうかを判定します。
	 *
	 * @return 成功を示すステータスコードの場合 true、そうでない場合は false
	 */
	public boolean isSuccessful() {
		return HttpStatus.isSuccessful(responseCode);
	}

	/**
	 * <a href="http://www.w3.org/Protocols/rfc2616/rfc2616-sec10.html">[RFC 2616]</a>
	 * に定義されるリダイレクションを示すステータスコード (3xx Redirection) かを判定します。
	 *
	 * @return リダイレクションを示すステータスコードの場合 true、そうでない場合は false
	 */
	public boolean isRedirection() {
		return HttpStatus.isRedirection(responseCode);
	}

	/**
	 * <a href="http://www.w3.org/Protocols/rfc2616/rfc2616-sec10.html">[RFC 2616]</a>
	 * に定義されるクライアントエラーを示すステータスコード (4xx Client Error) かを判定します。
	 *
	 * @return クライアントエラーを示すステータスコードの場合 true、そうでない場合は false
	 */
	public boolean isClientError() {
		return HttpStatus.isClientError(responseCode);
	}

	/**
	 * <a href="http://www.w3.org/Protocols/rfc2616/rfc2616-sec10.html">[RFC 2616]</a>
	 * に定義されるサーバーエラーを示すステータスコード (5xx Server Error) かを判定します。
	 *
	 * @return サーバーエラーを示すステータスコードの場合 true、そうでない場合は false
	 */
	public boolean isServerError() {
		return HttpStatus.isServerError(responseCode);
	}

	/**
	 * HTTP レスポンスヘッダーの情報を取得します。
	 *
	 * @return HTTP レスポンスヘッダー情報
	 */
	public HttpHeaders headers() {
		return headers;
	}

	/**
	 * 指定した名前の HTTP レスポンスヘッダー情報を取得します。
	 *
	 * @param name HTTP レスポンスヘッダー名
	 * @return HTTP レスポンスヘッダー情報のリスト
	 *
	 * @see HttpHeaders#get(String)
	 */
	public List<String> header(String name) {
		return headers.get(name);
	}

	/**
	 * 指定した名前の最初の HTTP レスポンスヘッダー情報を取得します。
	 *
	 * @param name HTTP レスポンスヘッダー名
	 * @return HTTP レスポンスヘッダー情報。指定した名前のヘッダーが存在しない場合は null
	 *
	 * @see HttpHeaders#getFirst(String)
	 */
	public String headerFirst(String name) {
		return headers.getFirst(name);
	}

	/**
	 * HTTP レスポンスボディのコンテンツタイプを取得します。
	 *
	 * @return HTTP レスポンスボディのコンテンツタイプ。コンテンツタイプが存在しない場合は null
	 */
	public MediaType contentType() {
		return contentType;
	}

	/**
	 * HTTP レスポンスボディのコンテンツ長さを取得します。
	 *
	 * @return HTTP レスポンスボディのコンテンツ長さ
	 */
	public int contentLength() {
		return headers.contentLength();
	}

	/**
	 * For error statuses getInputStream() throws, so the error stream is returned instead, and
	 * that may be null. Every call asks the connection again.
	 */
	public InputStream body() {
		InputStream in;
		try {
			in = connection.getInputStream();
		} catch (IOException e) {
			in = connection.getErrorStream();
		}
		return in;
	}

	/**
	 * HTTP レスポンスボディを処理するハンドラーを指定して、ハンドラーが返す結果を取得します。
	 *
	 * @param <T> 戻り値のクラスを示す型変数
	 *
	 * @param handler HTTP レスポンスボディを処理するハンドラー
	 * @return ハンドラーが返す結果。HTTP レスポンスボディが存在しない、または
	 * 指定されたハンドラーが処理しない場合は null
	 *
	 * @throws IOException HTTP レスポンスボディの解析に失敗した場合
	 */
	public <T> T body(HttpEntityHandler<T> handler) throws IOException {
		// The handler is only called when the method and status allow a body. Otherwise the result
		// is null, and a null handler is not checked.
		return HttpUtils.hasResponseBody(connection.getRequestMethod(), responseCode) ? Preconditions.requireNonNull(handler).handle(body(), contentType(), contentLength()) : null;
	}

	/**
	 * HTTP レスポンスボディの文字列表現を取得します。
	 *
	 * @return HTTP レスポンスボディの文字列表現。HTTP レスポンスボディが存在しない場合は空文字列 ("")
	 * @throws IOException HTTP レスポンスボディを文字列に変換できなかった場合
	 */
	public String bodyAsString() throws IOException {
		// A missing body gives "". The charset comes from the Content-Type charset parameter and
		// falls back to UTF-8.
		return new String(readBodyBytes(), bodyCharset());
	}

	private byte[] readBodyBytes() throws IOException {
		byte[] buffer = body(new BinaryEntityHandler());
		return buffer != null ? buffer : EMPTY_BODY;
	}

	private Charset bodyCharset() {
		return contentType != null ? Strings.toCharset(contentType.charset(), Charsets.UTF_8) : Charsets.UTF_8;
	}

}
