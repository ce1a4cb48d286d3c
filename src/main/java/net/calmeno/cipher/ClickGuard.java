/*
 * Decides whether an action may go ahead. It is allowed unless auto-click blocking is on and no
 * click has been marked yet. Blocking comes from the gads:block_autoclicks flag or the constructor
 * argument. Click and touch listeners call markClicked, and blockAction logs and notifies the
 * optional BlockCallback.
 */
package net.calmeno.cipher;

import android.os.Bundle;

@AdsInternal
public class ClickGuard {
   private BlockCallback callback;
   private boolean clicked;
   private boolean blockAutoclicks;

   public ClickGuard() {
      final Bundle bundle = AdsSettings.getFlags();
      // Without a flags bundle, blockAutoclicks keeps its default of false and every action is
      // allowed.
      if (bundle != null) {
         blockAutoclicks = bundle.getBoolean("gads:block_autoclicks", false);
      }
   }

   public ClickGuard(final boolean blockAutoclicks) {
      this.blockAutoclicks = blockAutoclicks;
   }

   public void markClicked() {
      clicked = true;
   }

   public void blockAction(final String title) {
      AdsLog.log("Action was blocked because no click was detected.");
      if (callback != null) {
         callback.onBlocked(title);
      }
   }

   public void setCallback(final BlockCallback callback) {
      this.callback = callback;
   }

   public boolean isAllowed() {
      return !blockAutoclicks || clicked;
   }
}
