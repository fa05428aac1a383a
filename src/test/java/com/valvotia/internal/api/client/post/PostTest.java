/*
 * Calls the Post API through ApiClient against a StandInServer: login checks, posting lyrics and
 * finding them through Search, the duplicate, forced-update and delete rules, and metadata
 * validation. Requests go through execute(), which returns the parsed response, or status(), which
 * reduces the outcome to a status string. The server and client are static and shared by every
 * test of the class.
 */
package com.valvotia.internal.api.client.post;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.valvotia.internal.api.client.ApiClient;
import com.valvotia.internal.api.client.ApiRequest;
import com.valvotia.internal.api.client.sdk.Search;
import com.valvotia.internal.common.net.BaseUrls;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import java.io.File;
import java.io.IOException;

import standin.server.StandInServer;

public class PostTest {
    private static StandInServer server;
    private static final ApiClient client = new ApiClient("test");

    @BeforeClass
    public static void startServer() throws IOException {
        server = StandInServer.start(0, new File("stubs/standin/server/data"));
        System.setProperty(BaseUrls.PROPERTY, server.url());
    }

    @AfterClass
    public static void stopServer() {
        System.clearProperty(BaseUrls.PROPERTY);
        server.stop();
    }

    /**
     * Anonymous credential returning the given id and password as they are, null included.
     */
    private static Post.Credential credential(String id, String password) {
        return new Post.Credential() {
            public String id() {
                return id;
            }

            public String license() {
                return null;  // no client key exists; the field goes out empty
            }

            public String password() {
                return password;
            }
        };
    }

    private static Post.Model.Response execute(ApiRequest<Post.Model.Response> request) throws IOException {
        return client.execute(Post.Server.production(), request);
    }

    /**
     * validate() throws StatusException on a refused status, so both outcomes map onto one string:
     * STATUS_OK when it passes, the server's status otherwise.
     */
    private static String status(ApiRequest<Post.Model.Response> request) throws IOException {
        try {
            execute(request).validate();
            return Post.Api.STATUS_OK;
        } catch (Post.Api.StatusException e) {
            return e.getStatus();
        }
    }

    /**
     * Builds lyrics with one line holding one word that runs from 100 to 900, enough for a post or
     * a validation.
     */
    private static Post.Model.Lyrics lyrics(String title, String album, String line) {
        Post.Model.Lyrics lyrics = new Post.Model.Lyrics();
        lyrics.audio = new Post.Model.Audio();
        lyrics.audio.title = title;
        lyrics.audio.artist = "Mira Sol";
        lyrics.audio.album = album;
        lyrics.data = new Post.Model.Data();
        Post.Model.Data.Word word = new Post.Model.Data.Word();
        word.string = line;
        word.start = 100;
        word.end = 900;
        lyrics.data.lines = new Post.Model.Data.Line[] {new Post.Model.Data.Line()};
        lyrics.data.lines[0].words = new Post.Model.Data.Word[] {word};
        return lyrics;
    }

    @Test
    public void loginChecksThePassword() throws IOException {
        // validate() returns the response itself, so the user is read straight off it.
        Post.Model.User user = execute(new Post.Api.Me(credential("demo_user", "demo-pass"))).validate().lyrics.user;
        assertEquals("demo_user", user.id);
        assertEquals("Demo User", user.name);

        try {
            execute(new Post.Api.Me(credential("demo_user", "wrong"))).validate();
            // Reached only if a wrong password is accepted, which fails the test.
            fail();
        } catch (Post.Api.StatusException e) {
            assertEquals(Post.Api.STATUS_LOGIN_FAILED, e.getStatus());
            assertEquals("The user ID or password is incorrect.", e.getUserMessage());
        }
    }

    @Test
    public void postedLyricsAreFoundBySearch() throws IOException {
        Post.Credential kenta = credential("kenta", "kenta-pass");
        // The id the server assigns to the new post, later matched against the search result and
        // the forced update.
        String id = execute(new Post.Api.PostLyricsData(kenta).setLyrics(lyrics("Low Tide", "Tides", "waves fold in")))
                .validate().lyrics.id;

        // Search uses its own credential type, giving a license, a user id and a terminal type.
        Search.Api.GetValvoTiaData search = new Search.Api.GetValvoTiaData(new Search.Credential() {
            public String license() {
                return null;
            }

            public String userId() {
                return "device-1";
            }

            public String terminalType() {
                return "10";
            }
        });
        search.setFormParameter("key_title", "low tide");
        search.setFormParameter("opt_title", "2");
        search.setFormParameter("lyricsType", "1");
        // Searches by the title in lower case and takes the first song found.
        Search.Model.Song song = client.execute(Search.Server.production(null), search).validate().content.get(0);
        assertEquals(id, song.lyricsId);
        assertEquals("Kenta", song.postUserName);
        assertEquals("ar02", song.artistId);
        // lyricsData comes back Base64 encoded; decoded as UTF-8 it is the single word string
        // posted.
        assertEquals("waves fold in", new String(java.util.Base64.getDecoder().decode(song.lyricsData), "UTF-8"));

        // the same song again is refused unless it is a forced update, which keeps the id
        assertEquals(Post.Api.STATUS_ALREADY_EXISTS,
                status(new Post.Api.PostLyricsData(kenta).setLyrics(lyrics("Low Tide", "Tides", "x"))));
        assertEquals(id, execute(new Post.Api.PostLyricsData(kenta).markForceUpdate()
                .setLyrics(lyrics("Low Tide", "Tides", "x"))).validate().lyrics.id);
        // only its poster may hide it
        assertEquals(Post.Api.STATUS_PERMISSION_DENIED, status(new Post.Api.UpdateLyricsStatus(
                credential("demo_user", "demo-pass")).setLyricsId(id).markDelete()));
        // The poster's own delete succeeds, after which the same search finds nothing.
        assertEquals(Post.Api.STATUS_OK, status(new Post.Api.UpdateLyricsStatus(kenta).setLyricsId(id).markDelete()));
        assertEquals(0, client.execute(Search.Server.production(null), search).validate().content.size());
    }

    @Test
    public void validateNamesTheMissingMetadata() throws IOException {
        // Validate is accepted with a credential whose id and password are both null.
        Post.Credential anyone = credential(null, null);
        assertEquals(Post.Api.STATUS_OK, status(new Post.Api.Validate(anyone).setLyrics(lyrics("A", "B", "c"))));
        // An album of "<unknown>" is refused with STATUS_INVALID_ALBUM, an empty title with
        // STATUS_INVALID_TITLE.
        assertEquals(Post.Api.STATUS_INVALID_ALBUM,
                status(new Post.Api.Validate(anyone).setLyrics(lyrics("A", "<unknown>", "c"))));
        assertEquals(Post.Api.STATUS_INVALID_TITLE, status(new Post.Api.Validate(anyone).setLyrics(lyrics("", "B", "c"))));
    }
}
