// Stand-in for the mobile ads library's AdRequest. The real library is an AAR that Maven cannot
// put on the class path, and its ad service is not reachable here; this one carries nothing.
package com.google.android.gms.ads;

/**
 * An ad request. The stand-in ad service never fills, so a request needs no targeting data.
 */
public class AdRequest {

    /**
     * This builder has only build(); the library's builder also takes keywords and a content URL.
     */
    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
