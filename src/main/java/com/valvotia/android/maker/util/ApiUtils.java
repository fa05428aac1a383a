package com.valvotia.android.maker.util;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Base64;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.valvotia.android.maker.BuildConfig;
import com.valvotia.android.maker.R;
import com.valvotia.android.maker.data.account.model.Account;
import com.valvotia.android.maker.data.project.model.Music;
import com.valvotia.android.maker.data.project.model.Project;
import com.valvotia.android.maker.data.project.model.User;
import com.valvotia.android.sdk.Valvotia;
import com.valvotia.internal.api.client.ApiClient;
import com.valvotia.internal.api.client.ApiRequest;
import com.valvotia.internal.api.client.ApiServer;
import com.valvotia.internal.api.client.NetworkException;
import com.valvotia.internal.api.client.post.Post;
import com.valvotia.internal.api.client.sdk.Search;
import com.valvotia.internal.common.util.Charsets;
import com.valvotia.internal.common.util.Optional;
import com.valvotia.internal.data.TimedText;
import com.valvotia.internal.data.TimedTextFactory;
import com.valvotia.internal.data.TimedTextFactoryException;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * Requests to the lyrics services and the conversions between their models and the app's. Both
 * services are reached with the app code of the SDK (manifest meta-data jp.syncpower.sdk.AppCode)
 * as the licence.
 */
public class ApiUtils {

    private static final ApiClient client = new ApiClient(BuildConfig.APPLICATION_ID);

    private ApiUtils() {
        throw new Error();
    }

    /**
     * The search API credential: the SDK's app code, and the terminal type the SDK sends.
     */
    @NonNull
    public static Search.Credential getCredential() {
        final String license = Valvotia.config().apiKey();
        return new Search.Credential() {
            @Override
            public String license() {
                return license;
            }

            @Override
            public String userId() {
                return null;
            }

            @Override
            public String terminalType() {
                return "10";
            }
        };
    }

    /**
     * The post API credential of a user; validation and Spotify login send no user.
     */
    @NonNull
    public static Post.Credential getCredential(@Nullable final String id, @Nullable final String password) {
        final String license = Valvotia.config().apiKey();
        return new Post.Credential() {
            @Override
            public String id() {
                return id;
            }

            @Override
            public String license() {
                return license;
            }

            @Override
            public String password() {
                return password;
            }
        };
    }

    public static <T> T execute(@NonNull final ApiServer server, @NonNull final ApiRequest<T> request) throws IOException {
        return client.execute(server, request);
    }

    /**
     * Sends a search API request to the test or production server, as the SDK is set.
     */
    public static <T> T execute(@NonNull final ApiRequest<T> request) throws IOException {
        final Search.Credential credential = getCredential();
        return execute(Valvotia.config().test()
                       ? Search.Server.test(credential)
                       : Search.Server.production(credential), request);
    }

    @NonNull
    public static Account getAccount(@NonNull final Post.Model.User user, @NonNull final String password) {
        final Account account = new Account();
        account.setId(user.id);
        account.setPassword(password);
        account.setName(user.name);
        account.setUrl(user.url);
        // the first of the user's images, if any
        account.setImage((String) Optional.ofNullable(user.images)
                .filter(ApiListPredicate.getInstance())
                .map(ApiListMapper.getInstance())
                .orElse(null));
        return account;
    }

    /* Predicate body used by getAccount */
    static boolean matchesList(final List list) {
        return !list.isEmpty();
    }

    /* Function body used by getAccount: the url of the first image */
    static String convertList(final List list) {
        return ((Post.Model.Image) list.get(0)).url;
    }

