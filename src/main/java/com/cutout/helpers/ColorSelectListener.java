/*
 * Keeps the editor activity it was built with and forwards each picked colour to that activity's
 * image view.
 */
package com.cutout.helpers;

import com.jalbenex.background.RemoveBackgroundActivity;

/**
 * Puts the tapped swatch's colour behind the cut-out: it fills the image view's background, which
 * shows through the erased pixels.
 */
public class ColorSelectListener {
    public final RemoveBackgroundActivity activity;

    public ColorSelectListener(RemoveBackgroundActivity activity) {
        this.activity = activity;
    }

    /**
     * Only the view's background changes, so the bitmaps and the undo and redo stacks stay as they
     * are.
     */
    public void onColorSelected(int color) {
        activity.touchImageView.setBackgroundColor(color);
    }
}
