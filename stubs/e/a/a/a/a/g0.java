/*
 * Stand-in for GPUImage's filter group. GPUImage is an AAR with obfuscated names, which Maven cannot put on a
 * class path; OpenGL rendering is not available here, so the image is drawn unchanged and the group only
 * holds its filters, whose parameters the adjusters set.
 */
package e.a.a.a.a;

import java.util.ArrayList;
import java.util.List;

public class g0 extends d0 {

    // The filters of the group, in the order they would be applied.
    public List<d0> k = new ArrayList<>();
}
