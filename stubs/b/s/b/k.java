// Stand-in for AndroidX's default RecyclerView item animator under its obfuscated name (the real
// library is an AAR that Maven cannot put on the class path). The stand-in RecyclerView shows
// changes at once, so it animates nothing.
package b.s.b;

import androidx.recyclerview.widget.RecyclerView;

public class k extends RecyclerView.ItemAnimator {
}
