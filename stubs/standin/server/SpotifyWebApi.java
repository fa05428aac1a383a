// Stand-in for the Spotify Web API (JSON, paths under /v1/): the paths the app's SpotifyService
// calls, answered from the library of one free (not premium) account in data/spotify.json. Any
// Bearer token is taken as that account's, as the sign-in stand-in hands out tokens of its own.
// Paging (offset, limit, next) and the followed artists' cursor are computed; market marks tracks
// playable and filters an artist's albums, album_type filters the albums too, and country filters
// the artist's top tracks.
package standin.server;

import static standin.server.StandInServer.array;
import static standin.server.StandInServer.param;
import static standin.server.StandInServer.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.stream.Collectors;
import java.util.stream.Stream;

class SpotifyWebApi implements HttpHandler {
    private final JsonObject library;
    private final String host;
    private final String url;

    SpotifyWebApi(File file, String url) throws IOException {
        this.library = StandInServer.read(file).getAsJsonObject();
        this.host = url;
        this.url = url + "/v1/";
    }

    /** The id of the Spotify user whose token the Authorization header carries; null when it carries none. */
    String userOf(String authorization) {
        return authorization == null || !authorization.startsWith("Bearer ") || authorization.length() == "Bearer ".length()
                ? null : str(library.getAsJsonObject("me"), "id");
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String auth = exchange.getRequestHeaders().getFirst("Authorization");
        String[] path = exchange.getRequestURI().getPath().substring("/v1/".length()).split("/");
        try {
            if (userOf(auth) == null) {
                throw new Failure(401, "No token provided");
            }
            JsonObject reply = reply(path, StandInServer.form(exchange));
            StandInServer.send(exchange, 200, "application/json", reply.toString());
        } catch (Failure f) {
            JsonObject error = new JsonObject();
            error.addProperty("status", f.status);
            error.addProperty("message", f.getMessage());
            StandInServer.send(exchange, f.status, "application/json", wrap("error", error).toString());
        }
    }

    private JsonObject reply(String[] p, Map<String, String> q) throws Failure {
        // e.g. users/{uid}/playlists/{pid}/tracks -> users/*/playlists/*/tracks
        StringBuilder route = new StringBuilder(p[0]);
        for (int i = 1; i < p.length; i++) {
            route.append('/').append(p[0].equals("me") || i % 2 == 0 ? p[i] : "*");
        }
        String market = param(q, "market", null);
        String more = market == null ? "" : "&market=" + market;
        Function<JsonObject, JsonObject> fullTrack = t -> track(t, true, market);
        switch (route.toString()) {
            case "me":
                JsonObject me = StandInServer.withImageUrls(library.getAsJsonObject("me"), host);
                return common(me, "user", str(me, "id"), "users/");
            case "me/playlists":
                return page(q, list("playlists"), this::playlistSimple, "me/playlists", "");
            case "me/following":
                return followedArtists(q);
            case "me/albums":
                // Saved albums here, and saved tracks on the next route, are wrapped only under
                // album or track; the Spotify Web API's saved items also carry added_at.
                return page(q, ids(library, "saved_albums", "albums"), a -> wrap("album", album(a)), "me/albums", more);
            case "me/tracks":
                return page(q, ids(library, "saved_tracks", "tracks"), fullTrack.andThen(t -> wrap("track", t)), "me/tracks", more);
            case "users/*/playlists":
                return page(q, playlists(p[1]), this::playlistSimple, "users/" + p[1] + "/playlists", "");
            case "users/*/playlists/*":
                // Playlist items here hold only track, while the Spotify Web API's playlist items
                // also give added_at, added_by and is_local.
                return playlist(playlist(p[1], p[3]), fullTrack.andThen(t -> wrap("track", t)), more);
            case "users/*/playlists/*/tracks":
                return page(q, ids(playlist(p[1], p[3]), "tracks", "tracks"), fullTrack.andThen(t -> wrap("track", t)),
                        "users/" + p[1] + "/playlists/" + p[3] + "/tracks", more);
            case "artists/*":
                return artist(find("artists", p[1]));
            case "artists/*/albums":
                return page(q, artistAlbums(p[1], param(q, "album_type", null), market), this::albumSimple,
                        "artists/" + p[1] + "/albums", more);
            case "artists/*/top-tracks":
                return topTracks(p[1], param(q, "country", null));
            case "artists/*/related-artists":
                return wrap("artists", toArray(ids(find("artists", p[1]), "related", "artists").stream().map(this::artist)));
            case "albums/*":
                return album(find("albums", p[1]));
            case "albums/*/tracks":
                return page(q, ids(find("albums", p[1]), "tracks", "tracks"), t -> track(t, false, market),
                        "albums/" + p[1] + "/tracks", more);
            case "tracks/*":
                return track(find("tracks", p[1]), true, market);
            default:
                throw new Failure(404, "Service not found");
        }
    }

