// Stand-in for the post API (JSON {status, message, cause, response}): /me checks id and password
// against the accounts, /validate checks the lyrics' metadata, /post_lyrics_data stores the lyrics
// where search finds them, /update_lyrics_status hides or restores them, and /account/spotify
// gives the account linked to the Spotify user of a Bearer token.
package standin.server;

import static standin.server.StandInServer.array;
import static standin.server.StandInServer.param;
import static standin.server.StandInServer.str;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.time.LocalDateTime;
import java.util.List;
import java.util.Map;
import java.util.Objects;

class PostApi implements HttpHandler {
    static final List<String> PATHS = List.of("/me", "/validate", "/post_lyrics_data", "/update_lyrics_status", "/account/spotify");

    private final List<JsonObject> lyrics;
    private final List<JsonObject> accounts;
    /** tells which Spotify user a Bearer token belongs to */
    private final SpotifyWebApi spotify;
    /** this server's own URL, which serves the users' pictures */
    private final String url;

    PostApi(List<JsonObject> lyrics, List<JsonObject> accounts, SpotifyWebApi spotify, String url) {
        this.lyrics = lyrics;
        this.accounts = accounts;
        this.spotify = spotify;
        this.url = url;
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        if (!PATHS.contains(path)) {
            StandInServer.send(exchange, 404, "text/plain", "not found");
            return;
        }
        Map<String, String> form = StandInServer.form(exchange);
        JsonObject reply;
        try {
            // The client's licence value is unknown, so only its field is asked for, as the client sends it.
            reply = !form.containsKey("client_app_id") ? status("00000001", "missing parameter: client_app_id")
                    : switch (path) {
                        case "/me" -> me(form);
                        case "/validate" -> validate(form);
                        case "/post_lyrics_data" -> post(form);
                        case "/update_lyrics_status" -> updateStatus(form);
                        default -> spotifyAccount(exchange.getRequestHeaders().getFirst("Authorization"));
                    };
        } catch (RuntimeException e) {  // lyrics JSON of another shape
            reply = status("00000041", "The lyrics data is not valid: " + e.getMessage());
        }
        StandInServer.send(exchange, 200, "application/json", reply.toString());
    }

    private JsonObject me(Map<String, String> form) {
        JsonObject account = account(form);
        if (account == null) {
            return status("00000002", "The user ID or password is incorrect.");
        }
        JsonObject response = new JsonObject();
        response.add("user", StandInServer.withImageUrls(account.getAsJsonObject("user"), url));
        return ok(response);
    }

    private JsonObject validate(Map<String, String> form) {
        JsonObject posted = postedLyrics(form);
        if (posted == null) {
            return status("00000001", "missing parameter: lyrics");
        }
        JsonObject audio = posted.getAsJsonObject("audio");
        String[][] checks = {{"title", "00000051"}, {"artist", "00000052"}, {"album", "00000053"}};
        for (String[] check : checks) {
            String value = str(audio, check[0]);
            if (value == null || value.isBlank() || value.equals("<unknown>")) {
                return status(check[1], "The " + check[0] + " is not set. Post it anyway?");
            }
        }
        return ok(posted);
    }

