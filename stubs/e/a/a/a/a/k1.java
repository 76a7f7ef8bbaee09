/*
 * Stand-in for a GPUImage task (an AAR with obfuscated names, which Maven cannot put on a class path):
 * makes a filter the renderer's filter. It is handed to j1.e.
 */
package e.a.a.a.a;

public class k1 implements Runnable {

    public final j1 renderer;
    public final d0 filter;

    public k1(j1 renderer, d0 filter) {
        this.renderer = renderer;
        this.filter = filter;
    }

    @Override
    public void run() {
        renderer.filter = filter;
    }
}
