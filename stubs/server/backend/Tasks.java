// Stand-in for the app's backend (cn.weltetro.app): tasks, i.e. create (template kept as sent),
// list with the app's filters and cursor paging, detail, delete, execute, and the export tab's
// task-name search.
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

final class Tasks {
    static final int QUERY_ALL = 0;
    static final int QUERY_CREATED = 1;
    static final int QUERY_EXECUTE = 2;

    private Tasks() {
    }

    static void register(Map<String, Api> r) {
        r.put("v1/task/create", Tasks::create);
        r.put("v1/task/list", Tasks::list);
        r.put("v1/task/detail", Tasks::detail);
        r.put("v1/task/delete", Tasks::delete);
        r.put("v1/task/execute", Tasks::execute);
        r.put("v1/export/excel/task/search", Tasks::search);
    }

    static boolean isAdmin(Store.Member m) {
        return m != null && (m.roleId == Store.MASTER || m.roleId == Store.MANAGER);
    }

    /** Masters and managers see all of the team's tasks; members the ones they made or execute. */
    static boolean visible(Store.Task t, Store.User u, Store.Member m) {
        return isAdmin(m) || t.creatorId == u.id || Store.executors(t).contains(u.id);
    }

    static JsonObject taskJson(Store s, Store.Task t, Long statusOf) {
        Store.Team team = s.teams.get(t.teamCode);
        long now = Store.now();
        int status = statusOf == null ? Store.taskStatus(t) : Store.statusFor(t, statusOf);
        List<JsonObject> executors = new ArrayList<>();
        for (long id : Store.executors(t)) {
            Store.User u = s.users.get(id);
            Store.Execution e = t.executions.get(id);
            executors.add(Json.obj(
                    "userId", id,
                    "username", s.nameIn(team, id),
                    "avatar", u == null ? "" : u.avatar,
                    "sex", u == null ? 0 : u.sex,
                    "executorSource", e == null ? 1 : e.source,
                    "executed", e != null,
                    "executeTime", e == null ? 0 : e.time));
        }
        return Json.obj(
                "taskId", t.id,
                "openTaskId", t.openTaskId,
                "teamCode", t.teamCode,
                "name", t.name,
                "detail", t.detail,
                "content", t.content,
                "endTime", t.endTime,
                "showEndTime", Store.showTime(t.endTime),
                "createTime", t.createdAt,
                "creatorId", t.creatorId,
                "creatorName", s.nameIn(team, t.creatorId),
                "finishedTotal", t.executions.size(),
                "taskStatus", status,
                "taskExpiredStatus", Store.expiredStatus(t, status, now),
                "executorList", Json.arr(executors));
    }

    // ---- create

    private static JsonElement create(Call c) {
        Store s = c.store;
        Store.User u = c.user();
        Store.Team team = Teams.team(c);
        Store.Member me = Teams.requireMember(team, u);
        String name = c.str("name").trim();
        if (name.isEmpty()) {
            throw new ApiError(1, "任务名称不能为空");
        }
        String content = c.str("content");
        if (!content.isEmpty()) {
            Call.parse(content); // must be JSON; kept as sent
        }
        List<Long> executors = new ArrayList<>(new LinkedHashSet<>(c.ids("executorList")));
        for (long id : executors) {
            if (!team.members.containsKey(id)) {
                throw new ApiError(1, "执行人不在团队中");
            }
            if (!isAdmin(me) && id != u.id) {
                throw new ApiError(5, "只有管理员可以指派其他执行人");
            }
        }
        Store.Task t = new Store.Task();
        t.id = s.nextTaskId++;
        t.openTaskId = s.hex(12);
        t.teamCode = team.teamCode;
        t.name = name;
        t.detail = c.str("detail");
        t.content = content;
        t.endTime = c.lng("endTime", 0);
        t.creatorId = u.id;
        t.createdAt = Store.now();
        t.assigned.addAll(executors);
        s.tasks.put(t.id, t);

        JsonObject notice = Json.obj(
                "creator", s.nameIn(team, u.id),
                "taskEndTime", t.endTime,
                "taskId", t.id,
                "openTaskId", t.openTaskId,
                "teamName", team.name);
        for (long id : executors) {
            if (id != u.id) {
                s.notify(id, team.teamCode, Store.NOTICE_NEW_TASK, t.name, notice);
            }
        }
        return Json.obj("taskId", t.id, "openTaskId", t.openTaskId);
    }

    // ---- list

