package net.calmeno.cipher;

import android.webkit.WebView;

public class ActionWebPage extends InternalWebPage {
   public static String actionUrl = "file:///android_asset/action.html";
   /**
    * Has the action page id. The action page loads first, and only file URLs under actionUrl
    * stay in the WebView.
    */
   public ActionWebPage(WebView webView) {
      super(webView, PageId.action());
      allowedPrefix = actionUrl;
      pendingUrl = actionUrl;
   }

   @Override
   public String getUrl() {
      return actionUrl;
   }
}
