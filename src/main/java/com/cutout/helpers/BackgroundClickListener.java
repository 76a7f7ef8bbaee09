/*
 * Sets every tool on RemoveBackgroundActivity's bottom bar at once. The erase, restore and zoom
 * icons and labels go black, the background pair takes the accent colour, and recyclerContainer
 * becomes visible.
 */
package com.cutout.helpers;

import android.view.View;

import auto.passport.id.maker.app.visa.passport.size.photo.editor.to.change.background.R;

import com.jalbenex.background.RemoveBackgroundActivity;

/**
 * Highlights the background tool and shows the colour swatches. The editing mode stays as it is.
 */
public class BackgroundClickListener implements View.OnClickListener {
    public final RemoveBackgroundActivity activity;

    public BackgroundClickListener(RemoveBackgroundActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // All four tools are repainted each time, so the result does not depend on which tool was
        // active before.
        activity.eraseIcon.setColorFilter(activity.getResources().getColor(R.color.black));
        activity.eraseLabel.setTextColor(activity.getResources().getColor(R.color.black));
        activity.restoreIcon.setColorFilter(activity.getResources().getColor(R.color.black));
        activity.restoreLabel.setTextColor(activity.getResources().getColor(R.color.black));
        activity.zoomIcon.setColorFilter(activity.getResources().getColor(R.color.black));
        activity.zoomLabel.setTextColor(activity.getResources().getColor(R.color.black));
        activity.backgroundIcon.setColorFilter(activity.getResources().getColor(R.color.colorAccent));
        activity.backgroundLabel.setTextColor(activity.getResources().getColor(R.color.colorAccent));
        // Nothing here hides the container; this listener only ever shows it.
        activity.recyclerContainer.setVisibility(View.VISIBLE);
    }
}
