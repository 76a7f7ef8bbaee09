/*
 * Stand-in for one of GPUImage's filters. GPUImage is an AAR with obfuscated names, which Maven cannot put
 * on a class path; OpenGL rendering is not available here, so the image is drawn unchanged and this filter
 * only keeps the parameters that EffectAdjusterMapper.BlurAdjuster gives it, so they can be read back.
 */
package e.a.a.a.a;

public class r extends d0 {

    // The shader uniform's location, passed to k; the stand-in has no shader, so it stays 0.
    public int n;

    // The second parameter (0..0.006), at location n.
    public float m;

    // The first parameter (0..0.06).
    public float value;

    // Sets the first parameter.
    public void n(float value) {
        this.value = value;
    }
}
