package com.valvotia.internal.http.client;

import com.valvotia.internal.common.io.IoUtils;
import com.valvotia.internal.common.net.HttpHeaders;
import com.valvotia.internal.common.net.HttpUtils;
import com.valvotia.internal.common.net.MediaType;
import com.valvotia.internal.common.util.Base64;
import com.valvotia.internal.common.util.Charsets;
import com.valvotia.internal.common.util.Preconditions;
import com.valvotia.internal.common.util.Strings;
import com.valvotia.internal.common.util.function.Action;
import com.valvotia.internal.common.util.function.CheckedConsumer;
import com.valvotia.internal.common.util.function.Consumer;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.Proxy;
import java.net.URL;
import java.nio.charset.Charset;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;

/**
 * HTTP リクエストを表すクラスを表します。
 *
 */
public class HttpRequest {

	private final String requestUrl;
	private final Proxy proxy;
	private final String requestMethod;
	private final HttpHeaders headers;
	private final byte[] bodyBytes;
	private final int connectTimeout;
	private final int readTimeout;

	/**
	 * build() supplies the GET default and clamps negative timeouts, so only a Builder that skips
	 * build() can fail these checks.
	 */
	protected HttpRequest(Builder builder) {
		// bodyBytes and the headers instance are kept as they are, not copied, so later changes to
		// the builder show up in a request that was already built.
		this.requestUrl = Preconditions.requireNonNull(builder.urlString);
		this.proxy = builder.proxy;
		this.requestMethod = Preconditions.requireNonNull(builder.requestMethod);
		this.headers = Preconditions.requireNonNull(builder.headers);
		this.bodyBytes = builder.bodyBytes;
		this.connectTimeout = Preconditions.requireNonNegative(builder.connectTimeout);
		this.readTimeout = Preconditions.requireNonNegative(builder.readTimeout);
	}

	/**
	 * リクエスト先の URL を取得します。
	 *
	 * @return URL
	 */
	public String url() {
		return requestUrl;
	}

	/**
	 * リクエスト時に使用するプロキシを取得します。
	 *
	 * @return プロキシ
	 */
	public Proxy proxy() {
		return proxy;
	}

	/**
	 * HTTP リクエストメソッドを取得します。
	 *
	 * @return HTTP リクエストメソッド
	 */
	public String method() {
		return requestMethod;
	}

	/**
	 * HTTP リクエストヘッダーの情報を取得します。
	 *
	 * @return HTTP リクエストヘッダー情報
	 */
	public HttpHeaders headers() {
		return headers;
	}

	/**
	 * 指定した名前の HTTP リクエストヘッダーの情報を取得します。
	 *
	 * @param name HTTP リクエストヘッダー名
	 * @return HTTP リクエストヘッダー情報のリスト
	 *
	 * @see HttpHeaders#get(String)
	 */
	public List<String> header(String name) {
		return headers.get(name);
	}

	/**
	 * 指定した名前の最初の HTTP リクエストヘッダーの情報を取得します。
	 *
	 * @param name HTTP リクエストヘッダー名
	 * @return HTTP リクエストヘッダー情報。指定した名前のヘッダーが存在しない場合は null
	 *
	 * @see HttpHeaders#getFirst(String)
	 */
	public String headerFirst(String name) {
		return headers.getFirst(name);
	}

	/**
	 * HTTP リクエストボディをバイト配列に変換して取得します。
	 *
	 * @return HTTP リクエストボディのバイト配列。HTTP リクエストボディが存在しない場合は null
	 */
	public byte[] body() {
		return bodyBytes;
	}

	/**
	 * サーバーとの接続タイムアウトをミリ秒で取得します。
	 *
	 * @return 接続タイムアウト（ミリ秒）
	 */
	public int connectTimeout() {
		return connectTimeout;
	}

	/**
	 * サーバーからのレスポンスを待つ読み取りタイムアウトをミリ秒で取得します。
	 *
	 * @return 読み取りタイムアウト（ミリ秒）
	 */
	public int readTimeout() {
		return readTimeout;
	}

	/**
	 * HTTP リクエストを実行して、レスポンスを取得します。
	 *
	 * @return HTTP レスポンス
	 * @throws IOException HTTP レスポンスの取得に失敗した場合
	 */
	public HttpResponse execute() throws IOException {
		// Any failure in opening, connecting or reading the status line closes the connection
		// before it is rethrown. Precise rethrow keeps the declared type at IOException.
		HttpURLConnection conn = null;
		try {
			conn = HttpUtils.openConnection(new URL(requestUrl),
					proxy, requestMethod, headers, bodyBytes, connectTimeout, readTimeout);
			conn.connect();
			// On success the open connection belongs to the returned HttpResponse, and the caller
			// must call disconnect() on it.
			return new HttpResponse(conn);
		} catch (Throwable e) {
			IoUtils.closeQuietly(conn);
			throw e;
		}
	}

