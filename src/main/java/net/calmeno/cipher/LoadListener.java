/*
 * Web view creation listener that starts the add-on service's load task for each new remote web
 * view with 100 retries; plain views are ignored.
 */
package net.calmeno.cipher;

import net.calmeno.dolphin.AddonService;

public class LoadListener implements WebViewCreationListener {
    final AddonService service;

    public LoadListener(AddonService service) {
        this.service = service;
    }

    @Override
    public void onViewCreated(RemoteView remote) {

    }

    @Override
    public void onWebViewCreated(RemoteWebView remote) {
        AddonService.startTask(service, remote, 100);
    }
}
