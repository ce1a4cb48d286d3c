// Stand-in for the host browser: tabs in memory, each with a RemoteWebView; it fires the page events
// of each load to the registered listeners and the URL change when the current tab changes. It
// renders nothing and runs no script.
package net.calmeno.cipher;

import java.util.ArrayList;
import java.util.List;

public class Browser {
    public TabManager tabManager = new TabManager();
    public final AddonButton button = new AddonButton();
    private final List<WebViewCreationListener> creationListeners = new ArrayList<WebViewCreationListener>();
    private final List<PageEventListener> pageListeners = new ArrayList<PageEventListener>();
    private final List<TabUrlListener> urlListeners = new ArrayList<TabUrlListener>();
    private int nextIndex = 1;

    public void connect(BrowserAddon addon) {
        addon.onConnected(this);
    }

    public void addWebViewCreationListener(WebViewCreationListener listener) {
        creationListeners.add(listener);
    }

    public void addPageEventListener(PageEventListener listener) {
        pageListeners.add(listener);
    }

    public void addTabUrlListener(TabUrlListener listener) {
        urlListeners.add(listener);
    }

    /** Opens a tab on url; unless inBackground, it becomes the current tab. */
    public Tab openTab(String url, boolean inBackground) {
        Tab tab = new Tab(nextIndex++, new RemoteWebView());
        tabManager.tabs.add(tab);
        for (WebViewCreationListener listener : creationListeners)
            listener.onWebViewCreated(tab.getBrowserView());
        if (!inBackground)
            selectTab(tab.getIndex());
        load(tab.getIndex(), url);
        return tab;
    }

    /** Loads url into the tab, firing started, interactive and finished. */
    public void load(int index, String url) {
        RemoteWebView view = tabManager.getTab(index).getBrowserView();
        view.loadUrl(url);
        for (PageEventListener listener : pageListeners)
            listener.onPageStarted(view, url);
        for (PageEventListener listener : pageListeners)
            listener.onPageInteractive(view, url);
        for (PageEventListener listener : pageListeners)
            listener.onPageFinished(view, url);
        if (tabManager.current != null && tabManager.current.getIndex() == index)
            urlChanged(url);
    }

    public void selectTab(int index) {
        tabManager.current = tabManager.getTab(index);
        urlChanged(tabManager.current.getBrowserView().url);
    }

    public void closeTab(int index) {
        Tab tab = tabManager.getTab(index);
        tabManager.tabs.remove(tab);
        if (tab == tabManager.current)
            tabManager.current = tabManager.tabs.isEmpty() ? null : tabManager.tabs.get(tabManager.tabs.size() - 1);
    }

    private void urlChanged(String url) {
        for (TabUrlListener listener : urlListeners)
            listener.onUrlChanged(url);
    }
}
