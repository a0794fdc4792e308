/*
 * Stand-in for the app's backend server, which cannot be had here. It is used only by the tests
 * and by the start program: a small HTTP server inside the same JVM that answers every path the
 * app posts to, from an in-memory state read fresh from the resource backend/seed.json, with the
 * same rules each time (sign-in, balances, task levels, transfers, recharges, histories, help).
 */
package backend;

import com.quarovel.king.utils.Constants;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Set;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Backend {

    /** Paths whose request carries user_unique_id and that answer "Unknown user" for a bad id. */
    private static final Set<String> USER_PATHS = Set.of(
            "Android/getUserBalance", "Weekly/PendingWorkTask", "Weekly/NiceWork",
            "Android/BalanceTransfer", "Android/Recharge", "Android/withdrawalData",
            "Android/BalanceTransferHistory", "Android/BalanceReceiveHistory",
            "Android/RechargeHistoryData", "Android/UnderJoining", "Help_Support/add",
            "Help_Support/report", "Android/GetVideo");

    private static final String[] WORK = {"impression", "click", "download"};

    private final JSONObject seed;
    private final JSONArray users;
    private final JSONObject levels;
    private final int taskReward;
    private HttpServer server;

    private Backend(JSONObject seed) throws JSONException {
        this.seed = seed;
        this.users = seed.getJSONArray("users");
        this.levels = seed.getJSONObject("levels");
        this.taskReward = seed.optInt("task_reward", 2);
        for (int i = 0; i < users.length(); i++) {
            // Every user works through its own copy of the levels' pending counts.
            users.getJSONObject(i).put("pending", new JSONObject(levels.toString()));
        }
    }

    /** Reads the seed into a fresh state, starts the server and points the app at it. */
    public static Backend start() {
        try (InputStream in = Backend.class.getResourceAsStream("/backend/seed.json")) {
            if (in == null) {
                throw new IllegalStateException("resource /backend/seed.json not found");
            }
            Backend backend = new Backend(
                    new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8)));
            backend.server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            backend.server.createContext("/", backend::handle);
            backend.server.start();
            Constants.MainUrl = "http://127.0.0.1:" + backend.server.getAddress().getPort() + "/";
            return backend;
        } catch (IOException | JSONException e) {
            throw new IllegalStateException("cannot start the backend stand-in", e);
        }
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String answer;
        try {
            String body = new String(exchange.getRequestBody().readAllBytes(),
                    StandardCharsets.UTF_8).trim();
            JSONObject request = body.isEmpty() ? new JSONObject() : new JSONObject(body);
            String path = exchange.getRequestURI().getPath().replaceFirst("^/+", "");
            answer = answer(path, request).toString();
        } catch (JSONException e) {
            answer = "{\"flag\":false,\"message\":\"Bad request\"}";
        } catch (RuntimeException e) {
            answer = "{\"flag\":false,\"message\":\"Server error\"}";
        }
        byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private synchronized JSONObject answer(String path, JSONObject req) throws JSONException {
        switch (path) {
            case "Android/authentication": return signIn(req);
            case "Android/GetAppName": return listOf("app_name", seed.getJSONArray("app_names"));
            case "Android/ArrayImage": return listOf("url", seed.getJSONArray("images"));
            case "Android/userNotification":
                return ok("OK").put("data", rows(seed.getJSONArray("notifications"), false));
            default: break;
        }
        if (!USER_PATHS.contains(path)) {
            return fail("Unknown path");
        }
        JSONObject user = userBy("user_unique_id", req.optString("user_unique_id"));
        if (user == null) {
            return fail("Unknown user");
        }
        switch (path) {
            case "Android/getUserBalance": return balance(user);
            case "Weekly/PendingWorkTask": return pendingWork(user, req.optString("task_name"));
            case "Weekly/NiceWork": return niceWork(user);
            case "Android/BalanceTransfer": return transfer(user, req);
            case "Android/Recharge": return recharge(user, req);
            case "Android/withdrawalData":
                return ok("OK").put("data", rows(user.getJSONArray("withdrawals"), false));
            case "Android/BalanceTransferHistory":
                return ok("OK").put("data", rows(user.getJSONArray("transfers"), true));
            case "Android/BalanceReceiveHistory":
                return ok("OK").put("data", rows(user.getJSONArray("receives"), true));
            case "Android/RechargeHistoryData":
                return ok("OK").put("data", rows(user.getJSONArray("recharges"), true));
            case "Android/UnderJoining": return underJoining(user);
            case "Help_Support/add": return addHelp(user, req.optString("description"));
            case "Help_Support/report":
                return ok("OK").put("data", rows(user.getJSONArray("help"), true));
            case "Android/GetVideo": {
                JSONObject video = seed.getJSONObject("video");
                return ok("OK").put("data", video.optString("id"))
                        .put("data_text", video.optString("text"));
            }
            default: return fail("Unknown path");
        }
    }

    private JSONObject signIn(JSONObject req) throws JSONException {
        JSONObject user = userBy("user_name", req.optString("user_name"));
        if (user == null || !user.optString("user_password").equals(req.optString("user_password"))) {
            return fail("Invalid user name or password");
        }
        return ok("Login successful").put("user_unique_id", user.optString("user_unique_id"));
    }

    private JSONObject balance(JSONObject user) throws JSONException {
        JSONObject out = ok("OK");
        for (String key : new String[] {"main_balance", "earning", "referral_earning", "wallet",
                "transfer", "receive", "recharge", "max_click"}) {
            out.put(key, user.optInt(key));
        }
        return out.put("block_status", user.optBoolean("block_status"));
    }

    private JSONObject pendingWork(JSONObject user, String level) throws JSONException {
        JSONObject total = levels.optJSONObject(level);
        if (total == null) {
            return fail("Unknown level");
        }
        user.put("last_level", level);
        JSONObject pending = user.getJSONObject("pending").getJSONObject(level);
        JSONObject out = ok("OK");
        for (String kind : WORK) {
            out.put(kind, pending.optInt(kind)).put("total_" + kind, total.optInt(kind));
        }
        return out;
    }

    private JSONObject niceWork(JSONObject user) throws JSONException {
        add(user, "earning", taskReward);
        add(user, "main_balance", taskReward);
        JSONObject pending = user.getJSONObject("pending").optJSONObject(user.optString("last_level"));
        if (pending != null) {
            for (String kind : WORK) {
                if (pending.optInt(kind) > 0) {
                    add(pending, kind, -1);
                    break;
                }
            }
        }
        return ok("Task complete");
    }

    private JSONObject transfer(JSONObject user, JSONObject req) throws JSONException {
        int amount = amount(req.optString("balance"));
        JSONObject refused = checkAmount(user, amount);
        if (refused != null) {
            return refused;
        }
        String mobile = req.optString("mobile_no");
        long now = System.currentTimeMillis();
        add(user, "main_balance", -amount);
        add(user, "transfer", amount);
        user.getJSONArray("transfers").put(new JSONObject().put("amount", amount)
                .put("mobile_no", mobile).put("application_name", req.optString("application_name"))
                .put("date", now).put("status", "Success"));
        JSONObject receiver = userBy("mobile_no", mobile);
        if (receiver != null && receiver != user) {
            add(receiver, "main_balance", amount);
            add(receiver, "receive", amount);
            receiver.getJSONArray("receives").put(new JSONObject().put("amount", amount)
                    .put("mobile_no", user.optString("mobile_no")).put("date", now)
                    .put("status", "Success"));
        }
        return ok("Transfer successful");
    }

    private JSONObject recharge(JSONObject user, JSONObject req) throws JSONException {
        int amount = amount(req.optString("amount"));
        JSONObject refused = checkAmount(user, amount);
        if (refused != null) {
            return refused;
        }
        add(user, "main_balance", -amount);
        add(user, "recharge", amount);
        user.getJSONArray("recharges").put(new JSONObject().put("amount", amount)
                .put("mobile_no", req.optString("mobile_number"))
                .put("operator_name", req.optString("operator_name"))
                .put("date", System.currentTimeMillis()).put("status", "Success"));
        return ok("Recharge successful");
    }

    private JSONObject underJoining(JSONObject user) throws JSONException {
        JSONArray data = new JSONArray();
        for (int i = 0; i < users.length(); i++) {
            JSONObject other = users.getJSONObject(i);
            if (other.optString("joined_under").equals(user.optString("user_unique_id"))) {
                data.put(new JSONObject().put("name", other.optString("name"))
                        .put("mobile_no", other.optString("mobile_no")));
            }
        }
        return ok("OK").put("data", data);
    }

    private JSONObject addHelp(JSONObject user, String description) throws JSONException {
        if (description.trim().isEmpty()) {
            return fail("Enter your question");
        }
        user.getJSONArray("help").put(new JSONObject().put("Q", description).put("A", ""));
        return ok("Your request has been sent");
    }

    // ---- helpers ----

    /** The amount as a positive whole number, or -1 when it is not one. */
    private static int amount(String text) {
        String t = text.trim();
        if (!t.matches("[0-9]{1,9}")) {
            return -1;
        }
        int value = Integer.parseInt(t);
        return value > 0 ? value : -1;
    }

    private static JSONObject checkAmount(JSONObject user, int amount) throws JSONException {
        if (amount <= 0) {
            return fail("Enter a valid amount");
        }
        return amount > user.optInt("main_balance") ? fail("Insufficient balance") : null;
    }

    private static void add(JSONObject target, String key, int delta) throws JSONException {
        target.put(key, target.optInt(key) + delta);
    }

    private JSONObject userBy(String key, String value) throws JSONException {
        for (int i = 0; i < users.length(); i++) {
            JSONObject user = users.getJSONObject(i);
            if (!value.isEmpty() && user.optString(key).equals(value)) {
                return user;
            }
        }
        return null;
    }

    /** Copies of the rows, dates as "/Date(millis)/", optionally newest (last added) first. */
    private static JSONArray rows(JSONArray source, boolean newestFirst) throws JSONException {
        JSONArray out = new JSONArray();
        for (int i = 0; i < source.length(); i++) {
            JSONObject row = new JSONObject(
                    source.getJSONObject(newestFirst ? source.length() - 1 - i : i).toString());
            if (row.has("date")) {
                row.put("date", "/Date(" + row.getLong("date") + ")/");
            }
            out.put(row);
        }
        return out;
    }

    private static JSONObject listOf(String key, JSONArray values) throws JSONException {
        JSONArray data = new JSONArray();
        for (int i = 0; i < values.length(); i++) {
            data.put(new JSONObject().put(key, values.getString(i)));
        }
        return ok("OK").put("data", data);
    }

    private static JSONObject ok(String message) throws JSONException {
        return new JSONObject().put("flag", true).put("message", message);
    }

    private static JSONObject fail(String message) throws JSONException {
        return new JSONObject().put("flag", false).put("message", message);
    }
}
