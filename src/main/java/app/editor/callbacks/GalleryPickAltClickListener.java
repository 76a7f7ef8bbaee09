package app.editor.callbacks;

import android.app.Dialog;
import android.net.Uri;
import android.view.View;

import auto.passport.id.maker.app.visa.passport.size.photo.editor.to.change.background.GalleryActivity;

public class GalleryPickAltClickListener implements View.OnClickListener {

    public final GalleryActivity activity;
    public final Dialog dialog;
    public final Uri uri;

    public GalleryPickAltClickListener(final GalleryActivity activity, final Dialog dialog, final Uri uri) {
        this.activity = activity;
        this.dialog = dialog;
        this.uri = uri;
    }

    @Override
    public void onClick(final View v) {
        // Dismisses the current dialog before showing the size dialog, passing along the uri
        // captured when the listener was built.
        dialog.dismiss();
        activity.showSizeDialog(uri);
    }
}
