/*
 * ApiClient.readBody wraps an IOException from a response body handler in this exception.
 */
package com.valvotia.internal.api.client;

import java.io.IOException;

public class HttpEntityException extends IOException {
    private static final long serialVersionUID = -5235297736108123383L;

    public HttpEntityException(String message, Throwable cause) {
        super(message, cause);
    }
}
