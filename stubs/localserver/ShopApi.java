// Stand-in backend (see LocalServer): shopping: the product search, a product's specs and pickup stores, the buy
// check, placing orders, order detail, the checkstand's red packets and paying (balance here, Alipay's order text,
// WeChat's prepay order).
package localserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

class ShopApi {
    /** What a payment paid by the balance answers in pay.payType (sdkplatform OrderPayStateEnum). */
    static final int BALANCE_PAID = 8;

    static void register(LocalServer s) {
        Store st = s.store;
        String[] finishes = {"Natural", "Dark"};
        for (JSONObject p : st.products) {
            JSONArray specs = new JSONArray();
            for (int i = 0; i < finishes.length; i++) {
                JSONObject spec = new JSONObject(true);
                spec.put("id", st.newId());
                spec.put("specName1", "Finish");
                spec.put("specValue1", finishes[i]);
                BigDecimal extra = BigDecimal.TEN.multiply(BigDecimal.valueOf(i));
                spec.put("price", p.getBigDecimal("promotionPrice").add(extra));
                spec.put("refPrice", p.getBigDecimal("relPrice").add(extra));
                spec.put("promotionPrice", p.getBigDecimal("promotionPrice").add(extra));
                spec.put("stockTotal", p.getIntValue("stock") / finishes.length);
                spec.put("salesNumber", 0);
                specs.add(spec);
            }
            p.put("productSpecList", specs);
        }
        double[][] near = {{31.2304, 121.4737}, {31.2200, 121.4500}};
        for (String vendor : new String[]{"v1", "v2", "v3"}) {
            for (int i = 0; i < near.length; i++) {
                JSONObject shop = new JSONObject(true);
                shop.put("id", st.newId());
                shop.put("vendorId", vendor);
                shop.put("name", "Showroom " + vendor.substring(1) + (char) ('A' + i));
                shop.put("addr", (12 + i * 30) + " Huaihai Road");
                shop.put("phone", "021-6" + vendor.substring(1) + "00" + i);
                shop.put("lat", near[i][0]);
                shop.put("lon", near[i][1] + 0.01 * Integer.parseInt(vendor.substring(1)));
                st.vendorStores.add(shop);
            }
        }

        s.on("sale/productList.json", c -> {
            String q = c.param("content").toLowerCase();
            List<JSONObject> found = new ArrayList<>();
            for (JSONObject p : st.products) {
                if ((p.getString("name") + " " + p.getString("brandName")).toLowerCase().contains(q)) found.add(p);
            }
            JSONObject data = new JSONObject();
            data.put("productList", Store.page(found, c.intParam("page", 0), c.intParam("size", 10)));
            data.put("time", String.valueOf(Math.max(0, HomeApi.offerEnd - System.currentTimeMillis())));
            return data;
        });
        s.on("details/product.json", c -> {
            JSONObject p = st.product(c.param("productId"));
            if (p == null) throw new LocalServer.Reply(11004, "No such product");
            JSONObject product = p.clone();
            product.put("vendorStore", storesOf(st, p.getString("vendorId")));
            JSONObject data = new JSONObject();
            data.put("product", product);
            data.put("shareTitle", p.getString("name"));
            data.put("shareLinkUrl", p.getString("descriptionUrl"));
            data.put("shareImageUrl", p.getString("mainImageUrl"));
            return data;
        });
        s.on("auth/userCan/buy.json", c -> AccountApi.result(canBuy(st, c.user(), c.param("skuId"), c.intParam("amounts", 0))));
        s.on("auth/product/store.json", c -> {
            c.user();
            JSONObject p = st.product(c.param("productId"));
            JSONObject data = new JSONObject();
            data.put("storeList", p == null ? new ArrayList<>() : storesOf(st, p.getString("vendorId")));
            return data;
        });
        s.on("auth/order/submit.json", c -> {
            JSONObject user = c.user();
            List<String> ids = new ArrayList<>();
            for (Object v : JSON.parseObject(c.param("vendorList")).getJSONArray("vendorList")) {
                JSONObject vendor = (JSONObject) v;
                JSONObject order = new JSONObject(true);
                String id = st.newId();
                order.put("id", id);
                order.put("orderNo", "HD" + System.currentTimeMillis() % 100000000 + id);
                order.put("userId", user.getString("id"));
                order.put("userName", user.getString("name"));
                order.put("userPhone", user.getString("phone"));
                order.put("vendorId", vendor.getString("vendorId"));
                order.put("userMessage", vendor.getString("userMessage"));
                order.put("orderState", OrderApi.NON_PAYMENT);
                order.put("orderAt", System.currentTimeMillis());
                order.put("fare", BigDecimal.ZERO);
                JSONArray details = new JSONArray();
                BigDecimal total = BigDecimal.ZERO;
                for (Object f : vendor.getJSONArray("productFrom")) {
                    JSONObject from = (JSONObject) f;
                    int qty = from.getIntValue("quantity");
                    JSONObject spec = spec(st, from.getString("skuId"));
                    JSONObject shop = store(st, from.getString("shopId"));
                    if (spec == null || shop == null || qty <= 0) throw new LocalServer.Reply(11005, "Wrong order");
                    if (canBuy(st, user, spec.getString("id"), qty) != 2) throw new LocalServer.Reply(11006, "Out of stock or over the limit");
                    JSONObject p = productOf(st, spec);
                    BigDecimal unit = spec.getBigDecimal("promotionPrice"), sum = unit.multiply(BigDecimal.valueOf(qty));
                    JSONObject d = new JSONObject(true);
                    d.put("id", st.newId());
                    d.put("skuId", spec.getString("id"));
                    d.put("productId", p.getString("productId"));
                    d.put("productName", p.getString("name"));
                    d.put("productImage", p.getString("mainImageUrl"));
                    d.put("productSpec", spec.getString("specName1") + "：" + spec.getString("specValue1"));
                    d.put("promotionTag", p.getString("promotionTag"));
                    d.put("tradeType", p.getIntValue("tradeType"));
                    d.put("memo", "Show your pickup code at the store.");
                    d.put("quantity", qty);
                    d.put("unitPrice", unit);
                    d.put("totalPrice", sum);
                    d.put("fare", BigDecimal.ZERO);
                    d.put("payableAmount", sum);
                    d.put("payAmount", sum);
                    d.put("finalBalance", BigDecimal.ZERO);
                    d.put("gainMoney", spec.getBigDecimal("refPrice").subtract(unit).multiply(BigDecimal.valueOf(qty)));
                    d.put("vendor", shop);
                    details.add(d);
                    order.put("name", p.getString("name"));
                    order.put("tradeType", p.getIntValue("tradeType"));
                    order.put("bookTakeShopId", shop.getString("id"));
                    order.put("takeShopId", shop.getString("id"));
                    total = total.add(sum);
                    stock(st, spec, qty);
                }
                order.put("orderDetailList", details);
                order.put("totalPrice", total);
                order.put("payableAmount", total);
                order.put("payAmount", total);
                order.put("finalBalance", BigDecimal.ZERO);
                st.orders.add(order);
                ids.add(id);
            }
            JSONObject data = new JSONObject();
            data.put("orderId", String.join(",", ids));
            return data;
        });
        s.on("auth/order/detail.json", c -> {
            JSONObject o = OrderApi.own(c);
            if (o == null) throw new LocalServer.Reply(11007, "No such order");
            JSONObject data = new JSONObject();
            data.put("order", o);
            return data;
        });
        s.on("auth/change/takeStore.json", c -> {
            JSONObject o = OrderApi.find(st.ordersOf(c.user()), c.param("orderDetailId"));
            JSONObject shop = store(st, c.param("vendorId"));
            int state = o == null ? 0 : o.getIntValue("orderState");
            if (shop == null || !shop.getString("vendorId").equals(o == null ? null : o.getString("vendorId"))
                    || (state != OrderApi.NON_PAYMENT && state != OrderApi.PAYMENTED)) return AccountApi.result(0);
            for (Object d : o.getJSONArray("orderDetailList")) ((JSONObject) d).put("vendor", shop);
            o.put("takeShopId", shop.getString("id"));
            return AccountApi.result(1);
        });
        s.on("auth/pay/before.json", c -> {
            JSONObject o = OrderApi.own(c);
            if (o != null && o.getIntValue("orderState") == OrderApi.NON_PAYMENT) release(st, o);
            return null;
        });
        s.on("auth/user/checkstand.json", c -> {
            JSONObject user = c.user();
            if (!user.containsKey("redPacketsGiven")) {
                user.put("redPacketsGiven", true);
                for (String amount : new String[]{"10.00", "5.00"}) {
                    JSONObject r = new JSONObject(true);
                    r.put("id", st.newId());
                    r.put("userId", user.getString("id"));
                    r.put("amount", new BigDecimal(amount));
                    r.put("startAtString", "2024-01-01");
                    r.put("endAtString", "2099-12-31");
                    r.put("logImageUrl", st.baseUrl + "img/redpacket.png");
                    st.redBags.add(r);
                }
            }
            List<JSONObject> list = new ArrayList<>();
            for (JSONObject r : st.redBags) {
                if (r.getString("userId").equals(user.getString("id")) && !r.containsKey("orderId") && !r.getBooleanValue("used")) list.add(r);
            }
            JSONObject data = new JSONObject();
            data.put("detailList", list);
            return data;
        });
        s.on("auth/order/batchPay.json", c -> {
            JSONObject user = c.user();
            List<JSONObject> orders = new ArrayList<>();
            BigDecimal due = BigDecimal.ZERO;
            for (String id : c.param("orderIds").split(",")) {
                JSONObject o = OrderApi.find(st.ordersOf(user), id.trim());
                if (o == null || o.getIntValue("orderState") != OrderApi.NON_PAYMENT) throw new LocalServer.Reply(11008, "Order can't be paid");
                orders.add(o);
                due = due.add(o.getBigDecimal("payableAmount"));
            }
            JSONObject packet = null;
            for (JSONObject r : st.redBags) {
                if (r.getString("id").equals(c.param("lotteryDetailId")) && r.getString("userId").equals(user.getString("id"))
                        && !r.containsKey("orderId") && !r.getBooleanValue("used")) packet = r;
            }
            if (packet != null) due = due.subtract(packet.getBigDecimal("amount")).max(BigDecimal.ZERO);
            JSONObject pay = new JSONObject();
            if (c.intParam("useBalance", 0) == 1 && st.balance(user).compareTo(due) >= 0) {
                if (due.signum() > 0) st.fund(user, 5, 2, due, "Order " + orders.get(0).getString("orderNo"));
                if (packet != null) packet.put("used", true);
                BigDecimal off = packet == null ? BigDecimal.ZERO : packet.getBigDecimal("amount");
                for (JSONObject o : orders) {
                    BigDecimal paid = BigDecimal.ZERO;
                    for (Object d : o.getJSONArray("orderDetailList")) {
                        JSONObject detail = (JSONObject) d;
                        BigDecimal cut = off.min(detail.getBigDecimal("payableAmount"));
                        off = off.subtract(cut);
                        detail.put("payAmount", detail.getBigDecimal("payableAmount").subtract(cut));
                        paid = paid.add(detail.getBigDecimal("payAmount"));
                    }
                    o.put("orderState", OrderApi.PAYMENTED);
                    o.put("payAmount", paid);
                }
                pay.put("payType", BALANCE_PAID);
            } else if (c.intParam("payType", 0) == 2) {
                if (packet != null) packet.put("orderId", orders.get(0).getString("id"));
                pay.put("payType", 2);
                // The order text carries only partner, out_trade_no and total_fee. Alipay's app
                // payment string also names the service, seller, subject and notify URL, and
                // carries its own sign and sign_type fields.
                pay.put("sign", "partner=\"hd\"&out_trade_no=\"" + orders.get(0).getString("orderNo") + "\"&total_fee=\"" + due + "\"");
                // paySigned is the hex String.hashCode of the order text, not the RSA signature
                // that Alipay uses.
                pay.put("paySigned", Integer.toHexString(pay.getString("sign").hashCode()));
            } else if (c.intParam("payType", 0) == 3) {
                if (packet != null) packet.put("orderId", orders.get(0).getString("id"));
                pay.put("payType", 3);
                // The prepayId is built here from the order number, unlike WeChat Pay, where the
                // unified order call issues it.
                pay.put("prepayId", "wx" + orders.get(0).getString("orderNo"));
                pay.put("nonceStr", Long.toHexString(st.random.nextLong()));
                pay.put("timeStamp", String.valueOf(System.currentTimeMillis() / 1000));
                // The sign is the hex String.hashCode of prepayId, nonceStr and the amount due.
                // WeChat Pay signs the sorted app-pay fields (appid, partnerid, prepayid, package,
                // noncestr, timestamp) with MD5 or HMAC-SHA256 and the merchant key. The partner
                // id and package fields are also absent from this reply.
                pay.put("sign", Integer.toHexString((pay.getString("prepayId") + pay.getString("nonceStr") + due).hashCode()));
            } else {
                throw new LocalServer.Reply(11009, "The balance does not cover the order");
            }
            JSONObject data = new JSONObject();
            data.put("pay", pay);
            return data;
        });
    }

