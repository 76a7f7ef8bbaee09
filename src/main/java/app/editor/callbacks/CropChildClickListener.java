/*
 * Handles a tap on a size entry in an expandable list. The chosen CropSizeInfo becomes the
 * activity's selectedRatio and its width and height go to cropView.e. The dialog then closes, and
 * the entry's drawable and texts fill the preview, flag button and header views. The choice is
 * also saved as JSON under the "prevSize" preference and copied to the static
 * OrientationActivity.selectedDrawableId.
 */
package app.editor.callbacks;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.ExpandableListView;

import auto.passport.id.maker.app.visa.passport.size.photo.editor.to.change.background.CropPhotoActivity;
import auto.passport.id.maker.app.visa.passport.size.photo.editor.to.change.background.OrientationActivity;

public class CropChildClickListener implements ExpandableListView.OnChildClickListener {
    public final CropPhotoActivity activity;
    public final Dialog dialog;
    public CropChildClickListener(CropPhotoActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }
    @Override
    public boolean onChildClick(ExpandableListView parent, View v,
                                int groupPosition, int childPosition, long id) {
        // The cast assumes every child of the adapter is a CropSizeInfo; any other child type
        // throws ClassCastException here.
        activity.selectedRatio = (CropSizeInfo) parent.getExpandableListAdapter().getChild(groupPosition, childPosition);

        activity.cropView.e(activity.selectedRatio.width, activity.selectedRatio.height);

        dialog.dismiss();
        SharedPreferences.Editor ed = activity.prefs.edit();
        OrientationActivity.selectedDrawableId = activity.selectedRatio.drawableId;
        activity.photoView.setImageResource(activity.selectedRatio.drawableId);
        activity.flagButton.setImageResource(activity.selectedRatio.drawableId);
        activity.headText.setText(activity.selectedRatio.headText);
        activity.descText.setText(activity.selectedRatio.descText);

        ed.putString("prevSize", activity.selectedRatio.toString());

        activity.buttonsLayout.setVisibility(View.GONE);
        activity.flagLayout.setVisibility(View.VISIBLE);
        // Nothing put into the editor is saved until this commit, which writes synchronously on
        // the calling thread.
        ed.commit();

        // Returning false reports the click as not consumed by this listener.
        return false;
    }
}
