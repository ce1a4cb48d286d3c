package net.calmeno.cipher;

import android.graphics.Bitmap;
import android.util.Log;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class InternalWebClient extends WebViewClient {
   final InternalWebPage owner;
   InternalWebClient(final InternalWebPage page) {
      super();
      this.owner = page;
   }

   @Override
   public void onPageStarted(WebView view, String url, Bitmap favicon) {
      // The empty data page loads pendingUrl once, then clears it.
      if (url.equals("data:text/html,")) {
         if (this.owner.pendingUrl != null) {
            this.owner.webView.loadUrl(this.owner.pendingUrl);
            this.owner.pendingUrl = null;
         }
      } else if (!url.startsWith("javascript:")) {
         this.owner.pageLoaded = true;
         this.owner.currentUrl = url;
      }

   }

   @Override
   public void onReceivedError(final WebView view, int errorCode, String description, String failingUrl) {
      // Only asset URLs are retried. Failures anywhere else are ignored.
      if (failingUrl.startsWith("file:///android_asset/")) {
         if (failingUrl.startsWith("file:///android_asset/undefined")) {
            Log.e(WebHandler.tag, "error @ -> " + failingUrl);
         } else {
            // Load the bare asset page first, then, 400 ms later, the full address with its fragment.
            final String oldAddr = failingUrl.replace('?', '#');
            String addr = oldAddr.split("#")[0];
            view.loadUrl(addr);

            view.postDelayed(new Runnable() {
               @Override
               public void run() {
                  view.clearHistory();
                  view.loadUrl(oldAddr);
               }
            }, 400L);
            return;
         }
      }
   }

   @Override
   public boolean shouldOverrideUrlLoading(WebView view, String url) {
      // Returning false lets the WebView load javascript: URLs, the empty data page, and file:
      // URLs under allowedPrefix (any file: URL when it is null). Data URIs are saved instead of
      // loaded, and all other URLs go to manager.launchUrl.
      boolean ovl = true;
      if (url.startsWith("javascript:")) {
         ovl = false;
      } else if (url.equals("data:text/html,")) {
         ovl = false;
      } else if (url.startsWith("data:")) {
         AssetUtils.saveDataUri(url, this.owner);
      } else if (url.startsWith("file:")) {
         if (this.owner.allowedPrefix != null && !url.startsWith(this.owner.allowedPrefix)) {
            this.owner.manager.launchUrl(url);
         } else {
            ovl = false;
         }
      } else {
         this.owner.manager.launchUrl(url);
      }
      return ovl;
   }
}
