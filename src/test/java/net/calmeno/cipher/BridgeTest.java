/*
 * Calls the bridge the way page script would, through the harness, and checks the answers and
 * their effects. It covers the key check on tab bridges, the retry budget for matching a web view
 * to a tab, and script injection per navigation. It also covers logging, message routing between
 * tabs, background and extension pages, and the chunking of long messages. The rest checks tab
 * create, update, query and close, the split between background and tab storage, the badge per
 * tab, and the version, API level, URL and extension id answers.
 */
package net.calmeno.cipher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.util.Log;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import net.calmeno.dolphin.ExtPageActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/** The bridge, called as page script calls it, with the add-on connected to the browser. */
@RunWith(RobolectricTestRunner.class)
public class BridgeTest {
    @Rule
    public final AddonHarness run = new AddonHarness();

    /**
     * Collects, in load order, the javascript: URLs the tab's web view loaded, which hold both
     * injected scripts and delivered messages.
     */
    private static List<String> scripts(Tab tab) {
        List<String> scripts = new ArrayList<String>();
        for (String url : tab.getBrowserView().loaded)
            if (url.startsWith("javascript:"))
                scripts.add(url);
        return scripts;
    }

    @Test
    public void tabCallWithWrongKeyIsRefused() throws Exception {
        Tab tab = run.browser.openTab("https://a.example/", false);
        JavascriptInterface bridge = tab.getBrowserView().interfaces.get("tmCEinvoke");
        // A call made with the unfilled placeholder as key gets an empty object back, with no ret;
        // the key given to the content script is answered.
        assertEquals("{}", AddonHarness.call(bridge, "version", "##REPLACE_INTERFACE_KEY##").toString());
        assertEquals("1.0.1", run.tabCall(tab, "version").getString("ret"));
    }

    @Test
    public void matchingStopsWhenItsBudgetIsSpent() {
        final int[] tries = {0};
        // Counts each findTab call while keeping the normal lookup.
        run.browser.tabManager = new TabManager() {
            @Override
            public Tab findTab(RemoteWebView view) {
                tries[0]++;
                return super.findTab(view);
            }
        };
        // The web view belongs to no tab, so every try fails. 100 lookups for a budget of 100 show
        // that each retry makes one try, the chain ends at 0, and no EmulatedPage is created. The
        // count is checked right after the call, so all the tries have run by then.
        net.calmeno.dolphin.AddonService.startTask(run.service, new RemoteWebView(), 100);
        assertEquals(100, tries[0]);
        assertTrue(run.manager.getPages(EmulatedPage.class).isEmpty());
    }

    @Test
    public void scriptsAreInjectedOnceWithoutInteractive() throws Exception {
        RemoteWebView view = run.browser.openTab("https://a.example/", false).getBrowserView();
        Tab tab = run.browser.tabManager.findTab(view);
        // A second listener is driven directly, so page events can be sent without
        // onPageInteractive.
        ScriptEventListener events = new ScriptEventListener(run.service);
        events.onPageStarted(view, "https://a.example/next");
        events.onPageFinished(view, "https://a.example/next");
        events.onPageFinished(view, "https://a.example/next");
        run.idle();
        // Two scripts: the one injected when the tab opened and one for the next page; the
        // repeated onPageFinished adds none.
        assertEquals(2, scripts(tab).size());
        assertTrue(run.background.get(run.background.size() - 1).contains("\"navigate\""));
    }

    @Test
    public void logsVerboseWarnAndError() throws Exception {
        ShadowLog.clear();
        run.backgroundCall("verbose", "v");
        run.backgroundCall("warn", "w");
        run.backgroundCall("error", "e");
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("TD_S_BG");
        assertEquals(3, logs.size());
        // verbose is logged at DEBUG level, not VERBOSE, and all three go under the background
        // page's tag.
        assertEquals(Log.DEBUG, logs.get(0).type);
        assertEquals(Log.WARN, logs.get(1).type);
        assertEquals(Log.ERROR, logs.get(2).type);
        assertEquals("e", logs.get(2).msg);
    }

