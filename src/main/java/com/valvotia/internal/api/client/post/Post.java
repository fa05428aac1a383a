/*
 * Gathers the client side of the post service: the JSON shapes of its replies and lyrics data, the
 * requests that carry them, and three servers to send them to. A caller builds one of the Api
 * requests with a Credential, runs it through ApiClient against a Server, and gets a
 * Model.Response or Response parsed by a PostHelper handler. validate on the parsed reply hands it
 * to PostHelper.checkStatus, declares Api.StatusException, and returns the reply for chaining.
 */
package com.valvotia.internal.api.client.post;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.valvotia.internal.api.client.ApiServer;
import com.valvotia.internal.api.client.RequestBuildInterceptor;
import com.valvotia.internal.api.client.util.GetFormRequest;
import com.valvotia.internal.common.net.BaseUrls;
import com.valvotia.internal.common.net.MediaType;
import com.valvotia.internal.common.util.Preconditions;
import com.valvotia.internal.http.client.HttpEntityHandler;
import com.valvotia.internal.http.client.HttpRequest;

import java.io.IOException;
import java.net.URI;
import java.util.List;

public class Post {
    private Post() {
    }

    /**
     * The requests shown read the credential's values each time they build their form data, not
     * once at construction.
     */
    public interface Credential {
        String id();

        String license();

        String password();
    }

    /**
     * A generic reply envelope with the same status, message and cause fields as Model.Response,
     * but with the payload type chosen by the caller, as in Response<Model.Account>. Gson can fill
     * T only when given the full generic type, which the account request supplies through a
     * TypeToken.
     */
    public static class Response<T> {
        @SerializedName("status")
        public String status;
        @SerializedName("message")
        public String message;
        @SerializedName("cause")
        public String cause;
        @SerializedName("response")
        public T response;

        /**
         * Returns this, so a parsed reply can be checked and used in one expression, such as
         * client.execute(server, request).validate().
         */
        public Response<T> validate() throws Api.StatusException {
            PostHelper.checkStatus(this);
            return this;
        }
    }

    public static class Model {
        private Model() {
        }

        /**
         * setLyrics serializes this class. With Gson's default settings, null object fields are
         * left out of the JSON, while int fields are always written, as 0 when unset.
         */
        public static class Lyrics {
            @SerializedName("id")
            public String id;
            @SerializedName("context")
            public Context context;
            @SerializedName("audio")
            public Audio audio;
            @SerializedName("product")
            public Product product;
            @SerializedName("lingual")
            public Lingual lingual;
            @SerializedName("copyright")
            public Copyright copyright;
            @SerializedName("user")
            public User user;
            @SerializedName("comment")
            public String comment;
            @SerializedName("rating")
            public Rating rating;
            @SerializedName("postedAt")
            public String postedAt;
            @SerializedName("data")
            public Data data;
        }

        public static class Context {
            @SerializedName("request")
            public Request request;
            /**
             * A Context can hold another Lyrics, so the type nests. Gson follows these references
             * when writing, so a Lyrics must not reach itself through this field.
             */
            @SerializedName("lyric")
            public Lyrics lyric;
        }

        public static class Request {
            @SerializedName("id")
            public String id;
        }

        public static class Audio {
            @SerializedName("title")
            public String title;
            @SerializedName("artist")
            public String artist;
            @SerializedName("album")
            public String album;
            @SerializedName("genre")
            public String genre;
            @SerializedName("composer")
            public String composer;
            @SerializedName("writer")
            public String writer;
            @SerializedName("albumArtist")
            public String albumArtist;
            /**
             * Primitive ints stay 0 when their key is missing from the JSON, so a missing year
             * cannot be told apart from a year of 0.
             */
            @SerializedName("year")
            public int year;
            @SerializedName("duration")
            public int duration;
            @SerializedName("trackNo")
            public int trackNo;
            @SerializedName("discNo")
            public int discNo;
        }

        public static class Product {
            @SerializedName("barcode")
            public String barcode;
            @SerializedName("productCode")
            public String productCode;
            @SerializedName("country")
            public String country;
        }

        public static class Lingual {
            @SerializedName("pronTitle")
            public String pronTitle;
            @SerializedName("pronArtist")
            public String pronArtist;
            @SerializedName("pronAlbum")
            public String pronAlbum;
            @SerializedName("pronAlbumArtist")
            public String pronAlbumArtist;
        }

        public static class Copyright {
            @SerializedName("holderName")
            public String holderName;
            @SerializedName("holderFlag")
            public int holderFlag;
        }

        public static class User {
            @SerializedName("id")
            public String id;
            @SerializedName("name")
            public String name;
            @SerializedName("url")
            public String url;
            @SerializedName("images")
            public List<Image> images;
        }

        public static class Rating {
            @SerializedName("likes")
            public int likes;
        }

