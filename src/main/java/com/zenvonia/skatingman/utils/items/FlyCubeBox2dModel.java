/*
 * Builds a static rectangular sensor body for FlyCube, 3.1 by 1.52 meters, tagged "707fly" by
 * default. It is filtered like the star items, so it overlaps only STAR_DETECT fixtures. The given
 * pixel position becomes the box's bottom-left corner.
 */
package com.zenvonia.skatingman.utils.items;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.World;
import com.zenvonia.skatingman.common.Constants;
import com.zenvonia.skatingman.utils.GameWorld;

public class FlyCubeBox2dModel {
	
	GameWorld gameWorld;
	World world;
	
	Body item_body;
	Fixture item_body_fixture;
	/**
	 * Starts true and is never changed here; FlyCube copies it during construction.
	 */
	public boolean shown=true;
	
	public FlyCubeBox2dModel(GameWorld world_,Vector2 pos_){
		super();
		
		init(world_, pos_);
	}
	
	private void init(GameWorld world_,Vector2 pos_){
		this.gameWorld=world_;
		this.world=gameWorld.getWorld();
		
		BodyDef bodyDef=new BodyDef();
		PolygonShape shape = new PolygonShape();
		
		// These are half-extents, so the box is 3.1 by 1.52 m and centred on the body.
		shape.setAsBox(1.55f, 0.76f);
		
		// Changes pos_ in place. Adding the half size in pixels before the 0.01 scale puts the
		// centre half a box from the corner, so (0, 0) gives a centre at (1.55, 0.76).
		bodyDef.position.set(pos_.add(155,76).scl(0.01f)); 
		bodyDef.type=BodyDef.BodyType.StaticBody;
		bodyDef.fixedRotation=false;  
        bodyDef.linearVelocity.set(0, 0);
        
        item_body=world.createBody(bodyDef);
        item_body.setGravityScale(0f);
        
        FixtureDef fixtureDef=new FixtureDef();
        fixtureDef.shape=shape;
        fixtureDef.filter.categoryBits=Constants.STAR;
        fixtureDef.friction=0f;
        fixtureDef.isSensor=true;
        fixtureDef.filter.maskBits=Constants.STAR_DETECT;
        
        item_body_fixture=item_body.createFixture(fixtureDef);
        shape.dispose();
        // Default tag, which FlyCube overwrites with "fall_death" for ID 709.
        item_body_fixture.setUserData("707fly");
        
        saveDataAsGlobe();
	}
	
	
	
	private void saveDataAsGlobe() {
	}
	

	public World getWorld() {
		return world;
	}

	public void setWorld(World world) {
		this.world = world;
	}

	public Body getActor_body() {
		return item_body;
	}

	public void setActor_body(Body actor_body) {
		this.item_body = actor_body;
	}

	public Fixture getActor_body_fixture() {
		return item_body_fixture;
	}

	public void setActor_body_fixture(Fixture actor_body_fixture) {
		this.item_body_fixture = actor_body_fixture;
	}

	public GameWorld getGameWorld() {
		return gameWorld;
	}

	public void setGameWorld(GameWorld gameWorld) {
		this.gameWorld = gameWorld;
	}
	
	
}
