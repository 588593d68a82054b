// Stand-in for the app's backend (cn.weltetro.app): teams and their members, with the rights of
// the roles (1 master, 2 manager, 3 member) and the join/invite notices.
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

final class Teams {
    private Teams() {
    }

    static void register(Map<String, Api> r) {
        r.put("v1/team/create", Teams::create);
        r.put("v1/team/list", Teams::list);
        r.put("v1/team/detail", Teams::detail);
        r.put("v1/team/update", Teams::update);
        r.put("v1/team/get/by/code", Teams::byCode);
        r.put("v1/team/join", Teams::join);
        r.put("v1/team/member/exit", Teams::exit);
        r.put("v1/team/member/list", Teams::members);
        r.put("v1/team/member/invite/by/phone", Teams::inviteByPhone);
        r.put("v1/team/member/admin/add", Teams::addAdmins);
        r.put("v1/team/member/admin/remove", Teams::removeAdmin);
        r.put("v1/team/member/name/update", Teams::updateMemberName);
        r.put("v1/team/member/delete", Teams::deleteMember);
    }

    // ---- shared checks

    static Store.Team team(Call c) {
        String code = c.str("teamCode").trim();
        if (code.isEmpty()) {
            throw new ApiError(1, "请选择团队");
        }
        Store.Team t = c.store.teams.get(code);
        if (t == null) {
            throw new ApiError(1, "团队不存在");
        }
        return t;
    }

    static Store.Member requireMember(Store.Team t, Store.User u) {
        Store.Member m = t.members.get(u.id);
        if (m == null) {
            throw new ApiError(5, "你不是该团队的成员");
        }
        return m;
    }

    static Store.Member requireAdmin(Store.Team t, Store.User u) {
        Store.Member m = requireMember(t, u);
        if (m.roleId != Store.MASTER && m.roleId != Store.MANAGER) {
            throw new ApiError(5, "没有权限，请联系团队管理员");
        }
        return m;
    }

    private static String teamName(Call c) {
        String name = c.str("name").trim();
        if (name.isEmpty()) {
            throw new ApiError(1, "团队名称不能为空");
        }
        if (name.length() > 30) {
            throw new ApiError(1, "团队名称不能超过30个字");
        }
        return name;
    }

    // ---- answers

    static JsonObject teamInfo(Store s, Store.Team t, Store.User viewer) {
        Store.Member master = s.master(t);
        Store.User masterUser = master == null ? null : s.users.get(master.userId);
        JsonObject o = Json.obj(
                "id", t.id,
                "teamCode", t.teamCode,
                "name", t.name,
                "teamName", t.name,
                "logoUrl", t.logoUrl,
                "createdAt", t.createdAt,
                "updatedAt", t.updatedAt,
                "memberCount", t.members.size(),
                "teamCreatorName", master == null ? "" : s.nameIn(t, master.userId),
                "teamCreatorAvatar", masterUser == null ? "" : masterUser.avatar);
        Store.Member m = viewer == null ? null : t.members.get(viewer.id);
        if (m != null) {
            o.addProperty("roleId", m.roleId);
            o.addProperty("roleName", Store.roleName(m.roleId));
            o.addProperty("unReadNotifyCount", s.unread(viewer.id, t.teamCode));
        }
        return o;
    }

    static JsonObject member(Store s, Store.Team t, Store.Member m) {
        Store.User u = s.users.get(m.userId);
        return Json.obj(
                "id", m.id,
                "userId", m.userId,
                "userName", s.nameIn(t, m.userId),
                "avatar", u == null ? "" : u.avatar,
                "phone", u == null ? "" : u.phone,
                "roleId", m.roleId,
                "roleName", Store.roleName(m.roleId),
                "joinTime", m.joinedAt);
    }

    // ---- endpoints

    private static JsonElement create(Call c) {
        Store s = c.store;
        Store.User u = c.user();
        Store.Team t = new Store.Team();
        t.id = s.nextTeamId++;
        t.teamCode = s.newTeamCode();
        t.name = teamName(c);
        t.createdAt = Store.now();
        t.updatedAt = t.createdAt;
        s.teams.put(t.teamCode, t);
        s.addMember(t, u.id, Store.MASTER);
        return Json.obj("teamCode", t.teamCode, "id", t.id);
    }

    private static JsonElement list(Call c) {
        Store s = c.store;
        Store.User u = c.user();
        List<Store.Team> mine = new ArrayList<>();
        for (Store.Team t : s.teams.values()) {
            if (t.members.containsKey(u.id)) {
                mine.add(t);
            }
        }
        mine.sort(Comparator.comparingLong(t -> t.members.get(u.id).id));
        List<JsonObject> out = new ArrayList<>();
        for (Store.Team t : mine) {
            out.add(teamInfo(s, t, u));
        }
        return Json.arr(out);
    }

    private static JsonElement detail(Call c) {
        Store.User u = c.user();
        Store.Team t = team(c);
        requireMember(t, u);
        return teamInfo(c.store, t, u);
    }

    private static JsonElement update(Call c) {
        Store.User u = c.user();
        Store.Team t = team(c);
        requireAdmin(t, u);
        t.name = teamName(c); // the app sends the name with every update, the logo's too
        String logo = c.str("logoUrl").trim();
        if (!logo.isEmpty()) {
            t.logoUrl = logo;
        }
        t.updatedAt = Store.now();
        return null;
    }

    /** What someone about to join sees; no membership needed. */
    private static JsonElement byCode(Call c) {
        return teamInfo(c.store, team(c), c.optionalUser());
    }

