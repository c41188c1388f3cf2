// Stand-in backend (see LocalServer): the older consumer screens' calls: coupons (list, detail, receive, my coupons,
// redeem by a clerk), dream houses with their detail pages, the enum table, invitation rules, push reports, and the
// plugin list that PluginService checks (the setting "pluginlisturl" points the app at plugins/list.json) with its files.
package localserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class ConsumerApi {
    /** The push reports received (what arrived or was opened on which device), oldest first. */
    public static final List<JSONObject> pushReports = new ArrayList<>();

    /** Coupon states (decoration.menus.CouponsStateType) besides 1, usable. */
    static final int USED = -3, ALL_GIVEN = -2, EXPIRED = -1, USABLE = 1;
    /** Role bits of the clerks who may redeem a coupon (resources.enums.PermissionsTypes). */
    static final int CLERKS = 4 | 8;

    static void register(LocalServer s) {
        Store st = s.store;
        long day = 24 * 3600 * 1000L, now = System.currentTimeMillis();
        List<JSONObject> coupons = new ArrayList<>(), mine = new ArrayList<>(), houses = new ArrayList<>();
        Object[][] cs = {{"Forest floors", 1, "500", "50", 1, 100, 1, ""}, {"Lumen lighting", 2, "85% off", "All lamps", 2, 20, 2, "310100"},
                {"Aqua kitchens", 1, "2000", "300", 2, 1, 1, ""}};
        for (Object[] c : cs) {
            JSONObject o = new JSONObject(true);
            o.put("id", st.newId());
            o.put("name", c[0]);
            o.put("couponType", c[1]);
            o.put("value1", c[2]);
            o.put("value2", c[3]);
            o.put("description", c[1].equals(2) ? c[3] : "");
            o.put("founderType", c[4]);
            o.put("totalCount", c[5]);
            o.put("perLimit", c[6]);
            o.put("areaId", c[7]);
            o.put("receiveCount", 0);
            o.put("bgColour", "#FFF4E5");
            o.put("startOn", now - day);
            o.put("endOn", now + 30 * day);
            o.put("memo", "One coupon per order|Show the code to the clerk before paying");
            o.put("useScope", c[0] + " stores");
            coupons.add(o);
        }
        for (String[] h : new String[][]{{"Nordic loft", "wood, white"}, {"City studio", "compact"}, {"Family garden house", "garden"}}) {
            JSONObject o = new JSONObject(true);
            o.put("id", st.newId());
            o.put("name", h[0]);
            o.put("keyword", h[1]);
            houses.add(o);
        }

        s.on("home/coupon/info.json", c -> {
            List<JSONObject> list = new ArrayList<>();
            for (JSONObject o : coupons) {
                String area = o.getString("areaId"), brand = c.param("brandName");
                if (o.getLongValue("endOn") > System.currentTimeMillis() && (area.isEmpty() || c.param("areaId").isEmpty() || area.equals(c.param("areaId")))
                        && o.getString("name").toLowerCase().contains(brand.toLowerCase())) list.add(view(c, o, null));
            }
            return couponList(Store.page(list, c.intParam("page", 0), c.intParam("size", 10)));
        });
        s.on("auth/coupon/user.json", c -> {
            String me = c.user().getString("id");
            List<JSONObject> list = new ArrayList<>();
            for (JSONObject uc : mine) {
                JSONObject v = view(c, coupon(coupons, uc.getString("couponId")), uc);
                if (uc.getString("userId").equals(me) && (v.getIntValue("state") == USABLE) == (c.intParam("type", 1) == 1)) list.add(v);
            }
            return couponList(Store.page(list, c.intParam("page", 0), c.intParam("size", 10)));
        });
        s.on("coupon/details.json", c -> couponInfo(view(c, coupon(coupons, c.param("couponId")), null)));
        s.on("auth/coupon/details.json", c -> {
            String me = c.user().getString("id"), id = c.param("couponId");
            JSONObject got = null;
            for (JSONObject uc : mine) {
                if (uc.getString("userId").equals(me) && (uc.getString("id").equals(id) || got == null && uc.getString("couponId").equals(id) && uc.getIntValue("state") == USABLE)) got = uc;
            }
            return couponInfo(view(c, coupon(coupons, got == null ? id : got.getString("couponId")), got));
        });
        s.on("auth/coupon/receive.json", c -> {
            String me = c.user().getString("id");
            JSONObject o = coupon(coupons, c.param("couponId"));
            if (o == null || o.getIntValue("receiveCount") >= o.getIntValue("totalCount")) return AccountApi.result(0);
            int had = 0;
            for (JSONObject uc : mine) {
                if (uc.getString("userId").equals(me) && uc.getString("couponId").equals(o.getString("id"))) had++;
            }
            if (had >= o.getIntValue("perLimit")) return AccountApi.result(o.getIntValue("perLimit") == 1 ? -1 : 2);
            JSONObject uc = new JSONObject(true);
            uc.put("id", st.newId());
            uc.put("couponId", o.getString("id"));
            uc.put("userId", me);
            uc.put("state", USABLE);
            mine.add(uc);
            o.put("receiveCount", o.getIntValue("receiveCount") + 1);
            return AccountApi.result(1);
        });
        s.on("auth/coupon/use.json", c -> {
            JSONObject clerk = c.user();
            if ((clerk.getIntValue("roles") & CLERKS) == 0) return AccountApi.result(-1);
            for (JSONObject uc : mine) {
                if (uc.getString("id").equals(c.param("userCouponId"))) {
                    if (view(c, coupon(coupons, uc.getString("couponId")), uc).getIntValue("state") != USABLE) break;
                    uc.put("state", USED);
                    uc.put("amount", c.param("amount"));
                    uc.put("clerkId", clerk.getString("id"));
                    return AccountApi.result(1);
                }
            }
            return AccountApi.result(0);
        });
        s.on("home/dream/house.json", c -> {
            String uid = userId(c);
            List<JSONObject> list = new ArrayList<>();
            for (JSONObject h : houses) {
                JSONObject o = new JSONObject(true);
                o.putAll(h);
                o.put("mainImage", st.baseUrl + "img/house" + h.getString("id") + ".png");
                s.page("dream/detail/" + h.getString("id") + "/" + uid, "<html><head><title>" + h.getString("name") + "</title></head><body><h3>"
                        + h.getString("name") + "</h3><p>" + h.getString("keyword") + "</p></body></html>");
                list.add(o);
            }
            JSONObject data = new JSONObject();
            data.put("dreamHouse", Store.page(list, c.intParam("page", 0), c.intParam("size", 10)));
            return data;
        });
        s.on("get/enumList.json", c -> {
            JSONArray list = new JSONArray();
            String[][] enums = {{"OrderState", "All", "To pay", "Cancelled", "Paid", "Refunded", "To send", "Completed", "Closed"},
                    {"BrandLevel", "Whole house", "Room", "Corner"}};
            for (String[] names : enums) {
                for (int i = 1; i < names.length; i++) {
                    JSONObject o = new JSONObject(true);
                    o.put("id", names[0] + (i - 1));
                    o.put("name", names[i]);
                    o.put("value", i - 1);
                    o.put("alias", names[i]);
                    o.put("enumName", names[0]);
                    list.add(o);
                }
            }
            JSONObject data = new JSONObject();
            data.put("enumValue", list);
            return data;
        });
        s.on("user/getAmountRoles.json", c -> {
            int invited = 0;
            String me = userId(c);
            for (JSONObject u : st.users.values()) {
                if (!me.isEmpty() && me.equals(u.getString("invitedBy"))) invited++;
            }
            JSONObject data = new JSONObject();
            data.put("amountRoles", "A friend enters your code when signing up|Your friend's first order brings you a reward"
                    + (me.isEmpty() ? "" : "|Friends who used your code: " + invited));
            return data;
        });
        s.on("push/report.json", c -> {
            JSONObject r = new JSONObject(true);
            r.putAll(c.params);
            pushReports.add(r);
            return null;
        });
        JSONObject plugin = new JSONObject(true);
        plugin.put("name", "Room planner");
        plugin.put("unique", "roomplanner");
        plugin.put("version", 1);
        plugin.put("url", st.baseUrl + "plugins/roomplanner.apk");
        s.pages("plugins/", (rest, c) -> {
            if (rest.equals(plugin.getString("unique") + ".apk")) return plugin.getString("name") + " " + plugin.getString("version");
            if (!rest.equals("list.json")) return null;
            JSONObject list = new JSONObject(true);
            list.put("pluginInfos", new JSONArray().fluentAdd(plugin));
            list.put("pluginUpdate", new JSONObject().fluentPut("checkTimeInterval", 30));
            return list.toJSONString();
        });
    }

    /** The orders in one state (beans/OrderStateEnum); state 0 (None) keeps all. */
    static List<JSONObject> inState(List<JSONObject> orders, int state) {
        orders.removeIf(o -> state != 0 && o.getIntValue("orderState") != state);
        return orders;
    }

    /** The signed-in user's id, or "" for a guest. */
    static String userId(LocalServer.Call c) {
        try {
            return c.user().getString("id");
        } catch (LocalServer.Reply guest) {
            return "";
        }
    }

    static JSONObject coupon(List<JSONObject> coupons, String id) {
        for (JSONObject o : coupons) {
            if (o.getString("id").equals(id)) return o;
        }
        return null;
    }

    /** A coupon as the app shows it; with one the user holds (uc), its id is the holding's and the code is shown. */
    static JSONObject view(LocalServer.Call c, JSONObject o, JSONObject uc) throws LocalServer.Reply {
        if (o == null) throw new LocalServer.Reply(404, "no such coupon");
        JSONObject v = new JSONObject(true);
        v.putAll(o);
        v.put("logoImage", c.store.baseUrl + "img/coupon" + o.getString("id") + ".png");
        v.put("couponId", o.getString("id"));
        int state = o.getIntValue("receiveCount") >= o.getIntValue("totalCount") ? ALL_GIVEN : USABLE;
        if (uc != null) {
            v.put("id", uc.getString("id"));
            v.put("codeString", uc.getString("id"));
            state = uc.getIntValue("state");
        }
        v.put("state", state == USED ? USED : o.getLongValue("endOn") < System.currentTimeMillis() ? EXPIRED : state);
        return v;
    }

    static JSONObject couponList(List<JSONObject> list) {
        JSONObject data = new JSONObject();
        data.put("couponInfos", list);
        return data;
    }

    static JSONObject couponInfo(JSONObject coupon) {
        JSONObject data = new JSONObject();
        data.put("couponInfo", coupon);
        return data;
    }
}
