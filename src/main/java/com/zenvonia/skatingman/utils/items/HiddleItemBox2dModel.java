/*
 * Builds one static Box2D sensor body for a hidden item in the physics World of a GameWorld, all
 * inside the constructor. The body is placed at the given pixel position shifted by (25,25) and
 * divided by Constants.RATE. It carries a circle fixture of radius 0.2 in category STAR with mask
 * STAR_DETECT and is tagged with the user data "hidden". The accessors only expose or replace the
 * stored references.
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

public class HiddleItemBox2dModel {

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
    public HiddleItemBox2dModel(GameWorld gameWorld , Vector2 position) {
        init(gameWorld , position);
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

        // Radius is in Box2D world units, so it is not scaled by RATE the way the position is.
        shape . setRadius(0.2f);

        // 设置body的位置
		bodyDef. position. set(position.add(25,25).scl(1/Constants.RATE));
        // 是否固定rotation
        bodyDef. fixedRotation = false;

        // 设置初始速度为0 （水平和竖直方向）
        bodyDef . linearVelocity . set(0, 0);

        // The body must exist before a fixture can be attached, so createBody comes before the
        // FixtureDef is built.
        item_body = world . createBody(bodyDef);

        // 取消受重力影响
        item_body . setGravityScale(0.0f);

        // 构造fixtureDef，用于填充body的特征属性（体型、摩擦系数、缓冲等）
        FixtureDef fixtureDef = new FixtureDef();
        fixtureDef.shape = shape;
        // Box2D lets two fixtures touch only when each one's mask shares a bit with the other's
        // category, so this sensor only sees fixtures whose category overlaps STAR_DETECT.
        fixtureDef . filter . categoryBits = Constants.STAR;
        fixtureDef . friction = 0.0f;
        // As a sensor it reports contacts but produces no collision response, so friction has no
        // effect.
        fixtureDef . isSensor = true;
        fixtureDef . filter . maskBits = Constants.STAR_DETECT;

        item_body_fixture = item_body.createFixture(fixtureDef);
        // Box2D copies the shape into the fixture in createFixture, so the shape can be disposed
        // right after and not before.
        shape.dispose();
        // Contact handling can tell this fixture apart by the string "hidden".
        item_body_fixture.setUserData("hidden");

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
     * Only swaps the stored reference; the old body stays in the World.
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