	/**
	 * A null executor selects the shared default pool. A null callback means the task runs with no
	 * notification, and only the returned Future reports the result.
	 */
	private Future<HttpResponse> enqueue(Executor executor, final HttpCallback callback) {
		Callable<HttpResponse> task = new Callable<HttpResponse>() {
			public HttpResponse call() throws Exception {
				return executeSync();
			}
			public HttpResponse executeSync() throws Exception {
				return HttpRequest.this.execute();
			}
		};
		FutureTask<HttpResponse> future = new FutureTask<HttpResponse>(task) {
			// FutureTask calls this once the task has finished. After cancel() it runs on the
			// thread that cancelled, not on the executor.
			protected void done() {
				if (callback == null) {
					return;
				}
				try {
					// get() does not block here because the task has already completed.
					HttpResponse result = get();  // ExecutionException 発生時は cause を通知
					callback.onSuccess(result);
				} catch (InterruptedException | CancellationException e) {
					callback.onCancel();
				} catch (ExecutionException e) {
					Throwable cause = e.getCause();
					callback.onError(cause instanceof IOException ? (IOException) cause : new IOException(cause));
				} catch (IOException e) {
					callback.onError(e);
				}
			}
		};
		if (executor == null) {
			executor = ExecutorHolder.DEFAULT_EXECUTOR;
		}
		// The same FutureTask is both run and returned, so cancelling the returned Future triggers
		// the onCancel path in done().
		executor.execute(future);
		return future;
	}

	/**
	 * HTTP リクエストを非同期で実行します。
	 *
	 * @return {@link Future}
	 */
	public Future<HttpResponse> executeAsync() {
		return enqueue(null, null);
	}

	/**
	 * HTTP リクエストを非同期で実行します。
	 *
	 * @param executor リクエストの実行に使う {@link Executor}
	 * @return {@link Future}
	 */
	public Future<HttpResponse> executeAsync(Executor executor) {
		return enqueue(executor, null);
	}

	/**
	 * HTTP リクエストを非同期で実行します。
	 *
	 * @param callback レスポンス、エラー、キャンセル時に呼び出されるコールバック
	 * @return {@link Future}
	 */
	public Future<HttpResponse> executeAsync(HttpCallback callback) {
		return enqueue(null, callback);
	}

	/**
	 * HTTP リクエストを非同期で実行します。
	 *
	 * @param executor リクエストの実行に使う {@link Executor}。null の場合は既定のスレッドプールを使用
	 * @param callback レスポンス、エラー、キャンセル時に呼び出されるコールバック
	 * @return {@link Future}
	 */
	public Future<HttpResponse> executeAsync(Executor executor, HttpCallback callback) {
		return enqueue(executor, callback);
	}

	/**
	 * HTTP リクエストを非同期で実行します。成功時の処理のみ登録できます。
	 *
	 * @param onSuccess 成功時に呼び出されるコールバック
	 * @return {@link Future}
	 */
	public Future<HttpResponse> executeAsync(CheckedConsumer<HttpResponse> onSuccess) {
		return enqueue(null, new CallbackAdapter(onSuccess, null, null));
	}

	/**
	 * HTTP リクエストを非同期で実行します。
	 *
	 * @param onSuccess 成功時に呼び出されるコールバック
	 * @param onError 失敗時に呼び出されるコールバック
	 * @return {@link Future}
	 */
	public Future<HttpResponse> executeAsync(CheckedConsumer<HttpResponse> onSuccess,
			Consumer<IOException> onError) {
		return enqueue(null, new CallbackAdapter(onSuccess, onError, null));
	}

	/**
	 * HTTP リクエストを非同期で実行します。
	 *
	 * @param onSuccess 成功時に呼び出されるコールバック
	 * @param onError 失敗時に呼び出されるコールバック
	 * @param onCancel キャンセル時に呼び出されるコールバック
	 * @return {@link Future}
	 */
	public Future<HttpResponse> executeAsync(CheckedConsumer<HttpResponse> onSuccess,
			Consumer<IOException> onError, Action onCancel) {
		return enqueue(null, new CallbackAdapter(onSuccess, onError, onCancel));
	}

