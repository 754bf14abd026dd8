/*
 * Draws one map tile as a scene2d actor that follows the Box2D body held in a MapBlockBox2dModel.
 * The constructor copies the body, size, origin and texture region from the model, and act moves
 * the actor onto the body's scaled position each frame. Before moving, act asks the model whether
 * the player is near a trap block and, if so, tells the model which trap to start. draw rotates
 * the region by the body's current angle, and clear also clears the model.
 */
package com.zenvonia.skatingman.utils;

import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.zenvonia.skatingman.common.Constants;
import com.zenvonia.skatingman.common.MyGlobal;

public class MapBlock extends Actor {

	OrthographicCamera cam;
	Image image;
	public Vector2 pos = new Vector2();
	Texture tex = null;

	TextureRegion textureRegion = null;

	Vector2 orignal = new Vector2();
	MapBlockBox2dModel mbb2dm;
	int block_ID;
	Body map_block_body;
	float width, height;
	float leftButtonX, leftButtonY;

	/**
	 * The Vector2 fields pos and orignal are assigned the model's own objects, not copies, so any
	 * change the model makes to them is seen here.
	 */
	public MapBlock(MapBlockBox2dModel mbb2dm) {

		this.mbb2dm = mbb2dm;
		block_ID = mbb2dm.block_ID;
		pos = mbb2dm.pos;
		map_block_body = mbb2dm.map_block_body;
		orignal = mbb2dm.orignal;
		width = mbb2dm.width;
		height = mbb2dm.height;
		textureRegion = mbb2dm.textureRegion;
		texScale = 1f;
		// texScale starts at 1 and becomes 2 only off desktop and only for the seven listed IDs.
		if (!MyGlobal.isOnDesktop) {
			if (block_ID == 259 || block_ID == 260 || block_ID == 261) {
				texScale = 2f;
			}
			if (block_ID == 623 || block_ID == 626 || block_ID == 661
					|| block_ID == 664) {
				texScale = 2f;
			}
		}
		if (block_ID == 405 || block_ID == 406) {
			toFront();
		}
	}

	public MapBlockBox2dModel getMbb2dm() {
		return mbb2dm;
	}

	public void setMbb2dm(MapBlockBox2dModel mbb2dm) {
		this.mbb2dm = mbb2dm;
	}

	float texScale;

	@Override
	public void draw(Batch batch, float parentAlpha) {
		super.draw(batch, parentAlpha);

		// Blocks without a region draw nothing but still act, so their trap checks keep running.
		if (textureRegion == null)
			return;
		float xS = 1f, yS = 1f;
		if (MyGlobal.isLittleY) {
			xS = 1.01f;
			yS = 1.01f;
		}
		// The origin is orignal, so rotation turns about that point; the Box2D angle is in radians
		// and is converted to degrees, e.g. PI/2 gives 90.
		batch.draw(textureRegion, this.getX(), getY(), orignal.x, orignal.y,
				width, height, xS, yS, map_block_body.getAngle() * 180 / MathUtils.PI);

	}

	@Override
	public void act(float delta) {
		super.act(delta);
		// Returns before checkTraps and before the body is read once the game screen is disposed.
		if(MyGlobal.gameScreenIsDisposed)return;
		checkTraps();
		// Scales the body position by RATE, subtracts the origin so that point sits on the body,
		// then adds the player's on-screen offset.
		this.setPosition(
				map_block_body.getPosition().x * Constants.RATE - orignal.x + Constants.playerOnScreenX,
				map_block_body.getPosition().y * Constants.RATE - orignal.y + Constants.playerOnScreenY);
	}

