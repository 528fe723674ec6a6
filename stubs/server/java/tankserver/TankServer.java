// Stand-in for the tank server at Constants.BASEURL, which cannot be reached from here: a small
// HTTP server on 127.0.0.1 that answers the app's endpoints from a data file (tanks.json beside
// this folder), filtered by each request's parameters, and keeps the FCM tokens posted to it. An
// account, device, profile type, tank or endpoint that the data does not hold gets HTTP 404.
package tankserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class TankServer {
    /**
     * The key in a tank of the data file that each per-tank endpoint answers from.
     */
    private static final Map<String, String> TANK_STATES = Map.of("getDeviceTankState1", "level",
            "getDeviceTankState2", "hourly", "getDeviceTankState3", "daily", "getDeviceDiagnosticInfo", "diagnostic");

    private final JsonObject data;
    private final HttpServer server;
    private final List<Map<String, String>> postedTokens = new CopyOnWriteArrayList<>();

    public TankServer(Path dataFile) throws IOException {
        data = JsonParser.parseString(Files.readString(dataFile)).getAsJsonObject();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /**
     * The parameters of each postfcmtoken request that named a device of a known account.
     */
    public List<Map<String, String>> postedTokens() {
        return postedTokens;
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        Map<String, String> params = parse(exchange.getRequestURI().getRawQuery());
        params.putAll(parse(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
        JsonElement answer = answer(exchange.getRequestURI().getPath().substring(1), params);
        byte[] body = (answer == null ? "not found" : answer.toString()).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", answer == null ? "text/plain" : "application/json");
        exchange.sendResponseHeaders(answer == null ? 404 : 200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static Map<String, String> parse(String form) {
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

    private JsonElement answer(String endpoint, Map<String, String> params) {
        if (endpoint.equals("getUserDeviceIds")) {
            JsonObject account = account(params.get("user_email"), params.get("user_phone"));
            if (account == null) return null;
            JsonArray devices = new JsonArray();
            for (JsonElement device : account.getAsJsonArray("devices")) {
                JsonObject entry = new JsonObject();
                for (String key : List.of("device_id", "device_name", "profile_type"))
                    entry.add(key, device.getAsJsonObject().get(key));
                devices.add(entry);
            }
            return devices;
        }
        if (endpoint.equals("postfcmtoken")) {
            JsonObject account = account(null, params.get("user_phone"));
            if (account == null || device(account, params.get("device_id"), null) == null) return null;
            postedTokens.add(params);
            return status();
        }
        JsonObject device = null;
        for (JsonElement account : data.getAsJsonArray("accounts")) {
            if (device == null)
                device = device(account.getAsJsonObject(), params.get("device_id"), params.get("profile_type"));
        }
        if (device == null) return null;
        if (endpoint.equals("getDeviceTank")) {
            JsonObject answer = new JsonObject();
            for (String key : List.of("device_id", "profile_type", "sensor_type"))
                answer.add(key, device.get(key));
            JsonArray tanks = new JsonArray();
            for (JsonElement tank : device.getAsJsonArray("tanks")) {
                JsonObject details = tank.getAsJsonObject().deepCopy();
                TANK_STATES.values().forEach(details::remove);
                tanks.add(details);
            }
            answer.add("tanks", tanks);
            return answer;
        }
        JsonObject tank = null;
        for (JsonElement each : device.getAsJsonArray("tanks")) {
            if (each.getAsJsonObject().get("tank_id").getAsString().equals(params.get("tank_id")))
                tank = each.getAsJsonObject();
        }
        String state = TANK_STATES.get(endpoint);
        if (tank == null || state == null || !tank.has(state)) return null;
        JsonObject answer;
        if (state.equals("diagnostic")) {
            answer = tank.getAsJsonObject(state).deepCopy();
        } else if (state.equals("level")) {
            answer = status();
            answer.add("tank_distance", tank.get(state));
        } else {
            answer = new JsonObject();
            answer.add("data", tank.get(state));
        }
        answer.add("device_id", device.get("device_id"));
        answer.add("tank_id", tank.get("tank_id"));
        return answer;
    }

    private JsonObject account(String email, String phone) {
        for (JsonElement account : data.getAsJsonArray("accounts")) {
            JsonObject candidate = account.getAsJsonObject();
            if ((email == null || candidate.get("email").getAsString().equals(email))
                    && candidate.get("phone").getAsString().equals(phone))
                return candidate;
        }
        return null;
    }

    /**
     * The account's device with this id, and with this profile type unless it is null.
     */
    private static JsonObject device(JsonObject account, String deviceId, String profileType) {
        for (JsonElement device : account.getAsJsonArray("devices")) {
            JsonObject candidate = device.getAsJsonObject();
            if (candidate.get("device_id").getAsString().equals(deviceId)
                    && (profileType == null || candidate.get("profile_type").getAsString().equals(profileType)))
                return candidate;
        }
        return null;
    }

    private static JsonObject status() {
        JsonObject status = new JsonObject();
        status.addProperty("status", true);
        status.addProperty("msg", "ok");
        return status;
    }
}
