/*
 * Stand-in for the device (GPU, display, touch screen, speaker can't be had here): it creates
 * MainActivity under Robolectric, gives it an 800x480 surface, renders frames at about 60 a second,
 * and turns touches on actors (at their stage points) and keys into the events the game's view
 * receives.
 */
package com.zenvonia.skatingman.device;

import static org.robolectric.Shadows.shadowOf;

import java.util.function.BooleanSupplier;

import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.zenvonia.skatingman.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowMediaPlayer;

public class Device {
	public static final int WIDTH = 800, HEIGHT = 480;

	public final ActivityController<MainActivity> controller;
	public final MainActivity activity;
	private final AndroidGraphics graphics;
	private final GLSurfaceViewShadow surface;
	private final GL10 gl;

	public Device() {
		// The speaker: every sound file plays for a second, ready at once.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		activity = controller.get();
		graphics = (AndroidGraphics) activity.getGraphics();
		surface = Shadow.extract(graphics.getView());
		Object standIn = GLStandIn.create();
		gl = (GL10) standIn;
		graphics.setGL20((GL20) standIn);
		// On a device, GLSurfaceView's GL thread makes these two calls. Here they are made once,
		// on the test thread.
		graphics.onSurfaceCreated(gl, new EGLConfig() {
		});
		graphics.onSurfaceChanged(gl, WIDTH, HEIGHT);
	}

	/** Renders frames for the given seconds, at about 60 a second. */
	public void run(float seconds) {
		runUntil(() -> false, seconds);
	}

	/** Renders one frame, then runs what is due on the main thread. */
	public void frame() {
		// On a device, drawing runs on the GL thread alongside the main thread. Here the frame and
		// the main looper's work alternate on one thread, so nothing from the looper runs during a
		// frame.
		surface.renderer.onDrawFrame(gl);
		shadowOf(Looper.getMainLooper()).idle();
		try {
			Thread.sleep(16);
		} catch (InterruptedException e) {
			throw new IllegalStateException(e);
		}
	}

	/** Renders frames until the condition holds, for at most the given seconds; tells whether it held. */
	public boolean runUntil(BooleanSupplier condition, float seconds) {
		long end = System.nanoTime() + (long) (seconds * 1e9);
		while (!condition.getAsBoolean()) {
			if (System.nanoTime() > end)
				return false;
			frame();
		}
		return true;
	}

	/** A tap on the middle of an actor, held for a frame. */
	public void tap(Actor actor) {
		touch(MotionEvent.ACTION_DOWN, actor);
		frame();
		touch(MotionEvent.ACTION_UP, actor);
		frame();
	}

	/** Sends one touch event at the middle of an actor, where it is on the screen, to the game's view. */
	public void touch(int action, Actor actor) {
		Vector2 point = actor.localToStageCoordinates(new Vector2(actor.getWidth() / 2, actor.getHeight() / 2));
		actor.getStage().stageToScreenCoordinates(point);
		long now = SystemClock.uptimeMillis();
		MotionEvent event = MotionEvent.obtain(now, now, action, point.x, point.y, 0);
		view().dispatchTouchEvent(event);
		event.recycle();
	}

	/** Presses and releases a key, a frame each. */
	public void key(int keyCode) {
		view().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
		frame();
		view().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
		frame();
	}

	/**
	 * Finishes the activity as Android does: pause, stop, destroy. While the main thread waits for
	 * the game to be destroyed, a GL thread renders, as on a device.
	 */
	public void finish() throws InterruptedException {
		final Thread main = Thread.currentThread();
		Thread glThread = new Thread(() -> {
			try {
				while (true) {
					if (main.getState() == Thread.State.WAITING)
						surface.renderer.onDrawFrame(gl);
					Thread.sleep(5);
				}
			} catch (InterruptedException e) {
				// finished
			}
		});
		glThread.start();
		activity.finish();
		controller.pause().stop().destroy();
		glThread.interrupt();
		glThread.join();
	}

	private View view() {
		return graphics.getView();
	}
}
