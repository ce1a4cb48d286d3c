package net.calmeno.cipher;

import android.webkit.WebView;

public class AssetWebPage extends InternalWebPage {
   private String url = null;
   public static String assetPrefix = "file:///android_asset/";
   /**
    * Has the internal page id. The given url is loaded first and is always what getUrl
    * reports.
    */
   public AssetWebPage(WebView webView, String url) {
      super(webView, PageId.internal());
      this.pendingUrl = url;
      this.url = url;
   }

   @Override
   public String getUrl() {
      return this.url;
   }
}
