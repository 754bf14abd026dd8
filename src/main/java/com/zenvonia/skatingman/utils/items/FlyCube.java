/*
 * Wraps a large rectangular sensor from FlyCubeBox2dModel in an Actor that draws nothing itself.
 * It picks the sensor's tag from ID: 709 retags it "fall_death", while 707 and every other ID keep
 * "707fly". act moves the actor to the body's centre in screen pixels.
 */
package com.zenvonia.skatingman.utils.items;


import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.zenvonia.skatingman.common.Constants;
import com.zenvonia.skatingman.common.MyGlobal;

public class FlyCube extends Actor {
	
	public Body item_body;

	public int ID;
	protected FlyCubeBox2dModel flyCubeBox2dModel;
	protected float stateTime;
	
	protected Animation anim;
	protected Vector2 pos=new Vector2();
	/**动画宽度**/
	protected float width;
	/**动画高度**/
	protected float height;
	public boolean shown;

	
	public FlyCube(Vector2 pos_,int ID_){
		init(pos_,ID_);
	}
	
	private void init(Vector2 pos_,int ID_) {
		setID(ID_);
		
		flyCubeBox2dModel = new FlyCubeBox2dModel(MyGlobal.gameWorld, pos_);
		if(ID_ == 707){
			flyCubeBox2dModel.getActor_body_fixture().setUserData("707fly");
		}else if(ID_ == 709){
			flyCubeBox2dModel.getActor_body_fixture().setUserData("fall_death");
		}

		// shown is copied once, so later changes to the model's flag are not seen here.
		this.shown = flyCubeBox2dModel.shown;
		item_body = flyCubeBox2dModel.item_body;
	}


	@Override
	public void draw(Batch batch, float parentAlpha) {
		super.draw(batch, parentAlpha);
	}

	@Override
	public void act(float delta) {
		super.act(delta);
		stateTime+=delta;
		if(MyGlobal.gameScreenIsDisposed)return;
		
		// No half-size offset is subtracted, unlike the sprite items, since width and height are
		// never set here.
		this.setPosition((Constants.RATE * item_body.getPosition().x)+Constants.playerOnScreenX,
				  	 	 (Constants.RATE * item_body.getPosition().y)+Constants.playerOnScreenY);
	}

	public void setID(int iD) {
		ID = iD;
	}


	
}
