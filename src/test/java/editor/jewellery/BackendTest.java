package editor.jewellery;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import editor.jewellery.Activity.BaseActivity;
import editor.jewellery.helper.Preference;
import editor.jewellery.helper.TokenPreference;

import java.net.InetAddress;
import java.net.URI;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Plays the backend at the address of BaseActivity.BASE_URL: each path answers the body put in
 * replies, or 404.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class BackendTest {
    /**
     * Concurrent because the dispatcher reads it on the server's thread while the test writes it.
     */
    protected final Map<String, String> replies = new ConcurrentHashMap<>();
    protected final MockWebServer server = new MockWebServer();

    @Before
    public void startServer() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // Keyed on the full path, query mark included, for example "/JewelTasks?".
                String body = replies.get(request.getPath());
                return body == null ? new MockResponse().setResponseCode(404) : new MockResponse().setBody(body);
            }
        });
        // getPort is -1 when BASE_URL names no explicit port, so BASE_URL must carry one for this
        // bind to match the app's requests.
        server.start(InetAddress.getByName("127.0.0.1"), URI.create(BaseActivity.BASE_URL).getPort());
    }

    @After
    public void stopServer() throws Exception {
        server.shutdown();
    }

    /** Stores what sign-in stores: user 7, number 9876543210, and the token "tok". */
    protected static void signIn() {
        Preference preference = new Preference(RuntimeEnvironment.getApplication());
        preference.setKEY_UId("7");
        preference.setKey_MOb("9876543210");
        new TokenPreference(RuntimeEnvironment.getApplication()).set_TOKEN("tok");
    }

    /** The next request to the path, skipping others; the main looper runs meanwhile. */
    protected RecordedRequest request(String path) throws InterruptedException {
        // Ten-second deadline, with each poll waiting at most 50 ms for a request.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            RecordedRequest request = server.takeRequest(50, TimeUnit.MILLISECONDS);
            // Requests to other paths are taken and dropped, so a test can wait for a later call
            // without matching every earlier one.
            if (request != null && request.getPath().equals(path)) {
                return request;
            }
            // Checked after each poll, so the failure message names the path that never arrived.
            assertTrue("no request to " + path, System.currentTimeMillis() < end);
        }
    }

    /** Runs the main looper, where the replies' callbacks arrive, until the condition holds. */
    protected static void await(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            assertTrue("timed out", System.currentTimeMillis() < end);
            // The short pause gives the network thread time to deliver the reply between idles.
            Thread.sleep(10);
        }
    }
}