        public static class Image {
            @SerializedName("url")
            public String url;
            /**
             * Integer rather than int, so an absent width or height stays null instead of becoming
             * 0.
             */
            @SerializedName("width")
            public Integer width;
            @SerializedName("height")
            public Integer height;
        }

        public static class Data {
            @SerializedName("type")
            public String type;
            @SerializedName("lines")
            public Line[] lines;

            public static class Line {
                @SerializedName("time")
                public int time;
                @SerializedName("words")
                public Word[] words;
            }

            public static class Word {
                @SerializedName("string")
                public String string;
                @SerializedName("start")
                public int start;
                @SerializedName("end")
                public int end;
            }
        }

        /**
         * The payload of the account request: the JSON keys user_id and user_pass map to id and
         * password.
         */
        public static class Account {
            @SerializedName("user_id")
            public String id;
            @SerializedName("user_pass")
            public String password;
        }

        /**
         * The same envelope as Response<T>, fixed to a Lyrics payload: the JSON key response fills
         * the field lyrics. AuthenticatedGetRequest and AuthenticatedPostRequest parse into this
         * type.
         */
        public static class Response {
            @SerializedName("status")
            public String status;
            @SerializedName("message")
            public String message;
            @SerializedName("cause")
            public String cause;
            @SerializedName("response")
            public Lyrics lyrics;

            public Response validate() throws Api.StatusException {
                PostHelper.checkStatus(this);
                return this;
            }
        }
    }

    /**
     * The status codes are eight-character strings, so they must be compared with equals, not with
     * ==. Api also nests StatusException and the request classes.
     */
    public static class Api {
        public static final String STATUS_OK = "00000000";
        public static final String STATUS_MISSING_PARAMETERS = "00000001";
        public static final String STATUS_LOGIN_FAILED = "00000002";
        public static final String STATUS_INVALID_API_KEY = "00000003";
        public static final String STATUS_PERMISSION_DENIED = "00000004";
        public static final String STATUS_ACCESS_TOKEN = "00000005";
        public static final String STATUS_NOT_FOUND = "00000016";
        public static final String STATUS_DATABASE_ERROR = "00000019";
        public static final String STATUS_REQUEST_EXPIRED = "00000031";
        public static final String STATUS_REQUEST_CONFLICTED = "00000032";
        public static final String STATUS_INVALID_DATA = "00000041";
        public static final String STATUS_MISSING_METADATA = "00000042";
        public static final String STATUS_TOO_LONG_PARAMETER = "00000043";
        public static final String STATUS_TOO_LONG_PARAMETER_2 = "00000044";
        public static final String STATUS_TOO_LONG_PARAMETER_3 = "00000045";
        public static final String STATUS_ALREADY_EXISTS = "00000046";
        public static final String STATUS_BLACK_LISTED = "00000047";
        public static final String STATUS_MISSING_COPYRIGHT_HOLDER = "00000048";
        public static final String STATUS_DATA_TYPE_ERROR = "00000049";
        public static final String STATUS_INVALID_TITLE = "00000051";
        public static final String STATUS_INVALID_ARTIST = "00000052";
        public static final String STATUS_INVALID_ALBUM = "00000053";
        /**
         * This value contains letters, so the status codes cannot be parsed as decimal numbers.
         */
        public static final String STATUS_MAINTENANCE = "00000fff";

        private Api() {
        }

        /**
         * An IOException subtype, so it travels the same error paths as the client's own
         * exceptions; for example, thrown from an async success handler, it reaches onError. The
         * exception message and the user message are kept apart, and status holds the raw code to
         * compare against the constants above.
         */
        public static class StatusException extends IOException {
            private static final long serialVersionUID = -5906387917623796276L;

            private final String status;
            private final String userMessage;

            public StatusException(String status, String message, String userMessage) {
                super(message);
                this.status = status;
                this.userMessage = userMessage;
            }

            public String getStatus() {
                return this.status;
            }

            public String getUserMessage() {
                return this.userMessage;
            }
        }

        /**
         * GET /me with only the login parameters, and the path is all it adds to its base class.
         */
        public static class Me extends AuthenticatedGetRequest {

            public Me(Credential credential) {
                super(credential);
            }

            @Override
            public String path() {
                return "/me";
            }
        }

        public static class Validate extends AuthenticatedPostRequest {

            public Validate(Credential credential) {
                super(credential);
            }

            /**
             * Serializes lyrics to JSON with a new Gson into the single form parameter lyrics, and
             * a null argument becomes the text null.
             */
            public Validate setLyrics(Model.Lyrics lyrics) {
                setFormParameter("lyrics", new Gson().toJson(lyrics));
                return this;
            }

            @Override
            public String path() {
                return "/validate";
            }

            @Override
            public String query() {
                return null;
            }
        }

        public static class PostLyricsData extends AuthenticatedPostRequest {

            /**
             * force_update starts as "0" here, so it has a value even when markForceUpdate, which
             * sets it to "1", is never called.
             */
            public PostLyricsData(Credential credential) {
                super(credential);
                setFormParameter("force_update", "0");
            }

