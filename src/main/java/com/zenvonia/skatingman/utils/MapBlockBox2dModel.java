/*
 * Builds one map tile as a Box2D body with a texture region, and drives the tile's trap or motion
 * behaviour afterwards. The constructor loads the texture named by the zero-padded block ID, from
 * loose image files on desktop or from the global asset manager elsewhere. It places a static body
 * offset by half the texture size and asks the shared XML loader for the shape with the same
 * padded name. IDs 400–499 then get per-ID physics in setBlockActive, and setblockType tags every
 * fixture's user data with a string such as "flame1", "rock" or "normal_land". The trigger methods
 * latch startMove on their first call, and each later call keeps steering the body; MyClear
 * removes the block's fixtures, joint and body from the game world.
 */
package com.zenvonia.skatingman.utils;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.physics.box2d.joints.RevoluteJoint;
import com.badlogic.gdx.physics.box2d.joints.RevoluteJointDef;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.zenvonia.skatingman.common.Constants;
import com.zenvonia.skatingman.common.MyGlobal;
import com.zenvonia.skatingman.common.MySoundHandle;
import com.zenvonia.skatingman.maps.MyXml2Body;

/**
 * 
 * 这个类就是地图砖的Box2d绘制模型
 * 
 */
public class MapBlockBox2dModel {

	/**
	 * World that bodies and pin joints are created in; MyClear destroys them through
	 * MyGlobal.gameWorld's world instead.
	 */
	public World world;
	public Body map_block_body;
	public TextureRegion textureRegion;
	public Fixture map_block_body_fixture;
	/**
	 * Sizes in pixels: the texture size on desktop, otherwise the region size times texScale; both
	 * stay 0 if the asset manager yields null.
	 */
	public int width, height, block_ID, block_type;

	/**
	 * orignal is set to half the pixel size and is passed to the body loader as the shape origin;
	 * the constructor makes initPos the same object as pos.
	 */
	public Vector2 orignal = new Vector2(), initPos = new Vector2();
	public Vector2 pos;
	public BodyDef bodyDef = new BodyDef();
	public Texture tex;
	public RevoluteJoint joint;
	/**
	 * One-shot latch shared by every trigger method; MyClear also reads it before destroying the
	 * joint.
	 */
	public boolean startMove = false;
	/**
	 * Rest position captured in setBlockActive; knife traps climb back to it.
	 */
	public Vector2 targetPos = new Vector2();
	/**
	 * Set to MyGlobal.totalTime on the first moving-block call, so the sine-driven velocity starts
	 * at phase zero.
	 */
	public float movigStartTime = 100000000;
	/**
	 * Makes the rock sound and the playRockSound flag fire once per block, however often
	 * setRockTrapActive runs.
	 */
	public boolean trapActive = false;
	public  Image  img;
	public int debugCount = 0;
	long rockSoundID = -1;
	private float rockSoundVolume;
    /**
     * Stays 1 unless the ID is in one of the doubled sets below.
     */
    float texScale = 1.0f;
    
