/*
 * Bundles the activity, its progress dialog and a string resource id, so a worker thread can hand
 * the whole failure report to the UI thread in one run call.
 */
package app.editor.callbacks;

import android.app.Activity;
import android.app.ProgressDialog;
import android.widget.Toast;

/**
 * Posted to the UI thread by a save task that failed. It shows the message and closes the progress
 * dialog without its dismiss listener, so the screen stays as it was instead of going on as saved.
 */
public class SaveFailedRunnable implements Runnable {
    public final Activity activity;
    public final ProgressDialog dialog;
    public final int messageId;

    public SaveFailedRunnable(Activity activity, ProgressDialog dialog, int messageId) {
        this.activity = activity;
        this.dialog = dialog;
        this.messageId = messageId;
    }

    @Override
    public void run() {
        // messageId must be a string resource, or getString throws.
        Toast.makeText(activity.getApplicationContext(), activity.getResources().getString(messageId), Toast.LENGTH_LONG).show();
        // Cleared before dismiss, because dismiss is what fires the listener.
        dialog.setOnDismissListener(null);
        dialog.dismiss();
    }
}
