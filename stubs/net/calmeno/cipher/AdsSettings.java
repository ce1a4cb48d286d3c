// Stand-in for the ad SDK: its "gads:" flags, a Bundle that starts empty.
package net.calmeno.cipher;

import android.os.Bundle;

class AdsSettings {
    private static final Bundle flags = new Bundle();

    static Bundle getFlags() {
        return flags;
    }
}
