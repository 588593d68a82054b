// Stand-in for the app's backend (cn.weltetro.app): the in-memory state of every area (users,
// sessions, codes, teams, tasks, notices, stored objects, exports). Guarded by locking on the Store.
package backend;

import com.google.gson.JsonObject;
import java.security.SecureRandom;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BiConsumer;

final class Store {
    static final int MASTER = 1;
    static final int MANAGER = 2;
    static final int MEMBER = 3;

    static final int NOTICE_TASK_EXECUTED = 0;
    static final int NOTICE_JOIN_TEAM = 1;
    static final int NOTICE_NEW_TASK = 2;

    static final int PAGE_SIZE = 20;

    static final class User {
        long id;
        String phone;
        String username = "";
        String avatar = "";
        int sex;
        String wechatId;
        String cid;
        long createdAt;
    }

    static final class Code {
        String code;
        long expiresAt;
        int tries;
    }

    static final class Member {
        long id;
        long userId;
        int roleId;
        String memberName;
        long joinedAt;
    }

    static final class Team {
        long id;
        String teamCode;
        String name;
        String logoUrl = "";
        long createdAt;
        long updatedAt;
        final Map<Long, Member> members = new LinkedHashMap<>();
    }

    static final class Execution {
        long userId;
        String content;
        long time;
        int source = 1; // 1 = the app
    }

    static final class Task {
        long id;
        String openTaskId;
        String teamCode;
        String name;
        String detail;
        String content;
        long endTime;
        long creatorId;
        long createdAt;
        final List<Long> assigned = new ArrayList<>();
        final Map<Long, Execution> executions = new LinkedHashMap<>();
    }

    static final class Notice {
        long id;
        long userId;
        String teamCode;
        int type;
        String title;
        String content;
        long createTime;
        int isRead;
    }

    static final class Credential {
        String secretId;
        String secretKey;
        String sessionToken;
        long startTime; // seconds
        long expiredTime; // seconds
    }

    static final class StoredObject {
        byte[] bytes;
        String contentType;
        long time;
    }

    static final class ExportFile {
        String id;
        String fileName;
        byte[] bytes;
        long createdAt;
    }

    final SecureRandom random = new SecureRandom();
    String baseUrl = "";
    String bucket = "weltetro-local";
    BiConsumer<String, String> codeSink;

    long nextUserId;
    long nextTeamId;
    long nextMemberId;
    long nextTaskId;
    long nextNoticeId;
    final Map<Long, User> users = new LinkedHashMap<>();
    final Map<String, Long> sessions = new HashMap<>();
    final Map<String, Code> codes = new HashMap<>();
    final Map<String, String> lastCodes = new HashMap<>();
    final Map<String, Team> teams = new LinkedHashMap<>();
    final Map<Long, Task> tasks = new LinkedHashMap<>();
    final Map<Long, Notice> notices = new LinkedHashMap<>();
    final Map<String, Credential> credentials = new HashMap<>();
    final Map<String, StoredObject> objects = new HashMap<>();
    final Map<String, ExportFile> exports = new HashMap<>();
    boolean forceLogout;
    String forceUpgradeMinVersion;
    boolean configDebug;

    Store() {
        clear();
    }

    void clear() {
        nextUserId = 10001;
        nextTeamId = 1;
        nextMemberId = 1;
        nextTaskId = 1;
        nextNoticeId = 1;
        users.clear();
        sessions.clear();
        codes.clear();
        lastCodes.clear();
        teams.clear();
        tasks.clear();
        notices.clear();
        credentials.clear();
        objects.clear();
        exports.clear();
        forceLogout = false;
        forceUpgradeMinVersion = null;
        configDebug = false;
    }

    static long now() {
        return System.currentTimeMillis();
    }

