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
     * The enabled flag picks the active icon (ic_redo) or the dimmed one (ic_redo_1). pathSize is
     * passed through unchanged.
     */
    @Override
    public void updateRedo(boolean enabled, int pathSize) {
        if (enabled) {
            activity.updateButtonOnUi(activity.redoText, pathSize, activity.redoButton, R.drawable.ic_redo, enabled);
        } else {
            activity.updateButtonOnUi(activity.redoText, pathSize, activity.redoButton, R.drawable.ic_redo_1, enabled);
        }
    }

    @Override
    public void updateUndo(boolean enabled, int pathSize) {
        // Same rule as redo: ic_undo when enabled, ic_undo_1 when not. pathSize is passed through
        // as is.
        if (enabled) {
            activity.updateButtonOnUi(activity.undoText, pathSize, activity.undoButton, R.drawable.ic_undo, enabled);
        } else {
            activity.updateButtonOnUi(activity.undoText, pathSize, activity.undoButton, R.drawable.ic_undo_1, enabled);
        }
    }
}