    /** 0 no stock, 1 over the product's purchase limit with this user's earlier orders, 2 can buy. */
    static int canBuy(Store st, JSONObject user, String skuId, int amount) {
        JSONObject spec = spec(st, skuId);
        if (spec == null || amount <= 0 || spec.getIntValue("stockTotal") - spec.getIntValue("salesNumber") < amount) return 0;
        JSONObject p = productOf(st, spec);
        int bought = 0;
        for (JSONObject o : st.ordersOf(user)) {
            int state = o.getIntValue("orderState");
            if (state == OrderApi.NON_PAYMENT_CANCEL || state == OrderApi.PAYMENTED_CANCEL) continue;
            for (Object d : o.getJSONArray("orderDetailList")) {
                JSONObject detail = (JSONObject) d;
                if (p.getString("productId").equals(detail.getString("productId"))) bought += detail.getIntValue("quantity");
            }
        }
        return p.getIntValue("maxOrder") > 0 && bought + amount > p.getIntValue("maxOrder") ? 1 : 2;
    }

    /** Takes (or, negative, gives back) stock of a spec and of its product. */
    static void stock(Store st, JSONObject spec, int qty) {
        spec.put("salesNumber", spec.getIntValue("salesNumber") + qty);
        JSONObject p = productOf(st, spec);
        p.put("stock", p.getIntValue("stock") - qty);
    }

