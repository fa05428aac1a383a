package com.valvotia.internal.common.net;

import com.valvotia.internal.common.io.IoUtils;
import com.valvotia.internal.common.util.Charsets;
import com.valvotia.internal.common.util.Preconditions;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.Proxy;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.Charset;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

/**
 * Helper methods for HTTP and URL
 * 
 */
public final class HttpUtils {
	public static final String TIME_ZONE_UTC = "UTC";
	public static final String TIME_ZONE_GMT = "GMT";

	// "2014-12-31T23:59:59.000+0000"
	public static final String DATE_TIME_FORMAT_ISO8601 = "yyyy-MM-dd'T'HH:mm:ss.SSSZ";
	
	// "Wed, 31 Dec 2014 23:59:59 GMT"
	public static final String DATE_TIME_FORMAT_RFC1123 = "EEE, dd MMM yyyy HH:mm:ss zzz";
	
	private HttpUtils() {
	}

	/**
	 * Get current date/time(UTC) as a string formatted in ISO8601 ("yyyy-MM-dd'T'HH:mm:ss.SSSZ")
	 * 
	 * @return a string formatted in ISO8601 corresponding to current date/time
	 */
	public static String getDateTimeIso8601() {
		return getDateTimeIso8601(Calendar.getInstance());
	}
	
	/**
	 * Get a string formatted in ISO8601 ("yyyy-MM-dd'T'HH:mm:ss.SSSZ") corresponding to the given calendar(UTC)
	 * 
	 * @param calendar must not be <code>null</code>
	 * @return a string formatted in ISO8601 corresponding to the given calendar
	 * @throws NullPointerException If calendar is <code>null</code>
	 */
	public static String getDateTimeIso8601(Calendar calendar) {
		Preconditions.requireNonNull(calendar);
		SimpleDateFormat dateFormat = new SimpleDateFormat(DATE_TIME_FORMAT_ISO8601, Locale.US);
		// A new formatter on each call avoids sharing SimpleDateFormat, which is not thread-safe.
		// Locale.US keeps the digits ASCII whatever the default locale.
		dateFormat.setTimeZone(TimeZone.getTimeZone(TIME_ZONE_UTC));
		return dateFormat.format(calendar.getTime());
	}
	
	/**
	 * Get current date/time(GMT) as a string formatted as RFC1123("EEE, dd MMM yyyy HH:mm:ss zzz")
	 * 
	 * @return a string formatted as RFC1123 corresponding to current date/time
	 */
	public static String getDateTimeRfc1123() {
		return getDateTimeRfc1123(Calendar.getInstance());
	}
	
	/**
	 * Get a string formatted as RFC1123("EEE, dd MMM yyyy HH:mm:ss zzz") corresponding to the given calendar(GMT)
	 * 
	 * @param calendar must not be <code>null</code>
	 * @return a string formatted as RFC1123 corresponding to the given calendar
	 * @throws NullPointerException If calendar is <code>null</code>
	 */
	public static String getDateTimeRfc1123(Calendar calendar) {
		Preconditions.requireNonNull(calendar);
		// Locale.US keeps day and month names in English, as the "EEE" and "MMM" fields require.
		SimpleDateFormat dateFormat = new SimpleDateFormat(DATE_TIME_FORMAT_RFC1123, Locale.US);
		dateFormat.setTimeZone(TimeZone.getTimeZone(TIME_ZONE_GMT));
		return dateFormat.format(calendar.getTime());
	}
	
	/**
	 * Encode parameters in a URL using the specified encoding
	 * 
	 * @param s the string to encode
	 * @param charset must not be <code>null</code>
	 * @param requirePlusForSpace space will be encoded as '+' iff this is <code>true</code> else '%20'
	 * @throws NullPointerException If charset is <code>null</code>
	 * @return the encoded string
	 */
	public static String urlEncode(String s, boolean requirePlusForSpace, Charset charset) {
		// Null or empty input is returned as is before charset is checked, so a null charset goes
		// unnoticed for such input.
		if (s == null || s.length() == 0) {
			return s;
		}

		Preconditions.requireNonNull(charset);
		try {
			s = URLEncoder.encode(s, charset.name());
			if (!requirePlusForSpace) {
				// Replacing '+' cannot touch a literal plus, because URLEncoder has already turned
				// it into "%2B". For example "a b+c" becomes "a+b%2Bc" and then "a%20b%2Bc".
				s = s.replace("+", "%20");
			}
		} catch (UnsupportedEncodingException ignore) {
		}
		return s;
	}
	
