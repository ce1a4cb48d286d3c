/*
 * Hosts a single extension page in a fresh WebView. Each intent, at creation or when the activity
 * is reused, is read for a URL, and the URL's prefix picks the page class. The page is then
 * registered with the shared PageManager. The activity's earlier page is first removed from the
 * manager, and so is the last one on destroy, so the manager holds at most one entry from this
 * activity.
 */
package net.calmeno.dolphin;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;

import net.calmeno.cipher.ActionWebPage;
import net.calmeno.cipher.AssetWebPage;
import net.calmeno.cipher.InternalWebPage;
import net.calmeno.cipher.OptionsPage;
import net.calmeno.cipher.PageManager;

/**
 * Shows an extension page (options, action or any other asset URL) in a WebView with the bridge.
 */
public class ExtPageActivity extends Activity {
    public static final String SEARCH_EXTRA = "url";
    public static final String CLOSE_EXTRA = "close";
    private InternalWebPage page = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        show(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Keeps getIntent in step with the intent being shown.
        setIntent(intent);
        show(intent);
    }

    private void show(Intent intent) {
        String url = intent.getStringExtra(SEARCH_EXTRA);
        // An intent that carries the close extra, whatever its value, or that lacks a URL ends the
        // activity instead of showing a page.
        if (intent.hasExtra(CLOSE_EXTRA) || url == null) {
            finish();
            return;
        }
        removePage();
        WebView view = new WebView(this);
        setContentView(view);
        // The options prefix is tested first, then the action prefix; every other URL is loaded as
        // an asset page.
        if (url.startsWith(OptionsPage.optionsUrl))
            page = new OptionsPage(view);
        else if (url.startsWith(ActionWebPage.actionUrl))
            page = new ActionWebPage(view);
        else
            page = new AssetWebPage(view, url);
        PageManager.getOrCreate(this).addPage(page);
    }

    private void removePage() {
        if (page != null)
            PageManager.getOrCreate(this).removePageEntry(page);
        page = null;
    }

    @Override
    protected void onDestroy() {
        removePage();
        super.onDestroy();
    }
}
