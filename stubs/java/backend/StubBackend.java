package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Stand-in for the app's server, which can't be had here: a small JDK HttpServer on localhost
 * serving sign-in, user details, banners, last transactions, logout and logout-all from the accounts
 * of stubs/accounts.json, and the image files under stubs/images. It checks passwords and session
 * ids, issues a session id per sign-in and ends one or all of a user's sessions on logout.
 */
public class StubBackend {

    public static final int PORT = Integer.parseInt(System.getProperty("backend.port", "8089"));
    private static final String DATA = System.getProperty("backend.data", "stubs/accounts.json");
    private static final Path IMAGES = Paths.get(System.getProperty("backend.images", "stubs/images"));
    private static StubBackend running;

    private final HttpServer server;
    private final String base;
    private final JSONObject data;
    private final Map<String, String> sessions = new ConcurrentHashMap<>();

    private StubBackend(int port) throws Exception {
        data = new JSONObject(new String(Files.readAllBytes(Paths.get(DATA)), StandardCharsets.UTF_8));
        server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        base = "http://localhost:" + server.getAddress().getPort();
        server.createContext("/api/", this::api);
        server.createContext("/images/", this::image);
        server.start();
    }

    // Starts the backend on PORT once for this JVM.
    public static synchronized StubBackend start() throws Exception {
        if (running == null) {
            running = new StubBackend(PORT);
        }
        return running;
    }

    private void api(HttpExchange exchange) throws IOException {
        try {
            Map<String, String> params = form(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            String call = exchange.getRequestURI().getPath().substring("/api/".length());
            JSONObject answer;
            if (call.equals("login")) {
                answer = login(params.get("mobile"), params.get("password"));
            } else {
                String mobile = sessions.get(String.valueOf(params.get("sessionid")));
                JSONObject account = mobile == null ? null : account(mobile);
                if (account == null) {
                    answer = status("FAILED", "Session expired, please sign in again");
                } else if (call.equals("userdetails")) {
                    answer = account.isNull("paymentsdk") ? status("FAILED", "Payment SDK is not enabled for this user")
                            : new JSONObject(account.getJSONObject("paymentsdk").toString()).put("statuscode", "SUCCESS").put("status", "OK");
                } else if (call.equals("topbanners") || call.equals("bottombanners")) {
                    JSONArray banners = new JSONArray();
                    JSONArray names = account.getJSONArray(call);
                    for (int i = 0; i < names.length(); i++) {
                        banners.put(new JSONObject().put("bannerurl", base + "/images/banners/" + names.getString(i) + ".png"));
                    }
                    answer = status("SUCCESS", "OK").put("banners", banners);
                } else if (call.equals("lasttransactions")) {
                    answer = status("SUCCESS", "OK").put("transactions", transactions(account));
                } else if (call.equals("logout")) {
                    sessions.remove(params.get("sessionid"));
                    answer = status("SUCCESS", "Logged out successfully");
                } else if (call.equals("logoutall")) {
                    sessions.values().removeIf(mobile::equals);
                    answer = status("SUCCESS", "Logged out from all devices");
                } else {
                    send(exchange, 404, "text/plain", "Not found".getBytes(StandardCharsets.UTF_8));
                    return;
                }
            }
            send(exchange, 200, "application/json", answer.toString().getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            send(exchange, 500, "text/plain", e.toString().getBytes(StandardCharsets.UTF_8));
        }
    }

    private JSONObject login(String mobile, String password) throws Exception {
        JSONObject account = account(mobile);
        if (account == null || !account.getString("password").equals(password)) {
            return status("FAILED", "Invalid mobile number or password");
        }
        JSONObject answer = new JSONObject(data.getJSONObject("defaults").toString());
        JSONObject profile = account.getJSONObject("profile");
        for (Iterator<String> keys = profile.keys(); keys.hasNext(); ) {
            String key = keys.next();
            answer.put(key, profile.get(key));
        }
        JSONArray transactions = transactions(account);
        answer.put("filesdomain", base)
                .put("notices", account.getJSONArray("notices"))
                .put("lastrecharge", transactions.length() > 0 ? transactions.get(0) : JSONObject.NULL)
                .put("kyc", JSONObject.NULL);
        if (account.getBoolean("otp")) {
            return answer.put("statuscode", "LOGINOTP").put("status", "OTP sent to your mobile").put("otpstatus", "true").put("apiToken", "");
        }
        String sessionId = UUID.randomUUID().toString().replace("-", "");
        sessions.put(sessionId, mobile);
        return answer.put("statuscode", "SUCCESS").put("status", "Login successful").put("otpstatus", "false").put("apiToken", sessionId);
    }

    // The account's transactions, each timestamp "minutesago" minutes before now ("null" when none).
    private JSONArray transactions(JSONObject account) throws Exception {
        JSONArray transactions = new JSONArray();
        JSONArray stored = account.getJSONArray("transactions");
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        for (int i = 0; i < stored.length(); i++) {
            JSONObject item = new JSONObject(stored.getJSONObject(i).toString());
            Object minutes = item.remove("minutesago");
            String timestamp = minutes == null || minutes == JSONObject.NULL ? "null"
                    : format.format(System.currentTimeMillis() - ((Number) minutes).longValue() * 60000L);
            transactions.put(item.put("timestamp", timestamp));
        }
        return transactions;
    }

    private JSONObject account(String mobile) throws Exception {
        JSONArray accounts = data.getJSONArray("accounts");
        for (int i = 0; i < accounts.length(); i++) {
            if (accounts.getJSONObject(i).getString("mobile").equals(mobile)) {
                return accounts.getJSONObject(i);
            }
        }
        return null;
    }

    private static JSONObject status(String statuscode, String status) throws Exception {
        return new JSONObject().put("statuscode", statuscode).put("status", status);
    }

    private void image(HttpExchange exchange) throws IOException {
        Path file = IMAGES.resolve(exchange.getRequestURI().getPath().substring("/images/".length())).normalize();
        if (file.startsWith(IMAGES) && Files.isRegularFile(file)) {
            send(exchange, 200, "image/png", Files.readAllBytes(file));
        } else {
            send(exchange, 404, "text/plain", "Not found".getBytes(StandardCharsets.UTF_8));
        }
    }

    private static Map<String, String> form(String body) {
        Map<String, String> params = new HashMap<>();
        for (String pair : body.split("&")) {
            int equals = pair.indexOf('=');
            if (equals > 0) {
                params.put(URLDecoder.decode(pair.substring(0, equals), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(equals + 1), StandardCharsets.UTF_8));
            }
        }
        return params;
    }

    private static void send(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
        exchange.close();
    }
}