    private synchronized JsonObject post(Map<String, String> form) {
        JsonObject account = account(form);
        if (account == null) {
            return status("00000002", "The user ID or password is incorrect.");
        }
        JsonObject posted = postedLyrics(form);
        if (posted == null) {
            return status("00000001", "missing parameter: lyrics");
        }
        JsonObject audio = posted.getAsJsonObject("audio");
        String title = str(audio, "title");
        String artist = str(audio, "artist");
        if (title == null || title.isBlank() || artist == null || artist.isBlank()) {
            return status("00000042", "The title and the artist are needed.");
        }
        String userId = str(account, "user_id");
        String id = str(posted, "id");
        JsonObject existing = lyrics.stream().filter(s -> id != null ? id.equals(str(s, "lyricsId"))
                : userId.equals(str(s, "postUserId")) && title.equals(str(s, "title")) && artist.equals(str(s, "artist")))
                .findFirst().orElse(null);
        // Without force_update each clash is refused; with it the user's own lyrics are replaced,
        // and lyrics of an unknown id or of another user are posted anew.
        boolean own = existing != null && userId.equals(str(existing, "postUserId"));
        if (!"1".equals(form.get("force_update"))) {
            if (id != null && existing == null) {
                return status("00000016", "The lyrics to update were not found.");
            } else if (existing != null) {
                return own ? status("00000046", "These lyrics were posted already. Overwrite them?")
                        : status("00000004", "These lyrics belong to another user.");
            }
        }
        JsonObject replaced = own ? existing : null;

        JsonObject song = new JsonObject();
        song.addProperty("lyricsId", replaced != null ? str(replaced, "lyricsId")
                : String.valueOf(lyrics.stream().mapToLong(s -> Long.parseLong(str(s, "lyricsId"))).max().orElse(1000) + 1));
        song.addProperty("title", title);
        song.addProperty("artistId", lyrics.stream().filter(s -> artist.equalsIgnoreCase(str(s, "artist")))
                .map(s -> str(s, "artistId")).findFirst().orElse("ar-" + str(song, "lyricsId")));
        song.addProperty("artist", artist);
        song.addProperty("album", str(audio, "album"));
        song.addProperty("duration", audio.has("duration") ? audio.get("duration").getAsInt() : 0);
        song.addProperty("composer", str(audio, "composer"));
        song.addProperty("writer", str(audio, "writer"));
        song.addProperty("jancode", str(posted.getAsJsonObject("product"), "barcode"));
        song.addProperty("postUserId", userId);
        song.addProperty("postUserName", str(account.getAsJsonObject("user"), "name"));
        song.addProperty("uploadDate", LocalDateTime.now().format(SearchApi.TIME));
        song.addProperty("viewCount", replaced != null ? replaced.get("viewCount").getAsInt() : 0);
        song.addProperty("copyright", 0);
        song.add("lines", array(posted.getAsJsonObject("data"), "lines"));
        if (replaced != null) {
            lyrics.set(lyrics.indexOf(replaced), song);
        } else {
            lyrics.add(song);
        }

        JsonObject response = new JsonObject();
        response.addProperty("id", str(song, "lyricsId"));
        response.addProperty("postedAt", str(song, "uploadDate"));
        response.add("user", account.get("user"));
        return ok(response);
    }

    /** status 1 hides the lyrics from search, 0 shows them again. */
    private synchronized JsonObject updateStatus(Map<String, String> form) {
        JsonObject account = account(form);
        if (account == null) {
            return status("00000002", "The user ID or password is incorrect.");
        }
        String id = param(form, "lyrics_id", null);
        String status = param(form, "status", "");
        if (id == null || !status.matches("[01]")) {
            return status("00000001", "missing parameter: lyrics_id, status");
        }
        JsonObject song = lyrics.stream().filter(s -> id.equals(str(s, "lyricsId"))).findFirst().orElse(null);
        if (song == null) {
            return status("00000016", "The lyrics were not found.");
        }
        if (!Objects.equals(str(account, "user_id"), str(song, "postUserId"))) {
            return status("00000004", "These lyrics belong to another user.");
        }
        if (status.equals("1")) {
            song.addProperty("deleted", true);
        } else {
            song.remove("deleted");
        }
        JsonObject response = new JsonObject();
        response.addProperty("id", id);
        return ok(response);
    }

    /** Asks the Spotify stand-in whose token it is, and finds the account linked to that user. */
    private JsonObject spotifyAccount(String authorization) {
        String spotifyId = spotify.userOf(authorization);
        if (spotifyId == null) {
            return status("00000005", authorization == null ? "A Spotify access token is needed."
                    : "The Spotify access token is not valid.");
        }
        JsonObject account = accounts.stream().filter(a -> spotifyId.equals(str(a, "spotify_id")))
                .findFirst().orElse(null);
        if (account == null) {
            return status("00000016", "No account is linked to this Spotify user.");
        }
        JsonObject response = new JsonObject();
        response.addProperty("user_id", str(account, "user_id"));
        response.addProperty("user_pass", str(account, "user_pass"));
        return ok(response);
    }

    private JsonObject account(Map<String, String> form) {
        return accounts.stream().filter(a -> Objects.equals(str(a, "user_id"), form.get("user_id"))
                && Objects.equals(str(a, "user_pass"), form.get("user_pass"))).findFirst().orElse(null);
    }

    private static JsonObject postedLyrics(Map<String, String> form) {
        String json = param(form, "lyrics", null);
        return json == null ? null : JsonParser.parseString(json).getAsJsonObject();
    }

    private static JsonObject ok(JsonElement response) {
        JsonObject reply = status("00000000", "OK");
        reply.add("response", response);
        return reply;
    }

    private static JsonObject status(String status, String message) {
        JsonObject reply = new JsonObject();
        reply.addProperty("status", status);
        reply.addProperty("message", message);
        return reply;
    }
}
