/*
 * Dialog click handler that ignores every click, for buttons that need a listener but no action.
 */
package app.editor.callbacks;

import android.content.DialogInterface;

public class NoOpClickListener implements DialogInterface.OnClickListener {

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        // No operation
    }
}
