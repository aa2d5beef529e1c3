// Stands for the app's backend: a loopback HTTP server that decodes the app's requests and computes every answer from them.
package standin.backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.imageio.ImageIO;

/**
 * Endpoints (c = request code, from the last path segment "c=..&a=..&t=.." or the query):
 * POST /chat/api3/ and /biz/* bodies are Base64DES(json, c); POST /tuiwen/tts/api/ bodies are
 * CryptoHelper(json, c, a, t); POST /stream/ (Base64DES) answers server-sent events
 * "data: {json}"; POST /tool/{parse,asr,ocr,sensitive,templates} take plain JSON; GET /file/NAME
 * serves held files and GET /img/NAME.png a solid PNG coloured by NAME. Answers are
 * {"code":0,"message":"success","data":...} (10407: "history" in place of "data") or
 * {"code":N,"message":...}.
 */
public class BackendServer {

    /** Free AI uses and free speech-to-text uses per device (or signed-in user), each. */
    public static final int FREE_USES = 3;
    private static final String[][] REWRITE = {{"非常", "十分"}, {"但是", "然而"}, {"因为", "由于"},
            {"所以", "因此"}, {"我们", "咱们"}, {"可以", "能够"}};

    private final HttpServer http;
    private final Path data = Paths.get(System.getProperty("czlin.standin.data", "stubs/standin/backend"));
    private final Map<String, byte[]> files = new ConcurrentHashMap<>();
    private final Map<String, Integer> uses = new ConcurrentHashMap<>();
    /**
     * Users, orders, drawings and use counts live only in memory. Each server starts with none of
     * them, and who() refuses a user id from an earlier run as unknown.
     */
    private final Map<String, JSONObject> users = new ConcurrentHashMap<>();
    private final List<JSONObject> orders = new CopyOnWriteArrayList<>();
    private final List<JSONObject> drawings = new CopyOnWriteArrayList<>();
    private volatile long delay;

