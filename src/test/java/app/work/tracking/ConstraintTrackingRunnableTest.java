/*
 * Checks ConstraintTrackingRunnable's two outcomes. With the worker's g set to true, it puts RETRY
 * into the worker's h at once. Otherwise h stays pending until the inner future is set, and then
 * takes that value.
 */
package app.work.tracking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.work.impl.utils.futures.SettableFuture;
import androidx.work.impl.workers.ConstraintTrackingWorker;

import org.junit.Test;

public class ConstraintTrackingRunnableTest {

    @Test
    public void retriesWhenUnmetElseAdoptsInnerResult() throws Exception {
        // One inner future serves both cases, so the first run must leave it unset for the second
        // case to find it still pending.
        SettableFuture inner = new SettableFuture();

        ConstraintTrackingWorker unmet = new ConstraintTrackingWorker();
        unmet.g = true;
        new ConstraintTrackingRunnable(unmet, inner).run();
        assertEquals(ConstraintTrackingWorker.RETRY, unmet.h.get());

        ConstraintTrackingWorker met = new ConstraintTrackingWorker();
        new ConstraintTrackingRunnable(met, inner).run();
        // h follows inner, so it stays pending until inner is set below.
        assertFalse(met.h.isDone());
        inner.set("success");
        assertTrue(met.h.isDone());
        assertEquals("success", met.h.get());
    }
}
