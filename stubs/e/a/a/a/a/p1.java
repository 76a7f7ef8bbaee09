/*
 * Stand-in for one of GPUImage's filters. GPUImage is an AAR with obfuscated names, which Maven cannot put
 * on a class path; OpenGL rendering is not available here, so the image is drawn unchanged and this filter
 * only keeps the parameters that EffectAdjusterMapper.ShiftAdjuster gives it, so they can be read back.
 */
package e.a.a.a.a;

public class p1 extends d0 {

    // Sharpness (-4..4); FilterFactory creates the filter at the neutral 0, which leaves the image as it is.
    public float sharpness;

    // Sets the sharpness.
    public void n(float sharpness) {
        this.sharpness = sharpness;
    }
}
