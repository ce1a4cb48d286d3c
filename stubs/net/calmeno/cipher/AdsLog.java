// Stand-in for the ad SDK: its log.
package net.calmeno.cipher;

import android.util.Log;

class AdsLog {
    static void log(String message) {
        Log.i("Ads", message);
    }

    static void warn(String message, Throwable cause) {
        Log.w("Ads", message, cause);
    }
}
