/*
 * Action callback for CropView outside the tutorial, posting all view changes to the UI thread. A
 * seek container state of 0 hides the container and 1 shows it. Of the step changes, only step 5
 * does anything: it hides the offset seek box. Every other step and state value is ignored.
 */
package app.editor.callbacks;

import android.view.View;

import auto.passport.id.maker.app.visa.passport.size.photo.editor.to.change.background.EraserActivity;

///////////////////////////////////////Tool Mode Listener Callback////////////////
public class ToolModeListener implements CropView.ActionCallback {
    public final EraserActivity activity;

    public ToolModeListener(EraserActivity activity) {
        this.activity = activity;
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

    @Override
    public void onStepChanged(final int step) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (step == 5) {
                    activity.offsetSeekBox.setVisibility(View.GONE);
                }
            }
        });
    }
}