	public MapBlockBox2dModel(World world, Vector2 pos, int block_ID, int block_type, int index) {
		this.world = world;
		this.pos = pos;
		this.block_ID = block_ID;
		this.block_type = block_type;
		this.initPos = pos;
       
		if (MyGlobal.isOnDesktop) {

			// Names are padded to three digits: ID 7 gives "007", 42 gives "042", 123 stays "123";
			// on desktop ID 0 or below falls to the last branch unpadded.
			if (block_ID < 10 && block_ID > 0)
				tex = new Texture(Gdx.files.absolute("D:\\mapEditor\\land_block_images\\00" + block_ID + ".png"));
			else if (block_ID >= 10 && block_ID < 100) {
				tex = new Texture(Gdx.files.absolute("D:\\mapEditor\\land_block_images\\0" + block_ID + ".png"));

			} else {
				tex = new Texture(Gdx.files.absolute("D:\\mapEditor\\land_block_images\\" + block_ID + ".png"));

			}
			tex.setFilter(TextureFilter.Linear, TextureFilter.Linear);

			textureRegion = new TextureRegion(tex);
			width = tex.getWidth();
			height = tex.getHeight();
		} else {
			// Unlike the desktop branch, ID 0 here matches the first test and becomes "000".
			if (block_ID < 10)
				tex = MyGlobal.manager.get("map_block_images/00" + block_ID + ".png", Texture.class);
			else if (block_ID >= 10 && block_ID < 100)
				tex = MyGlobal.manager.get("map_block_images/0" + block_ID + ".png", Texture.class);
			else
				tex = MyGlobal.manager.get("map_block_images/" + block_ID + ".png", Texture.class);
			
			// With a null texture, textureRegion stays null and width and height stay 0.
			if (tex != null) {
				tex.setFilter(TextureFilter.Linear, TextureFilter.Linear);
				textureRegion = new TextureRegion(tex);
				 System.out.println(this.block_ID);
				// Example: a 64×32 region for ID 259 becomes width 128 and height 64.
				if(block_ID==259 || block_ID==260 || block_ID==261){
					texScale = 2.0f;
				}
				if(block_ID==623 || block_ID==626 || block_ID==661 || block_ID==664){
					texScale=2.0f;
				}
				width = (int) (textureRegion.getRegionWidth()* texScale);
				height = (int) (textureRegion.getRegionHeight()* texScale);
			}
			

		}
		// Position is scaled by Constants.RATE, while the half-size offset below uses a fixed
		// 0.01, matching the 0.01 scale given to the loader.
		bodyDef.position.set(pos.x / Constants.RATE, pos.y / Constants.RATE);
		bodyDef.type = BodyType.StaticBody;
		bodyDef.awake = true;
		bodyDef.active = true;
		bodyDef.bullet = true;
		// Integer halves: width 128 and height 64 give (64, 32), so the position moves by (0.64,
		// 0.32); an odd width such as 127 halves to 63.
		this.orignal.set(width / 2, height / 2);
		bodyDef.position.add(orignal.x * 0.01f, orignal.y * 0.01f);
		// Records this block's centred start position in the global list at slot index.
		MyGlobal.mapBlockPosList.set(index, bodyDef.position);
		// The XML loader is created once and then shared by every block through MyGlobal.x2b.
		if (MyGlobal.x2b == null) {
			if (MyGlobal.isOnDesktop) {
				MyGlobal.x2b = new MyXml2Body("D:\\mapEditor\\map_blocks.xml");
			} else
				MyGlobal.x2b = new MyXml2Body("maps/map_blocks.xml");
		}

		// The shape name uses the same padding as the texture; an ID of 0 or below matches no
		// branch and leaves map_block_body null.
		if (block_ID < 10 && block_ID > 0) {
			map_block_body = MyGlobal.x2b.createBody("00" + block_ID, world, bodyDef, 0.01f, 0.01f, orignal);
		} else if (block_ID >= 10 && block_ID < 100)
			map_block_body = MyGlobal.x2b.createBody("0" + block_ID, world, bodyDef, 0.01f, 0.01f, orignal);
		else if (block_ID >= 100 && block_ID < 400) {
			map_block_body = MyGlobal.x2b.createBody("" + block_ID, world, bodyDef, 0.01f, 0.01f, orignal);
		} else if (block_ID >= 400 && block_ID < 500) {
			// Only IDs 400–499 go through createBody2 and receive their behaviour from
			// setBlockActive.
			map_block_body = MyGlobal.x2b.createBody2("" + block_ID, world, bodyDef, 0.01f, 0.01f, orignal);
			setBlockActive();
		} else if (block_ID >= 500) {
			map_block_body = MyGlobal.x2b.createBody("" + block_ID, world, bodyDef, 0.01f, 0.01f, orignal);
		}

		// Runs after setBlockActive, so its tags replace ones set there: IDs 416–418 get "flame1"
		// first and end as "trap".
		setblockType(block_type);

	}