	/**
	 * HTTP リクエストを非同期で実行します。成功時の処理のみ登録できます。
	 *
	 * @param executor リクエストの実行に使う {@link Executor}。null の場合は既定のスレッドプールを使用
	 * @param onSuccess 成功時に呼び出されるコールバック
	 * @return {@link Future}
	 */
	public Future<HttpResponse> executeAsync(Executor executor, CheckedConsumer<HttpResponse> onSuccess) {
		return enqueue(executor, new CallbackAdapter(onSuccess, null, null));
	}

	/**
	 * HTTP リクエストを非同期で実行します。
	 *
	 * @param executor リクエストの実行に使う {@link Executor}。null の場合は既定のスレッドプールを使用
	 * @param onSuccess 成功時に呼び出されるコールバック
	 * @param onError 失敗時に呼び出されるコールバック
	 * @return {@link Future}
	 */
	public Future<HttpResponse> executeAsync(Executor executor, CheckedConsumer<HttpResponse> onSuccess,
			Consumer<IOException> onError) {
		return enqueue(executor, new CallbackAdapter(onSuccess, onError, null));
	}

	/**
	 * HTTP リクエストを非同期で実行します。
	 *
	 * @param executor リクエストの実行に使う {@link Executor}。null の場合は既定のスレッドプールを使用
	 * @param onSuccess 成功時に呼び出されるコールバック
	 * @param onError 失敗時に呼び出されるコールバック
	 * @param onCancel キャンセル時に呼び出されるコールバック
	 * @return {@link Future}
	 */
	public Future<HttpResponse> executeAsync(Executor executor, CheckedConsumer<HttpResponse> onSuccess,
			Consumer<IOException> onError, Action onCancel) {
		return enqueue(executor, new CallbackAdapter(onSuccess, onError, onCancel));
	}

	/**
	 * {@link HttpRequest} のビルダーを作成して返します。
	 *
	 * @return {@link HttpRequest} のビルダー
	 */
	public static Builder builder() {
		return new Builder();
	}

	/**
	 * No method is set, so build() falls back to GET.
	 */
	public static HttpRequest get(String url) {
		return new Builder().url(url).build();
	}

	public static HttpRequest post(String url, String body, MediaType mediaType) {
		return new Builder().url(url).post(body, mediaType).build();
	}

	public static HttpRequest post(String url, String body, MediaType mediaType, Charset charset) {
		return new Builder().url(url).post(body, mediaType, charset).build();
	}

	public static HttpRequest post(String url, byte[] buffer, MediaType mediaType) {
		return new Builder().url(url).post(buffer, mediaType).build();
	}

	public static HttpRequest put(String url, String body, MediaType mediaType) {
		return new Builder().url(url).put(body, mediaType).build();
	}

	public static HttpRequest put(String url, String body, MediaType mediaType, Charset charset) {
		return new Builder().url(url).put(body, mediaType, charset).build();
	}

	public static HttpRequest put(String url, byte[] buffer, MediaType mediaType) {
		return new Builder().url(url).put(buffer, mediaType).build();
	}

	/**
	 * A URL set through url() takes priority. scheme, host, port, path, query and fragment are
	 * only used when url() was never called with a non-null value.
	 */
	public static class Builder {

		private String urlString;
		private String scheme;
		private String host;
		private String path;
		private String query;
		private String fragment;
		/**
		 * -1 means no explicit port. build() resets anything below -1 to -1.
		 */
		private int port = -1;
		private Proxy proxy;

		private String requestMethod;
		private HttpHeaders headers = new HttpHeaders();
		private byte[] bodyBytes;
		/**
		 * The default for both timeouts is 20_000 ms, which is 20 seconds.
		 */
		private int connectTimeout = 20_000;
		private int readTimeout = 20_000;

		/**
		 * リクエスト先の URL を設定します。
		 *
		 * @param url URL
		 *
		 * @return {@link Builder}
		 */
		public Builder url(String url) {
			this.urlString = url;
			return this;
		}

		public Builder secure() {
			this.scheme = "https";
			return this;
		}

		/**
		 * Values other than "http" or "https" are ignored and the previous scheme stays in place.
		 */
		public Builder scheme(String scheme) {
			if ("http".equals(scheme) || "https".equals(scheme)) {
				this.scheme = scheme;
			}
			return this;
		}

		public Builder host(String host) {
			this.host = host;
			return this;
		}

		public Builder port(int port) {
			this.port = port;
			return this;
		}

		public Builder path(String path) {
			this.path = path;
			return this;
		}

		public Builder path(String[] segments) {
			return path(segments, Charsets.UTF_8);
		}

