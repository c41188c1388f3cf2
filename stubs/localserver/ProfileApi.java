// Stand-in backend (see LocalServer): the signed-in user's profile (nickname, and a photo through the file storage,
// which it stands in for too: upload tokens, the upload host, the stored files), sign-up and password reset by phone,
// the app's newest release, users' feedback, and the web pages under the users' baseUrl.
package localserver;

import com.alibaba.fastjson.JSONObject;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.HexFormat;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.function.BiFunction;
import java.util.regex.Pattern;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import static localserver.AccountApi.result;

class ProfileApi {
    static final String ACCESS_KEY = "local";

    static void register(LocalServer s) {
        Store st = s.store;
        byte[] secret = new byte[20];
        st.random.nextBytes(secret);
        Set<String> checkedPhones = new HashSet<>();
        st.release.put("versionCode", 1);
        st.release.put("versionName", "1.0");
        st.release.put("updateType", 0);
        st.release.put("downloadType", 1);
        st.release.put("apkName", "decoration.apk");
        st.release.put("apkUrl", st.baseUrl + "app/decoration.apk");
        st.release.put("updateDescription", "");

        s.on("auth/userInfo/update.json", c -> {
            JSONObject me = c.user();
            String name = c.param("name").trim(), avatar = c.param("avatar");
            JSONObject other = named(st, name);
            if (other != null && other != me) throw new LocalServer.Reply(11003, "This nickname is taken");
            if (name.isEmpty() && avatar.isEmpty()) throw new LocalServer.Reply(11003, "The nickname can't be empty");
            if (!avatar.isEmpty() && !st.files.containsKey(avatar)) throw new LocalServer.Reply(11003, "No such picture");
            if (!name.isEmpty()) me.put("name", name);
            if (!avatar.isEmpty()) me.put("avatar", st.fileUrl(avatar));
            me.put("gender", c.intParam("gender", 0));
            return null;
        });
        s.on("tps/qiniu/getToken.json", c -> {
            c.user();
            if (c.intParam("type", 0) != 1) throw new LocalServer.Reply(11003, "Unknown upload type");
            JSONObject policy = new JSONObject(true);
            policy.put("scope", "avatar");
            policy.put("deadline", System.currentTimeMillis() / 1000 + 3600);
            String p = b64(policy.toJSONString().getBytes(StandardCharsets.UTF_8));
            return result(ACCESS_KEY + ":" + b64(sign(secret, p)) + ":" + p);
        });
        upload(s, (headers, body) -> {
            Map<String, byte[]> form = multipart(headers.getOrDefault("content-type", ""), body);
            String[] token = new String(form.getOrDefault("token", new byte[0]), StandardCharsets.UTF_8).split(":");
            JSONObject reply = new JSONObject(true);
            byte[] file = form.get("file");
            if (token.length != 3 || !token[0].equals(ACCESS_KEY) || !token[1].equals(b64(sign(secret, token[2])))
                    || JSONObject.parseObject(new String(Base64.getUrlDecoder().decode(token[2]), StandardCharsets.UTF_8))
                    .getLongValue("deadline") < System.currentTimeMillis() / 1000) {
                reply.put("error", "bad token");
            } else if (file == null) {
                reply.put("error", "no file");
            } else {
                // Without a key field the stub names the stored file by the hex SHA-1 of its
                // bytes. Qiniu instead uses its etag hash as the default key: the URL-safe Base64
                // of a 0x16 byte followed by the SHA-1, for files up to 4 MB.
                String key = form.containsKey("key") ? new String(form.get("key"), StandardCharsets.UTF_8) : hash(file);
                // An existing key is silently overwritten here. In Qiniu, a token whose scope
                // names only the bucket, as the "avatar" scope above does, allows inserts only and
                // rejects an existing key that holds different content.
                st.files.put(key, file);
                s.raw("/up/" + key, e -> {
                    e.getResponseHeaders().set("Content-Type", "image/jpeg");
                    e.sendResponseHeaders(200, file.length);
                    e.getResponseBody().write(file);
                    e.close();
                });
                // This hash is the hex SHA-1, not Qiniu's etag form, which is the URL-safe Base64
                // of a 0x16 byte and the SHA-1.
                reply.put("hash", hash(file));
                reply.put("key", key);
                // The url field is an addition of this stub; Qiniu's default reply body holds only
                // hash and key.
                reply.put("url", st.fileUrl(key));
            }
            return reply;
        });

        s.on("register/getPhone.json", c -> {
            if (st.users.containsKey(c.param("phone"))) return result(0);
            AccountApi.sendCode(st, c.param("phone"));
            return result(2);
        });
        s.on("register/getCode.json", c -> {
            if (!codeMatches(c)) return result(0);
            checkedPhones.add(c.param("phone"));
            return result(1);
        });
        s.on("register/name/repeat.json", c -> result(named(st, c.param("name").trim()) == null ? 0 : 1));
        s.on("register/getNewUser.json", c -> {
            String phone = c.param("phone"), name = c.param("name").trim();
            if (!checkedPhones.contains(phone) || st.users.containsKey(phone) || name.isEmpty()
                    || named(st, name) != null || c.param("password").isEmpty()) return result(0);
            JSONObject user = st.newUser(phone, name, AccountApi.REG_USER);
            st.passwords.put(phone, c.param("password"));
            AccountApi.invite(st, user, c.param("inviteCode"));
            checkedPhones.remove(phone);
            return result(1);
        });
        s.on("findPassword/getPhone.json", c -> {
            if (!st.users.containsKey(c.param("phone"))) return result(0);
            AccountApi.sendCode(st, c.param("phone"));
            return result(1);
        });
        s.on("findPassword/getNewPassword.json", c -> {
            if (!st.users.containsKey(c.param("phone")) || !codeMatches(c) || c.param("newPassword").isEmpty()) return result(0);
            st.passwords.put(c.param("phone"), c.param("newPassword"));
            return result(1);
        });
        s.on("update/check.json", c -> st.release);
        s.on("user/feedback.json", c -> {
            st.feedbacks.add(new JSONObject(true).fluentPut("type", c.param("type")).fluentPut("content", c.param("content")));
            return result(true);
        });

        s.page("app/agreement.html", html("User agreement", "<p>By using the app you agree to buy and pick up goods"
                + " under the rules of the stores that sell them, and to keep your sign-in codes to yourself.</p>"));
        s.pages("app/aboutExample.html", (rest, c) -> html("About", "<p>Home decoration shopping: products of local"
                + " stores, picked up in the store.</p><p>Newest version: " + st.release.getString("versionName") + "</p>"));
        s.pages("award/", (rest, c) -> {
            JSONObject me = st.userById(rest.replace(".html", ""));
            if (me == null) return null;
            StringBuilder friends = new StringBuilder();
            int n = 0;
            for (JSONObject u : st.users.values()) {
                if (me.getString("id").equals(u.getString("invitedBy"))) {
                    friends.append("<li>").append(u.getString("name")).append("</li>");
                    n++;
                }
            }
            return html("Invite friends", "<p>Your invitation code: <b>" + me.getString("inviteCode") + "</b></p><p>Friends"
                    + " who joined with it: " + n + "</p><ul>" + friends + "</ul>");
        });
        s.pages("myredbag/", (rest, c) -> bags(st, rest.replace(".html", ""), "My gift bags"));
        s.pages("sweepstake/", (rest, c) -> bags(st, rest, "My lucky draws"));
        s.pages("sweepstake/untreatedRedPacket/", (rest, c) -> {
            StringBuilder list = new StringBuilder();
            for (JSONObject b : st.redBags) {
                if (!b.getBooleanValue("used")) list.append(bag(b)).append(" (").append(owner(st, b)).append(")</li>");
            }
            return html("Red packets to handle", list.length() == 0 ? "<p>None</p>" : "<ul>" + list + "</ul>");
        });
        s.pages("take/record/", (rest, c) -> {
            StringBuilder list = new StringBuilder();
            for (JSONObject o : st.orders) {
                if (rest.replace(".html", "").equals(o.getString("verifiedBy"))) {
                    list.append("<li>").append(o.getString("orderNo")).append(" ").append(o.getString("name")).append("</li>");
                }
            }
            return html("Verified pick-ups", list.length() == 0 ? "<p>None</p>" : "<ul>" + list + "</ul>");
        });
        s.pages("rebates/shoplist.html", (rest, c) -> {
            String condition = URLDecoder.decode(field(c, "condition"), StandardCharsets.UTF_8).trim().toLowerCase();
            Map<String, StringBuilder> shops = new LinkedHashMap<>();
            for (JSONObject p : st.products) {
                String shop = p.getString("shopName");
                if (!(shop + " " + p.getString("brandName")).toLowerCase().contains(condition)) continue;
                shops.computeIfAbsent(shop, k -> new StringBuilder()).append("<li><a href=\"dkong://p/")
                        .append(p.getString("productId")).append(".html\">").append(p.getString("name")).append("</a></li>");
            }
            StringBuilder body = new StringBuilder();
            shops.forEach((shop, products) -> body.append("<h4>").append(shop).append("</h4><ul>").append(products).append("</ul>"));
            return html("Brand benefits", (shops.isEmpty() ? "<p>No stores found</p>" : body)
                    + "<p><a href=\"dkong://myFundsmanage\">My rebates</a></p>"
                    + hidden("shareTitle", "Brand benefits") + hidden("shareDesc", "Stores with rebates near you")
                    + hidden("shareImageUrl", st.baseUrl + "img/share.png") + hidden("shareLinkUrl", st.baseUrl + "rebates/shoplist.html"));
        });
    }

