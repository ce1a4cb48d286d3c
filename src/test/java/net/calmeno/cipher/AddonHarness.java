package net.calmeno.cipher;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import net.calmeno.ChromeEmulation;
import net.calmeno.dolphin.AddonService;

import org.json.JSONObject;
import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/** Starts the add-on as the browser does and plays the part of page script in the runs. */
class AddonHarness extends ExternalResource {
    ServiceController<AddonService> controller;
    AddonService service;
    final Browser browser = new Browser();
    PageManager manager;
    /** Every script the background page was given, in order. */
    final List<String> background = new ArrayList<String>();

    @Override
    protected void before() throws Exception {
        PageManager.instance = null;
        Field storage = ChromeEmulation.class.getDeclaredField("storage");
        storage.setAccessible(true);
        storage.set(null, null);
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        controller = Robolectric.buildService(AddonService.class).create();
        service = controller.get();
        manager = PageManager.getInstance();
        browser.connect(service);
        // Runs after the add-on's own listeners, so each page event's messages are seen apart.
        browser.addPageEventListener(new PageEventListener() {
            public void onPageStarted(RemoteWebView remote, String url) { idle(); }
            public boolean onReceivedHttpAuthRequest(RemoteWebView v, HttpAuthRequestHandler h, String host, String realm) { return false; }
            public void onPageInteractive(RemoteWebView view, String url) { idle(); }
            public void onPageFinished(RemoteWebView view, String url) { idle(); }
        });
    }

    /** Runs what the add-on posted to the main thread and keeps what reached the background page. */
    void idle() {
        shadowOf(Looper.getMainLooper()).idle();
        String last = shadowOf(manager.background.webView).getLastLoadedUrl();
        if (last != null && (background.isEmpty() || !background.get(background.size() - 1).equals(last)))
            background.add(last);
    }

    /** Calls a bridge as page script does: params 0 is the key, then the arguments. */
    static JSONObject call(Object bridge, String method, String key, Object... args) throws Exception {
        JSONObject params = new JSONObject().put("0", key);
        for (int i = 0; i < args.length; i++)
            params.put(String.valueOf(i + 1), args[i]);
        String arguments = new JSONObject().put("params", params).toString();
        String answer = bridge instanceof JavascriptInterface
                ? ((JavascriptInterface) bridge).invoke(method, arguments)
                : ((ChromeEmulation.JsInterface) bridge).invoke(method, arguments);
        return new JSONObject(answer);
    }

    EmulatedPage page(Tab tab) {
        return (EmulatedPage) manager.getPageById(PageId.of(tab.getIndex()));
    }

    /** Calls the bridge bound to the tab's web view with the key its content script was given. */
    JSONObject tabCall(Tab tab, String method, Object... args) throws Exception {
        JavascriptInterface bridge = tab.getBrowserView().interfaces.get("tmCEinvoke");
        return call(bridge, method, page(tab).emulation.getInterfaceKey(), args);
    }

    JSONObject backgroundCall(String method, Object... args) throws Exception {
        return call(backgroundBridge(), method, "", args);
    }

    Object backgroundBridge() {
        return shadowOf(manager.background.webView).getJavascriptInterface("tmCEinvoke");
    }

    @Override
    protected void after() {
        stop();
    }

    void stop() {
        if (AddonService.getHost() != null)
            controller.destroy();
    }
}
