// Stand-in backend (see LocalServer): a store clerk's tools: pickup-code verification, rebate codes (check, refuse,
// the store's rebate records), gift and subsidy codes, and the orders of the clerk's vendor.
package localserver;

import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;

class ClerkApi {
    static void register(LocalServer s) {
        Store st = s.store;
        Set<String> usedCodes = new HashSet<>();
        s.on("auth/order/verification.json", c -> {
            JSONObject o = OrderApi.find(vendorOrders(st, c.user()), c.param("orderDetailId"));
            if (!clerk(c.user()) || o == null) throw new LocalServer.Reply(11003, "No order of this store has this pickup code");
            if (o.getIntValue("orderState") != OrderApi.PAYMENTED) throw new LocalServer.Reply(11003, "This order is not waiting for pickup");
            o.put("orderState", OrderApi.SUCCESSFUL_TRADE);
            o.put("verifiedBy", c.user().getString("id"));
            return AccountApi.result(1);
        });
        s.on("auth/rebates/check.json", c -> {
            JSONObject me = c.user(), data = AccountApi.result(rebateCheck(st, me, c));
            data.put("amount", c.param("amount"));
            data.put("rebateNo", c.param("rebateNo"));
            return data;
        });
        // a refused rebate is taken back from the user; while their balance can't cover it, the refusal fails (0)
        s.on("auth/rebates/refuse.json", c -> {
            JSONObject r = rebate(st, c.param("rebateNo"));
            if (r == null || !clerk(c.user())) return AccountApi.result(0);
            if (!r.getBooleanValue("refused")) {
                JSONObject user = userById(st, r.getString("userId"));
                if (st.balance(user).compareTo(r.getBigDecimal("amount")) < 0) return AccountApi.result(0);
                st.fund(user, 7, 2, r.getBigDecimal("amount"), "Rebate " + r.getString("rebatesNo") + " refused");
                r.put("refused", true);
            }
            return AccountApi.result(1);
        });
        s.on("auth/rebates/list.json", c -> {
            String shop = c.user().getString("vendorId");
            List<JSONObject> list = new ArrayList<>();
            for (int i = st.rebates.size() - 1; i >= 0; i--) {
                JSONObject r = st.rebates.get(i);
                if (!r.getBooleanValue("refused") && Objects.equals(r.getString("shopId"), shop)) list.add(r);
            }
            JSONObject data = new JSONObject();
            data.put("currentTime", System.currentTimeMillis());
            data.put("relist", Store.page(list, c.intParam("page", 0), c.intParam("size", 10)));
            return data;
        });
        s.on("auth/allCode/check.json", c -> {
            c.user();
            String code = c.param("content"), kind = code.startsWith("btm://") ? "Subsidy" : "Gift";
            return AccountApi.result(usedCodes.add(code) ? kind + " code accepted" : kind + " code already used");
        });
        s.on("auth/vendor/orders.json", c -> {
            int state = c.intParam("orderState", 0);
            String month = c.param("orderDate");
            List<JSONObject> list = new ArrayList<>();
            for (JSONObject o : vendorOrders(st, c.user())) {
                if ((state == 0 || o.getIntValue("orderState") == state)
                        && (month.isEmpty() || month(o.getLongValue("orderAt")).equals(month))) list.add(o);
            }
            return orders(list, c);
        });
        s.on("auth/user/queryUntreatedOrders.json", c -> {
            List<JSONObject> list = new ArrayList<>();
            for (JSONObject o : vendorOrders(st, c.user())) {
                if (o.getIntValue("orderState") == OrderApi.PAYMENTED) list.add(o);
            }
            return orders(list, c);
        });
    }

    /** A rebate check's result: -2 no permission, -1 code already used, 0 failed, 1 credited to the user. */
    static int rebateCheck(Store st, JSONObject me, LocalServer.Call c) {
        if (!clerk(me)) return -2;
        if (rebate(st, c.param("rebateNo")) != null) return -1;
        JSONObject user = userById(st, c.param("userId"));
        BigDecimal amount;
        try {
            amount = new BigDecimal(c.param("amount")).setScale(2, RoundingMode.HALF_UP);
        } catch (NumberFormatException e) {
            return 0;
        }
        if (user == null || c.param("rebateNo").isEmpty() || amount.signum() <= 0) return 0;
        st.fund(user, 7, 1, amount, "Rebate " + c.param("rebateNo"));
        JSONObject r = new JSONObject(true);
        r.put("rebatesNo", c.param("rebateNo"));
        r.put("rebatesInfoId", c.param("rebatesInfoId"));
        r.put("userId", user.getString("id"));
        r.put("userName", user.getString("name"));
        r.put("shopId", me.getString("vendorId"));
        r.put("shopName", me.getString("userDesc"));
        r.put("scanUserId", me.getString("id"));
        r.put("scanUserName", me.getString("name"));
        r.put("scanAt", System.currentTimeMillis());
        r.put("amount", amount);
        BigDecimal spent = BigDecimal.ZERO;
        for (JSONObject o : vendorOrders(st, me)) {
            int state = o.getIntValue("orderState");
            if (o.getString("userId").equals(user.getString("id")) && (state == OrderApi.PAYMENTED || state == OrderApi.SUCCESSFUL_TRADE)) {
                spent = spent.add(o.getBigDecimal("payAmount"));
            }
        }
        r.put("consumptionAmount", spent);
        st.rebates.add(r);
        return 1;
    }

    static boolean clerk(JSONObject user) {
        return (user.getIntValue("roles") & AccountApi.SENIOR_CLERK) != 0;
    }

    static JSONObject rebate(Store st, String no) {
        for (JSONObject r : st.rebates) {
            if (r.getString("rebatesNo").equals(no)) return r;
        }
        return null;
    }

    static JSONObject userById(Store st, String id) {
        for (JSONObject u : st.users.values()) {
            if (u.getString("id").equals(id)) return u;
        }
        return null;
    }

    /** The orders of the clerk's vendor, newest first. */
    static List<JSONObject> vendorOrders(Store st, JSONObject clerk) {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject o : st.orders) {
            if (clerk.containsKey("vendorId") && clerk.getString("vendorId").equals(o.getString("vendorId"))) list.add(0, o);
        }
        return list;
    }

    static String month(long time) {
        return new SimpleDateFormat("yyyy-MM").format(new Date(time));
    }

    private static JSONObject orders(List<JSONObject> list, LocalServer.Call c) {
        JSONObject data = new JSONObject();
        data.put("currentTime", System.currentTimeMillis());
        data.put("orderList", Store.page(list, c.intParam("page", 0), c.intParam("size", 10)));
        return data;
    }
}
