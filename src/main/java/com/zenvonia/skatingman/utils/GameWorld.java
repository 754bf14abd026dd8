/*
 * Owns the Box2D world with gravity from Constants.GRAVITY, the contact listener installed on it,
 * a debug renderer, and a camera sized to the viewport in physics units. Callers reach these
 * through the getters, and dispose tears them down.
 */
package com.zenvonia.skatingman.utils;

import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.Box2DDebugRenderer;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.utils.Array;
import com.zenvonia.skatingman.common.Constants;

public class GameWorld {
	private World world;
	private Box2dContactListener bcl;
	private Box2DDebugRenderer box2dDebugRender;
	private boolean box2DDebug = false;
	private OrthographicCamera box2dCamera;

	public GameWorld() {
		init();
	}

	/**
	 * init still builds and sizes its own camera first. The passed camera then replaces it as
	 * given, without being resized to the viewport.
	 */
	public GameWorld(int i,OrthographicCamera camera) {
		init();
		box2dCamera=camera;
	}

	public void init() {
		bcl = new Box2dContactListener();
		// The second World argument lets resting bodies sleep.
		world = new World(new Vector2(0, Constants.GRAVITY), true);
		world.setContactListener(bcl);
		box2dDebugRender = new Box2DDebugRenderer();
		box2dCamera = new OrthographicCamera();
		// Dividing the pixel viewport by Constants.RATE puts the camera in the same units as body
		// positions, matching BaseActor's multiplication by RATE when drawing.
		box2dCamera.setToOrtho(false,
				Constants.VIEWPORT_WIDTH / Constants.RATE, Constants.VIEWPORT_HEIGHT / Constants.RATE);
		System.out.println("initWorld");
	}

	public Box2DDebugRenderer getBox2dDebugRender() {
		return box2dDebugRender;
	}

	public void setBox2dDebugRender(Box2DDebugRenderer box2dDebugRender) {
		this.box2dDebugRender = box2dDebugRender;
	}

	public World getWorld() {
		return world;
	}

	public void setWorld(World world) {
		this.world = world;
	}

	public Box2dContactListener getBcl() {
		return bcl;
	}

	public void setBcl(Box2dContactListener bcl) {
		this.bcl = bcl;
	}

	public Box2DDebugRenderer getBox2dRender() {
		return box2dDebugRender;
	}

	public void setBox2dRender(Box2DDebugRenderer box2dDebugRender) {
		this.box2dDebugRender = box2dDebugRender;
	}

	public OrthographicCamera getBox2dCamera() {
		return box2dCamera;
	}

	public void setBox2dCamera(OrthographicCamera box2dCamera) {
		this.box2dCamera = box2dCamera;
	}

	public boolean isBox2DDebug() {
		return box2DDebug;
	}

	public void setBox2DDebug(boolean box2DDebug) {
		this.box2DDebug = box2DDebug;
	}

	/**
	 * Empties the listener's removal lists and drops it, then destroys every fixture and body
	 * before world.dispose frees the native world. Destroying bodies fails while the world is
	 * locked, so this must not run inside a step.
	 */
	public void dispose() {
		bcl.myDispose();
		bcl = null;
		box2dDebugRender.dispose();
		box2dCamera = null;
		System.out.println("world.getBodyCount():" + world.getBodyCount());
		Array<Body> bodies = new Array<Body>();
		System.out.println(world.isLocked());
		world.getBodies(bodies);
		System.out.println("a.size:" + bodies.size);
		for (Body body : bodies) {
			for (Fixture fixture : body.getFixtureList()) {
				body.destroyFixture(fixture); // release fixtures
			}

			System.out.println("b.toString()" + body.toString());
			world.destroyBody(body);
		}
		world.clearForces();
		bodies.clear();
		System.out.println("world.getBodyCount():" + world.getBodyCount());
		world.dispose();
	}
}
