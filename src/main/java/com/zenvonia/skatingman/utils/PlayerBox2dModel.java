/*
 * Builds the player's Box2D body and publishes it through MyGlobal. Construction creates one
 * dynamic body, records its start in MyGlobal.revivePos and sets the camera globals. It then
 * attaches three fixtures from one reused PolygonShape and FixtureDef: a solid box tagged "box", a
 * foot sensor tagged "foot" that only tests against BLOCK_LAND, and a tall "star_detect" sensor
 * that only tests against STAR. The shape stays owned here until myClear disposes it.
 */
package com.zenvonia.skatingman.utils;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.World;
import com.zenvonia.skatingman.common.Constants;
import com.zenvonia.skatingman.common.MyGlobal;
import com.zenvonia.skatingman.maps.Level;

public class PlayerBox2dModel{
	GameWorld gameWorld;
	World world;
	
	Body actor_body;
	BodyDef bodyDef=new BodyDef();
	PolygonShape shape = new PolygonShape();
	FixtureDef fixtureDef = new FixtureDef();

	public Fixture foot_body_fixture;
	public Fixture actor_body_fixture;
	public Fixture star_detect_fixture;
	public Player.statement state;
	
	public float initX,initY;
	
	
	public PlayerBox2dModel(GameWorld world_){
		super();
		// Only this constructor sets initX and initY, so the coordinate constructor leaves them at
		// 0. The 0.14 is added after dividing by RATE, so it shifts the body position directly.
		initX = Level.initPlayerPos.x/Constants.RATE + 0.14f;
		initY = Level.initPlayerPos.y/Constants.RATE;
		init(world_);
	}
	
	public PlayerBox2dModel(GameWorld world_,float x,float y){
		super();
		init(world_, x, y);
	}
	
	private void init(GameWorld world_){
		init(world_,initX,initY);
	}
	
	
	private void init(GameWorld world_,float x,float y){
		this.gameWorld=world_;
		this.world=gameWorld.getWorld();
		
		// Camera globals come from Level.initPlayerPos even when explicit x and y are passed. For
		// example, x 100 with a viewport width of 800 gives 100 + 20 + 200 = 320.
		MyGlobal.cameraOnScreenX = Level.initPlayerPos.x+20+MyGlobal.camera.viewportWidth/4;
		MyGlobal.cameraOnScreenY = Level.initPlayerPos.y+50;
		

        bodyDef.position.set(x, y); 
        MyGlobal.revivePos.set(x, y);
        Gdx.app.log("MyGlobal.revivePos", ""+MyGlobal.revivePos);
        bodyDef.type = BodyDef.BodyType.DynamicBody;  
        bodyDef.fixedRotation=false;  
        bodyDef.linearVelocity.set(0, 0);
        
        actor_body = world.createBody(bodyDef);  
        
        // Half-extents 0.15 by 0.05 centred at (0, 0.05) give a 0.3 by 0.1 box whose bottom edge
        // lies on the body origin.
        shape.setAsBox(0.15f,0.05f,new Vector2(0,0.05f),0);
        
        fixtureDef.shape=shape;
        fixtureDef.friction=0f;
        fixtureDef.filter.categoryBits = Constants.PLAYER;
        bodyDef.fixedRotation=true;

        fixtureDef.friction=0f;
        fixtureDef.density = 1f;
        fixtureDef.filter.maskBits = 0x31;
        // Box2D copies the shape into each fixture, which lets the same shape and FixtureDef be
        // reset for the next two fixtures; any field not reset carries over.
        actor_body_fixture = actor_body.createFixture(fixtureDef);
        actor_body_fixture.setUserData("box");
        
        //脚的传感器
        shape.setAsBox(0.05f, 0.05f,new Vector2(0, 0), 0);
        fixtureDef.shape=shape;
        fixtureDef.density = 0f;
        fixtureDef.filter.categoryBits = Constants.PLAYER;
        fixtureDef.filter.maskBits = Constants.BLOCK_LAND;
        fixtureDef.isSensor=true;
        foot_body_fixture = actor_body.createFixture(fixtureDef);
        foot_body_fixture.setUserData("foot");
        
        //检测五角星的传感器
        shape.setAsBox(0.16f, 0.4f,new Vector2(0, 0.4f), 0);
        // This fixture keeps density 0 from the foot sensor and spans x from -0.16 to 0.16 and y
        // from 0 to 0.8.
        fixtureDef.shape=shape;
        fixtureDef.filter.categoryBits = Constants.STAR_DETECT;
        fixtureDef.filter.maskBits =Constants.STAR;
        fixtureDef.isSensor=true;
        star_detect_fixture = actor_body.createFixture(fixtureDef);
        star_detect_fixture.setUserData("star_detect");
        
        
        for(Fixture fixture:actor_body.getFixtureList()){
        	System.out.println("f_name:"+fixture.getUserData());
        }

        
        // Each new model replaces the previous one in MyGlobal.playerBox2dModel.
        saveDataAsGlobe();
	}
	
	
	private void saveDataAsGlobe() {
		MyGlobal.playerBox2dModel=this;
	}
	
	/**
	 * Call only after construction, since init draws every fixture from this shape.
	 */
	public void myClear(){
		shape.dispose();
	}
	
	public World getWorld() {
		return world;
	}

	public void setWorld(World world) {
		this.world = world;
	}

	public Body getActor_body() {
		return actor_body;
	}

	public void setActor_body(Body actor_body) {
		this.actor_body = actor_body;
	}

	public Fixture getActor_body_fixture() {
		return actor_body_fixture;
	}

	public void setActor_body_fixture(Fixture actor_body_fixture) {
		this.actor_body_fixture = actor_body_fixture;
	}

	public Fixture getFoot_body_fixture() {
		return foot_body_fixture;
	}

	public void setFoot_body_fixture(Fixture foot_body_fixture) {
		this.foot_body_fixture = foot_body_fixture;
	}

	public GameWorld getGameWorld() {
		return gameWorld;
	}

	public void setGameWorld(GameWorld gameWorld) {
		this.gameWorld = gameWorld;
	}
	
	
}
