/*
 * Background task that looks up the tab owning a remote web view and registers an emulated page
 * for it under the tab's index. If no tab is found yet, it asks the service to start another task
 * with one fewer retry; AddonService.startTask decides when retries stop. Every exception is
 * logged and the task result is always null.
 */
package net.calmeno.cipher;

import android.os.AsyncTask;
import android.util.Log;

import net.calmeno.dolphin.AddonService;

public class RetryLoadTask extends AsyncTask {
    final AddonService service;
    final RemoteWebView remote;
    final int retries;

    public RetryLoadTask(AddonService service, RemoteWebView remote, int retries) {
        this.service = service;
        this.remote = remote;
        this.retries = retries;
    }

    @Override
    protected Object doInBackground(Object[] params) {
        try {
            Tab tab = AddonService.getHost().tabManager.findTab(this.remote);
            if (tab != null) {
                RemoteWebView browserView = tab.getBrowserView();
                PageId id = PageId.of(tab.getIndex());
                PageManager manager = AddonService.getManager(service);
                // The tab's browser view is registered, not the remote the task was given, and
                // startPage adds an entry without checking for an existing one.
                manager.startPage(id, browserView);
            } else {
                AddonService.startTask(service, remote, retries - 1);
            }
        } catch (Exception e) {
            Log.e("TD_S", e.toString());
        }
        return null;
    }
};
