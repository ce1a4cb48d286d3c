// Stand-in for the ad SDK: collects the touches and motion events that its signals are built from.
package net.calmeno.cipher;

import android.content.Context;
import android.view.MotionEvent;

interface SignalsListener {
    String getSignals(Context context);

    String getSignalsFor(Context context, String query);

    void recordTouch(int x, int y, int time);

    void recordMotionEvent(MotionEvent event);
}
