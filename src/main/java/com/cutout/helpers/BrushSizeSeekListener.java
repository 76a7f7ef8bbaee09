/*
 * Forwards every progress change of the brush size bar, whether from the user or from code, to
 * RemoveBackgroundActivity.setBrushSize unchanged; the touch start and stop callbacks do nothing.
 */
package com.cutout.helpers;

import android.widget.SeekBar;

import com.jalbenex.background.RemoveBackgroundActivity;

public class BrushSizeSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final RemoveBackgroundActivity activity;

    public BrushSizeSeekListener(RemoveBackgroundActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        activity.setBrushSize(progress);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
