// The stub server: stands in, on this machine, for every server the app calls (ad settings, more
// apps, impression reports, the video API and its media); see README.md. It answers from the
// data files of stubs/data by the request's parameters (a file per package name or category) and
// serves stubs/media by file name.
// Run: java stubs/server/Server.java <stubs folder> <key store> <password>   (HTTP :80, HTTPS :443)

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyStore;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.stream.Collectors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class Server {
    static final int PAGE_SIZE = 6;
    static Path stubs;
    static final Map<String, Integer> impressions = new ConcurrentHashMap<>();

    public static void main(String[] args) throws Exception {
        stubs = Path.of(args[0]);
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (FileInputStream in = new FileInputStream(args[1])) {
            keyStore.load(in, args[2].toCharArray());
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keyStore, args[2].toCharArray());
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(kmf.getKeyManagers(), null, null);

        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
        HttpsServer https = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
        https.setHttpsConfigurator(new HttpsConfigurator(ssl));
        for (HttpServer server : new HttpServer[]{http, https}) {
            server.createContext("/", Server::handle);
            server.start();
        }
        System.out.println("stub server on 127.0.0.1:80 and :443");
    }

    static void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            Map<String, String> params = parse(exchange.getRequestURI().getRawQuery());
            params.putAll(parse(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
            if (path.startsWith("/media/")) {
                Path file = stubs.resolve("media").resolve(Path.of(path).getFileName().toString());
                if (Files.isRegularFile(file)) {
                    send(exchange, 200, Files.probeContentType(file), Files.readAllBytes(file));
                } else {
                    send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                }
                return;
            }
            String reply = answer(path, exchange.getRequestMethod(), params);
            if (reply == null) {
                send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            } else {
                send(exchange, 200, "application/json", reply.getBytes(StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            e.printStackTrace();
            send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    static String answer(String path, String method, Map<String, String> params) throws IOException {
        String packageName = params.getOrDefault("packagename", "");
        switch (path) {
            case "/projectmanage/manage/adserviceapi.php": {
                String record = data("adsettings", packageName + ".json");
                return record == null ? "{\"success\":0}" : "{\"success\":1,\"data\":[" + record + "]}";
            }
            case "/localads/getalladsnew.php": {
                String apps = data("moreapps", packageName + ".json");
                return apps == null ? "{\"success\":0}" : "{\"success\":1,\"data\":" + apps + "}";
            }
            case "/localadservice/updateimpression.php": {
                // A POST counts one impression of the package; a GET only reads the count.
                int count = method.equals("POST") ? impressions.merge(packageName, 1, Integer::sum)
                        : impressions.getOrDefault(packageName, 0);
                return "{\"success\":1,\"impressions\":" + count + "}";
            }
            case "/api/getVideoCategories":
                return "{\"data\":" + data("", "categories.json") + "}";
            case "/api/getVideos": {
                // videos/<category>.jsonl: one video a line; a page past the end is empty.
                String videos = data("videos", params.getOrDefault("category", "") + ".jsonl");
                int page = Integer.parseInt(params.getOrDefault("page", "1"));
                List<String> lines = videos == null ? List.of() : videos.lines().filter(l -> !l.isBlank()).collect(Collectors.toList());
                int from = Math.min(lines.size(), Math.max(0, (page - 1) * PAGE_SIZE));
                return "{\"data\":[" + String.join(",", lines.subList(from, Math.min(lines.size(), from + PAGE_SIZE))) + "]}";
            }
            default:
                return null;
        }
    }

    /** The data file stubs/data/folder/name, or null when there is none (or the name leaves the folder). */
    static String data(String folder, String name) throws IOException {
        Path dir = stubs.resolve("data").resolve(folder).normalize();
        Path file = dir.resolve(name).normalize();
        return file.getParent().equals(dir) && Files.isRegularFile(file) ? Files.readString(file) : null;
    }

    static Map<String, String> parse(String form) {
        Map<String, String> params = new HashMap<>();
        if (form != null && !form.isEmpty()) {
            for (String pair : form.split("&")) {
                String[] kv = pair.split("=", 2);
                params.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8),
                        kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
            }
        }
        return params;
    }

    static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type == null ? "application/octet-stream" : type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
        exchange.close();
    }
}
