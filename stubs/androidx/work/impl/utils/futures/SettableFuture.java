// Stand-in for WorkManager's settable future (the real library is an AAR that Maven cannot put on
// the class path, and its name there is obfuscated): a future completed by a call, or by adopting
// another future's outcome.
package androidx.work.impl.utils.futures;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import d.d.c.a.a.a_2;

public class SettableFuture implements a_2 {

    private boolean done;
    private Object value;
    private Throwable failure;
    private final List<Runnable> listeners = new ArrayList<>();

    /**
     * Completes with value; a future that is already done keeps its outcome.
     */
    public boolean set(Object value) {
        return complete(value, null);
    }

    /**
     * Adopts other's outcome once it completes.
     */
    public void m(final a_2 other) {
        other.addListener(new Runnable() {
            @Override
            public void run() {
                try {
                    set(other.get());
                } catch (ExecutionException e) {
                    complete(null, e.getCause());
                } catch (Exception e) {
                    complete(null, e);
                }
            }
        }, Runnable::run);
    }

    private boolean complete(Object value, Throwable failure) {
        List<Runnable> toRun;
        synchronized (this) {
            if (done) {
                return false;
            }
            done = true;
            this.value = value;
            this.failure = failure;
            notifyAll();
            toRun = new ArrayList<>(listeners);
            listeners.clear();
        }
        for (Runnable listener : toRun) {
            listener.run();
        }
        return true;
    }

    @Override
    public void addListener(final Runnable listener, final Executor executor) {
        Runnable onExecutor = new Runnable() {
            @Override
            public void run() {
                executor.execute(listener);
            }
        };
        synchronized (this) {
            if (!done) {
                listeners.add(onExecutor);
                return;
            }
        }
        onExecutor.run();
    }

    @Override
    public synchronized Object get() throws InterruptedException, ExecutionException {
        while (!done) {
            wait();
        }
        return outcome();
    }

    @Override
    public synchronized Object get(long timeout, TimeUnit unit)
            throws InterruptedException, ExecutionException, TimeoutException {
        long end = System.nanoTime() + unit.toNanos(timeout);
        while (!done) {
            long left = end - System.nanoTime();
            if (left <= 0) {
                throw new TimeoutException();
            }
            TimeUnit.NANOSECONDS.timedWait(this, left);
        }
        return outcome();
    }

    private Object outcome() throws ExecutionException {
        if (failure != null) {
            throw new ExecutionException(failure);
        }
        return value;
    }

    @Override
    public synchronized boolean isDone() {
        return done;
    }

    /**
     * Work results are never cancelled here.
     */
    @Override
    public boolean cancel(boolean mayInterruptIfRunning) {
        return false;
    }

    @Override
    public boolean isCancelled() {
        return false;
    }
}
