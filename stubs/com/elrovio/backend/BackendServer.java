// Stand-in for the app's backend servers (update check, push lists, home backgrounds, device
// strategy, feedback) and the social APIs the app calls, which can't be reached here. A small
// HTTP server on 127.0.0.1 and one fixed port (JDK com.sun.net.httpserver): a GET or POST of
// /some/path answers with the file some/path of the data folder it is given (404 when there is
// none), and every POST is recorded so a test can read what the app sent.
package com.elrovio.backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class BackendServer {

    /** The port the app's URL strings name. */
    public static final int PORT = 18765;

    /** One recorded POST. */
    public static class Post {
        public final String path;
        public final String body;
        public final byte[] bytes;

        Post(String path, byte[] bytes) throws IOException {
            this.path = path;
            this.bytes = bytes;
            this.body = new String(bytes, "UTF-8");
        }

        /** The body's form fields. */
        public Map<String, String> form() throws IOException {
            Map<String, String> fields = new LinkedHashMap<String, String>();
            for (String pair : body.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    fields.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"),
                            URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                }
            }
            return fields;
        }
    }

    private final File dataDir;
    private final List<Post> posts = new ArrayList<Post>();
    private HttpServer server;

    public BackendServer(File dataDir) {
        this.dataDir = dataDir;
    }

    public BackendServer start() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), PORT), 0);
        server.createContext("/", this::handle);
        server.start();
        return this;
    }

    public void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    public synchronized List<Post> posts() {
        return new ArrayList<Post>(posts);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        if ("POST".equals(exchange.getRequestMethod())) {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            try (InputStream in = exchange.getRequestBody()) {
                in.transferTo(body);
            }
            synchronized (this) {
                posts.add(new Post(path, body.toByteArray()));
            }
        }
        File file = new File(dataDir, path).getCanonicalFile();
        boolean served = file.isFile() && file.getPath().startsWith(dataDir.getCanonicalPath());
        byte[] data = served ? Files.readAllBytes(file.toPath()) : new byte[0];
        if (served) {
            exchange.getResponseHeaders().set("Content-Type", contentType(file.getName()));
        }
        exchange.sendResponseHeaders(served ? 200 : 404, data.length == 0 ? -1 : data.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(data);
        }
    }

    private static String contentType(String name) {
        if (name.endsWith(".json")) {
            return "application/json; charset=utf-8";
        } else if (name.endsWith(".html")) {
            return "text/html; charset=utf-8";
        } else if (name.endsWith(".jpg")) {
            return "image/jpeg";
        } else if (name.endsWith(".png")) {
            return "image/png";
        }
        return "application/octet-stream";
    }
}
