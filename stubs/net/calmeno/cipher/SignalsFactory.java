// Stand-in for the ad SDK: builds the signals delegate, which keeps what is recorded into it, in
// order, and builds its signals from that record.
package net.calmeno.cipher;

import android.content.Context;
import android.view.MotionEvent;

import java.util.ArrayList;
import java.util.List;

class SignalsFactory {
    static SignalsListener create(final String key, Context context) {
        return new SignalsListener() {
            final List<String> events = new ArrayList<String>();

            public String getSignals(Context context) {
                return key + ":" + String.join(",", events);
            }

            public String getSignalsFor(Context context, String query) {
                return query + "@" + getSignals(context);
            }

            public void recordTouch(int x, int y, int time) {
                events.add("touch " + x + " " + y + " " + time);
            }

            public void recordMotionEvent(MotionEvent event) {
                events.add("motion " + event.getAction() + " " + event.getX() + " " + event.getY());
            }
        };
    }
}
