/*
 * Runnable that handles a result intent for the AdManager. A result code of 0 from IntentResult
 * reaches the controller's result listener as onResultOk, with each link null-checked. Whatever
 * the code, holder.loading is then cleared.
 */
package net.calmeno.cipher;

import android.content.Intent;

class IntentHandler
        implements Runnable {
   final AdManager owner;
   final Intent intent;

   IntentHandler(final AdManager manager,
                 final Intent intent) {
      super();
      owner = manager;
      this.intent = intent;
   }

   @Override
   public void run() {
      if (IntentResult.getResultCode(intent) == 0) {
         if (owner.holder.appEventListener != null) {
            if (owner.holder.appEventListener.controller != null) {
               if (owner.holder.appEventListener.controller.getResultListener() != null) {
                  owner.holder.appEventListener.controller.getResultListener().onResultOk();
               }
            }
         }
      }

      owner.holder.loading = false;
   }
}
