/*
 * ApiClient throws this when a response is not successful, keeping the status code, the status
 * text and, when it could be read, the body.
 */
package com.valvotia.internal.api.client;

import java.io.IOException;

public class HttpStatusException extends IOException {
    private static final long serialVersionUID = -5239027961798835004L;
    private final int statusCode;
    private final String statusMessage;
    private final String responseBody;

    public HttpStatusException(int statusCode, String statusMessage, String responseBody) {
        // The message joins code and text with a space, so 500 and Internal Server Error give "500
        // Internal Server Error".
        super(statusCode + " " + statusMessage);
        this.statusCode = statusCode;
        this.statusMessage = statusMessage;
        this.responseBody = responseBody;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public String getStatusMessage() {
        return statusMessage;
    }

    public String getResponseBody() {
        return responseBody;
    }
}