    @Test
    public void messagesReachTabsBackgroundAndExtensionPages() throws Exception {
        Tab tab = run.browser.openTab("https://a.example/", false);
        EmulatedPage page = run.page(tab);
        // Target -1 from a tab goes to the background page, which gets the payload as message,
        // with the sender after it.
        run.tabCall(tab, "sendMessage", -1, "hello", "{\"n\":1}");
        run.idle();
        String toBackground = run.background.get(run.background.size() - 1);
        assertTrue(toBackground.contains("\"hello\",{\"message\":{\"n\":1},\"sender\""));

        int before = scripts(tab).size();
        run.backgroundCall("sendMessage", tab.getIndex(), "reply", "{\"n\":2}");
        run.idle();
        List<String> got = scripts(tab);
        // One message from the background adds exactly one script. That script calls onMessage on
        // the object named by the page's API key, with the page's comm key as first argument.
        assertEquals(before + 1, got.size());
        assertTrue(got.get(before).contains("window['" + page.emulation.getApiKey() + "'].onMessage('"
                + page.emulation.getCommKey() + "',\"reply\""));

        ExtPageActivityTest.open(OptionsPage.optionsUrl);
        InternalWebPage options = (InternalWebPage) run.manager.getPage(OptionsPage.class);
        ExtPageActivityTest.finishLoading(options);
        // Target -1 from the background reaches open extension pages, such as the options page
        // once it has finished loading.
        run.backgroundCall("sendMessage", -1, "toPages", "{}");
        run.idle();
        assertTrue(shadowOf(options.webView).getLastLoadedUrl().contains("\"toPages\""));
    }

    @Test
    public void longMessagesArriveInOrderedChunksWithOneId() throws Exception {
        Tab tab = run.browser.openTab("https://a.example/", false);
        StringBuilder text = new StringBuilder();
        // Each pass appends ten digits, so the text ends at exactly 70000 characters, which the
        // bridge delivers in two scripts.
        while (text.length() < 70000)
            text.append("0123456789");
        int before = scripts(tab).size();
        run.backgroundCall("sendMessage", tab.getIndex(), "big", new JSONObject().put("t", text).toString());
        run.idle();
        List<String> chunks = scripts(tab).subList(before, scripts(tab).size());
        assertEquals(2, chunks.size());
        // The first chunk ends with 1 and the message id, and the regex keeps that id; the last
        // chunk must carry 0 with the same id.
        String id = chunks.get(0).replaceAll("(?s).*,1,'([^']+)'\\).*", "$1");
        assertEquals(36, id.length());
        assertTrue(chunks.get(1).contains(",0,'" + id + "')"));
    }

    @Test
    public void createTabByUrlKind() throws Exception {
        // The options URL is not opened as a browser tab: the call answers "-4" and starts
        // ExtPageActivity, which is built here from that intent so the options page appears with
        // its bridge.
        JSONObject asset = run.backgroundCall("createTab", new JSONObject().put("url", OptionsPage.optionsUrl).toString());
        assertEquals("-4", asset.getString("ret"));
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        org.robolectric.Robolectric.buildActivity(ExtPageActivity.class, started).setup();
        InternalWebPage options = (InternalWebPage) run.manager.getPage(OptionsPage.class);
        assertNotNull(shadowOf(options.webView).getJavascriptInterface("tmCEinvoke"));

        JSONObject web = run.backgroundCall("createTab", "{\"url\":\"https://b.example/\"}");
        Tab tab = run.browser.tabManager.getTab(web.getInt("ret"));
        // A web URL opens a browser tab in the foreground, and ret holds the new tab's index.
        assertEquals("https://b.example/", tab.getBrowserView().getUrl());
        assertEquals(tab, run.browser.tabManager.getCurrentTab());

        // With the service destroyed there is no browser host, so createTab hands the URL to the
        // system as an ACTION_VIEW intent.
        run.stop();
        run.backgroundCall("createTab", "{\"url\":\"https://c.example/\"}");
        Intent view = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://c.example/", view.getDataString());
    }

    @Test
    public void closeUpdateAndQueryTabs() throws Exception {
        Tab first = run.browser.openTab("https://a.example/", false);
        Tab second = run.browser.openTab("https://b.example/", false);
        // Only the tab opened last is current, so the active query returns just that tab, while
        // windowType normal returns both.
        JSONArray active = new JSONArray(run.backgroundCall("query", "{\"active\":true}").getString("ret"));
        assertEquals(1, active.length());
        assertEquals(second.getIndex().intValue(), active.getJSONObject(0).getInt("id"));
        JSONArray normal = new JSONArray(run.backgroundCall("query", "{\"windowType\":\"normal\"}").getString("ret"));
        assertEquals(2, normal.length());

        run.backgroundCall("updateTab", first.getIndex(), "{\"url\":\"https://c.example/\"}");
        run.idle();
        assertEquals("https://c.example/", first.getBrowserView().getUrl());

        // PageId equality and hash rest on the code alone, so a set built from one instance finds
        // an equal new one.
        assertTrue(new HashSet<PageId>(Arrays.asList(PageId.of(first.getIndex())))
                .contains(PageId.of(first.getIndex())));
        run.backgroundCall("closeTab", first.getIndex());
        assertNull(run.browser.tabManager.findTab(first.getBrowserView()));
    }