    /**
     * queryType 0 = the team's tasks, 1 = made by me, 2 = executed by executorUserIdList (empty =
     * me), where the status shown is that executor's. executorUserIdList narrows 0 and 1 too (-1 =
     * given to nobody). taskExpiredStatus 2 = past the deadline and unfinished; startDate/endDate
     * bound the deadline (end exclusive); dateType 1 = deadline on taskDate's day, and for queryType
     * 2 dateType 0 is the rest. Pages of 20, "-1" first, next cursor "0" at the end.
     */
    private static JsonElement list(Call c) {
        Store s = c.store;
        Store.User u = c.user();
        Store.Team team = Teams.team(c);
        Store.Member me = Teams.requireMember(team, u);
        String cursor = c.str("cursor").trim();
        int queryType = c.intv("queryType", QUERY_ALL);
        List<Long> executorIds = c.ids("executorUserIdList");
        List<Integer> statuses = c.ints("taskStatusList");
        Integer expired = c.has("taskExpiredStatus") ? c.intv("taskExpiredStatus", 0) : null;
        boolean ranged = c.has("startDate") || c.has("endDate");
        long startDate = c.lng("startDate", Long.MIN_VALUE);
        long endDate = c.lng("endDate", Long.MAX_VALUE);
        int dateType = c.intv("dateType", 0);
        long taskDate = c.lng("taskDate", 0);
        long now = Store.now();
        long day = taskDate > 0 ? taskDate : now;

        List<Long> who = new ArrayList<>();
        if (queryType == QUERY_EXECUTE) {
            who.addAll(executorIds.isEmpty() ? List.of(u.id) : executorIds);
            if (!isAdmin(me)) {
                who.removeIf(id -> id != u.id);
            }
        }
        Long statusOf = who.size() == 1 ? who.get(0) : null;

        List<Store.Task> found = new ArrayList<>();
        for (Store.Task t : s.tasks.values()) {
            if (!t.teamCode.equals(team.teamCode) || !visible(t, u, me)) {
                continue;
            }
            List<Long> ex = Store.executors(t);
            if (queryType == QUERY_CREATED && t.creatorId != u.id) {
                continue;
            }
            if (queryType == QUERY_EXECUTE && who.stream().noneMatch(ex::contains)) {
                continue;
            }
            if (queryType != QUERY_EXECUTE && !executorIds.isEmpty()
                    && !(executorIds.contains(-1L) && t.assigned.isEmpty())
                    && executorIds.stream().noneMatch(ex::contains)) {
                continue;
            }
            int status = statusOf == null ? Store.taskStatus(t) : Store.statusFor(t, statusOf);
            if (!statuses.isEmpty() && !statuses.contains(status)) {
                continue;
            }
            if (expired != null && Store.expiredStatus(t, status, now) != expired) {
                continue;
            }
            if (ranged && (t.endTime < startDate || t.endTime >= endDate)) {
                continue;
            }
            if (dateType == 1 && !Store.sameDay(t.endTime, day)) {
                continue;
            }
            if (dateType == 0 && queryType == QUERY_EXECUTE && Store.sameDay(t.endTime, now)) {
                continue;
            }
            found.add(t);
        }
        if (dateType == 1) {
            found.sort(Comparator.comparingLong((Store.Task t) -> t.endTime).thenComparingLong(t -> t.id));
        } else {
            found.sort(Comparator.comparingLong((Store.Task t) -> t.id).reversed());
        }
        return page(found, cursor, dateType != 1, t -> taskJson(s, t, statusOf));
    }

    interface ToJson {
        JsonObject apply(Store.Task t);
    }

    /** One page after the task named by the cursor ("-1" or empty = first page, "0" = done). */
    static JsonObject page(List<Store.Task> sorted, String cursor, boolean newestFirst, ToJson toJson) {
        int from = 0;
        if ("0".equals(cursor)) {
            from = sorted.size();
        } else if (!cursor.isEmpty() && !"-1".equals(cursor)) {
            long after;
            try {
                after = Long.parseLong(cursor);
            } catch (NumberFormatException e) {
                throw new ApiError(1, "cursor 无效");
            }
            from = sorted.size();
            for (int i = 0; i < sorted.size(); i++) {
                long id = sorted.get(i).id;
                if (id == after || (newestFirst && id < after)) {
                    from = id == after ? i + 1 : i;
                    break;
                }
            }
        }
        int to = Math.min(from + Store.PAGE_SIZE, sorted.size());
        List<JsonObject> items = new ArrayList<>();
        for (Store.Task t : sorted.subList(from, to)) {
            items.add(toJson.apply(t));
        }
        String next = to < sorted.size() ? String.valueOf(sorted.get(to - 1).id) : "0";
        return Json.obj("list", Json.arr(items), "nextCursor", next);
    }

