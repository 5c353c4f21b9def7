/*
 * PrismStandIn stands in for the Nutanix Prism server in tests: it serves Prism v1 JSON from a data folder.
 *
 *   java stubs/PrismStandIn.java <port> <data-dir> <username> <password>
 *
 * It speaks HTTPS with a self-signed key made by keytool at start, asks for HTTP Basic authentication on every
 * request, and answers GET /PrismGateway/services/rest/v1/<path> with <data-dir>/<path>.json. For v1/events and
 * v1/alerts it keeps the entities whose createdTimeStampInUsecs lies within [startTimeInUsecs, endTimeInUsecs],
 * and at most count of them, in file order. It prints "PrismStandIn listening on port N" once it listens.
 */

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import java.io.FileInputStream;
import java.io.InputStream;
import java.math.BigDecimal;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

/**
 * Runs an HTTPS server whose single root handler, on a pool of eight threads, first compares the
 * Authorization header with the Basic value built once from the username and password arguments,
 * then maps a GET path under the v1 prefix to a JSON file in the data folder, answering 401 or 404
 * as plain text otherwise. The TLS key is made by the JDK's keytool in a temporary folder and
 * loaded into a PKCS12 key store, and those files are deleted before the server starts. For events
 * and alerts the file is parsed by the nested Json reader, filter cuts down its entities list, and
 * the document is written back without white space, keeping key order; other files are sent byte
 * for byte. A missing startTimeInUsecs, endTimeInUsecs or count defaults to 0, Long.MAX_VALUE or
 * Integer.MAX_VALUE.
 */
public class PrismStandIn {

    private static final String PREFIX = "/PrismGateway/services/rest/v1/";

    public static void main(String[] args) throws Exception {
        Path dataDir = Path.of(args[1]);
        String expected = "Basic " + Base64.getEncoder().encodeToString((args[2] + ":" + args[3]).getBytes(StandardCharsets.UTF_8));

        HttpsServer server = HttpsServer.create(new InetSocketAddress(Integer.parseInt(args[0])), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(selfSignedContext()));
        server.setExecutor(Executors.newFixedThreadPool(8));
        server.createContext("/", exchange -> {
            try (exchange) {
                if (!expected.equals(exchange.getRequestHeaders().getFirst("Authorization"))) {
                    send(exchange, 401, "text/plain", "Unauthorized".getBytes(StandardCharsets.UTF_8));
                    return;
                }
                String path = exchange.getRequestURI().getPath();
                Path file = path.startsWith(PREFIX) ? dataDir.resolve(path.substring(PREFIX.length()) + ".json") : null;
                if (!exchange.getRequestMethod().equals("GET") || file == null || path.contains("..") || !Files.isRegularFile(file)) {
                    send(exchange, 404, "text/plain", "Not Found".getBytes(StandardCharsets.UTF_8));
                    return;
                }
                byte[] body = Files.readAllBytes(file);
                String name = path.substring(PREFIX.length());
                if (name.equals("events") || name.equals("alerts")) {
                    body = filter(new String(body, StandardCharsets.UTF_8), exchange.getRequestURI().getRawQuery()).getBytes(StandardCharsets.UTF_8);
                }
                send(exchange, 200, "application/json", body);
            }
        });
        server.start();
        System.out.println("PrismStandIn listening on port " + server.getAddress().getPort());
    }

