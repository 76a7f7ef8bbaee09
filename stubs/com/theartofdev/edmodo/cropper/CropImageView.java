// Stand-in for the image cropper library's CropImageView. The real library is an AAR that Maven
// cannot put on the class path and its code is obfuscated, so this is a small working cropper
// written from the callers: it shows the image with a crop window that a finger drag moves.
package com.theartofdev.edmodo.cropper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class CropImageView extends View {

    /**
     * The crop window; its aspect ratio is set through here.
     */
    public final CropWindow b = new CropWindow();

    private Bitmap bitmap;
    private boolean fixedAspectRatio;
    // The window in bitmap pixels.
    private final RectF window = new RectF();
    // Where the bitmap is drawn in the view, and its scale (bitmap px to view px).
    private final RectF imageRect = new RectF();
    private float imageScale = 1;
    private float lastX, lastY;
    private final Paint framePaint = new Paint();

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setColor(Color.WHITE);
        framePaint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
    }

    public void setImageBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        resetWindow();
    }

    /**
     * Fixes the window's aspect ratio to x:y.
     */
    public void e(int x, int y) {
        b.aspectRatioX = x;
        b.aspectRatioY = y;
        fixedAspectRatio = true;
        resetWindow();
    }

    public void setFixedAspectRatio(boolean fixed) {
        fixedAspectRatio = fixed;
        resetWindow();
    }

    /**
     * The part of the bitmap inside the window, or null without a bitmap.
     */
    public Bitmap getCroppedImage() {
        if (bitmap == null) {
            return null;
        }
        int left = Math.round(window.left);
        int top = Math.round(window.top);
        int width = Math.min(Math.round(window.width()), bitmap.getWidth() - left);
        int height = Math.min(Math.round(window.height()), bitmap.getHeight() - top);
        return Bitmap.createBitmap(bitmap, left, top, width, height);
    }

    /**
     * The largest window of the fixed ratio centred in the bitmap, or the whole bitmap when the
     * ratio is free.
     */
    private void resetWindow() {
        if (bitmap == null) {
            return;
        }
        float w = bitmap.getWidth();
        float h = bitmap.getHeight();
        if (fixedAspectRatio) {
            float scale = Math.min(w / b.aspectRatioX, h / b.aspectRatioY);
            float cw = b.aspectRatioX * scale;
            float ch = b.aspectRatioY * scale;
            window.set((w - cw) / 2, (h - ch) / 2, (w + cw) / 2, (h + ch) / 2);
        } else {
            window.set(0, 0, w, h);
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (bitmap == null) {
            return;
        }
        // Fit the bitmap inside the view, centred.
        imageScale = Math.min(getWidth() / (float) bitmap.getWidth(), getHeight() / (float) bitmap.getHeight());
        float dw = bitmap.getWidth() * imageScale;
        float dh = bitmap.getHeight() * imageScale;
        imageRect.set((getWidth() - dw) / 2, (getHeight() - dh) / 2, (getWidth() + dw) / 2, (getHeight() + dh) / 2);
        canvas.drawBitmap(bitmap, null, imageRect, null);
        // Only the window's outline is drawn here, while the library's overlay also shades the
        // image outside the window and can show guidelines.
        canvas.drawRect(imageRect.left + window.left * imageScale, imageRect.top + window.top * imageScale,
                imageRect.left + window.right * imageScale, imageRect.top + window.bottom * imageScale, framePaint);
    }

    /**
     * A drag moves the window, kept inside the bitmap.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bitmap == null) {
            return false;
        }
        // Any move shifts the whole window, clamped to the bitmap, so a drag at a corner or edge
        // never resizes it as it does in the library.
        if (event.getAction() == MotionEvent.ACTION_MOVE && imageScale > 0) {
            float dx = (event.getX() - lastX) / imageScale;
            float dy = (event.getY() - lastY) / imageScale;
            dx = Math.max(-window.left, Math.min(dx, bitmap.getWidth() - window.right));
            dy = Math.max(-window.top, Math.min(dy, bitmap.getHeight() - window.bottom));
            window.offset(dx, dy);
            invalidate();
        }
        lastX = event.getX();
        lastY = event.getY();
        return true;
    }

    /**
     * Holds the window's aspect ratio; the view refits the window to it.
     */
    public class CropWindow {
        int aspectRatioX = 1;
        int aspectRatioY = 1;

        public void setAspectRatioX(int x) {
            aspectRatioX = x;
            resetWindow();
        }

        public void setAspectRatioY(int y) {
            aspectRatioY = y;
            resetWindow();
        }
    }
}
