/*
 * Exercises ad classes directly, without the harness. It covers the click guard, which refuses
 * actions once the block flag is set until a touch or click is seen. It checks the ad holder's
 * sized switcher and the touch signals recorded while the background executor is busy. It also
 * checks that AdManager forwards configuration changes and intent results to a controller.
 */
package net.calmeno.cipher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.view.MotionEvent;
import android.view.View;

import com.google.android.gms.internal.ay;
import com.google.android.gms.internal.gs;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The ad SDK parts of the first commit: click guard, ad slot and signals, forwarding. */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    final Context context = RuntimeEnvironment.getApplication();

    /**
     * AdsSettings flags are shared, so the block flag set by one test is cleared before the next
     * runs.
     */
    @After
    public void clearFlags() {
        AdsSettings.getFlags().clear();
    }

    @Test
    public void clickGuardBlocksUntilATouchOrClickWhenFlagged() {
        // With the flag unset, a guard allows actions from the start.
        assertTrue(new ClickGuard().isAllowed());

        AdsSettings.getFlags().putBoolean("gads:block_autoclicks", true);
        AdManager manager = new AdManager();
        ClickGuard touched = new ClickGuard();
        final List<String> refused = new ArrayList<String>();
        touched.setCallback(new BlockCallback() {
            public void onBlocked(String title) {
                refused.add(title);
            }
        });
        assertFalse(touched.isAllowed());
        // A refused action reports its title to the callback.
        touched.blockAction("open");
        assertEquals("[open]", refused.toString());
        // A single ACTION_DOWN seen by TouchTracker is enough to allow actions; a click through
        // ClickTracker does the same for a second guard.
        new TouchTracker(manager, touched).onTouch(new View(context), MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        assertTrue(touched.isAllowed());

        ClickGuard clicked = new ClickGuard();
        new ClickTracker(manager, clicked).onClick(new View(context));
        assertTrue(clicked.isAllowed());
    }

    /**
     * Builds a holder; the test below shows the 320 and 50 given here coming back as the
     * switcher's minimum width and height, and a true argument leaving no switcher at all.
     */
    static AdHolder holder(boolean noFixedView) {
        ay size = new ay();
        size.e = noFixedView;
        size.g = 320;
        size.d = 50;
        gs settings = new gs();
        settings.b = "key";
        return new AdHolder(RuntimeEnvironment.getApplication(), size, "unit", settings);
    }

    @Test
    public void slotReplaysTouchesRecordedBeforeItsSignalsExistOnce() throws Exception {
        // The first task given to BackgroundExecutor waits on this latch, so work the holder
        // queues stays pending while the touches are recorded.
        final CountDownLatch hold = new CountDownLatch(1);
        BackgroundExecutor.execute(new Runnable() {
            public void run() {
                try {
                    hold.await();
                } catch (InterruptedException e) {
                    throw new RuntimeException(e);
                }
            }
        });
        AdHolder holder = holder(false);
        assertEquals(320, holder.switcher.getMinimumWidth());
        assertEquals(50, holder.switcher.getMinimumHeight());
        assertEquals(View.INVISIBLE, holder.switcher.getVisibility());
        assertNull(holder(true).switcher);

        SignalsListener signals = holder.signalsLoader.signals;
        signals.recordTouch(1, 2, 3);
        signals.recordMotionEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 4, 5, 0));
        signals.recordTouch(6, 7, 8);
        // Releasing the latch lets the queued work run. The expected string starts with the key
        // given to holder, then lists each event in recording order; the motion event shows as its
        // action (1 for ACTION_UP) with its x and y.
        hold.countDown();
        assertEquals("key:touch 1 2 3,motion 1 4.0 5.0,touch 6 7 8", signals.getSignals(context));
        // A touch recorded later is appended after the earlier three, and those still appear only
        // once.
        signals.recordTouch(9, 9, 9);
        assertEquals("key:touch 1 2 3,motion 1 4.0 5.0,touch 6 7 8,touch 9 9 9", signals.getSignals(context));
    }

    /**
     * Counts configuration changes and OK results, and serves as its own result listener.
     */
    static class Controller implements AppEventHandler.Controller, AppEventHandler.ResultListener {
        int changes, results;

        public void handleConfigurationChange() {
            changes++;
        }

        public AppEventHandler.ResultListener getResultListener() {
            return this;
        }

        public void onResultOk() {
            results++;
        }
    }

    @Test
    public void configChangesAndResultsReachTheController() {
        AdManager manager = new AdManager();
        manager.holder = holder(true);
        ConfigChangeListener listener = new ConfigChangeListener(manager);
        // No app event listener is attached yet, so this change must pass without a controller and
        // is not counted.
        listener.onConfigurationChanged(new Configuration());
        Controller controller = new Controller();
        manager.holder.appEventListener = new AppEventHandler();
        manager.holder.appEventListener.controller = controller;
        listener.onConfigurationChanged(new Configuration());
        assertEquals(1, controller.changes);

        manager.holder.loading = true;
        // With no RESPONSE_CODE extra no result reaches the controller, yet loading is still
        // cleared; with RESPONSE_CODE 0, onResultOk runs once.
        new IntentHandler(manager, new Intent()).run();
        assertEquals(0, controller.results);
        assertFalse(manager.holder.loading);

        manager.holder.loading = true;
        new IntentHandler(manager, new Intent().putExtra("RESPONSE_CODE", 0)).run();
        assertEquals(1, controller.results);
        assertFalse(manager.holder.loading);
    }
}
