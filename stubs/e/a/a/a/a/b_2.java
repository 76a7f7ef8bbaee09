/*
 * Stand-in for GPUImage's GPUImage class. GPUImage is an AAR with obfuscated names, which Maven cannot put
 * on a class path; OpenGL rendering is not available here, so the image is drawn unchanged (by
 * GPUImageView) and the filter only keeps its parameters.
 */
package e.a.a.a.a;

import android.graphics.Bitmap;
import android.opengl.GLSurfaceView;
import android.widget.ImageView;

public class b_2 {

    // The current filter; at first the one that changes nothing.
    public d0 d = new d0();

    // The renderer, which holds the filter and the image.
    public j1 b = new j1(d);

    // The GL surface that shows the image. No GL here, so it stays null, and EnhanceActivity skips its
    // wait for the GL thread.
    public GLSurfaceView c;

    // The current image, as set by GPUImageView.setImage.
    public Bitmap e_3;

    // How the image fits its view; GPUImageView draws it scaled to fit, keeping its aspect ratio.
    public ImageView.ScaleType f = ImageView.ScaleType.FIT_CENTER;

    // Request render: asks the surface, if there is one, to draw again.
    public void a() {
        if (c != null) {
            c.requestRender();
        }
    }
}
