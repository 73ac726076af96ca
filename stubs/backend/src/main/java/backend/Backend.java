/*
 * Stand-in for the app's backend, which can't be had here. A small HTTP server on 127.0.0.1 that
 * serves exactly the paths the app calls, with the JSON keys of the app's models. Its state lives
 * in memory, seeded from data.json; every answer is computed from that state and the request.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.function.Predicate;

public class Backend {

    static class User {
        int id;
        String signinId, password, name, referral, lastDay;
        User parent;
        List<User> children = new ArrayList<>();
        /** Per challenge id, the outcome of each task taken, in order: true done, false failed. */
        Map<String, List<Boolean>> results = new HashMap<>();
        List<Map<String, Object>> appeals = new ArrayList<>();
    }

    private final Gson gson = new Gson();
    private final JsonObject data;
    private final List<User> users = new ArrayList<>();
    private final Map<String, User> tokens = new HashMap<>();

    Backend(JsonObject data) {
        this.data = data;
    }

    public static void main(String[] args) throws IOException {
        JsonObject data = JsonParser.parseReader(new InputStreamReader(
                Backend.class.getResourceAsStream("/data.json"), StandardCharsets.UTF_8)).getAsJsonObject();
        int port = Integer.parseInt(System.getProperty("backend.port", "8080"));
        Backend backend = new Backend(data);
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", backend::handle);
        server.start();
        System.out.println("backend stand-in on http://127.0.0.1:" + port + "/");
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        Object reply;
        int status = 200;
        try {
            if (path.equals("/JewelSignUp/")) {
                reply = signUp(json(body));
            } else if (path.equals("/mbApauthTokn")) {
                reply = token(form(body));
                if (reply == null) {
                    reply = Map.of("error", "invalid_grant");
                    status = 400;
                }
            } else if (path.equals("/JewelChangeDate/")) {
                reply = changeDate(json(body));
                status = reply == null ? 404 : 200;
            } else {
                String auth = exchange.getRequestHeaders().getFirst("Authorization");
                User user = auth == null ? null : tokens.get(auth.trim().replaceFirst("^Bearer ", ""));
                if (user == null) {
                    reply = Map.of("error", "invalid token");
                    status = 401;
                } else {
                    reply = serve(path, user, json(body));
                    status = reply == null ? 404 : 200;
                }
            }
        } catch (RuntimeException e) {
            reply = Map.of("error", String.valueOf(e.getMessage()));
            status = 400;
        }
        byte[] out = gson.toJson(reply == null ? Map.of("error", "not found") : reply).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    private Object serve(String path, User user, JsonObject request) {
        switch (path) {
            case "/JewelAdvert":
                return Map.of("AdvertList", adverts(text(request, "Advertvariety"), text(request, "AdvertTyp")));
            case "/JewelEarnData":
                return earnings(user);
            case "/JewelTaskResult":
                return counters(user, challenge(request));
            case "/JewelTasks":
                return nextTask(user, challenge(request));
            case "/JewelTaskEarn":
                return taskEarn(user, challenge(request), request);
            case "/JewelChildTree":
                return team(user);
            case "/JewelWithdrawAppeal":
                return withdraw(user, request);
            case "/JewelWdAppealList":
                return Map.of("WdAppealList", user.appeals);
            case "/JewelNotifications":
                List<Map<String, String>> notes = new ArrayList<>();
                for (JsonElement note : data.getAsJsonArray("notifications")) {
                    notes.add(Map.of("Note", note.getAsString()));
                }
                return Map.of("Notificationlist", notes);
            default:
                return null;
        }
    }

    private static JsonObject json(String body) {
        return body.isEmpty() ? new JsonObject() : JsonParser.parseString(body).getAsJsonObject();
    }

    private static Map<String, String> form(String body) {
        Map<String, String> fields = new HashMap<>();
        for (String pair : body.split("&")) {
            String[] kv = pair.split("=", 2);
            fields.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8),
                    kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
        }
        return fields;
    }

    private static String text(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    private static Map<String, Object> flag(String flag, String info) {
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("flag", flag);
        reply.put("info", info);
        return reply;
    }

    private static String money(double amount) {
        return String.format(Locale.ROOT, "%.2f", amount);
    }

    private User find(Predicate<User> match) {
        for (User u : users) {
            if (match.test(u)) {
                return u;
            }
        }
        return null;
    }

    /** New number: a new user, the child of the referral code's owner. Known number: password check. */
    private Object signUp(JsonObject request) {
        String signinId = text(request, "signinId");
        if (signinId.isEmpty()) {
            return flag("0", "Enter the mobile number");
        }
        User user = find(u -> u.signinId.equals(signinId));
        if (user == null) {
            String code = text(request, "mUsrReferal");
            User parent = code.isEmpty() ? null : find(u -> u.referral.equals(code));
            if (!code.isEmpty() && parent == null) {
                return flag("0", "Unknown referral code");
            }
            user = new User();
            user.id = users.size() + 1;
            user.signinId = signinId;
            user.password = text(request, "signinPwd");
            user.name = (text(request, "FirstName") + " " + text(request, "LastName")).trim();
            user.referral = "JW" + (1000 + user.id);
            user.parent = parent;
            if (parent != null) {
                parent.children.add(user);
            }
            users.add(user);
        } else if (!user.password.equals(text(request, "signinPwd"))) {
            return flag("0", "Wrong password");
        }
        Map<String, Object> reply = flag("1", user.name.isEmpty() ? "Welcome" : "Welcome " + user.name);
        reply.put("mUsr", user.id);
        reply.put("mUsrReferal", user.referral);
        return reply;
    }

    /** The password grant: a known user name with the client password gets a new token. */
    private Object token(Map<String, String> form) {
        String username = form.getOrDefault("username", "");
        User user = find(u -> u.signinId.equals(username));
        if (user == null || !"password".equals(form.get("grant_type"))
                || !data.get("clientPassword").getAsString().equals(form.get("password"))) {
            return null;
        }
        String token = UUID.randomUUID().toString();
        tokens.put(token, user);
        return Map.of("access_token", token, "token_type", "bearer");
    }

    /** "Yes" when the user's day has changed since the last call, else "No". */
    private Object changeDate(JsonObject request) {
        String id = text(request, "mUsr");
        User user = find(u -> String.valueOf(u.id).equals(id));
        if (user == null) {
            return null;
        }
        String today = LocalDate.now().toString();
        boolean changed = !today.equals(user.lastDay);
        user.lastDay = today;
        return changed ? "Yes" : "No";
    }

    private List<Map<String, String>> adverts(String variety, String type) {
        List<Map<String, String>> list = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray("adverts")) {
            JsonObject ad = e.getAsJsonObject();
            if (text(ad, "variety").equalsIgnoreCase(variety) && (type.isEmpty() || text(ad, "advrtType").equalsIgnoreCase(type))) {
                list.add(Map.of("advrtType", text(ad, "advrtType"), "advrtCode", text(ad, "advrtCode")));
            }
        }
        return list;
    }

    private JsonObject challenge(JsonObject request) {
        for (JsonElement e : data.getAsJsonArray("challenges")) {
            if (text(e.getAsJsonObject(), "id").equals(text(request, "Challenge"))) {
                return e.getAsJsonObject();
            }
        }
        throw new IllegalArgumentException("unknown challenge");
    }

    /** The challenge's tasks one a level: each kind repeated its count, in the data's order. */
    private static List<JsonObject> levels(JsonObject challenge) {
        List<JsonObject> levels = new ArrayList<>();
        for (JsonElement e : challenge.getAsJsonArray("tasks")) {
            for (int i = 0; i < e.getAsJsonObject().get("count").getAsInt(); i++) {
                levels.add(e.getAsJsonObject());
            }
        }
        return levels;
    }

    private static List<Boolean> results(User user, JsonObject challenge) {
        return user.results.computeIfAbsent(text(challenge, "id"), k -> new ArrayList<>());
    }

    /** What the user's done tasks earned, by kind. */
    private Map<String, Double> taskEarnings(User user) {
        Map<String, Double> earned = new HashMap<>();
        for (JsonElement e : data.getAsJsonArray("challenges")) {
            List<JsonObject> levels = levels(e.getAsJsonObject());
            List<Boolean> results = results(user, e.getAsJsonObject());
            for (int i = 0; i < results.size(); i++) {
                if (results.get(i)) {
                    earned.merge(text(levels.get(i), "kind"), levels.get(i).get("rate").getAsDouble(), Double::sum);
                }
            }
        }
        return earned;
    }

    private Map<String, String> earnings(User user) {
        Map<String, Double> earned = taskEarnings(user);
        double own = earned.values().stream().mapToDouble(Double::doubleValue).sum();
        double ref = 0;
        for (User child : user.children) {
            ref += taskEarnings(child).values().stream().mapToDouble(Double::doubleValue).sum() * data.get("referralShare").getAsDouble();
        }
        double used = 0;
        for (Map<String, Object> appeal : user.appeals) {
            used += Double.parseDouble((String) appeal.get("ReqstAmt"));
        }
        Map<String, String> reply = new LinkedHashMap<>();
        reply.put("EnView", money(earned.getOrDefault("View", 0.0)));
        reply.put("EnClick", money(earned.getOrDefault("Click", 0.0)));
        reply.put("EnInstall", money(earned.getOrDefault("Install", 0.0)));
        reply.put("EnRef", money(ref));
        reply.put("EnAll", money(own + ref));
        reply.put("EnUsed", money(used));
        reply.put("EnCrntBal", money(own + ref - used));
        return reply;
    }

    private Object counters(User user, JsonObject challenge) {
        List<JsonObject> levels = levels(challenge);
        List<Boolean> results = results(user, challenge);
        Map<String, Integer> reply = new LinkedHashMap<>();
        String[][] kinds = {{"View", "Vw"}, {"Click", "Clik"}, {"Install", "Instll"}};
        for (String[] kind : kinds) {
            int total = 0, done = 0, fail = 0;
            for (int i = 0; i < levels.size(); i++) {
                if (text(levels.get(i), "kind").equals(kind[0])) {
                    total++;
                    if (i < results.size()) {
                        if (results.get(i)) {
                            done++;
                        } else {
                            fail++;
                        }
                    }
                }
            }
            reply.put(kind[1] + "Tot", total);
            reply.put(kind[1] + "Left", total - done - fail);
            reply.put(kind[1] + "Fail", fail);
            reply.put(kind[1] + "Done", done);
        }
        int done = (int) results.stream().filter(r -> r).count();
        reply.put("TaskTot", levels.size());
        reply.put("TaskTotDone", done);
        reply.put("TaskTotFail", results.size() - done);
        reply.put("totlRemain", levels.size() - results.size());
        reply.put("VwCmplete", reply.get("VwDone"));
        return reply;
    }

    /** The first task not yet taken; with none left only cnt 0. */
    private Object nextTask(User user, JsonObject challenge) {
        List<JsonObject> levels = levels(challenge);
        int level = results(user, challenge).size();
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("cnt", levels.size() - level);
        if (level < levels.size()) {
            JsonObject task = levels.get(level);
            reply.put("levelno", level + 1);
            reply.put("Taskon", text(task, "kind"));
            reply.put("liveAdCode", text(task, "adCode"));
            reply.put("liveAdType", text(task, "adType"));
            reply.put("PerSec", task.get("seconds").getAsInt());
            reply.put("benrCode", text(challenge, "banner"));
        }
        return reply;
    }

    /** Records the current task as done (IsDone "1", credited at its rate) or failed. */
    private Object taskEarn(User user, JsonObject challenge, JsonObject request) {
        List<JsonObject> levels = levels(challenge);
        List<Boolean> results = results(user, challenge);
        int level = results.size();
        if (level >= levels.size() || !text(request, "levelno").equals(String.valueOf(level + 1))
                || !text(request, "Perform").equals(text(levels.get(level), "kind"))) {
            return flag("0", "Not the current task");
        }
        boolean done = text(request, "IsDone").equals("1");
        results.add(done);
        return done ? flag("1", "Task done: " + money(levels.get(level).get("rate").getAsDouble()) + " earned")
                : flag("1", "Task not done");
    }

    /** Every user below this one, with their level and their own children's count. */
    private Object team(User user) {
        List<Map<String, Object>> childs = new ArrayList<>();
        List<User> level = user.children;
        for (int lvl = 1; !level.isEmpty(); lvl++) {
            List<User> next = new ArrayList<>();
            for (User child : level) {
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("mUsr", child.id);
                row.put("signinId", child.signinId);
                row.put("mUsrName", child.name);
                row.put("lvlno", lvl);
                row.put("child", child.children.size());
                childs.add(row);
                next.addAll(child.children);
            }
            level = next;
        }
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("Childs", childs);
        reply.put("ChildsCount", childs.size());
        return reply;
    }

    /** Records an appeal when the amount is a positive number within the balance. */
    private Object withdraw(User user, JsonObject request) {
        double amount;
        try {
            amount = Double.parseDouble(text(request, "Enamt"));
        } catch (NumberFormatException e) {
            return flag("0", "Enter a valid amount");
        }
        String operator = null;
        for (JsonElement e : data.getAsJsonArray("operators")) {
            if (text(e.getAsJsonObject(), "id").equals(text(request, "OpId"))) {
                operator = text(e.getAsJsonObject(), "name");
            }
        }
        if (amount <= 0 || operator == null) {
            return flag("0", "Enter a valid amount and operator");
        }
        String balance = earnings(user).get("EnCrntBal");
        if (amount > Double.parseDouble(balance)) {
            return flag("0", "Insufficient balance: " + balance);
        }
        Map<String, Object> appeal = new LinkedHashMap<>();
        appeal.put("No", String.valueOf(user.appeals.size() + 1));
        appeal.put("ReqstAmt", money(amount));
        appeal.put("OpName", operator);
        appeal.put("Date", LocalDate.now().toString());
        appeal.put("IsGiven", "0");
        user.appeals.add(appeal);
        return flag("1", "Request sent for " + money(amount));
    }
}
