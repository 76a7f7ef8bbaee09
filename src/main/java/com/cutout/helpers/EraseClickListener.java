/*
 * Hands a tap on the erase button to the static RemoveBackgroundActivity.selectEraseMode, passing
 * it the activity this listener was built with, since a static call needs the instance given
 * explicitly.
 */
package com.cutout.helpers;

import android.view.View;

import com.jalbenex.background.RemoveBackgroundActivity;

public class EraseClickListener implements View.OnClickListener {
    public final RemoveBackgroundActivity activity;

    public EraseClickListener(RemoveBackgroundActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        RemoveBackgroundActivity.selectEraseMode(activity);
    }
}
