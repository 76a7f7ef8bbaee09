/*
 * One static helper. The dialog must not have content yet, because a window feature cannot be
 * requested once content is set.
 */
package dialogs.support;

import android.app.Dialog;
import android.view.View;

/**
 * Sets up a dialog's content in one call.
 */
public class DialogInflater {

    /**
     * Requests the window feature (e.g. Window.FEATURE_NO_TITLE), sets the layout and returns the
     * view with the given id. The feature must be requested before the layout is set.
     */
    public static View inflate(Dialog dialog, int feature, int layout, int id) {
        dialog.requestWindowFeature(feature);
        dialog.setContentView(layout);
        // Returns null if the layout has no view with that id.
        return dialog.findViewById(id);
    }
}