	/**
	 * Sets up the body according to ID group: 401/402 are spring sensors, 403/404 and 407/408 spin
	 * pinned at their centre, 405/406 and 421–425 are rocks under full gravity, 409/410/419/420
	 * hang from a pin, 411 and 414–418 are lowered flame sensors, and 400, 412, 413 and 429–431
	 * become kinematic platforms.
	 */
	public void setBlockActive() {

		map_block_body.setActive(true);
		if (block_ID == 402 || block_ID == 401) {
			map_block_body.setGravityScale(0);
			for (Fixture f : map_block_body.getFixtureList()) {
				f.setSensor(true);
				f.setUserData("spring");
			}
		} else if (block_ID == 403 || block_ID == 404) {
			map_block_body.setGravityScale(0);
			map_block_body.setAngularVelocity(-5.0f);
			// A pin at the body's own centre lets it rotate in place at the preset angular
			// velocity without falling.
			joint = createFixJoint(map_block_body, map_block_body.getPosition());
		} else if (block_ID == 405 || block_ID == 406 || block_ID == 421 || block_ID == 422 || block_ID == 423 || block_ID == 424 || block_ID == 425) {
			map_block_body.setGravityScale(1);
		} else if (block_ID == 407) {
			map_block_body.setGravityScale(0);
			map_block_body.setAngularVelocity(5.0f);
			for (Fixture f : map_block_body.getFixtureList()) {
				f.setUserData("windmill");
			}
			joint = createFixJoint(map_block_body, map_block_body.getPosition());

		} else if (block_ID == 408) {
			map_block_body.setGravityScale(0);
			map_block_body.setAngularVelocity(-5.0f);
			joint = createFixJoint(map_block_body, map_block_body.getPosition());
			for (Fixture f : map_block_body.getFixtureList()) {
				f.setUserData("windmill");
			}

		} else if (block_ID == 409 || block_ID == 419 || block_ID == 420) {
			map_block_body.setGravityScale(1);
			// The anchor sits 1.5 units above the centre, so under gravity the body hangs below
			// the pin until setCanTrapActive destroys the joint.
			joint = createFixJoint(map_block_body, new Vector2(map_block_body.getPosition().x, map_block_body.getPosition().y + 1.5f));
		}
		if(block_ID==410){
			map_block_body.setGravityScale(1);
			joint = createFixJoint(map_block_body, new Vector2(map_block_body.getPosition().x, map_block_body.getPosition().y + 0.5f));
		}
		if (block_ID == 411 || block_ID == 414 || block_ID == 415 || block_ID == 416 || block_ID == 417 || block_ID == 418) {
			map_block_body.setGravityScale(0);
			for (Fixture f : map_block_body.getFixtureList()) {
				f.setSensor(true);
				f.setUserData("flame1");
			}

			map_block_body.setActive(true);
			// The rest position is recorded before the body is lowered; setKnifeTrapActive later
			// raises it back. Example: 416 starts 1.0 below and rises at 7.5 per second, taking
			// about 0.13 s.
			targetPos.set(map_block_body.getPosition().x, map_block_body.getPosition().y);
			switch (block_ID) {
			case 411: {

				map_block_body.setTransform(targetPos.x, targetPos.y - 0.2f, 0);

			}
				break;
			case 414: {
				map_block_body.setTransform(targetPos.x, targetPos.y - 0.2f, 0);
			}
				break;
			case 415: {
				map_block_body.setTransform(targetPos.x, targetPos.y - 0.2f, 0);
			}
				break;
			case 416: {
				map_block_body.setTransform(targetPos.x, targetPos.y - 1.0f, 0);

			}
				break;
			case 417: {
				map_block_body.setTransform(targetPos.x, targetPos.y - 0.45f, 0);
			}
				break;
			case 418: {
				map_block_body.setTransform(targetPos.x, targetPos.y - 1f, 0);
			}
				break;
			}

		}

		if (block_ID == 412) {
			map_block_body.setGravityScale(0);
			// A kinematic body ignores gravity and forces and follows the velocity that
			// setMovingBlockActive sets on each call.
			map_block_body.setType(BodyType.KinematicBody);
			for (Fixture f : map_block_body.getFixtureList()) {
				f.setSensor(false);
				f.setDensity(100000000);
				f.setUserData("fly_land");
			}
			targetPos.set(map_block_body.getPosition().x, map_block_body.getPosition().y);
		}
		if (block_ID == 413||block_ID == 400 || block_ID == 429|| block_ID == 430|| block_ID == 431) {
			map_block_body.setGravityScale(0);
			map_block_body.setType(BodyType.KinematicBody);
			for (Fixture f : map_block_body.getFixtureList()) {
				f.setSensor(false);
				f.setDensity(100000000);
				f.setUserData("fly_land");
			}
			targetPos.set(map_block_body.getPosition().x, map_block_body.getPosition().y);
		}
	}

