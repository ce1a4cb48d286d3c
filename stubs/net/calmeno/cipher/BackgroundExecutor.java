// Stand-in for the ad SDK: runs its work off the main thread.
package net.calmeno.cipher;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

class BackgroundExecutor {
    private static final Executor executor = Executors.newSingleThreadExecutor();

    static void execute(Runnable runnable) {
        executor.execute(runnable);
    }
}