		public Builder path(String[] segments, Charset charset) {
			// A null charset falls back to UTF-8. The encoded result replaces any path set
			// earlier.
			return path(HttpUtils.buildPath(segments, charset == null ? Charsets.UTF_8 : charset));
		}

		public Builder query(String query) {
			this.query = query;
			return this;
		}

		public Builder query(Map<String, String> parameters) {
			return query(parameters, Charsets.UTF_8);
		}

		public Builder query(Map<String, String> parameters, Charset charset) {
			// A null charset falls back to UTF-8. The encoded result replaces any query set
			// earlier.
			return query(HttpUtils.buildQuery(parameters, charset == null ? Charsets.UTF_8 : charset));
		}

		public Builder fragment(String fragment) {
			this.fragment = fragment;
			return this;
		}

		public Builder proxy(Proxy proxy) {
			this.proxy = proxy;
			return this;
		}

		/**
		 * "CONNECT" is ignored and the previous method is kept. Passing null clears the method,
		 * and build() then uses GET.
		 */
		public Builder method(String requestMethod) {
			if (!"CONNECT".equals(requestMethod)) {
				this.requestMethod = requestMethod;
			}
			return this;
		}

		public Builder options() {
			return method("OPTIONS");
		}

		public Builder get() {
			return method("GET");
		}

		public Builder head() {
			return method("HEAD");
		}

		/**
		 * リクエストメソッドを POST に設定して、リクエストボデイを文字列から生成します。
		 *
		 * @param body 文字列
		 * @param mediaType メディアタイプ
		 *
		 * @return {@link Builder}
		 */
		public Builder post(String body, MediaType mediaType) {
			// The body goes in before the method, so a null body still sets POST.
			body(body, mediaType);
			return post();
		}

		public Builder post(String body, MediaType mediaType, Charset charset) {
			body(body, mediaType, charset);
			return post();
		}

		/**
		 * リクエストメソッドを POST に設定して、リクエストボデイをバイト配列から生成します。
		 *
		 * @param buffer バイト配列
		 * @param mediaType メディアタイプ
		 *
		 * @return {@link Builder}
		 */
		public Builder post(byte[] buffer, MediaType mediaType) {
			body(buffer, mediaType);
			return post();
		}

		public Builder post() {
			return method("POST");
		}

		public Builder put(String body, MediaType mediaType) {
			body(body, mediaType);
			return put();
		}

		public Builder put(String body, MediaType mediaType, Charset charset) {
			body(body, mediaType, charset);
			return put();
		}

		public Builder put(byte[] buffer, MediaType mediaType) {
			body(buffer, mediaType);
			return put();
		}

		public Builder put() {
			return method("PUT");
		}

		public Builder delete() {
			return method("DELETE");
		}

		public Builder trace() {
			return method("TRACE");
		}

		/**
		 * Replaces every earlier value of the header. addHeader appends instead.
		 */
		public Builder header(String name, String value) {
			headers.set(name, value);
			return this;
		}

		public Builder addHeader(String name, String value) {
			headers.add(name, value);
			return this;
		}

		public Builder accept(MediaType mediaType) {
			return accept(mediaType != null ? mediaType.toString() : null);
		}

		/**
		 * 受け入れ可能なメディアタイプのヘッダーを登録します。
		 *
		 * @param accept 受け入れ可能なメディアタイプ
		 *
		 * @return {@link Builder}
		 */
		public Builder accept(String accept) {
			return addHeader("Accept", accept);
		}

		public Builder acceptCharset(Charset charset) {
			// Sends the lowercase charset name, so UTF_8 becomes "utf-8".
			return acceptCharset(charset != null ? charset.name().toLowerCase() : null);
		}

		/**
		 * 受け入れ可能な文字セットのヘッダーを登録します。
		 *
		 * @param charset 受け入れ可能な文字セット
		 *
		 * @return {@link Builder}
		 */
		public Builder acceptCharset(String charset) {
			addHeader("Accept-Charset", charset);
			return this;
		}

		public Builder acceptLanguage(Locale locale) {
			// A locale with a country gives "language-COUNTRY", for example Locale.JAPAN gives
			// "ja-JP". Without a country it gives just the language, "ja".
			return acceptLanguage(locale != null ? (locale.getCountry() != null && locale.getCountry().length() > 0 ? String.format("%s-%s", locale.getLanguage(), locale.getCountry()) : locale.getLanguage()) : null);
		}

		/**
		 * 受け入れ可能な言語のヘッダーを登録します。
		 *
		 * @param language 受け入れ可能な言語
		 *
		 * @return {@link Builder}
		 */
		public Builder acceptLanguage(String language) {
			addHeader("Accept-Language", language);
			return this;
		}