            public PostLyricsData markForceUpdate() {
                setFormParameter("force_update", "1");
                return this;
            }

            public PostLyricsData setLyrics(Model.Lyrics lyrics) {
                setFormParameter("lyrics", new Gson().toJson(lyrics));
                return this;
            }

            @Override
            public String path() {
                return "/post_lyrics_data";
            }

            @Override
            public String query() {
                return null;
            }
        }

        public static class UpdateLyricsStatus extends AuthenticatedPostRequest {
            /**
             * kind is always "0" for this request. status is not set here: only markRestore ("0")
             * or markDelete ("1") sets it.
             */
            public UpdateLyricsStatus(Credential credential) {
                super(credential);
                setFormParameter("kind", "0");
            }

            public UpdateLyricsStatus setLyricsId(String lyricsId) {
                setFormParameter("lyrics_id", lyricsId);
                return this;
            }

            public UpdateLyricsStatus markRestore() {
                setFormParameter("status", "0");
                return this;
            }

            public UpdateLyricsStatus markDelete() {
                setFormParameter("status", "1");
                return this;
            }

            @Override
            public String path() {
                return "/update_lyrics_status";
            }

            @Override
            public String query() {
                return null;
            }
        }

        /**
         * Unlike the authenticated requests, this one sends only client_app_id from the
         * credential, never the user id or password, and can add a bearer token instead. Because
         * it implements RequestBuildInterceptor, ApiClient.buildRequest calls
         * onRequestBuildIntercepted after any server hook.
         */
        public static class GetSpotifyAccount extends GetFormRequest<Response<Model.Account>> implements RequestBuildInterceptor {
            private final Credential credential;
            private String accessToken;

            public GetSpotifyAccount(Credential credential) {
                this.credential = Preconditions.requireNonNull(credential);
            }

            @Override
            protected String buildUrlEncodedFormData() {
                setFormParameter("client_app_id", PostHelper.decode(credential.license()));
                return super.buildUrlEncodedFormData();
            }

            public GetSpotifyAccount setAccessToken(String accessToken) {
                this.accessToken = accessToken;
                return this;
            }

            @Override
            public String path() {
                return "/account/spotify";
            }

            @Override
            public MediaType accept() {
                return MediaType.JSON;
            }

            @Override
            public HttpEntityHandler<Response<Model.Account>> handler() {
                // Builds a new TypeToken on each call. The anonymous subclass keeps the full
                // generic type Response<Model.Account>, which erasure would otherwise lose, so it
                // can be handed to jsonHandler.
                return PostHelper.jsonHandler(new TypeToken<Response<Model.Account>>() {
                }.getType());
            }

            @Override
            public void onRequestBuildIntercepted(HttpRequest.Builder builder) {
                // With no token there is no Authorization header. The token is read when the
                // request is built, so setAccessToken must come before execution to take effect.
                if (accessToken != null) {
                    builder.header("Authorization", "Bearer " + accessToken);
                }
            }
        }
    }

    /**
     * Three fixed ApiServer singletons. None of them implements RequestBuildInterceptor, so
     * buildRequest uses only their scheme and host.
     */
    public static class Server {

        private Server() {
        }

        public static ApiServer production() {
            return ProductionServer.INSTANCE;
        }

        public static ApiServer staging() {
            return StagingServer.INSTANCE;
        }

        public static ApiServer development() {
            return DevelopmentServer.INSTANCE;
        }

        /**
         * Read on each request, so the setting (BaseUrls) may point the server elsewhere at any time.
         */
        private static URI baseUrl(String url) {
            return URI.create(BaseUrls.resolve(url));
        }

        private static class ProductionServer implements ApiServer {
            private static final ProductionServer INSTANCE = new ProductionServer();

            @Override
            public String scheme() {
                return baseUrl("https://post.api-host.example").getScheme();
            }

            @Override
            public String host() {
                // getRawAuthority keeps any port, so a resolved URL with a host and :8443 yields
                // both, while the URL's path is never used. URI.create throws
                // IllegalArgumentException if the resolved text is not a valid URI. scheme and
                // host resolve separately, so a setting changed between the two calls can mix
                // them.
                return baseUrl("https://post.api-host.example").getRawAuthority();
            }
        }

        private static class StagingServer implements ApiServer {
            private static final StagingServer INSTANCE = new StagingServer();

            @Override
            public String scheme() {
                return baseUrl("http://post.s.api-host.example").getScheme();
            }

            @Override
            public String host() {
                return baseUrl("http://post.s.api-host.example").getRawAuthority();
            }
        }

        private static class DevelopmentServer implements ApiServer {
            private static final DevelopmentServer INSTANCE = new DevelopmentServer();

            @Override
            public String scheme() {
                return baseUrl("http://post.d.api-host.example").getScheme();
            }

            @Override
            public String host() {
                return baseUrl("http://post.d.api-host.example").getRawAuthority();
            }
        }
    }
}
