// Stand-in for the lyrics search API (replies in XML as the client's parsers read them): search,
// ranking, new arrivals, pre-releases, artists and lyrics requests, all computed from the lyrics.
package standin.server;

import static standin.server.StandInServer.array;
import static standin.server.StandInServer.param;
import static standin.server.StandInServer.str;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.stream.Stream;

class SearchApi implements HttpHandler {
    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    /** key_<field> matches these exactly, */
    private static final List<String> ID_FIELDS = List.of("lyricsId", "artistId", "jancode", "isrc", "postUserId");
    /** and these as opt_<field> says: 0 forward, 1 partial (the default), 2 exact. */
    private static final List<String> TEXT_FIELDS = List.of("title", "artist", "album", "composer", "writer", "postUserName");

    private final List<JsonObject> lyrics;
    /** the lyrics requests received so far */
    private final AtomicInteger requests = new AtomicInteger();

    SearchApi(List<JsonObject> lyrics) {
        this.lyrics = lyrics;
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        Map<String, String> form = StandInServer.form(exchange);
        StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<response>");
        String today = LocalDate.now().toString();
        // The licence value is unknown, so only its field is asked for, as the client sends it.
        if (!form.containsKey("license")) {
            tag(xml, "status", "1");
            tag(xml, "message", "missing parameter: license");
        } else if (!Stream.of("index", "maxCount").allMatch(n -> param(form, n, "0").matches("\\d{1,6}"))) {
            tag(xml, "status", "1");
            tag(xml, "message", "index and maxCount must be numbers");
        } else {
            switch (exchange.getRequestURI().getPath()) {
                case "/search/lyrics" -> songs(xml, "search", search(form), form, null, null);
                case "/search/ranking" -> {
                    String start = switch (param(form, "term", "")) {
                        case "day" -> LocalDate.now().minusDays(1).toString();
                        case "week" -> LocalDate.now().minusWeeks(1).toString();
                        case "month" -> LocalDate.now().minusMonths(1).toString();
                        default -> "";
                    };
                    songs(xml, "ranking", visible().filter(s -> text(s, "uploadDate").compareTo(start) >= 0)
                            .sorted(Comparator.comparingInt((JsonObject s) -> s.get("viewCount").getAsInt()).reversed())
                            .toList(), form, start.isEmpty() ? null : start, today);
                }
                case "/search/new_lyrics" -> songs(xml, "newLyrics", visible()
                        .filter(s -> text(s, "releaseDate").compareTo(today) <= 0)
                        .sorted(Comparator.comparing((JsonObject s) -> text(s, "uploadDate")).reversed())
                        .toList(), form, null, null);
                case "/search/early_release" -> songs(xml, "earlyRelease", visible()
                        .filter(s -> text(s, "releaseDate").compareTo(today) > 0)
                        .sorted(Comparator.comparing((JsonObject s) -> text(s, "releaseDate")))
                        .toList(), form, null, null);
                case "/search/artists" -> artists(xml, form);
                case "/search/lyrics_request" -> {
                    if (param(form, "key_title", null) == null || param(form, "key_artist", null) == null) {
                        tag(xml, "status", "1");
                        tag(xml, "message", "missing parameter: key_title, key_artist");
                    } else {
                        tag(xml, "status", "0");
                        tag(xml, "message", "request " + requests.incrementAndGet() + " received");
                    }
                }
                default -> {
                    StandInServer.send(exchange, 404, "text/plain", "not found");
                    return;
                }
            }
        }
        StandInServer.send(exchange, 200, "application/xml", xml.append("</response>").toString());
    }

    private Stream<JsonObject> visible() {
        return lyrics.stream().filter(s -> !s.has("deleted"));
    }

    private List<JsonObject> search(Map<String, String> form) {
        Stream<JsonObject> songs = visible();
        for (Map.Entry<String, String> e : form.entrySet()) {
            String field = e.getKey().startsWith("key_") ? e.getKey().substring(4) : "";
            String value = e.getValue();
            if (value.isEmpty()) {
                continue;
            }
            String option = param(form, "opt_" + field, "1");
            if (ID_FIELDS.contains(field)) {
                songs = songs.filter(s -> value.equals(str(s, field)));
            } else if (TEXT_FIELDS.contains(field)) {
                songs = songs.filter(s -> matches(str(s, field), value, option));
            } else if (field.equals("freeword")) {
                songs = songs.filter(s -> Stream.of(str(s, "title"), str(s, "artist"), str(s, "album"), plainText(s))
                        .anyMatch(text -> matches(text, value, option)));
            }
        }
        return sorted(songs, form, s -> text(s, "title")).toList();
    }

    private static boolean matches(String text, String value, String option) {
        if (text == null) {
            return false;
        }
        String t = text.toLowerCase(Locale.ROOT);
        String v = value.toLowerCase(Locale.ROOT);
        return switch (option) {
            case "0" -> t.startsWith(v);
            case "2" -> t.equals(v);
            default -> t.contains(v);
        };
    }

    /** sort: 1 ascending, 2 descending by the key; anything else keeps the order. */
    private static <T> Stream<T> sorted(Stream<T> items, Map<String, String> form, Function<T, String> key) {
        return switch (param(form, "sort", "0")) {
            case "1" -> items.sorted(Comparator.comparing(key));
            case "2" -> items.sorted(Comparator.comparing(key).reversed());
            default -> items;
        };
    }

