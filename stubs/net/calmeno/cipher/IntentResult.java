// Stand-in for the ad SDK's billing flow: reads the purchase result code from the flow's intent.
// An intent without one answers unpaid (an error code, not 0).
package net.calmeno.cipher;

import android.content.Intent;

class IntentResult {
    static final int RESULT_ERROR = 6;

    static int getResultCode(Intent intent) {
        return intent == null ? RESULT_ERROR : intent.getIntExtra("RESPONSE_CODE", RESULT_ERROR);
    }
}
