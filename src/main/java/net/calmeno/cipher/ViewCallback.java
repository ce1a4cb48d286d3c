/*
 * Listener for three view events: a view becoming ready, being shown and being hidden.
 */
package net.calmeno.cipher;

import android.view.View;

public interface ViewCallback {
   void onViewReady(View view);

   void onShown();

   void onHidden();
}
