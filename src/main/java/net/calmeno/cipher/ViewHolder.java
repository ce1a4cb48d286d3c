/*
 * Mutable box for a single View reference, null until something sets it.
 */
package net.calmeno.cipher;

import android.view.View;

public class ViewHolder {
   public View view;
}
