/*
 * Drives the add-on through the harness. For each URL it opens a tab and checks three things: the
 * tab's page is an EmulatedPage whose bridge stub is bound to the web view; exactly one script was
 * injected, with every placeholder filled and the page's key inside; and the background page's
 * messages for that tab start with beforeNavigate and end with navigate. Finally, a setBadgeText
 * call for the current tab must show up as the button count.
 */
package net.calmeno.cipher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.util.List;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start, tab pages, page loads and badge, from the start; also the README's start command: with
 * -Dpages=URL,URL it opens those pages in the stand-in browser and prints what the add-on did.
 */
@RunWith(RobolectricTestRunner.class)
public class AddonStartTest {
    @Rule
    public final AddonHarness run = new AddonHarness();

    @Test
    public void startsAndServesEachTab() throws Exception {
        assertEquals(BackgroundWebPage.backgroundUrl, run.manager.getBackground().getUrl());
        assertNotNull(run.backgroundBridge());
        // Without the pages property two URLs are opened; the value is split on commas and not
        // trimmed.
        String[] pages = System.getProperty("pages", "https://a.example/,https://b.example/").split(",");
        for (String url : pages) {
            // The harness's background list grows across tabs, so this index marks where the
            // current tab's messages begin.
            int from = run.background.size();
            Tab tab = run.browser.openTab(url, false);
            RemoteWebView view = tab.getBrowserView();
            WebHandler page = run.manager.getPageById(PageId.of(tab.getIndex()));
            System.out.println("tab " + tab.getIndex() + " " + url + ": bridge " + view.interfaces.keySet());
            assertTrue(page instanceof EmulatedPage);
            assertEquals(page.emulation.getInterface().getStub(), view.interfaces.get("tmCEinvoke"));
            int injected = 0;
            for (String script : view.loaded)
                if (script.startsWith("javascript:")) {
                    injected++;
                    // Printing starts at the with (globals) block and stops after 400 characters;
                    // a script without that block makes indexOf return -1, and substring then
                    // throws.
                    String content = script.substring(script.indexOf("with (globals) {"));
                    System.out.println("  injected: " + content.substring(0, Math.min(content.length(), 400)) + " ...");
                    assertFalse(script.contains("##REPLACE_"));
                    assertTrue(script.contains(page.emulation.getInterfaceKey()));
                }
            assertEquals(1, injected);
            List<String> got = run.background.subList(from, run.background.size());
            for (String message : got)
                System.out.println("  background got: " + message.substring(message.indexOf("onMessage(")));
            // The trailing comma keeps tab 1 from matching a sender id of 12.
            String sender = "\"id\":" + tab.getIndex() + ",";
            assertTrue(got.get(0).contains("\"beforeNavigate\"") && got.get(0).contains(sender));
            assertTrue(got.get(got.size() - 1).contains("\"navigate\"") && got.get(got.size() - 1).contains(sender));
        }
        Tab current = run.browser.tabManager.getCurrentTab();
        // Background calls pass an empty key; the count reaches the button because this tab is the
        // current one.
        AddonHarness.call(run.backgroundBridge(), "setBadgeText", "",
                new JSONObject().put("text", "7").put("tabId", current.getIndex()).toString());
        System.out.println("add-on button count on tab " + current.getIndex() + ": " + run.browser.button.count);
        assertEquals(Integer.valueOf(7), run.browser.button.count);
    }
}
