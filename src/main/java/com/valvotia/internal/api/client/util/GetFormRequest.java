/*
 * GET variant of the form request: the encoded parameters become the query string, and there is no
 * body or content type.
 */
package com.valvotia.internal.api.client.util;

import com.valvotia.internal.common.net.MediaType;

public abstract class GetFormRequest<T> extends FormRequest<T> {

    @Override
    public String method() {
        return "GET";
    }

    @Override
    public String query() {
        return buildUrlEncodedFormData();
    }

    @Override
    public MediaType contentType() {
        return null;
    }

    @Override
    public byte[] body() {
        return null;
    }

}
