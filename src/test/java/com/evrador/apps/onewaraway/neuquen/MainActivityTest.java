/*
 * Robolectric tests that launch MainActivity and check its Capacitor bridge: one checks the page
 * the web view loaded, the other calls the SystemFont plugin and reads the JavaScript sent back.
 * JUnit builds a new instance per test, so each test gets its own activity.
 */
package com.evrador.apps.onewaraway.neuquen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import com.getcapacitor.Bridge;
import com.getcapacitor.MessageHandler;
import com.getcapacitor.PluginCall;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private final Bridge bridge = Robolectric.buildActivity(MainActivity.class).setup().get().getBridge();

    @Test
    public void start() {
        assertEquals("http://localhost", shadowOf(bridge.getWebView()).getLastLoadedUrl());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void getSystemFont() throws Exception {
        MessageHandler handler = new MessageHandler(bridge, bridge.getWebView(), null);
        bridge.getPlugin("SystemFont").invoke("getSystemFont", new PluginCall(handler, "SystemFont", "1", "getSystemFont", null));
        // Runs the main-looper tasks that are still queued, so the plugin's reply is evaluated
        // before the test reads it.
        shadowOf(Looper.getMainLooper()).idle();
        String answer = shadowOf(bridge.getWebView()).getLastEvaluatedJavascript();
        // The font must pair sans-serif with another family, e.g. "Roboto,sans-serif"; plain
        // "sans-serif" fails.
        assertTrue(answer, answer.matches(".*\"font\":\"([^\"]+,sans-serif|sans-serif,[^\"]+)(,[^\"]*)?\".*"));
    }
}
