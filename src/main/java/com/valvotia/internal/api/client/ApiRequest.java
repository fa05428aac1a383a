/*
 * Supplies what ApiClient.buildRequest needs for one call, plus the handler that converts the
 * response body into T.
 */
package com.valvotia.internal.api.client;

import com.valvotia.internal.common.net.MediaType;
import com.valvotia.internal.http.client.HttpEntityHandler;

public interface ApiRequest<T> {

    String method();

    String path();

    String query();

    byte[] body();

    MediaType contentType();

    MediaType accept();

    HttpEntityHandler<T> handler();
}
