// Stand-in for the host browser's add-on API: told of each view and web view the browser creates.
package net.calmeno.cipher;

public interface WebViewCreationListener {
    void onViewCreated(RemoteView remote);

    void onWebViewCreated(RemoteWebView remote);
}
