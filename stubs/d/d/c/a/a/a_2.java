// Stand-in for the listenable future interface under its obfuscated name, as WorkManager uses it
// (the real one ships inside AARs that Maven cannot put on the class path): a Future that runs
// listeners when it completes.
package d.d.c.a.a;

import java.util.concurrent.Executor;
import java.util.concurrent.Future;

public interface a_2 extends Future<Object> {

    /**
     * Runs listener on executor once the future is done (at once when it already is).
     */
    void addListener(Runnable listener, Executor executor);
}
