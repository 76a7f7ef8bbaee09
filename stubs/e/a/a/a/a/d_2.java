/*
 * Stand-in for one of GPUImage's filters. GPUImage is an AAR with obfuscated names, which Maven cannot put
 * on a class path; OpenGL rendering is not available here, so the image is drawn unchanged and this filter
 * only keeps the parameters that EffectAdjusterMapper.ZeroFiveAdjuster (and MultiStepAdjuster, through an s1's list) gives it, so they can be read back.
 */
package e.a.a.a.a;

public class d_2 extends d0 {

    // The parameter (0..5).
    public float value;

    // Sets the parameter.
    public void n(float value) {
        this.value = value;
    }
}
