/*
 * Stand-in for the device's EGL context (the GPU can't be had here). It comes before
 * android-all's class, whose constructor needs native GL code.
 */
package com.google.android.gles_jni;

import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.opengles.GL;

public class EGLContextImpl extends EGLContext {
	long mEGLContext;

	public EGLContextImpl(long ctx) {
		mEGLContext = ctx;
	}

	@Override
	public GL getGL() {
		// This always returns null, whereas Android's EGLContextImpl returns the GL object of its
		// context.
		return null;
	}
}
