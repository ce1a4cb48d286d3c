// Stand-in for the host browser's add-on API: told of the load steps of a tab's page.
package net.calmeno.cipher;

public interface PageEventListener {
    void onPageStarted(RemoteWebView remote, String url);

    boolean onReceivedHttpAuthRequest(RemoteWebView view, HttpAuthRequestHandler handler, String host, String realm);

    void onPageInteractive(RemoteWebView view, String url);

    void onPageFinished(RemoteWebView view, String url);
}