    /**
     * The project as the post API takes its lyrics.
     */
    @NonNull
    public static JsonElement getJson(@NonNull final Project project) {
        final Post.Model.Lyrics lyrics = new Post.Model.Lyrics();
        lyrics.id = project.getLyrics().getId();
        if (project.getContext().getLyrics() != null) {
            lyrics.context = new Post.Model.Context();
            lyrics.context.lyric = new Post.Model.Lyrics();
            lyrics.context.lyric.id = project.getContext().getLyrics().getId();
        }
        final Music music = project.getMusic();
        lyrics.audio = new Post.Model.Audio();
        lyrics.audio.title = music.getTitle();
        lyrics.audio.artist = music.getArtist();
        lyrics.audio.album = music.getAlbum();
        lyrics.audio.albumArtist = music.getAlbumArtist();
        lyrics.audio.genre = music.getGenre();
        lyrics.audio.composer = music.getComposer();
        lyrics.audio.writer = music.getWriter();
        lyrics.audio.year = music.getYear() == null ? 0 : music.getYear().intValue();
        lyrics.audio.duration = music.getDuration() == null ? 0 : music.getDuration().intValue();
        lyrics.audio.trackNo = music.getTrack() == null ? 0 : music.getTrack().intValue();
        lyrics.audio.discNo = music.getDisc() == null ? 0 : music.getDisc().intValue();
        lyrics.product = new Post.Model.Product();
        lyrics.product.barcode = project.getProduct().getBarcode();
        lyrics.product.productCode = project.getProduct().getNumber();
        lyrics.product.country = project.getProduct().getCountry();
        lyrics.lingual = new Post.Model.Lingual();
        lyrics.lingual.pronTitle = project.getPronunciation().getTitle();
        lyrics.lingual.pronArtist = project.getPronunciation().getArtist();
        lyrics.lingual.pronAlbum = project.getPronunciation().getAlbum();
        lyrics.lingual.pronAlbumArtist = project.getPronunciation().getAlbumArtist();
        lyrics.copyright = new Post.Model.Copyright();
        lyrics.copyright.holderName = project.getCopyright().getHolder();
        lyrics.copyright.holderFlag = project.getCopyright().isClaimed() ? 1 : 0;
        lyrics.comment = project.getComment();
        final Gson gson = new Gson();
        lyrics.data = gson.fromJson(TimedTextFactory.toJson(ProjectUtils.getTimedText(project)).toString(),
                                    Post.Model.Data.class);
        return gson.toJsonTree(lyrics);
    }

    /**
     * A project of a song found by the search API, with its lyrics when the search asked for them
     * (lyricsType); the poster and the upload time come as its user and posting date.
     */
    @NonNull
    public static Project asProject(@NonNull final Search.Model.Song song) {
        final Project project = ProjectUtils.compose(song.title);
        final Music music = project.getMusic();
        music.setTitle(song.title);
        music.setArtist(song.artist);
        music.setAlbum(song.album);
        music.setDuration((long) song.duration);
        music.setComposer(song.composer);
        music.setWriter(song.writer);
        project.getProduct().setBarcode(song.jancode);
        project.getLyrics().setId(song.lyricsId);
        project.getLyrics().setType(song.lyricsType);
        project.getLyrics().setAvailableType(song.availableLyricsType);
        if (song.lyricsData != null) {
            project.setTimedText(parseLyrics(song.lyricsType, Base64.decode(song.lyricsData, Base64.DEFAULT)));
        }
        project.setUser(new User(song.postUserId, song.postUserName));
        if (song.uploadDate != null) {
            try {
                project.setPostedAt(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).parse(song.uploadDate));
            } catch (ParseException ignored) {
            }
        }
        return project;
    }

    /**
     * Lyrics of type 1 are text, 2 MSY and 3 WSY; what does not parse gives no lyrics.
     */
    @NonNull
    static TimedText parseLyrics(final int type, @NonNull final byte[] data) {
        TimedText text = null;
        try {
            switch (type) {
                case 1:
                    text = TimedTextFactory.fromText(new String(data, Charsets.UTF_8));
                    break;
                case 2:
                    text = TimedTextFactory.fromMsy(data);
                    break;
                case 3:
                    text = TimedTextFactory.fromWsy(new String(data, Charsets.UTF_8));
                    break;
                default:
                    break;
            }
        } catch (TimedTextFactoryException ignored) {
        }
        return text == null ? TimedText.EMPTY : text;
    }

    @NonNull
    public static List<Project> asProjectList(@NonNull final Search.Model.SongList songs) {
        final List<Project> projects = new ArrayList<>(songs.size());
        for (Search.Model.Song song : songs) {
            projects.add(asProject(song));
        }
        return projects;
    }

    /**
     * The image URL with the date as its query, so that a cached image is fetched again once a
     * day.
     */
    @Nullable
    public static String getImageUriForCache(@Nullable final String image) {
        return (String) Optional.ofNullable(image)
                .map(CalendarStringMapper.of(Calendar.getInstance()))
                .orElse(null);
    }

    /* Function body used by getImageUriForCache */
    static String convertWithCalendar(final Calendar calendar, final String url) {
        return url + "?" + String.format(Locale.US, "%d%02d%02d", calendar.get(Calendar.YEAR),
                (calendar.get(Calendar.MONTH) + 1), calendar.get(Calendar.DAY_OF_MONTH));
    }

    /**
     * The message to show for a failed post: the server's own message, or that the network is
     * down.
     */
    public static String getPostErrorMessage(@NonNull final Context context, @NonNull final Throwable throwable) {
        if (throwable instanceof Post.Api.StatusException) {
            return ((Post.Api.StatusException) throwable).getUserMessage();
        }
        if (throwable instanceof NetworkException) {
            return context.getString(R.string.message_no_network);
        }
        return throwable.getMessage();
    }
}
