/*
 * Forwards page events from remote web views to the PageManager: a started page goes to loadPage,
 * an interactive page to markInteractive and a finished page to completePage, each keyed by
 * PageId.of the tab index. Views without a tab are skipped, and every exception is logged instead
 * of propagating to the caller. Every HTTP auth request gets false.
 */
package net.calmeno.cipher;

import android.util.Log;

import net.calmeno.dolphin.AddonService;

public class ScriptEventListener implements PageEventListener {
    final AddonService service;

    public ScriptEventListener(AddonService service) {
        this.service = service;
    }

    @Override
    public void onPageStarted(RemoteWebView remote, String url) {
        try {
            Tab tab = AddonService.getHost().tabManager.findTab(remote);
            if (tab != null) {
                // The page id is derived from the tab's index, so it follows the tab's position as
                // reported by the host.
                PageId id = PageId.of(tab.getIndex());
                AddonService.getManager(service).loadPage(id, remote, url);
            }
        } catch (Exception e) {
            Log.e("TD_S", e.toString());
        }
    }

    @Override
    public boolean onReceivedHttpAuthRequest(RemoteWebView view, HttpAuthRequestHandler handledRequest, String host, String realm) {
        return false;
    }

    @Override
    public void onPageInteractive(RemoteWebView view, String url) {
        try {
            Tab tab = AddonService.getHost().tabManager.findTab(view);
            if (tab != null) {
                PageId id = PageId.of(tab.getIndex());
                AddonService.getManager(service).markInteractive(id, url);
            }
        } catch (Exception e) {
            Log.e("TD_S", e.toString());
        }
    }

    @Override
    public void onPageFinished(RemoteWebView view, String url) {
        try {
            Tab tab = AddonService.getHost().tabManager.findTab(view);
            if (tab != null) {
                PageId id = PageId.of(tab.getIndex());
                AddonService.getManager(service).completePage(id, url);
            }
        } catch (Exception e) {
            Log.e("TD_S", e.toString());
        }
    }
}
