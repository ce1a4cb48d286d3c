package net.calmeno.dolphin;

import android.app.Service;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.IBinder;

import net.calmeno.cipher.ActionWebPage;
import net.calmeno.cipher.Browser;
import net.calmeno.cipher.BrowserAddon;
import net.calmeno.cipher.LoadListener;
import net.calmeno.cipher.PageManager;
import net.calmeno.cipher.PageId;
import net.calmeno.cipher.RetryLoadTask;
import net.calmeno.cipher.RemoteWebView;
import net.calmeno.cipher.ScriptEventListener;
import net.calmeno.cipher.Tab;
import net.calmeno.cipher.UrlChangeListener;

/**
 * The add-on's start: the browser starts this service and connects to it. It creates the
 * PageManager, registers the listeners with the browser and answers the pages' calls to it.
 */
public class AddonService extends Service implements BrowserAddon {
    private static Browser host = null;
    private int currentIndex = -1;

    @Override
    public void onCreate() {
        super.onCreate();
        PageManager.getOrCreate(this);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onConnected(Browser browser) {
        host = browser;
        browser.addWebViewCreationListener(new LoadListener(this));
        browser.addPageEventListener(new ScriptEventListener(this));
        browser.addTabUrlListener(new UrlChangeListener(this));
        browser.button.setOnClick(new Runnable() {
            @Override
            public void run() {
                getManager(AddonService.this).launchUrl(ActionWebPage.actionUrl);
            }
        });
    }

    @Override
    public void onDestroy() {
        getManager(this).getBackground().emulation.dispose();
        host = null;
        super.onDestroy();
    }

    /** Matches a new web view to its tab; each retry spends one of retries, and 0 stops. */
    public static void startTask(AddonService service, RemoteWebView remote, int retries) {
        if (retries > 0)
            new RetryLoadTask(service, remote, retries).execute();
    }

    public static Browser getHost() {
        return host;
    }

    public static PageManager getManager(AddonService service) {
        return PageManager.getOrCreate(service);
    }

    public static void setImage(Bitmap image) {
        if (host != null)
            host.button.setImage(image);
    }

    public static void setCount(Integer count) {
        if (host != null)
            host.button.setCount(count);
    }

    public static PageId getCurrentPageId() {
        Tab tab = host == null ? null : host.tabManager.getCurrentTab();
        return tab == null ? null : PageId.of(tab.getIndex());
    }

    /** Opens url in a new browser tab and returns its id; null without a browser. */
    public static PageId openTab(String url, boolean inBackground) {
        return host == null ? null : PageId.of(host.openTab(url, inBackground).getIndex());
    }

    public static void closeTab(PageId id) {
        if (host != null)
            host.closeTab(id.getCode());
    }

    public static int getCurrentIndex(AddonService service) {
        return service.currentIndex;
    }

    public static void setCurrentIndex(AddonService service, int index) {
        service.currentIndex = index;
    }
}
