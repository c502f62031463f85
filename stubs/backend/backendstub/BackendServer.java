/*
 * Stand-in for the driver app's REST backend, which can't be had here. It serves the paths of
 * interfaces/ApiInterface.java on this machine (JDK HttpServer), keeps what the app sends in
 * memory (Store) and answers from it in the JSON the app's pojo classes read. The map web
 * services (directions, places) are answered here too. Seed data: seed.json beside it.
 */
package backendstub;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BiFunction;
import java.util.function.Function;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The HTTP side: parses form-encoded and multipart bodies and the query string, and hands each
 * request to the handler registered for its path.
 */
public class BackendServer {

    /** One request: its path, its text fields (form, multipart and query) and its files. */
    public static class Request {
        public final String path;
        public final Map<String, String> fields = new HashMap<>();
        public final Map<String, byte[]> files = new HashMap<>();
        /** The body as sent, for a JSON body, which is not read into fields. */
        public String body = "";

        Request(String path) {
            this.path = path;
        }

        public String get(String name) {
            String value = fields.get(name);
            return value == null ? "" : value;
        }

        public int getInt(String name) {
            try {
                return Integer.parseInt(get(name).trim());
            } catch (NumberFormatException e) {
                return 0;
            }
        }

        public double getDouble(String name) {
            try {
                return Double.parseDouble(get(name).trim());
            } catch (NumberFormatException e) {
                return 0;
            }
        }
    }

    private static final Gson GSON = new Gson();
    private static final Pattern CONTENT_LENGTH = Pattern.compile("(?im)^content-length:\\s*(\\d+)");
    /** The characters java.net.URI refuses in a request target that clients send raw, such as the '|' of map waypoints. */
    private static final String NOT_IN_URI = "\"<>\\^`{|}";

    public final Store store = new Store();
    private final Map<String, Function<Request, Object>> routes = new HashMap<>();
    private final HttpServer server;
    private final ServerSocket front;

