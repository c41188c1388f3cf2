// Stand-in backend (see LocalServer): the users' orders (order states as in beans/OrderStateEnum).
package localserver;

import com.alibaba.fastjson.JSONObject;

import java.util.List;

class OrderApi {
    static final int NON_PAYMENT = 1, NON_PAYMENT_CANCEL = 2, PAYMENTED = 3, PAYMENTED_CANCEL = 4, SUCCESSFUL_TRADE = 6;

    static void register(LocalServer s) {
        Store st = s.store;
        s.on("auth/user/order.json", c -> {
            JSONObject data = new JSONObject();
            data.put("currentTime", System.currentTimeMillis());
            data.put("orderList", Store.page(ConsumerApi.inState(st.ordersOf(c.user()), c.intParam("orderState", 0)), c.intParam("page", 0), c.intParam("size", 10)));
            return data;
        });
        s.on("auth/cancel/order.json", c -> {
            JSONObject o = own(c);
            int state = o == null ? 0 : o.getIntValue("orderState");
            if (state != NON_PAYMENT && state != PAYMENTED) return AccountApi.result(0);
            o.put("orderState", state == NON_PAYMENT ? NON_PAYMENT_CANCEL : PAYMENTED_CANCEL);
            if (state == PAYMENTED && o.getBigDecimal("payAmount").signum() > 0) {
                st.fund(c.user(), 6, 1, o.getBigDecimal("payAmount"), "Refund of order " + o.getString("orderNo"));
            }
            ShopApi.cancelled(st, o);
            return AccountApi.result(1);
        });
        s.on("auth/user/totalUntreatedRecords.json", c -> {
            int waiting = 0;
            for (JSONObject o : ClerkApi.vendorOrders(st, c.user())) {
                if (o.getIntValue("orderState") == PAYMENTED) waiting++;
            }
            JSONObject data = new JSONObject();
            data.put("totalOrders", String.valueOf(waiting));
            // the red packets that the page behind the counter lists (ProfileApi's sweepstake/untreatedRedPacket/)
            data.put("totalRedPacket", String.valueOf(st.redBags.stream().filter(b -> !b.getBooleanValue("used")).count()));
            return data;
        });
        s.on("auth/verification/result.json", c -> {
            JSONObject o = find(st.orders, c.param("orderDetailId"));
            return AccountApi.result(o != null && o.getIntValue("orderState") == SUCCESSFUL_TRADE ? 1 : 0);
        });
    }

    /** The caller's order named by the orderId field. */
    static JSONObject own(LocalServer.Call c) throws LocalServer.Reply {
        return find(c.store.ordersOf(c.user()), c.param("orderId"));
    }

    /** An order by its id or by the id of one of its details. */
    static JSONObject find(List<JSONObject> orders, String id) {
        for (JSONObject o : orders) {
            if (o.getString("id").equals(id)) return o;
            for (Object d : o.getJSONArray("orderDetailList")) {
                if (((JSONObject) d).getString("id").equals(id)) return o;
            }
        }
        return null;
    }
}
