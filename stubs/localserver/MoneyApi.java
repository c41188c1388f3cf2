// Stand-in backend (see LocalServer): the signed-in user's wallet.
package localserver;

import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;

class MoneyApi {
    static void register(LocalServer s) {
        Store st = s.store;
        s.on("auth/user/account.json", c -> {
            JSONObject user = c.user();
            JSONObject money = new JSONObject(true);
            money.put("balance", st.balance(user).setScale(2).toPlainString());
            money.put("freezeBalance", "0.00");
            money.put("warranty", "0.00");
            money.put("rebatesTotal", total(st, user, 7));
            money.put("tipsTotal", total(st, user, 1));
            JSONObject data = new JSONObject();
            data.put("userMoney", money);
            return data;
        });
    }

    /** What a user has received of one kind of money (bizType). */
    static String total(Store st, JSONObject user, int bizType) {
        BigDecimal sum = BigDecimal.ZERO;
        for (JSONObject f : st.funds) {
            if (f.getString("userId").equals(user.getString("id")) && f.getIntValue("bizType") == bizType
                    && f.getIntValue("inOrOut") == 1) sum = sum.add(f.getBigDecimal("payAmount"));
        }
        return sum.setScale(2).toPlainString();
    }
}
