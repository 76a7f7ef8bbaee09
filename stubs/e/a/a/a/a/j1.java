/*
 * Stand-in for GPUImage's renderer. GPUImage is an AAR with obfuscated names, which Maven cannot put on a
 * class path; OpenGL rendering is not available here, so the renderer draws nothing: it holds the filter
 * and the image, and a pixel buffer (f2) reads that image back unchanged.
 */
package e.a.a.a.a;

import android.graphics.Bitmap;
import android.opengl.GLSurfaceView;
import android.widget.ImageView;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class j1 implements GLSurfaceView.Renderer {

    public d0 filter;

    // The image it draws; null once deleted (c).
    public Bitmap image;

    // Flip horizontally (n) and vertically (o), rotation (m) and scale type (p): kept as set; the
    // stand-in draws the image as it is.
    public boolean n, o;
    public g2 m;
    public ImageView.ScaleType p;

    public j1(d0 filter) {
        this.filter = filter;
    }

    // Adjust: would fit the texture to the flips, rotation and scale type; there is no texture.
    public void b() {
    }

    // Sets the image. The flag (recycle the bitmap once it is on the GPU) does not apply: the stand-in
    // keeps the bitmap itself.
    public void f(Bitmap bitmap, boolean recycle) {
        image = bitmap;
    }

    // Deletes the image.
    public void c() {
        image = null;
    }

    // Would run the task on the GL thread before the next draw; there is no GL thread, so it runs now.
    public void e(Runnable task) {
        task.run();
    }

    // No GL: nothing to set up or draw.
    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
    }

    @Override
    public void onDrawFrame(GL10 gl) {
    }
}
