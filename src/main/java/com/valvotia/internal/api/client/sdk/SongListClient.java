/*
 * Binds an XML form request to the song-list response type, so each getParser call returns a new
 * SongListResponseParser that fills that response.
 */
package com.valvotia.internal.api.client.sdk;

/**
 * 楽曲リスト取得のクライアント
 *
 */
abstract class SongListClient extends XmlFormRequest<Search.Model.SongListResponse> {

    /**
     * コンストラクタ
     * @param credential 認証に必要な情報
     */
    SongListClient(final Search.Credential credential) {
        super(credential);
    }

    /** {@inheritDoc} */
    @Override
    protected ResponseParser<Search.Model.SongListResponse> getParser() {
        return new SongListResponseParser();
    }

}
