/*
 * Stand-in for the device's GL thread (the display can't be had here): the GLSurfaceView keeps its
 * renderer and starts no thread, queued events run at once, and the Device driver calls the
 * renderer itself.
 */
package com.zenvonia.skatingman.device;

import android.opengl.GLSurfaceView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowGLSurfaceView;

@Implements(GLSurfaceView.class)
public class GLSurfaceViewShadow extends ShadowGLSurfaceView {
	GLSurfaceView.Renderer renderer;
	private int renderMode = GLSurfaceView.RENDERMODE_CONTINUOUSLY;

	@Implementation
	protected void setRenderer(GLSurfaceView.Renderer renderer) {
		this.renderer = renderer;
	}

	@Implementation
	protected void queueEvent(Runnable r) {
		r.run();
	}

	/**
	 * requestRender and setRenderMode change nothing here, unlike Android, where they govern when
	 * the GL thread draws. Frames come only from Device.
	 */
	@Implementation
	protected void requestRender() {
	}

	@Implementation
	protected void setRenderMode(int renderMode) {
		this.renderMode = renderMode;
	}

	@Implementation
	protected int getRenderMode() {
		return renderMode;
	}
}
