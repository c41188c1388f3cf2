// Stand-in backend (see LocalServer): the merchant's shop calls — the catalog tree, brands and malls the platform
// keeps, the vendor's products (saved with their pictures, specifications and a product page), the promotions and
// the products vendors put into them, and stores with their shopping guides (in Store.shops, which the store lists
// of MerchantApi read). Uploads go to the storage's upload host (ProfileApi).
package localserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

/**
 * Registers the merchant shop calls on the LocalServer, all backed by in-memory lists: a fixed
 * catalog tree, twelve brands, two malls and one promotion are built once at registration and read
 * or extended by later calls. Products saved by create or update land in Store.vendorProducts with
 * generated uids, a min_price taken from their SKU prices, and a product page served by
 * LocalServer.page; joining a promotion copies the product into Store.promotionItems with
 * promotion prices, stock and the vendor's chosen stores. Stores and guides live in Store.shops,
 * which MerchantApi's store lists read, and most calls first resolve the caller's vendor uid,
 * failing with 12000 for a non-merchant.
 */
class MerchantShopApi {
    /** The name a product without specifications gives its one SKU (as the app's product form reads it). */
    static final String DEFAULT_SKU = "\u89c4\u683c";
    /** Product fields kept as sent; the lists and parts are JSON. */
    private static final String[] TEXT = {"product_name", "product_image", "product_txt_desc", "catalog_uid", "catalog_code",
            "catalog_name", "brand_name", "brand_uid", "style_name", "sell_type", "preorder_payment", "package_count",
            "min_order", "max_order", "rel_price", "default_price", "max_price", "pledge_price", "review_required"};
    private static final String[] PARTS = {"properties", "product_sku", "product_desc", "service_type"};

