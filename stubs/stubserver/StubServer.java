// Stand-in for the app's own server (FirebaseUtils.BASE_URL, and ApiHelper's base URL for SyncWorker's
// api/multiApis), which cannot be had here: a small HTTP server on 127.0.0.1 that keeps users, coins and
// call history in memory. The app reaches it when the System property "app.server.url" holds getUrl().
package stubserver;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.valdenix.phone.call.wifi.calling.util.FirebaseUtils;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Answers ResponseModel JSON ({status_code, message, data}) to the form-encoded POSTs of ApiCommon under
 * /wifi_calling/api/, and PreferenceModel JSON to GET /api/multiApis. status_code 1 is success, 0 a
 * refused request, 3 an unknown user_token.
 */
public class StubServer {
    private static final String API = "/wifi_calling/api/";
    private static final List<String> METHODS = Arrays.asList("initialize", "coin", "coin_history",
            "calling", "calling_history", "calling_history_by_number");
    /** Per-minute call rates in coins: dial code, ISO country, rate. Other countries pay DEFAULT_RATE. */
    private static final String[][] RATES = {{"1", "US", "10"}, {"44", "GB", "15"}, {"49", "DE", "12"},
            {"91", "IN", "5"}};
    private static final long DEFAULT_RATE = 20;
    private static final long AD_MIN = 20, AD_MAX = 50, REFERRAL_COIN = 500;

    private final Gson gson = new Gson();
    private final SecureRandom random = new SecureRandom();
    private final Map<String, User> usersByKey = new HashMap<>();
    private final Map<String, User> usersByToken = new HashMap<>();
    private HttpServer server;
    private int nextId = 1;

    private static class User {
        String id, token, thirdpartyId, email, displayName, createdAt;
        long coins;
        final List<Map<String, Object>> coinRows = new ArrayList<>();
        final List<Map<String, Object>> callRows = new ArrayList<>();
        Map<String, Object> openCall;
        long openCallNanos;
    }

