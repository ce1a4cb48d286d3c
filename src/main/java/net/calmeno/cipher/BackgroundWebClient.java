/*
 * Drives the background page's start-up. A start of the empty data page switches the WebView to
 * backgroundUrl, and the first other page start loads startUrl once, guarded by the owner's
 * pageLoaded flag. Every finished load except the empty data page calls the callback with a null
 * message.
 */
package net.calmeno.cipher;

import android.graphics.Bitmap;
import android.os.Handler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class BackgroundWebClient extends WebViewClient {
   final BackgroundWebPage owner;
   final String startUrl;
   final Handler.Callback callback;
   BackgroundWebClient(final BackgroundWebPage page, String startUrl, final Handler.Callback cb) {
      super();
      this.owner = page;
      this.startUrl = startUrl;
      this.callback = cb;
   }

   @Override
   public void onPageFinished(WebView view, String url) {
      if (!url.equals("data:text/html,")) {
         callback.handleMessage(null);
      }

   }

   @Override
   public void onPageStarted(WebView view, String url, Bitmap favicon) {
      if (url.equals("data:text/html,")) {
         view.loadUrl(BackgroundWebPage.backgroundUrl);
      } else if (!this.owner.pageLoaded) {
         view.loadUrl(startUrl);
         this.owner.pageLoaded = true;
      }
   }

   @Override
   public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
   }
}
