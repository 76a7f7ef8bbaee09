/*
 * Replaces the current dialog with a list of page sizes. The first dialog is dismissed, then a new
 * untitled dialog is inflated from pages_ratio_dialog and filled with a SizeAdapter over
 * FilterFactory.getPageSizes. It is sized to the activity's dialogWidth and dialogHeight and
 * shown. A tap on a size goes to GalleryItemClickListener, while the footer and done views both
 * get a GalleryPickClickListener for the same image.
 */
package app.editor.callbacks;

import android.app.Dialog;
import android.net.Uri;
import android.view.View;
import android.view.Window;
import android.widget.ListView;

import auto.passport.id.maker.app.visa.passport.size.photo.editor.to.change.background.GalleryActivity;
import auto.passport.id.maker.app.visa.passport.size.photo.editor.to.change.background.R;

import common.helpers.FilterFactory;

/**
 * Closes the dialog and opens the page ratio dialog for the image.
 *
 */
public class PageRatioClickListener implements View.OnClickListener {
    public final Dialog dialog;
    public final GalleryActivity activity;
    public final Uri imageUri;
    public PageRatioClickListener(GalleryActivity activity, Dialog dialog, Uri imageUri) {
        this.activity = activity;
        this.dialog = dialog;
        this.imageUri = imageUri;
    }
    @Override
    public void onClick(View v) {
        dialog.dismiss();
        Dialog ratioDialog = new Dialog(activity);
        // The returned view is cast to ListView, so the listview id in that layout must be a
        // ListView or this throws ClassCastException.
        ListView listView = (ListView) dialogs.support.DialogInflater.inflate(ratioDialog, Window.FEATURE_NO_TITLE, R.layout.pages_ratio_dialog, R.id.listview);
        SizeAdapter sizeAdapter = new SizeAdapter(activity, FilterFactory.getPageSizes(activity));
        listView.setAdapter(sizeAdapter);
        // The animation and size are set on the window attributes before show, so the first
        // display already uses them.
        ratioDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation_;
        ratioDialog.getWindow().getAttributes().width = activity.dialogWidth;
        ratioDialog.getWindow().getAttributes().height = activity.dialogHeight;
        ratioDialog.show();
        // Each listener receives the new ratioDialog, not the dismissed one, so it closes the
        // right dialog, and the same imageUri is carried on.
        listView.setOnItemClickListener(new GalleryItemClickListener(activity, ratioDialog, imageUri, sizeAdapter));
        ratioDialog.findViewById(R.id.footer).setOnClickListener(new GalleryPickClickListener(activity, ratioDialog, imageUri));
        ratioDialog.findViewById(R.id.done).setOnClickListener(new GalleryPickClickListener(activity, ratioDialog, imageUri));
    }
}
