/*
 * Static yes-or-no tests on a request method name, each an exact equals comparison against fixed
 * names, so "post" or null fails every test except isAllowedToIncludeResponseBody.
 */
package com.valvotia.internal.common.net;

import java.util.Arrays;
import java.util.List;

/**
 * What each HTTP/1.1 method (RFC 2616, section 9) allows. Method names are case-sensitive.
 */
public class HttpMethod {
    private static final List<String> METHODS =
            Arrays.asList("OPTIONS", "GET", "HEAD", "POST", "PUT", "DELETE", "TRACE", "CONNECT");

    private HttpMethod() {
    }

    public static boolean isValidMethod(String method) {
        return METHODS.contains(method);
    }

    public static boolean isAllowedToIncludeRequestBody(String method) {
        return "POST".equals(method) || "PUT".equals(method);
    }

    public static boolean mustIncludeContentType(String method) {
        return "POST".equals(method) || "PUT".equals(method);
    }

    /**
     * Only HEAD is excluded, so any other string, even one isValidMethod rejects such as "PATCH",
     * counts as allowed a response body.
     */
    public static boolean isAllowedToIncludeResponseBody(String method) {
        return !"HEAD".equals(method);
    }

    public static boolean isAllowedToCacheResponse(String method) {
        return "GET".equals(method) || "HEAD".equals(method);
    }
}
