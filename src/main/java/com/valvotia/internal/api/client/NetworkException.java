/*
 * ApiClient.send wraps an IOException raised while executing a request in this exception.
 */
package com.valvotia.internal.api.client;

import java.io.IOException;

public class NetworkException extends IOException {
    private static final long serialVersionUID = -3984859909134441298L;

    public NetworkException(String message, Throwable cause) {
        super(message, cause);
    }
}
