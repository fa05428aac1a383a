/*
 * Binds an XML form request to the void response type; each getParser call returns a new
 * VoidResponseParser, which adds no tag handling of its own.
 */
package com.valvotia.internal.api.client.sdk;

/**
 * APIリクエストの結果を処理しないクライアント
 *
 */
abstract class VoidClient extends XmlFormRequest<Search.Model.VoidResponse> {

    /**
     * コンストラクタ
     * @param credential 認証に必要な情報
     */
    VoidClient(final Search.Credential credential) {
        super(credential);
    }

    /** {@inheritDoc} */
    @Override
    protected ResponseParser<Search.Model.VoidResponse> getParser() {
        return new VoidResponseParser();
    }

}
