// Stand-in for the host browser's add-on API: told when the URL shown by the browser changes.
package net.calmeno.cipher;

public interface TabUrlListener {
    void onUrlChanged(String url);
}
