/*
 * Builds the whole dialog in its constructor; callers then show it and dismiss it themselves.
 */
package com.cutout.helpers;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.widget.TextView;

import auto.passport.id.maker.app.visa.passport.size.photo.editor.to.change.background.R;

/**
 * A progress dialog the user cannot cancel, built like RemoveBackgroundActivity's save dialog:
 * the cutcut_progressview layout with the given title.
 */
public class LoadingDialog extends Dialog {

    public LoadingDialog(Activity activity, String title) {
        super(activity, R.style.AlertDialogDanger);
        // A window feature can only be requested before content is set, so the no-title request
        // comes before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // With a transparent window background, only the layout's own drawing shows around the
        // content.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Neither the back key nor a tap outside closes it, so dismiss is the only way it goes
        // away.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        setContentView(R.layout.cutcut_progressview);
        ((TextView) findViewById(R.id.title)).setText(title);
    }
}