    static void register(LocalServer s) {
        Store st = s.store;
        JSONObject catalogs = catalog("", "", "", null,
                catalog("10", "Furniture", "furniture", null,
                        catalog("1001", "Living room", "living", null,
                                catalog("100101", "Sofa", "sofa", new String[]{"Material", "Leather;Fabric", "Seats", "2;3;4"}),
                                catalog("100102", "Coffee table", "table", new String[]{"Material", "Oak;Glass"})),
                        catalog("1002", "Bedroom", "bedroom", null,
                                catalog("100201", "Bed", "bed", new String[]{"Size", "1.5m;1.8m"}))),
                catalog("20", "Lighting", "lighting", null,
                        catalog("2001", "Indoor", "indoor", null,
                                catalog("200101", "Ceiling lamp", "ceiling", new String[]{"Light", "Warm;Cold"}))));
        JSONObject sofa = find(catalogs, "100101");
        sofa.getJSONArray("catalog_skus").add(sku("Colour", "Grey"));
        sofa.getJSONArray("catalog_skus").add(sku("Colour", "Blue"));
        List<JSONObject> brands = new ArrayList<>();
        for (String b : "Aqua Bloom Cedar Dune Ember Forest Granite Harbor Ivory Juniper Kestrel Lumen".split(" ")) {
            brands.add(brand(st, b, "", ""));
        }
        JSONArray malls = new JSONArray();
        malls.add(mall("M1", "Riverside Mall", "1F", "2F", "3F"));
        malls.add(mall("M2", "Harbour Plaza", "B1", "1F"));
        List<JSONObject> products = st.vendorProducts, promotions = st.promotions, items = st.promotionItems;
        JSONObject fair = new JSONObject(true);
        fair.put("promotion_uid", "PR1");
        fair.put("promotion_name", "Spring home fair");
        fair.put("promotion_status", "active");
        JSONArray subs = new JSONArray();
        subs.add(sub("SP1", "Price cut", "TYP_PROMOTION", "apply"));
        subs.add(sub("SP2", "Flash sale", "TYP_SECKILL", "not_start"));
        fair.put("sub_promotions", subs);
        promotions.add(fair);

        s.on("merchant/catalog.json", c -> {
            JSONObject found = find(catalogs, c.param("catalog_code"));
            if (found == null) throw new LocalServer.Reply(12001, "No such catalog");
            return found;
        });
        s.on("merchant/mall/floors.json", c -> {
            JSONObject data = new JSONObject();
            data.put("malls", malls);
            return data;
        });
        s.on("merchant/brand/list.json", c -> {
            List<JSONObject> list = new ArrayList<>();
            String content = c.param("content").trim().toLowerCase();
            for (JSONObject b : brands) {
                if (b.getString("brandName").toLowerCase().contains(content) || b.getString("brandAlias").contains(content)) list.add(b);
            }
            JSONObject data = new JSONObject();
            data.put("brands", Store.page(list, c.intParam("page", 0), c.intParam("size", 10)));
            return data;
        });
        s.on("merchant/brand/add.json", c -> {
            c.user();
            String name = c.param("brandName").trim();
            if (name.isEmpty() || c.param("brandIntro").trim().isEmpty() || c.param("brandLogo").isEmpty()) {
                throw new LocalServer.Reply(12002, "A brand needs a name, an introduction and a logo");
            }
            for (JSONObject b : brands) {
                if (b.getString("brandName").equalsIgnoreCase(name)) throw new LocalServer.Reply(12003, "This brand exists");
            }
            brands.add(brand(st, name, c.param("brandIntro"), c.param("brandLogo")));
            return null;
        });

        s.on("merchant/product/list.json", c -> {
            String vendor = vendor(c);
            List<JSONObject> list = new ArrayList<>();
            for (JSONObject p : products) {
                if (p.getJSONObject("vendor_info").getString("vendor_uid").equals(vendor)) list.add(p);
            }
            int inPromotions = 0;
            for (JSONObject i : items) {
                if (i.getJSONObject("vendor_info").getString("vendor_uid").equals(vendor)) inPromotions++;
            }
            JSONObject data = new JSONObject();
            data.put("total_results", list.size());
            data.put("promotion_products_num", inPromotions);
            data.put("products", Store.page(list, c.intParam("page_no", 1) - 1, c.intParam("page_size", 10)));
            return data;
        });
        // create makes a new product; update changes one of the vendor's own
        Function<Boolean, LocalServer.Api> save = create -> c -> {
            JSONObject user = c.user();
            String vendor = vendor(c);
            if (c.param("product_name").trim().isEmpty()) throw new LocalServer.Reply(12010, "A product needs a name");
            JSONObject p = create ? null : byUid(products, "product_uid", c.param("product_uid"));
            if (!create && (p == null || !p.getJSONObject("vendor_info").getString("vendor_uid").equals(vendor))) {
                throw new LocalServer.Reply(12011, "No such product");
            }
            if (p == null) {
                p = new JSONObject(true);
                p.put("product_uid", "P" + st.newId());
                products.add(p);
            }
            for (String f : TEXT) p.put(f, c.param(f));
            for (String f : PARTS) p.put(f, JSON.parse(c.params.containsKey(f) ? c.param(f) : f.equals("service_type") ? "{}" : "[]"));
            p.put("unit", c.intParam("unit", 0));
            p.put("is_explode", c.intParam("is_explode", 0));
            JSONObject vendorInfo = new JSONObject();
            vendorInfo.put("vendor_uid", vendor);
            vendorInfo.put("vendor_name", user.getString("name"));
            p.put("vendor_info", vendorInfo);
            JSONArray skus = p.getJSONArray("product_sku");
            boolean specs = !(skus.isEmpty() || skus.size() == 1 && skus.getJSONObject(0).getString("sku_value1").isEmpty());
            if (!specs) {
                skus.clear();
                skus.add(sku(DEFAULT_SKU, ""));
                skus.getJSONObject(0).put("sku_sale_price", p.getString("default_price"));
            }
            // the lowest price its specifications are sold at (none priced: 0); a product priced per specification sells from it
            String min = null;
            for (Object o : skus) {
                String price = ((JSONObject) o).getString("sku_sale_price");
                if (price != null && !price.isEmpty() && (min == null || new BigDecimal(price).compareTo(new BigDecimal(min)) < 0)) min = price;
            }
            p.put("min_price", min == null ? "0" : min);
            if (specs) p.put("default_price", p.getString("min_price"));
            for (String f : new String[]{"product_sku:sku_uid", "product_desc:desc_uid", "properties:property_uid"}) {
                for (Object o : p.getJSONArray(f.split(":")[0])) {
                    JSONObject part = (JSONObject) o;
                    if (part.getString(f.split(":")[1]) == null || part.getString(f.split(":")[1]).isEmpty()) {
                        part.put(f.split(":")[1], "U" + st.newId());
                    }
                }
            }
            String page = "mp/" + p.getString("product_uid") + ".html";
            p.put("h5_url", st.baseUrl + page);
            p.put("product_image", picture(st, p.getString("product_image")));
            StringBuilder html = new StringBuilder("<html><body><img src=\"" + p.getString("product_image") + "\"/><h3>" + p.getString("product_name")
                    + "</h3><p>" + p.getString("default_price") + "</p><p>" + p.getString("product_txt_desc") + "</p>");
            for (Object o : p.getJSONArray("product_desc")) {
                JSONObject d = (JSONObject) o;
                boolean image = "image".equals(d.getString("type"));
                if (image) d.put("content", picture(st, d.getString("content")));
                html.append(image ? "<img src=\"" + d.getString("content") + "\"/>" : "<p>" + d.getString("content") + "</p>");
            }
            s.page(page, html + "</body></html>");
            JSONObject data = new JSONObject();
            data.put("product_uid", p.getString("product_uid"));
            return data;
        };
        s.on("merchant/product/create.json", save.apply(true));
        s.on("merchant/product/update.json", save.apply(false));

        s.on("merchant/promotion/list.json", c -> promotions(promotions, items, reader(c, st), null));
        s.on("merchant/promotion/active.json", c -> promotions(promotions, items, reader(c, st), JSON.parseArray(c.param("status"))));
        s.on("merchant/promotion/products.json", c -> {
            String vendor = reader(c, st);
            JSONArray list = new JSONArray();
            for (JSONObject i : items) {
                if (i.getString("sub_promotion_uid").equals(c.param("sub_promotion_uid"))
                        && i.getJSONObject("vendor_info").getString("vendor_uid").equals(vendor)) list.add(i);
            }
            JSONObject data = new JSONObject();
            data.put("promotion_products", list);
            return data;
        });
        LocalServer.Api join = c -> {
            String vendor = vendor(c);
            JSONObject item = byUid(items, "promotion_product_uid", c.param("promotion_product_uid"));
            JSONObject sub = null;
            for (JSONObject pr : promotions) {
                for (Object o : pr.getJSONArray("sub_promotions")) {
                    if (((JSONObject) o).getString("sub_promotion_uid").equals(c.param("sub_promotion_uid"))) sub = (JSONObject) o;
                }
            }
            if (sub == null || !sub.getString("sub_promotion_status").equals("apply")) {
                throw new LocalServer.Reply(12020, "This promotion takes no products now");
            }
            JSONObject product = byUid(products, "product_uid", c.param("product_uid"));
            if (product == null || !product.getJSONObject("vendor_info").getString("vendor_uid").equals(vendor)) {
                throw new LocalServer.Reply(12011, "No such product");
            }
            if (item == null) {
                for (JSONObject i : items) {
                    if (i.getString("product_uid").equals(product.getString("product_uid"))
                            && i.getString("sub_promotion_uid").equals(sub.getString("sub_promotion_uid"))) {
                        throw new LocalServer.Reply(12021, "The product is in this promotion already");
                    }
                }
                item = (JSONObject) JSON.parse(product.toJSONString());
                item.put("promotion_product_uid", "PP" + st.newId());
                item.put("sub_promotion_uid", sub.getString("sub_promotion_uid"));
                items.add(item);
            }
            BigDecimal min = new BigDecimal(product.getString("min_price"));
            int total = 0;
            for (Object o : JSON.parseArray(c.param("promotion_product_sku"))) {
                JSONObject given = (JSONObject) o;
                for (Object k : item.getJSONArray("product_sku")) {
                    JSONObject sku = (JSONObject) k;
                    if (sku.getString("sku_uid").equals(given.getString("sku_uid"))) {
                        if (new BigDecimal(given.getString("promotion_price")).compareTo(min) < 0) {
                            throw new LocalServer.Reply(12022, "The promotion price is below the lowest price");
                        }
                        for (String f : new String[]{"promotion_price", "preorder_price", "explode_price"}) sku.put(f, given.getString(f));
                        sku.put("stock_total", given.getIntValue("stock_total"));
                        if (sku.getString("promotion_product_sku_uid") == null) sku.put("promotion_product_sku_uid", "PS" + st.newId());
                        total += Math.max(0, given.getIntValue("stock_total"));
                    }
                }
            }
            item.put("total_stock_number", String.valueOf(total));
            JSONArray stores = new JSONArray();
            for (Object uid : JSON.parseObject(c.param("promotion_store")).getJSONArray("store_uid")) {
                JSONObject shop = byUid(st.shops, "shopId", String.valueOf(uid));
                if (shop != null && shop.getString("vendorId").equals(vendor)) {
                    JSONObject store = new JSONObject();
                    store.put("store_uid", shop.getString("shopId"));
                    store.put("store_name", shop.getString("shopName"));
                    stores.add(store);
                }
            }
            item.getJSONObject("vendor_info").put("stores", stores);
            JSONObject data = new JSONObject();
            data.put("promotion_product_uid", item.getString("promotion_product_uid"));
            return data;
        };
        s.on("merchant/promotion/product/create.json", join);
        s.on("merchant/promotion/product/update.json", join);

        s.on("merchant/shop/detail.json", c -> {
            JSONObject shop = byUid(st.shops, "shopId", c.param("shopId"));
            if (shop == null || !guides(shop, c.user())) vendor(c);
            if (shop == null) throw new LocalServer.Reply(12030, "No such store");
            JSONObject data = new JSONObject();
            data.put("shopDetail", shop);
            data.put("shopGuide", shop.getJSONArray("shopGuide"));
            return data;
        });
        s.on("merchant/shop/save.json", c -> {
            String vendor = vendor(c);
            JSONObject given = JSON.parseObject(c.param("shopDetail"));
            JSONObject shop = byUid(st.shops, "shopId", given.getString("shopId"));
            if (shop != null && !shop.getString("vendorId").equals(vendor)) throw new LocalServer.Reply(12030, "No such store");
            if (given.getString("shopName").trim().isEmpty() || given.getString("mallId").isEmpty()) {
                throw new LocalServer.Reply(12031, "A store needs a name and a mall");
            }
            if (shop == null) {
                shop = new JSONObject(true);
                shop.put("shopId", "S" + st.newId());
                shop.put("vendorId", vendor);
                shop.put("operation", 1);
                shop.put("shopGuide", new JSONArray());
                st.shops.add(shop);
            }
            for (String f : new String[]{"userId", "shopName", "shopPhone", "mallId", "brandIds", "shopAddress", "shopNumber"}) {
                shop.put(f, given.getString(f));
            }
            JSONArray chosen = new JSONArray();
            for (String id : given.getString("brandIds").split(",")) {
                JSONObject b = byUid(brands, "brandId", id);
                if (b != null) chosen.add(b);
            }
            shop.put("brands", chosen);
            if (c.params.containsKey("shoppingGuideList")) {
                JSONArray guides = new JSONArray();
                for (Object o : JSON.parseArray(c.param("shoppingGuideList"))) {
                    JSONObject g = (JSONObject) o;
                    guides.add(guide(g.getString("shopGuideId"), g.getString("name"), g.getString("phone"), g.getBooleanValue("hasPermission")));
                }
                shop.put("shopGuide", guides);
            }
            JSONObject data = new JSONObject();
            data.put("shopId", shop.getString("shopId"));
            return data;
        });
        s.on("merchant/shop/delete.json", c -> {
            JSONObject shop = byUid(st.shops, "shopId", c.param("shopId"));
            if (shop == null || !shop.getString("vendorId").equals(vendor(c))) throw new LocalServer.Reply(12030, "No such store");
            st.shops.remove(shop);
            return null;
        });
        s.on("merchant/shop/guide/save.json", c -> {
            String vendor = vendor(c);
            JSONObject shop = byUid(st.shops, "shopId", c.param("shopId"));
            if (shop == null || !shop.getString("vendorId").equals(vendor)) throw new LocalServer.Reply(12030, "No such store");
            String name = c.param("name").trim(), phone = c.param("phone").trim();
            if (name.isEmpty() || !phone.matches("1\\d{10}")) throw new LocalServer.Reply(12032, "A guide needs a name and a phone number");
            JSONArray guides = shop.getJSONArray("shopGuide");
            JSONObject g = null;
            for (Object o : guides) {
                if (((JSONObject) o).getString("id").equals(c.param("id"))) g = (JSONObject) o;
            }
            for (Object o : guides) {
                if (o != g && ((JSONObject) o).getString("phone").equals(phone)) throw new LocalServer.Reply(12033, "This guide is in the store already");
            }
            if (g == null) {
                g = guide("G" + st.newId(), name, phone, false);
                guides.add(g);
            }
            g.put("name", name);
            g.put("phone", phone);
            g.put("hasPermission", Boolean.parseBoolean(c.param("hasPermission")));
            JSONObject data = new JSONObject();
            data.put("id", g.getString("id"));
            return data;
        });
    }

