/*
 * Robolectric tests of two shared pieces: the session kept in SPUtil through login and clearUser,
 * and the query parameters and headers that CommonParamsInterceptor adds to a GET request.
 */
package com.ixberia.saler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ixberia.saler.base.Constant;
import com.ixberia.saler.base.bean.User;
import com.ixberia.saler.utils.SPUtil;
import com.ixberia.service.http.CommonParamsInterceptor;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.InetSocketAddress;
import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

import okhttp3.OkHttpClient;
import okhttp3.Request;

@RunWith(RobolectricTestRunner.class)
public class FrameworkTest {

    @Test
    public void loginThroughTheConfiguredClientKeepsTheSessionUntilCleared() {
        TestSupport.startBackend();
        assertEquals("", SPUtil.getString(MyApplication.getInstance(), "session_id"));

        User user = TestSupport.login("13800000001");

        // After login, the stored session id matches the returned user's. clearUser then removes
        // it along with the logged-in state.
        assertEquals(user.getSessionId(), SPUtil.getString(MyApplication.getInstance(), "session_id"));
        assertTrue(Constant.logined());
        SPUtil.clearUser(MyApplication.getInstance());
        assertFalse(Constant.logined());
        assertEquals("", SPUtil.getString(MyApplication.getInstance(), "session_id"));
    }

    @Test
    public void commonParamsGoOnEveryGet() throws Exception {
        AtomicReference<String> seen = new AtomicReference<>();
        // Port 0 lets the system pick a free port, which is read back through getAddress.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // Records the query string and the token header of the request for the assertion
            // below.
            seen.set(exchange.getRequestURI().getQuery() + " " + exchange.getRequestHeaders().getFirst("token"));
            // Status 200 with length -1 sends no body.
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        server.start();
        try {
            // Added as a network interceptor, so it works on the request as it is sent.
            OkHttpClient client = new OkHttpClient.Builder().addNetworkInterceptor(new CommonParamsInterceptor.Builder()
                    .addQueryParams(Collections.singletonMap("clientType", "app"))
                    .addHeaders(Collections.singletonMap("token", "t1"))
                    .build()).build();
            // close releases the connection, since the body is never read.
            client.newCall(new Request.Builder()
                    .url("http://127.0.0.1:" + server.getAddress().getPort() + "/buyer/x?page=1").build()).execute().close();
        } finally {
            // Stopped in finally, so the port is freed even if the call throws.
            server.stop(0);
        }
        // The existing page=1 stays first and clientType=app is appended after it; t1 is the added
        // token header.
        assertEquals("page=1&clientType=app t1", seen.get());
    }
}
