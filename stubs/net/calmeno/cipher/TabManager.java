// Stand-in for the host browser's add-on API: the browser's tabs, in memory, with a current tab.
package net.calmeno.cipher;

import java.util.ArrayList;
import java.util.List;

public class TabManager {
    final List<Tab> tabs = new ArrayList<Tab>();
    Tab current;

    public Tab findTab(RemoteWebView view) {
        for (Tab tab : tabs)
            if (tab.getBrowserView() == view)
                return tab;
        return null;
    }

    public Tab getCurrentTab() {
        return current;
    }

    public Tab getTab(int index) {
        for (Tab tab : tabs)
            if (tab.getIndex() == index)
                return tab;
        return null;
    }
}