	private void checkTraps() {
		// No trap check runs before the game starts.
		if(!MyGlobal.gameStarted)return;
		if (block_ID == 409 || block_ID == 410) {
			// Each trap ID passes its own float and flag to detectPlayer; a match calls exactly
			// one model setter with the block's ID.
			if (mbb2dm.detectPlayer(MyGlobal.player, 4.6f, true)) {
				mbb2dm.setCanTrapActive(block_ID);
			}
		}
		if (block_ID == 419) {
			if (mbb2dm.detectPlayer(MyGlobal.player, 2.6f, true)) {
				mbb2dm.setCanTrapActive(block_ID);
			}
		}
		if (block_ID == 420) {
			if (mbb2dm.detectPlayer(MyGlobal.player, 3.6f, true)) {
				mbb2dm.setCanTrapActive(block_ID);
			}
		}
		if (block_ID == 411 || block_ID == 414 || block_ID == 415
				|| block_ID == 416 || block_ID == 417 || block_ID == 418) {
			if (mbb2dm.detectPlayer(MyGlobal.player, 3f, true)) {
				mbb2dm.setKnifeTrapActive(block_ID);
			}
		}
		if (block_ID == 412) {
			if (mbb2dm.detectPlayer(MyGlobal.player, 5f, true)) {
				mbb2dm.setMovingBlockActive(block_ID);
			}
		}
		if (block_ID == 413) {
			if (mbb2dm.detectPlayer(MyGlobal.player, 5f, true)) {
				mbb2dm.setMovingBlockActive(block_ID);
			}
		}
		if (block_ID == 400) {
			if (mbb2dm.detectPlayer(MyGlobal.player, .1f, true)) {
			// ID 400 fires only when the player is detected and is also on a fly platform.
			if( MyGlobal.gameWorld.getBcl().isOnFlyPlatform()){
				mbb2dm.setMovingBlockActive(block_ID);
			}
		}
		}
		if (block_ID == 429) {
			if (mbb2dm.detectPlayer(MyGlobal.player, 5f, true)) {
				mbb2dm.setMovingBlockActive(block_ID);
			}
		}
		if (block_ID == 430) {
			if (mbb2dm.detectPlayer(MyGlobal.player, 5f, true)) {
				mbb2dm.setMovingBlockActive(block_ID);
			}
		}
		if (block_ID == 431) {
			if (mbb2dm.detectPlayer(MyGlobal.player, 5f, true)) {
				mbb2dm.setMovingBlockActive(block_ID);
			}
		}
		// On little phones the rock-trap IDs below are never checked; the traps above still are.
		if (MyGlobal.isLittlePhone)
			return;
		if (block_ID == 405 || block_ID == 406 || block_ID == 421
				|| block_ID == 425 || block_ID == 422 || block_ID == 423
				|| block_ID == 424) {
			if (block_ID == 405 || block_ID == 406) {
				if (mbb2dm.detectPlayer(MyGlobal.player, 6f, true)) {
					mbb2dm.setRockTrapActive(block_ID);
				}
			}
			if (block_ID == 421 || block_ID == 425) {
				// Unlike the other rock traps, IDs 421 and 425 pass false to detectPlayer.
				if (mbb2dm.detectPlayer(MyGlobal.player, 2f, false)) {
					mbb2dm.setRockTrapActive(block_ID);
				}
			}
			if (block_ID == 422 || block_ID == 423 || block_ID == 424) {
				if (block_ID == 422) {
					if (mbb2dm.detectPlayer(MyGlobal.player, 5f, true)) {
						mbb2dm.setRockTrapActive(block_ID);
					}
				}
				if (block_ID == 423) {
					if (mbb2dm.detectPlayer(MyGlobal.player, 6f, true)) {
						mbb2dm.setRockTrapActive(block_ID);
					}
				}
				if (block_ID == 424) {
					if (mbb2dm.detectPlayer(MyGlobal.player, 7f, true)) {
						mbb2dm.setRockTrapActive(block_ID);
					}
				}
			}
		}
	}

	@Override
	public void clear() {
		// The actor is cleared first, then the model's own MyClear runs.
		super.clear();
		mbb2dm.MyClear();
		System.out.println("mbb2dm.MyClear();");
	}
}
