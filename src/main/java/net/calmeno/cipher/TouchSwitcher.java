/*
 * ViewSwitcher that passes every touch event crossing it to its TouchRecorder and returns false
 * from interception, so the events still reach its children unchanged.
 */
package net.calmeno.cipher;

import android.content.Context;
import android.view.MotionEvent;
import android.widget.ViewSwitcher;

@AdsInternal
final class TouchSwitcher
        extends ViewSwitcher {
   final TouchRecorder touchHandler;

   public TouchSwitcher(final Context context) {
      super(context);
      touchHandler = new TouchRecorder(context);
   }

   @Override
   public boolean onInterceptTouchEvent(
           final MotionEvent motionEvent) {
      touchHandler.recordEvent(motionEvent);
      return false;
   }
}