    /** A cancelled order gives its stock back and frees the red packet held for it. */
    static void cancelled(Store st, JSONObject order) {
        for (Object d : order.getJSONArray("orderDetailList")) {
            JSONObject detail = (JSONObject) d, spec = spec(st, detail.getString("skuId"));
            if (spec != null) stock(st, spec, -detail.getIntValue("quantity"));
        }
        release(st, order);
    }

    static void release(Store st, JSONObject order) {
        for (JSONObject r : st.redBags) {
            if (order.getString("id").equals(r.getString("orderId"))) r.remove("orderId");
        }
    }

    static JSONObject spec(Store st, String skuId) {
        for (JSONObject p : st.products) {
            for (Object o : p.getJSONArray("productSpecList")) {
                if (((JSONObject) o).getString("id").equals(skuId)) return (JSONObject) o;
            }
        }
        return null;
    }

    private static JSONObject productOf(Store st, JSONObject spec) {
        for (JSONObject p : st.products) {
            if (p.getJSONArray("productSpecList").contains(spec)) return p;
        }
        return null;
    }

    private static JSONObject store(Store st, String id) {
        for (JSONObject shop : st.vendorStores) {
            if (shop.getString("id").equals(id)) return shop;
        }
        return null;
    }

    private static List<JSONObject> storesOf(Store st, String vendorId) {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject shop : st.vendorStores) {
            if (shop.getString("vendorId").equals(vendorId)) list.add(shop);
        }
        return list;
    }
}