    /** The signed-in merchant's vendor uid. */
    private static String vendor(LocalServer.Call c) throws LocalServer.Reply {
        String vendor = c.user().getString("vendor_uid");
        if (vendor == null) throw new LocalServer.Reply(12000, "Not a merchant");
        return vendor;
    }

    /** Whose stores and promotions the signed-in user reads: a merchant's own, or a senior clerk's vendor, the one of
     *  the stores he guides (none while he guides none). */
    private static String reader(LocalServer.Call c, Store st) throws LocalServer.Reply {
        JSONObject user = c.user();
        if (user.getString("vendor_uid") != null || (user.getIntValue("roles") & AccountApi.SENIOR_CLERK) == 0) return vendor(c);
        for (JSONObject shop : st.shops) {
            if (guides(shop, user)) return shop.getString("vendorId");
        }
        return "";
    }

    /** Whether the user is one of the store's guides. */
    private static boolean guides(JSONObject shop, JSONObject user) {
        for (Object g : shop.getJSONArray("shopGuide")) {
            if (user.getString("phone").equals(((JSONObject) g).getString("phone"))) return true;
        }
        return false;
    }

    /** The promotions with, in each sub-promotion, the vendor's products and whether the vendor takes part. */
    private static JSONObject promotions(List<JSONObject> promotions, List<JSONObject> items, String vendor, JSONArray status) {
        JSONArray list = new JSONArray();
        for (JSONObject pr : promotions) {
            JSONObject copy = (JSONObject) JSON.parse(pr.toJSONString());
            JSONArray subs = new JSONArray();
            for (Object o : copy.getJSONArray("sub_promotions")) {
                JSONObject sub = (JSONObject) o;
                if (status != null && !status.contains(sub.getString("sub_promotion_status"))) continue;
                JSONArray mine = new JSONArray();
                for (JSONObject i : items) {
                    if (i.getString("sub_promotion_uid").equals(sub.getString("sub_promotion_uid"))
                            && i.getJSONObject("vendor_info").getString("vendor_uid").equals(vendor)) mine.add(i);
                }
                JSONObject products = new JSONObject();
                products.put("promotion_products", mine);
                sub.put("promotion_products", products);
                sub.put("vendor_involved", !mine.isEmpty());
                subs.add(sub);
            }
            copy.put("sub_promotions", subs);
            if (!subs.isEmpty()) list.add(copy);
        }
        JSONObject data = new JSONObject();
        data.put("promotions", list);
        return data;
    }

