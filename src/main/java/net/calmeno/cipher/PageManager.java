/*
 * Tracks page handlers and their load state, and forwards page events to the background emulation.
 * Tab listeners call loadPage, markInteractive and completePage as a page starts, becomes
 * interactive and finishes. Status goes from loading to interactive to complete, and completePage
 * injects scripts only if markInteractive has not already done so. The current page's badge count
 * and icon image go to the add-on service. getOrCreate builds the single instance; getInstance
 * returns null before that.
 */
package net.calmeno.cipher;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.webkit.WebView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.calmeno.dolphin.AddonService;
import net.calmeno.dolphin.ExtPageActivity;

import org.json.JSONObject;

/**
 * Singleton that keeps one PageEntry per page handler, keyed by the handler's page id. It also
 * owns the background page whose emulation is handed to each page added.
 */
public class PageManager {
    /**
     * Assigned only by getOrCreate.
     */
    static PageManager instance = null;
    /**
     * Application context, shared statically so that other classes can reach it through
     * getContext.
     */
    protected static Context appContext = null;
    private boolean interactiveEnabled = true;
    /**
     * Null until BackgroundInitializer has run. addPage, loadPage and completePage read its
     * emulation, so they need it set.
     */
    BackgroundWebPage background = null;
    /**
     * Entries in insertion order, with no uniqueness check on page id. Every lookup is a linear
     * scan in which the first match wins.
     */
    private List pages;
    /**
     * Page id of the selected tab, set by setCurrentId and used to pick the badge count.
     */
    private PageId currentId;

