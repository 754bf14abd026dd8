/*
 * A scene2d actor bound to a Box2D body that draws a looping animation centred on the body,
 * converted from physics units to pixels. Subclasses call createAnimByReg before the first draw.
 * act advances stateTime each frame, and draw uses it to pick the looped key frame.
 */
package com.zenvonia.skatingman.utils;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.zenvonia.skatingman.common.Constants;

public class BaseActor extends Actor {
	protected Body body;
	protected Animation<TextureRegion> anim;
	protected float width, height;
	protected float stateTime;

	public BaseActor(Body body) {
		this.body = body;
		stateTime = 0f;
	}

	/**
	 * Frame size comes from the first region only, so reg must be non-empty and every frame is
	 * drawn at that size.
	 */
	protected void createAnimByReg(TextureRegion reg[], float frameDuration) {
		anim = new Animation(frameDuration, reg);
		width = reg[0].getRegionWidth();
		height = reg[0].getRegionHeight();
	}

	public Body getBody() {
		return body;
	}

	public Vector2 getPos() {
		return body.getPosition();
	}

	@Override
	public float getWidth() {
		return width;
	}

	@Override
	public float getHeight() {
		return height;
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		super.draw(batch, parentAlpha);
		// physics units to pixels, centred on the body
		Vector2 position = new Vector2(body.getPosition().x * Constants.RATE - width / 2,
				body.getPosition().y * Constants.RATE - height / 2);
		batch.draw(anim.getKeyFrame(stateTime, true), position.x, position.y, width, height);
	}

	@Override
	public void act(float delta) {
		stateTime += delta;
	}

}
