/*
 * Action callback for CropView in tutorial mode. Each step change is handed to StepAnimationTask
 * on the UI thread. A seek container state of 0 hides the container and 1 shows it; other values
 * change nothing.
 */
package app.editor.callbacks;

import android.graphics.Bitmap;
import android.view.View;

import auto.passport.id.maker.app.visa.passport.size.photo.editor.to.change.background.EraserActivity;

////////////////////////////////////////Mode Change Listener Callback//////////////////
public class ModeChangeListener implements CropView.ActionCallback {
    public final EraserActivity activity;

    public ModeChangeListener(EraserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStepChanged(int step) {
        Bitmap bitmap = EraserActivity.resultBitmap;
        activity.runOnUiThread(new StepAnimationTask(activity, step));
    }

    @Override
    public void onSeekContainerChanged(final int state) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (state == 0) {
                    activity.seekContainer.setVisibility(View.GONE);
                }
                if (state == 1) {
                    activity.seekContainer.setVisibility(View.VISIBLE);
                }
            }
        });
    }
}