    /** The user with this nickname, if any. */
    static JSONObject named(Store st, String name) {
        for (JSONObject u : st.users.values()) {
            if (!name.isEmpty() && name.equals(u.getString("name"))) return u;
        }
        return null;
    }

    static boolean codeMatches(LocalServer.Call c) {
        return !c.param("code").isEmpty() && c.param("code").equals(c.store.codes.get(c.param("phone")));
    }

    /** A form field, or the header of that name (pages get the app's values as headers, or as fields when posted). */
    static String field(LocalServer.Call c, String name) {
        String h = c.headers.getFirst(name);
        return !c.param(name).isEmpty() || h == null ? c.param(name) : h;
    }

    static String bags(Store st, String userId, String title) {
        JSONObject me = st.userById(userId);
        if (me == null) return null;
        StringBuilder list = new StringBuilder();
        for (JSONObject b : st.redBags) {
            if (userId.equals(b.getString("userId"))) list.append(bag(b)).append(b.getBooleanValue("used") ? " (used)" : "").append("</li>");
        }
        return html(title, "<p>" + me.getString("name") + "</p>" + (list.length() == 0 ? "<p>No gift bags yet</p>" : "<ul>" + list + "</ul>"));
    }

    static String bag(JSONObject b) {
        return "<li>" + b.getBigDecimal("amount").setScale(2).toPlainString() + " valid " + b.getString("startAtString")
                + " to " + b.getString("endAtString");
    }

