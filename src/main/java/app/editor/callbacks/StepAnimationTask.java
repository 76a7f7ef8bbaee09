/*
 * Applies one tutorial step to the EraserActivity views on the UI thread. Each step number from 1
 * to 5 has its own block, and any other value does nothing. The enable/disable pairs pass the
 * active tool along: lasso is enabled by step 2 and disabled by step 3, erase is enabled by 3 and
 * disabled by 1, and restore is enabled by 1 and disabled by 4. Every block starts the one shared
 * scaleAnim on two or more views at once.
 */
package app.editor.callbacks;

import android.view.View;

import auto.passport.id.maker.app.visa.passport.size.photo.editor.to.change.background.EraserActivity;

public class StepAnimationTask implements Runnable {
    public final EraserActivity activity;
    public final int step;

    public StepAnimationTask(EraserActivity activity, int step) {
        this.activity = activity;
        this.step = step;
    }

    @Override
    public void run() {
        // Step 2 replaces the description with the lasso panel and switches the enabled button
        // from auto to lasso.
        if (step == 2) {
            activity.descLayout.setVisibility(View.GONE);
            activity.descLayout.clearAnimation();
            activity.lassoLayout.setVisibility(View.VISIBLE);

            activity.lassoLayout.startAnimation(activity.scaleAnim);
            activity.lassoButtonLayout.startAnimation(activity.scaleAnim);
            activity.lassoButton.setEnabled(true);
            activity.autoButton.setEnabled(false);
        }
        // Step 1 shows the bw panel and moves the enabled state from erase to restore.
        if (step == 1) {
            activity.descLayout.setVisibility(View.GONE);
            activity.descLayout.clearAnimation();
            activity.bwLayout.setVisibility(View.VISIBLE);

            activity.bwLayout.startAnimation(activity.scaleAnim);
            activity.restoreButtonLayout.startAnimation(activity.scaleAnim);
            activity.restoreButton.setEnabled(true);
            activity.eraseButton.setEnabled(false);
        }
        // Step 4 shows the zoom panel and moves the enabled state from restore to zoom.
        if (step == 4) {
            activity.descLayout.setVisibility(View.GONE);
            activity.descLayout.clearAnimation();
            activity.zoomLayout.setVisibility(View.VISIBLE);

            activity.zoomLayout.startAnimation(activity.scaleAnim);
            activity.zoomButtonLayout.startAnimation(activity.scaleAnim);
            activity.zoomButton.setEnabled(true);
            activity.restoreButton.setEnabled(false);
        }
        // Step 3 hides the instructions and clears the same four animations that step 5 starts,
        // then moves the enabled state from lasso to erase.
        if (step == 3) {
            activity.instructionLayout.setVisibility(View.GONE);
            activity.instruction1Layout.clearAnimation();
            activity.instruction2Layout.clearAnimation();
            activity.outsideCutLayout.clearAnimation();
            activity.insideCutLayout.clearAnimation();
            activity.colorLayout.setVisibility(View.VISIBLE);

            activity.colorLayout.startAnimation(activity.scaleAnim);
            activity.eraseButtonLayout.startAnimation(activity.scaleAnim);
            activity.eraseButton.setEnabled(true);
            activity.lassoButton.setEnabled(false);
        }
        // Step 5 brings up the instruction panel and hides both the offset seek box and the zoom
        // panel; it changes no button's enabled state.
        if (step == 5) {
            activity.descLayout.setVisibility(View.GONE);
            activity.descLayout.clearAnimation();
            activity.instructionLayout.setVisibility(View.VISIBLE);

            activity.instruction1Layout.startAnimation(activity.scaleAnim);
            activity.instruction2Layout.startAnimation(activity.scaleAnim);
            activity.outsideCutLayout.startAnimation(activity.scaleAnim);
            activity.insideCutLayout.startAnimation(activity.scaleAnim);
            activity.offsetSeekBox.setVisibility(View.GONE);
            activity.zoomLayout.setVisibility(View.GONE);
            activity.zoomButton.clearAnimation();
        }
    }
}