    String hex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) {
            sb.append(String.format("%02x", x));
        }
        return sb.toString();
    }

    // ---- users and sessions

    User userByPhone(String phone) {
        for (User u : users.values()) {
            if (phone.equals(u.phone)) {
                return u;
            }
        }
        return null;
    }

    User userByWechat(String wechatId) {
        for (User u : users.values()) {
            if (wechatId.equals(u.wechatId)) {
                return u;
            }
        }
        return null;
    }

    User userOrCreate(String phone) {
        User u = userByPhone(phone);
        if (u == null) {
            u = new User();
            u.id = nextUserId++;
            u.phone = phone;
            u.createdAt = now();
            users.put(u.id, u);
        }
        return u;
    }

    String issueToken(User u) {
        String token = hex(24);
        sessions.put(token, u.id);
        return token;
    }

    void removeUser(User u) {
        users.remove(u.id);
        sessions.values().removeIf(id -> id == u.id);
        for (Team t : new ArrayList<>(teams.values())) {
            Member m = t.members.remove(u.id);
            if (m != null && m.roleId == MASTER) {
                if (t.members.isEmpty()) {
                    deleteTeam(t);
                } else {
                    // the team keeps a master: the earliest manager, else the earliest member
                    Member next = t.members.values().stream()
                            .min((a, b) -> a.roleId != b.roleId ? Integer.compare(a.roleId, b.roleId)
                                    : Long.compare(a.id, b.id))
                            .orElseThrow();
                    next.roleId = MASTER;
                }
            }
        }
        notices.values().removeIf(n -> n.userId == u.id);
    }

    // ---- teams

    static String roleName(int roleId) {
        switch (roleId) {
            case MASTER:
                return "超级管理员";
            case MANAGER:
                return "管理员";
            default:
                return "成员";
        }
    }

    static String maskPhone(String phone) {
        if (phone == null || phone.length() < 7) {
            return phone == null ? "" : phone;
        }
        return phone.substring(0, 3) + "****" + phone.substring(phone.length() - 4);
    }

    /** How a user is shown in a team: the member name, else the user name, else the masked phone. */
    String nameIn(Team team, long userId) {
        Member m = team == null ? null : team.members.get(userId);
        if (m != null && m.memberName != null && !m.memberName.isBlank()) {
            return m.memberName;
        }
        User u = users.get(userId);
        if (u == null) {
            return "";
        }
        return u.username != null && !u.username.isBlank() ? u.username : maskPhone(u.phone);
    }

    String newTeamCode() {
        while (true) {
            String code = String.valueOf(100000 + random.nextInt(900000));
            if (!teams.containsKey(code)) {
                return code;
            }
        }
    }

    Member addMember(Team t, long userId, int roleId) {
        Member m = new Member();
        m.id = nextMemberId++;
        m.userId = userId;
        m.roleId = roleId;
        m.joinedAt = now();
        t.members.put(userId, m);
        return m;
    }

    Member master(Team t) {
        for (Member m : t.members.values()) {
            if (m.roleId == MASTER) {
                return m;
            }
        }
        return null;
    }

    List<Long> admins(Team t) {
        List<Long> out = new ArrayList<>();
        for (Member m : t.members.values()) {
            if (m.roleId == MASTER || m.roleId == MANAGER) {
                out.add(m.userId);
            }
        }
        return out;
    }

    void deleteTeam(Team t) {
        teams.remove(t.teamCode);
        tasks.values().removeIf(task -> task.teamCode.equals(t.teamCode));
        notices.values().removeIf(n -> t.teamCode.equals(n.teamCode));
    }

    // ---- tasks

    Task taskByOpenId(String openTaskId) {
        for (Task t : tasks.values()) {
            if (t.openTaskId.equals(openTaskId)) {
                return t;
            }
        }
        return null;
    }

    /** The assigned executors; for a task given to nobody, whoever has executed it. */
    static List<Long> executors(Task t) {
        return t.assigned.isEmpty() ? new ArrayList<>(t.executions.keySet()) : t.assigned;
    }

    /** 2 once every executor has executed it, else 1. */
    static int taskStatus(Task t) {
        List<Long> ids = executors(t);
        if (ids.isEmpty()) {
            return 1;
        }
        for (long id : ids) {
            if (!t.executions.containsKey(id)) {
                return 1;
            }
        }
        return 2;
    }

    static int statusFor(Task t, long userId) {
        return t.executions.containsKey(userId) ? 2 : 1;
    }

    static int expiredStatus(Task t, int status, long now) {
        return status == 1 && now > t.endTime ? 2 : 1;
    }

    // ---- notices

    void notify(long userId, String teamCode, int type, String title, JsonObject content) {
        Notice n = new Notice();
        n.id = nextNoticeId++;
        n.userId = userId;
        n.teamCode = teamCode;
        n.type = type;
        n.title = title;
        n.content = content.toString();
        n.createTime = now();
        notices.put(n.id, n);
    }

    int unread(long userId, String teamCode) {
        int count = 0;
        for (Notice n : notices.values()) {
            if (n.userId == userId && n.isRead == 0 && (teamCode.isEmpty() || teamCode.equals(n.teamCode))) {
                count++;
            }
        }
        return count;
    }

    // ---- time

    static LocalDateTime local(long millis) {
        return LocalDateTime.ofInstant(Instant.ofEpochMilli(millis), ZoneId.systemDefault());
    }

    static boolean sameDay(long a, long b) {
        return local(a).toLocalDate().equals(local(b).toLocalDate());
    }

    static String format(long millis, String pattern) {
        return DateTimeFormatter.ofPattern(pattern).format(local(millis));
    }

    /** The deadline as the app shows it: today's with the time only, older ones with the year. */
    static String showTime(long millis) {
        LocalDateTime t = local(millis);
        LocalDate today = LocalDate.now();
        if (t.toLocalDate().equals(today)) {
            return "今天 " + format(millis, "HH:mm");
        }
        if (t.getYear() == today.getYear()) {
            return format(millis, "MM月dd日 HH:mm");
        }
        return format(millis, "yyyy年MM月dd日 HH:mm");
    }
}