	/**
	 * Get a path part of URL(starts with "/")
	 * 
	 * @param pathSegments paths that is not escaped
	 * @return a path part of URL
	 */
	public static String buildPath(String[] pathSegments) {
		return buildPath(pathSegments, Charsets.UTF_8);
	}
	
	/**
	 * Get a path part of URL(starts with "/")
	 * 
	 * @param pathSegments
	 * @param charset must not be <code>null</code>
	 * @return a path part of URL
	 * @throws NullPointerException If charset is <code>null</code>
	 */
	public static String buildPath(String[] pathSegments, Charset charset) {
		if (pathSegments == null || pathSegments.length == 0) {
			return null;
		}
		Preconditions.requireNonNull(charset);

		StringBuilder builder = new StringBuilder();
		appendPathSegments(builder, pathSegments, charset);
		return builder.toString();
	}
	
	private static void appendPathSegments(StringBuilder sb, String[] pathSegments, Charset charset) {
		for (String path : pathSegments) {
			// Each segment gets a leading '/', even when it is null or empty. For example {"a",
			// null, "b c"} gives "/a//b%20c".
			sb.append('/');
			if (path != null && path.length() > 0) {
				// Paths use "%20" because a '+' in a path is a literal plus, not a space.
				sb.append(urlEncode(path, false, charset));
			}
		}
	}
	
	/**
	 * Get a query part of URL(not start with "?")
	 * 
	 * @param queryParameters parameters that is not escaped
	 * @return a query part of URL(not start with "?")
	 */
	public static String buildQuery(Map<String, String> queryParameters) {
		return buildQuery(queryParameters, Charsets.UTF_8);
	}
	
	/**
	 * Get a query part of URL(not start with "?")
	 * 
	 * @param queryParameters
	 * @param charset must not be <code>null</code>
	 * @return a query part of URL(not start with "?")
	 * @throws NullPointerException If charset is <code>null</code>
	 */
	public static String buildQuery(Map<String, String> queryParameters, Charset charset) {
		if (queryParameters == null || queryParameters.isEmpty()) {
			return null;
		}
		Preconditions.requireNonNull(charset);

		StringBuilder builder = new StringBuilder();
		appendQueryParams(builder, queryParameters, charset);
		return builder.toString();
	}
	
	private static void appendQueryParams(StringBuilder sb, Map<String, String> params, Charset charset) {
		boolean first = true;
		for (Map.Entry<String, String> e : params.entrySet()) {
			if (first) {
				first = false;
			} else {
				sb.append('&');
			}

			String key = e.getKey();
			if (key != null && key.length() > 0) {
				// Query keys and values use form encoding, where a space is '+'.
				sb.append(urlEncode(key, true, charset));
			}
			// The '=' is written even for an empty key or value. For example {"q":"a b", "x":null}
			// gives "q=a+b&x=". Pairs follow the map's iteration order.
			sb.append('=');
			String value = e.getValue();
			if (value != null && value.length() > 0) {
				sb.append(urlEncode(value, true, charset));
			}
		}
	}
	
	/**
	 * Get a URL
	 * 
	 * @param scheme must not be <code>null</code>
	 * @param host if this is null, host part of the URL will not be appended.
	 * @param port if this is negative, port part of the URL will not be appended.
	 * @param pathSegments paths that are not escaped
	 * @param queryParameters parameters that are not escaped
	 * @param fragment if this is null, fragment part of the URL will not be appended.
	 * @param charset when encoding query or path in url, this char set is used
	 * @return a URL
	 * @throws NullPointerException If scheme is null
	 */
	public static String buildUrl(String scheme, String host, int port, String[] pathSegments, Map<String, String> queryParameters, String fragment, Charset charset) {
		Preconditions.requireNonNull(scheme);
		boolean hasPath = pathSegments != null && pathSegments.length > 0;
		boolean hasQuery = queryParameters != null && !queryParameters.isEmpty();
		// Charset is only required when something will be encoded, so a URL without path or query
		// may pass a null charset.
		if (hasPath || hasQuery) {
			Preconditions.requireNonNull(charset);
		}
		
		StringBuilder sb = new StringBuilder(scheme).append("://");
		if (host != null) {
			sb.append(host);
		}
		if (port >= 0) {
			sb.append(':').append(port);
		}
		
		if (hasPath) {
			appendPathSegments(sb, pathSegments, charset);
		}
		if (hasQuery) {
			sb.append('?');
			appendQueryParams(sb, queryParameters, charset);
		}
		
		if (fragment != null && fragment.length() > 0) {
			sb.append('#');
			// The fragment is appended without encoding, unlike path and query.
			sb.append(fragment);
		}
		return sb.toString();
	}
	
