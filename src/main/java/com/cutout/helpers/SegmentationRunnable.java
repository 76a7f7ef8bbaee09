/*
 * Reads the photo EnhanceActivity left in resultBitmap and publishes it unchanged as well as a
 * mutable copy. It then runs the segmentation analyser on it on this worker thread, and only after
 * both results are assigned does it ask the UI thread to reset the canvas. resultBitmap must
 * already be set, since copy is called on it.
 */
package com.cutout.helpers;

import android.graphics.Bitmap;

import auto.passport.id.maker.app.visa.passport.size.photo.editor.to.change.background.EnhanceActivity;
import auto.passport.id.maker.app.visa.passport.size.photo.editor.to.change.background.EraserActivity;

import com.huawei.hms.mlsdk.imgseg.MLImageSegmentationAnalyzer;
import com.jalbenex.background.RemoveBackgroundActivity;

/**
 * Runs on a worker thread: cuts the enhanced photo out of its background, then has the UI thread
 * show the cut-out.
 */
public class SegmentationRunnable implements Runnable {
    public final RemoveBackgroundActivity activity;

    public SegmentationRunnable(RemoveBackgroundActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Bitmap source = EnhanceActivity.resultBitmap;
        // FeatherActivity and SaveTask read the uncut photo from here.
        EraserActivity.originalBitmap = source;
        // Restore strokes paint from maskBitmap. It is a copy because releaseBitmaps recycles it,
        // while EnhanceActivity keeps using the photo itself.
        activity.maskBitmap = source.copy(Bitmap.Config.ARGB_8888, true);
        // analyseFrame returns the cut-out directly, so this worker waits for it. The result
        // becomes activity.originalBitmap, the state undo falls back to when its stack is empty.
        activity.originalBitmap = MLImageSegmentationAnalyzer.analyseFrame(source);
        // resetCanvas works on views, so it is posted to the UI thread, and it runs only after
        // both bitmaps above are assigned.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.resetCanvas();
            }
        });
    }
}
