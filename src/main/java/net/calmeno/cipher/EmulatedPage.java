/*
 * Page handler backed by a remote web view. It exposes the emulation bridge as a JavaScript
 * interface named tmCEinvoke and injects content scripts into the page. onEmulationReady builds
 * this page's emulation from the background one, then registers the interface. injectScripts reads
 * each script asset, fills in the key markers, wraps the result and sends message 1. handleMessage
 * turns message 1 into loadUrl on the remote view and message 2 into a toast. The url-only
 * constructor leaves remoteApi and context null, and getUrl then returns the stored url.
 */
package net.calmeno.cipher;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Message;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import java.util.ArrayList;

import net.calmeno.ChromeEmulation;

@SuppressLint("SetJavaScriptEnabled")
public class EmulatedPage extends WebHandler {
    private ChromeEmulation backgroundEmulation = null;
    private String url = null;
    private PageId pageId = null;
    private RemoteWebView remoteApi = null;
    private Context context = null;

    private static String invokeObject = "tmCEinvoke";
    /**
     * Marker strings inside content script assets. injectScripts replaces them per page with the
     * emulation's interface, API and communication keys.
     */
    public static String interfaceKey = "##REPLACE_INTERFACE_KEY##";
    public static String apiKey = "##REPLACE_API_KEY##";
    public static String commKey = "##REPLACE_COMM_KEY##";

    public EmulatedPage(String url, PageId pageId) {
        this.pageId = pageId;
        this.url = url;
    }

    public EmulatedPage(PageId pageId, RemoteWebView remoteApi) {
        this.remoteApi = remoteApi;
        this.context = PageManager.getInstance().getContext();
        this.pageId = pageId;
    }

    @Override
    public PageId getPageId() {
        return this.pageId;
    }

    @Override
    public void navigate(String message) {
        // Message 1 loads the url, or a javascript: url, into the remote view.
        handler.obtainMessage(1, message).sendToTarget();
    }

    @Override
    public void onEmulationReady(ChromeEmulation object) {
        this.backgroundEmulation = object;
        this.emulation = new ChromeEmulation(this.context, this.handler, this, this.backgroundEmulation, this.pageId, true);
        this.registerInterface();
    }

    /**
     * Asks the remote view first. A null answer or a RemoteException keeps the last known url, so
     * a failed lookup still returns the cached value.
     */
    @Override
    public String getUrl() {
        String url = null;
        try {
            if (this.remoteApi == null) {
                url = this.url;
            } else {
                url = this.remoteApi.getUrl();
            }
        } catch (RemoteException e) {
            Log.e(tag, e.getMessage());
        }
        if (url != null) {
            this.url = url;
        }
        return this.url;
    }

    /**
     * All content scripts go into one function that runs them inside with over an empty globals
     * object, separated by blank lines; the rea parameter receives nothing. The wrapper variant
     * with the notice delays execution until the bridge's invoke member exists.
     */
    public void injectScripts() {
        ArrayList scripts = emulation.getContentScripts();
        StringBuilder buffer = new StringBuilder(128000);

        buffer.append("(function(globals, rea) {");
        buffer.append("with (globals) {");

        String[] keys = {
                interfaceKey, apiKey, commKey
        };
        String[] values = {
                emulation.getInterfaceKey(), emulation.getApiKey(), emulation.getCommKey()
        };

        // Each entry is an asset name cast to String. A missing asset contributes an empty string,
        // not an error.
        for (Object script : scripts) {
            buffer.append(TextUtils.replace(AssetUtils.readAsset(context, (String)script), keys, values));
            buffer.append("\n\n");
        }

        buffer.append("};").append("})({});");
        
        String js = AssetUtils.wrapScript(this.context, buffer.toString(), true);
        handler.obtainMessage(1, js).sendToTarget();
    }

    /**
     * pageLoaded records an earlier registration, so the old tmCEinvoke binding is removed before
     * the new stub is added and only one binding stays on the view.
     */
    public void registerInterface() {
        try {
            this.remoteApi.getSettings().setJavaScriptEnabled(true);
            if (this.pageLoaded) {
                this.pageLoaded = false;
                try {
                    this.remoteApi.removeJavascriptInterface(invokeObject);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
            this.remoteApi.addJavascriptInterface(this.emulation.getInterface().getStub(), invokeObject);
            this.pageLoaded = true;
        } catch (RemoteException e) {
            Log.e(tag, e.getMessage());
        }
    }

    /**
     * Exceptions in either case are printed, and the message always counts as handled.
     */
    @Override
    public boolean handleMessage(Message msg) {
        try {
            switch (msg.what) {
            case 1:
                String script = (String)msg.obj;
                this.remoteApi.loadUrl(script);
                break;

            case 2:
                String message = (String)msg.obj;
                Toast.makeText(this.context, message, Toast.LENGTH_SHORT).show();
                break;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }
}
