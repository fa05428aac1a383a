/*
 * Holds URL-encoded form parameters and their charset for an ApiRequest. GetFormRequest and
 * PostFormRequest turn buildUrlEncodedFormData into a query or a body.
 */
package com.valvotia.internal.api.client.util;

import com.valvotia.internal.api.client.ApiRequest;
import com.valvotia.internal.common.net.HttpUtils;
import com.valvotia.internal.common.util.Charsets;

import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Map;

public abstract class FormRequest<T> implements ApiRequest<T> {

    /**
     * Defaults to UTF-8 and is used both to encode values and to encode the POST body bytes.
     */
    protected Charset urlEncodeCharset = Charsets.UTF_8;
    protected Map<String, String> formParams;

    public void setUrlEncodeCharset(final Charset urlEncodeCharset) {
        // A null charset is ignored, so the current one is kept.
        if (urlEncodeCharset != null) {
            this.urlEncodeCharset = urlEncodeCharset;
        }
    }

    public void setFormParameter(final String name, final String value) {
        // The map is created on first use, and setting a name again overwrites its earlier value.
        if (formParams == null) {
            formParams = new HashMap<String, String>();
        }
        formParams.put(name, value);
    }

    public void setFormParameters(final Map<String, String> formParams) {
        // Stores the given map itself, replacing any earlier parameters; passing null clears them.
        this.formParams = formParams;
    }

    public Charset getEncodeCharset() {
        return urlEncodeCharset;
    }

    public String getFormValue(final String name) {
        return (formParams != null && !formParams.isEmpty())? formParams.get(name): null;
    }

    public Map<String, String> getFormParameters() {
        return this.formParams;
    }

    protected String buildUrlEncodedFormData() {
        // With no parameters this returns null rather than an empty string, so no query or body is
        // sent.
        if (formParams == null || formParams.isEmpty()) {
            return null;
        } else {
            return HttpUtils.buildQuery(formParams, urlEncodeCharset);
        }
    }

}
