// Stand-in for the app's backend (cn.weltetro.app): one request's JSON body and caller.
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import java.util.ArrayList;
import java.util.List;

/** One request: the JSON body and the Authorization token. */
final class Call {
    final Store store;
    final JsonObject body;
    final String token;

    Call(Store store, JsonObject body, String token) {
        this.store = store;
        this.body = body;
        this.token = token == null ? "" : token;
    }

    /** The signed-in caller, or ApiError code 2. */
    Store.User user() {
        if (token.isEmpty()) {
            throw new ApiError(2, "请先登录");
        }
        Store.User user = optionalUser();
        if (user == null) {
            throw new ApiError(2, "用户信息不存在");
        }
        return user;
    }

    Store.User optionalUser() {
        Long id = store.sessions.get(token);
        return id == null ? null : store.users.get(id);
    }

    boolean has(String key) {
        JsonElement e = body.get(key);
        return e != null && !e.isJsonNull();
    }

    String str(String key) {
        JsonElement e = body.get(key);
        if (e == null || e.isJsonNull()) {
            return "";
        }
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    long lng(String key, long def) {
        JsonElement e = body.get(key);
        if (e == null || e.isJsonNull() || !e.isJsonPrimitive()) {
            return def;
        }
        try {
            return e.getAsJsonPrimitive().isNumber() ? e.getAsLong() : Long.parseLong(e.getAsString().trim());
        } catch (RuntimeException ex) {
            throw new ApiError(1, "参数格式错误: " + key);
        }
    }

    int intv(String key, int def) {
        return (int) lng(key, def);
    }

    /**
     * A list of ids: numbers, numeric strings, or objects such as {"userId": 12}; a JSON array sent
     * as a string, or "1,2", is read the same way.
     */
    List<Long> ids(String key) {
        List<Long> out = new ArrayList<>();
        JsonElement e = body.get(key);
        if (e == null || e.isJsonNull()) {
            return out;
        }
        if (e.isJsonPrimitive()) {
            String s = e.getAsString().trim();
            if (s.isEmpty()) {
                return out;
            }
            if (s.startsWith("[")) {
                e = parse(s);
            } else {
                for (String part : s.split(",")) {
                    if (!part.isBlank()) {
                        out.add(toId(new JsonPrimitive(part.trim()), key));
                    }
                }
                return out;
            }
        }
        if (!e.isJsonArray()) {
            throw new ApiError(1, "参数格式错误: " + key);
        }
        for (JsonElement item : e.getAsJsonArray()) {
            if (item != null && !item.isJsonNull()) {
                out.add(toId(item, key));
            }
        }
        return out;
    }

    private static long toId(JsonElement item, String key) {
        try {
            if (item.isJsonPrimitive()) {
                String s = item.getAsString().trim();
                if (s.startsWith("{")) {
                    return toId(parse(s), key);
                }
                return item.getAsJsonPrimitive().isNumber() ? item.getAsLong() : Long.parseLong(s);
            }
            if (item.isJsonObject()) {
                JsonObject o = item.getAsJsonObject();
                JsonElement id = o.has("userId") ? o.get("userId") : o.get("id");
                if (id != null && id.isJsonPrimitive()) {
                    return toId(id, key);
                }
            }
        } catch (RuntimeException ignored) {
            // reported below
        }
        throw new ApiError(1, "参数格式错误: " + key);
    }

    List<Integer> ints(String key) {
        List<Integer> out = new ArrayList<>();
        for (long v : ids(key)) {
            out.add((int) v);
        }
        return out;
    }

    static JsonElement parse(String text) {
        try {
            return JsonParser.parseString(text);
        } catch (RuntimeException e) {
            throw new ApiError(1, "JSON格式错误");
        }
    }
}
