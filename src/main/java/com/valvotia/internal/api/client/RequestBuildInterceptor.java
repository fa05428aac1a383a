/*
 * Lets a server or request adjust the HTTP request builder just before ApiClient builds it.
 */
package com.valvotia.internal.api.client;

import com.valvotia.internal.http.client.HttpRequest;

public interface RequestBuildInterceptor {

    void onRequestBuildIntercepted(HttpRequest.Builder builder);
}
