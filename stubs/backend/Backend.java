// Backend replacement: a small HTTP server on 127.0.0.1 that answers the app's form posts
// (net/api/*.java, "Page.aspx?action=name") from its own in-memory state, in the JSON the app reads.
package backend;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Start with {@link #start(int, String)} (port 0 picks a free port) or from the command line:
 * {@code java backend.Backend <port> <seed.json>}. Every call is POST "Page.aspx?action=name"; the
 * dispatcher looks the handler up by page and action, both without regard to case (the app writes
 * "Order.aspx" and "order.aspx"). A call nobody handles answers success "false" with tips naming it.
 * The pages the app opens in its web screen (GET, no token) answer HTML.
 */
public class Backend {

    /** One call's answer from the state. */
    public interface Handler {
        JsonObject handle(Call call) throws Exception;
    }

    private final HttpServer mServer;
    final State state;
    /** One page the app opens in its web screen, in HTML. */
    public interface Page {
        String html(Call call) throws Exception;
    }

    private final Map<String, Handler> mHandlers = new HashMap<>();
    private final Map<String, Page> mPages = new HashMap<>();
    private final Map<String, Boolean> mNeedLogin = new HashMap<>();
    private final AtomicInteger mOpen = new AtomicInteger();
    private volatile long mLastAnswered;

    private Backend(int port, State state) throws IOException {
        this.state = state;
        mServer = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        mServer.createContext("/", this::serve);
        AccountCalls.register(this);
        StartCalls.register(this);
        SettingsCalls.register(this);
        GoodsCalls.register(this);
        OrderCalls.register(this);
        WalletCalls.register(this);
        FleetCalls.register(this);
        VehicleCalls.register(this);
        ProfileCalls.register(this);
        ReceiverCalls.register(this);
        TmsCalls.register(this);
    }

    public static Backend start(int port, String seedJson) throws IOException {
        Backend backend = new Backend(port, State.fromSeed(seedJson));
        backend.mServer.start();
        return backend;
    }

    public int port() {
        return mServer.getAddress().getPort();
    }

    /** The SMS code last sent to the mobile and not yet used, or null (the printed "[SMS]" line's code). */
    public String lastSms(String mobile) {
        synchronized (state) {
            return state.sms.last(mobile);
        }
    }

    /** Whether no request is being answered now, nor was in the last given milliseconds. */
    public boolean quietFor(long millis) {
        return mOpen.get() == 0 && System.currentTimeMillis() - mLastAnswered >= millis;
    }

    public void stop() {
        mServer.stop(0);
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 0;
        String seed = args.length > 1 ? new String(Files.readAllBytes(Paths.get(args[1])), StandardCharsets.UTF_8) : null;
        Backend backend = start(port, seed);
        System.out.println("backend listening on http://127.0.0.1:" + backend.port() + "/");
    }

    /** Answers a call as written in the app's api ("Login.aspx?action=start"); the caller must be logged in. */
    void on(String call, Handler handler) {
        put(call, true, handler);
    }

    /** Answers a call that needs no login (login, register, SMS codes). */
    void onOpen(String call, Handler handler) {
        put(call, false, handler);
    }

    /** Answers a page opened in the web screen ("protocols.aspx?action=show"). */
    void onPage(String call, Page page) {
        mPages.put(key(call), page);
    }

    private void put(String call, boolean needLogin, Handler handler) {
        String key = key(call);
        mHandlers.put(key, handler);
        mNeedLogin.put(key, needLogin);
    }

    private static String key(String call) {
        int q = call.indexOf('?');
        return key(call.substring(0, q), Call.queryParams(call.substring(q + 1)).get("action"));
    }

    static String key(String page, String action) {
        return (page + "?action=" + (action == null ? "" : action)).toLowerCase(Locale.ROOT);
    }

    private void serve(HttpExchange exchange) throws IOException {
        mOpen.incrementAndGet();
        try {
            answer(exchange);
        } finally {
            mLastAnswered = System.currentTimeMillis();
            mOpen.decrementAndGet();
        }
    }

    private void answer(HttpExchange exchange) throws IOException {
        try {
            byte[] body = readAll(exchange.getRequestBody());
            String path = exchange.getRequestURI().getPath();
            byte[] file;
            synchronized (state) {
                file = "GET".equals(exchange.getRequestMethod()) ? state.files.get(path) : null;
            }
            if (file != null) {
                send(exchange, "application/octet-stream", file);
                return;
            }
            Call call = new Call(exchange, body);
            Page page = mPages.get(key(call.page, call.action));
            if (page != null) {
                String html;
                synchronized (state) {
                    html = page.html(call);
                }
                send(exchange, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
                return;
            }
            JsonObject answer;
            synchronized (state) {
                answer = dispatch(call);
            }
            send(exchange, "application/json; charset=utf-8", answer.toString().getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            e.printStackTrace();
            send(exchange, "application/json; charset=utf-8",
                    Reply.fail("服务器错误：" + e).toString().getBytes(StandardCharsets.UTF_8));
        }
    }

    private JsonObject dispatch(Call call) throws Exception {
        String key = key(call.page, call.action);
        Handler handler = mHandlers.get(key);
        if (handler == null) {
            return Reply.fail("后台不支持该接口：" + call.page + "?action=" + call.action);
        }
        call.account = state.accountByToken(call.token);
        if (mNeedLogin.get(key) && call.account == null) {
            JsonObject answer = Reply.fail("登录已失效,请重新登录");
            answer.addProperty("type", "authorization");
            return answer;
        }
        return handler.handle(call);
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static void send(HttpExchange exchange, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, bytes.length);
        OutputStream out = exchange.getResponseBody();
        out.write(bytes);
        out.close();
    }
}
