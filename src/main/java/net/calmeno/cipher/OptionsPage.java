/*
 * Internal page fixed to the bundled options.html asset: the pending url and the allowed prefix
 * both equal it, and getUrl always returns it.
 */
package net.calmeno.cipher;

import android.webkit.WebView;

public class OptionsPage extends InternalWebPage {
    public static String optionsUrl = "file:///android_asset/options.html";

    public OptionsPage(WebView view) {
        super(view, PageId.options());
        this.pendingUrl = allowedPrefix = OptionsPage.optionsUrl;
    }

    @Override
    public String getUrl() {
        return optionsUrl;
    }
}
