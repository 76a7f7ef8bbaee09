/*
 * Removes the image behind imageUri from storage and from the gallery list, then closes the
 * dialog. The Uri's path is used as a file path, and the media scanner is notified whenever a
 * delete was attempted. On success the adapter entry is dropped and the txt_nopics view is toggled
 * by the size of activity.photoUris. A missing file or a failed delete shows the del_error_toast
 * string instead.
 */
package app.editor.callbacks;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import auto.passport.id.maker.app.visa.passport.size.photo.editor.to.change.background.GalleryActivity;
import auto.passport.id.maker.app.visa.passport.size.photo.editor.to.change.background.R;

import java.io.File;

/**
 * Deletes the image file and updates the gallery list
 *
 */
public class DeleteClickListener implements View.OnClickListener {
    public final Dialog dialog;
    public final GalleryActivity activity;
    public final Uri imageUri;
    public DeleteClickListener(GalleryActivity activity, Uri imageUri, Dialog dialog) {
        this.activity = activity;
        this.imageUri = imageUri;
        this.dialog = dialog;
    }
    @SuppressLint("ShowToast")
    @Override
    public void onClick(View v) {
        // getPath treats the Uri as a file path. A path that names no existing file goes to the
        // false branch without any delete attempt.
        File file = new File(imageUri.getPath());
        boolean deleted;
        if (!file.exists()) {
            deleted = false;
        } else {
            deleted = file.delete();
            // lets the media scanner drop the removed file
            activity.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
        }
        if (deleted) {
            Toast.makeText(activity, activity.getResources().getString(R.string.deleted), Toast.LENGTH_LONG).show();
            // The adapter is changed only after the file is really gone, so a failed delete leaves
            // the list as it was.
            activity.photoAdapter.remove(imageUri);
            activity.photoAdapter.notifyDataSetChanged();
            // An empty photoUris shows txt_nopics; any remaining entry hides it.
            if (activity.photoUris.size() == 0) {
                activity.findViewById(R.id.txt_nopics).setVisibility(View.VISIBLE);
            } else {
                activity.findViewById(R.id.txt_nopics).setVisibility(View.GONE);
            }
        } else {
            Toast.makeText(activity, activity.getResources().getString(R.string.del_error_toast), Toast.LENGTH_LONG).show();
        }
        // The dialog closes on success and on failure alike.
        dialog.dismiss();
    }
}