    /** Makes a self-signed key with keytool in a temporary folder and returns a TLS context serving it. */
    private static SSLContext selfSignedContext() throws Exception {
        Path dir = Files.createTempDirectory("prism-standin");
        Path store = dir.resolve("prism.p12");
        char[] pass = "standin".toCharArray();
        Process keytool = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "keytool").toString(),
                "-genkeypair", "-alias", "prism", "-keyalg", "RSA", "-keysize", "2048", "-validity", "3650",
                "-dname", "CN=localhost", "-storetype", "PKCS12", "-keystore", store.toString(),
                "-storepass", "standin", "-keypass", "standin")
                .redirectOutput(ProcessBuilder.Redirect.DISCARD).redirectError(ProcessBuilder.Redirect.INHERIT).start();
        if (keytool.waitFor() != 0) {
            throw new IllegalStateException("keytool failed");
        }
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(store.toFile())) {
            keyStore.load(in, pass);
        }
        Files.delete(store);
        Files.delete(dir);
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keyStore, pass);
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(kmf.getKeyManagers(), null, null);
        return context;
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws java.io.IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        exchange.getResponseBody().write(body);
    }

    /** Keeps the entities created within [startTimeInUsecs, endTimeInUsecs], then at most count of them. */
    @SuppressWarnings("unchecked")
    private static String filter(String json, String query) {
        Map<String, String> params = new HashMap<>();
        for (String pair : query == null ? new String[0] : query.split("&")) {
            String[] kv = pair.split("=", 2);
            params.put(kv[0], kv.length > 1 ? kv[1] : "");
        }
        long start = Long.parseLong(params.getOrDefault("startTimeInUsecs", "0"));
        long end = Long.parseLong(params.getOrDefault("endTimeInUsecs", String.valueOf(Long.MAX_VALUE)));
        int count = Integer.parseInt(params.getOrDefault("count", String.valueOf(Integer.MAX_VALUE)));
        Map<String, Object> document = (Map<String, Object>) new Json(json).value();
        List<Object> kept = new ArrayList<>();
        for (Object entity : (List<Object>) document.get("entities")) {
            long created = ((BigDecimal) ((Map<String, Object>) entity).get("createdTimeStampInUsecs")).longValueExact();
            if (created >= start && created <= end && kept.size() < count) {
                kept.add(entity);
            }
        }
        document.put("entities", kept);
        return Json.write(document);
    }

    /** A tiny JSON reader and writer: objects, arrays, strings, numbers (BigDecimal), booleans and null. */
    private static final class Json {
        private final String text;
        private int at;

        Json(String text) {
            this.text = text;
        }

        Object value() {
            char c = next();
            if (c == '{') {
                Map<String, Object> map = new LinkedHashMap<>();
                while (next() != '}') {
                    at--;
                    String key = (String) value();
                    next();
                    map.put(key, value());
                    if (next() != ',') {
                        at--;
                    }
                }
                return map;
            }
            if (c == '[') {
                List<Object> list = new ArrayList<>();
                while (next() != ']') {
                    at--;
                    list.add(value());
                    if (next() != ',') {
                        at--;
                    }
                }
                return list;
            }
            if (c == '"') {
                StringBuilder sb = new StringBuilder();
                for (char ch = text.charAt(at++); ch != '"'; ch = text.charAt(at++)) {
                    if (ch == '\\') {
                        ch = text.charAt(at++);
                        if (ch == 'u') {
                            ch = (char) Integer.parseInt(text.substring(at, at + 4), 16);
                            at += 4;
                        } else {
                            ch = switch (ch) { case 'n' -> '\n'; case 't' -> '\t'; case 'r' -> '\r'; case 'b' -> '\b'; case 'f' -> '\f'; default -> ch; };
                        }
                    }
                    sb.append(ch);
                }
                return sb.toString();
            }
            int from = at - 1;
            while (at < text.length() && "{}[],: \t\r\n".indexOf(text.charAt(at)) < 0) {
                at++;
            }
            String word = text.substring(from, at);
            return switch (word) { case "true" -> true; case "false" -> false; case "null" -> null; default -> new BigDecimal(word); };
        }

        /** Returns the next character that is not white space. */
        private char next() {
            while (Character.isWhitespace(text.charAt(at))) {
                at++;
            }
            return text.charAt(at++);
        }

        @SuppressWarnings("unchecked")
        static String write(Object value) {
            if (value instanceof Map) {
                List<String> members = new ArrayList<>();
                ((Map<String, Object>) value).forEach((k, v) -> members.add(write(k) + ":" + write(v)));
                return "{" + String.join(",", members) + "}";
            }
            if (value instanceof List) {
                List<String> items = new ArrayList<>();
                ((List<Object>) value).forEach(v -> items.add(write(v)));
                return "[" + String.join(",", items) + "]";
            }
            if (value instanceof String) {
                StringBuilder sb = new StringBuilder("\"");
                for (char ch : ((String) value).toCharArray()) {
                    sb.append(ch == '"' || ch == '\\' ? "\\" + ch : ch < 0x20 ? String.format("\\u%04x", (int) ch) : String.valueOf(ch));
                }
                return sb.append('"').toString();
            }
            return String.valueOf(value);
        }
    }
}