    private static JSONObject byUid(List<JSONObject> list, String field, String uid) {
        for (JSONObject o : list) {
            if (uid != null && !uid.isEmpty() && uid.equals(o.getString(field))) return o;
        }
        return null;
    }

    private static JSONObject find(JSONObject catalog, String code) {
        if (catalog.getString("catalog_code").equals(code)) return catalog;
        for (Object sub : catalog.getJSONArray("sub_catalogs")) {
            JSONObject found = find((JSONObject) sub, code);
            if (found != null) return found;
        }
        return null;
    }

    /** A catalog: its properties as name/values pairs (values ";"-separated), or its sub-catalogs. */
    private static JSONObject catalog(String code, String name, String alias, String[] properties, JSONObject... subs) {
        JSONObject c = new JSONObject(true);
        c.put("catalog_uid", code.isEmpty() ? "" : "C" + code);
        c.put("catalog_code", code);
        c.put("catalog_name", name);
        c.put("catalog_alias", alias);
        JSONArray props = new JSONArray();
        for (int i = 0; properties != null && i < properties.length; i += 2) {
            JSONObject p = new JSONObject();
            p.put("catalog_property_name", properties[i]);
            p.put("catalog_property_values", properties[i + 1]);
            props.add(p);
        }
        c.put("catalog_properties", props);
        c.put("catalog_skus", new JSONArray());
        c.put("sub_catalogs", new JSONArray(new ArrayList<Object>(List.of(subs))));
        return c;
    }

