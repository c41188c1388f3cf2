// Stand-in backend (see LocalServer): the merchant app's calls: merchant sign-up with an SMS code, and a merchant's
// stores (as their owner, or as a guide in them). Sign-in is the main program's signin_check (AccountApi).
package localserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Sign-up checks the name and the SMS code in Store.codes, then gives the user the MERCHANT bit, a
 * vendor uid and a session key; the store lists filter Store.shops by that vendor uid or by the
 * caller's phone among a store's guides.
 */
class MerchantApi {
    /** The role bit of a merchant (resources.enums.PermissionsTypes.Merchants). */
    static final int MERCHANT = 1;

    static void register(LocalServer s) {
        Store st = s.store;
        List<JSONObject> shops = st.shops;
        s.on("merchant/register.json", c -> {
            String phone = c.param("phone"), name = c.param("name").trim();
            if (name.isEmpty() || !c.param("code").equals(st.codes.get(phone))) {
                throw new LocalServer.Reply(11003, "Wrong name or code");
            }
            JSONObject user = st.users.get(phone);
            if (user == null) user = st.newUser(phone, name, 0);
            user.put("name", name);
            user.put("roles", user.getIntValue("roles") | MERCHANT);
            user.put("role_value", user.getIntValue("roles"));
            user.put("user_uid", user.getString("id"));
            user.put("vendor_uid", "V" + user.getString("id"));
            user.put("session_key", st.newId());
            JSONObject data = new JSONObject();
            data.put("MERCHANT_NAME", name);
            data.put("MERCHANT_PHONE", phone);
            return data;
        });
        s.on("merchant/vendor/stores.json", c -> {
            String vendor = c.user().getString("vendor_uid");
            JSONArray list = new JSONArray();
            for (JSONObject shop : shops) {
                if (shop.getString("vendorId").equals(vendor)) list.add(shop);
            }
            return stores(list);
        });
        s.on("merchant/vendor/guideStores.json", c -> {
            String phone = c.user().getString("phone");
            JSONArray list = new JSONArray();
            for (JSONObject shop : shops) {
                for (Object guide : shop.getJSONArray("shopGuide")) {
                    if (phone.equals(((JSONObject) guide).getString("phone"))) list.add(shop);
                }
            }
            return stores(list);
        });
    }

    private static JSONObject stores(JSONArray list) {
        JSONObject data = new JSONObject();
        data.put("result", list);
        data.put("shopList", list);
        return data;
    }
}