    private PageManager(Context context) {
        this.pages = new ArrayList();
        this.currentId = null;
        PageManager.appContext = context;
        Runnable initializer = new BackgroundInitializer(this);
        // Web contents debugging needs API 19 and is enabled only when the app is built
        // debuggable.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // enable WebView debugging for debuggable builds
            if ((context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
                WebView.setWebContentsDebuggingEnabled(true);
            }
        }
        // The background page is created on the main thread in both branches: directly when
        // already there, otherwise posted to the main looper and created later. WebView objects
        // must be created on the main thread.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            initializer.run();
            return;
        }
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(initializer);
    }

    /**
     * Logs and returns null when getOrCreate has not yet been called.
     */
    public static PageManager getInstance() {
        if (null == PageManager.instance) {
            Log.e("TD_M", "Should never ever happen!!!!");
        }
        return PageManager.instance;
    }

    /**
     * Keeps the application context, not the caller's context, so the singleton does not hold an
     * activity.
     */
    public static PageManager getOrCreate(Context context) {
        if (null == PageManager.instance) {
            PageManager.instance = new PageManager(context.getApplicationContext());
        }
        return PageManager.instance;
    }

    /**
     * PageEntry does not override equals, so matching is by identity and only that exact object is
     * removed.
     */
    private boolean removeEntry(PageEntry entry) {
        boolean result = false;
        if (this.pages.contains(entry)) {
            this.pages.remove(entry);
            result = true;
        }
        return result;
    }

    /**
     * Matches by isInstance, so subclasses of type count, and the first such entry in insertion
     * order is returned.
     */
    private PageEntry findPage(Class type) {
        PageEntry entry = null;
        for (Object element : this.pages) {
            PageEntry e = (PageEntry) element;
            WebHandler page = e.getPage();
            if (type.isInstance(page)) {
                entry = e;
                break;
            }
        }
        return entry;
    }

    /**
     * The name resolves under "images/" in the assets. A null name clears the image, and so does
     * an asset that fails to load, since loadBitmap then returns null.
     */
    private void setIconImage(String iconImage) {
        Bitmap image = iconImage == null ? null : AssetUtils.loadBitmap(PageManager.appContext, "images/" + iconImage);
        AddonService.setImage(image);
    }

    /**
     * Compares the page id with equals, so id must not be null. When ids repeat, the first
     * match wins.
     */
    private PageEntry findEntryById(PageId id) {
        PageEntry entry = null;
        for (Object element : this.pages) {
            PageEntry e = (PageEntry) element;
            WebHandler page = e.getPage();
            // page.getPageId() may be null here without harm because equals is called on id.
            if (!id.equals(page.getPageId())) continue;
            entry = e;
            break;
        }
        return entry;
    }

    /**
     * Never returns null. When the service reports no current id, or the id is not tracked, it
     * returns a new untracked entry wrapping an EmulatedPage with an empty url and PageId.none().
     * That entry is not added to pages.
     */
    private PageEntry findCurrentEntry() {
        PageEntry currentEntry = null;
        PageId id;
        if ((id = AddonService.getCurrentPageId()) != null) {
            currentEntry = this.findEntryById(id);
        }
        return currentEntry == null ? new PageEntry(this, new EmulatedPage("", PageId.none())) : currentEntry;
    }

    /**
     * The count is null when there is no entry or when the badge is null or not numeric. For
     * example, "3" gives 3, while "" and "abc" hit NumberFormatException and give null.
     */
    private void updateBadge() {
        Integer result = null;
        PageEntry entry = this.findEntryById(this.currentId);
        if (entry != null) {
            Integer badge = result;
            try {
                String badgeString = entry.getBadge();
                if (badgeString != null) {
                    badge = Integer.parseInt(badgeString);
                }
                result = badge;
            } catch (NumberFormatException e) {
                result = badge;
            }
        }
        AddonService.setCount(result);
    }

    public WebHandler getPage(Class type) {
        PageEntry p;
        return ((p = this.findPage(type)) == null) ? null : p.getPage();
    }

    /**
     * Appends without checking for an existing entry with the same id. Internal and emulated pages
     * get the background emulation immediately; other handler types are stored without it.
     */
    public PageEntry addPage(WebHandler page) {
        PageEntry result = new PageEntry(this, page);
        this.pages.add(result);
        if (page instanceof InternalWebPage) {
            page.onEmulationReady(this.background.emulation);
        } else if (page instanceof EmulatedPage) {
            page.onEmulationReady(this.background.emulation);
        }
        return result;
    }

    /**
     * NEW_TASK is needed because the activity is started from the application context. When no app
     * handles the url, the error is only printed.
     */
    public void openUrl(String url) {
        Intent intent = new Intent("android.intent.action.VIEW");
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.setData(Uri.parse(url));
        try {
            appContext.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Switching pages clears the icon image and recomputes the count from the new page's badge.
     */
    public void setCurrentId(PageId id) {
        this.currentId = id;
        setIconImage(null);
        updateBadge();
    }

    /**
     * Runs only on API 19 and later, and only when the status is not already "complete". On older
     * versions, emulated pages therefore get their scripts from completePage instead. A second
     * interactive event before completion injects again.
     */
    public void markInteractive(PageId id, String url) {
        if (this.interactiveEnabled) {
            PageEntry entry = this.findEntryById(id);
            if (entry != null) {
                String status = entry.getStatus();
                if (!"complete".equals(status) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    entry.setStatus("interactive");
                    WebHandler page = entry.getPage();
                    if (page instanceof EmulatedPage) {
                        ((EmulatedPage) page).injectScripts();
                    }
                }
            }
        }
    }

    /**
     * Adds a new entry even if the id is already tracked. Lookups then keep finding the older
     * entry first.
     */
    public void startPage(PageId id, RemoteWebView remote) {
        this.addPage(new EmulatedPage(id, remote));
    }

    /**
     * Reuses the tracked entry, or creates and adds one when the id is new. An entry whose page is
     * not an EmulatedPage is logged and left unchanged.
     */
    public void loadPage(PageId id, RemoteWebView remote, String url) {
        EmulatedPage page;
        PageEntry entry = this.findEntryById(id);
        if (entry == null) {
            page = new EmulatedPage(id, remote);
            entry = this.addPage(page);
        } else {
            WebHandler wh = entry.getPage();
            if (wh instanceof EmulatedPage) {
                page = (EmulatedPage) wh;
            } else {
                Log.e("TD_M", "should never happen!");
                return;
            }
        }
        // Resetting to "loading" lets a reload of the same tab run markInteractive and
        // completePage again.
        entry.setStatus("loading");
        JSONObject requestInfo = new JSONObject();
        // Notifies the background emulation's webRequest onBeforeRequest for a main_frame request
        // with an empty details object.
        this.background.getEmulation().getInterface().getJsInterface().callWebRequestOnBeforeRequest(page, "main_frame", url, requestInfo);
    }

    public Context getContext() {
        return appContext;
    }

    /**
     * Pages whose getUrl returns null are left out.
     */
    public List getPages(Class type) {
        ArrayList list = new ArrayList();
        Iterator iterator = this.pages.iterator();
        while (iterator.hasNext()) {
            PageEntry e = (PageEntry) iterator.next();
            WebHandler h = e.getPage();
            if (!type.isInstance(h) || h.getUrl() == null) continue;
            list.add(h);
        }
        return list;
    }

    public WebHandler getPageById(PageId id) {
        PageEntry entry;
        return ((entry = this.findEntryById(id)) == null) ? null : entry.getPage();
    }

    /**
     * Does nothing once the status is "complete". Scripts are injected here when the page never
     * became interactive, including an entry from startPage whose status is still null. The
     * onUpdated listener then receives status complete.
     */
    public void completePage(PageId id, String url) {
        PageEntry entry = this.findEntryById(id);
        if (entry != null) {
            String status = entry.getStatus();
            if (!"complete".equals(status)) {
                WebHandler webHandler = entry.getPage();
                if (!"interactive".equals(status) && webHandler instanceof EmulatedPage) {
                    EmulatedPage emulatedPage = (EmulatedPage) webHandler;
                    emulatedPage.injectScripts();
                }
                entry.setStatus("complete");
                this.background.getEmulation().getInterface().getJsInterface().callOnUpdateListener(webHandler, "{ status: \"complete\" }", url);
            }
        }
    }

    /**
     * The lookup goes by page id, so when ids repeat, the entry removed may hold a different
     * handler with the same id.
     */
    public boolean removePageEntry(WebHandler page) {
        PageEntry entry = this.findEntryById(page.getPageId());
        return entry != null && this.removeEntry(entry);
    }

    /**
     * Asset urls open in the extension activity and return the internal page id. Other urls first
     * close an open internal page, then go to the add-on service, and fall back to an external
     * view intent when the service returns null.
     */
    public PageId launchUrl(String url) {
        Intent intent;
        PageId result;
        if (url.startsWith(AssetWebPage.assetPrefix)) {
            intent = new Intent(appContext, ExtPageActivity.class);
            intent.putExtra(ExtPageActivity.SEARCH_EXTRA, url);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            appContext.startActivity(intent);
            // The internal page id is returned without waiting for the activity to start.
            result = PageId.internal();
        } else {
            if (this.findPage(InternalWebPage.class) != null) {
                intent = new Intent(appContext, ExtPageActivity.class);
                intent.putExtra(ExtPageActivity.CLOSE_EXTRA, "1");
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                appContext.startActivity(intent);
            }
            result = AddonService.openTab(url, false);
            if (result == null) {
                // After this fallback, result stays null, so the caller gets null even though a
                // view intent was sent.
                this.openUrl(url);
            }
        }
        return result;
    }

    /**
     * An internal page id means the extension activity is showing, so it is asked to close. Other
     * ids go to the add-on service. Failures are only logged.
     */
    public void closePage(PageId id) {
        try {
            if (id.isInternal()) {
                Intent intent = new Intent(PageManager.appContext, ExtPageActivity.class);
                intent.putExtra(ExtPageActivity.CLOSE_EXTRA, "1");
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                appContext.startActivity(intent);
            } else {
                AddonService.closeTab(id);
            }
        } catch (Exception e) {
            Log.e("TD_M", e.getMessage());
        }
    }

    /**
     * The icon is stored on the entry only when the id is tracked, but the service image is set
     * whether or not id is the current page.
     */
    public void setBadgeIcon(PageId id, String iconImage) {
        if (id != null) {
            PageEntry entry = this.findEntryById(id);
            if (entry != null) {
                entry.setIcon(iconImage);
            }
        }
        this.setIconImage(iconImage);
    }

    public WebHandler getCurrentPage() {
        PageEntry entry;
        // Because findCurrentEntry never returns null, this returns the new untracked EmulatedPage
        // when no tracked page is current.
        return ((entry = this.findCurrentEntry()) == null) ? null : entry.getPage();
    }

    /**
     * A null badge is stored as "", which updateBadge shows as no count. The count refreshes only
     * when id equals currentId.
     */
    public void setBadge(PageId id, String badge) {
        PageEntry entry = this.findEntryById(id);
        if (badge == null) {
            badge = "";
        }
        if (entry != null) {
            entry.setBadge(badge);
        }
        if (this.currentId != null && id.equals(this.currentId)) {
            this.updateBadge();
        }
    }

    /**
     * Null until the background initializer has run.
     */
    public WebHandler getBackground() {
        return this.background;
    }
}
