/*
 * Click handler that closes the given dialog and then asks the gallery activity to show its size
 * dialog for the chosen image URI.
 */
package app.editor.callbacks;

import android.app.Dialog;
import android.net.Uri;
import android.view.View;

import auto.passport.id.maker.app.visa.passport.size.photo.editor.to.change.background.GalleryActivity;

public class GalleryPickClickListener implements View.OnClickListener {

    public final GalleryActivity activity;
    public final Dialog dialog;
    public final Uri uri;

    public GalleryPickClickListener(final GalleryActivity activity, final Dialog dialog, final Uri uri) {
        this.activity = activity;
        this.dialog = dialog;
        this.uri = uri;
    }

    @Override
    public void onClick(final View v) {
        // Dismissed first, so this dialog is gone before the next one is requested.
        dialog.dismiss();
        activity.showSizeDialog(uri);
    }
}
