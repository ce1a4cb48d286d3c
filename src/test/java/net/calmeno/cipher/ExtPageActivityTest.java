/*
 * Runs ExtPageActivity under Robolectric against the browser and page manager that the
 * AddonHarness rule supplies. Each test opens the activity on a URL and looks up the page object
 * the manager holds for that page's class. It then calls the page WebView's WebViewClient by hand,
 * since Robolectric's WebView records loads but fires no callbacks itself.
 */
package net.calmeno.cipher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.webkit.WebViewClient;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import net.calmeno.dolphin.ExtPageActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Extension pages in ExtPageActivity, and data: downloads from them. */
@RunWith(RobolectricTestRunner.class)
public class ExtPageActivityTest {
    @Rule
    public final AddonHarness run = new AddonHarness();

    /**
     * The URL travels in SEARCH_EXTRA, and setup() takes the activity through create, start and
     * resume. The controller is returned so a test can destroy the activity or send it new
     * intents.
     */
    static ActivityController<ExtPageActivity> open(String url) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ExtPageActivity.class);
        intent.putExtra(ExtPageActivity.SEARCH_EXTRA, url);
        return Robolectric.buildActivity(ExtPageActivity.class, intent).setup();
    }

    /** Plays the WebView's part: the empty data page starts, then the page it loads. */
    static void finishLoading(InternalWebPage page) {
        // The shadow WebView keeps the client and the loaded URLs but never calls the client, so
        // both page starts are fired here; the second uses whatever URL the page loaded last.
        WebViewClient client = shadowOf(page.webView).getWebViewClient();
        client.onPageStarted(page.webView, "data:text/html,", null);
        client.onPageStarted(page.webView, shadowOf(page.webView).getLastLoadedUrl(), null);
    }

    @Test
    public void showsEachPageWithItsBridge() {
        ActivityController<ExtPageActivity> options = open(OptionsPage.optionsUrl);
        InternalWebPage page = (InternalWebPage) run.manager.getPage(OptionsPage.class);
        assertNotNull(shadowOf(page.webView).getJavascriptInterface("tmCEinvoke"));
        finishLoading(page);
        assertEquals(OptionsPage.optionsUrl, shadowOf(page.webView).getLastLoadedUrl());
        // Destroying the activity also drops the page from the manager, so a page object lives
        // only as long as its activity.
        options.destroy();
        assertNull(run.manager.getPage(OptionsPage.class));

        // A plain asset URL such as other.html gets an AssetWebPage.
        open("file:///android_asset/other.html");
        page = (InternalWebPage) run.manager.getPage(AssetWebPage.class);
        finishLoading(page);
        assertEquals("file:///android_asset/other.html", shadowOf(page.webView).getLastLoadedUrl());
    }

    @Test
    public void buttonOpensActionPageAndCloseExtraFinishesIt() {
        run.browser.button.click();
        // Robolectric records the intent that the button click starts but launches nothing, so the
        // test builds the activity from that intent.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ActivityController<ExtPageActivity> action = Robolectric.buildActivity(ExtPageActivity.class, intent).setup();
        assertTrue(run.manager.getPage(ActionWebPage.class) != null);

        // CLOSE_EXTRA reaches the running activity through onNewIntent, and the activity then
        // finishes.
        action.newIntent(new Intent().putExtra(ExtPageActivity.CLOSE_EXTRA, "1"));
        assertTrue(action.get().isFinishing());
    }

    @Test
    public void linksOutGoToBrowserTabsAndFailedAssetsAreRetried() {
        open(ActionWebPage.actionUrl);
        InternalWebPage page = (InternalWebPage) run.manager.getPage(ActionWebPage.class);
        finishLoading(page);
        WebViewClient client = shadowOf(page.webView).getWebViewClient();
        // An outside https link returns true, so the WebView leaves it, and it is loaded in the
        // browser's current tab instead. A fragment on the page's own URL returns false and stays
        // in the WebView.
        assertTrue(client.shouldOverrideUrlLoading(page.webView, "https://d.example/"));
        assertEquals("https://d.example/", run.browser.tabManager.getCurrentTab().getBrowserView().loaded.get(0));
        assertFalse(client.shouldOverrideUrlLoading(page.webView, ActionWebPage.actionUrl + "#x"));

        // A failed asset load with the query tab=2 is first reloaded without the query. Within 400
        // ms it is loaded again with the query turned into the fragment #tab=2, and the WebView's
        // history is cleared.
        client.onReceivedError(page.webView, -1, "failed", "file:///android_asset/action.html?tab=2");
        assertEquals("file:///android_asset/action.html", shadowOf(page.webView).getLastLoadedUrl());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertEquals("file:///android_asset/action.html#tab=2", shadowOf(page.webView).getLastLoadedUrl());
        assertTrue(shadowOf(page.webView).wasClearHistoryCalled());
    }

    @Test
    public void dataLinksAreSavedToDownloadsUnderAFreeName() throws Exception {
        open(OptionsPage.optionsUrl);
        InternalWebPage page = (InternalWebPage) run.manager.getPage(OptionsPage.class);
        WebViewClient client = shadowOf(page.webView).getWebViewClient();
        // Downloads must exist and storage must read as mounted before a data: link can be saved.
        File downloads = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        downloads.mkdirs();
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Both links name a.user.js: the plain one holds one and the base64 one decodes to two.
        // The second save gets the free name a.user (1).js, with the number placed before the
        // extension.
        client.shouldOverrideUrlLoading(page.webView, "data:text/plain;name=a.user.js,one");
        client.shouldOverrideUrlLoading(page.webView, "data:text/plain;name=a.user.js;base64,dHdv");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("one", Files.readString(new File(downloads, "a.user.js").toPath()));
        assertEquals("two", Files.readString(new File(downloads, "a.user (1).js").toPath()));
        assertEquals("File a.user (1).js successfully saved", ShadowToast.getTextOfLatestToast());

        // A name that climbs out with ../ writes nothing beside the Downloads folder.
        client.shouldOverrideUrlLoading(page.webView, "data:text/plain;name=../out.txt,x");
        assertFalse(new File(downloads.getParentFile(), "out.txt").exists());
    }
}
