package com.ixberia.saler;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ixberia.saler.base.bean.ApiResult;
import com.ixberia.saler.base.bean.User;
import com.ixberia.saler.base.service.UserService;
import com.ixberia.saler.utils.SPUtil;
import com.ixberia.service.http.ApiClient;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import stub.server.StubServer;

/** Shared by the tests: the backend stand-in, a logged-in user, and waiting for the app's async work. */
public final class TestSupport {
    private TestSupport() {
    }

    /** (Re)starts the stand-in with fresh state from its data file, on the port of the app's setting. */
    public static void startBackend() {
        StubServer.stop();
        String url = RuntimeEnvironment.getApplication().getString(R.string.api_base_url);
        StubServer.start(Uri.parse(url).getPort());
    }

    /** Restarts the stand-in from its data file with a change. */
    public static void startBackendWith(Consumer<JsonObject> change) {
        try (InputStreamReader in = new InputStreamReader(
                TestSupport.class.getResourceAsStream("/stub/server/data.json"), StandardCharsets.UTF_8)) {
            JsonObject data = new JsonParser().parse(in).getAsJsonObject();
            change.accept(data);
            File file = File.createTempFile("stub-data", ".json");
            file.deleteOnExit();
            Files.write(file.toPath(), data.toString().getBytes(StandardCharsets.UTF_8));
            System.setProperty("stub.server.data", file.getPath());
            startBackend();
        } catch (IOException e) {
            throw new AssertionError(e);
        } finally {
            System.clearProperty("stub.server.data");
        }
    }

    /** Logs in as a user would (captcha, then login) and saves the user as the login screen does. */
    public static User login(String phone) {
        UserService service = ApiClient.getService(UserService.class);
        service.getCaptcha(phone).blockingFirst();
        Map<String, String> params = new HashMap<>();
        params.put("phone", phone);
        params.put("verifyCode", StubServer.captcha(phone));
        params.put("sessionId", "");
        ApiResult<User> result = service.login(params).blockingFirst();
        SPUtil.saveUser(MyApplication.getInstance(), result.getContent());
        return result.getContent();
    }

    /** Saves a region as the location step does, so screens that need one load. */
    public static void saveRegion(String province, String city, String county) {
        SPUtil.putString(MyApplication.getInstance(), "province", province);
        SPUtil.putString(MyApplication.getInstance(), "city", city);
        SPUtil.putString(MyApplication.getInstance(), "county", county);
    }

    /** Runs the main looper until the condition holds (the app's calls answer on RxJava's io threads). */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 5000;
        while (true) {
            shadowOf(getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Lets calls still under way answer (RxJava's io threads, ARouter's pool), for checks that nothing happens. */
    public static void settle() {
        try {
            Thread.sleep(500);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        shadowOf(getMainLooper()).idle();
    }

    /** Waits for the activity a navigation started (ARouter's interceptors run on its own pool). */
    public static Intent waitStarted() {
        Intent[] started = {null};
        waitFor(() -> (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return started[0];
    }

    /** Opens the activity a navigation started, checking it is the expected one. */
    public static <T extends Activity> T open(Class<T> type) {
        Intent started = waitStarted();
        assertEquals(type.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(type, started).setup().get();
    }

    /** The item view at an adapter position, after laying the list out. */
    public static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    public static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }
}
