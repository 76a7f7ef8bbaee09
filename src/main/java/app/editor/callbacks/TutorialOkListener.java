/*
 * Closes out the tutorial when OK is tapped. It saves needForTut as false with a synchronous
 * commit, dismisses the dialog, and finishes the EraserActivity reached through host.activity.
 * ZoomTouchListener creates it for the last tutorial dialog.
 */
package app.editor.callbacks;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.view.View;

import auto.passport.id.maker.app.visa.passport.size.photo.editor.to.change.background.EraserActivity;

public class TutorialOkListener implements View.OnClickListener {
    public final EraserActivity.EmptyZoomCallback host;
    public final Dialog dialog;

    public TutorialOkListener(EraserActivity.EmptyZoomCallback host, Dialog dialog) {
        this.host = host;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        SharedPreferences.Editor editor = host.activity.prefs.edit();
        editor.putBoolean("needForTut", false);
        editor.commit();
        dialog.dismiss();
        host.activity.finish();
    }
}
