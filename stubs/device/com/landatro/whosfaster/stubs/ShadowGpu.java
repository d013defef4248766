// Stand-in for a phone's GPU (the device part of the Android host that Robolectric does not have), a
// shadow of android.opengl.GLES20 answering only what libGDX needs: the GL version, ids for shaders and
// programs, and their successful compile and link with empty logs. Every other call does nothing.
package com.landatro.whosfaster.stubs;

import android.opengl.GLES20;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.nio.IntBuffer;
import java.util.concurrent.atomic.AtomicInteger;

@Implements(GLES20.class)
public class ShadowGpu {
    private static final AtomicInteger lastId = new AtomicInteger();

    @Implementation
    protected static String glGetString(int name) {
        return name == GLES20.GL_VERSION ? "OpenGL ES 2.0" : "";
    }

    @Implementation
    protected static int glCreateShader(int type) {
        return lastId.incrementAndGet();
    }

    @Implementation
    protected static int glCreateProgram() {
        return lastId.incrementAndGet();
    }

    @Implementation
    protected static void glGetShaderiv(int shader, int name, IntBuffer params) {
        // Any other parameter, such as GL_INFO_LOG_LENGTH, reads 0 here, where real GL reports the
        // actual value.
        params.put(params.position(), name == GLES20.GL_COMPILE_STATUS ? GLES20.GL_TRUE : 0);
    }

    @Implementation
    protected static void glGetProgramiv(int program, int name, IntBuffer params) {
        params.put(params.position(), name == GLES20.GL_LINK_STATUS ? GLES20.GL_TRUE : 0);
    }

    @Implementation
    protected static String glGetShaderInfoLog(int shader) {
        return "";
    }

    @Implementation
    protected static String glGetProgramInfoLog(int program) {
        return "";
    }
}
