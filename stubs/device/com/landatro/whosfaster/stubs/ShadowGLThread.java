// Stand-in for a phone's GL thread (the device part of the Android host that Robolectric does not have),
// a shadow of android.opengl.GLSurfaceView. Robolectric's main thread plays the GL thread: while the view
// is resumed, attached, shown and sized, a frame runs about every 16 ms of Robolectric's clock on the main
// Looper. It draws nothing. While the activity finishes, frames come from another thread, as libGDX's
// AndroidGraphics.destroy() waits for one.
package com.landatro.whosfaster.stubs;

import android.app.Activity;
import android.opengl.GLSurfaceView;
import android.os.Handler;
import android.os.Looper;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowSurfaceView;

import java.lang.reflect.Proxy;

import javax.microedition.khronos.opengles.GL10;

@Implements(GLSurfaceView.class)
public class ShadowGLThread extends ShadowSurfaceView {
    private static final long FRAME_MILLIS = 16;
    /** Answers the GL version that libGDX asks for; every other call does nothing. */
    private static final GL10 GL = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[]{GL10.class},
            (proxy, method, args) -> method.getName().equals("glGetString")
                    ? ((Integer) args[0] == GL10.GL_VERSION ? "OpenGL ES 2.0" : "") : null);

    @RealObject
    private GLSurfaceView view;
    private final Handler mainThread = new Handler(Looper.getMainLooper());
    private final Runnable frame = this::frame;
    private GLSurfaceView.Renderer renderer;
    private boolean resumed;
    private boolean surfaceCreated;
    private int width, height;
    private volatile Thread finishingThread;

    @Implementation
    protected void setRenderer(GLSurfaceView.Renderer renderer) {
        this.renderer = renderer;
    }

    @Implementation
    protected void setRenderMode(int renderMode) {
    }

    @Implementation
    protected void requestRender() {
    }

    @Implementation
    protected void queueEvent(Runnable event) {
        // Runs the event at once on the caller's thread, where a real GLSurfaceView queues it to
        // run later on its GL thread.
        event.run();
        if (view.getContext() instanceof Activity && ((Activity) view.getContext()).isFinishing() && finishingThread == null) {
            finishingThread = new Thread(this::finishingFrames, "GLThread");
            finishingThread.setDaemon(true);
            finishingThread.start();
        }
    }

    @Implementation
    protected void onResume() {
        resumed = true;
        mainThread.removeCallbacks(frame);
        mainThread.postDelayed(frame, FRAME_MILLIS);
    }

    @Implementation
    protected void onPause() {
        resumed = false;
        mainThread.removeCallbacks(frame);
        finishingThread = null;
    }

    private void frame() {
        if (!resumed) return;
        mainThread.postDelayed(frame, FRAME_MILLIS);
        if (renderer == null || !view.isAttachedToWindow() || !view.isShown() || view.getWidth() == 0 || view.getHeight() == 0)
            return;
        if (!surfaceCreated) {
            renderer.onSurfaceCreated(GL, null);
            surfaceCreated = true;
        }
        if (view.getWidth() != width || view.getHeight() != height) {
            width = view.getWidth();
            height = view.getHeight();
            renderer.onSurfaceChanged(GL, width, height);
        }
        renderer.onDrawFrame(GL);
    }

    private void finishingFrames() {
        while (finishingThread == Thread.currentThread()) {
            renderer.onDrawFrame(GL);
            try {
                Thread.sleep(FRAME_MILLIS);
            } catch (InterruptedException e) {
                return;
            }
        }
    }
}
