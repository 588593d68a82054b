// Stand-in for the app's backend (cn.weltetro.app): accounts, i.e. SMS codes, sign-in by code,
// WeChat sign-in and phone binding, logout, the user's profile and push id, and the app config.
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.Map;
import java.util.regex.Pattern;

final class Accounts {
    static final long CODE_TTL_MS = 5 * 60_000L;
    static final int CODE_MAX_TRIES = 5;
    private static final Pattern PHONE = Pattern.compile("1\\d{10}");
    private static final int LOGIN_TYPE_WECHAT = 3;

    private Accounts() {
    }

    static void register(Map<String, Api> r) {
        r.put("v1/vericode/send", Accounts::sendCode);
        r.put("v1/login/vericode", Accounts::loginWithCode);
        r.put("v1/login/one/key", c -> {
            throw new ApiError(1, "一键登录暂不可用，请使用手机号验证码登录");
        });
        r.put("v1/login/wechat", Accounts::loginWithWechat);
        r.put("v1/bind/phone/by/vericode", Accounts::bindPhoneByCode);
        r.put("v1/bind/phone/by/one/key", c -> {
            throw new ApiError(1, "一键绑定暂不可用，请使用手机号验证码绑定");
        });
        r.put("v1/logout", Accounts::logout);
        r.put("v1/user/detail", c -> userInfo(c.user()));
        r.put("v1/user/update/user-name", Accounts::updateUser);
        r.put("v1/user/bind/info", Accounts::bindPushId);
        r.put("v1/config", Accounts::config);
    }

    static String phone(String raw) {
        String phone = raw == null ? "" : raw.trim();
        if (!PHONE.matcher(phone).matches()) {
            throw new ApiError(1, "请输入正确的手机号");
        }
        return phone;
    }

    private static JsonElement sendCode(Call c) {
        Store s = c.store;
        String phone = phone(c.str("phone"));
        Store.Code code = new Store.Code();
        code.code = String.format("%06d", s.random.nextInt(1_000_000));
        code.expiresAt = Store.now() + CODE_TTL_MS;
        s.codes.put(phone, code);
        s.lastCodes.put(phone, code.code);
        if (s.codeSink != null) {
            s.codeSink.accept(phone, code.code);
        }
        return null;
    }

    /** Checks and uses up the code sent to the phone. */
    private static void checkCode(Store s, String phone, String given) {
        Store.Code code = s.codes.get(phone);
        if (code == null || Store.now() > code.expiresAt) {
            s.codes.remove(phone);
            throw new ApiError(1, "验证码已失效，请重新获取");
        }
        if (!code.code.equals(given.trim())) {
            if (++code.tries >= CODE_MAX_TRIES) {
                s.codes.remove(phone);
            }
            throw new ApiError(1, "验证码错误");
        }
        s.codes.remove(phone);
    }

    private static JsonObject login(Store s, Store.User u) {
        return Json.obj(
                "accessToken", s.issueToken(u),
                "userId", u.id,
                "username", u.username,
                "avatar", u.avatar,
                "phone", u.phone);
    }

    private static JsonElement loginWithCode(Call c) {
        Store s = c.store;
        String phone = phone(c.str("phone"));
        checkCode(s, phone, c.str("vericode"));
        return login(s, s.userOrCreate(phone));
    }

    /** The code stands for one WeChat user; until a phone is bound to it there is no token. */
    private static JsonElement loginWithWechat(Call c) {
        Store s = c.store;
        String wechatId = c.str("code").trim();
        if (wechatId.isEmpty()) {
            throw new ApiError(1, "微信授权失败");
        }
        Store.User u = s.userByWechat(wechatId);
        if (u == null) {
            throw new ApiError(4, "请先绑定手机号");
        }
        return login(s, u);
    }

    private static JsonElement bindPhoneByCode(Call c) {
        Store s = c.store;
        if (c.intv("loginType", LOGIN_TYPE_WECHAT) != LOGIN_TYPE_WECHAT) {
            throw new ApiError(1, "不支持的绑定方式");
        }
        String wechatId = c.str("code").trim();
        if (wechatId.isEmpty()) {
            throw new ApiError(1, "微信授权已失效，请重新授权");
        }
        String phone = phone(c.str("phone"));
        Store.User existing = s.userByPhone(phone);
        if (existing != null && existing.wechatId != null && !existing.wechatId.equals(wechatId)) {
            throw new ApiError(1, "该手机号已绑定其他微信");
        }
        Store.User other = s.userByWechat(wechatId);
        if (other != null && other != existing) {
            throw new ApiError(1, "该微信已绑定其他手机号");
        }
        checkCode(s, phone, c.str("vericode"));
        Store.User u = s.userOrCreate(phone);
        u.wechatId = wechatId;
        return login(s, u);
    }

    private static JsonElement logout(Call c) {
        c.user();
        c.store.sessions.remove(c.token);
        return null;
    }

    static JsonObject userInfo(Store.User u) {
        return Json.obj(
                "userId", u.id,
                "username", u.username,
                "avatar", u.avatar,
                "phone", u.phone,
                "sex", u.sex);
    }

    private static JsonElement updateUser(Call c) {
        Store.User u = c.user();
        String name = c.str("username").trim();
        if (name.isEmpty()) {
            throw new ApiError(1, "用户名不能为空");
        }
        if (name.length() > 30) {
            throw new ApiError(1, "用户名不能超过30个字");
        }
        u.username = name;
        String avatar = c.str("avatar").trim();
        if (!avatar.isEmpty()) {
            u.avatar = avatar;
        }
        return null;
    }

    private static JsonElement bindPushId(Call c) {
        Store.User u = c.user();
        u.cid = c.str("cid");
        return null;
    }

    /** No sign-in needed; answers code 3 to a signed-in caller while the debug switch is on. */
    private static JsonElement config(Call c) {
        Store s = c.store;
        if (s.configDebug && c.optionalUser() != null) {
            throw new ApiError(3, "debug");
        }
        return Json.obj(
                "forceLogout", s.forceLogout,
                "androidConfig", Json.obj("forceUpgradeMinVersion", s.forceUpgradeMinVersion));
    }
}
