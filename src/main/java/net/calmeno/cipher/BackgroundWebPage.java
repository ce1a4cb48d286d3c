/*
 * Owns an off-screen WebView, built from the PageManager's context, that hosts the background page
 * and its ChromeEmulation. initialize configures settings, both clients and the tmCEinvoke
 * JavaScript interface, then loads empty HTML so BackgroundWebClient moves on to backgroundUrl and
 * the wrapped start script. navigate posts message 1 to the main-looper handler, and handleMessage
 * loads that URL.
 */
package net.calmeno.cipher;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.webkit.WebSettings;
import android.webkit.WebView;

import net.calmeno.ChromeEmulation;

@SuppressLint("SetJavaScriptEnabled")
public class BackgroundWebPage extends WebHandler {
   protected static String backgroundTag = "TD_BG";
   public static String backgroundUrl = "file:///android_asset/background.html";

   WebView webView = null;
   private PageManager manager;

   public BackgroundWebPage(PageManager manager) {
      this.manager = manager;
      webView = new WebView(this.manager.getContext());
   }

   @Override
   public void navigate(String url) {
      // Loads go through the handler, which WebHandler binds to the main looper, so the WebView is
      // driven from the main thread whichever thread calls navigate.
      handler.obtainMessage(1, url).sendToTarget();
   }

   public void initialize(ChromeEmulation emulation, int flags, final Handler.Callback onLoaded) {
      WebSettings settings = this.webView.getSettings();
      settings.setJavaScriptEnabled(true);
      settings.setSupportZoom(false);
      // LOAD_NO_CACHE turns off the cache, so the background page is always fetched fresh.
      settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
      settings.setDomStorageEnabled(true);
      settings.setAllowFileAccess(true);
      settings.setJavaScriptCanOpenWindowsAutomatically(true);
      this.emulation = new ChromeEmulation(this.manager, this);

      try {
         // wrapScriptSimple with an empty URL gives the start script that BackgroundWebClient
         // loads once, on the first real page start.
         String init = AssetUtils.wrapScriptSimple(this.manager.getContext(), "");
         this.webView.setWebChromeClient(new BackgroundChromeClient(this));
         this.webView.setWebViewClient(new BackgroundWebClient(this, init, onLoaded));
         this.webView.addJavascriptInterface(this.emulation.getInterface().getJsInterface(), "tmCEinvoke");
         // BackgroundWebClient treats a start of the empty data page as the cue to load
         // backgroundUrl.
         this.webView.loadData("", "text/html", null);
      } catch (Exception e) {
         Log.e(backgroundTag, "Error: preparing background page!");
         e.printStackTrace();
         // The callback still runs after a setup failure, so a caller waiting on onLoaded is not
         // left waiting.
         onLoaded.handleMessage(null);
      }

   }

   @Override
   public String getUrl() {
      return backgroundUrl;
   }

   public ChromeEmulation getEmulation() {
      return this.emulation;
   }

   @Override
   public boolean handleMessage(Message msg) {
      switch (msg.what) {
         // Case 1 falls through to default, so every message is reported as handled.
         case 1:
            this.webView.loadUrl((String) msg.obj);
         default:
            return true;
      }
   }
}
