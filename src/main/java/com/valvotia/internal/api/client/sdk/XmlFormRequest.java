package com.valvotia.internal.api.client.sdk;

import com.valvotia.internal.api.client.util.PostFormRequest;
import com.valvotia.internal.common.net.HttpUtils;
import com.valvotia.internal.common.net.MediaType;
import com.valvotia.internal.common.util.Preconditions;
import com.valvotia.internal.http.client.HttpEntityHandler;

import java.util.HashMap;
import java.util.Map;

/**
 * Posts its form parameters together with the credential, and reads the XML reply with the parser
 * of getParser().
 *
 * @param <T> レスポンスの型
 */
abstract class XmlFormRequest<T extends Search.Model.Response<?>> extends PostFormRequest<T> {

    /** 認証に必要な情報 */
    private final Search.Credential credential;

    /**
     * コンストラクタ
     * @param credential 認証に必要な情報
     */
    XmlFormRequest(final Search.Credential credential) {
        this.credential = Preconditions.requireNonNull(credential);
    }

    /**
     * @return a parser for one reply
     */
    protected abstract ResponseParser<T> getParser();

    /**
     * The credential's fields join a copy of the parameters, so a map given to setFormParameters
     * is left as it was.
     */
    @Override
    protected String buildUrlEncodedFormData() {
        final Map<String, String> params = new HashMap<String, String>();
        if (formParams != null) {
            params.putAll(formParams);
        }
        params.put("license", credential.license());
        params.put("userId", credential.userId());
        params.put("terminalType", credential.terminalType());
        return HttpUtils.buildQuery(params, urlEncodeCharset);
    }

    /** {@inheritDoc} */
    @Override
    public String query() {
        return null;
    }

    /** {@inheritDoc} */
    @Override
    public MediaType accept() {
        return MediaType.XML;
    }

    /** {@inheritDoc} */
    @Override
    public HttpEntityHandler<T> handler() {
        return getParser();
    }

}