	/**
	 * Creates a tiny static circle body at bodyA's position that collides only with the PLAYER
	 * category, then joins bodyA to it with a revolute joint at anchor. The result is stored in
	 * this.joint as well as being returned.
	 */
	public RevoluteJoint createFixJoint(Body bodyA, Vector2 anchor) {
		BodyDef bd = new BodyDef();
		CircleShape shape = new CircleShape();
		bd.type = BodyDef.BodyType.StaticBody;
		shape.setRadius(0.04f);
		bd.position.set(bodyA.getPosition());
		bd.type = BodyType.StaticBody;
		bd.fixedRotation = false;
		bd.linearVelocity.set(0, 0);
		Body bodyB = world.createBody(bd);

		bodyB.setGravityScale(0);

		FixtureDef fd = new FixtureDef();
		fd.shape = shape;
		fd.filter.categoryBits = Constants.BLOCK_LAND;
		fd.friction = 0.0f;
		fd.isSensor = false;
		fd.filter.maskBits = Constants.PLAYER;
		bodyB.createFixture(fd);
		// The fixture keeps its own copy of the shape in Box2D, so the shape can be disposed right
		// after createFixture.
		shape.dispose();

		RevoluteJointDef jd = new RevoluteJointDef();
		jd.bodyA = bodyA;
		jd.bodyB = bodyB;
		// 这里必须 使用同一个 锚点
		Vector2 worldAnchor = new Vector2(anchor);
		// Body B sits at bodyA's position, so for a centre anchor both local anchors come out as
		// zero.
		jd.localAnchorA.set(jd.bodyA.getLocalPoint(worldAnchor));
		jd.localAnchorB.set(jd.bodyB.getLocalPoint(worldAnchor));
		joint = (RevoluteJoint) world.createJoint(jd);
		return joint;
	}

	/**
	 * Releases a hanging can by destroying its pin once, after which gravity at 0.9 scale takes
	 * over; the startMove latch stops a second destroyJoint on the same joint.
	 */
	public void setCanTrapActive(int block_ID) {
		if (block_ID == 409 || block_ID == 419 || block_ID == 420) {
			if (!startMove) {
				world.destroyJoint(joint);
				startMove = true;
				map_block_body.setGravityScale(0.9f);
				System.out.println("\ufffd\ufffd\u0370\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd");
			}
		}
	}