    /** The page of index and maxCount (20 when missing, at most 100). */
    private static <T> List<T> page(List<T> items, Map<String, String> form) {
        int index = Math.min(items.size(), Math.max(0, Integer.parseInt(param(form, "index", "0"))));
        int max = Integer.parseInt(param(form, "maxCount", "20"));
        return items.subList(index, Math.min(items.size(), index + (max <= 0 ? 20 : Math.min(max, 100))));
    }

    private void songs(StringBuilder xml, String name, List<JsonObject> matched, Map<String, String> form,
                       String startDate, String endDate) {
        List<JsonObject> page = page(matched, form);
        String type = param(form, "lyricsType", null);
        tag(xml, "status", "0");
        tag(xml, "name", name);
        tag(xml, "date", LocalDateTime.now().format(TIME));
        tag(xml, "startDate", startDate);
        tag(xml, "endDate", endDate);
        tag(xml, "matchedCount", String.valueOf(matched.size()));
        tag(xml, "returnedCount", String.valueOf(page.size()));
        int order = Integer.parseInt(param(form, "index", "0"));
        for (JsonObject song : page) {
            xml.append("<song>");
            tag(xml, "order", String.valueOf(++order));
            for (Map.Entry<String, JsonElement> e : song.entrySet()) {
                if (e.getValue().isJsonPrimitive()) {
                    tag(xml, e.getKey(), e.getValue().getAsString());
                }
            }
            // lyrics with word times are served as WSY (type 3), others as plain text (type 1)
            int available = 1;
            for (JsonElement line : array(song, "lines")) {
                available = words(line).stream().anyMatch(w -> w.has("end") && w.get("end").getAsInt() > 0) ? 3 : available;
            }
            tag(xml, "availableLyricsType", String.valueOf(available));
            tag(xml, "prefferedLyricsType", String.valueOf(available));
            if (type != null) {
                int served = type.equals("1") ? 1 : available;
                tag(xml, "lyricsType", String.valueOf(served));
                tag(xml, "lyricsData", Base64.getEncoder().encodeToString(
                        (served == 1 ? plainText(song) : wsy(song)).getBytes(StandardCharsets.UTF_8)));
                synchronized (song) {
                    song.addProperty("viewCount", song.get("viewCount").getAsInt() + 1);
                }
            }
            xml.append("</song>");
        }
    }

    private void artists(StringBuilder xml, Map<String, String> form) {
        Map<String, String> names = new LinkedHashMap<>();
        visible().forEach(s -> names.putIfAbsent(str(s, "artistId"), str(s, "artist")));
        String id = param(form, "key_artistId", null);
        String name = param(form, "key_artist", null);
        String option = param(form, "opt_artist", "1");
        Predicate<Map.Entry<String, String>> wanted = e -> (id == null || id.equals(e.getKey()))
                && (name == null || matches(e.getValue(), name, option));
        List<Map.Entry<String, String>> matched = sorted(names.entrySet().stream().filter(wanted), form,
                Map.Entry::getValue).toList();
        List<Map.Entry<String, String>> page = page(matched, form);
        tag(xml, "status", "0");
        tag(xml, "matchedCount", String.valueOf(matched.size()));
        tag(xml, "returnedCount", String.valueOf(page.size()));
        for (Map.Entry<String, String> e : page) {
            xml.append("<artist>");
            tag(xml, "artistId", e.getKey());
            tag(xml, "artistName", e.getValue());
            xml.append("</artist>");
        }
    }

    /** The line's words; a line given as a plain string is one untimed word. */
    private static List<JsonObject> words(JsonElement line) {
        List<JsonObject> words = new ArrayList<>();
        if (line.isJsonPrimitive()) {
            JsonObject word = new JsonObject();
            word.addProperty("string", line.getAsString());
            words.add(word);
        } else {
            array(line.getAsJsonObject(), "words").forEach(w -> words.add(w.getAsJsonObject()));
        }
        return words;
    }

    static String plainText(JsonObject song) {
        List<String> lines = new ArrayList<>();
        for (JsonElement line : array(song, "lines")) {
            StringBuilder sb = new StringBuilder();
            words(line).forEach(w -> sb.append(text(w, "string")));
            lines.add(sb.toString());
        }
        return String.join("\n", lines);
    }

    /** WSY: the line count, then each line's words with their start and end times. */
    private static String wsy(JsonObject song) {
        StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?><wsy>");
        tag(xml, "linenum", String.valueOf(array(song, "lines").size()));
        for (JsonElement line : array(song, "lines")) {
            xml.append("<line>");
            for (JsonObject w : words(line)) {
                xml.append("<word>");
                tag(xml, "starttime", String.valueOf(w.has("start") ? w.get("start").getAsInt() : 0));
                tag(xml, "endtime", String.valueOf(w.has("end") ? w.get("end").getAsInt() : 0));
                tag(xml, "wordstring", text(w, "string"));
                xml.append("</word>");
            }
            xml.append("</line>");
        }
        return xml.append("</wsy>").toString();
    }

    private static String text(JsonObject object, String name) {
        String value = str(object, name);
        return value == null ? "" : value;
    }

    /** A tag with its escaped text; nothing for a null value. */
    private static void tag(StringBuilder xml, String name, String value) {
        if (value != null) {
            xml.append('<').append(name).append('>')
                    .append(value.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;"))
                    .append("</").append(name).append('>');
        }
    }
}
