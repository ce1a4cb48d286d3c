/*
 * Base for the web pages. It owns a Handler on the main looper that routes posted messages back to
 * this object's handleMessage, plus shared page state: emulation, loaded flag, and pending and
 * current URL. The base methods are defaults that subclasses override. sendMessage forwards only
 * once an emulation is set, and loadUrl wraps the URL with AssetUtils.wrapScriptSimple before
 * calling navigate.
 */
package net.calmeno.cipher;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import net.calmeno.ChromeEmulation;

public class WebHandler implements Handler.Callback {
   public ChromeEmulation emulation;
   protected boolean pageLoaded;
   protected String pendingUrl;
   protected Handler handler;
   protected String currentUrl;
   final protected boolean disposed;
   final protected boolean persistent;
   protected static String tag = "TD_T";

   public WebHandler() {
      disposed = false;
      persistent = false;
      emulation = null;
      pageLoaded = false;
      pendingUrl = null;
      currentUrl = null;
      // Passing this as the callback means a subclass's handleMessage override receives every
      // posted message on the main thread.
      handler = new Handler(Looper.getMainLooper(), this);
   }

   public PageId getPageId() {
      return PageId.none();
   }

   public String getUrl() {
      return null;
   }

   public void navigate(String url) {
   }

   public void sendMessage(String method, String params) {
      if (this.emulation != null) {
         this.emulation.onMessage(method, params);
      }
   }

   protected void onEmulationReady(ChromeEmulation emulation) {
   }

   public void loadUrl(String url) {
      navigate(AssetUtils.wrapScriptSimple(null, url));
   }

   @Override
   public boolean handleMessage(Message msg) {
      return false;
   }
}
