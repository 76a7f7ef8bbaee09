/*
 * Stand-in for one of GPUImage's filters. GPUImage is an AAR with obfuscated names, which Maven cannot put
 * on a class path; OpenGL rendering is not available here, so the image is drawn unchanged and this filter
 * only keeps the parameters that EffectAdjusterMapper.FractionAdjuster gives it, so they can be read back.
 */
package e.a.a.a.a;

public class t0 extends d0 {

    // The five parameters, in the order n takes them.
    public float[] values;

    // Sets all five parameters at once.
    public void n(float first, float second, float third, float fourth, float fifth) {
        values = new float[]{first, second, third, fourth, fifth};
    }
}
