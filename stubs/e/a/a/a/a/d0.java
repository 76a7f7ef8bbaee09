/*
 * Stand-in for GPUImage's base filter. GPUImage is an AAR with obfuscated names, which Maven cannot put on a
 * class path; OpenGL rendering is not available here, so no shader runs: the image is drawn unchanged, and
 * each filter only keeps the parameters it is given in its own fields, so they can be read back. A plain
 * d0 is the filter that changes nothing, which the renderer starts with.
 */
package e.a.a.a.a;

public class d0 {

    // Destroy: would free the shader program; the stand-in has none.
    public void a() {
    }

    // Would pass one float to the shader uniform at location; the caller has already kept the value in
    // the filter's field, and there is no shader to pass it to.
    public void k(int location, float value) {
    }

    // Would pass a float array to the shader uniform at location; kept by the caller like k's value.
    public void l(int location, float[] values) {
    }

    // Would run the task on the GL thread before the next draw; there is no GL thread, so it runs now.
    public void i(Runnable task) {
        task.run();
    }
}
