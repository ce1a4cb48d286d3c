// Stand-in for the host browser's add-on API: an add-on service the browser connects to.
package net.calmeno.cipher;

public interface BrowserAddon {
    void onConnected(Browser browser);
}
