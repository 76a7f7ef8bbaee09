package app.work.tracking;

import androidx.work.impl.workers.ConstraintTrackingWorker;

import d.d.c.a.a.a_2;

/**
 * Posted work that either calls b() or passes future to h.m(), depending on g.
 */
public class ConstraintTrackingRunnable
    implements Runnable
{

    public final a_2 future;
    public final ConstraintTrackingWorker worker;

    public ConstraintTrackingRunnable(ConstraintTrackingWorker worker, a_2 future)
    {
        this.worker = worker;
        this.future = future;
    }

    @Override
    public void run()
    {
        // Both branches run while holding worker.f, so reading g and acting on it cannot
        // interleave with another holder of that lock.
        synchronized (worker.f)
        {
            if (worker.g)
            {
                worker.b();
            } else
            {
                worker.h.m(future);
            }
            return;
        }
    }
}
