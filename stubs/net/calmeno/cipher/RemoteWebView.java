// Stand-in for the host browser's add-on API: a tab's web view, kept in memory. It records every
// URL and script loaded into it and the bridge objects bound to it, so a run can call a bridge as
// page script would; it runs no script itself.
package net.calmeno.cipher;

import android.os.RemoteException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RemoteWebView extends RemoteView {
    public static class Settings {
        public boolean javaScriptEnabled;

        public void setJavaScriptEnabled(boolean enabled) throws RemoteException {
            javaScriptEnabled = enabled;
        }
    }

    public final List<String> loaded = new ArrayList<String>();
    public final Map<String, JavascriptInterface> interfaces = new HashMap<String, JavascriptInterface>();
    private final Settings settings = new Settings();
    String url;

    public String getUrl() throws RemoteException {
        return url;
    }

    public Settings getSettings() throws RemoteException {
        return settings;
    }

    public void addJavascriptInterface(JavascriptInterface object, String name) throws RemoteException {
        interfaces.put(name, object);
    }

    public void removeJavascriptInterface(String name) throws RemoteException {
        interfaces.remove(name);
    }

    /** A javascript: URL is kept as a script run in the page; any other URL becomes the page's. */
    public void loadUrl(String url) {
        loaded.add(url);
        if (!url.startsWith("javascript:"))
            this.url = url;
    }
}
