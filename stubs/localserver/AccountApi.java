// Stand-in backend (see LocalServer): sign-in by phone and SMS code, invite codes, the signed-in user, the
// encrypted parameter list.
package localserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.tz.decoration.common.encrypts.EncrypAES;
import com.tz.decoration.common.encrypts.MD5Tools;

import java.nio.charset.StandardCharsets;

public class AccountApi {
    /** The role bits of a registered user and of a senior clerk (resources.enums.PermissionsTypes). */
    static final int REG_USER = 16, SENIOR_CLERK = 8;
    /** A store clerk the server knows from the start. */
    public static final String CLERK_PHONE = "13900000001";

    static void register(LocalServer s) {
        Store st = s.store;
        st.newUser(CLERK_PHONE, "Store clerk", SENIOR_CLERK).fluentPut("vendorId", "v1").put("userDesc", "Forest store");
        s.on("user/getPhone/code.json", c -> {
            sendCode(st, c.param("phone"));
            return null;
        });
        s.on("check/getCode.json", c -> {
            String phone = c.param("phone");
            if (!c.param("code").equals(st.codes.get(phone))) return result(0);
            // a user who signed in elsewhere (a third platform) links the free phone to his account
            JSONObject me = st.userById(c.param("userId"));
            if (me != null && !st.users.containsKey(phone)) {
                st.users.remove(me.getString("phone"));
                st.users.put(phone, me.fluentPut("phone", phone));
            }
            return result(st.users.containsKey(phone) ? 1 : 2);
        });
        s.on("signin_check", c -> {
            String[] u = c.param("u").split(":", 2);
            if (u.length < 2 || !u[0].equals("TEL")) throw new LocalServer.Reply(404);
            String code = st.codes.get(u[1]);
            boolean byCode = code != null && MD5Tools.toMD5(code).equals(c.param("p"));
            if (!byCode && !c.param("p").equals(st.passwords.get(u[1]))) throw new LocalServer.Reply(404);
            JSONObject user = st.users.get(u[1]);
            if (user == null) user = st.newUser(u[1], u[1], REG_USER);
            s.signIn(user);
            JSONObject data = new JSONObject();
            data.put("user", user);
            JSONObject version = new JSONObject();
            version.put("id", "1");
            version.put("enumVersion", 1);
            data.put("tableVersion", version);
            return data;
        });
        s.on("auth/getApp/parameter.json", c -> {
            c.user();
            JSONArray list = new JSONArray();
            list.add(config("PageScanIntval", "5"));
            list.add(config("id", "1"));
            JSONObject data = new JSONObject();
            data.put("paramList", new EncrypAES(st.aesKey).encrypt(list.toJSONString().getBytes(StandardCharsets.UTF_8)));
            return data;
        });
        s.on("user/loginHistory.json", c -> null);
        s.on("auth/user/getInvite.json", c -> {
            return result(invite(st, c.user(), c.param("inviteCode")) ? 1 : 0);
        });
        s.on("auth/user/myInfo.json", c -> {
            JSONObject data = new JSONObject(), me = c.user();
            me.put("bagCount", st.redBags.stream().filter(b -> me.getString("id").equals(b.getString("userId")) && !b.getBooleanValue("used")).count());
            data.put("userInfo", me);
            return data;
        });
        s.on("user/cleanDeviceToken.json", c -> {
            st.sessions.remove(c.session);
            JSONObject data = new JSONObject();
            data.put("result", true);
            return data;
        });
    }

    /** Sends a new SMS code to a phone: the server keeps it as the phone's owner reads it. */
    static void sendCode(Store st, String phone) {
        st.codes.put(phone, String.valueOf(100000 + st.random.nextInt(900000)));
    }

    /** Marks a user as invited by the owner of an invite code; false when no other user has that code. */
    static boolean invite(Store st, JSONObject me, String inviteCode) {
        for (JSONObject other : st.users.values()) {
            if (other != me && other.getString("inviteCode").equalsIgnoreCase(inviteCode.trim())) {
                me.put("invitedBy", other.getString("id"));
                return true;
            }
        }
        return false;
    }

    static JSONObject result(Object value) {
        JSONObject data = new JSONObject();
        data.put("result", value);
        return data;
    }

    private static JSONObject config(String key, String value) {
        JSONObject item = new JSONObject();
        item.put("configKey", key);
        item.put("configValue", value);
        return item;
    }
}
