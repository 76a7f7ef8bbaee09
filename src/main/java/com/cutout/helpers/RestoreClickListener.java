/*
 * On a tap, colours the restore tool in the accent colour and the erase, zoom and background tools
 * black, hides the colour list, and puts both the activity and the brush view into RESTORE_MODE.
 * It then reapplies the brush size and shows the erased areas as a preview.
 */
package com.cutout.helpers;

import android.view.View;

import auto.passport.id.maker.app.visa.passport.size.photo.editor.to.change.background.R;

import com.jalbenex.background.RemoveBackgroundActivity;

/**
 * Switches the editor to restore mode, the counterpart of RemoveBackgroundActivity.selectEraseMode:
 * erased areas show again as a preview, and strokes bring them back.
 */
public class RestoreClickListener implements View.OnClickListener {
    public final RemoveBackgroundActivity activity;

    public RestoreClickListener(RemoveBackgroundActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        try {
            activity.eraseIcon.setColorFilter(activity.getResources().getColor(R.color.black));
            activity.eraseLabel.setTextColor(activity.getResources().getColor(R.color.black));
            activity.restoreIcon.setColorFilter(activity.getResources().getColor(R.color.colorAccent));
            activity.restoreLabel.setTextColor(activity.getResources().getColor(R.color.colorAccent));
            activity.zoomIcon.setColorFilter(activity.getResources().getColor(R.color.black));
            activity.zoomLabel.setTextColor(activity.getResources().getColor(R.color.black));
            activity.backgroundIcon.setColorFilter(activity.getResources().getColor(R.color.black));
            activity.backgroundLabel.setTextColor(activity.getResources().getColor(R.color.black));
            activity.recyclerContainer.setVisibility(View.GONE);
            // currentMode is set before brushView.setMODE reads it, so the cursor gets the new
            // mode, which BrushImageView draws a circle for.
            activity.currentMode = activity.RESTORE_MODE;
            activity.brushView.setMODE(activity.currentMode);
            activity.brushLabel.setText("Brush size");
            // setBrushSize and the seek bar both get the same stored brushSize, so the bar and the
            // brush agree when restore mode opens.
            activity.setBrushSize(activity.brushSize);
            activity.brushSizeSeekBar.setProgress(activity.brushSize);
            // Runs only after currentMode is RESTORE_MODE, the same test undo and redo use when
            // they choose this call over removeBackgroundPixels.
            activity.restoreForegroundPixels();
            // Erase mode hides this button; restoring is where the original photo helps.
            activity.showOriginalButton.setVisibility(View.VISIBLE);
        } catch (Exception e) {
        }
    }
}
