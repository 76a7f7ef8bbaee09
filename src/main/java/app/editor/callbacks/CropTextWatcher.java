/*
 * Revalidates both size fields on every text change in a field it watches. The trimmed width and
 * height are parsed and passed, with the unit spinner position, to activity.checkWidth and
 * checkHeight.
 */
package app.editor.callbacks;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Spinner;

import auto.passport.id.maker.app.visa.passport.size.photo.editor.to.change.background.CropPhotoActivity;

public class CropTextWatcher implements TextWatcher {
    public final CropPhotoActivity activity;
    public final Spinner spinner;
    public CropTextWatcher(CropPhotoActivity activity, Spinner spinner) {
        this.activity = activity;
        this.spinner = spinner;
    }
    /**
     * All work happens in onTextChanged, so this callback and beforeTextChanged stay empty.
     */
    @Override
    public void afterTextChanged(Editable s) {
    }
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Both fields are read from the activity rather than from s, so one watcher class can
        // serve the width and the height inputs alike.
        String wString = activity.widthInput.getText().toString().trim();
        String hString = activity.heightInput.getText().toString().trim();
        int pos = spinner.getSelectedItemPosition();
        // Each parse has its own try block. Clearing one field throws only for that field, and the
        // other is still checked.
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
}
