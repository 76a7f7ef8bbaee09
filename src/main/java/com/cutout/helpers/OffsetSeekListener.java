/*
 * Copies the seek bar's progress straight into the activity's topOffset, one pixel per step, and
 * then redraws the brush cursor at its last centre.
 */
package com.cutout.helpers;

import android.widget.SeekBar;

import com.jalbenex.background.RemoveBackgroundActivity;

/**
 * Sets how far above the finger strokes land, in pixels, and moves the cursor to match.
 */
public class OffsetSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final RemoveBackgroundActivity activity;

    public OffsetSeekListener(RemoveBackgroundActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        activity.topOffset = progress;
        // The cursor's current centre is passed back unchanged, so only the offset moves the
        // circle and the finger position stays.
        activity.updateBrushCursor(activity.brushView.centerX, activity.brushView.centerY);
    }

    /**
     * Nothing has to happen when a drag starts or ends, because every change is applied as it
     * arrives.
     */
    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
