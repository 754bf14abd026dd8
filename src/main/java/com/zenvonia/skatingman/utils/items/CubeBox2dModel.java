/*
 * Creates the Box2D body behind a Cube: a static body holding one circular sensor of radius 0.08
 * tagged "cube". Its category is STAR and its mask is STAR_DETECT, so it reports overlaps only
 * with fixtures like the player's star_detect sensor and, being a sensor, pushes nothing. Cube
 * reads cube_body directly to place its sprite.
 */
package com.zenvonia.skatingman.utils.items;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.World;
import com.zenvonia.skatingman.common.Constants;
import com.zenvonia.skatingman.utils.GameWorld;

public class CubeBox2dModel {
	
	GameWorld gameWorld;
	World world;
	
	Body cube_body;
	Fixture cube_body_fixture;
	
	public CubeBox2dModel(GameWorld world_,Vector2 pos_){
		super();
		
		init(world_, pos_);
	}
	
	private void init(GameWorld world_,Vector2 pos_){
		this.gameWorld=world_;
		this.world=gameWorld.getWorld();
		
		BodyDef bodyDef=new BodyDef();
		CircleShape shape = new CircleShape();
		
		// Static, unlike the coin body, so the cube never moves and the gravity scale set below
		// has no effect on it.
		bodyDef.type=BodyDef.BodyType.StaticBody;
		shape.setRadius(0.08f);
        // Changes pos_ in place: it adds half of the 50 px sprite, then converts to meters. For
        // example, (100, 200) becomes (1.25, 2.25).
        bodyDef.position.set(pos_.add(25,25).scl(0.01f)); 
        bodyDef.fixedRotation=false;  
        bodyDef.linearVelocity.set(0, 0);
        
        cube_body=world.createBody(bodyDef);
        cube_body.setGravityScale(0f);
        
        FixtureDef fixtureDef=new FixtureDef();
        fixtureDef.shape=shape;
        fixtureDef.filter.categoryBits=Constants.STAR;
        fixtureDef.friction=0f;
        fixtureDef.isSensor=true;
        fixtureDef.filter.maskBits=Constants.STAR_DETECT;
        
        cube_body_fixture=cube_body.createFixture(fixtureDef);
        // The fixture holds its own copy of the shape, so the shape can be disposed once the
        // fixture exists.
        shape.dispose();
        cube_body_fixture.setUserData("cube");
        
        System.out.println("~~star_body.getPosition():"+cube_body.getPosition());
        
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

	/**
	 * Accessors keep the actor_body names but return the cube body and fixture, and the setters
	 * only replace references without touching the world.
	 */
	public Body getActor_body() {
		return cube_body;
	}

	public void setActor_body(Body actor_body) {
		this.cube_body = actor_body;
	}

	public Fixture getActor_body_fixture() {
		return cube_body_fixture;
	}

	public void setActor_body_fixture(Fixture actor_body_fixture) {
		this.cube_body_fixture = actor_body_fixture;
	}

	public GameWorld getGameWorld() {
		return gameWorld;
	}

	public void setGameWorld(GameWorld gameWorld) {
		this.gameWorld = gameWorld;
	}
	
	
}
