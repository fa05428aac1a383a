/*
 * Parser with no tag handling; it only gives the base class a VoidResponse.
 */
package com.valvotia.internal.api.client.sdk;

class VoidResponseParser extends ResponseParser<Search.Model.VoidResponse> {

    VoidResponseParser() {
        super(new Search.Model.VoidResponse());
    }

}
