/*
 * Stand-in for GPUImage's GPUImageView. GPUImage is an AAR with obfuscated names, which Maven cannot put on
 * a class path, and OpenGL rendering is not available here, so the view shows its image unchanged in an
 * ImageView (scaled to fit, keeping its aspect ratio) and the filter only keeps its parameters.
 */
package jp.co.cyberagent.android.gpuimage;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import e.a.a.a.a.b_2;
import e.a.a.a.a.d0;
import e.a.a.a.a.k1;

public class GPUImageView extends FrameLayout {

    // The surface that shows the image, filling the view.
    public RenderView a;

    private final b_2 gpuImage = new b_2();

    public GPUImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        a = new RenderView(context);
        addView(a);
    }

    // The image view already keeps the image's aspect ratio, so the ratio needs no handling of its own.
    public void setRatio(float ratio) {
        // The ratio argument is ignored in this stub, unlike GPUImage, whose view stores the ratio
        // and sizes itself to it when measured.
        requestLayout();
    }

    public void setImage(Bitmap bitmap) {
        gpuImage.e_3 = bitmap;
        gpuImage.b.f(bitmap, false);
        a.setImageBitmap(bitmap);
    }

    public void setFilter(d0 filter) {
        gpuImage.d = filter;
        gpuImage.b.e(new k1(gpuImage.b, filter));
        a.requestRender();
    }

    public b_2 getGPUImage() {
        return gpuImage;
    }

    // Capture: the image as shown, as a new bitmap.
    public Bitmap a() throws InterruptedException {
        return gpuImage.e_3.copy(Bitmap.Config.ARGB_8888, true);
    }

    // Draws the image unchanged; requestRender draws it again.
    public static class RenderView extends ImageView {

        public RenderView(Context context) {
            super(context);
        }

        public void requestRender() {
            invalidate();
        }
    }
}
