/*
 * Click listener that marks the shared ClickGuard as clicked on every click, so isAllowed returns
 * true from then on.
 */
package net.calmeno.cipher;

import android.view.View;

class ClickTracker
        implements View.OnClickListener {
   final AdManager owner;
   final ClickGuard guard;

   ClickTracker(final AdManager manager,
                final ClickGuard clickGuard) {
      super();
      owner = manager;
      guard = clickGuard;
   }

   @Override
   public void onClick(final View view) {
      guard.markClicked();
   }
}
