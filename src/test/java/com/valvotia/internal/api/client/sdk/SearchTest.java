/*
 * Runs Search SDK requests through ApiClient against a StandInServer started on the
 * stubs/standin/server/data folder, and checks the decoded replies. The server starts once for the
 * class, and its URL goes into the BaseUrls.PROPERTY system property; both are undone after the
 * last test. Each test builds a request with the shared credential, sets form parameters on it,
 * executes it against searchServer and calls validate() before reading content.
 */
package com.valvotia.internal.api.client.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.valvotia.internal.api.client.ApiClient;
import com.valvotia.internal.api.client.ApiServer;
import com.valvotia.internal.api.client.HttpStatusException;
import com.valvotia.internal.common.net.BaseUrls;
import com.valvotia.internal.data.TimedTextFactory;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

import standin.server.StandInServer;

public class SearchTest {
    private static StandInServer server;
    private static final ApiClient client = new ApiClient("test");
    private static final Search.Credential credential = new Search.Credential() {
        public String license() {
            return null;  // no app code exists; the field goes out empty
        }

        public String userId() {
            return "device-1";
        }

        public String terminalType() {
            return "10";
        }
    };
    private static final ApiServer searchServer = Search.Server.production(credential);

    @BeforeClass
    public static void startServer() throws IOException {
        server = StandInServer.start(0, new File("stubs/standin/server/data"));
        System.setProperty(BaseUrls.PROPERTY, server.url());
    }

    @AfterClass
    public static void stopServer() {
        // The property is cleared first because system properties are global to the JVM; otherwise
        // later test classes would find the stopped server's URL.
        System.clearProperty(BaseUrls.PROPERTY);
        server.stop();
    }

    /**
     * Takes name, value pairs, so search("key_title", "TRAM") sets key_title=TRAM; an odd count
     * throws ArrayIndexOutOfBoundsException at params[i + 1]. validate() throws IOException on a
     * refused status.
     */
    private static Search.Model.SongList search(String... params) throws IOException {
        Search.Api.GetValvoTiaData request = new Search.Api.GetValvoTiaData(credential);
        for (int i = 0; i < params.length; i += 2) {
            request.setFormParameter(params[i], params[i + 1]);
        }
        return client.execute(searchServer, request).validate().content;
    }

    /**
     * Renders each song as its order and title, e.g. "1 Morning Tram", so one list checks both
     * which songs came back and where they stand.
     */
    private static List<String> titles(Search.Model.SongList songs) {
        List<String> titles = new ArrayList<>();
        for (Search.Model.Song song : songs) {
            titles.add(song.order + " " + song.title);
        }
        return titles;
    }

    @Test
    public void searchReturnsTheMatchingSongsWithTheirLyrics() throws Exception {
        Search.Model.SongList songs = search("key_title", "TRAM", "sort", "1", "lyricsType", "3");

        assertEquals(2, songs.matched);
        assertEquals(List.of("1 Morning Tram", "2 Tram Lines"), titles(songs));
        Search.Model.Song song = songs.get(0);
        assertEquals("The Lanterns", song.artist);
        assertEquals(201000, song.duration);
        assertEquals(3, song.lyricsType);
        // lyricsData is Base64 of UTF-8 WSY text; fromWsy turns it into the three lyric lines
        // joined by newlines.
        String wsy = new String(Base64.getDecoder().decode(song.lyricsData), StandardCharsets.UTF_8);
        assertEquals("Rails hum below\nthe city wakes\none stop more", TimedTextFactory.fromWsy(wsy).toString());
        // text-only lyrics come as text whatever type is asked
        assertEquals(1, search("key_lyricsId", "1002", "lyricsType", "3").get(0).lyricsType);
    }

    @Test
    public void matchOptionsSortAndPaging() throws Exception {
        // With opt_title 0, "tram" finds Tram Lines, which begins with it, but not Morning Tram;
        // with 2 only the whole title matches, so "tram" alone finds none.
        assertEquals(List.of("1 Tram Lines"), titles(search("key_title", "tram", "opt_title", "0")));
        assertEquals(List.of("1 Tram Lines"), titles(search("key_title", "tram lines", "opt_title", "2")));
        assertEquals(0, search("key_title", "tram", "opt_title", "2").size());

        // Three songs match and one is returned. Its order of 2 shows that index 1 skips the first
        // song of the sort-2 list and that order counts from the start of the list.
        Search.Model.SongList page = search("key_postUserId", "demo_user", "sort", "2", "index", "1", "maxCount", "1");
        assertEquals(3, page.matched);
        assertEquals(1, page.returned);
        assertEquals(List.of("2 Morning Tram"), titles(page));
    }

    @Test
    public void listsAndErrors() throws Exception {
        Search.Api.GetArtistList artists = new Search.Api.GetArtistList(credential);
        artists.setFormParameter("key_artist", "radio");
        Search.Model.ArtistList list = client.execute(searchServer, artists).validate().content;
        assertEquals(1, list.matched);
        assertEquals("ar03", list.get(0).artistId);
        assertEquals("Field Radio", list.get(0).artistName);

        Search.Api.GetEarlyReleaseList early = new Search.Api.GetEarlyReleaseList(credential);
        assertEquals("Northern Wires", client.execute(searchServer, early).validate().content.get(0).title);

        // a refusal in the reply's status fails validate()
        Search.Api.InsertLyricsRequest request = new Search.Api.InsertLyricsRequest(credential);
        request.setFormParameter("key_title", "Paper Boats");
        Search.Model.VoidResponse response = client.execute(searchServer, request);
        // execute does not throw on a refusal: the model comes back with status 1, and only
        // validate() raises the IOException naming key_artist.
        assertEquals(1, response.status);
        try {
            response.validate();
            fail();
        } catch (IOException expected) {
            assertTrue(expected.getMessage().contains("key_artist"));
        }

        // an HTTP error status carries its body
        try {
            // Overriding only path() sends an ordinary request to a path the server lacks; execute
            // then throws HttpStatusException carrying the 404 and the body.
            client.execute(searchServer, new Search.Api.GetValvoTiaData(credential) {
                @Override
                public String path() {
                    return "/search/nothing";
                }
            });
            fail();
        } catch (HttpStatusException expected) {
            assertEquals(404, expected.getStatusCode());
            assertEquals("not found", expected.getResponseBody());
        }
    }
}
