package com.valvotia.internal.common.net;

import java.net.URI;

/**
 * The one setting behind every server base URL the code names (post, search, health check,
 * Spotify). When the system property {@value #PROPERTY} holds a server's address (for example
 * {@code http://localhost:8080}), it takes the place of each URL's scheme, host and port; unset,
 * each URL stays as the code names it.
 */
public class BaseUrls {
    public static final String PROPERTY = "valvotia.server";

    private BaseUrls() {
    }

    public static String resolve(String url) {
        String server = System.getProperty(PROPERTY);
        if (server == null || server.isEmpty()) {
            return url;
        }
        URI uri = URI.create(url);
        StringBuilder sb = new StringBuilder(server.replaceAll("/+$", ""));
        if (uri.getRawPath() != null) {
            sb.append(uri.getRawPath());
        }
        if (uri.getRawQuery() != null) {
            sb.append('?').append(uri.getRawQuery());
        }
        return sb.toString();
    }
}
