/*
 * Applies a manually typed crop size. It reads the trimmed width and height fields and parses them
 * as floats. The unit spinner's position then decides how a new CropSizeInfo is built; its size is
 * passed to cropView.e and the dialog is closed. If either field fails to parse, a short toast
 * shows the fill_details string and the dialog stays open.
 */
package app.editor.callbacks;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.util.Log;
import android.view.View;
import android.widget.Spinner;
import android.widget.Toast;

import auto.passport.id.maker.app.visa.passport.size.photo.editor.to.change.background.CropPhotoActivity;
import auto.passport.id.maker.app.visa.passport.size.photo.editor.to.change.background.R;

/**
 * Applies the width, height and unit entered in the manual size dialog
 *
 */
public class CropSizeClickListener implements View.OnClickListener {
    public final Dialog dialog;
    public final Spinner spinner;
    public final CropPhotoActivity activity;

    public CropSizeClickListener(CropPhotoActivity activity, Spinner spinner, Dialog dialog) {
        this.activity = activity;
        this.spinner = spinner;
        this.dialog = dialog;
    }

    @SuppressLint("ShowToast")
    @Override
    public void onClick(View v) {
        String wString = activity.widthInput.getText().toString().trim();
        String hString = activity.heightInput.getText().toString().trim();
        // Only positions 0 to 3 are handled below. Any other position parses the numbers but
        // changes nothing and leaves the dialog open.
        int pos = spinner.getSelectedItemPosition();
        try {
            // Both values must parse before anything is applied. An empty or non-numeric field
            // throws NumberFormatException here and skips straight to the catch.
            float wfloat = Float.parseFloat(wString);
            float hfloat = Float.parseFloat(hString);
            Log.i("testing", "Width : " + wfloat + "  and Height : " + hfloat+" Selected Postion : "+pos);

            if(pos==0){

                // Pixel input is truncated to int, so 35.9 becomes 35. Type 1 marks a pixel size,
                // and the unit name fills both texts.
                activity.selectedRatio = new CropSizeInfo((int) wfloat,(int) hfloat, 1, 0, "PIXEL", "PIXEL");
                activity.cropView.e((int) wfloat, (int) hfloat);
                dialog.dismiss();
                // The raw trimmed strings are stored rather than the truncated numbers. So "35.9"
                // stays "35.9" here while the crop receives 35.
                activity.widthText = wString;
                activity.heightText = hString;
                activity.unitIndex = pos;
            }
            if(pos==1){


                // Millimetre input is truncated the same way, 35.9 becoming 35, but it is tagged
                // type 2 as a physical unit.
                activity.selectedRatio = new CropSizeInfo((int) wfloat,(int) hfloat, 2, 0, "MM", "MM");
                activity.cropView.e((int) wfloat, (int) hfloat);
                dialog.dismiss();
                activity.widthText = wString;
                activity.heightText = hString;
                activity.unitIndex = pos;
            }
            if(pos==2){


                // Centimetre input goes through CropPhotoActivity.toTenths, and the same converted
                // values are given to both the stored info and cropView.e.
                activity.selectedRatio = new CropSizeInfo(CropPhotoActivity.toTenths(activity, wfloat),
                        CropPhotoActivity.toTenths(activity, hfloat), 2, 0, "CM", "CM");
                activity.cropView.e(CropPhotoActivity.toTenths(activity, wfloat), CropPhotoActivity.toTenths(activity, hfloat));
                dialog.dismiss();
                activity.widthText = wString;
                activity.heightText = hString;
                activity.unitIndex = pos;
            }
            if(pos==3){


                // Inch input goes through CropPhotoActivity.toMillimetres before use, again with
                // type 2 and the unit name as both texts.
                activity.selectedRatio = new CropSizeInfo(CropPhotoActivity.toMillimetres(activity, wfloat),CropPhotoActivity.toMillimetres(activity, hfloat), 2, 0, "INCHES", "INCHES");
                activity.cropView.e(CropPhotoActivity.toMillimetres(activity, wfloat), CropPhotoActivity.toMillimetres(activity, hfloat));
                dialog.dismiss();

                activity.widthText = wString;
                activity.heightText = hString;
                activity.unitIndex = pos;
            }

        }
        catch (NumberFormatException e) {
            // Float.parseFloat throws NumberFormatException for an empty string or any non-numeric
            // text. Both cases end here with only the toast.
            e.printStackTrace();
            Toast.makeText(activity, activity.getResources().getString(R.string.fill_details), Toast.LENGTH_SHORT).show();

        }

    }
}
