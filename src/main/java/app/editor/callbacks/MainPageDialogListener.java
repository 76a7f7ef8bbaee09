/*
 * When the dialog's view is clicked, this closes the dialog, saves "mainpage" as true in the
 * activity's preferences with a synchronous commit, and then opens the gallery.
 */
package app.editor.callbacks;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.view.View;

import auto.passport.id.maker.app.visa.passport.size.photo.editor.to.change.background.MainActivity;

public class MainPageDialogListener implements View.OnClickListener {
    public final MainActivity activity;
    public final Dialog dialog;

    public MainPageDialogListener(MainActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        SharedPreferences.Editor editor = activity.prefs.edit();
        editor.putBoolean("mainpage", true);
        editor.commit();
        activity.openGallery();
    }
}