    private static void joinNotices(Store s, Store.Team t, long joinedUserId, long actorId) {
        JsonObject content = Json.obj(
                "memberUserName", s.nameIn(t, joinedUserId),
                "memberUserId", joinedUserId,
                "teamName", t.name,
                "teamCode", t.teamCode,
                "joinTime", Store.format(Store.now(), "yyyy年MM月dd日 HH:mm:ss"));
        List<Long> to = s.admins(t);
        to.remove(Long.valueOf(joinedUserId));
        to.remove(Long.valueOf(actorId));
        if (joinedUserId != actorId) {
            to.add(joinedUserId); // the one who was invited
        }
        for (long id : to) {
            s.notify(id, t.teamCode, Store.NOTICE_JOIN_TEAM, t.name, content);
        }
    }

    private static JsonElement join(Call c) {
        Store s = c.store;
        Store.User u = c.user();
        Store.Team t = team(c);
        if (t.members.containsKey(u.id)) {
            return null; // already in: nothing to do
        }
        s.addMember(t, u.id, Store.MEMBER);
        joinNotices(s, t, u.id, u.id);
        return null;
    }

    /** A master may leave only a team with nobody else in it, which ends the team. */
    private static JsonElement exit(Call c) {
        Store s = c.store;
        Store.User u = c.user();
        Store.Team t = team(c);
        Store.Member m = requireMember(t, u);
        if (m.roleId == Store.MASTER) {
            if (t.members.size() > 1) {
                throw new ApiError(5, "团队还有其他成员，超级管理员不能退出团队");
            }
            s.deleteTeam(t);
            return null;
        }
        t.members.remove(u.id);
        s.notices.values().removeIf(n -> n.userId == u.id && t.teamCode.equals(n.teamCode));
        return null;
    }

    private static JsonElement members(Call c) {
        Store s = c.store;
        Store.User u = c.user();
        Store.Team t = team(c);
        requireMember(t, u);
        List<Store.Member> all = new ArrayList<>(t.members.values());
        all.sort(Comparator.comparingInt((Store.Member m) -> m.roleId).thenComparingLong(m -> m.id));
        List<JsonObject> out = new ArrayList<>();
        for (Store.Member m : all) {
            out.add(member(s, t, m));
        }
        return Json.arr(out);
    }

    /** Adds the phone's user (made now if new, with an empty name) to the team. */
    private static JsonElement inviteByPhone(Call c) {
        Store s = c.store;
        Store.User u = c.user();
        Store.Team t = team(c);
        requireMember(t, u);
        String phone = Accounts.phone(c.str("phone"));
        Store.User invited = s.userOrCreate(phone);
        if (t.members.containsKey(invited.id)) {
            throw new ApiError(1, "该用户已在团队中");
        }
        s.addMember(t, invited.id, Store.MEMBER);
        joinNotices(s, t, invited.id, u.id);
        return null;
    }

    private static JsonElement addAdmins(Call c) {
        Store.User u = c.user();
        Store.Team t = team(c);
        requireAdmin(t, u);
        List<Long> ids = c.ids("memberIds");
        if (ids.isEmpty()) {
            throw new ApiError(1, "请选择成员");
        }
        for (long id : ids) {
            if (!t.members.containsKey(id)) {
                throw new ApiError(1, "该成员不在团队中");
            }
        }
        for (long id : ids) {
            Store.Member m = t.members.get(id);
            if (m.roleId == Store.MEMBER) {
                m.roleId = Store.MANAGER;
            }
        }
        return null;
    }

    private static JsonElement removeAdmin(Call c) {
        Store.User u = c.user();
        Store.Team t = team(c);
        requireAdmin(t, u);
        Store.Member m = t.members.get(c.lng("memberId", -1));
        if (m == null) {
            throw new ApiError(1, "该成员不在团队中");
        }
        if (m.roleId == Store.MASTER) {
            throw new ApiError(5, "不能取消超级管理员");
        }
        if (m.roleId != Store.MANAGER) {
            throw new ApiError(1, "该成员不是管理员");
        }
        m.roleId = Store.MEMBER;
        return null;
    }

    private static JsonElement updateMemberName(Call c) {
        Store.User u = c.user();
        Store.Team t = team(c);
        Store.Member me = requireMember(t, u);
        Store.Member m = t.members.get(c.lng("userId", -1));
        if (m == null) {
            throw new ApiError(1, "该成员不在团队中");
        }
        boolean self = m.userId == u.id;
        if (!self && (me.roleId == Store.MEMBER || m.roleId == Store.MASTER)) {
            throw new ApiError(5, "没有权限修改该成员的名称");
        }
        String name = c.str("memberName").trim();
        if (name.isEmpty()) {
            throw new ApiError(1, "名称不能为空");
        }
        if (name.length() > 30) {
            throw new ApiError(1, "名称不能超过30个字");
        }
        m.memberName = name;
        return null;
    }

    /** The master removes anyone else; a manager removes plain members only. */
    private static JsonElement deleteMember(Call c) {
        Store s = c.store;
        Store.User u = c.user();
        Store.Team t = team(c);
        Store.Member me = requireAdmin(t, u);
        Store.Member m = t.members.get(c.lng("userId", -1));
        if (m == null) {
            throw new ApiError(1, "该成员不在团队中");
        }
        if (m.userId == u.id) {
            throw new ApiError(1, "不能删除自己，请使用退出团队");
        }
        if (m.roleId == Store.MASTER || (me.roleId == Store.MANAGER && m.roleId == Store.MANAGER)) {
            throw new ApiError(5, "没有权限删除该成员");
        }
        t.members.remove(m.userId);
        s.notices.values().removeIf(n -> n.userId == m.userId && t.teamCode.equals(n.teamCode));
        return null;
    }
}