    // ---- one task

    private static Store.Task task(Call c) {
        Store.Task t = c.store.tasks.get(c.lng("taskId", -1));
        if (t == null) {
            throw new ApiError(1, "任务不存在或已删除");
        }
        return t;
    }

    private static JsonElement detail(Call c) {
        Store s = c.store;
        Store.User u = c.user();
        Store.Task t = task(c);
        Store.Team team = s.teams.get(t.teamCode);
        if ((team == null || !team.members.containsKey(u.id)) && !t.assigned.contains(u.id)) {
            throw new ApiError(5, "没有权限查看该任务");
        }
        return taskJson(s, t, null);
    }

    private static JsonElement delete(Call c) {
        Store s = c.store;
        Store.User u = c.user();
        Store.Task t = task(c);
        Store.Team team = s.teams.get(t.teamCode);
        Store.Member m = team == null ? null : team.members.get(u.id);
        if (!isAdmin(m) && !(m != null && t.creatorId == u.id)) {
            throw new ApiError(5, "没有权限删除该任务");
        }
        s.tasks.remove(t.id);
        return null;
    }

    /**
     * The answers are kept as sent. A task given to people is executed by them only; one given
     * to nobody (shared as a link) by anyone signed in, who then counts as its executor.
     */
    private static JsonElement execute(Call c) {
        Store s = c.store;
        Store.User u = c.user();
        Store.Task t = s.taskByOpenId(c.str("openTaskId").trim());
        if (t == null) {
            throw new ApiError(1, "任务不存在或已删除");
        }
        if (!t.assigned.isEmpty() && !t.assigned.contains(u.id)) {
            throw new ApiError(5, "你不是该任务的执行人");
        }
        String content = c.str("executeContent");
        JsonElement parsed = Call.parse(content);
        if (!parsed.isJsonObject()) {
            throw new ApiError(1, "执行结果格式错误");
        }
        Store.Execution e = new Store.Execution();
        e.userId = u.id;
        e.content = content;
        e.time = Store.now();
        t.executions.put(u.id, e);

        Store.Team team = s.teams.get(t.teamCode);
        if (team != null) {
            JsonObject notice = Json.obj(
                    "executor", s.nameIn(team, u.id),
                    "executorUserId", u.id,
                    "executeTime", e.time,
                    "endTime", t.endTime,
                    "taskId", t.id,
                    "openTaskId", t.openTaskId,
                    "teamName", team.name);
            LinkedHashSet<Long> to = new LinkedHashSet<>();
            to.add(t.creatorId);
            to.addAll(s.admins(team));
            to.remove(u.id);
            for (long id : to) {
                if (team.members.containsKey(id)) {
                    s.notify(id, team.teamCode, Store.NOTICE_TASK_EXECUTED, t.name, notice);
                }
            }
        }
        return null;
    }

    // ---- search (export tab)

    /** Tasks of the team whose name contains taskName (or keyword), newest first, paged. */
    private static JsonElement search(Call c) {
        Store s = c.store;
        Store.User u = c.user();
        Store.Team team = Teams.team(c);
        Store.Member me = Teams.requireMember(team, u);
        String word = (c.has("taskName") ? c.str("taskName") : c.has("keyword") ? c.str("keyword") : c.str("name"))
                .trim().toLowerCase();
        long start = c.lng("startTime", Long.MIN_VALUE);
        long end = c.lng("endTime", 0);
        List<Store.Task> found = new ArrayList<>();
        for (Store.Task t : s.tasks.values()) {
            if (t.teamCode.equals(team.teamCode) && visible(t, u, me)
                    && t.name.toLowerCase().contains(word)
                    && t.endTime >= start && (end <= 0 || t.endTime < end)) {
                found.add(t);
            }
        }
        found.sort(Comparator.comparingLong((Store.Task t) -> t.id).reversed());
        return page(found, c.str("cursor").trim(), true, t -> Json.obj(
                "taskId", t.id,
                "openTaskId", t.openTaskId,
                "name", t.name,
                "taskName", t.name,
                "endTime", t.endTime,
                "showEndTime", Store.showTime(t.endTime),
                "taskStatus", Store.taskStatus(t),
                "finishedTotal", t.executions.size()));
    }
}