    // region the library

    private List<JsonObject> list(String kind) {
        List<JsonObject> list = new ArrayList<>();
        array(library, kind).forEach(e -> list.add(e.getAsJsonObject()));
        return list;
    }

    private JsonObject find(String kind, String id) throws Failure {
        for (JsonObject o : list(kind)) {
            if (id.equals(str(o, "id"))) {
                return o;
            }
        }
        throw new Failure(404, "non existing id");
    }

    /** The objects of a kind named by the ids in owner's list under name. */
    private List<JsonObject> ids(JsonObject owner, String name, String kind) throws Failure {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement id : array(owner, name)) {
            list.add(find(kind, id.getAsString()));
        }
        return list;
    }

    private static boolean has(JsonObject o, String name, String value) {
        return array(o, name).contains(new JsonPrimitive(value));
    }

    private JsonObject albumOf(JsonObject track) {
        return list("albums").stream().filter(a -> has(a, "tracks", str(track, "id"))).findFirst().orElseThrow();
    }

    /** A user's playlists: all of them for the account itself, the public ones for others. */
    private List<JsonObject> playlists(String user) {
        boolean me = user.equals(str(library.getAsJsonObject("me"), "id"));
        return list("playlists").stream().filter(p -> user.equals(str(p, "owner")) && (me || p.get("public").getAsBoolean()))
                .collect(Collectors.toList());
    }

    private JsonObject playlist(String user, String id) throws Failure {
        return playlists(user).stream().filter(p -> id.equals(str(p, "id"))).findFirst()
                .orElseThrow(() -> new Failure(404, "Not found."));
    }

    private List<JsonObject> artistAlbums(String artist, String types, String market) throws Failure {
        find("artists", artist);
        List<String> wanted = types == null ? null : Arrays.asList(types.split(","));
        return list("albums").stream().filter(a -> has(a, "artists", artist))
                .filter(a -> wanted == null || wanted.contains(str(a, "album_type")))
                .filter(a -> market == null || has(a, "markets", market))
                .collect(Collectors.toList());
    }

    // endregion

    // region the replies

    /** One page of the list: offset (0) and limit (20, at most 50) from the query. */
    private JsonObject page(Map<String, String> q, List<JsonObject> all, Function<JsonObject, JsonObject> map,
                            String path, String more) throws Failure {
        int offset = number(q, "offset", 0, 0, Integer.MAX_VALUE);
        int limit = number(q, "limit", 20, 1, 50);
        JsonObject page = new JsonObject();
        page.addProperty("href", url + path + "?offset=" + offset + "&limit=" + limit + more);
        page.add("items", toArray(all.stream().skip(offset).limit(limit).map(map)));
        page.addProperty("limit", limit);
        page.addProperty("next", offset + limit < all.size() ? url + path + "?offset=" + (offset + limit) + "&limit=" + limit + more : null);
        page.addProperty("offset", offset);
        page.addProperty("previous", offset > 0 ? url + path + "?offset=" + Math.max(0, offset - limit) + "&limit=" + limit + more : null);
        page.addProperty("total", all.size());
        return page;
    }

    /** Cursor paging: after is the id of the last artist of the page before. */
    private JsonObject followedArtists(Map<String, String> q) throws Failure {
        if (!"artist".equals(q.get("type"))) {
            throw new Failure(400, "type must be artist");
        }
        int limit = number(q, "limit", 20, 1, 50);
        List<JsonObject> all = ids(library, "followed_artists", "artists");
        String after = param(q, "after", null);
        int start = after == null ? 0 : all.stream().map(a -> str(a, "id")).collect(Collectors.toList()).indexOf(after) + 1;
        List<JsonObject> items = all.subList(start, Math.min(start + limit, all.size()));
        String last = start + limit < all.size() ? str(items.get(items.size() - 1), "id") : null;
        String href = url + "me/following?type=artist&limit=" + limit;
        JsonObject page = new JsonObject();
        page.addProperty("href", href + (after == null ? "" : "&after=" + after));
        page.add("items", toArray(items.stream().map(this::artist)));
        page.addProperty("limit", limit);
        page.addProperty("next", last == null ? null : href + "&after=" + last);
        page.add("cursors", wrap("after", last == null ? null : new JsonPrimitive(last)));
        page.addProperty("total", all.size());
        return wrap("artists", page);
    }

    private JsonObject topTracks(String artist, String country) throws Failure {
        if (country == null) {
            throw new Failure(400, "Missing country parameter");
        }
        find("artists", artist);
        return wrap("tracks", toArray(list("tracks").stream()
                .filter(t -> {
                    JsonObject album = albumOf(t);
                    return has(album, "artists", artist) && has(album, "markets", country);
                })
                .sorted(Comparator.comparingInt((JsonObject t) -> t.get("popularity").getAsInt()).reversed())
                .limit(10).map(t -> track(t, true, country))));
    }

    private JsonObject artistSimple(JsonObject artist) {
        return common(wrap("name", artist.get("name")), "artist", str(artist, "id"), "artists/");
    }

    private JsonObject artist(JsonObject artist) {
        JsonObject o = artistSimple(artist);
        o.add("genres", array(artist, "genres"));
        // Artists get an always empty images array and no followers here; the Spotify Web API
        // returns the artist's pictures and follower count.
        o.add("images", new JsonArray());
        o.add("popularity", artist.get("popularity"));
        return o;
    }

    private JsonObject albumSimple(JsonObject album) {
        JsonObject o = wrap("album_type", album.get("album_type"));
        o.add("artists", artistsOf(album));
        o.add("available_markets", array(album, "markets"));
        // images is always empty in this stub, where the Spotify Web API lists the album's cover
        // pictures.
        o.add("images", new JsonArray());
        o.add("name", album.get("name"));
        return common(o, "album", str(album, "id"), "albums/");
    }

    private JsonObject album(JsonObject album) {
        JsonObject o = albumSimple(album);
        o.add("copyrights", array(album, "copyrights"));
        o.add("external_ids", wrap("upc", album.get("upc")));
        o.add("genres", array(album, "genres"));
        o.add("popularity", album.get("popularity"));
        String date = str(album, "release_date");
        o.addProperty("release_date", date);
        o.addProperty("release_date_precision", date.length() == 4 ? "year" : date.length() == 7 ? "month" : "day");
        return o;
    }

    /** A track, with its album when full; is_playable only when a market is asked for. */
    private JsonObject track(JsonObject track, boolean full, String market) {
        JsonObject album = albumOf(track);
        JsonObject o = new JsonObject();
        o.add("artists", artistsOf(album));
        o.add("available_markets", array(album, "markets"));
        // disc_number is always 1 here, whatever the album holds; the Spotify Web API reports the
        // disc the track is on.
        o.addProperty("disc_number", 1);
        o.add("duration_ms", track.get("duration_ms"));
        o.addProperty("explicit", track.has("explicit") && track.get("explicit").getAsBoolean());
        if (market != null) {
            o.addProperty("is_playable", has(album, "markets", market));
        }
        o.add("name", track.get("name"));
        // preview_url is always null in this stub, where the Spotify Web API may give a link to a
        // short preview.
        o.add("preview_url", null);
        JsonArray albumTracks = array(album, "tracks");
        for (int i = 0; i < albumTracks.size(); i++) {
            if (albumTracks.get(i).getAsString().equals(str(track, "id"))) {
                o.addProperty("track_number", i + 1);
            }
        }
        if (full) {
            o.add("album", albumSimple(album));
            o.add("external_ids", wrap("isrc", track.get("isrc")));
            o.add("popularity", track.get("popularity"));
        }
        return common(o, "track", str(track, "id"), "tracks/");
    }

    private JsonObject playlistSimple(JsonObject playlist) {
        String owner = str(playlist, "owner");
        String id = str(playlist, "id");
        JsonObject o = wrap("collaborative", playlist.get("collaborative"));
        // Playlist images stay empty here; the Spotify Web API returns the playlist's cover
        // pictures.
        o.add("images", new JsonArray());
        o.add("name", playlist.get("name"));
        o.add("owner", common(new JsonObject(), "user", owner, "users/"));
        o.add("public", playlist.get("public"));
        o.addProperty("snapshot_id", Integer.toHexString(playlist.toString().hashCode()));
        JsonObject tracks = new JsonObject();
        tracks.addProperty("href", url + "users/" + owner + "/playlists/" + id + "/tracks");
        tracks.addProperty("total", array(playlist, "tracks").size());
        o.add("tracks", tracks);
        // The href and uri keep the users/{owner}/playlists/ and spotify:user: forms, where the
        // Spotify Web API gives playlists/{id} and spotify:playlist:{id}.
        common(o, "playlist", id, "users/" + owner + "/playlists/");
        // the app reads playlist URIs of the form spotify:user:{owner}:playlist:{id}
        o.addProperty("uri", "spotify:user:" + owner + ":playlist:" + id);
        return o;
    }

    private JsonObject playlist(JsonObject playlist, Function<JsonObject, JsonObject> map, String more) throws Failure {
        JsonObject o = playlistSimple(playlist);
        o.add("description", playlist.get("description"));
        o.add("tracks", page(Map.of(), ids(playlist, "tracks", "tracks"), map,
                "users/" + str(playlist, "owner") + "/playlists/" + str(playlist, "id") + "/tracks", more));
        return o;
    }

    private JsonArray artistsOf(JsonObject album) {
        return toArray(list("artists").stream().filter(a -> has(album, "artists", str(a, "id"))).map(this::artistSimple));
    }

    // endregion

    private JsonObject common(JsonObject o, String type, String id, String path) {
        // No external_urls field is added here, although the Spotify Web API gives one on each
        // artist, album, track, playlist and user object.
        o.addProperty("href", url + path + id);
        o.addProperty("id", id);
        o.addProperty("type", type);
        o.addProperty("uri", "spotify:" + type + ":" + id);
        return o;
    }

    private static JsonObject wrap(String name, JsonElement value) {
        JsonObject o = new JsonObject();
        o.add(name, value);
        return o;
    }

    private static JsonArray toArray(Stream<JsonObject> stream) {
        JsonArray array = new JsonArray();
        stream.forEach(array::add);
        return array;
    }

    private static int number(Map<String, String> q, String name, int fallback, int min, int max) throws Failure {
        try {
            int n = Integer.parseInt(param(q, name, String.valueOf(fallback)));
            if (n >= min && n <= max) {
                return n;
            }
        } catch (NumberFormatException e) {
            // answered below
        }
        throw new Failure(400, "Invalid " + name);
    }

    private static class Failure extends Exception {
        final int status;

        Failure(int status, String message) {
            super(message);
            this.status = status;
        }
    }
}
