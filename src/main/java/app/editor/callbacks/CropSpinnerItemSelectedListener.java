/*
 * Rechecks the typed size whenever the unit spinner changes. The width and height fields are
 * re-read, and each parsed value is passed with the spinner position to activity.checkWidth and
 * checkHeight.
 */
package app.editor.callbacks;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;

import auto.passport.id.maker.app.visa.passport.size.photo.editor.to.change.background.CropPhotoActivity;

public class CropSpinnerItemSelectedListener implements AdapterView.OnItemSelectedListener {
    public final CropPhotoActivity activity;
    public final Spinner spinner;
    public CropSpinnerItemSelectedListener(CropPhotoActivity activity, Spinner spinner) {
        this.activity = activity;
        this.spinner = spinner;
    }
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        String wString = activity.widthInput.getText().toString().trim();
        String hString = activity.heightInput.getText().toString().trim();
        // The stored spinner is read instead of the position argument. Both name the same item
        // when this listener is attached to that spinner.
        int pos = spinner.getSelectedItemPosition();
        // Width and height are parsed in separate try blocks. An empty or invalid width still lets
        // a valid height be checked, and the reverse; a failed parse only prints the stack trace.
        try {
            float wFloat = Float.parseFloat(wString);
            activity.checkWidth(wFloat,pos);
        }catch (NumberFormatException e) {
            e.printStackTrace();
        }
        try {
            float hFloat = Float.parseFloat(hString);
            activity.checkHeight(hFloat,pos);
        }catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }
    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }

}
