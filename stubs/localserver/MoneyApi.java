// Stand-in backend (see LocalServer): the signed-in user's wallet, withdrawals and fund records.
package localserver;

import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

class MoneyApi {
    static void register(LocalServer s) {
        Store st = s.store;
        s.on("auth/user/account.json", c -> {
            JSONObject user = c.user();
            JSONObject money = new JSONObject(true);
            money.put("balance", st.balance(user).setScale(2).toPlainString());
            BigDecimal review = BigDecimal.ZERO;
            for (JSONObject f : st.funds) {
                if (f.getString("userId").equals(user.getString("id")) && f.getIntValue("payState") == 0) review = review.add(f.getBigDecimal("payAmount"));
            }
            money.put("freezeBalance", review.setScale(2).toPlainString());
            money.put("warranty", "0.00");
            money.put("rebatesTotal", total(st, user, 7));
            money.put("tipsTotal", total(st, user, 1));
            JSONObject data = new JSONObject();
            data.put("userMoney", money);
            return data;
        });
        s.on("auth/user/withdraw.json", c -> {
            JSONObject user = c.user();
            BigDecimal amount;
            try {
                amount = new BigDecimal(c.param("payAmount")).setScale(2, RoundingMode.HALF_UP);
            } catch (NumberFormatException e) {
                return AccountApi.result(0);
            }
            if (amount.signum() <= 0 || amount.compareTo(st.balance(user)) > 0 || c.param("payAccount").trim().isEmpty()) {
                return AccountApi.result(0);
            }
            st.fund(user, 2, 2, amount, "Alipay " + c.param("payAccount") + " (" + c.param("name") + ")").put("payState", 0);
            return AccountApi.result(1);
        });
        s.on("auth/user/tipsList.json", c -> {
            String id = c.user().getString("id"), month = c.param("tipsDate"), now = ClerkApi.month(System.currentTimeMillis());
            int biz = c.intParam("bizType", -1);
            List<JSONObject> list = new ArrayList<>();
            for (int i = st.funds.size() - 1; i >= 0; i--) {
                JSONObject f = st.funds.get(i);
                String m = ClerkApi.month(f.getLongValue("createdAt"));
                if (!f.getString("userId").equals(id) || biz != -1 && f.getIntValue("bizType") != biz || !month.isEmpty() && !m.equals(month)) continue;
                JSONObject item = new JSONObject(true);
                item.putAll(f);
                item.put("displayTime", m);
                item.put("groupName", m.equals(now) ? "This month" : m);
                list.add(item);
            }
            JSONObject data = new JSONObject();
            data.put("currentTime", System.currentTimeMillis());
            data.put("userPayDetailList", Store.page(list, c.intParam("page", 0), c.intParam("size", 10)));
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
