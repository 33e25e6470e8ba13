/*
 * Helpers shared by the tests and by StartApp. serve starts a config server from a data file and
 * publishes its URL in a system property; stop shuts it down. init sets the keys, calls
 * ElviTroTool.init and waits through idleUntil. pass advances only the looper's clock.
 */
package com.elvitro.adslib;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.elvitro.adserver.AdConfigServer;

import java.io.File;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/** Joins the tests to the config server stand-in and to the main looper, as the app is joined. */
public class AdTestSupport {
    /**
     * The data file the server uses by default.
     */
    public static final String SHIPPED = AdConfigServer.DEFAULT_DATA;
    /**
     * Test data with extra app ids such as t-native, t-noid, t-nogdt and t-empty, each of which
     * the tests expect to behave differently.
     */
    public static final String TEST_APPS = "src/test/resources/test-apps.json";
    public static final String URL_PROPERTY = "elvitro.adapi.url";
    /**
     * At most one server is running at a time; serve replaces it and stop clears it.
     */
    private static AdConfigServer server;

    /** Points the app's config request at a server stand-in answering from that data file. */
    public static void serve(String data) throws Exception {
        // A second serve call replaces the first server rather than leaving it running.
        stop();
        server = new AdConfigServer(new File(data));
        // Tests overwrite this property afterwards to point at a dead port or a wrong path.
        System.setProperty(URL_PROPERTY, server.url());
    }

    public static void stop() {
        if (server != null) {
            server.stop();
            server = null;
        }
    }

    /** ElviTroTool.init with these keys ("" reads the manifest's); null on success, else its error. */
    public static MosError init(Activity activity, String appId, String secretKey) {
        // Arrays let the anonymous listener write the result that this method returns after
        // waiting.
        final MosError[] error = new MosError[1];
        final boolean[] done = new boolean[1];
        // The third argument is "" when appId is empty and "test" otherwise; the secret key is
        // passed as given.
        ElviTroTool.setMosKey(appId, secretKey, appId.isEmpty() ? "" : "test");
        ElviTroTool.init(activity, new ElviTroListener() {
            @Override
            public void onSuccess() {
                done[0] = true;
            }

            @Override
            public void onFail(MosError e) {
                error[0] = e;
                done[0] = true;
            }
        });
        idleUntil(() -> done[0]);
        return error[0];
    }

    /** Runs the main looper until the condition holds; answers from other threads land on it. */
    public static void idleUntil(BooleanSupplier condition) {
        // 1000 rounds of idling plus a 10 ms sleep, which is at least about 10 s of real time
        // before the test fails.
        for (int i = 0; i < 1000; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // fail throws AssertionError, so the caller never continues after a timeout.
        fail("timed out");
    }

    /** Lets that much of the app's clock pass. */
    public static void pass(long millis) {
        // Runs every task that falls due within the span, with no real waiting, so answers from
        // other threads are not picked up here.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}
