package app.editor.callbacks;

import android.app.ProgressDialog;

import auto.passport.id.maker.app.visa.passport.size.photo.editor.to.change.background.FeatherActivity;

public class FeatherDismissTask implements Runnable {
    public final FeatherActivity activity;
    public final ProgressDialog dialog;

    public FeatherDismissTask(FeatherActivity activity, ProgressDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void run() {
        // Exceptions from saveImage are only printed. The dialog is dismissed either way, and
        // twice on success.
        try {
            FeatherActivity.saveImage(activity);
            dialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
        dialog.dismiss();
    }
}
