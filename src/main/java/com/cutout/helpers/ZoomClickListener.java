/*
 * Marks zoom as the active tool with the accent colour and the other three in black. It then sets
 * currentMode to ZOOM_MODE, turns on one-finger panning in the image view, and repaints without
 * restore's preview. The brush view's mode is not touched here.
 */
package com.cutout.helpers;

import android.view.View;

import auto.passport.id.maker.app.visa.passport.size.photo.editor.to.change.background.R;

import com.jalbenex.background.RemoveBackgroundActivity;

/**
 * Switches the editor to zoom mode: strokes paint nothing, and the image can be moved.
 */
public class ZoomClickListener implements View.OnClickListener {
    public final RemoveBackgroundActivity activity;

    public ZoomClickListener(RemoveBackgroundActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.eraseIcon.setColorFilter(activity.getResources().getColor(R.color.black));
        activity.eraseLabel.setTextColor(activity.getResources().getColor(R.color.black));
        activity.restoreIcon.setColorFilter(activity.getResources().getColor(R.color.black));
        activity.restoreLabel.setTextColor(activity.getResources().getColor(R.color.black));
        activity.zoomIcon.setColorFilter(activity.getResources().getColor(R.color.colorAccent));
        activity.zoomLabel.setTextColor(activity.getResources().getColor(R.color.colorAccent));
        activity.backgroundIcon.setColorFilter(activity.getResources().getColor(R.color.black));
        activity.backgroundLabel.setTextColor(activity.getResources().getColor(R.color.black));
        activity.currentMode = activity.ZOOM_MODE;
        // With pan set, TouchImageView moves the image on a one-finger drag; without it, only
        // moves with two or more fingers pan.
        activity.touchImageView.setPan(true);
        // Drops restore's faint preview, as selectEraseMode does: outside restore mode SaveTask
        // hands on editedBitmap as it is.
        activity.removeBackgroundPixels();
    }
}
