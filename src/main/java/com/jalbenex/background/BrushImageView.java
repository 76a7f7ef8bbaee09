/*
 * Keeps the cursor's state in public fields that other code writes directly, then draws from them.
 * setMODE is the only setter and the only place that calls invalidate, so code that writes the
 * other fields must invalidate the view itself before the change shows.
 */
package com.jalbenex.background;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Draws the brush cursor over the image: a circle of radius radius, offset pixels above the
 * finger at (centerX, centerY), so the finger does not hide where the stroke lands. It lies
 * exactly over the TouchImageView, so both share touch coordinates.
 */
public class BrushImageView extends View {
    // The same values as RemoveBackgroundActivity.ERASE_MODE and RESTORE_MODE; other modes draw
    // nothing.
    public static final int ERASE_MODE = 1;
    public static final int RESTORE_MODE = 3;

    public float centerX;
    public float centerY;
    public float radius;
    public int offset;
    public int mode;
    public Paint paint = new Paint();

    public BrushImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        // The stroke is 2 dp: density turns it into pixels, for example 2 px at density 1 and 6 px
        // at density 3.
        paint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        paint.setColor(Color.RED);
    }

    public void setMODE(int mode) {
        this.mode = mode;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Any other mode, zoom for one, leaves the view empty.
        if (mode == ERASE_MODE || mode == RESTORE_MODE) {
            // Example: centre (100, 300) with offset 40 draws the circle around (100, 260).
            canvas.drawCircle(centerX, centerY - offset, radius, paint);
        }
    }
}
