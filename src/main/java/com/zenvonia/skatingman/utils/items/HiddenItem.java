/*
 * Draws a looping 12-frame animation for a hidden item whose Box2D body comes from
 * HiddleItemBox2dModel. act advances the clock and, unless the game screen is disposed, turns the
 * body's meter position into a centred screen position through Constants.RATE and the player
 * screen offsets. hide stops drawing without touching the body.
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

public class HiddenItem extends Actor {
	
	public Body item_body;

	HiddleItemBox2dModel hiddleItemBox2dModel;
	protected float stateTime;
	
	protected Animation<TextureRegion> anim;
	Vector2 pos=new Vector2();
	/**动画宽度**/
	protected float width;
	/**动画高度**/
	protected float height;
	private boolean isHiden=false;
	
	public HiddenItem(Vector2 pos_){
		init(pos_);
	}
	
	private void init(Vector2 pos_) {
		stateTime=0f;
		hiddleItemBox2dModel = new HiddleItemBox2dModel(MyGlobal.gameWorld, pos_);
		item_body = hiddleItemBox2dModel.item_body;
		TextureRegion[] reg=new TextureRegion[12];
		for(int i=0;i<12;i++)
			reg[i]=Assets.animationAtlas.findRegion("wen"+(i+1));
		// Twelve frames at one twelfth of a second each give about a one-second loop.
		createAnimByReg(reg, 0.083333336f);
		// Overrides the region size from createAnimByReg, so the sprite is drawn 50 by 50.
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
		stateTime+=delta;
		if(MyGlobal.gameScreenIsDisposed)return;
		// Subtracting half the size centres the sprite on the body. For example, a body that maps
		// to screen point (300, 200) puts the sprite's corner at (275, 175).
		this.setPosition((Constants.RATE * item_body.getPosition().x)+Constants.playerOnScreenX - width/2,
				  	 	 (Constants.RATE * item_body.getPosition().y)+Constants.playerOnScreenY - height/2);
	}

	
	
}
