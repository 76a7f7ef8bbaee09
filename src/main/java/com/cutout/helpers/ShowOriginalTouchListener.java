/*
 * Swaps the image view's bitmap when the button is pressed and when it is released, and consumes
 * every event.
 */
package com.cutout.helpers;

import android.view.MotionEvent;
import android.view.View;

import com.jalbenex.background.RemoveBackgroundActivity;

/**
 * While the button is held, the image view shows the photo as it was before any cutting
 * (maskBitmap); on release it shows the edited bitmap again. Both have the same size, so the
 * zoom and position stay.
 */
public class ShowOriginalTouchListener implements View.OnTouchListener {
    public final RemoveBackgroundActivity activity;

    public ShowOriginalTouchListener(RemoveBackgroundActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        int action = motionEvent.getAction();
        // Other actions, such as moves, change nothing, so the original stays on screen for as
        // long as the finger is down.
        if (action == MotionEvent.ACTION_DOWN) {
            activity.touchImageView.setImageBitmap(activity.maskBitmap);
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            // CANCEL is treated like UP, so a gesture taken away from the button still puts the
            // edited bitmap back.
            activity.touchImageView.setImageBitmap(activity.editedBitmap);
        }
        // Returning true claims the gesture, which is what lets the later UP or CANCEL reach this
        // listener after DOWN.
        return true;
    }
}
