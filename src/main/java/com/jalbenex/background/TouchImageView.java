/*
 * Owns the matrix the image is drawn with and changes it in three ways. setZoom rebuilds it from a
 * fit-to-view scale, a pinch scales it about the pinch centre, and a drag translates it by how far
 * the fingers' centre moved. setImageMatrix is called after every change so the view redraws with
 * it. A zoom asked for before layout is kept in zoomScale and the focus fields and replayed from
 * onSizeChanged.
 */
package com.jalbenex.background;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * Shows the bitmap being edited through an image matrix, so it can be zoomed and moved. The
 * matrix maps image pixels to view pixels; RemoveBackgroundActivity reads its scale and
 * translation back to turn a touch into a bitmap position. The view is taken to have no padding.
 */
public class TouchImageView extends ImageView {
    /**
     * The one matrix every gesture edits in place, and the one getCurrentZoom and getTransForm
     * read back.
     */
    public Matrix matrix = new Matrix();
    public ScaleGestureDetector scaleDetector;
    // When set, a one-finger drag moves the image. Two fingers always pinch and move it.
    public boolean pan;
    // The zoom last asked for, applied again when the view gets its size.
    public float zoomScale;
    public float zoomFocusX;
    public float zoomFocusY;
    // The previous touch point, the centre of the fingers that stay down.
    public float lastX;
    public float lastY;

    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // ImageView uses the image matrix only with ScaleType.MATRIX; any other scale type would
        // fit the image itself and ignore these changes.
        setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleListener());
    }

    /**
     * Fits the image in the view, multiplies that by scale, and puts the image point at
     * (focusX, focusY), given as fractions of the image's width and height, at the view centre.
     * Before the view has a size this only records the request. The last flag is not used.
     */
    public void setZoom(float scale, float focusX, float focusY, boolean unused) {
        zoomScale = scale;
        zoomFocusX = focusX;
        zoomFocusY = focusY;
        Drawable drawable = getDrawable();
        // Without a drawable or a size, the fit cannot be computed, so the stored request waits
        // for onSizeChanged.
        if (drawable == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        float imageWidth = drawable.getIntrinsicWidth();
        float imageHeight = drawable.getIntrinsicHeight();
        // Example: a 400x300 image in a 320x470 view fits at min(0.8, 1.567) = 0.8, and scale 2
        // makes s = 1.6.
        float s = Math.min(getWidth() / imageWidth, getHeight() / imageHeight) * scale;
        matrix.setScale(s, s);
        // With focus (0.5, 0.5) in the example above, x shifts by 160 - 0.5*400*1.6 = -160 and y
        // by 235 - 0.5*300*1.6 = -5, so the image centre lands on the view centre (160, 235).
        matrix.postTranslate(getWidth() / 2f - focusX * imageWidth * s, getHeight() / 2f - focusY * imageHeight * s);
        setImageMatrix(matrix);
    }

    public void setPan(boolean pan) {
        this.pan = pan;
    }

    /**
     * View pixels per image pixel.
     */
    public float getCurrentZoom() {
        // Only the x scale is read, because the matrix is only ever scaled uniformly and never
        // rotated here, so y holds the same value.
        float[] values = new float[9];
        matrix.getValues(values);
        return values[Matrix.MSCALE_X];
    }

    /**
     * The image's top-left corner in view coordinates.
     */
    public PointF getTransForm() {
        // A view point is image point times zoom plus this translation; after the setZoom example
        // it is (-160, -5), so image x 100 shows at view x 0.
        float[] values = new float[9];
        matrix.getValues(values);
        return new PointF(values[Matrix.MTRANS_X], values[Matrix.MTRANS_Y]);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // zoomScale stays 0 until setZoom is first called, so a view that was never zoomed keeps
        // its matrix on resize.
        if (zoomScale > 0) {
            setZoom(zoomScale, zoomFocusX, zoomFocusY, true);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The detector sees every event first, so during a pinch the same move both scales and
        // then translates by the motion of the centre.
        scaleDetector.onTouchEvent(event);
        int action = event.getActionMasked();
        // A finger that is lifting no longer counts towards the centre.
        int lifted = action == MotionEvent.ACTION_POINTER_UP ? event.getActionIndex() : -1;
        float sumX = 0;
        float sumY = 0;
        int count = 0;
        for (int i = 0; i < event.getPointerCount(); i++) {
            if (i != lifted) {
                sumX += event.getX(i);
                sumY += event.getY(i);
                count++;
            }
        }
        // count is never 0: a POINTER_UP only comes while another pointer is still down.
        float x = sumX / count;
        float y = sumY / count;
        // Only moves translate. Down, up and pointer changes just reset lastX and lastY below, so
        // when a finger joins or leaves, the centre jumps without moving the image. Example:
        // fingers at (100, 100) and (200, 100) give centre (150, 100), and moving both 10 px right
        // moves the image 10 px.
        if (action == MotionEvent.ACTION_MOVE && (pan || count > 1)) {
            matrix.postTranslate(x - lastX, y - lastY);
            setImageMatrix(matrix);
        }
        lastX = x;
        lastY = y;
        // Returning true keeps the rest of the gesture coming to this view.
        return true;
    }

    // Scales the image about the centre of the pinch.
    public class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            float factor = detector.getScaleFactor();
            // Scaling about the focus keeps the image point under the pinch centre fixed; a factor
            // of 1.1 makes everything 10% larger around it.
            matrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
            setImageMatrix(matrix);
            return true;
        }
    }
}