	/**
	 * Get a URL<br>
	 * The given parameters are assumed to be escaped. So it is used without manipulation.
	 * 
	 * @param scheme must not be <code>null</code>
	 * @param host if this is null, host part of the URL will not be appended.
	 * @param port if this is negative, port part of the URL will not be appended.
	 * @param path if this is null or "", path part of the URL will not be appended
	 * @param query if this is null or "", query part of the URL will not be appended
	 * @param fragment if this is null or "", fragment part of the URL will not be appended.
	 * @return a URL
	 * @throws NullPointerException If scheme is null
	 */
	public static String buildUrl(String scheme, String host, int port, String path, String query, String fragment) {
		Preconditions.requireNonNull(scheme);
		StringBuilder sb = new StringBuilder(scheme).append("://");
		if (host != null) {
			sb.append(host);
		}
		if (port >= 0) {
			sb.append(':').append(port);
		}

		if (path != null && path.length() > 0) {
			// The path is appended verbatim, so it must already start with '/' or it runs into the
			// host or port.
			sb.append(path);
		}
		if (query != null && query.length() > 0) {
			sb.append('?').append(query);
		}
		if (fragment != null && fragment.length() > 0) {
			sb.append('#');
			sb.append(fragment);
		}
		return sb.toString();
	}
	
	/**
	 * Check if the given status code allows to have response body.
	 * 
	 * @param method the HTTP method used to get the associated response
	 * @param statusCode the response status code from the server
	 * @return <code>true</code> if the response has body. Otherwise, return <code>false</code>.
	 */
	public static boolean hasResponseBody(String method, int statusCode) {
		// 1xx, 204 and 304 responses never carry a body, whatever the method.
		return HttpMethod.isAllowedToIncludeResponseBody(method)
			&& !HttpStatus.isInformational(statusCode)
			&& statusCode != 204	// No Content
			&& statusCode != 304;	// Not Modified
	}
	
	/**
	 * Convenient method to open a connection to the given URL with the given method and parameters<br>
	 * Note: If DoOutput property of the resulted connection is <code>true</code>, the request body is written in {@link HttpURLConnection#getOutputStream()}.
	 * 
	 * @param url url this connection connects to. Must not be <code>null</code>. It should point out valid host.
	 * @param proxy if this is null, it is assumed no proxy is used
	 * @param method HTTP method. Must not be <code>null</code>. CONNECT is not supported.
	 * @param headers request headers to send to the server. It can be null or empty.
	 * @param body request body to send to the server. It is ignored if it is null or the method does not allow to have request body.
	 * @param connectTimeout timeout in milliseconds to use for socket connection (must not be negative)
	 * @param readTimeout timeout in milliseconds to use for reading from server (must not be negative)
	 * @return the resulted connection
	 * @throws NullPointerException If url or method is null
	 * @throws IllegalArgumentException If method is invalid, or Content-Type is missing for a method that requires it
	 * @throws UnsupportedOperationException If url is not HTTP or HTTPS, or method is CONNECT
	 * @see HttpUtils#hasResponseBody(String, int)
	 * @see HttpMethod#isAllowedToCacheResponse(String)
	 * @see HttpMethod#isAllowedToIncludeRequestBody(String)
	 */
	public static HttpURLConnection openConnection(URL url, Proxy proxy, String method,
			Map<String, List<String>> headers, byte[] body,
			int connectTimeout, int readTimeout) throws IOException {
		HttpURLConnection conn = createConfiguredConnection(validateUrl(url),
				proxy,
				validateMethod(method),
				headers,
				body,
				Preconditions.requireNonNegative(connectTimeout, "Connect timeout can not be negative"),
				Preconditions.requireNonNegative(readTimeout, "Read timeout can not be negative"));
		
		// DoOutput is true only when body is non-null, so body.length is always defined here. The
		// whole array must be written because fixed-length streaming mode was set to exactly that
		// length.
		if (conn.getDoOutput()) {
			OutputStream os;
			try {
				os = conn.getOutputStream();
			} catch (IOException e) {
				conn.disconnect();
				throw e;
			}
			try {
				os.write(body, 0, body.length);
			} catch (IOException e) {
				conn.disconnect();
				throw e;
			} finally {
				// Only the output stream is closed. The connection stays open for the caller to
				// read the response.
				IoUtils.closeQuietly(os);
			}
		}
		
		return conn;
	}
	
