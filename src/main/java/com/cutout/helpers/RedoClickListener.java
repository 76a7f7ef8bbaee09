/*
 * Runs on a tap of redo, the reverse of UndoClickListener over the same two stacks. The top of
 * redoStack moves onto undoStack, so undo can take it off again, the canvas is repainted from it,
 * and the buttons are refreshed.
 */
package com.cutout.helpers;

import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.view.View;

import com.jalbenex.background.RemoveBackgroundActivity;

/**
 * Moves the latest undone snapshot back onto undoStack and draws it into editedBitmap.
 */
public class RedoClickListener implements View.OnClickListener {
    public final RemoveBackgroundActivity activity;

    public RedoClickListener(RemoveBackgroundActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The button is only disabled once updateUndoRedoButtons has run after a stroke.
        if (activity.redoStack.isEmpty()) {
            // An empty redoStack makes the tap do nothing, so pop never runs on an empty stack.
            return;
        }
        Bitmap state = activity.redoStack.pop();
        activity.undoStack.push(state);
        // Clearing first matters because drawBitmap with a null paint blends over the existing
        // pixels, so erased, transparent areas of the snapshot would otherwise keep the previous
        // state showing.
        activity.canvas.drawColor(0, PorterDuff.Mode.CLEAR);
        activity.canvas.drawBitmap(state, 0.0f, 0.0f, null);
        // The snapshot may hold restore's preview: show it as the current mode does.
        if (activity.currentMode == activity.RESTORE_MODE) {
            activity.restoreForegroundPixels();
        } else {
            activity.removeBackgroundPixels();
        }
        // Runs last, after both stacks have changed, so the enabled states match them.
        activity.updateUndoRedoButtons();
    }
}
