// Stand-in for the host browser's add-on API: one browser tab with its index and web view.
package net.calmeno.cipher;

public class Tab {
    private final Integer index;
    private final RemoteWebView view;

    Tab(Integer index, RemoteWebView view) {
        this.index = index;
        this.view = view;
    }

    public Integer getIndex() {
        return index;
    }

    public RemoteWebView getBrowserView() {
        return view;
    }
}