    public BackendServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        front = new ServerSocket(port, 50, InetAddress.getByName("localhost"));
        server.createContext("/", this::serve);
        Api.register(this);
        AuthApi.register(this);
        ServiceApi.register(this);
        HomeApi.register(this);
        AccountApi.register(this);
        WalletApi.register(this);
        RideApi.register(this);
        HistoryApi.register(this);
        RentalApi.register(this);
        ChatApi.register(this);
    }

    /** Starts a server on the given port; stop() ends it. */
    public static BackendServer start(int port) throws IOException {
        BackendServer backend = new BackendServer(port);
        backend.server.start();
        Thread accept = new Thread(backend::acceptFront, "backend-front");
        accept.setDaemon(true);
        accept.start();
        return backend;
    }

    public void stop() {
        try {
            front.close();
        } catch (IOException ignored) {
        }
        server.stop(0);
    }

    /** The address the stand-in answers at, for the links in the pages it serves. */
    String baseUrl() {
        return "http://localhost:" + front.getLocalPort() + "/";
    }

    /**
     * The port the app calls is a raw front to the HttpServer, which answers 400 before any handler
     * runs when the request target holds a character java.net.URI refuses (the map service's
     * "waypoints=optimize:true|via:..." has a raw '|', as the real service accepts it). Each
     * connection is passed through to the HttpServer, with those characters percent-encoded in
     * each request line.
     */
    private void acceptFront() {
        while (true) {
            Socket client;
            try {
                client = front.accept();
            } catch (IOException closed) {
                return;
            }
            Thread relay = new Thread(() -> relay(client), "backend-relay");
            relay.setDaemon(true);
            relay.start();
        }
    }

    private void relay(Socket client) {
        try (client; Socket inner = new Socket(server.getAddress().getAddress(), server.getAddress().getPort())) {
            // Each part is passed on as it comes, without waiting to fill a packet.
            client.setTcpNoDelay(true);
            inner.setTcpNoDelay(true);
            Thread answers = new Thread(() -> {
                try {
                    inner.getInputStream().transferTo(client.getOutputStream());
                } catch (IOException ignored) {
                }
                try {
                    client.close();
                } catch (IOException ignored) {
                }
            }, "backend-relay-answers");
            answers.setDaemon(true);
            answers.start();
            InputStream in = new BufferedInputStream(client.getInputStream());
            OutputStream out = inner.getOutputStream();
            String head;
            while ((head = readHead(in)) != null) {
                int lineEnd = head.indexOf("\r\n");
                StringBuilder line = new StringBuilder();
                for (char c : head.substring(0, lineEnd).toCharArray()) {
                    line.append(NOT_IN_URI.indexOf(c) < 0 ? String.valueOf(c) : String.format("%%%02X", (int) c));
                }
                out.write((line + head.substring(lineEnd)).getBytes(StandardCharsets.ISO_8859_1));
                Matcher length = CONTENT_LENGTH.matcher(head);
                out.write(in.readNBytes(length.find() ? Integer.parseInt(length.group(1)) : 0));
                out.flush();
            }
            inner.shutdownOutput();
            answers.join();
        } catch (IOException | InterruptedException ignored) {
        }
    }

    /** A request's head up to its blank line, or null when the connection ended before one. */
    private static String readHead(InputStream in) throws IOException {
        StringBuilder head = new StringBuilder();
        int c;
        while ((c = in.read()) >= 0) {
            head.append((char) c);
            if (head.indexOf("\r\n\r\n", head.length() - 4) >= 0) {
                return head.toString();
            }
        }
        return null;
    }

    void route(String path, Function<Request, Object> handler) {
        routes.put(path, handler);
    }

    /**
     * Registers the handler of a path only a logged-in driver may use: it gets the driver whose
     * session the request carries; without one the answer is status 4 (session expired).
     */
    void driverRoute(String path, BiFunction<Request, JsonObject, Object> handler) {
        route(path, request -> {
            JsonObject driver = store.session(request);
            return driver == null ? Api.reply(4, "Your session has expired") : handler.apply(request, driver);
        });
    }

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().replaceFirst("^/", "");
        Request request = new Request(path);
        parseForm(exchange.getRequestURI().getRawQuery(), request);
        byte[] body = readAll(exchange.getRequestBody());
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("multipart/form-data")) {
            parseMultipart(body, type.substring(type.indexOf("boundary=") + 9), request);
        } else if (type != null && type.startsWith("application/json")) {
            request.body = new String(body, StandardCharsets.UTF_8);
        } else {
            parseForm(new String(body, StandardCharsets.UTF_8), request);
        }
        Function<Request, Object> handler = routes.get(path);
        int code = 200;
        Object answer;
        if (handler == null) {
            code = 404;
            answer = Api.reply(0, "Unknown path " + path);
        } else {
            synchronized (store) {
                answer = handler.apply(request);
            }
        }
        byte[] out = (answer instanceof String ? (String) answer : GSON.toJson(answer))
                .getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type",
                answer instanceof String ? "text/html; charset=utf-8" : "application/json");
        exchange.sendResponseHeaders(code, out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toByteArray();
    }

    private static void parseForm(String form, Request request) {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            request.fields.put(URLDecoder.decode(name, StandardCharsets.UTF_8),
                    URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    /** Splits a multipart body on its boundary; parts with a filename are files. */
    private static void parseMultipart(byte[] body, String boundary, Request request) {
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : text.split("--" + boundary)) {
            int headerEnd = part.indexOf("\r\n\r\n");
            if (headerEnd < 0) {
                continue;
            }
            String headers = part.substring(0, headerEnd);
            String content = part.substring(headerEnd + 4);
            if (content.endsWith("\r\n")) {
                content = content.substring(0, content.length() - 2);
            }
            String name = attribute(headers, "name");
            String filename = attribute(headers, "filename");
            byte[] bytes = content.getBytes(StandardCharsets.ISO_8859_1);
            if (filename != null) {
                // Repeated list parts (document_list[]) are kept in order: document_list[0], [1], ...
                if (name.endsWith("[]")) {
                    int index = 0;
                    while (request.files.containsKey(name.replace("[]", "[" + index + "]"))) {
                        index++;
                    }
                    name = name.replace("[]", "[" + index + "]");
                }
                request.files.put(name, bytes);
            } else if (name != null) {
                request.fields.put(name, new String(bytes, StandardCharsets.UTF_8));
            }
        }
    }

    private static String attribute(String headers, String name) {
        int at = headers.indexOf(" " + name + "=\"");
        if (at < 0) {
            at = headers.indexOf(";" + name + "=\"");
        }
        if (at < 0) {
            return null;
        }
        int start = at + name.length() + 3;
        return headers.substring(start, headers.indexOf('"', start));
    }

    static JsonObject json(Object object) {
        return GSON.toJsonTree(object).getAsJsonObject();
    }
}
