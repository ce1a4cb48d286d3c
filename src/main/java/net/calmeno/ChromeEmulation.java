/*
 * Bridges a page hosted in a WebHandler to a script-side extension API. Each instance owns an
 * EmulationInterface whose stub forwards named calls, with JSON arguments, to JsInterface.invoke,
 * which checks a key and dispatches to tab, messaging, badge, storage and package-info helpers.
 * The PageManager constructor builds the background instance and opens the static StorageHelper;
 * the Context constructor builds page instances that receive a background instance as bg. Results
 * return as JSON strings. onMessage pushes data into the page by loading script URLs that call an
 * object stored on window under apiKey.
 */
package net.calmeno;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Build;
import android.os.Handler;
import android.util.Log;

import java.io.ByteArrayInputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

import net.calmeno.cipher.AssetUtils;
import net.calmeno.cipher.EmulatedPage;
import net.calmeno.cipher.InternalWebPage;
import net.calmeno.cipher.JavascriptInterface;
import net.calmeno.cipher.JavascriptInterfaceStub;
import net.calmeno.cipher.PageId;
import net.calmeno.cipher.PageManager;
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
    /**
     * Static, so every instance shares one store; the first background-page constructor creates
     * it, and all storage helpers of JsInterface go through it.
     */
    static StorageHelper storage = null;
    /**
     * For page instances, the background emulation passed in; null on the background instance,
     * which getBackground returns itself instead.
     */
    ChromeEmulation background = null;
    WebHandler tab;
    Context context = null;
    private EmulationInterface emulationInterface = null;
    JSONObject manifest = null;
    PageManager tabManager;
    /**
     * Value the page script must send as params "0" on each invoke; starts from the shared
     * EmulatedPage default and is replaced in editor mode.
     */
    String interfaceKey = EmulatedPage.interfaceKey;
    /**
     * True only for the instance built by the PageManager constructor; gates storage access, tab
     * queries and the two listener calls.
     */
    boolean isExtensionPage;
    private String apiKey = EmulatedPage.apiKey;
    private String commKey = EmulatedPage.commKey;
    /**
     * Last fallback in getJsonTab when both the given URL and the tab's URL are null.
     */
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
        emulationInterface = new EmulationInterface(this);
        // A missing or malformed manifest.json is logged and replaced by an empty object, so later
        // manifest lookups fail in getContentScripts rather than here.
        if (manifest == null)
            try {
                manifest = new JSONObject(AssetUtils.readAsset(this.context, "manifest.json"));
            } catch (Exception e) {
                Log.e(TAG, String.format("%s():%s", getCurrentMethodName(), e.getMessage()));
                manifest = new JSONObject();
            }
        // Editor instances get three fresh random UUIDs instead of the shared defaults, so their
        // script must be given these values to pass isKeyValid and to be reached by onMessage's
        // script call.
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
        // The background instance reads no manifest and takes the background page id.
        this.tabId = PageId.background();
        context = this.tabManager.getContext();
        isExtensionPage = true;
        emulationInterface = new EmulationInterface(this);
        // Only the first background instance creates the shared storage; later ones reuse it.
        if (isExtensionPage && storage == null)
            storage = new StorageHelper(context);
    }

    public static boolean isV() {
        return false;
    }

    /**
     * Appends a marker for special pages, e.g. TAG becomes TD_E_BG on the background page;
     * ordinary tabs keep the bare tag.
     */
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

    /**
     * A null url falls back to the live tab URL, then to defaultUrl; a null tabId falls back to
     * this instance's id; a null title becomes "". id and index both carry the same page code.
     */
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

    /**
     * Pages PageId reports as special skip the check and are always valid; any other page needs an
     * exact match with interfaceKey, and a null key fails.
     */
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
        // Closes the static store shared by every instance, not just this one.
        storage.close();
    }

    public String getApiKey() {
        return apiKey;
    }

    public ChromeEmulation getBackground() {
        // A page instance returns the bg given at construction; the background instance returns
        // itself.
        return (!isExtensionPage) ? background : this;
    }

    public String getCommKey() {
        return commKey;
    }

    /**
     * Reads only the js list of the first content_scripts entry; any failure is logged and the
     * names collected so far are returned.
     */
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
        // Index 1 of a fresh stack trace is the caller of this method, so logs show its class,
        // method, file and line.
        final StackTraceElement[] ste = new Throwable().getStackTrace();
        return ste[1].toString();
    }

    public List getExtPages() {
        // Uses tabManager, which only the PageManager constructor sets; collects the emulation of
        // each InternalWebPage.
        List<WebHandler> tabs = tabManager.getPages(InternalWebPage.class);
        List<ChromeEmulation> emulations = new ArrayList<ChromeEmulation>();
        for (WebHandler tab : tabs)
            emulations.add(((InternalWebPage) tab).emulation);
        return emulations;
    }

    public EmulationInterface getInterface() {
        return emulationInterface;
    }

    public String getInterfaceKey() {
        return interfaceKey;
    }

    public EmulatedPage getSelectedTabPage() {
        return (EmulatedPage) tabManager.getCurrentPage();
    }

    public WebHandler getTab() {
        // The background instance asks tabManager for the current background page instead of using
        // its stored tab.
        return !isExtensionPage ? tab : tabManager.getBackground();
    }

    public WebHandler getTabById(PageId tabId){
        // A background id resolves through getBackground; any other id is looked up in tabManager.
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
        // Messages under 65536 characters go out in one call with the payload as a script literal.
        // Larger ones are cut into 65536-character pieces, each sent as a quoted string with a
        // count of pieces still to come and one shared UUID; e.g. 150000 characters give pieces of
        // 65536, 65536 and 18928 sent with counts 2, 1 and 0.
        if (message.length() < 65536) {
            String cmd = String.format("window['%s'].onMessage('%s',%s,%s)", apiKey, commKey,
                    JSONObject.quote(sendingTabUrl), toScriptLiteral(message));
            getTab().loadUrl(cmd);
        } else {
            // Initial capacity is the rounded-up piece count.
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

    /**
     * Parses the message's first JSON value: a string is re-quoted, while an object, array,
     * boolean, number or JSON null is emitted as its own JSON text, e.g. {"a":1} is inserted
     * unquoted. A parse failure or any other value type falls back to quoting the whole message.
     */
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

    /**
     * Pairs one JsInterface with a JavascriptInterface stub whose invoke forwards name and
     * arguments unchanged.
     */
    public static class EmulationInterface {

        final ChromeEmulation emulation;
        private JavascriptInterface stub;
        JsInterface jsInterface = null;
        public EmulationInterface(ChromeEmulation emu) {
            emulation = emu;
            stub = null;
            jsInterface = new JsInterface(emulation);
            stub = new JavascriptInterfaceStub() {

                @Override
                public String invoke(String name, String args) {
                    return jsInterface.invoke(name, args);
                }

            };
        }

        public JsInterface getJsInterface() {
            return jsInterface;
        }

        public JavascriptInterface getStub() {
            return stub;
        }

    }

    /**
     * Handles script calls for one emulation; every argument object carries params with the key at
     * "0" and method arguments at "1", "2" and "3".
     */
    public static class JsInterface {
        final ChromeEmulation emulation;

        public JsInterface(ChromeEmulation emu) {
            emulation = emu;
        }

     /**
      * Storage helpers act on the shared static store; invoke reaches them only after
      * fromExtensionPage returns true.
      */
     private int storageLength() {
            return ChromeEmulation.storage.getCount();
        }

        private void logVerbose(String verbose) {
            Log.d(emulation.getStorageLogTag(), verbose);
        }

        private void storageSetItem(String key, String item) {
            ChromeEmulation.storage.put(key, item);
        }

        private void closeTabById(PageId tabId) {
            // A page instance resolves the id through its background instance; the background
            // instance resolves it itself.
            WebHandler tab = (!emulation.isExtensionPage)? emulation.background.getTabById(tabId):emulation.getTabById(tabId);
            if (tab != null)
                emulation.tabManager.closePage(tab.getPageId());
            else
                Log.w(emulation.getLogTag(), "closeTab: tabid " + tabId + "not found!");
        }

        private void updateTabUrl(PageId tabId, String url) {
            try {
                // url holds JSON such as {"url":"..."}; only its url member is navigated to, and a
                // parse failure is logged.
                JSONObject urlParam = new JSONObject(url);
                url = urlParam.getString("url");
                WebHandler webTab = (!emulation.isExtensionPage)? emulation.background.getTabById(tabId):emulation.getTabById(tabId);
                if (webTab != null)
                    webTab.navigate(url);
                else
                    Log.w(emulation.getLogTag(), "updateTab: tabid " + tabId + "not found!");
            } catch (JSONException e) {
                Log.e(ChromeEmulation.TAG, String.format("%s():%s", emulation.getCurrentMethodName(), e.getMessage()));
            }
        }

        /**
         * A background target from the background instance broadcasts to every internal extension
         * page; from a page it goes to the background page. Any other id goes to that one tab when
         * found.
         */
        private void sendMessageToTab(PageId tabId, String command, String message) {
            List<WebHandler> targets = new ArrayList<WebHandler>();
            if (tabId.isBackground()) {
                if (emulation.isExtensionPage) {
                    List<ChromeEmulation> extPages = emulation.getExtPages();
                    for (ChromeEmulation t : extPages)
                        targets.add(t.getTab());
                } else
                    targets.add(emulation.background.getBackground().getTab());
            } else {
                WebHandler t = (!emulation.isExtensionPage)? emulation.background.getTabById(tabId):emulation.getTabById(tabId);
                if (t != null)
                    targets.add(t);
            }
            JSONObject senderTabJson = new JSONObject();
            try {
                String currentUrl = emulation.tab.getUrl();
                // message must be JSON object text; a parse failure prints the trace and sends
                // nothing. The payload is {message, sender}, with sender describing this
                // instance's own tab.
                senderTabJson.put("message", new JSONObject(message));
                senderTabJson.put("sender", emulation.getSender(emulation.getJsonTab(currentUrl, emulation.tab.getPageId(), ""), currentUrl));
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
            for (WebHandler target : targets)
                target.sendMessage(command, senderTabJson.toString());
        }

        private String getVersion(){
            // Formats versionName and versionCode joined by a dot, e.g. name V and code N give
            // V.N; a failed package lookup keeps the fallback.
            String version = "0.1";
            try {
                PackageInfo pInfo = emulation.context.getPackageManager().getPackageInfo(emulation.context.getPackageName(), 0);
                version= String.format("%s.%s",pInfo.versionName,pInfo.versionCode);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            return version;
        }
                /**
                 * Hashes the app's first signing certificate's public key followed by the package
                 * name bytes with SHA-256. Each digest byte below 252 maps to b % 22 over letters
                 * A to V, bytes 252 to 255 are skipped, at most 32 letters are kept, and the
                 * result is lowercased; e.g. byte 47 gives 47 % 22 = 3, so D, then d. Any of the
                 * three caught exceptions leaves the empty string.
                 */
                private String getExtensionId(){
                    String extensionChars = "";
                    try {
                        PackageInfo info = emulation.context.getPackageManager().getPackageInfo(emulation.context.getPackageName(),
                                PackageManager.GET_SIGNATURES);
                        Signature signature = info.signatures[0];
                        CertificateFactory factory = CertificateFactory.getInstance("X.509");
                        Certificate certificate = factory.generateCertificate(new ByteArrayInputStream(signature.toByteArray()));
                        StringBuilder sb = new StringBuilder();
                        byte[] certKey = certificate.getPublicKey().getEncoded();

                        // getBytes uses the platform default charset, so the hashed bytes depend
                        // on it for non-ASCII package names.
                        byte[] packageNameArr = emulation.context.getPackageName().getBytes();
                        byte[] certKeyAndPackageName = new byte[certKey.length + packageNameArr.length];
                        System.arraycopy(certKey, 0, certKeyAndPackageName, 0,certKey.length);
                        System.arraycopy(packageNameArr, 0, certKeyAndPackageName, certKey.length,packageNameArr.length);
                        MessageDigest md = MessageDigest.getInstance("SHA-256");
                        byte[] digest = md.digest(certKeyAndPackageName);
                        for (int b : digest) {
                            // translate signed byte to unsigned
                            b = b & 0xff;
                            if (b < 252) {
                                sb.append((char) (b % 22 + 'A'));
                            } else {
                                continue;
                            }
                            if (sb.length() == 32)
                                break;

                        }
                        extensionChars = sb.toString();
                        extensionChars = extensionChars.toLowerCase(Locale.US);

                    } catch (PackageManager.NameNotFoundException e) {
                        e.printStackTrace();
                    } catch (CertificateException e) {
                        e.printStackTrace();
                    } catch (NoSuchAlgorithmException e) {
                        e.printStackTrace();
                    }

                    return extensionChars;
                }
        private void logWarn(String warn) {
            Log.w(emulation.getStorageLogTag(), warn);
        }

        private void logError(String error) {
            Log.e(emulation.getStorageLogTag(), error);
        }

        private Integer getApiLevel() {
            return Build.VERSION.SDK_INT;
        }

       private String resolveUrl(String url) {
            // Delegates entirely to AssetUtils.assetUrl.
            return AssetUtils.assetUrl(url);
        }

        /**
         * params is JSON such as {"url":"..."}; returns the launched page id as text, or the empty
         * string when anything fails.
         */
        private String createTab(String params) {
            String tabId = "";
            try {
                JSONObject urlParam = new JSONObject(params);
                String url = urlParam.getString("url");
                tabId = emulation.tabManager.launchUrl(url).toString();
            } catch (Exception e) {
                Log.e(ChromeEmulation.TAG, String.format("%s():%s", emulation.getCurrentMethodName(), e.getMessage()));
            }
            return tabId;
        }

        /**
         * Only the background instance answers; others get an empty array. active:true lists only
         * the current page; otherwise only windowType "normal" lists every EmulatedPage, and any
         * other or missing windowType gives an empty array.
         */
        private JSONArray queryTabs(String params) {
            JSONArray arr = null;
            if (!emulation.isExtensionPage) {
                Log.w(emulation.getLogTag(), "query called from bg or invalid key!!");
                arr = new JSONArray();
            } else {
                try {
                    JSONObject urlParams = new JSONObject(params);
                    Boolean activeTabOnly = urlParams.has("active") ? urlParams.getBoolean("active") : false;
                    String windowType = urlParams.has("windowType") ? urlParams.getString("windowType") : "";
                    arr = new JSONArray();
                    if (activeTabOnly) {
                        EmulatedPage activeTabPage = emulation.isExtensionPage ? emulation.getSelectedTabPage() : emulation.background.getSelectedTabPage();
                        arr.put(emulation.getJsonTab(activeTabPage.getUrl(), activeTabPage.getPageId(), ""));
                    } else {
                        if ("normal".equals(windowType)) {
                            List<WebHandler> tabs = emulation.tabManager.getPages(EmulatedPage.class);
                            for (WebHandler tab : tabs) {
                                arr.put(emulation.getJsonTab(tab.getUrl(), tab.getPageId(), ""));
                            }
                        }
                    }
                } catch (JSONException e) {
                    Log.e(ChromeEmulation.TAG, String.format("%s():%s", emulation.getCurrentMethodName(), e.getMessage()));
                    // A malformed params object yields an empty array rather than a partial one.
                    arr = new JSONArray();
                }

            }
            return arr;
        }

        private String storageKey(String index) {
            // index arrives as text and is parsed to the store position.
            return ChromeEmulation.storage.getKey(Integer.parseInt(index));
        }

        private void storageRemoveItem(String key) {
            ChromeEmulation.storage.remove(key);
        }

        private String storageGetItem(String key) {
            return ChromeEmulation.storage.getValue(key);
        }

        /**
         * Used as the second operand of the storage branches in invoke, so a false result logs and
         * lets the chain fall through with no ret.
         */
        private boolean fromExtensionPage() {
            if (!emulation.isExtensionPage)
                Log.e(emulation.getLogTag(), "Local Storage access from non background page! -> " + emulation.tab.getUrl());
            return emulation.isExtensionPage;
        }

        private void setBadgeIcon(String parameters) {
            try {
                JSONObject pathObj = new JSONObject(parameters);
                if (pathObj.has("path")) {
                    String path = pathObj.getString("path");
                    String[] parts = path.split("/");
                    if (parts.length > 4) {
                        if (!"file:".equals(parts[0])) {
                            Log.w(ChromeEmulation.TAG, "setBadge: can not handle other URIs than file:///");
                        } else if (!"images".equals(parts[parts.length - 2])) {
                            Log.w(ChromeEmulation.TAG, "setBadge: can only handle images from assets folder");
                        } else if (pathObj.has("tabId")) {
                            String name = parts[parts.length - 1];
                            PageId tabId = PageId.of(pathObj.getInt("tabId"));
                            emulation.tabManager.setBadgeIcon(tabId, name);
                        }
                    }
                }

            } catch (Exception e) {
                Log.e(ChromeEmulation.TAG, String.format("%s():%s", emulation.getCurrentMethodName(), e.getMessage()));
            }
        }

        private void setBadgeText(String textObjString) {
            try {
                JSONObject textObj = new JSONObject(textObjString);
                // text is required and a missing one is logged; without tabId nothing is set.
                String text = textObj.getString("text");
                if (textObj.has("tabId")) {
                    PageId tabId = PageId.of(textObj.getInt("tabId"));
                    emulation.tabManager.setBadge(tabId, text);
                }
            } catch (Exception e) {
                Log.e(ChromeEmulation.TAG, String.format("%s():%s", emulation.getCurrentMethodName(), e.getMessage()));
            }
        }

        /**
         * Only the background instance may call this; any other throws an Error. A JSON failure is
         * logged and whatever was already filled is still sent as navigate.
         */
        public void callOnUpdateListener(WebHandler sender, String reason, String updateFrom) {
            if (emulation.isExtensionPage) {
                JSONObject updateMessage = new JSONObject();
                try {
                    String url = sender.getUrl();
                    updateMessage.put("url", updateFrom);
                    updateMessage.put("sender", emulation.getSender(emulation.getJsonTab(url, sender.getPageId(), ""), url));
                } catch (JSONException e) {
                    Log.w(emulation.getLogTag(), "callOnUpdateListener: " + e);
                }
                emulation.getBackground().getTab().sendMessage("navigate", updateMessage.toString());
            } else
                throw new Error("Only background tab supports this!");
        }

        /**
         * Same contract as callOnUpdateListener, sending type, target URL, headers and sender as
         * beforeNavigate.
         */
        public void callWebRequestOnBeforeRequest(WebHandler sender, String type, String urlTo, JSONObject headers) {
            if (emulation.isExtensionPage) {
                JSONObject message = new JSONObject();
                try {
                    String tabUrl = sender.getUrl();
                    message.put("type", type);
                    message.put("url", urlTo);
                    message.put("requestHeaders", headers);
                    message.put("sender", emulation.getSender(emulation.getJsonTab(tabUrl, sender.getPageId(), ""), tabUrl));
                } catch (JSONException e) {
                    Log.w(emulation.getLogTag(), "callWebRequestOnBeforeRequest: " + e);
                }
                emulation.getBackground().getTab().sendMessage("beforeNavigate", message.toString());
            } else {
                throw new Error("Only background tab supports this!");
            }

        }

        /**
         * Parses arguments, checks params "0" with isKeyValid, then dispatches on the exact method
         * name. Unknown names, and storage calls from pages, do nothing beyond returning the key.
         * A failed key check returns {}; a JSONException such as a missing param is printed and
         * the partly filled object is returned.
         */
        public String invoke(String method, String arguments) {
            JSONObject ret = new JSONObject();
            try {
                JSONObject argumentsJson = new JSONObject(arguments);
                JSONObject params = argumentsJson.getJSONObject("params");
                String receivedKey = params.getString("0");
                if (!emulation.isKeyValid(receivedKey))
                    return ret.toString();

                if ("verbose".equals(method)) {
                    logVerbose(params.getString("1"));
                } else if ("warn".equals(method)) {
                    logWarn(params.getString("1"));
                } else if ("error".equals(method)) {
                    logError(params.getString("1"));
                } else if ("getUrl".equals(method)) {
                    ret.put("ret", resolveUrl(params.getString("1")));
                } else if ("sendMessage".equals(method)) {
                    sendMessageToTab(PageId.of(params.getInt("1")), params.getString("2"), params.getString("3"));
                } else if ("createTab".equals(method)) {
                    ret.put("ret", createTab(params.getString("1")));
                } else if ("closeTab".equals(method)) {
                    closeTabById(PageId.of(params.getInt("1")));
                } else if ("query".equals(method)) {
                    ret.put("ret", queryTabs(params.getString("1")));
                } else if ("updateTab".equals(method)) {
                    updateTabUrl(PageId.of(params.getInt("1")), params.getString("2"));
                } else if ("storageLength".equals(method) && fromExtensionPage()) {
                    ret.put("ret", storageLength());
                } else if ("storageKey".equals(method) && fromExtensionPage()) {
                    ret.put("ret", storageKey(params.getString("1")));
                } else if ("storageRemoveItem".equals(method) && fromExtensionPage()) {
                    storageRemoveItem(params.getString("1"));
                } else if ("storageSetItem".equals(method) && fromExtensionPage()) {
                    storageSetItem(params.getString("1"), params.getString("2"));
                } else if ("storageGetItem".equals(method) && fromExtensionPage()) {
                    ret.put("ret", storageGetItem(params.getString("1")));
                } else if ("setBadgeIcon".equals(method)) {
                    setBadgeIcon(params.getString("1"));
                } else if ("setBadgeText".equals(method)) {
                    setBadgeText(params.getString("1"));
                } else if ("version".equals(method)) {
                    ret.put("ret", getVersion());
                } else if ("extension_id".equals(method)) {
                    ret.put("ret", getExtensionId());
                } else if ("api".equals(method)) {
                    ret.put("ret", getApiLevel());
                }
                // Echoes the caller's key, or internal when interfaceKey is null, in every
                // response that passes the key check.
                ret.put("key", emulation.interfaceKey == null ? "internal" : emulation.interfaceKey);

            } catch (JSONException e) {
                e.printStackTrace();
            }
            return ret.toString();
        }
    }
}
