package tradewebstub;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.Duration;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Stand-in for the broker's TradeWeb API, which cannot be had here. It listens on a free port of
 * 127.0.0.1 and answers the calls that the app makes from the clients in stubs/data/*.json. Keys
 * that start with "_" in the data are the server's own (filters, dates) and never leave it. State
 * (passwords, sessions, OTPs, payout and report requests) is kept in memory until reset().
 */
public class TradeWebServer {
    /** The system property that TradeWebConnector reads for its base URL. */
    public static final String URL_SETTING = "tradeweb.url";
    private static final String[] DATA_FILES = {"clients.json", "accounts.json", "transactions.json", "requests.json"};
    private static TradeWebServer shared;

    final ObjectMapper json = new ObjectMapper();
    final SecureRandom random = new SecureRandom();
    private final HttpServer http;
    private final Map<String, Handler> routes = new HashMap<>();
    private final AtomicInteger inFlight = new AtomicInteger();
    private volatile long lastRequestAt;
    private Duration clockOffset = Duration.ZERO;

    /** Clients by code, each the merge of its entries in the data files. */
    final Map<String, ObjectNode> clients = new LinkedHashMap<>();
    final Map<String, String> settings = new ConcurrentHashMap<>();
    /** Session tokens, and the one-time tokens of OTP steps, by token. */
    final Map<String, String> sessions = new ConcurrentHashMap<>();
    final Map<String, Otp> otps = new ConcurrentHashMap<>();
    private final Map<String, String> lastSms = new ConcurrentHashMap<>();
    /** Calls that fail until reset(), by path: the HTTP status to answer, or 0 to drop the connection. */
    private final Map<String, Integer> faults = new ConcurrentHashMap<>();

    /** Answers one call: returns the reply's "data", or a whole Reply. */
    interface Handler {
        Object handle(Req req) throws Exception;
    }

    /** A one-time password sent by SMS, tied to the token of the step that asked for it. */
    static class Otp {
        final String client;
        final String code;
        final Instant expires;

        Otp(String client, String code, Instant expires) {
            this.client = client;
            this.code = code;
            this.expires = expires;
        }
    }

    /** A reply other than 200 with data, or one that carries a token beside the data. */
    static class Reply {
        final int status;
        final ObjectNode body;

        Reply(int status, ObjectNode body) {
            this.status = status;
            this.body = body;
        }
    }

    static class Unauthorized extends Exception {
    }

    /** Starts the server once for this JVM and points the app at it. */
    public static synchronized TradeWebServer shared() throws IOException {
        if (shared == null) {
            shared = new TradeWebServer();
            System.setProperty(URL_SETTING, shared.url());
        }
        return shared;
    }

    public TradeWebServer() throws IOException {
        reset();
        LoginApi.register(this);
        AccountsApi.register(this);
        TransactionsApi.register(this);
        RequestsApi.register(this);
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        http.createContext("/", this::serve);
        http.start();
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/api/";
    }

    /** Reloads the data files and forgets every change, session and message. */
    public synchronized void reset() throws IOException {
        clients.clear();
        settings.clear();
        sessions.clear();
        otps.clear();
        lastSms.clear();
        faults.clear();
        clockOffset = Duration.ZERO;
        for (String file : DATA_FILES) {
            InputStream in = TradeWebServer.class.getResourceAsStream("/" + file);
            if (in == null) {
                continue;
            }
            JsonNode root = json.readTree(in);
            root.path("settings").fields().forEachRemaining(e -> settings.put(e.getKey(), e.getValue().asText()));
            Iterator<Map.Entry<String, JsonNode>> it = root.path("clients").fields();
            while (it.hasNext()) {
                Map.Entry<String, JsonNode> e = it.next();
                clients.computeIfAbsent(e.getKey(), k -> json.createObjectNode()).setAll((ObjectNode) e.getValue());
            }
        }
    }

    void route(String method, String path, Handler handler) {
        routes.put(method + " /api/" + path, handler);
    }

    /** The server's clock, which tests may move forward to let OTPs expire. */
    public Instant now() {
        return Instant.now().plus(clockOffset);
    }

    public LocalDate today() {
        return now().atZone(ZoneId.systemDefault()).toLocalDate();
    }

    public synchronized void advanceClock(Duration by) {
        clockOffset = clockOffset.plus(by);
    }

    /** Changes a setting of the data files, such as "SMSSetting", until the next reset. */
    public void setting(String name, String value) {
        settings.put(name, value);
    }

    /** Makes every call to the path (such as "TradeMobile/GetCollateral") answer the given HTTP status, or drop the connection for 0, until reset(). */
    public void fail(String path, int status) {
        faults.put("/api/" + path, status);
    }

    /** The client's data as the server holds it: tests change its rows until reset(). */
    public ObjectNode data(String client) {
        return client(client);
    }

    /** The client whose session the token opens, or null. */
    public String sessionClient(String token) {
        return token == null ? null : sessions.get(token);
    }

    /** The SMS stand-in: prints the message and keeps the last one per client. */
    void sms(String client, String text) {
        lastSms.put(client, text);
        System.out.println("[SMS to " + client + "] " + text);
    }

    public String lastSms(String client) {
        return lastSms.get(client);
    }

    /** The OTP in the client's last SMS, or null. */
    public String lastOtp(String client) {
        String text = lastSms.get(client);
        return text == null ? null : text.replaceAll("\\D", "");
    }

