/*
 * Draws a looping star animation at the screen position of a static sensor built by
 * CubeBox2dModel. Each act advances the animation clock. Unless the game screen is disposed, it
 * then converts the body's meter position into pixels through Constants.RATE and the player screen
 * offsets, centred by half the sprite size.
 */
package com.zenvonia.skatingman.utils.items;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.zenvonia.skatingman.common.Constants;
import com.zenvonia.skatingman.common.Assets;
import com.zenvonia.skatingman.common.MyGlobal;

public class Cube extends Actor {
	
	public Body cube_body;

	CubeBox2dModel starBox2dModel;
	protected float stateTime;
	
	protected Animation<TextureRegion> anim;
	Vector2 pos=new Vector2();
	/**动画宽度**/
	protected float width;
	/**动画高度**/
	protected float height;
	private boolean isHiden=false;
	
	public Cube(Vector2 pos_){
		init(pos_);
	}
	
	private void init(Vector2 pos_) {
		stateTime=0f;
		starBox2dModel = new CubeBox2dModel(MyGlobal.gameWorld, pos_);
		cube_body = starBox2dModel.cube_body;
		TextureRegion[] reg;
		reg=new TextureRegion[8];
		for(int i=0;i<8;i++)
			reg[i]=Assets.animationAtlas.findRegion("star"+(i+1));
		// Eight frames at 0.125 s each give a one-second loop.
		createAnimByReg(reg, 0.125f);
		// Overrides the region size set by createAnimByReg, so the sprite is drawn 50 by 50.
		this.width=50;
		this.height=50;
	}
	/**
	 * 根据区域构建动画
	 * @param reg 包含动画区域的数组
	 * @param dur 每帧持续的时间
	 */
	protected void createAnimByReg(TextureRegion[]reg,float dur){
		anim=new Animation(dur, reg);
		width=reg[0].getRegionWidth();
		height=reg[0].getRegionHeight();
	}
	
	/**
	 * 隐藏角色
	 */
	public void hide(){
		isHiden=true;
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		super.draw(batch, parentAlpha);
		// hide only stops drawing; the body stays in the world and can still report overlaps.
		if(isHiden)return;
		batch.draw(anim.getKeyFrame(stateTime, true), 
				   getX(), 
				   getY(), 
				   width, 
				   height);
	}

	@Override
	public void act(float delta) {
		super.act(delta);
		// The clock advances before the disposal check, while the position update is skipped after
		// disposal.
		stateTime+=delta;
		if(MyGlobal.gameScreenIsDisposed)return;
		this.setPosition((Constants.RATE * cube_body.getPosition().x)+Constants.playerOnScreenX - width/2,
				  	 	 (Constants.RATE * cube_body.getPosition().y)+Constants.playerOnScreenY - height/2);
	}

	
	
}
