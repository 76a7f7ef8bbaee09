// Stand-in for AndroidX's LinearLayoutManager (the real library is an AAR that Maven cannot put on
// the class path). It only tells the stand-in RecyclerView which way to lay out its items.
package androidx.recyclerview.widget;

import android.content.Context;

public class LinearLayoutManager extends RecyclerView.LayoutManager {

    // 0 horizontal, 1 vertical, as LinearLayout's orientations.
    final int orientation;
    // Whether the items run from the end.
    final boolean reverse;

    public LinearLayoutManager(Context context, int orientation, boolean reverse) {
        // Any orientation is accepted here; AndroidX throws for one that is neither horizontal nor
        // vertical.
        this.orientation = orientation;
        this.reverse = reverse;
    }
}
