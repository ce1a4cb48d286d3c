// Stand-in for the ad SDK: tells whether the caller runs on the main thread.
package net.calmeno.cipher;

import android.os.Looper;

class ThreadCheck {
    static boolean isMainThread() {
        return Looper.getMainLooper().getThread() == Thread.currentThread();
    }
}
