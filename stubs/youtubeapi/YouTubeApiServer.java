package youtubeapi;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.net.URLStreamHandler;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.stream.Collectors;

import javax.imageio.ImageIO;

/**
 * Stand-in for the YouTube Data API v3 (search, playlistItems) and its thumbnail host, which can't be
 * had here: an HTTP server on 127.0.0.1 answering from catalog.tsv beside this file, with real
 * filtering (q: every word in the title), ordering and paging, and a solid-colour PNG per item as its
 * thumbnail. start() also points every https request of this JVM at it, so the app's URLs reach it
 * unchanged and none leaves the machine.
 */
public class YouTubeApiServer {
    private static final String PORT = "youtubeapi.port";
    /** The path and query of every request received, in order. */
    public static final List<String> requests = new CopyOnWriteArrayList<>();
    private static List<String[]> catalog;

    /** Starts the server once per JVM, on a free port. */
    public static synchronized void start() throws IOException {
        if (System.getProperty(PORT) != null)
            return;
        catalog = Files.readAllLines(Paths.get("stubs/youtubeapi/catalog.tsv")).stream()
                .filter(line -> !line.startsWith("#")).map(line -> line.split("\t")).collect(Collectors.toList());
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", YouTubeApiServer::handle);
        server.start();
        System.setProperty(PORT, String.valueOf(server.getAddress().getPort()));
        URL.setURLStreamHandlerFactory(protocol -> !protocol.equals("https") ? null : new URLStreamHandler() {
            @Override
            protected URLConnection openConnection(URL url) throws IOException {
                return new URL("http://127.0.0.1:" + System.getProperty(PORT) + url.getFile()).openConnection();
            }
        });
    }

    private static void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        requests.add(exchange.getRequestURI().toString());
        Map<String, String> query = new HashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            String[] keyValue = pair.split("=", 2);
            // part and fields are parsed but never read, whereas the real API rejects a request
            // without part and returns only the parts asked for.
            query.put(keyValue[0], keyValue.length > 1 ? URLDecoder.decode(keyValue[1], StandardCharsets.UTF_8) : "");
        }
        String[] playlist = find(query.get("playlistId"));
        int status = 200;
        byte[] body = new byte[0];
        try {
            if (path.startsWith("/vi/")) {
                String[] item = find(path.split("/")[2]);
                if (item == null || item[7].equals("deleted"))
                    status = 404;
                else
                    body = thumbnail(item[2]);
            } else if (query.getOrDefault("key", "").isEmpty()) {
                status = 403;
            } else if (path.equals("/youtube/v3/search")) {
                body = search(query);
            } else if (path.equals("/youtube/v3/playlistItems") && playlist != null && playlist[1].equals("playlist")) {
                body = playlistItems(query);
            } else {
                status = 404;
            }
        } catch (NumberFormatException | JSONException e) {
            status = 400;
        }
        // Error statuses go out with an empty body, whereas the real API answers errors with a
        // JSON object describing them.
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static String[] find(String id) {
        return catalog.stream().filter(row -> row[2].equals(id)).findFirst().orElse(null);
    }

    private static byte[] search(Map<String, String> query) throws JSONException {
        String type = query.getOrDefault("type", "video");
        boolean safe = !query.getOrDefault("safeSearch", "moderate").equals("none");
        List<String[]> found = catalog.stream()
                .filter(row -> row[0].equals(query.get("channelId")) && row[1].equals(type) && !row[7].equals("deleted")
                        && !(safe && row[7].equals("restricted"))
                        && List.of(query.getOrDefault("q", "").toLowerCase().split(" ")).stream().allMatch(row[3].toLowerCase()::contains))
                .collect(Collectors.toList());
        Comparator<String[]> order;
        switch (query.getOrDefault("order", "relevance")) {
            case "date": order = Comparator.comparing((String[] row) -> row[4]).reversed(); break;
            case "rating": order = Comparator.comparingDouble((String[] row) -> -Double.parseDouble(row[5])); break;
            case "title": order = Comparator.comparing((String[] row) -> row[3]); break;
            case "viewCount": order = Comparator.comparingLong((String[] row) -> -Long.parseLong(row[6])); break;
            // Relevance keeps catalog order here, whereas the real API ranks results by relevance.
            case "relevance": order = (a, b) -> 0; break;
            default: throw new NumberFormatException("unknown order");
        }
        found.sort(order);
        return page(found, query, false);
    }

    private static byte[] playlistItems(Map<String, String> query) throws JSONException {
        List<String[]> found = new ArrayList<>();
        for (String[] row : catalog)
            if (row.length > 8 && List.of(row[8].split(",")).contains(query.get("playlistId")))
                found.add(row);
        return page(found, query, true);
    }

    /** One page of items: pageToken "P<offset>", maxResults 0 to 50 (5 if absent). */
    private static byte[] page(List<String[]> found, Map<String, String> query, boolean playlistItems) throws JSONException {
        int max = Integer.parseInt(query.getOrDefault("maxResults", "5"));
        String token = query.getOrDefault("pageToken", "P0");
        // Tokens are plain offsets here ("P10" starts at the 11th item), whereas the real API's
        // page tokens are opaque strings.
        int from = Integer.parseInt(token.substring(1));
        if (max < 0 || max > 50 || !token.startsWith("P") || from < 0 || from > found.size())
            throw new NumberFormatException("bad page");
        JSONObject reply = new JSONObject()
                .put("pageInfo", new JSONObject().put("totalResults", found.size()).put("resultsPerPage", max));
        if (from + max < found.size())
            reply.put("nextPageToken", "P" + (from + max));
        JSONArray items = new JSONArray();
        for (String[] row : found.subList(from, Math.min(from + max, found.size()))) {
            // The real description is the uploader's own text, and the real medium thumbnail is a
            // 320x180 JPEG at mqdefault.jpg, not a PNG.
            JSONObject snippet = new JSONObject().put("title", row[3]).put("description", row[3] + ", published " + row[4])
                    .put("channelTitle", row[0]).put("publishedAt", row[4] + "T00:00:00Z")
                    .put("thumbnails", new JSONObject().put("medium", new JSONObject()
                            .put("url", "https://i.ytimg.com/vi/" + row[2] + "/mqdefault.png").put("width", 320).put("height", 180)));
            JSONObject id = new JSONObject().put("kind", "youtube#" + row[1]).put(row[1] + "Id", row[2]);
            items.put(playlistItems ? new JSONObject().put("snippet", snippet.put("resourceId", id))
                    : new JSONObject().put("id", id).put("snippet", snippet));
        }
        return reply.put("items", items).toString().getBytes(StandardCharsets.UTF_8);
    }

    /** A 320x180 PNG in a colour of the item's own. */
    private static byte[] thumbnail(String id) throws IOException {
        BufferedImage image = new BufferedImage(320, 180, BufferedImage.TYPE_INT_RGB);
        int colour = (id.hashCode() * 0x9E3779B1) >>> 8;
        for (int x = 0; x < 320; x++)
            for (int y = 0; y < 180; y++)
                image.setRGB(x, y, colour);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }
}
