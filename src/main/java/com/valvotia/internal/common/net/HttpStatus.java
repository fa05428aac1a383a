/*
 * Static tests that place a status code in its class by half-open ranges of a hundred, so each
 * range holds its lower bound but not its upper one.
 */
package com.valvotia.internal.common.net;

/**
 * The classes of HTTP status codes (RFC 2616, section 10).
 */
public class HttpStatus {

    private HttpStatus() {
    }

    public static boolean isInformational(int statusCode) {
        return statusCode >= 100 && statusCode < 200;
    }

    public static boolean isSuccessful(int statusCode) {
        return statusCode >= 200 && statusCode < 300;
    }

    public static boolean isRedirection(int statusCode) {
        return statusCode >= 300 && statusCode < 400;
    }

    /**
     * For example, 400 and 499 are client errors, while 500 is a server error.
     */
    public static boolean isClientError(int statusCode) {
        return statusCode >= 400 && statusCode < 500;
    }

    public static boolean isServerError(int statusCode) {
        return statusCode >= 500 && statusCode < 600;
    }
}