	/**
	 * Plays the stone sound once at 20% of the global volume. The first call for a rock pushes it
	 * once: 405/406 with −200 along x, 422–424 with −100, 421 with +500 and 425 with +800. Every
	 * call then matches spin to travel.
	 */
	public void setRockTrapActive(int block_ID) {
		if (!trapActive) {
			trapActive = true;
			MyGlobal.playRockSound = true;
			MySoundHandle.getInstance().playSound("s_stone2", MyGlobal.soundVolume * 0.2f);

		}
		if (block_ID == 405 || block_ID == 406) {
			if (!startMove) {
				map_block_body.applyForceToCenter(new Vector2(-200, 0), true);
				startMove = true;
				System.out.println("\u02af\u0377\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd");
			}
			if (startMove) {
				// The velocity at the body origin drives the spin: rolling left at vx −3 gives
				// angular velocity +3, a counter-clockwise roll.
				Vector2 velocity = map_block_body.getLinearVelocityFromLocalPoint(new Vector2(0, 0));
				map_block_body.setAngularVelocity(-velocity.x);
			}
		}

		if (block_ID == 422 || block_ID == 423 || block_ID == 424) {
			if (!startMove) {
				map_block_body.applyForceToCenter(new Vector2(-100, 0), true);
				startMove = true;
				System.out.println("\u02af\u0377\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd:"+block_ID);
			}
			if (startMove) {
				Vector2 velocity = map_block_body.getLinearVelocityFromLocalPoint(new Vector2(0, 0));
				map_block_body.setAngularVelocity(-velocity.x);
			}
		}
		if (block_ID == 421) {
			if (!startMove) {
				map_block_body.applyForceToCenter(new Vector2(500, 0), true);
				startMove = true;
				System.out.println("\u02af\u0377\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd421:"+block_ID);
			}
			if (startMove) {
				Vector2 velocity = map_block_body.getLinearVelocityFromLocalPoint(new Vector2(0, 0));
				map_block_body.setAngularVelocity(-velocity.x);
			}
		}
		if (block_ID == 425) {
			if (!startMove) {
				map_block_body.applyForceToCenter(new Vector2(800, 0), true);
				startMove = true;
				System.out.println("\u02af\u0377\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd425");
			}
			if (startMove) {
				Vector2 velocity = map_block_body.getLinearVelocityFromLocalPoint(new Vector2(0, 0));
				map_block_body.setAngularVelocity(-velocity.x);
			}
		}

	}

	/**
	 * On each call the blade rises at 15 per second (7.5 for 416–418) while it is below
	 * targetPos.y; once at or above it, the blade stops and is placed exactly on the target with
	 * angle 0.
	 */
	public void setKnifeTrapActive(int block_ID) {
		if (block_ID == 411) {
			if (!startMove) {
				startMove = true;
				System.out.println("\ufffd\u0634\u0333\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd");
			}
			if (startMove) {
				Vector2 velocity = map_block_body.getLinearVelocityFromLocalPoint(new Vector2(0, 0));
				// Without the snap the blade would overshoot: at a 1/60 s step and a speed of 15
				// it moves 0.25 per step, past the target.
				if (map_block_body.getPosition().y < targetPos.y) {
					map_block_body.setLinearVelocity(0, 15.0f);
				} else {
					map_block_body.setLinearVelocity(0, 0);
					map_block_body.setTransform(targetPos, 0);
				}
			}
		}
		if (block_ID == 414 || block_ID == 415) {
			if (!startMove) {
				startMove = true;
				System.out.println("\ufffd\u0634\u0333\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd");
			}
			if (startMove) {
				Vector2 velocity = map_block_body.getLinearVelocityFromLocalPoint(new Vector2(0, 0));
				if (map_block_body.getPosition().y < targetPos.y) {
					map_block_body.setLinearVelocity(0, 15.0f);
				} else {
					map_block_body.setLinearVelocity(0, 0);
					map_block_body.setTransform(targetPos, 0);
				}
			}
		}
		if (block_ID == 416 || block_ID == 417 || block_ID == 418) {
			if (!startMove) {
				startMove = true;
				System.out.println("\ufffd\u0634\u0333\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd");
			}
			if (startMove) {
				Vector2 velocity = map_block_body.getLinearVelocityFromLocalPoint(new Vector2(0, 0));
				if (map_block_body.getPosition().y < targetPos.y) {
					map_block_body.setLinearVelocity(0, 15.0f);
					// For these IDs this overrides the 15 set just above, halving the rise speed.
					if (block_ID == 416 || block_ID == 417 || block_ID == 418)
						map_block_body.setLinearVelocity(0, 7.5f);
				} else {
					map_block_body.setLinearVelocity(0, 0);
					map_block_body.setTransform(targetPos, 0);
				}
			}
		}

	}

