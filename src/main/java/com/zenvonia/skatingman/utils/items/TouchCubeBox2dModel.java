/*
 * Builds the static Box2D sensor body behind a TouchCube. The two-argument constructor makes a
 * circle of radius 0.75 at the position plus (25,25), scaled by 1/RATE, and tags it "touchCube".
 * The three-argument one acts only for IDs 715, 716 and 717, making a box at the position plus
 * (95,55.5) tagged ID+"check". For any other ID it creates nothing, and every getter returns null.
 * Both paths use category STAR, mask STAR_DETECT and isSensor, and change the passed Vector2 in
 * place.
 */
package com.zenvonia.skatingman.utils.items;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.World;
import com.zenvonia.skatingman.common.Constants;
import com.zenvonia.skatingman.utils.GameWorld;

public class TouchCubeBox2dModel {

	/** 游戏世界 */
    World world;
    /** 本模型的绑定者 */
    Body item_body;
    /** 保存fixture */
    Fixture item_body_fixture;
    /** 绑定的游戏世界 */
    GameWorld gameWorld;

    /**
     * constructor
     * @param gameWorld 代表游戏世界的对象
     */
    public TouchCubeBox2dModel(GameWorld gameWorld , Vector2 position) {
        init(gameWorld , position);
    }

    public TouchCubeBox2dModel(GameWorld gameWorld , Vector2 position,int checkID) {
        init(gameWorld , position,checkID);
    }
	private void init(GameWorld gameWorld , Vector2 position,int ID) {
		// For any other ID all fields stay null, so callers such as TouchCube would hit a null
		// fixture.
		if(ID == 715||ID ==716||ID ==717){
			// 该actor绑定的世界
			this.gameWorld = gameWorld;

			// 取得游戏世界
			world = gameWorld . getWorld();

			// 构造 BodyDef
			BodyDef bodyDef = new BodyDef();

			// 设置shape
			PolygonShape shape = new PolygonShape();

			// 设置body的形态（刚体）
			bodyDef. type = BodyDef.BodyType.StaticBody;

			// 设置body的位置
			bodyDef. position. set(position.add(95,55.5f).scl(1/Constants.RATE));

			// 是否固定rotation
			bodyDef. fixedRotation = false;

			// The body is created before its fixture, which needs an existing body.
			item_body = world . createBody(bodyDef);

			// 取消受重力影响
			item_body . setGravityScale(0.0f);

			// 构造fixtureDef，用于填充body的特征属性（体型、摩擦系数、缓冲等）
			FixtureDef fixtureDef = new FixtureDef();
			// setAsBox takes half extents, so the sensor is 1.5 wide and 3 tall in world units.
			shape . setAsBox(0.75f,1.5f);
			fixtureDef.shape = shape;
			fixtureDef . filter . categoryBits = Constants.STAR;
			fixtureDef . friction = 0.0f;
			fixtureDef . isSensor = true;
			fixtureDef . filter . maskBits = Constants.STAR_DETECT;

			item_body_fixture = item_body.createFixture(fixtureDef);
			// The fixture keeps its own copy of the shape, so disposing it here is allowed only
			// after createFixture.
			shape.dispose();
			// E.g. ID 716 gives "716check"; TouchCube may overwrite this tag afterwards.
			item_body_fixture.setUserData(ID+"check");
			// Prints the body position in world units (metres) to standard output on every
			// creation.
			System.out.println("~~star_body.getPosition():" + item_body.getPosition());
			saveDataAsGlobe();
		}
	}
    /**
     * 根据游戏世界进行初始化，使actor与该世界绑定
     * @param gameWorld 代表游戏世界的对象
     */
    private void init(GameWorld gameWorld , Vector2 position) {

        // 该actor绑定的世界
        this.gameWorld = gameWorld;

        // 取得游戏世界
        world = gameWorld . getWorld();

        // 构造 BodyDef
        BodyDef bodyDef = new BodyDef();

        // 设置shape
        CircleShape shape = new CircleShape();

        // 设置body的形态（刚体）
        bodyDef. type = BodyDef.BodyType.StaticBody;

        // 设置body的位置 （这里需要进行单位转换，BOX2D中用的是米，但是游戏中用的是像素，100像素 = 1 米）
		bodyDef. position. set(position.add(25,25).scl(1/Constants.RATE));

        // 是否固定rotation
        bodyDef. fixedRotation = false;

        item_body = world . createBody(bodyDef);

        // 取消受重力影响
        item_body . setGravityScale(0.0f);

        // 构造fixtureDef，用于填充body的特征属性（体型、摩擦系数、缓冲等）
        FixtureDef fixtureDef = new FixtureDef();
        // A radius of 0.75 world units gives a 1.5-unit-wide trigger, much larger than the 0.2
        // radius of the hidden item.
        shape . setRadius(0.75f);
        fixtureDef.shape = shape;
        fixtureDef . filter . categoryBits = Constants.STAR;
        fixtureDef . friction = 0.0f;
        fixtureDef . isSensor = true;
        fixtureDef . filter . maskBits = Constants.STAR_DETECT;

        item_body_fixture = item_body.createFixture(fixtureDef);
        shape.dispose();
        // This default tag is replaced by TouchCube for IDs such as 705, 711, 712 and the
        // decoration items.
        item_body_fixture.setUserData("touchCube");
        System.out.println("~~star_body.getPosition():"+item_body.getPosition());
        saveDataAsGlobe();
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

    /**
     * Replacing the reference does not destroy or detach the previous body.
     */
    public void setActor_body(Body item_body) {
        this.item_body = item_body;
    }

    public Fixture getActor_body_fixture() {
        return item_body_fixture;
    }

    public void setActor_body_fixture(Fixture item_body_fixture) {
        this.item_body_fixture = item_body_fixture;
    }

    public GameWorld getGameWorld() {
        return gameWorld;
    }

    public void setGameWorld(GameWorld gameWorld) {
        this.gameWorld = gameWorld;
    }

    private void saveDataAsGlobe() {
    }
}
