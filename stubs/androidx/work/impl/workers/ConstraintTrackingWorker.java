// Stand-in for WorkManager's ConstraintTrackingWorker (the real library is an AAR that Maven cannot
// put on the class path, and its members are obfuscated). It keeps only what
// ConstraintTrackingRunnable touches: the lock, the constraints-unmet flag and the result future.
package androidx.work.impl.workers;

import androidx.work.impl.utils.futures.SettableFuture;

public class ConstraintTrackingWorker {

    /** The result that asks for the work to be run again later. */
    public static final String RETRY = "retry";

    /** Guards g and the completion of h. */
    public final Object f = new Object();

    /** Set when the work's constraints stopped being met. */
    public volatile boolean g;

    /** The work's result. */
    public final SettableFuture h = new SettableFuture();

    /**
     * Marks the work for retry.
     */
    public void b() {
        // The result is this string, whereas WorkManager's own worker results are
        // ListenableWorker.Result objects.
        h.set(RETRY);
    }
}
