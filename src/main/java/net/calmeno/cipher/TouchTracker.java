/*
 * Touch listener that marks the shared ClickGuard as clicked on any touch and returns false, so
 * the view still handles the event itself.
 */
package net.calmeno.cipher;

import android.view.MotionEvent;
import android.view.View;

class TouchTracker
        implements View.OnTouchListener {
   final AdManager owner;
   final ClickGuard guard;

   TouchTracker(final AdManager manager,
                final ClickGuard clickGuard) {
      super();
      owner = manager;
      guard = clickGuard;
   }

   @Override
   public boolean onTouch(final View view,
                          final MotionEvent motionEvent) {
      guard.markClicked();
      return false;
   }
}
