/*
 * Runs a MockWebServer as the HTTP proxy for each test and answers requests by substring rules,
 * decrypting encrypted request bodies and encrypting replies with the same key. startServer
 * installs the dispatcher and the proxy properties before each test, and stopServer removes them
 * afterwards. Tests add rules with reply or fail, drive the app, wait with await, and check views
 * with text and items and the recorded traffic with request.
 */
package com.ixnevex.cloud.webtv.yunshang;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.ixnevex.cloud.webtv.yunshang.utils.RequestEncryptor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okhttp3.mockwebserver.SocketPolicy;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Shared test setup: MockWebServer as the app's HTTP proxy. Replies are chosen by a part of the
 * request line or of the (decrypted) body; encrypted calls get their reply encrypted with the key
 * their URL's timestamp gives.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ServerSupport {
    /**
     * Takes the digits after the first "timestamp=" in the request line, e.g. "123" from
     * "...?timestamp=123 HTTP/1.1".
     */
    private static final Pattern TIMESTAMP = Pattern.compile("timestamp=(\\d*)");
    protected final MockWebServer server = new MockWebServer();
    /** Each request seen: its request line, a space, its body (decrypted where encrypted). */
    protected final List<String> requests = Collections.synchronizedList(new ArrayList<>());
    /**
     * Maps a match string to JSON text or a SocketPolicy, kept in insertion order so that the
     * newest rule can be tried first.
     */
    private final Map<String, Object> replies = Collections.synchronizedMap(new LinkedHashMap<>());

    @Before
    public void startServer() throws Exception {
        // Hides the server's per-request info logging.
        Logger.getLogger(MockWebServer.class.getName()).setLevel(Level.WARNING);
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String line = request.getRequestLine();
                Matcher m = TIMESTAMP.matcher(line);
                String host = request.getHeader("Host");
                // With no timestamp, the call is plain and the key is null. For hosts starting
                // with api.circle. or circle-api., the bare timestamp is the key; for any other
                // host, the key is the timestamp inside the fixed prefix and suffix that
                // RequestEncryptor.getConfig uses.
                String key = !m.find() ? null : host.startsWith("api.circle.") || host.startsWith("circle-api.")
                        ? m.group(1) : "YOUR_SIGN_PREFIX" + m.group(1) + "YOUR_SIGN_SUFFIX";
                String body = request.getBody().readUtf8();
                try {
                    if (key != null) body = RequestEncryptor.decrypt(key, body);
                } catch (Exception e) {
                    // Wraps the checked decryption failure so that it can leave dispatch.
                    throw new IllegalStateException(e);
                }
                // Recorded before any matching, so unmatched and failed requests still show up in
                // request.
                requests.add(line + " " + body);
                List<Map.Entry<String, Object>> latestFirst;
                synchronized (replies) {
                    // Copied while holding the map's lock, because iterating a synchronized map
                    // needs that lock while tests add rules from another thread.
                    latestFirst = new ArrayList<>(replies.entrySet());
                }
                Collections.reverse(latestFirst);
                for (Map.Entry<String, Object> reply : latestFirst) {
                    // A rule applies when its string occurs in the request line or in the
                    // decrypted body.
                    if (!line.contains(reply.getKey()) && !body.contains(reply.getKey())) continue;
                    if (reply.getValue() instanceof SocketPolicy) {
                        return new MockResponse().setSocketPolicy((SocketPolicy) reply.getValue());
                    }
                    String json = (String) reply.getValue();
                    // Replies to encrypted calls are encrypted with the request's key, and plain
                    // calls get the JSON unchanged.
                    return new MockResponse().setBody(key == null ? json : RequestEncryptor.encrypt(key, json));
                }
                // If no rule matches, the reply is a 404.
                return new MockResponse().setResponseCode(404);
            }
        });
        server.start();
        // Pointing the JVM's HTTP proxy at the server routes the app's requests for any host here,
        // while the Host header keeps the real host for choosing the key.
        System.setProperty("http.proxyHost", server.getHostName());
        System.setProperty("http.proxyPort", String.valueOf(server.getPort()));
    }

    @After
    public void stopServer() throws Exception {
        server.shutdown();
        // Cleared so that later tests do not route through a stopped server.
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
    }

    /** Answers the requests that contain match with json (the latest one given wins where several match). */
    protected void reply(String match, String json) {
        // Removing first moves an existing match to the end of the LinkedHashMap; a plain put
        // would keep its old place, and it could then lose to older rules.
        replies.remove(match);
        replies.put(match, json);
    }

    /** Answers the requests that contain match with a failure (DISCONNECT_AFTER_REQUEST), or none (NO_RESPONSE). */
    protected void fail(String match, SocketPolicy policy) {
        // Reordered the same way as in reply, so the policy becomes the newest rule.
        replies.remove(match);
        replies.put(match, policy);
    }

    /**
     * Success envelope, e.g. ok("[]") gives {"code":200,"message":"success","data":[]}.
     */
    protected static String ok(String data) {
        return "{\"code\":200,\"message\":\"success\",\"data\":" + data + "}";
    }

    /**
     * Error envelope with the given code and no data field.
     */
    protected static String code(int code) {
        return "{\"code\":" + code + ",\"message\":\"m\"}";
    }

    /** The latest request that contains part, or null. */
    protected String request(String part) {
        synchronized (requests) {
            // Scans backwards from the newest request.
            for (int i = requests.size() - 1; i >= 0; i--) {
                if (requests.get(i).contains(part)) return requests.get(i);
            }
        }
        return null;
    }

    /** Runs the main looper until done holds; replies arrive on other threads. */
    protected static void await(BooleanSupplier done) throws InterruptedException {
        // Five-second deadline: each round idles the main looper so that posted callbacks run,
        // checks done, and then sleeps 10 ms.
        long end = System.currentTimeMillis() + 5000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) return;
            Thread.sleep(10);
        }
        throw new AssertionError("timed out");
    }

    protected static String text(Activity activity, int id) {
        // Throws ClassCastException if the view is not a TextView.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The items of a ListView, joined with '|'. */
    protected static String items(Activity activity, int id) {
        ListView list = activity.findViewById(id);
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Each adapter item is appended through its toString, so items A and B give "A|B", and
            // an empty adapter gives an empty string.
            sb.append(i == 0 ? "" : "|").append(list.getAdapter().getItem(i));
        }
        return sb.toString();
    }
}
