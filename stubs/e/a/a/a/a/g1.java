/*
 * Stand-in for one of GPUImage's filters. GPUImage is an AAR with obfuscated names, which Maven cannot put
 * on a class path; OpenGL rendering is not available here, so the image is drawn unchanged and this filter
 * only keeps the parameters that EffectAdjusterMapper.LevelAdjuster gives it, so they can be read back.
 */
package e.a.a.a.a;

public class g1 extends d0 {

    // The shader uniform's location, passed to k; the stand-in has no shader, so it stays 0.
    public int k;

    // The parameter (whole numbers 1..50).
    public float l;
}
