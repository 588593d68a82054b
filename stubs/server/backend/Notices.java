// Stand-in for the app's backend (cn.weltetro.app): a user's notices per team (made by Teams and
// Tasks), listed newest first with cursor paging, marked read, and counted while unread.
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class Notices {
    private Notices() {
    }

    static void register(Map<String, Api> r) {
        r.put("v1/notify/list", Notices::list);
        r.put("v1/notify/mark/read", Notices::markRead);
        r.put("v1/notify/get/unread/count", Notices::unreadCount);
    }

    /** The team named by teamCode, which the caller must be in; "" = all of the caller's teams. */
    private static String teamCode(Call c, Store.User u) {
        if (c.str("teamCode").isBlank()) {
            return "";
        }
        Store.Team t = Teams.team(c);
        Teams.requireMember(t, u);
        return t.teamCode;
    }

    private static JsonElement list(Call c) {
        Store s = c.store;
        Store.User u = c.user();
        String team = teamCode(c, u);
        String cursor = c.str("cursor").trim();
        long after = Long.MAX_VALUE;
        if ("0".equals(cursor)) {
            after = Long.MIN_VALUE;
        } else if (!cursor.isEmpty() && !"-1".equals(cursor)) {
            try {
                after = Long.parseLong(cursor);
            } catch (NumberFormatException e) {
                throw new ApiError(1, "cursor 无效");
            }
        }
        List<Store.Notice> mine = new ArrayList<>();
        for (Store.Notice n : s.notices.values()) {
            if (n.userId == u.id && n.id < after && (team.isEmpty() || team.equals(n.teamCode))) {
                mine.add(n);
            }
        }
        mine.sort((a, b) -> Long.compare(b.id, a.id));
        List<Store.Notice> page = mine.subList(0, Math.min(Store.PAGE_SIZE, mine.size()));
        List<JsonObject> items = new ArrayList<>();
        for (Store.Notice n : page) {
            items.add(Json.obj(
                    "id", n.id,
                    "type", n.type,
                    "title", n.title,
                    "content", n.content,
                    "createTime", n.createTime,
                    "isRead", n.isRead,
                    "teamCode", n.teamCode));
        }
        String next = mine.size() > page.size() ? String.valueOf(page.get(page.size() - 1).id) : "0";
        return Json.obj("list", Json.arr(items), "nextCursor", next);
    }

    private static JsonElement markRead(Call c) {
        Store.User u = c.user();
        Store.Notice n = c.store.notices.get(c.lng("id", -1));
        if (n == null || n.userId != u.id) {
            throw new ApiError(1, "通知不存在");
        }
        n.isRead = 1;
        return null;
    }

    private static JsonElement unreadCount(Call c) {
        Store.User u = c.user();
        return new JsonPrimitive(c.store.unread(u.id, teamCode(c, u)));
    }
}
