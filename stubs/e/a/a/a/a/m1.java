/*
 * Stand-in for one of GPUImage's filters. GPUImage is an AAR with obfuscated names, which Maven cannot put
 * on a class path; OpenGL rendering is not available here, so the image is drawn unchanged and this filter
 * only keeps the parameters that EffectAdjusterMapper.ZeroTwoAdjuster gives it, so they can be read back.
 */
package e.a.a.a.a;

public class m1 extends d0 {

    // The shader uniform's location, passed to k; the stand-in has no shader, so it stays 0.
    public int k;

    // Saturation (0..2); FilterFactory creates the filter at the neutral 1, which leaves the image as it is.
    public float l = 1f;
}
