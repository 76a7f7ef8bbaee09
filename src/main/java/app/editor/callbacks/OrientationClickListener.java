/*
 * Opens OrientationActivity for the selected image, passing imageUri as the intent data, then
 * closes the dialog that offered the option.
 */
package app.editor.callbacks;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import auto.passport.id.maker.app.visa.passport.size.photo.editor.to.change.background.GalleryActivity;
import auto.passport.id.maker.app.visa.passport.size.photo.editor.to.change.background.OrientationActivity;

/**
 * Opens the orientation screen for the image and closes the dialog
 *
 */
public class OrientationClickListener implements View.OnClickListener {
    public final Dialog dialog;
    public final GalleryActivity activity;
    public final Uri imageUri;
    public OrientationClickListener(GalleryActivity activity, Uri imageUri, Dialog dialog) {
        this.activity = activity;
        this.imageUri = imageUri;
        this.dialog = dialog;
    }
    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, OrientationActivity.class);
        // Sending the Uri as data rather than as an extra means the new screen reads it through
        // getIntent().getData().
        intent.setData(imageUri);
        activity.startActivity(intent);
        dialog.dismiss();
    }
}
