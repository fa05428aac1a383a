// Stand-in for the servers the app talks to, which can't be had: the lyrics search API (XML), the
// post API (JSON), the health check and the Spotify Web API with its user's picture. One small
// program on localhost; each API is a handler class of its own, and its data comes from the files
// in the data folder.
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class StandInServer {
    private final HttpServer server;
    private final ExecutorService executor;
    private final String url;

    private StandInServer(HttpServer server, ExecutorService executor, String url) {
        this.server = server;
        this.executor = executor;
        this.url = url;
    }

    /** Port 0 takes a free port. */
    public static StandInServer start(int port, File dataDir) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        String url = "http://localhost:" + server.getAddress().getPort();
        // the lyrics both APIs share: a post is stored here, and search then finds it
        List<JsonObject> lyrics = new CopyOnWriteArrayList<>(objects(read(new File(dataDir, "lyrics.json"))));
        // PostApi asks it which Spotify user a Bearer token belongs to
        SpotifyWebApi spotify = new SpotifyWebApi(new File(dataDir, "spotify.json"), url);

        // Each handler answers the paths under its context; PostApi is registered once per path.
        server.createContext("/search/", new SearchApi(lyrics));
        PostApi post = new PostApi(lyrics, objects(read(new File(dataDir, "accounts.json"))), spotify, url);
        for (String path : PostApi.PATHS) {
            server.createContext(path, post);
        }
        server.createContext("/health_check", exchange -> send(exchange, 200, "text/plain", "OK"));
        // /v1/: the Spotify Web API (spotify.json)
        server.createContext("/v1/", spotify);
        // the pictures the Web API's replies name (PNG files in data/images)
        server.createContext("/images/", exchange -> sendFile(exchange,
                new File(new File(dataDir, "images"), new File(exchange.getRequestURI().getPath()).getName())));

        ExecutorService executor = Executors.newCachedThreadPool();
        server.setExecutor(executor);
        server.start();
        return new StandInServer(server, executor, url);
    }

    public String url() {
        return url;
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    /** Arguments: [port (8080)] [data folder (stubs/standin/server/data)]; runs until killed. */
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        File dataDir = new File(args.length > 1 ? args[1] : "stubs/standin/server/data");
        System.out.println(start(port, dataDir).url());
    }

    /** A JSON file of the data folder, parsed. */
    static JsonElement read(File file) throws IOException {
        try (Reader reader = Files.newBufferedReader(file.toPath(), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(reader);
        }
    }

    /** The objects of a JSON array. */
    private static List<JsonObject> objects(JsonElement array) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : array.getAsJsonArray()) {
            list.add(e.getAsJsonObject());
        }
        return list;
    }

    /** A copy of the user, its pictures' paths (images[].url) made URLs of this server, which serves them under /images/. */
    static JsonObject withImageUrls(JsonObject user, String url) {
        JsonObject copy = user.deepCopy();
        array(copy, "images").forEach(i -> i.getAsJsonObject().addProperty("url", url + str(i.getAsJsonObject(), "url")));
        return copy;
    }

    /** The form fields of the query and of a url-encoded body, together. */
    static Map<String, String> form(HttpExchange exchange) throws IOException {
        Map<String, String> form = new HashMap<>();
        decode(exchange.getRequestURI().getRawQuery(), form);
        decode(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), form);
        return form;
    }

    private static void decode(String encoded, Map<String, String> form) {
        if (encoded == null || encoded.isEmpty()) {
            return;
        }
        for (String pair : encoded.split("&")) {
            int eq = pair.indexOf('=');
            form.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8),
                    eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
    }

    /** A form field, or the fallback when it is missing or empty. */
    static String param(Map<String, String> form, String name, String fallback) {
        String value = form.get(name);
        return value == null || value.isEmpty() ? fallback : value;
    }

    /** A string member of a JSON object, or null. */
    static String str(JsonObject object, String name) {
        JsonElement e = object == null ? null : object.get(name);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    static JsonArray array(JsonObject object, String name) {
        JsonElement e = object == null ? null : object.get(name);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    private static void sendFile(HttpExchange exchange, File file) throws IOException {
        if (!file.isFile()) {
            send(exchange, 404, "text/plain", "Not found");
            return;
        }
        exchange.getResponseHeaders().set("Content-Type", "image/png");
        exchange.sendResponseHeaders(200, file.length());
        try (OutputStream out = exchange.getResponseBody()) {
            Files.copy(file.toPath(), out);
        }
    }

    static void send(HttpExchange exchange, int code, String type, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type + "; charset=utf-8");
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