    private static JSONObject sku(String name, String value) {
        JSONObject sku = new JSONObject(true);
        sku.put("sku_name1", name);
        sku.put("sku_value1", value);
        return sku;
    }

    private static JSONObject brand(Store st, String name, String intro, String logo) {
        JSONObject b = new JSONObject(true);
        b.put("brandId", "B" + st.newId());
        b.put("brandName", name);
        b.put("brandAlias", name.toLowerCase());
        b.put("brandIntro", intro);
        b.put("brandLogo", logo.isEmpty() ? st.baseUrl + "img/" + b.getString("brandId") + ".png" : picture(st, logo));
        return b;
    }

    /** A stored picture as the server shows it, brand logos and product pictures alike: where it is served. */
    private static String picture(Store st, String picture) {
        return st.files.containsKey(picture) ? st.fileUrl(picture) : picture;
    }

    private static JSONObject mall(String id, String name, String... floors) {
        JSONObject m = new JSONObject(true);
        m.put("mallId", id);
        m.put("mallName", name);
        JSONArray list = new JSONArray();
        for (String f : floors) {
            JSONObject floor = new JSONObject();
            floor.put("floorId", id + "-" + f);
            floor.put("floorName", f);
            list.add(floor);
        }
        m.put("floors", list);
        return m;
    }

    private static JSONObject sub(String uid, String name, String type, String status) {
        JSONObject sp = new JSONObject(true);
        sp.put("sub_promotion_uid", uid);
        sp.put("sub_promotion_name", name);
        sp.put("sub_promotion_type", type);
        sp.put("sub_promotion_payment_type", "TYP_FULL_PAY");
        sp.put("sub_promotion_status", status);
        sp.put("sub_promotion_state", "enable");
        return sp;
    }

    private static JSONObject guide(String id, String name, String phone, boolean permission) {
        JSONObject g = new JSONObject(true);
        g.put("id", id);
        g.put("name", name);
        g.put("phone", phone);
        g.put("hasPermission", permission);
        return g;
    }
}
