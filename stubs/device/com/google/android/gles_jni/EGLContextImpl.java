// Stand-in for a phone's EGL context (the device part of the Android host that Robolectric does not
// have); the test class path puts it ahead of android-all's native one. No GL of its own.
package com.google.android.gles_jni;

import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.opengles.GL;

public class EGLContextImpl extends EGLContext {
    public EGLContextImpl(long handle) {
    }

    @Override
    public GL getGL() {
        // Android's own context returns its GL object here, not null.
        return null;
    }
}
