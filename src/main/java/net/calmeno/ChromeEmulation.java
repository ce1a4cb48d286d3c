package net.calmeno;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.calmeno.cipher.AssetUtils;
import net.calmeno.cipher.EmulatedPage;
import net.calmeno.cipher.InternalWebPage;
import net.calmeno.cipher.PageManager;
import net.calmeno.cipher.PageId;
import net.calmeno.cipher.StorageHelper;
import net.calmeno.cipher.WebHandler;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

final public class ChromeEmulation {
    public final static int OPTIONS_ID = -3;
    public final static int ACTIONS_ID = -2;
    public final static int BACKGROUND_ID = -1;
    public final static int INTERN_PAGE_ID = -4;
    public static final String TAG = "TD_E";
    public static final String TAG_S = "TD_S";
    static StorageHelper storage = null;
    ChromeEmulation background = null;
    WebHandler tab;
    Context context = null;
    private ChromeEmulation$EmulationInterface emulationInterface = null;
    JSONObject manifest = null;
    PageManager tabManager;
    String interfaceKey = EmulatedPage.interfaceKey;
    boolean isExtensionPage;
    private String apiKey = EmulatedPage.apiKey;
    private String commKey = EmulatedPage.commKey;
    private String defaultUrl = null;
    private PageId tabId;

    public ChromeEmulation(Context context, Handler handler, WebHandler webTab, ChromeEmulation bg, PageId tabId) {
        this(context, handler, webTab, bg, tabId, false);
    }

    public ChromeEmulation(Context context, Handler handler, WebHandler webTab, ChromeEmulation bg, PageId tabId, boolean isEditor) {
        this.tabId = tabId;
        tab = webTab;
        this.context = context;
        background = bg;
        isExtensionPage = false;
        emulationInterface = new ChromeEmulation$EmulationInterface(this);
        if (manifest == null)
            try {
                manifest = new JSONObject(AssetUtils.readAsset(this.context, "manifest.json"));
            } catch (Exception e) {
                Log.e(TAG, String.format("%s():%s", getCurrentMethodName(), e.getMessage()));
                manifest = new JSONObject();
            }
        if (isEditor) {
            interfaceKey = UUID.randomUUID().toString();
            this.commKey = UUID.randomUUID().toString();
            this.apiKey = UUID.randomUUID().toString();
        }
    }

    public ChromeEmulation(PageManager tabManager, WebHandler backgroundPage) {
        this.tab = backgroundPage;
        background = null;
        this.tabManager = tabManager;
        this.tabId = PageId.background();
        context = this.tabManager.getContext();
        isExtensionPage = true;
        emulationInterface = new ChromeEmulation$EmulationInterface(this);
        if (isExtensionPage && storage == null)
            storage = new StorageHelper(context);
    }

    public static boolean isV() {
        return false;
    }

    private String withPageSuffix(String s) {
        if (tabId.isBackground())
            s += "_BG";
        else if (tabId.isOptions())
            s += "_OP";
        else if (tabId.isAction())
            s += "_AC";
        else if (tabId.isInternal())
            s += "_IN";
        return s;
    }

    final JSONObject getJsonTab(String url, PageId tabId, String title) {
        String tabUrl = (url == null) ? tab.getUrl() : url;
        tabUrl = (tabUrl == null) ? defaultUrl : tabUrl;
        title = (title == null) ? "" : title;
        tabId = (tabId == null) ? getTabId() : tabId;
        JSONObject jTab = new JSONObject();
        try {
            jTab.put("url", tabUrl);
            jTab.put("id", tabId.getCode());
            jTab.put("index", tabId.getCode());
            jTab.put("title", title);
        } catch (JSONException e) {
            Log.w(getLogTag(), "getJsonTab: " + e);
        }
        return jTab;
    }

