/*
 * Callback that ClickGuard.blockAction invokes with the title of the blocked action.
 */
package net.calmeno.cipher;

public interface BlockCallback {
   void onBlocked(String title);
}