    static String owner(Store st, JSONObject bag) {
        JSONObject u = st.userById(bag.getString("userId"));
        return u == null ? "" : u.getString("name");
    }

    static String html(String title, String body) {
        return "<html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h3>" + title + "</h3>"
                + body + "</body></html>";
    }

    static String hidden(String id, String value) {
        return "<input type=\"hidden\" id=\"" + id + "\" value=\"" + value + "\"/>";
    }

    static String b64(byte[] bytes) {
        return Base64.getUrlEncoder().encodeToString(bytes);
    }

    static byte[] sign(byte[] secret, String data) {
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(secret, "HmacSHA1"));
            return mac.doFinal(data.getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static String hash(byte[] data) {
        try {
            return HexFormat.of().formatHex(MessageDigest.getInstance("SHA-1").digest(data));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** The fields of a multipart/form-data POST (the storage library's form upload). */
    static Map<String, byte[]> multipart(String type, byte[] bytes) {
        Map<String, byte[]> form = new HashMap<>();
        int b = type.indexOf("boundary=");
        if (b < 0) return form;
        String boundary = "--" + type.substring(b + 9).replace("\"", "").split(";")[0];
        String body = new String(bytes, StandardCharsets.ISO_8859_1);
        for (String part : body.split(Pattern.quote(boundary))) {
            int head = part.indexOf("\r\n\r\n"), n = part.indexOf("name=\"");
            if (head < 0 || n < 0 || n > head) continue;
            String name = part.substring(n + 6, part.indexOf('"', n + 6));
            String value = part.substring(head + 4, part.endsWith("\r\n") ? part.length() - 2 : part.length());
            form.put(name, value.getBytes(StandardCharsets.ISO_8859_1));
        }
        return form;
    }

    /**
     * The storage's upload host: a listener of its own, since the storage library takes a reply as the storage's
     * only with its X-Reqid header spelt so, which the JDK's HttpServer does not keep. A 200 reply unless it has an error.
     */
    static void upload(LocalServer s, BiFunction<Map<String, String>, byte[], JSONObject> handler) {
        try {
            ServerSocket socket = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
            s.upHost = "127.0.0.1:" + socket.getLocalPort();
            Thread t = new Thread(() -> {
                while (true) {
                    try (Socket c = socket.accept()) {
                        DataInputStream in = new DataInputStream(new BufferedInputStream(c.getInputStream()));
                        Map<String, String> headers = new HashMap<>();
                        for (String line = readLine(in); line != null && !line.isEmpty(); line = readLine(in)) {
                            int i = line.indexOf(':');
                            if (i > 0) headers.put(line.substring(0, i).trim().toLowerCase(), line.substring(i + 1).trim());
                        }
                        byte[] body = new byte[Integer.parseInt(headers.getOrDefault("content-length", "0"))];
                        in.readFully(body);
                        JSONObject reply;
                        synchronized (s) {
                            reply = handler.apply(headers, body);
                        }
                        byte[] out = reply.toJSONString().getBytes(StandardCharsets.UTF_8);
                        c.getOutputStream().write(((reply.containsKey("error") ? "HTTP/1.1 401 Unauthorized" : "HTTP/1.1 200 OK")
                                + "\r\nX-Reqid: " + s.store.newId() + "\r\nContent-Type: application/json\r\nContent-Length: "
                                + out.length + "\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.ISO_8859_1));
                        c.getOutputStream().write(out);
                    } catch (Exception e) {
                        if (socket.isClosed()) return;
                    }
                }
            }, "upload host");
            t.setDaemon(true);
            t.start();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    static String readLine(InputStream in) throws IOException {
        StringBuilder sb = new StringBuilder();
        for (int ch = in.read(); ch >= 0 && ch != '\n'; ch = in.read()) {
            if (ch != '\r') sb.append((char) ch);
        }
        return sb.toString();
    }
}
