/*
 * Stand-in for one of GPUImage's filters. GPUImage is an AAR with obfuscated names, which Maven cannot put
 * on a class path; OpenGL rendering is not available here, so the image is drawn unchanged and this filter
 * only keeps the parameters that EffectAdjusterMapper.FrequencyAdjuster gives it, so they can be read back.
 */
package e.a.a.a.a;

public class e2 extends d0 {

    // White balance temperature in kelvin (2000..8000); FilterFactory creates the filter at the neutral
    // 5000, which leaves the image as it is (no line sets the tint, which stays neutral).
    public float temperature = 5000f;

    // Sets the temperature.
    public void n(float temperature) {
        this.temperature = temperature;
    }
}
