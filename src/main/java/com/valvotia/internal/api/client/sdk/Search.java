/*
 * Gathers the lyrics-search API in nested types. Credential holds three values and Server picks a
 * base URL and returns it as an ApiServer. Each Api class returns its own path, and GetArtistList
 * also supplies its parser; everything else comes from the class it extends. The Model types are
 * plain data that the parsers fill field by field.
 */
package com.valvotia.internal.api.client.sdk;

import com.valvotia.internal.api.client.ApiServer;
import com.valvotia.internal.common.net.BaseUrls;

import java.io.IOException;
import java.net.URI;
import java.util.ArrayList;

/**
 * 歌詞検索 API の認証情報、サーバー、リクエストとレスポンスのモデル
 *
 */
public class Search {
    /**
     * Only a holder for the nested types; never instantiated.
     */
    private Search() {
    }

    /**
     * 認証に必要な情報。Every request sends these three values as form fields.
     */
    public interface Credential {
        String license();

        String userId();

        String terminalType();
    }

    /**
     * Holds the two fixed base URLs; callers obtain an ApiServer through test or production.
     */
    public static class Server {
        private static final String PRODUCTION = "https://search.api-host.example";
        private static final String TEST = "https://search-test.api-host.example";

        private Server() {
        }

        /**
         * The credential goes with each request (XmlFormRequest), so the server only names the
         * host.
         */
        public static ApiServer test(final Credential credential) {
            return new BaseUrlServer(TEST);
        }

        public static ApiServer production(final Credential credential) {
            return new BaseUrlServer(PRODUCTION);
        }

        /**
         * The URL is resolved on each request, so the setting (BaseUrls) may point it elsewhere at
         * any time.
         */
        private static class BaseUrlServer implements ApiServer {
            /**
             * Stored unresolved, so each scheme or host call passes it through BaseUrls.resolve
             * again.
             */
            private final String url;

            BaseUrlServer(final String url) {
                this.url = url;
            }

            @Override
            public String scheme() {
                // If BaseUrls.resolve leaves the URL as is, this gives "https".
                return URI.create(BaseUrls.resolve(url)).getScheme();
            }

            @Override
            public String host() {
                return URI.create(BaseUrls.resolve(url)).getRawAuthority();
            }
        }
    }

    /**
     * Every client below fixes one path; the class it extends determines the response type.
     */
    public static class Api {
        private Api() {
        }

        /** 歌詞の検索 */
        public static class GetValvoTiaData extends SongListClient {
            /**
             * GetRankingData, GetNewLyricsList and GetEarlyReleaseList differ from this class only
             * in the path they return.
             */
            public GetValvoTiaData(final Credential credential) {
                super(credential);
            }

            @Override
            public String path() {
                return "/search/lyrics";
            }
        }

        /** ランキング (term: day, week, month) */
        public static class GetRankingData extends SongListClient {
            public GetRankingData(final Credential credential) {
                super(credential);
            }

            @Override
            public String path() {
                return "/search/ranking";
            }
        }

        /** 新着歌詞 */
        public static class GetNewLyricsList extends SongListClient {
            public GetNewLyricsList(final Credential credential) {
                super(credential);
            }

            @Override
            public String path() {
                return "/search/new_lyrics";
            }
        }

        /** 先行配信 */
        public static class GetEarlyReleaseList extends SongListClient {
            public GetEarlyReleaseList(final Credential credential) {
                super(credential);
            }

            @Override
            public String path() {
                return "/search/early_release";
            }
        }

        /** アーティストの検索 */
        public static class GetArtistList extends XmlFormRequest<Model.ArtistListResponse> {
            public GetArtistList(final Credential credential) {
                super(credential);
            }

            @Override
            public String path() {
                return "/search/artists";
            }

            @Override
            protected ResponseParser<Model.ArtistListResponse> getParser() {
                // A new parser is made on each call, since ArtistListResponseParser keeps the list
                // and the open artist in fields.
                return new ArtistListResponseParser();
            }
        }

        /** 歌詞のリクエスト */
        public static class InsertLyricsRequest extends VoidClient {
            public InsertLyricsRequest(final Credential credential) {
                super(credential);
            }

            @Override
            public String path() {
                return "/search/lyrics_request";
            }
        }
    }

    /**
     * Public fields are set directly by the parsers; nothing here checks them.
     */
    public static class Model {
        private Model() {
        }

        /**
         * status and message are read by ResponseParser, content by the parser of each response
         * type.
         */
        public static class Response<T> {
            /** 0 is success; -1 stays when the reply had no status. */
            public int status = -1;
            public String message;
            public T content;

            /**
             * Only status 0 passes; a reply with neither a status nor a message tag fails with
             * "status -1: null".
             */
            public Response<T> validate() throws IOException {
                if (status != 0) {
                    throw new IOException("status " + status + ": " + message);
                }
                return this;
            }
        }

        /**
         * Fixes the content type, so a client and its parser name one concrete response class.
         */
        public static class SongListResponse extends Response<SongList> {
        }

        public static class ArtistListResponse extends Response<ArtistList> {
        }

        public static class VoidResponse extends Response<Void> {
        }

        /**
         * The list's entries are the songs; the fields carry reply-level data alongside them.
         */
        public static class SongList extends ArrayList<Song> {
            public String name;
            public String date;
            public int matched;
            public int returned;
            public String countryCode;
            public String startDate;
            public String endDate;

            /**
             * Only grows the backing array and leaves the size unchanged, so it can take an
             * announced count before any song is added.
             */
            public void setCapacity(final int capacity) {
                ensureCapacity(capacity);
            }
        }

        public static class Song {
            public int order;
            public String lyricsId;
            public String title;
            public String artistId;
            public String artist;
            public String album;
            public int duration;
            public String releaseDate;
            public String composer;
            public String writer;
            public String jancode;
            public String postUserId;
            public String postUserName;
            public String uploadDate;
            public int kashiMesse;
            public int viewCount;
            public int availableLyricsType;
            public int preferredLyricsType;
            public int lyricsType;
            /** Base64 of the lyrics in the format lyricsType names */
            public String lyricsData;
            public int copyright;
            public String thumbnailUrl;
            public String imageUrl;
            public String affiliateUrl;
            public String lfId;
            public String lfWriter;
            public String lfPublisher;
            public String lfTerritory;
            public int lfShowRights;
            public String lfLicenseString;
        }

        /**
         * Same shape as SongList: the entries are the artists, and matched and returned are the
         * counts read from the reply.
         */
        public static class ArtistList extends ArrayList<Artist> {
            public int matched;
            public int returned;
        }

        /**
         * Either field stays null when the reply's artist element has no matching tag.
         */
        public static class Artist {
            public String artistId;
            public String artistName;
        }
    }
}
