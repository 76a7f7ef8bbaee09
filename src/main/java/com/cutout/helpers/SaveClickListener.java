/*
 * Each tap builds a new SaveTask as an inner object of the activity it was given and starts it.
 */
package com.cutout.helpers;

import android.view.View;

import com.jalbenex.background.RemoveBackgroundActivity;

public class SaveClickListener implements View.OnClickListener {
    public final RemoveBackgroundActivity activity;

    public SaveClickListener(RemoveBackgroundActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // SaveTask.doInBackground casts its arguments to String[], so it is handed an empty
        // String[] rather than the Object[] a bare execute() would make.
        activity.new SaveTask().execute(new String[0]);
    }
}
