/*
 * Web page on a caller-supplied WebView, tagged with a page id, that waits for a background
 * ChromeEmulation before setting itself up. onEmulationReady wraps that emulation in a
 * page-specific one, configures the WebView, installs InternalWebClient and the tmCEinvoke
 * interface, then loads empty HTML. The client answers that by loading pendingUrl. navigate keeps
 * the URL as pendingUrl until a page has started, and afterwards posts it for handleMessage to
 * load.
 */
package net.calmeno.cipher;

import android.annotation.SuppressLint;
import android.os.Message;
import android.util.Log;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Toast;

import net.calmeno.ChromeEmulation;

@SuppressLint("SetJavaScriptEnabled")
public class InternalWebPage extends WebHandler {
   protected ChromeEmulation backgroundEmulation = null;
   /**
    * A null value lets InternalWebClient keep every file: URL inside the WebView. A subclass such
    * as ActionWebPage narrows it to one prefix.
    */
   protected String allowedPrefix = null;
   protected WebView webView = null;
   PageManager manager = null;

   protected PageId pageId = null;

   public InternalWebPage(WebView webView, PageId pageId){
      this.manager = PageManager.getInstance();
      this.webView = webView;
      this.pageId = pageId;
   }

   @Override
   public PageId getPageId() {
      return pageId;
   }

   @Override
   public void navigate(String url) {
      // Before the first real page start, each call overwrites pendingUrl, so only the last URL is
      // loaded.
      if (!pageLoaded) {
         pendingUrl = url;
      } else {
         handler.obtainMessage(1, url).sendToTarget();
      }

   }

   @Override
   public void onEmulationReady(ChromeEmulation emulation) {
      try {
         this.backgroundEmulation = emulation;
         // The new emulation wraps the given one, kept as backgroundEmulation, together with this
         // page's id.
         this.emulation = new ChromeEmulation(this.manager.getContext(), this.handler, this, this.backgroundEmulation, pageId);
         WebSettings settings = this.webView.getSettings();
         settings.setJavaScriptEnabled(true);
         settings.setCacheMode(WebSettings.LOAD_DEFAULT);
         settings.setSupportZoom(true);
         settings.setBuiltInZoomControls(true);
         settings.setJavaScriptCanOpenWindowsAutomatically(true);
         settings.setAllowContentAccess(true);
         settings.setDomStorageEnabled(true);
         settings.setAllowFileAccess(true);
         this.webView.setWebViewClient(new InternalWebClient(this));
         this.webView.addJavascriptInterface(this.emulation.getInterface().getJsInterface(), "tmCEinvoke");
         this.webView.loadData("", "text/html", null);
      } catch (Exception e) {
         Log.e(tag, "Error: preparing intern page!");
         e.printStackTrace();
      }

   }

   @Override
   public String getUrl() {
      try {
         // InternalWebClient normally sets currentUrl on page start. The WebView is asked only as
         // a fallback, and any exception from it is ignored, so the result may be null.
         if (this.currentUrl == null) {
            this.currentUrl = this.webView.getUrl();
         }
      } catch (Exception e) {
      }
      return this.currentUrl;
   }



   @Override
   public boolean handleMessage(Message msg) {
      switch (msg.what) {
         case 1:
            this.webView.loadUrl((String) msg.obj);
            break;
         // Message 2 shows its string payload as a short toast.
         case 2:
            Toast.makeText(this.manager.getContext(), (String) msg.obj, Toast.LENGTH_SHORT).show();
            break;
         default:
            break;
      }
      return true;
   }

}
