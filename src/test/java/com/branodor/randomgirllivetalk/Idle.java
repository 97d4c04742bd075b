/*
 * Alternates draining the main looper with 20 ms sleeps, so results that worker threads post to
 * the main thread get delivered, until the condition holds or the deadline passes.
 */
package com.branodor.randomgirllivetalk;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.function.BooleanSupplier;

/** Runs the paused main looper while other threads (Volley, Glide) finish their work. */
public final class Idle {

    private Idle() {
    }

    /** Returns whether the condition held within the time limit. */
    public static boolean until(BooleanSupplier condition, long millis) throws InterruptedException {
        long end = System.nanoTime() + millis * 1_000_000L;
        // do-while checks at least once, so a 0 ms limit still drains the looper once. A condition
        // that is always false just pumps for the whole time.
        do {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return true;
            }
            Thread.sleep(20);
        } while (System.nanoTime() < end);
        return false;
    }
}
