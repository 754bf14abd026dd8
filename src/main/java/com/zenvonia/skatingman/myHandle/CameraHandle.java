/*
 * Zooms the view around the player and eases a shared zoom value toward a target, keeping all its
 * state in MyGlobal. The SpriteBatch overload rebuilds the batch projection, and the Actor
 * overload scales the actor about the player's screen point while shifting it opposite the player
 * body, with the lastScence and fallScence flags pinning X or Y to stored values.
 * changeCameraScaleTo or adjustCameraStart arm a transition. The next updataCurrentScale call
 * starts it and moves currentCameraScale toward cameraScale until cameraDelay seconds pass.
 */
package com.zenvonia.skatingman.myHandle;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.zenvonia.skatingman.common.Constants;
import com.zenvonia.skatingman.common.MyGlobal;
import com.zenvonia.skatingman.utils.Player;

public class CameraHandle {
	
	
	public static void cameraScale(SpriteBatch batch,Player player,float scale){
		// Dividing the viewport by scale shrinks the visible area, so scale 2 shows half the width
		// and height and everything draws twice as large.
		batch.getProjectionMatrix().setToOrtho2D(0, 0, Constants.VIEWPORT_WIDTH/scale, Constants.VIEWPORT_HEIGHT/scale);
	}
	
	public static void cameraScale(Actor actor,Player player,float scale){
		actor.setOrigin(player.actor_body.getPosition().x*Constants.RATE+Constants.playerOnScreenX, player.actor_body.getPosition().y*Constants.RATE+Constants.playerOnScreenY);
		if(MyGlobal.lastScence == true){
			actor.setOrigin(-MyGlobal.lastScenceX+Constants.playerOnScreenX,player.actor_body.getPosition().y*Constants.RATE+Constants.playerOnScreenY);
		}
		if(MyGlobal.fallScence==true){
			// Runs after the lastScence branch so a fall overrides only the Y pivot and keeps
			// whatever X was chosen above.
			actor.setOrigin(actor.getOriginX(),-MyGlobal.lastScenceY+Constants.playerOnScreenY);
		}
		actor.addAction(Actions.scaleTo(scale, scale, MyGlobal.cameraDelay));
		float actorX = -player.actor_body.getPosition().x*Constants.RATE;
		float actorY = -player.actor_body.getPosition().y*Constants.RATE;
		
		if(MyGlobal.lastScence==false){
			actor.setPosition(actorX, actorY);
		}else{
			actor.setPosition(MyGlobal.lastScenceX, actorY);
		}
		
		if(MyGlobal.fallScence==true){
			actor.setPosition(actor.getX(),MyGlobal.lastScenceY);
		}
	}
	

	
	public static void adjustCameraStart(){
		MyGlobal.isAdjustingCameraStart = true;	
		MyGlobal.scaleStartTime = MyGlobal.totalTime;
	}
	
	public static void updataCurrentScale(){
		if (MyGlobal.isAdjustingCameraStart == true){
			MyGlobal.isAdjustingCameraStart = false;
			MyGlobal.isAdjustingCameraOn = true;
			MyGlobal.scaleStartTime = MyGlobal.totalTime;
		}
		if(MyGlobal.isAdjustingCameraOn == true){
			// Each call closes a fraction of the remaining gap equal to elapsed over delay; with
			// current 1, target 2, delay 1 and 0.5 s elapsed, the scale becomes 1.5.
			MyGlobal.currentCameraScale += (MyGlobal.cameraScale-MyGlobal.currentCameraScale)*(MyGlobal.totalTime-MyGlobal.scaleStartTime)/ MyGlobal.cameraDelay;
		}
		// scaleStartTime was reset when the transition started, so this ends it cameraDelay
		// seconds later.
		if((MyGlobal.totalTime >= MyGlobal.scaleStartTime+MyGlobal.cameraDelay)){
			MyGlobal.isAdjustingCameraOn = false;
		}
	}
	
	//float newScale ---- 变化的最终值
	//changeTime ---- 变化的总的时间
	public static void changeCameraScaleTo(float newScale,float changeTime){
		MyGlobal.isAdjustingCameraStart = true;	
		MyGlobal.cameraScale = newScale;
		MyGlobal.cameraDelay = changeTime;
	}

}