	/**
	 * 412 and 413 use velocity sin(2t), where t is the time since the first call. Integrated from
	 * zero, this gives an offset of (1 − cos 2t)/2, so the block swings between its start and 1
	 * unit up (412) or right (413) with a period of π seconds. 400 and 429 rise at a steady 2, 430
	 * at 3 and 431 at 4.
	 */
	public void setMovingBlockActive(int block_id) {
		if (block_id == 412) {
			if (!startMove) {
				startMove = true;
				System.out.println("\u01bd\ufffd\u5fea\u02bc\ufffd\ufffd412");
				movigStartTime= MyGlobal.totalTime;
				
			}
			if (startMove) {
				map_block_body.setLinearVelocity(0, (float) Math.sin((MyGlobal.totalTime-movigStartTime) * 2));
			}
		}
		if (block_id == 413) {
			if (!startMove) {
				startMove = true;
				System.out.println("\u01bd\ufffd\u5fea\u02bc\ufffd\ufffd413");
				movigStartTime= MyGlobal.totalTime;
			}
			if (startMove) {
				map_block_body.setLinearVelocity((float) Math.sin((MyGlobal.totalTime-movigStartTime) * 2), 0);
			}
		}
		if (block_id == 400) {
			if (!startMove) {
				startMove = true;
				System.out.println("\u01bd\ufffd\u5fea\u02bc\ufffd\ufffd400");
				movigStartTime= MyGlobal.totalTime;
			}
			if (startMove) {
				map_block_body.setLinearVelocity(0, 2);
			}
		}
		if (block_id == 429) {
			if (!startMove) {
				startMove = true;
				System.out.println("\u01bd\ufffd\u5fea\u02bc\ufffd\ufffd429");
				movigStartTime= MyGlobal.totalTime;
			}
			if (startMove) {
				map_block_body.setLinearVelocity(0, 2);
			}
		}
		if (block_id == 430) {
			if (!startMove) {
				startMove = true;
				System.out.println("\u01bd\ufffd\u5fea\u02bc\ufffd\ufffd430");
				movigStartTime= MyGlobal.totalTime;
			}
			if (startMove) {
				map_block_body.setLinearVelocity(0, 3);
			}
		}
		if (block_id == 431) {
			if (!startMove) {
				startMove = true;
				System.out.println("\u01bd\ufffd\u5fea\u02bc\ufffd\ufffd431");
				movigStartTime= MyGlobal.totalTime;
			}
			if (startMove) {
				map_block_body.setLinearVelocity(0, 4);
			}
		}
	}

	/**
	 * With left true, the result is true when the block's x minus the player's x is under
	 * distance, which includes any player to the right of the block. Example: block at 10, player
	 * at 7, distance 5 gives 3 < 5, so true. With left false, the player must be more than
	 * distance to the right.
	 */
	public boolean detectPlayer(Player player, float distance, boolean left) {
		boolean isDetected = false;

		if (left) {
			if (map_block_body.getPosition().x - player.actor_body.getPosition().x < distance) {
				isDetected = true;
			}

		} else {
			if (player.actor_body.getPosition().x - map_block_body.getPosition().x > distance) {
				isDetected = true;
			}
		}

		return isDetected;

	}

