package com.fentetro.laio.zucheManager;

import android.os.Looper;

import com.example.bs_develop1.zuchelibrary.net.HttpMethods;

import java.lang.reflect.Field;
import java.util.concurrent.Callable;

import standin.BackendStandIn;

import static org.robolectric.Shadows.shadowOf;

/**
 * One backend stand-in per test JVM on a free port; the app is pointed at it before HttpMethods
 * is first built.
 */
public final class StandInTestSupport {
    private static BackendStandIn server;

    private StandInTestSupport() {
    }

    /**
     * Also drops the HttpMethods instance of an earlier test: each test has a new application, as
     * a new app process would, and HttpMethods keeps the context it was first built with.
     */
    public static synchronized BackendStandIn server() {
        if (server == null) {
            server = BackendStandIn.start(0);
            System.setProperty("zuche.base_url", server.baseUrl());
        }
        try {
            Field instance = HttpMethods.class.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        return server;
    }

    /** Runs the main looper until the condition holds (Retrofit posts its callbacks there); 15 s at most. */
    public static void idleUntil(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for the app");
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }
}
