// Stand-in for the ad SDK: keeps the motion events that pass through an ad view.
package net.calmeno.cipher;

import android.content.Context;
import android.view.MotionEvent;

import java.util.ArrayList;
import java.util.List;

class TouchRecorder {
    final List<MotionEvent> events = new ArrayList<MotionEvent>();

    TouchRecorder(Context context) {
    }

    void recordEvent(MotionEvent event) {
        events.add(MotionEvent.obtain(event));
    }
}