	/**
	 * The tests run in order and later matches overwrite earlier tags: 307 goes "flame2", then
	 * "flame1", then "trap"; 302 goes "flame2", then "normal_land"; 311 ends as "langan".
	 */
	public void setblockType(int block_type) {
		if (block_ID >= 300 && block_ID < 400) {
			for (Fixture f : map_block_body.getFixtureList()) {
				f.setUserData("flame2");
			}
		}

		if (block_ID == 322 || block_ID == 323 || block_ID == 302 || block_ID == 317 || block_ID == 318  || block_ID == 319|| block_ID == 320) {
			for (Fixture f : map_block_body.getFixtureList()) {
				f.setUserData("normal_land");
			}
		}

		if (block_ID == 300 || block_ID == 306 || block_ID == 307 || block_ID == 300 || block_ID == 308 || block_ID == 315 || block_ID == 316
				|| block_ID == 321 || block_ID == 324 || block_ID == 325 || block_ID == 326 || block_ID == 327 ||block_ID == 411) {
			for (Fixture f : map_block_body.getFixtureList()) {
				f.setUserData("flame1");
			}
		}

		if (block_ID == 305 || block_ID == 307 || block_ID==321 || block_ID==416 ||block_ID==417 || block_ID==418) {

			for (Fixture f : map_block_body.getFixtureList()) {
				f.setUserData("trap");
			}
		}
		if (block_ID == 405 || block_ID == 406 ||block_ID == 421 || block_ID == 425||block_ID == 422 || block_ID==423 || block_ID==424) {

			for (Fixture f : map_block_body.getFixtureList()) {
				f.setUserData("rock");
			}
		}
		if (block_ID == 409) {
			for (Fixture f : map_block_body.getFixtureList()) {
				f.setUserData("can");
			}
		}
		if (block_ID == 215 || block_ID == 216 || block_ID == 217 || block_ID == 223 || block_ID == 224 || block_ID == 227 || block_ID == 228
				|| block_ID == 229 || block_ID == 230 || block_ID == 222 || block_ID == 236 || block_ID == 252 || block_ID == 254 || block_ID == 255
				|| block_ID == 256 || block_ID == 257|| block_ID == 311|| block_ID == 312 || block_ID == 313 ) {
			for (Fixture f : map_block_body.getFixtureList()) {
				f.setUserData("langan");
			}
		}

		// Fallback pass: only fixtures still without a tag, such as those of 403, get
		// "normal_land"; tags from setBlockActive are non-null and stay.
		for (Fixture f : map_block_body.getFixtureList()) {
			if (f.getUserData() == null) {
				f.setUserData("normal_land");
			}
		}

	}

	/**
	 * Bodies and joints are destroyed through MyGlobal.gameWorld's world rather than the world
	 * field.
	 */
	public void MyClear() {
		for (Fixture f : map_block_body.getFixtureList()) {
			// Destroying a fixture frees its shape. Afterwards the pin joint, unless the can trap
			// already destroyed it, and the body go, and a texture this block loaded itself is
			// released; one from the asset manager stays with the manager.
			map_block_body.destroyFixture(f);
		}
		if (joint != null && !startMove)
			MyGlobal.gameWorld.getWorld().destroyJoint(joint);
		MyGlobal.gameWorld.getWorld().destroyBody(map_block_body);
		if (MyGlobal.isOnDesktop)
			this.tex.dispose();
	}
	
	/**
	 * Small-phone builds skip this. Otherwise the global rockLen is lowered to this block's
	 * horizontal distance from the player when that is smaller: with rockLen 5 and a block 3 away,
	 * it becomes 3.
	 */
	public void act(){
		if(MyGlobal.isLittlePhone)return;
		MyGlobal.rockLen = Math.min(Math.abs(map_block_body.getPosition().x-MyGlobal.player.actor_body.getPosition().x), MyGlobal.rockLen);
		
	}
	
}
