package app.editor.callbacks;

import auto.passport.id.maker.app.visa.passport.size.photo.editor.to.change.background.EraserActivity;
import auto.passport.id.maker.app.visa.passport.size.photo.editor.to.change.background.R;

///////////////////////////////////////Undo and Redo Callback//////////////////////////////////////////
public class UndoRedoListener implements CropView.StateCallback {
    public final EraserActivity activity;

    public UndoRedoListener(EraserActivity activity) {
        this.activity = activity;
    }

    /**
     * The enabled flag picks the active icon (ic_redo) or the dimmed one (ic_redo_1). The count is
     * passed through unchanged.
     */
    @Override
    public void updateRedo(boolean enabled, int count) {
        if (enabled) {
            activity.updateButtonOnUi(activity.redoText, count, activity.redoButton, R.drawable.ic_redo, enabled);
        } else {
            activity.updateButtonOnUi(activity.redoText, count, activity.redoButton, R.drawable.ic_redo_1, enabled);
        }
    }

    @Override
    public void updateUndo(boolean enabled, int count) {
        // Same rule as redo: ic_undo when enabled, ic_undo_1 when not. The count is passed through
        // as is.
        if (enabled) {
            activity.updateButtonOnUi(activity.undoText, count, activity.undoButton, R.drawable.ic_undo, enabled);
        } else {
            activity.updateButtonOnUi(activity.undoText, count, activity.undoButton, R.drawable.ic_undo_1, enabled);
        }
    }
}
