package app.editor.callbacks;

import android.app.ProgressDialog;

import auto.passport.id.maker.app.visa.passport.size.photo.editor.to.change.background.FeatherActivity;
import auto.passport.id.maker.app.visa.passport.size.photo.editor.to.change.background.R;

public class FeatherDismissTask implements Runnable {
    public final FeatherActivity activity;
    public final ProgressDialog dialog;

    public FeatherDismissTask(FeatherActivity activity, ProgressDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void run() {
        // An exception from saveImage is printed and shown as the save error. The dialog is
        // dismissed either way, and twice on success.
        try {
            FeatherActivity.saveImage(activity);
            dialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
            activity.runOnUiThread(new SaveFailedRunnable(activity, dialog, R.string.save_err));
        }
        dialog.dismiss();
    }
}
