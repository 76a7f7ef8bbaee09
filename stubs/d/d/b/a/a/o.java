// Stand-in for the mobile ads library's request configuration under its obfuscated name (the
// real library is an AAR whose ad service is not available here). It only tunes real ad
// requests, of which there are none, so it keeps nothing.
package d.d.b.a.a;

import java.util.List;

public class o {

    public o(int childDirected, int underAge, String maxContentRating, List<String> testDeviceIds) {
    }
}
