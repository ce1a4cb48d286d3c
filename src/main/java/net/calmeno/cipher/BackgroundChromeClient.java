/*
 * Chrome client for the background WebView that swallows console output. Both console callbacks do
 * nothing, and the ConsoleMessage overload returns true to report each message as handled.
 */
package net.calmeno.cipher;

import android.webkit.ConsoleMessage;
import android.webkit.WebChromeClient;

class BackgroundChromeClient extends WebChromeClient {
   final BackgroundWebPage owner;
   BackgroundChromeClient(final BackgroundWebPage page) {
      super();
      this.owner = page;
   }

   @Override
   public void onConsoleMessage(final String message, final int lineNumber, final String sourceId) {
   }

   @Override
   public boolean onConsoleMessage(final ConsoleMessage consoleMessage) {
      return true;
   }
}
