/*
 * Creates a coin's Box2D body: a dynamic body with gravity scale 0 and one circular sensor of
 * radius 0.08 tagged "coin". Its filter lets it overlap only STAR_DETECT fixtures, such as the
 * player's star_detect sensor.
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

public class CoinBox2dModel {
	
	GameWorld gameWorld;
	World world;
	
	Body coin_body;
	Fixture coin_body_fixture;
	
	public CoinBox2dModel(GameWorld world_,Vector2 pos_){
		super();
		
		init(world_, pos_);
	}
	
	private void init(GameWorld world_,Vector2 pos_){
		this.gameWorld=world_;
		this.world=gameWorld.getWorld();
		
		BodyDef bodyDef=new BodyDef();
		CircleShape shape = new CircleShape();
		
		bodyDef.type=BodyDef.BodyType.DynamicBody;
		shape.setRadius(0.08f);
        // Changes pos_ in place: it adds 15 px and then converts to meters, so (100, 200) becomes
        // (1.15, 2.15).
        bodyDef.position.set(pos_.add(15,15).scl(0.01f)); 
        bodyDef.fixedRotation=false;  
        bodyDef.linearVelocity.set(0, 0);
        
        coin_body=world.createBody(bodyDef);
        // With gravity off, the coin stays where it is until Coin.act gives it a velocity.
        coin_body.setGravityScale(0f);
        
        FixtureDef fixtureDef=new FixtureDef();
        fixtureDef.shape=shape;
        fixtureDef.filter.categoryBits=Constants.STAR;
        fixtureDef.friction=0f;
        fixtureDef.isSensor=true;
        fixtureDef.filter.maskBits=Constants.STAR_DETECT;
        
        coin_body_fixture=coin_body.createFixture(fixtureDef);
        // The fixture keeps its own copy of the shape, so disposing it right after createFixture
        // leaves the coin's collision circle intact.
        shape.dispose();
        coin_body_fixture.setUserData("coin");
        
        System.out.println("~~star_body.getPosition():"+coin_body.getPosition());
        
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
	 * Returns the coin body despite the actor_body name, as the fixture accessors below return the
	 * coin fixture.
	 */
	public Body getActor_body() {
		return coin_body;
	}

	public void setActor_body(Body actor_body) {
		this.coin_body = actor_body;
	}

	public Fixture getActor_body_fixture() {
		return coin_body_fixture;
	}

	public void setActor_body_fixture(Fixture actor_body_fixture) {
		this.coin_body_fixture = actor_body_fixture;
	}

	public GameWorld getGameWorld() {
		return gameWorld;
	}

	public void setGameWorld(GameWorld gameWorld) {
		this.gameWorld = gameWorld;
	}
	
	
}
