/*
 * Creates the signals delegate from SignalsFactory and stands in for it until it exists. Creation
 * runs on a background executor when constructed on the main thread, or inline otherwise. Touch
 * and motion events that arrive before the delegate exists are queued and replayed in order ahead
 * of the next event or signals request. getSignals and getSignalsFor block on the ready latch
 * until run finishes. They return an empty string if interrupted or if no delegate was set.
 */
package net.calmeno.cipher;

import android.content.Context;
import android.view.MotionEvent;

import java.util.Iterator;
import java.util.List;
import java.util.Vector;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicReference;

@AdsInternal
class SignalsLoader
        implements Runnable, SignalsListener {
   /**
    * Each queued entry is an Object array: one element for a motion event, three Integers for a
    * touch. flushPending uses the length to tell them apart.
    */
   private final List pending = new Vector();
   private final AtomicReference delegate = new AtomicReference();
   /**
    * Counted down exactly once, in run's finally block, so waiting readers are released even when
    * creation throws.
    */
   CountDownLatch ready = new CountDownLatch(1);
   /**
    * Cleared once run finishes, so the loader stops referencing the holder after creation.
    */
   private AdHolder owner;

   public SignalsLoader(final AdHolder holder) {
      super();
      owner = holder;
      // On the main thread, creation moves to the background executor and the constructor returns
      // at once. Elsewhere it runs inline, and the latch is already open on return.
      if (ThreadCheck.isMainThread()) {
         BackgroundExecutor.execute(this);
      } else {
         run();
      }
   }

   private Context getAppContext(
           final Context context) {
      Context applicationContext = context;
      // With the gads:spam_app_context:enabled flag on, the application context is used, falling
      // back to the given context when that is null.
      if (this.isSpamAppContextEnabled()) {
         applicationContext = context.getApplicationContext();
         if (applicationContext == null) {
            applicationContext = context;
         }
      }

      return applicationContext;
   }

   // Replays the events recorded before the delegate was available, once: the queue is then empty.
   private void flushPending() {
      if (!pending.isEmpty()) {
         final Iterator iterator = pending.iterator();
         for (; iterator.hasNext(); ) {
            final Object array[] = (Object[]) iterator.next();
            if (array.length == 1) {
               ((SignalsListener) delegate.get())
                       .recordMotionEvent((MotionEvent) array[0]);
            } else if (array.length == 3) {
               ((SignalsListener) delegate.get())
                       .recordTouch((Integer) array[0],
                               (Integer) array[1], (Integer) array[2]);
            }
         }
         pending.clear();
      }
   }

   @Override
   public String getSignals(final Context context) {
      if (this.awaitReady()) {
         final SignalsListener listener = (SignalsListener) delegate.get();
         if (listener != null) {
            // For example, two recordTouch calls before creation leave two three-element arrays in
            // pending. The first getSignals after creation replays both, clears the queue, then
            // asks the delegate.
            this.flushPending();
            return listener.getSignals(this.getAppContext(context));
         }
      }
      return "";
   }

   @Override
   public String getSignalsFor(final Context context,
                               final String string) {
      if (this.awaitReady()) {
         final SignalsListener listener = (SignalsListener) delegate.get();
         if (listener != null) {
            this.flushPending();
            return listener.getSignalsFor(this.getAppContext(context),
                    string);
         }
      }
      return "";
   }

   @Override
   public void recordTouch(final int first, final int second,
                           final int third) {
      // Once a delegate exists, the backlog is replayed first, so the delegate sees events in
      // arrival order.
      final SignalsListener listener = (SignalsListener) delegate.get();
      if (listener != null) {
         this.flushPending();
         listener.recordTouch(first, second, third);
      } else {
         pending.add(new Object[]{
                 Integer.valueOf(first), Integer.valueOf(second),
                 Integer.valueOf(third)});
      }
   }

   @Override
   public void recordMotionEvent(final MotionEvent motionEvent) {
      final SignalsListener listener = (SignalsListener) delegate.get();
      if (listener != null) {
         this.flushPending();
         listener.recordMotionEvent(motionEvent);
      } else {
         pending.add(new Object[]{
                 motionEvent
         });
      }
   }

   protected void setDelegate(
           final SignalsListener listener) {
      delegate.set(listener);
   }

   protected boolean awaitReady() {
      boolean result;

      try {
         ready.await();
         result = true;
      } catch (final InterruptedException e) {
         AdsLog.warn("Interrupted during GADSignals creation.", e);
         result = false;
      }

      return result;
   }

   protected boolean isSpamAppContextEnabled() {
      return AdsSettings.getFlags()
              .getBoolean("gads:spam_app_context:enabled", false);
   }

   @Override
   public void run() {
      try {
         setDelegate(SignalsFactory.create(owner.settings.b,
                 this.getAppContext(owner.context)));
      } finally {
         ready.countDown();
         owner = null;
      }
   }
}