	private static URL validateUrl(URL url) {
		Preconditions.requireNonNull(url, "URL cannot be null");
		
		String protocol = url.getProtocol();
		// The check ignores case, so "HTTP" passes. It also guarantees the cast to
		// HttpURLConnection in openConnection(URL, Proxy).
		if (!Scheme.HTTP.equalsIgnoreCase(protocol) && !Scheme.HTTPS.equalsIgnoreCase(protocol)) {
			throw new UnsupportedOperationException("Unsupported protocol: " + protocol);
		}

		return url;
	}
	
	private static String validateMethod(String method) {
		Preconditions.requireNonNull(method, "Method cannot be null");

		if (!HttpMethod.isValidMethod(method)) {
			throw new IllegalArgumentException("Invalid method: " + method);
		}

		// This comparison is case-sensitive and runs after HttpMethod accepts the method.
		if ("CONNECT".equals(method)) {	// Not support CONNECT
			throw new UnsupportedOperationException("Unsupported method: " + method);
		}
		
		return method;
	}
	
	private static HttpURLConnection createConfiguredConnection(URL url, Proxy proxy, String method,
			Map<String, List<String>> requestHeaders, byte[] requestBody,
			int connectTimeout, int readTimeout) throws IOException {
		HttpURLConnection connection = openConnection(url, proxy);
		
		// Method, timeouts, headers and streaming mode must all be set before anything connects
		// the URL connection, or HttpURLConnection rejects them.
		connection.setRequestMethod(method);
		connection.setConnectTimeout(connectTimeout);
		connection.setReadTimeout(readTimeout);
		connection.setDoInput(true);
		
		if (requestHeaders != null && !requestHeaders.isEmpty()) {
			for (Map.Entry<String, List<String>> e : requestHeaders.entrySet()) {
				String key = e.getKey();
				if (key == null) {
					continue;
				}
				
				List<String> values = e.getValue();
				if (values == null || values.isEmpty()) {
					// A null or empty value list still sends the header, with an empty value.
					// Entries with a null key are skipped.
					connection.setRequestProperty(key, ""); // Req header with no value
					continue;
				}
				
				String value = values.get(0);
				if (value == null) {
					value = "";
				}
				// The first value replaces any earlier header with this key, and the remaining
				// values are added after it. Null values are sent as "".
				connection.setRequestProperty(key, value);	// The request property replaces all existing headers with the same key

				for (int i = 1, n = values.size(); i < n; i++) {
					value = values.get(i);
					if (value == null) {
						value = "";
					}
					connection.addRequestProperty(key, value); // The request property adds an additional value for an existing key
				}
			}
		}
		
		if (requestBody != null && HttpMethod.isAllowedToIncludeRequestBody(method)) {
			connection.setDoOutput(true);
			// Fixed-length streaming sends the body without buffering it all. The length given
			// must equal the bytes later written in openConnection.
			connection.setFixedLengthStreamingMode(requestBody.length);
		} else {
			connection.setDoOutput(false);
		}
		
		if (connection.getDoOutput()) {
			if (HttpMethod.mustIncludeContentType(method)) {
				String contentType = connection.getRequestProperty("Content-Type");
				// This check must come before openConnection calls getOutputStream, because a
				// header cannot be added once the request has started.
				if (contentType == null || contentType.length() == 0) { // By design, Content-Type must not be added after {@link HttpURLConnection#getOutputStream()} is called.
					throw new IllegalArgumentException(method + " method without Content-Type");
				}
			}
		}
		
		// Caching follows the method: only methods HttpMethod allows to cache use the cache.
		if (HttpMethod.isAllowedToCacheResponse(method)) {
			connection.setUseCaches(true);
		} else {
			connection.setUseCaches(false);
		}
		
		return connection;
	}
	
	/*
	 * If proxy is null, the connection is opened with the default proxy settings
	 */
	private static HttpURLConnection openConnection(URL url, Proxy proxy) throws IOException {
		// A null proxy leaves proxy selection to the default system settings.
		return (proxy == null) ? (HttpURLConnection)url.openConnection() : (HttpURLConnection)url.openConnection(proxy);
	}
}
