// Stand-in for AndroidX AppCompat's activity base class under its obfuscated name. The real
// library is an AAR that Maven cannot put on the class path; the activity built on it only uses
// what android.app.Activity already has.
package b.b.c;

import android.app.Activity;

/**
 * This extends Activity directly, whereas AppCompat's activity sits on FragmentActivity.
 */
public class j extends Activity {
}
