// Stand-in backend (see LocalServer): the catalogue it keeps (regions, tags, banners, products) and the home
// page's calls.
package localserver;

import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

class HomeApi {
    /** When the home page's special offers end. */
    static long offerEnd = System.currentTimeMillis() + 2 * 3600 * 1000L;

    static void register(LocalServer s) {
        Store st = s.store;
        for (String[] r : new String[][]{{"310100", "Shanghai"}, {"330100", "Hangzhou"}}) {
            st.regions.add(item(r[0], r[1]));
        }
        for (String[] t : new String[][]{{"1", "Flooring"}, {"2", "Lighting"}, {"3", "Kitchen"}}) {
            st.tags.add(item(t[0], t[1]));
        }
        String[][] products = {
                {"Oak floor board", "Forest", "1", "199", "259"}, {"Walnut floor board", "Forest", "1", "299", "369"},
                {"Ceiling lamp", "Lumen", "2", "459", "599"}, {"Desk lamp", "Lumen", "2", "89", "129"},
                {"Kitchen sink", "Aqua", "3", "699", "899"}, {"Range hood", "Aqua", "3", "1899", "2399"}};
        for (String[] p : products) {
            String id = st.newId();
            JSONObject o = new JSONObject(true);
            o.put("productId", id);
            o.put("name", p[0]);
            o.put("brandName", p[1]);
            o.put("brandId", p[1].toLowerCase());
            o.put("tagId", p[2]);
            o.put("vendorId", "v" + p[2]);
            o.put("shopName", p[1] + " store");
            o.put("mainImageUrl", st.baseUrl + "img/" + id + ".png");
            o.put("stock", 50);
            o.put("maxOrder", 5);
            o.put("tradeType", 1);
            o.put("promotionTag", "");
            o.put("promotionPrice", new BigDecimal(p[3]));
            o.put("minPrice", new BigDecimal(p[3]));
            o.put("maxPrice", new BigDecimal(p[4]));
            o.put("relPrice", new BigDecimal(p[4]));
            o.put("defaultPrice", new BigDecimal(p[4]));
            o.put("paymentBond", BigDecimal.ZERO);
            o.put("descriptionUrl", st.baseUrl + "p/" + id + ".html");
            s.page("p/" + id + ".html", "<html><body><h3>" + p[0] + "</h3><p>" + p[1] + "</p></body></html>");
            st.products.add(o);
        }
        JSONObject first = st.products.get(0);
        JSONObject banner = item("b1", first.getString("name"));
        banner.put("imageUrl", st.baseUrl + "img/b1.png");
        banner.put("detailUrl", "dkong://p/" + first.getString("productId") + ".html");
        st.banners.add(banner);

        s.on("home/region.json", c -> {
            JSONObject data = new JSONObject();
            data.put("regionList", st.regions);
            return data;
        });
        s.on("home/data/new.json", c -> {
            JSONObject data = new JSONObject();
            data.put("banner", st.banners);
            data.put("products", st.products.subList(0, 4));
            data.put("tagList", st.tags);
            data.put("time", String.valueOf(Math.max(0, offerEnd - System.currentTimeMillis())));
            return data;
        });
        s.on("tags/product.json", c -> {
            List<JSONObject> list = new ArrayList<>();
            for (JSONObject p : st.products) {
                if (c.param("tagId").isEmpty() || p.getString("tagId").equals(c.param("tagId"))) list.add(p);
            }
            JSONObject data = new JSONObject();
            data.put("products", Store.page(list, c.intParam("page", 0), c.intParam("size", 10)));
            return data;
        });
    }

    static JSONObject item(String id, String name) {
        JSONObject o = new JSONObject(true);
        o.put("id", id);
        o.put("name", name);
        return o;
    }
}
