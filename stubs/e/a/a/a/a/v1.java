/*
 * Stand-in for one of GPUImage's filters. GPUImage is an AAR with obfuscated names, which Maven cannot put
 * on a class path; OpenGL rendering is not available here, so the image is drawn unchanged and this filter
 * only keeps the parameters that EffectAdjusterMapper.ThresholdAdjuster gives it, so they can be read back.
 */
package e.a.a.a.a;

public class v1 extends d0 {

    // The shader uniform's location, passed to k; the stand-in has no shader, so it stays 0.
    public int n;

    // The parameter (0..1).
    public float m;
}
