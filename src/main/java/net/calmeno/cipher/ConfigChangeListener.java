/*
 * Forwards configuration changes to the controller of the holder's app event listener. Holder,
 * listener and controller are each null-checked, so a change that arrives before they exist is
 * dropped. Low-memory calls are ignored.
 */
package net.calmeno.cipher;

import android.content.ComponentCallbacks;
import android.content.res.Configuration;

class ConfigChangeListener
        implements ComponentCallbacks {
   final AdManager owner;

   ConfigChangeListener(final AdManager manager) {
      super();
      owner = manager;
   }

   @Override
   public void onConfigurationChanged(
           final Configuration configuration) {
      if (owner.holder != null && owner.holder.appEventListener != null) {
         if (owner.holder.appEventListener.controller != null) {
            owner.holder.appEventListener.controller.handleConfigurationChange();
         }
      }
   }

   @Override
   public void onLowMemory() {
   }
}
