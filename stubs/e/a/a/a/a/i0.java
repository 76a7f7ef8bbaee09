/*
 * Stand-in for a GPUImage task (an AAR with obfuscated names, which Maven cannot put on a class path):
 * passes a j0's parameter r on to its uniform. EffectAdjusterMapper.ActionAdjuster hands it to d0.i.
 */
package e.a.a.a.a;

public class i0 implements Runnable {

    public final j0 filter;

    public i0(j0 filter) {
        this.filter = filter;
    }

    @Override
    public void run() {
        filter.k(filter.q, filter.r);
    }
}