    public synchronized StubServer start() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
        server.start();
        return this;
    }

    public synchronized void stop() {
        if (server != null) server.stop(0);
        server = null;
    }

    /** The base URL of the app's API, ending in "/"; the server root serves api/multiApis. */
    public String getUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + API;
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        int httpCode = 200;
        Object body;
        synchronized (this) {
            if (path.equals("/api/multiApis")) {
                String auth = ex.getRequestHeaders().getFirst("authorization");
                String token = auth == null ? "" : auth.replaceFirst("^Bearer ", "").trim();
                if (usersByToken.containsKey(token)) {
                    body = map("status", 1, "pref_settings", map("remote_credits", Arrays.asList(
                            map("name", "2", "value", AD_MAX + ", " + AD_MIN),
                            map("name", "4", "value", String.valueOf(REFERRAL_COIN)))));
                } else {
                    httpCode = 401;
                    body = map("status", 0);
                }
            } else if (path.startsWith(API)) {
                body = api(path.substring(API.length()), form(ex));
            } else {
                body = null;
            }
        }
        if (body == null) {
            httpCode = 404;
            body = reply(0, "Not found", null);
        }
        byte[] bytes = gson.toJson(body).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(httpCode, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private Map<String, Object> api(String method, Map<String, String> p) {
        if (method.equals("thirdparty_signup")) return signup(p);
        if (!METHODS.contains(method)) return null;
        User u = usersByToken.get(p.get("user_token"));
        if (u == null || (!p.get("user_id").isEmpty() && !p.get("user_id").equals(u.id))) {
            return reply(3, "Your session has expired, please sign in again", null);
        }
        switch (method) {
            case "initialize":
                return reply(1, "Success", map("total_coin", u.coins, "all_settings", settings()));
            case "coin":
                return coin(u, p);
            case "coin_history":
                return page(u.coinRows, p);
            case "calling":
                return calling(u, p);
            case "calling_history":
                return page(u.callRows, p);
            default: // calling_history_by_number: the calls to mobile_no (and country_code when given)
                List<Map<String, Object>> rows = new ArrayList<>();
                for (Map<String, Object> row : u.callRows) {
                    Integer code = code(p.get("country_code"));
                    if (digits(String.valueOf(row.get("mobile_no"))).equals(digits(p.get("mobile_no")))
                            && (code == null || code.equals(row.get("country_code")))) rows.add(row);
                }
                return page(rows, p);
        }
    }

    /** Keyed by thirdparty_id, or by the mobile number when there is none; is_new_user "1" only the first time. */
    private Map<String, Object> signup(Map<String, String> p) {
        String thirdpartyId = p.get("thirdparty_id");
        String mobile = digits(p.get("country_code")) + digits(p.get("mobile_no"));
        if (thirdpartyId.isEmpty() && digits(p.get("mobile_no")).isEmpty()) {
            return reply(0, "thirdparty_id or mobile_no is required", null);
        }
        String key = thirdpartyId.isEmpty() ? "m:" + mobile : "t:" + thirdpartyId;
        User u = usersByKey.get(key);
        boolean isNew = u == null;
        if (isNew) {
            u = new User();
            u.id = String.valueOf(nextId++);
            byte[] token = new byte[16];
            random.nextBytes(token);
            u.token = new java.math.BigInteger(1, token).toString(16);
            u.thirdpartyId = thirdpartyId.isEmpty() ? mobile : thirdpartyId;
            u.email = p.get("email");
            u.displayName = p.get("display_name");
            u.createdAt = now();
            usersByKey.put(key, u);
            usersByToken.put(u.token, u);
        }
        return reply(1, isNew ? "Sign up successful" : "Login successful", map("user_id", u.id,
                "user_token", u.token, "display_name", u.displayName, "email", u.email,
                "thirdparty_id", u.thirdpartyId, "is_new_user", isNew ? "1" : "0", "created_at", u.createdAt));
    }

    /** entry_type 1 credits, 2 debits (never below 0); coin_for is kept as given (CreditAdapter's labels). */
    private Map<String, Object> coin(User u, Map<String, String> p) {
        long coin = number(p.get("coin"), -1);
        String type = p.get("entry_type");
        if (coin <= 0 || !(type.equals("1") || type.equals("2"))) return reply(0, "Invalid coin request", null);
        u.coins = type.equals("1") ? u.coins + coin : Math.max(0, u.coins - coin);
        u.coinRows.add(map("id", nextId++, "entry_type", type, "coin_for", p.get("coin_for"), "coin", coin,
                "created_at", now()));
        return reply(1, "Coin updated", map("total_user_coin", u.coins));
    }

    /** entry_type 1 starts a call and answers its rate; 2 ends it, bills each started minute and records it. */
    private Map<String, Object> calling(User u, Map<String, String> p) {
        String type = p.get("entry_type");
        if (type.equals("1")) {
            long rate = rate(p.get("country_code"), p.get("country_iso"));
            u.openCall = map("country_code", code(p.get("country_code")), "country_iso", p.get("country_iso"),
                    "mobile_no", p.get("mobile_no"), "start_datetime", now(), "rate", rate);
            u.openCallNanos = System.nanoTime();
            return reply(1, "Call started", map("country_call_coin", rate));
        }
        if (!type.equals("2")) return reply(0, "Invalid entry_type", null);
        if (u.openCall == null) return reply(0, "No call in progress", null);
        long nanos = System.nanoTime() - u.openCallNanos;
        long seconds = number(p.get("total_time"), -1);
        if (seconds >= 0) nanos = seconds * 1_000_000_000L;
        else seconds = nanos / 1_000_000_000L;
        long minutes = (nanos + 59_999_999_999L) / 60_000_000_000L;
        long rate = (Long) u.openCall.remove("rate");
        long used = rate * minutes;
        u.coins = Math.max(0, u.coins - used);
        Map<String, Object> call = u.openCall;
        u.openCall = null;
        String end = now();
        call.put("id", nextId++);
        call.put("end_datetime", end);
        call.put("total_time", String.format("%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60));
        call.put("coin_used", String.valueOf(used));
        call.put("created_at", end);
        u.callRows.add(call);
        u.coinRows.add(map("id", nextId++, "entry_type", "2", "coin_for", "5", "coin", used,
                "country_code", call.get("country_code"), "mobile_no", call.get("mobile_no"), "created_at", end));
        return reply(1, "Call ended", map("country_call_coin", rate, "total_user_coin", u.coins));
    }

    /** Page page_no (from 1) of the rows, newest first, FirebaseUtils.PAGINATION_SHOW_PER_PAGE_ITEM a page. */
    private Map<String, Object> page(List<Map<String, Object>> rows, Map<String, String> p) {
        int perPage = FirebaseUtils.PAGINATION_SHOW_PER_PAGE_ITEM;
        long pageNo = Math.max(1, number(p.get("page_no"), 1));
        List<Map<String, Object>> newest = new ArrayList<>(rows);
        Collections.reverse(newest);
        int from = (int) Math.min(newest.size(), (pageNo - 1) * perPage);
        List<Map<String, Object>> history = newest.subList(from, Math.min(newest.size(), from + perPage));
        return reply(1, history.isEmpty() ? "No history found" : "Success", map("history", history));
    }

    private List<Map<String, Object>> settings() {
        List<Map<String, Object>> packs = Arrays.asList(pack("Starter", "coins_1000", 1000, "0.99"),
                pack("Popular", "coins_6000", 6000, "4.99"), pack("Best value", "coins_13000", 13000, "9.99"));
        return Arrays.asList(
                map("setting_key", "one_dollar_key", "setting_value", "10000"),
                map("setting_key", "in_app_purchase", "setting_value", gson.toJson(map("data", packs))),
                map("setting_key", "call_profit_percentage", "setting_value", "50"),
                map("setting_key", "ad_view_coin", "setting_value", gson.toJson(map("label", AD_MIN + "-" + AD_MAX,
                        "value", map("min", String.valueOf(AD_MIN), "max", String.valueOf(AD_MAX))))),
                map("setting_key", "referral_coin", "setting_value", String.valueOf(REFERRAL_COIN)));
    }

    private static Map<String, Object> pack(String title, String devKey, long coin, String price) {
        return map("title", title, "dev_key", devKey, "coin", String.valueOf(coin), "price", price);
    }

    private static long rate(String countryCode, String iso) {
        for (String[] r : RATES) {
            if (r[0].equals(digits(countryCode)) || r[1].equalsIgnoreCase(iso)) return Long.parseLong(r[2]);
        }
        return DEFAULT_RATE;
    }

    /** The request's form fields, URL-decoded; absent fields and the text "null" read as "". */
    private static Map<String, String> form(HttpExchange ex) throws IOException {
        String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        Map<String, String> fields = new HashMap<String, String>() {
            @Override
            public String get(Object key) {
                String v = super.get(key);
                return v == null || v.equals("null") ? "" : v.trim();
            }
        };
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq <= 0) continue;
            fields.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"),
                    URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
        return fields;
    }

    private static Map<String, Object> reply(int statusCode, String message, Object data) {
        return map("status_code", statusCode, "message", message, "data", data);
    }

    private static Map<String, Object> map(Object... keysAndValues) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) m.put((String) keysAndValues[i], keysAndValues[i + 1]);
        return m;
    }

    private static String digits(String s) {
        return s == null ? "" : s.replaceAll("\\D", "");
    }

    /** The dial code as a number (ResponseModel's country_code is an Int), or null when there is none. */
    private static Integer code(String countryCode) {
        String d = digits(countryCode);
        return d.isEmpty() || d.length() > 4 ? null : Integer.valueOf(d);
    }

    private static long number(String s, long fallback) {
        try {
            return Long.parseLong(s);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