    final JSONObject getSender(JSONObject jsonTab, String url) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("tab", jsonTab);
            obj.put("url", url);
        } catch (JSONException e) {
            Log.w(getLogTag(), "getSender: " + e);
        }
        return obj;
    }

    final String getLogTag() {
        return withPageSuffix(TAG);
    }

    final boolean isKeyValid(String key) {
        boolean valid = true;

        if (!tabId.isSpecial())
            try {
                if (key == null || !interfaceKey.equals(key)) {
                    valid = false;
                    Log.e(getLogTag(), "Key from caller doesn't match, so we might have a malicious caller.");
                }
            } catch (Exception e) {
                Log.e(getLogTag(), "Key parse error.");
                valid = false;
            }
        return valid;
    }

    final String getStorageLogTag() {
        return withPageSuffix(TAG_S);
    }

    public void dispose() {
        storage.close();
    }

    public String getApiKey() {
        return apiKey;
    }

    public ChromeEmulation getBackground() {
        return (!isExtensionPage) ? background : this;
    }

    public String getCommKey() {
        return commKey;
    }

    public ArrayList getContentScripts() {
        ArrayList arr = new ArrayList();
        try {
            JSONObject content_scripts = manifest.getJSONArray("content_scripts").getJSONObject(0);
            JSONArray js_array = content_scripts.getJSONArray("js");
            for (int i = 0; i < js_array.length(); ++i)
                arr.add(js_array.getString(i));
        } catch (Exception e) {
            Log.e(TAG, String.format("%s():%s", getCurrentMethodName(), e.getMessage()));
        }
        return arr;

    }

    public String getCurrentMethodName() {
        final StackTraceElement[] ste = new Throwable().getStackTrace();
        return ste[1].toString();
    }

    public List getExtPages() {
        List<WebHandler> tabs = tabManager.getPages(InternalWebPage.class);
        List<ChromeEmulation> emulations = new ArrayList<ChromeEmulation>();
        for (WebHandler tab : tabs)
            emulations.add(((InternalWebPage) tab).emulation);
        return emulations;
    }

    public ChromeEmulation$EmulationInterface getInterface() {
        return emulationInterface;
    }

    public String getInterfaceKey() {
        return interfaceKey;
    }

    public EmulatedPage getSelectedTabPage() {
        return (EmulatedPage) tabManager.getCurrentPage();
    }

    public WebHandler getTab() {
        return !isExtensionPage ? tab : tabManager.getBackground();
    }

    public WebHandler getTabById(PageId tabId){
        if(tabId.isBackground())
            return getBackground().getTab();
        else
            return tabManager.getPageById(tabId);
    }


    public PageId getTabId() {
        return tabId;
    }

    public List getTabs() {
        List<WebHandler> tabs = tabManager.getPages(EmulatedPage.class);
        List<ChromeEmulation> emulations = new ArrayList<ChromeEmulation>();
        for (WebHandler tab : tabs)
            emulations.add(((EmulatedPage) tab).emulation);
        return emulations;
    }

    public void onMessage(String sendingTabUrl, String message) {
        if (message.length() < 65536) {
            String cmd = String.format("window['%s'].onMessage('%s',%s,%s)", apiKey, commKey,
                    JSONObject.quote(sendingTabUrl), toScriptLiteral(message));
            getTab().loadUrl(cmd);
        } else {
            List<String> messageChunks = new ArrayList<String>((message.length() + 65536 - 1) / 65536);
            for (int start = 0; start < message.length(); start += 65536) {
                messageChunks.add(message.substring(start, Math.min(message.length(), start + 65536)));
            }
            String messageId = UUID.randomUUID().toString();
            for (int i = 0; i < messageChunks.size(); i++) {
                String chunkData = messageChunks.get(i);
                String cmd = String.format("window['%s'].onMessage('%s',%s,%s,%s,'%s')", apiKey, commKey,
                        JSONObject.quote(sendingTabUrl),
                        JSONObject.quote(chunkData),
                        messageChunks.size() - i - 1, messageId);
                getTab().loadUrl(cmd);
            }

        }

    }

    private static String toScriptLiteral(String message) {
        try {
            Object value = new JSONTokener(message).nextValue();
            if (value instanceof String)
                return JSONObject.quote((String) value);
            if (value instanceof JSONObject || value instanceof JSONArray || value instanceof Boolean
                    || value instanceof Number || value == JSONObject.NULL)
                return value.toString();
        } catch (JSONException e) {
            Log.w(TAG, "onMessage: " + e);
        }
        return JSONObject.quote(message);
    }


}
