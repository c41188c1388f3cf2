// Stand-in for the app's backend, which can't be had: a small working API server on loopback (JDK HttpServer),
// with in-memory data and real logic. Each area of the API registers its calls in its own class.
package localserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import javax.imageio.ImageIO;

public class LocalServer {

    /** A JSON call: returns the envelope's data, or throws Reply. */
    public interface Api {
        Object call(Call c) throws Exception;
    }

    /** An HTTP status other than 200, or an envelope whose code is not 200. */
    public static class Reply extends Exception {
        final int status;
        final int code;

        public Reply(int status) {
            this(status, 0, "");
        }

        public Reply(int code, String moreInfo) {
            this(200, code, moreInfo);
        }

        Reply(int status, int code, String moreInfo) {
            super(moreInfo);
            this.status = status;
            this.code = code;
        }
    }

    /** A page made from the data when asked for: rest is its path after the prefix it was registered under. */
    public interface Page {
        String html(String rest, Call c) throws Exception;
    }

    /** One request: its form fields, its headers and the signed-in user of its session cookie. */
    public static class Call {
        public final Map<String, String> params;
        public final Store store;
        public final Headers headers;
        final String session;

        Call(Map<String, String> params, Store store, String session, Headers headers) {
            this.params = params;
            this.store = store;
            this.session = session;
            this.headers = headers;
        }

        public String param(String name) {
            String v = params.get(name);
            return v == null ? "" : v;
        }

        public int intParam(String name, int def) {
            try {
                return Integer.parseInt(param(name).trim());
            } catch (NumberFormatException e) {
                return def;
            }
        }

        /** The signed-in user, or HTTP 401. */
        public JSONObject user() throws Reply {
            JSONObject u = session == null ? null : store.sessions.get(session);
            if (u == null) throw new Reply(401);
            return u;
        }
    }

    public final Store store = new Store();
    /** host:port of the file storage's upload host, where the app's setting "qiniu.up" sends uploads. */
    public String upHost;
    private final Map<String, Api> apis = new HashMap<>();
    private final Map<String, String> pages = new HashMap<>();
    private final Map<String, Page> madePages = new HashMap<>();
    private final Map<String, HttpHandler> raw = new HashMap<>();
    private final HttpServer server;
    private String newSession;

    public LocalServer(String aesKey) throws IOException {
        store.aesKey = aesKey;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
        store.baseUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        AccountApi.register(this);
        HomeApi.register(this);
        ShopApi.register(this);
        OrderApi.register(this);
        ClerkApi.register(this);
        MoneyApi.register(this);
        MerchantApi.register(this);
        ConsumerApi.register(this);
        MerchantShopApi.register(this);
        ProfileApi.register(this);
    }

    public void on(String path, Api api) {
        apis.put(path, api);
    }

    /** An HTML page under the users' baseUrl. */
    public void page(String path, String html) {
        pages.put(path, html);
    }

    /** Pages under the users' baseUrl whose paths start with prefix, made per request. */
    public void pages(String prefix, Page page) {
        madePages.put(prefix, page);
    }

    /** A handler of its own for one path, which reads the request itself (a file upload, a stored file). */
    public void raw(String path, HttpHandler h) {
        raw.put(path, h);
    }

    public LocalServer start() {
        server.start();
        return this;
    }

    public void stop() {
        server.stop(0);
    }

    /** The API address the app is pointed at (its setting "apiserveraddress"). */
    public String apiUrl() {
        return store.baseUrl + "tntapi";
    }

    /** Starts a session for this user: the reply of the current call sets its cookie. */
    void signIn(JSONObject user) {
        newSession = UUID.randomUUID().toString();
        store.sessions.put(newSession, user);
    }

    private synchronized void handle(HttpExchange ex) throws IOException {
        // one call a connection: the app aborts finished calls, which would cut a kept-alive connection another call uses
        ex.getResponseHeaders().set("Connection", "close");
        String path = ex.getRequestURI().getPath();
        if (raw.containsKey(path)) {
            raw.get(path).handle(ex);
            return;
        }
        Map<String, String> params = new HashMap<>();
        parse(ex.getRequestURI().getRawQuery(), params);
        parse(new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8), params);
        String session = null;
        String cookie = ex.getRequestHeaders().getFirst("Cookie");
        if (cookie != null) {
            for (String part : cookie.split(";")) {
                String[] kv = part.trim().split("=", 2);
                if (kv.length == 2 && kv[0].equals("SESSION")) session = kv[1];
            }
        }
        String html = pages.get(path.replaceFirst("^/+", ""));
        String prefix = null;
        for (String p : madePages.keySet()) {
            if (path.startsWith("/" + p) && (prefix == null || p.length() > prefix.length())) prefix = p;
        }
        if (html == null && prefix != null) {
            try {
                html = madePages.get(prefix).html(path.substring(prefix.length() + 1), new Call(params, store, session, ex.getRequestHeaders()));
            } catch (Exception e) {
                send(ex, 500, "text/plain", String.valueOf(e));
                return;
            }
        }
        Api api = path.startsWith("/tntapi/") ? apis.get(path.substring(8)) : null;
        if (path.startsWith("/img/")) {
            sendImage(ex, path);
            return;
        }
        if (html != null) {
            send(ex, 200, "text/html; charset=utf-8", html);
            return;
        }
        if (api == null) {
            send(ex, 404, "text/plain", "not found: " + path);
            return;
        }
        JSONObject body = new JSONObject(true);
        newSession = null;
        try {
            Object data = api.call(new Call(params, store, session, ex.getRequestHeaders()));
            body.put("code", 200);
            body.put("message", "");
            body.put("moreInfo", "");
            body.put("key", params.get("key"));
            body.put("data", data == null ? new JSONObject() : data);
        } catch (Reply r) {
            if (r.status != 200) {
                send(ex, r.status, "text/plain", "");
                return;
            }
            body.put("code", r.code);
            body.put("message", r.getMessage());
            body.put("moreInfo", r.getMessage());
            body.put("key", params.get("key"));
        } catch (Exception e) {
            send(ex, 500, "text/plain", String.valueOf(e));
            return;
        }
        if (newSession != null) {
            ex.getResponseHeaders().add("Set-Cookie", "SESSION=" + newSession + "; Path=/");
        }
        send(ex, 200, "application/json; charset=utf-8", JSON.toJSONString(body));
    }

    /** A product or banner picture: a plain square whose colour follows its name. */
    private static void sendImage(HttpExchange ex, String path) throws IOException {
        BufferedImage img = new BufferedImage(160, 160, BufferedImage.TYPE_INT_RGB);
        Graphics g = img.getGraphics();
        g.setColor(Color.getHSBColor((path.hashCode() & 0xff) / 255f, 0.45f, 0.85f));
        g.fillRect(0, 0, 160, 160);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        ex.getResponseHeaders().set("Content-Type", "image/png");
        ex.sendResponseHeaders(200, out.size());
        try (OutputStream os = ex.getResponseBody()) {
            out.writeTo(os);
        }
    }

    private static void parse(String query, Map<String, String> into) {
        if (query == null || query.isEmpty()) return;
        for (String pair : query.split("&")) {
            String[] kv = pair.split("=", 2);
            into.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8),
                    kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int status, String type, String text) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }
}
