package com.google.android.gles_jni;

/**
 * Test-only stand-in for the platform's native GLImpl, which EGLContext's static set-up creates;
 * see EGLImpl.
 */
public class GLImpl {
}
