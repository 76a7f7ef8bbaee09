/*
 * Handles a tap on a size in the size dialog opened from the gallery. It closes the dialog and
 * starts PrintPhotoActivity with imageUri as the intent data and the chosen size's toString under
 * the "sizeInfo" extra.
 */
package app.editor.callbacks;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import auto.passport.id.maker.app.visa.passport.size.photo.editor.to.change.background.GalleryActivity;
import auto.passport.id.maker.app.visa.passport.size.photo.editor.to.change.background.PrintPhotoActivity;

/**
 * Callback for a click on an item of the size selection dialog
 *
 */
public class GalleryItemClickListener implements AdapterView.OnItemClickListener {
    public final SizeAdapter sizeAdapter;
    public final Dialog dialog;
    public final GalleryActivity activity;
    public final Uri imageUri;
    public GalleryItemClickListener(GalleryActivity activity, Dialog dialog, Uri imageUri, SizeAdapter sizeAdapter) {
        this.activity = activity;
        this.dialog = dialog;
        this.imageUri = imageUri;
        this.sizeAdapter = sizeAdapter;
    }
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        dialog.dismiss();
        Intent intent = new Intent(activity, PrintPhotoActivity.class);
        // The image travels as intent data rather than an extra, so the receiving screen reads it
        // with getIntent().getData().
        intent.setData(imageUri);
        Bundle b = new Bundle();
        // position indexes sizeAdapter.sizeList directly, so the list has to line up with the
        // adapter's rows. A position past its end would throw IndexOutOfBoundsException.
        b.putString("sizeInfo",sizeAdapter.sizeList.get(position).toString());
        intent.putExtras(b);
        activity.startActivity(intent);
    }
}
