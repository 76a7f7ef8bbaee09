/*
 * Stand-in for GPUImage's rotation enum (an AAR with obfuscated names, which Maven cannot put on a class
 * path). Only NORMAL is used: EnhanceActivity renders its preview unrotated.
 */
package e.a.a.a.a;

public enum g2 {
    NORMAL
}
