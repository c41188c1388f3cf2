// Stand-in for Qiniu's file storage, which can't be had: the upload token call, and a store on loopback that takes
// the Qiniu library's form uploads (multipart: token, file) of tokens it issued and serves the stored files. The
// library keeps its upload address for the whole run, so there is one store per run; the setting qiniu.up
// (host:port, see host()) points the app's uploads at it.
package localserver;

import com.alibaba.fastjson.JSONObject;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class FileStore {
    private static ServerSocket server;
    private static final Set<String> tokens = ConcurrentHashMap.newKeySet();
    private static final Map<String, byte[]> files = new ConcurrentHashMap<>();

    /** The store's address as host:port, started on first use (plain HTTP: the library reads its X-Reqid header). */
    public static synchronized String host() throws IOException {
        if (server == null) {
            server = new ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"));
            Thread t = new Thread(() -> {
                while (true) {
                    try (Socket sock = server.accept()) {
                        handle(sock.getInputStream(), sock.getOutputStream());
                    } catch (IOException e) {
                        System.out.println("file store: " + e);
                    }
                }
            }, "file store");
            t.setDaemon(true);
            t.start();
        }
        return "127.0.0.1:" + server.getLocalPort();
    }

    static void register(LocalServer s) {
        s.on("tps/qiniu/getToken.json", c -> {
            c.user();
            JSONObject policy = new JSONObject();
            policy.put("scope", "uploads");
            policy.put("deadline", System.currentTimeMillis() / 1000 + 3600);
            String token = "local:" + c.store.newId() + ":"
                    + Base64.getUrlEncoder().encodeToString(policy.toJSONString().getBytes(StandardCharsets.UTF_8));
            tokens.add(token);
            JSONObject data = new JSONObject();
            data.put("result", token);
            return data;
        });
    }

    /** One request: GET of a stored file, or POST of a form upload (parts token and file). */
    private static void handle(InputStream in, OutputStream out) throws IOException {
        // bytes kept as chars one to one
        StringBuilder head = new StringBuilder();
        while (head.indexOf("\r\n\r\n") < 0) {
            int b = in.read();
            if (b < 0) return;
            head.append((char) b);
        }
        String request = head.toString(), type = header(request, "Content-Type"), length = header(request, "Content-Length");
        String body = new String(in.readNBytes(length == null ? 0 : Integer.parseInt(length)), StandardCharsets.ISO_8859_1);
        if (request.startsWith("GET ")) {
            byte[] file = files.get(request.substring(5, request.indexOf(' ', 5)));
            send(out, file == null ? 404 : 200, file == null ? new byte[0] : file, "image/jpeg");
            return;
        }
        String token = null, file = null;
        for (String part : type == null ? new String[0] : body.split("--" + type.substring(type.indexOf("boundary=") + 9).replace("\"", ""))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) continue;
            String content = part.substring(split + 4, part.length() - 2);
            if (part.substring(0, split).contains("name=\"token\"")) token = content;
            if (part.substring(0, split).contains("name=\"file\"")) file = content;
        }
        JSONObject reply = new JSONObject();
        if (token == null || !tokens.contains(token) || file == null) {
            reply.put("error", "bad token or no file");
            send(out, 401, reply.toJSONString().getBytes(StandardCharsets.UTF_8), "application/json");
            return;
        }
        String name = "u" + files.size() + ".jpg";
        files.put(name, file.getBytes(StandardCharsets.ISO_8859_1));
        reply.put("key", "http://" + host() + "/" + name);
        reply.put("hash", Integer.toHexString(file.hashCode()));
        send(out, 200, reply.toJSONString().getBytes(StandardCharsets.UTF_8), "application/json");
    }

    private static String header(String head, String name) {
        for (String line : head.split("\r\n")) {
            if (line.toLowerCase().startsWith(name.toLowerCase() + ":")) return line.substring(name.length() + 1).trim();
        }
        return null;
    }

    private static void send(OutputStream out, int status, byte[] bytes, String type) throws IOException {
        out.write(("HTTP/1.1 " + status + (status == 200 ? " OK" : " Error") + "\r\nX-Reqid: " + System.nanoTime()
                + "\r\nContent-Type: " + type + "\r\nContent-Length: " + bytes.length + "\r\nConnection: close\r\n\r\n")
                .getBytes(StandardCharsets.ISO_8859_1));
        out.write(bytes);
        out.flush();
    }
}
