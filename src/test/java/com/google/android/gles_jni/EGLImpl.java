package com.google.android.gles_jni;

/**
 * Test-only stand-in: Robolectric loads javax.microedition.khronos outside its sandbox, so
 * reading EGL10's constants (EnhanceActivity's preview pass) would create the platform's native
 * EGLImpl, which has no library here. On a device the system's own class wins.
 */
public class EGLImpl implements javax.microedition.khronos.egl.EGL {
}