    protected BackendServer() throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        http.createContext("/", this::handle);
        http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "standin-backend");
            t.setDaemon(true);
            return t;
        }));
    }

    /** Starts on a free loopback port and points the app at it (system property czlin.backend). */
    public static BackendServer start() throws IOException {
        return new BackendServer().listen();
    }

    public BackendServer listen() {
        http.start();
        System.setProperty("czlin.backend", baseUrl());
        return this;
    }

    public void stop() {
        http.stop(0);
        System.clearProperty("czlin.backend");
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    /** Test hook: every answer is held back this many ms. */
    public void setDelay(long ms) {
        delay = ms;
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        try {
            Thread.sleep(delay);
            if (path.startsWith("/file/")) {
                byte[] file = files.get(path.substring(6));
                send(ex, file == null ? 404 : 200, file == null ? new byte[0] : file, "application/octet-stream");
                return;
            }
            if (path.startsWith("/img/")) {
                send(ex, 200, png(path), "image/png");
                return;
            }
            Map<String, String> q = params(path, ex.getRequestURI().getRawQuery());
            String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            String c = q.get("c");
            String json = path.startsWith("/tool/") ? body
                    : path.startsWith("/tuiwen/") ? decodeAes(body, c, q.get("a"), q.get("t")) : decodeDes(body, c);
            JSONObject req = JSON.parseObject(json);
            JSONObject param = req.getJSONObject("param") == null ? new JSONObject() : req.getJSONObject("param");
            String who = who(req);
            if (path.startsWith("/stream/")) {
                stream(ex, c, who, param);
                return;
            }
            JSONObject answer = who == null && !"10001".equals(c) ? fail(401, "用户id不存在")
                    : path.startsWith("/tool/") ? tool(path.substring(6), who, req) : api(c, who, param);
            send(ex, 200, answer.toJSONString().getBytes(StandardCharsets.UTF_8), "application/json; charset=utf-8");
        } catch (Exception e) {
            send(ex, 500, String.valueOf(e).getBytes(StandardCharsets.UTF_8), "text/plain; charset=utf-8");
        }
    }

    private JSONObject api(String c, String who, JSONObject p) throws Exception {
        switch (c) {
            case "1013": {
                if (!use("ai", who)) return fail(400, "次数已用完");
                JSONObject drawing = new JSONObject().fluentPut("url", img("ai", p.toJSONString()));
                // The url points to a solid square coloured by a hash of the parameters, so the
                // same request always gives the same picture.
                drawings.add(new JSONObject(new HashMap<>(drawing)).fluentPut("userid", who)
                        .fluentPut("type", p.getString("type") == null ? "1" : p.getString("type")).fluentPut("prompt", p.getString("prompt")));
                return ok(drawing);
            }
            case "1014": {
                JSONArray list = new JSONArray();
                for (JSONObject d : drawings) {
                    if (who.equals(d.getString("userid")) && p.getString("type").equals(d.getString("type"))) list.add(d);
                }
                return ok(list);
            }
            case "13023":
                return !use("ai", who) ? fail(400, "次数已用完")
                        : ok(new JSONObject().fluentPut("url", img("txt", p.toJSONString())));
            case "1016":
                return ok(new JSONObject().fluentPut("freeTimes", vip(who) ? FREE_USES : Math.max(0, FREE_USES - uses.getOrDefault("ai" + who, 0))));
            case "1018": {
                JSONArray wall = JSON.parseArray(read("wall.json"));
                for (Object tab : wall) {
                    for (Object item : ((JSONObject) tab).getJSONArray("list")) {
                        ((JSONObject) item).put("url", img("wall", ((JSONObject) item).getString("prompt")));
                    }
                }
                return ok(wall);
            }
            case "10001":
                return login(p);
            case "10006":
                return ok(new JSONObject().fluentPut("vipStatus", vip(who) ? "1" : "0")
                        .fluentPut("vipEndTime", vip(who) ? time(System.currentTimeMillis() + 365L * 86400000) : ""));
            case "10201": {
                JSONArray list = new JSONArray();
                for (Object o : JSON.parseArray(read("products.json"))) {
                    String type = p.getString("producttype");
                    if (type == null || type.equals(((JSONObject) o).getString("producttype"))) list.add(o);
                }
                return ok(list);
            }
            case "10401":
            case "10402": {
                JSONObject product = product(p.getString("productid"));
                if (product == null) return fail(404, "商品不存在");
                JSONObject coupon = p.getJSONObject("coupon");
                BigDecimal fee = new BigDecimal(product.getString("realprice")).subtract(coupon == null ? BigDecimal.ZERO : coupon.getBigDecimal("price"));
                JSONObject order = new JSONObject().fluentPut("tradeno", "T" + hex(who + orders.size() + System.nanoTime()))
                        .fluentPut("userid", who).fluentPut("productid", product.getString("productid"))
                        .fluentPut("name", product.getString("productname")).fluentPut("title", product.getString("title"))
                        .fluentPut("fee", fee.max(BigDecimal.ZERO).toPlainString()).fluentPut("time", time(System.currentTimeMillis()))
                        .fluentPut("paytype", "10401".equals(c) ? "wx" : "ali");
                orders.add(order);
                return ok(status(order));
            }
            case "10407": {
                JSONArray list = new JSONArray();
                for (JSONObject o : orders) {
                    JSONObject row = status(o);
                    if (who.equals(o.getString("userid")) && product(o.getString("productid")).getBooleanValue("subscribe") && "1".equals(row.getString("status"))) {
                        list.add(row);
                    }
                }
                return new JSONObject().fluentPut("code", 0).fluentPut("message", "success").fluentPut("history", list);
            }
            case "10408":
                for (JSONObject o : orders) {
                    if (who.equals(o.getString("userid")) && o.getString("tradeno").equals(p.getString("tradeno"))) {
                        o.put("unsigned", true);
                        return ok(status(o));
                    }
                }
                return fail(404, "订阅不存在");
            default:
                return fail(404, "未知请求" + c);
        }
    }

    private JSONObject tool(String name, String who, JSONObject req) throws Exception {
        switch (name) {
            case "parse": {
                Matcher m = Pattern.compile("https?://[A-Za-z0-9\\-._~:/?#@!$&'()*+,;=%]+").matcher(String.valueOf(req.getString("content")));
                return m.find() ? ok(new JSONObject().fluentPut("url", baseUrl() + "/file/" + video(m.group()))) : fail(404, "未找到视频链接");
            }
            case "asr": {
                String url = req.getString("url");
                byte[] audio = req.containsKey("audio") ? Base64.getDecoder().decode(req.getString("audio"))
                        : url != null && url.startsWith(baseUrl() + "/file/") ? files.get(url.substring(baseUrl().length() + 6)) : null;
                if (audio == null) return fail(404, "音频获取失败");
                // The audio is looked up before a use is counted, so a missing file answers 404
                // without spending a free use.
                if (!use("asr", who)) return fail(400, "免费提取次数已用尽");
                Path f = temp(audio);
                // ffprobe must be on the PATH. The answer gives only the rounded length and byte
                // count, with no recognised speech.
                String secs = run("ffprobe", "-v", "error", "-show_entries", "format=duration", "-of", "csv=p=0", f.toString()).trim();
                Files.delete(f);
                return ok(new JSONObject().fluentPut("text", "这段音频时长" + Math.round(Double.parseDouble(secs)) + "秒，共" + audio.length + "字节。"));
            }
            case "ocr": {
                Path f = temp(Base64.getDecoder().decode(req.getString("image")));
                // Recognition runs through a local tesseract, which needs chi_sim and eng data.
                // Spaces between two Chinese characters are then removed from each line.
                String text = run("tesseract", f.toString(), "stdout", "-l", "chi_sim+eng");
                Files.delete(f);
                JSONArray words = new JSONArray();
                for (String line : text.split("\n")) {
                    line = line.trim().replaceAll("(?<=[\\u4e00-\\u9fa5])\\s+(?=[\\u4e00-\\u9fa5])", "");
                    if (!line.isEmpty()) words.add(new JSONObject().fluentPut("words", line));
                }
                return new JSONObject().fluentPut("words_result_num", words.size()).fluentPut("words_result", words);
            }
            case "sensitive": {
                JSONArray hits = new JSONArray();
                for (String word : read("sensitive.txt").split("\n")) {
                    if (!word.trim().isEmpty() && String.valueOf(req.getString("content")).contains(word.trim())) hits.add(word.trim());
                }
                return ok(new JSONObject().fluentPut("words", hits));
            }
            case "templates":
                return ok(JSON.parseArray(read("templates.json")));
            default:
                return fail(404, "未知请求" + name);
        }
    }

    /** Streams the computed answer in 5-character events, or one event with the refusal. */
    private void stream(HttpExchange ex, String c, String who, JSONObject p) throws IOException {
        List<JSONObject> events = new ArrayList<>();
        if (who == null) {
            events.add(fail(401, "用户id不存在"));
        } else if (!use("ai", who)) {
            events.add(fail(400, "次数已用完"));
        } else {
            String text = compose(c, p.getString("content") == null ? "" : p.getString("content"));
            for (int i = 0; i < text.length(); i += 5) {
                events.add(new JSONObject().fluentPut("code", 0).fluentPut("answer", text.substring(i, Math.min(text.length(), i + 5))));
            }
        }
        ex.getResponseHeaders().set("Content-Type", "text/event-stream; charset=utf-8");
        ex.sendResponseHeaders(200, 0);
        try (OutputStream out = ex.getResponseBody()) {
            for (JSONObject e : events) {
                out.write(("data: " + e.toJSONString() + "\n\n").getBytes(StandardCharsets.UTF_8));
                out.flush();
            }
        }
    }

    /** The stand-in "model": rewrite (14019, 14020) swaps fixed words, create (14012) and chat (other codes) build a sentence. */
    private static String compose(String code, String content) {
        switch (code) {
            case "14019":
            case "14020":
                for (String[] w : REWRITE) content = content.replace(w[0], w[1]);
                return content;
            case "14012":
                return "以“" + content + "”为题：" + content + "，是一个值得细细品味的话题。";
            default:
                return "你的问题是“" + content + "”，共" + content.length() + "个字。";
        }
    }

    private JSONObject login(JSONObject p) {
        String openid = p.getString("openid");
        if (openid == null) return fail(400, "缺少openid");
        String id = "u" + hex(openid);
        JSONObject user = users.computeIfAbsent(id, k -> new JSONObject().fluentPut("userid", k).fluentPut("token", "t" + hex(k))
                .fluentPut("accessKeyId", "k" + hex(openid + "key")).fluentPut("openId", openid).fluentPut("unionId", p.getString("unionid"))
                .fluentPut("nickName", p.getString("name")).fluentPut("avatarUrl", p.getString("iconurl")));
        return ok(user.fluentPut("vipStatus", vip(id) ? "1" : "0"));
    }

    /** The counted identity: the signed-in user id, else the device id; null for a user id never issued here. */
    private String who(JSONObject req) {
        JSONObject base = req.getJSONObject("base") == null ? new JSONObject() : req.getJSONObject("base");
        String user = base.getString("userid");
        if (user == null || user.isEmpty() || "0".equals(user)) {
            return base.getString("deviceid") == null ? "anon" : base.getString("deviceid");
        }
        return users.containsKey(user) ? user : null;
    }

    /** Counts one use of a kind; false once the free uses are spent, unless who is VIP. */
    private boolean use(String kind, String who) {
        // merge adds one before the test, so with FREE_USES 3 the first three calls pass and the
        // fourth gives 4 and fails. Refused calls keep raising the count, and a VIP is never
        // counted.
        return vip(who) || uses.merge(kind + who, 1, Integer::sum) <= FREE_USES;
    }

    private boolean vip(String who) {
        for (JSONObject o : orders) {
            if (o.getString("userid").equals(who) && paid(o)) return true;
        }
        return false;
    }

    /** Billing answers unpaid: no order is ever paid here. */
    protected boolean paid(JSONObject order) {
        return false;
    }

    /** A copy of the order with status "0" unpaid, "1" paid, "2" subscription cancelled. */
    private JSONObject status(JSONObject order) {
        return new JSONObject(new HashMap<>(order)).fluentPut("status", order.getBooleanValue("unsigned") ? "2" : paid(order) ? "1" : "0");
    }

    private JSONObject product(String id) throws IOException {
        for (Object o : JSON.parseArray(read("products.json"))) {
            if (((JSONObject) o).getString("productid").equals(id)) return (JSONObject) o;
        }
        return null;
    }

    /** A short video (tone + colour) made once per link, its length and colour taken from the link. */
    private synchronized String video(String link) throws Exception {
        String name = "v" + hex(link) + ".mp4";
        if (!files.containsKey(name)) {
            int h = link.hashCode(), secs = 2 + Math.floorMod(h, 4);
            Path out = Files.createTempFile("standin", ".mp4");
            // ffmpeg must be on the PATH. The clip lasts 2 to 5 seconds, with a tone between 300
            // and 799 Hz. For example, a hash with floorMod 4 equal to 1 gives 3 seconds.
            run("ffmpeg", "-v", "error", "-f", "lavfi", "-i", "sine=frequency=" + (300 + Math.floorMod(h, 500)) + ":duration=" + secs,
                    "-f", "lavfi", "-i", "color=c=0x" + String.format("%06x", h & 0xffffff) + ":s=64x64:d=" + secs,
                    "-shortest", "-c:v", "mpeg4", "-c:a", "aac", "-y", out.toString());
            files.put(name, Files.readAllBytes(out));
            Files.delete(out);
        }
        return name;
    }

    private static String run(String... cmd) throws Exception {
        Process p = new ProcessBuilder(cmd).redirectError(ProcessBuilder.Redirect.DISCARD).start();
        String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        if (p.waitFor() != 0) throw new IOException(cmd[0] + " failed");
        return out;
    }

    private static Path temp(byte[] bytes) throws IOException {
        Path f = Files.createTempFile("standin", ".bin");
        Files.write(f, bytes);
        return f;
    }

    private String read(String name) throws IOException {
        return new String(Files.readAllBytes(data.resolve(name)), StandardCharsets.UTF_8);
    }

    /** The url of the solid picture GET /img/ serves for a kind and the text it is made from. */
    private String img(String kind, String from) {
        return baseUrl() + "/img/" + kind + hex(from) + ".png";
    }

    private static byte[] png(String name) throws IOException {
        BufferedImage img = new BufferedImage(48, 48, BufferedImage.TYPE_INT_RGB);
        for (int i = 0; i < 48 * 48; i++) img.setRGB(i % 48, i / 48, name.hashCode() & 0xffffff);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    private static String decodeDes(String body, String code) throws Exception {
        return decode(body, "DES", Arrays.copyOf(md5(code), 8));
    }

    /** The key holds the time the client read when encoding, which may be a second after the URL's. */
    private static String decodeAes(String body, String code, String appId, String t) throws Exception {
        try {
            return decode(body, "AES", md5(appId + code + t));
        } catch (Exception e) {
            return decode(body, "AES", md5(appId + code + (Long.parseLong(t) + 1)));
        }
    }

    private static String decode(String body, String algorithm, byte[] key) throws Exception {
        Cipher cipher = Cipher.getInstance(algorithm + "/ECB/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, algorithm));
        String json = new String(cipher.doFinal(Base64.getDecoder().decode(body.trim())), StandardCharsets.UTF_8);
        // The parse checks the result, so a wrong key that still unpads throws here, and decodeAes
        // can then try the next second.
        JSON.parseObject(json);
        return json;
    }

    private static byte[] md5(String s) throws Exception {
        return MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
    }

    private static String hex(String s) {
        return Integer.toHexString(s.hashCode());
    }

    private static String time(long ms) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(ms));
    }

    private static Map<String, String> params(String path, String query) {
        Map<String, String> m = new HashMap<>();
        for (String kv : (path.substring(path.lastIndexOf('/') + 1) + "&" + query).split("&")) {
            int i = kv.indexOf('=');
            if (i > 0) m.put(kv.substring(0, i), kv.substring(i + 1));
        }
        return m;
    }

    private static JSONObject ok(Object data) {
        return new JSONObject().fluentPut("code", 0).fluentPut("message", "success").fluentPut("data", data);
    }

    private static JSONObject fail(int code, String message) {
        return new JSONObject().fluentPut("code", code).fluentPut("message", message);
    }

    private static void send(HttpExchange ex, int status, byte[] body, String type) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }
}
