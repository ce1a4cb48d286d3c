/*
 * On a url change, reads the current tab. Only when its index differs from the service's stored
 * index does it store the new index and make it the manager's current page id, which clears the
 * icon and refreshes the badge count.
 */
package net.calmeno.cipher;

import android.util.Log;

import net.calmeno.dolphin.AddonService;

public class UrlChangeListener implements TabUrlListener {
    final AddonService service;

    public UrlChangeListener(AddonService service) {
        this.service = service;
    }

    @Override
    public void onUrlChanged(String url) {

        try {
            Tab tab = AddonService.getHost().tabManager.getCurrentTab();
            if (tab == null) return;
            Integer index = tab.getIndex();
            // A tab without an index is ignored.
            if (index == null || AddonService.getCurrentIndex(service) == index.intValue())
                return;
            AddonService.setCurrentIndex(service, index.intValue());
            AddonService.getManager(service).setCurrentId(PageId.of(index));
        } catch (Exception e) {
            Log.e("TD_S", e.toString());
        }
    }
}
