/*
 * Stand-in for one of GPUImage's filter groups. GPUImage is an AAR with obfuscated names, which Maven cannot
 * put on a class path; OpenGL rendering is not available here, so the image is drawn unchanged.
 * EffectAdjusterMapper.MultiStepAdjuster sets the d_2 at index 1 of its list k.
 */
package e.a.a.a.a;

public class s1 extends g0 {
}
