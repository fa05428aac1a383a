/*
 * POST variant: the encoded parameters become the body, in the same charset the URL-encoded
 * content type declares. With no parameters the body is null.
 */
package com.valvotia.internal.api.client.util;

import com.valvotia.internal.common.net.MediaType;

public abstract class PostFormRequest<T> extends FormRequest<T> {

    @Override
    public String method() {
        return "POST";
    }

    @Override
    public MediaType contentType() {
        return MediaType.URL_ENCODED_FORM_DATA.with(urlEncodeCharset);
    }

    @Override
    public byte[] body() {
        final String form = buildUrlEncodedFormData();
        return (form != null)? form.getBytes(urlEncodeCharset): null;
    }

}
