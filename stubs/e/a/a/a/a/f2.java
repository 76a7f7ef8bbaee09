/*
 * Stand-in for GPUImage's offscreen pixel buffer. GPUImage is an AAR with obfuscated names, which Maven
 * cannot put on a class path, and OpenGL is not available here, so the GL and EGL objects are plain
 * stand-ins: EGL calls succeed and do nothing, and glReadPixels gives the renderer's image unchanged, laid
 * out as GL gives it (rows from the bottom up, each pixel's bytes in RGBA order), so that EnhanceActivity's
 * flip and copyPixelsFromBuffer restore the image.
 */
package e.a.a.a.a;

import android.graphics.Bitmap;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;
import java.nio.Buffer;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.egl.EGLSurface;
import javax.microedition.khronos.opengles.GL10;

public class f2 {

    // The renderer whose image is read back.
    public j1 a;

    // Width and height of the buffer.
    public int b, c;

    // The bitmap EnhanceActivity builds from the read-back pixels.
    public Bitmap d;

    public EGL10 e;
    public GL10 k;

    // Display, config, context and surface: there is no EGL, so they stay null.
    public EGLDisplay f;
    public EGLConfig h;
    public EGLContext i;
    public EGLSurface j;

    // The name of the thread that made the buffer, the only one allowed to use it.
    public String l;

    public f2(int width, int height) {
        b = width;
        c = height;
        l = Thread.currentThread().getName();
        // One handler serves both GL and EGL: glReadPixels fills the buffer it is given, every other
        // call does nothing, and the EGL calls (all boolean) report success.
        InvocationHandler calls = (proxy, method, args) -> {
            // Unlike a real glReadPixels, the rectangle, format and type arguments are ignored,
            // and the whole renderer image, scaled to the buffer, is written.
            if (method.getName().equals("glReadPixels")) {
                readPixels((Buffer) args[6]);
            }
            // Unlike a real EGL10, calls that return EGL objects give null here, and every boolean
            // call reports success.
            return method.getReturnType() == boolean.class ? Boolean.TRUE : null;
        };
        e = (EGL10) Proxy.newProxyInstance(EGL10.class.getClassLoader(), new Class<?>[]{EGL10.class}, calls);
        k = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[]{GL10.class}, calls);
    }

    // Writes the renderer's image, fitted to the buffer, with its rows from the bottom up. A bitmap's own
    // pixel memory holds each pixel's bytes in RGBA order, as GL does, so copyPixelsToBuffer writes them.
    private void readPixels(Buffer pixels) {
        Bitmap frame = Bitmap.createScaledBitmap(a.image, b, c, true);
        int[] rows = new int[b * c];
        for (int y = 0; y < c; y++) {
            frame.getPixels(rows, (c - 1 - y) * b, b, 0, y, b, 1);
        }
        Bitmap.createBitmap(rows, b, c, Bitmap.Config.ARGB_8888).copyPixelsToBuffer(pixels);
    }
}
