/*
 * Runs on a tap of undo, the reverse of RedoClickListener over the same two stacks. The top
 * snapshot moves to redoStack, the canvas is repainted from whatever state now comes before it,
 * and the buttons are refreshed.
 */
package com.cutout.helpers;

import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.view.View;

import com.jalbenex.background.RemoveBackgroundActivity;

/**
 * Moves the latest snapshot from undoStack to redoStack and shows the state before it: the
 * snapshot now on top, or the first cut-out when none is left. The state is drawn into
 * editedBitmap, so later strokes continue from it.
 */
public class UndoClickListener implements View.OnClickListener {
    public final RemoveBackgroundActivity activity;

    public UndoClickListener(RemoveBackgroundActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The button is only disabled once updateUndoRedoButtons has run after a stroke.
        if (activity.undoStack.isEmpty()) {
            return;
        }
        activity.redoStack.push(activity.undoStack.pop());
        // Example: with snapshots A then B on undoStack, one undo moves B to redo and shows A, and
        // a second undo moves A as well and shows originalBitmap.
        Bitmap state = activity.undoStack.isEmpty() ? activity.originalBitmap : activity.undoStack.peek();
        // Cleared first because drawing with a null paint blends over what is already there, so
        // erased pixels would keep showing the newer state.
        activity.canvas.drawColor(0, PorterDuff.Mode.CLEAR);
        activity.canvas.drawBitmap(state, 0.0f, 0.0f, null);
        // The snapshot may hold restore's preview: show it as the current mode does.
        if (activity.currentMode == activity.RESTORE_MODE) {
            activity.restoreForegroundPixels();
        } else {
            activity.removeBackgroundPixels();
        }
        activity.updateUndoRedoButtons();
    }
}