    /** Whether no call is in flight and none came in for the given time. */
    public boolean quietFor(long millis) {
        return inFlight.get() == 0 && System.nanoTime() / 1_000_000 - lastRequestAt >= millis;
    }

    String newToken() {
        return UUID.randomUUID().toString();
    }

    /** Sends a new OTP to the client by SMS and returns the token that it is tied to. */
    String sendOtp(String client) {
        String code = String.format("%06d", random.nextInt(1_000_000));
        String token = newToken();
        long minutes = Long.parseLong(settings.getOrDefault("OtpValidityMinutes", "5"));
        otps.put(token, new Otp(client, code, now().plus(Duration.ofMinutes(minutes))));
        sms(client, "Your TradeWeb OTP is " + code);
        return token;
    }

    ObjectNode client(String code) {
        return code == null ? null : clients.get(code.trim().toUpperCase());
    }

    /** The client's rows of a list in the data files, copied so that callers may change them. */
    ArrayNode rows(ObjectNode client, String list) {
        JsonNode node = client.path(list);
        return node.isArray() ? ((ArrayNode) node).deepCopy() : json.createArrayNode();
    }

    ObjectNode reply(int status, String message, JsonNode data) {
        ObjectNode body = json.createObjectNode();
        body.put("statusCode", status);
        body.put("message", message);
        body.set("data", data == null ? json.createArrayNode() : data);
        return body;
    }

    private void serve(HttpExchange exchange) throws IOException {
        inFlight.incrementAndGet();
        lastRequestAt = System.nanoTime() / 1_000_000;
        try {
            Req req = new Req(this, exchange);
            Handler handler = routes.get(exchange.getRequestMethod() + " " + exchange.getRequestURI().getPath());
            Integer fault = faults.get(exchange.getRequestURI().getPath());
            int status = 200;
            Object body;
            if (fault != null && fault == 0) {
                exchange.close();
                return;
            } else if (fault != null) {
                status = fault;
                body = reply(fault, "Failed", null);
            } else if (handler == null) {
                status = 404;
                body = reply(404, "No such call", null);
            } else {
                try {
                    Object result;
                    synchronized (this) {
                        result = handler.handle(req);
                    }
                    if (result instanceof Reply) {
                        status = ((Reply) result).status;
                        body = ((Reply) result).body;
                    } else if (result instanceof String && ((String) result).startsWith("<")) {
                        send(exchange, 200, "text/html; charset=utf-8", ((String) result).getBytes(StandardCharsets.UTF_8));
                        return;
                    } else {
                        body = reply(200, "Success", json.valueToTree(result));
                    }
                } catch (Unauthorized e) {
                    status = 401;
                    body = reply(401, "Unauthorized", null);
                } catch (Exception e) {
                    e.printStackTrace();
                    status = 500;
                    body = reply(500, String.valueOf(e), null);
                }
            }
            JsonNode out = json.valueToTree(body);
            strip(out);
            send(exchange, status, "application/json; charset=utf-8", json.writeValueAsBytes(out));
        } finally {
            lastRequestAt = System.nanoTime() / 1_000_000;
            inFlight.decrementAndGet();
        }
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** Removes the server's own keys (those starting with "_") from a reply. */
    private static void strip(JsonNode node) {
        if (node.isObject()) {
            ((ObjectNode) node).remove(startingWithUnderscore(node));
            node.forEach(TradeWebServer::strip);
        } else if (node.isArray()) {
            node.forEach(TradeWebServer::strip);
        }
    }

    private static List<String> startingWithUnderscore(JsonNode node) {
        List<String> keys = new ArrayList<>();
        node.fieldNames().forEachRemaining(k -> {
            if (k.startsWith("_")) {
                keys.add(k);
            }
        });
        return keys;
    }

    /** One call: its query parameters, its form body's fields, its caller and the server it came to. */
    static class Req {
        final TradeWebServer server;
        private final Map<String, String> query = new HashMap<>();
        private final Map<String, String> form = new HashMap<>();
        private final String authorization;

        Req(TradeWebServer server, HttpExchange exchange) throws IOException {
            this.server = server;
            this.authorization = exchange.getRequestHeaders().getFirst("Authorization");
            decode(exchange.getRequestURI().getRawQuery(), query);
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
                decode(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), form);
            }
        }

        private static void decode(String raw, Map<String, String> into) {
            if (raw != null && !raw.isEmpty()) {
                for (String pair : raw.split("&")) {
                    int eq = pair.indexOf('=');
                    String key = eq < 0 ? pair : pair.substring(0, eq);
                    String value = eq < 0 ? "" : pair.substring(eq + 1);
                    into.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
                }
            }
        }

        /** A query parameter, "" when absent. */
        String query(String name) {
            return query.getOrDefault(name, "");
        }

        /** A field of an application/x-www-form-urlencoded body, "" when absent. */
        String form(String name) {
            return form.getOrDefault(name, "");
        }

        /** The token of the "Bearer" Authorization header, or null. */
        String bearer() {
            if (authorization == null || !authorization.startsWith("Bearer ")) {
                return null;
            }
            return authorization.substring("Bearer ".length()).trim();
        }

        /** The logged-in client whose session token the call carries. */
        ObjectNode client() throws Unauthorized {
            String token = bearer();
            String code = token == null ? null : server.sessions.get(token);
            if (code == null) {
                throw new Unauthorized();
            }
            return server.clients.get(code);
        }
    }
}
