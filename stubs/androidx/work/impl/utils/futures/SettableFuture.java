// Stand-in for WorkManager's settable future (the real library is an AAR that Maven cannot put on
// the class path, and its name there is obfuscated): a future completed by a call, or by adopting
// another future's outcome. The JDK's CompletableFuture does the work.
package androidx.work.impl.utils.futures;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;

import d.d.c.a.a.a_2;

public class SettableFuture extends CompletableFuture<Object> implements a_2 {

    /**
     * Completes with value; a future that is already done keeps its outcome.
     */
    public boolean set(Object value) {
        return complete(value);
    }

    /**
     * Adopts other's outcome once it completes.
     */
    public void m(final a_2 other) {
        // Cancelling this future leaves other running here, whereas AndroidX's settable future
        // passes the cancellation on to the future it adopts.
        other.addListener(new Runnable() {
            @Override
            public void run() {
                try {
                    set(other.get());
                } catch (ExecutionException e) {
                    completeExceptionally(e.getCause());
                } catch (Exception e) {
                    completeExceptionally(e);
                }
            }
        }, Runnable::run);
    }

    @Override
    public void addListener(final Runnable listener, final Executor executor) {
        whenCompleteAsync((value, failure) -> listener.run(), executor);
    }
}
