/*
 * Stand-in for a GPUImage task (an AAR with obfuscated names, which Maven cannot put on a class path):
 * destroys a GPUImage's filter and wakes the thread that waits on that filter. EnhanceActivity hands it to
 * the renderer only when a surface exists, which the stand-in never has.
 */
package e.a.a.a.a;

public class a_2 implements Runnable {

    public final b_2 gpuImage;

    public a_2(b_2 gpuImage) {
        this.gpuImage = gpuImage;
    }

    @Override
    public void run() {
        synchronized (gpuImage.d) {
            gpuImage.d.a();
            gpuImage.d.notify();
        }
    }
}
