// Stand-in backend (see LocalServer): the in-memory data that the local API server keeps while it runs.
package localserver;

import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Store {
    public String aesKey;
    public String baseUrl;
    public final SecureRandom random = new SecureRandom();
    public final Map<String, JSONObject> sessions = new HashMap<>();
    /** Users by phone number. */
    public final Map<String, JSONObject> users = new LinkedHashMap<>();
    /** The last SMS code sent to each phone: what a phone's owner reads. */
    public final Map<String, String> codes = new HashMap<>();
    public final List<JSONObject> regions = new ArrayList<>();
    public final List<JSONObject> tags = new ArrayList<>();
    public final List<JSONObject> banners = new ArrayList<>();
    public final List<JSONObject> products = new ArrayList<>();
    public final List<JSONObject> orders = new ArrayList<>();
    /** Merchants' stores (shopId, vendorId, brands, shopGuide[] …). */
    public final List<JSONObject> shops = new ArrayList<>();
    /** Merchants' products (product_uid, vendor_info, product_sku[] …), the promotions with their sub_promotions, and
     *  the products vendors put into them. */
    public final List<JSONObject> vendorProducts = new ArrayList<>(), promotions = new ArrayList<>(), promotionItems = new ArrayList<>();
    /** The vendors' pickup stores (VendorInfo). */
    public final List<JSONObject> vendorStores = new ArrayList<>();
    /** Fund records (PaymentDetailsItem), newest last. */
    public final List<JSONObject> funds = new ArrayList<>();
    /** Rebates that store clerks checked (StoresOrderItem), with a refused flag. */
    public final List<JSONObject> rebates = new ArrayList<>();
    /** Users' password hashes (MD5, as the app sends them) by phone; never sent back. */
    public final Map<String, String> passwords = new HashMap<>();
    /** Feedback users sent (type, content), oldest first. */
    public final List<JSONObject> feedbacks = new ArrayList<>();
    /** Red packets (RedBagItem, with the owner's userId, used once spent, orderId while held for a payment): a user's gift bags. */
    public final List<JSONObject> redBags = new ArrayList<>();
    /** The app's newest release (UpdateInfoEntity), as update/check.json offers it. */
    public final JSONObject release = new JSONObject(true);
    /** Files uploaded to the storage's upload host, by key. */
    public final Map<String, byte[]> files = new HashMap<>();
    private int nextId = 100;

    /** Where an uploaded file is served (ProfileApi's upload host stores it). */
    public String fileUrl(String key) {
        return baseUrl + "up/" + key;
    }

    public synchronized String newId() {
        return String.valueOf(nextId++);
    }

    public JSONObject newUser(String phone, String name, int roles) {
        JSONObject u = new JSONObject(true);
        u.put("id", newId());
        u.put("name", name);
        u.put("phone", phone);
        u.put("avatar", "");
        u.put("roles", roles);
        u.put("role_value", roles);
        u.put("inviteCode", Integer.toString(100000 + random.nextInt(900000), 36).toUpperCase());
        u.put("myTotalFund", 0);
        u.put("bagCount", 0);
        u.put("baseUrl", baseUrl);
        users.put(phone, u);
        fund(u, 8, 1, new BigDecimal("500.00"), "Welcome gift");
        return u;
    }

    /** A user's balance (the myTotalFund field). */
    public BigDecimal balance(JSONObject user) {
        return user.getBigDecimal("myTotalFund");
    }

    /** Moves money into (inOrOut 1) or out of (2) a user's balance and records it (bizType as in menus/BizType). */
    public JSONObject fund(JSONObject user, int bizType, int inOrOut, BigDecimal amount, String memo) {
        user.put("myTotalFund", inOrOut == 1 ? balance(user).add(amount) : balance(user).subtract(amount));
        JSONObject f = new JSONObject(true);
        f.put("id", newId());
        f.put("userId", user.getString("id"));
        f.put("bizType", bizType);
        f.put("inOrOut", inOrOut);
        f.put("payAmount", amount);
        f.put("payState", 1);
        f.put("bizMemo", memo);
        f.put("createdAt", System.currentTimeMillis());
        funds.add(f);
        return f;
    }

    public JSONObject userById(String id) {
        for (JSONObject u : users.values()) {
            if (u.getString("id").equals(id)) return u;
        }
        return null;
    }

    public JSONObject product(String id) {
        for (JSONObject p : products) {
            if (p.getString("productId").equals(id)) return p;
        }
        return null;
    }

    public List<JSONObject> ordersOf(JSONObject user) {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject o : orders) {
            if (o.getString("userId").equals(user.getString("id"))) list.add(o);
        }
        return list;
    }

    /** One page (from 0) of a list. */
    public static <T> List<T> page(List<T> all, int page, int size) {
        int from = Math.max(0, page) * size;
        return from >= all.size() ? new ArrayList<T>() : new ArrayList<T>(all.subList(from, Math.min(all.size(), from + size)));
    }
}
