/*
 * Supplies the scheme and host that ApiClient puts into each request.
 */
package com.valvotia.internal.api.client;

public interface ApiServer {

    String scheme();

    String host();
}
