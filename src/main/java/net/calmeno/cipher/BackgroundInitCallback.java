/*
 * Handler callback given to the background page's initialize; it only logs that background
 * initialization finished and always reports the message handled.
 */
package net.calmeno.cipher;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

class BackgroundInitCallback implements Handler.Callback {

    final BackgroundInitializer initializer;

    BackgroundInitCallback(BackgroundInitializer initializer) {
        this.initializer = initializer;
    }

    @Override
    public boolean handleMessage(Message msg) {
        Log.d("TD_M", "background initialized");
        return true;
    }
}