		/**
		 * ユーザーエージェントのヘッダーを登録します。
		 *
		 * @param userAgent ユーザーエージェント
		 *
		 * @return {@link Builder}
		 */
		public Builder userAgent(String userAgent) {
			header("User-Agent", userAgent);
			return this;
		}

		/**
		 * Basic 認証のヘッダーを登録します。
		 *
		 * @param username ユーザー名
		 * @param password パスワード
		 *
		 * @return {@link Builder}
		 */
		public Builder basic(String username, String password) {
			// Sends "username:password" encoded as US-ASCII and then Base64. Characters outside
			// ASCII are replaced during the getBytes step.
			header("Authorization", "Basic " + Base64.encodeBytes((username + ":" + password).getBytes(Charsets.US_ASCII)));
			return this;
		}

		/**
		 * The charset comes from the media type's charset parameter. If that is missing or
		 * unknown, UTF-8 is used and the media type is rewritten to declare it, so Content-Type
		 * matches the encoded bytes.
		 */
		public Builder body(String body, MediaType mediaType) {
			// 文字セットを特定する
			Charset charset = null;
			if (mediaType != null) {
				charset = Strings.toCharset(mediaType.charset());
			}
			if (charset == null) {
				charset = Charsets.UTF_8;  // 既定は UTF-8
				if (mediaType != null) {
					mediaType = mediaType.with(charset);
				}
			}
			byte[] buffer = body != null ? body.getBytes(charset) : null;
			return body(buffer, mediaType);
		}

		public Builder body(String body, MediaType mediaType, Charset charset) {
			if (charset == null) {
				charset = Charsets.UTF_8;  // 既定は UTF-8
			}
			// An explicit charset wins over the one in the media type. The media type is rewritten
			// only when the two differ.
			if (mediaType != null && !charset.equals(Strings.toCharset(mediaType.charset()))) {
				mediaType = mediaType.with(charset);
			}
			byte[] buffer = body != null ? body.getBytes(charset) : null;
			return body(buffer, mediaType);
		}

		/**
		 * リクエストボデイをバイト配列から生成します。
		 *
		 * @param bodyBytes バイト配列
		 * @param contentType ボデイのコンテンツタイプ
		 *
		 * @return {@link Builder}
		 */
		public Builder body(byte[] bodyBytes, MediaType contentType) {
			// Content-Length counts bytes, not characters. A String body "あ" encoded in UTF-8
			// gives "3". A null body sets both headers to null.
			this.bodyBytes = bodyBytes;
			headers.set("Content-Length", bodyBytes != null ? String.valueOf(bodyBytes.length) : null);
			headers.set("Content-Type", contentType != null ? contentType.toString() : null);
			return this;
		}

		/**
		 * サーバーとの接続タイムアウトをミリ秒で指定して設定します。
		 *
		 * @param connectTimeout 接続タイムアウト（ミリ秒）
		 *
		 * @return {@link Builder}
		 */
		public Builder connectTimeout(int connectTimeout) {
			// A negative value is accepted here and clamped to 0 in build().
			this.connectTimeout = connectTimeout;
			return this;
		}

		/**
		 * サーバーからのレスポンスを待つ読み取りタイムアウトをミリ秒で指定して設定します。
		 *
		 * @param readTimeout 読み取りタイムアウト（ミリ秒）
		 *
		 * @return {@link Builder}
		 */
		public Builder readTimeout(int readTimeout) {
			this.readTimeout = readTimeout;
			return this;
		}

		/**
		 * 登録された設定から、{@link HttpRequest} のインスタンスを作成して返します。
		 *
		 * @return {@link HttpRequest} のインスタンス
		 */
		public HttpRequest build() {
			// A URL is built from its parts only when url() was not set, with scheme "http" if
			// none was given.
			if (urlString == null) {
				if (scheme == null) {
					scheme = "http";
				}
				if (port < -1) {
					port = -1;
				}
				urlString = HttpUtils.buildUrl(scheme, host, port, path, query, fragment);
			}
			if (requestMethod == null) {
				requestMethod = "GET";
			}

			// With no body, Content-Length and Content-Type are dropped, including any set through
			// header().
			if (bodyBytes == null) {
				headers.remove("Content-Length");
				headers.remove("Content-Type");
			}
			if (connectTimeout < 0) {
				connectTimeout = 0;
			}
			if (readTimeout < 0) {
				readTimeout = 0;
			}
			// build() writes its defaults back into this builder, and the request shares the
			// builder's headers.
			return new HttpRequest(this);
		}

	}

}