    @Test
    public void storageKeepsItems() throws Exception {
        run.backgroundCall("storageSetItem", "a", "1");
        run.backgroundCall("storageSetItem", "b", "2");
        // Setting a again replaces its value, so the length stays 2.
        run.backgroundCall("storageSetItem", "a", "3");
        assertEquals(2, run.backgroundCall("storageLength").getInt("ret"));
        assertEquals("3", run.backgroundCall("storageGetItem", "a").getString("ret"));
        // Key index 1 gives b; past the end, the background answers an empty string.
        assertEquals("b", run.backgroundCall("storageKey", "1").getString("ret"));
        assertEquals("", run.backgroundCall("storageKey", "2").getString("ret"));
        run.backgroundCall("storageRemoveItem", "a");
        assertFalse(run.backgroundCall("storageGetItem", "a").has("ret"));
        assertEquals(1, run.backgroundCall("storageLength").getInt("ret"));

        // A tab's storage is kept apart: its set and remove of b leave the background's b at "2",
        // and its storageKey 0 then has no answer.
        Tab tab = run.browser.openTab("https://a.example/", false);
        run.tabCall(tab, "storageSetItem", "b", "4");
        run.tabCall(tab, "storageRemoveItem", "b");
        assertFalse(run.tabCall(tab, "storageGetItem", "b").has("ret"));
        assertFalse(run.tabCall(tab, "storageKey", "0").has("ret"));
        assertEquals("2", run.backgroundCall("storageGetItem", "b").getString("ret"));
    }

    @Test
    public void badgeFollowsTheCurrentTab() throws Exception {
        Tab first = run.browser.openTab("https://a.example/", false);
        Tab second = run.browser.openTab("https://b.example/", false);
        run.backgroundCall("setBadgeText", new JSONObject().put("text", "3").put("tabId", first.getIndex()).toString());
        // The badge for a tab that is not current is kept but not shown.
        assertNull(run.browser.button.count);
        run.backgroundCall("setBadgeText", new JSONObject().put("text", "5").put("tabId", second.getIndex()).toString());
        assertEquals(Integer.valueOf(5), run.browser.button.count);
        run.backgroundCall("setBadgeIcon", new JSONObject().put("path", "file:///android_asset/images/icon.png")
                .put("tabId", second.getIndex()).toString());
        assertNotNull(run.browser.button.image);

        // Navigating the current tab keeps its image and count.
        run.browser.load(second.getIndex(), "https://b.example/next");
        assertNotNull(run.browser.button.image);
        assertEquals(Integer.valueOf(5), run.browser.button.count);

        // Selecting the first tab shows its own count and no image, since no image was set for it.
        run.browser.selectTab(first.getIndex());
        assertNull(run.browser.button.image);
        assertEquals(Integer.valueOf(3), run.browser.button.count);
        // Text that is not a number clears the count.
        run.backgroundCall("setBadgeText", new JSONObject().put("text", "n/a").put("tabId", first.getIndex()).toString());
        assertNull(run.browser.button.count);
    }

    @Test
    public void answersInfo() throws Exception {
        assertEquals("1.0.1", run.backgroundCall("version").getString("ret"));
        // getUrl maps the given name to its asset URL.
        assertEquals(35, run.backgroundCall("api").getInt("ret"));
        assertEquals("file:///android_asset/options.html", run.backgroundCall("getUrl", "_options.html").getString("ret"));
        // The package's signatures are set from a fixed certificate, so extension_id is derived
        // from known bytes.
        android.content.pm.PackageInfo info = shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo("net.calmeno.dolphin");
        info.signatures = new android.content.pm.Signature[] {new android.content.pm.Signature(android.util.Base64.decode(
                "MIIBbzCCARWgAwIBAgIUGUeHx/0g0hUF6qQs+KDO/jcBWFMwCgYIKoZIzj0EAwIwDDEKMAgGA1UEAwwBYTAgFw0yNjEyMTcwMzEzMzRaGA8y"
                + "MTI2MTEyMzAzMTMzNFowDDEKMAgGA1UEAwwBYTBZMBMGByqGSM49AgEGCCqGSM49AwEHA0IABFOy8WeanHnm0VVcunuhETCVUh9ICgdD"
                + "de+TM9796XTGGTJLD+0K2ALiCol5W9IUlm4TtdSrXmuOmOIN/+//C0yjUzBRMB0GA1UdDgQWBBQ+1neV6UBR2jHyPwlT5oZi3PGq1jAf"
                + "BgNVHSMEGDAWgBQ+1neV6UBR2jHyPwlT5oZi3PGq1jAPBgNVHRMBAf8EBTADAQH/MAoGCCqGSM49BAMCA0gAMEUCIQCxsg+UBLwUmnbz"
                + "bj6TBDdLWb8/pUTNsswjiFt5vL8SVQIgDNERm8eGKV4gATH/nGisChgBbcBJt3XHS9/YvCcsYYo=", 0))};
        // SHA-256 of the certificate's public key and the package name, worked out apart from the code.
        assertEquals("qauhbbrpbttcngvubsngvisqrbsdijke", run.backgroundCall("extension_id").getString("ret"));
    }
}
