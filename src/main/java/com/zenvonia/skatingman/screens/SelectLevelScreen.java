/*
 * Level-select menu. It builds the select stage with the shared batch and appends it to the
 * inherited input multiplexer. Each frame it advances and draws the stage. The back key closes, by
 * priority, an ad, the store or another front dialog, and otherwise fades back to the start
 * screen.
 */
package com.zenvonia.skatingman.screens;

import com.badlogic.gdx.Gdx;
import com.zenvonia.skatingman.common.Constants;
import com.zenvonia.skatingman.MyGame;
import com.zenvonia.skatingman.common.GameControl;
import com.zenvonia.skatingman.common.MyGlobal;
import com.zenvonia.skatingman.screens.myDialog.StoreDialog;
import com.zenvonia.skatingman.screens.myStage.MySelectLevelStage;
import com.doodlemobile.gamecenter.Platform;

public class SelectLevelScreen extends BaseScreen {

	private MySelectLevelStage stage;

	public static boolean Debug = true;
	public float selectTime = (float)1e8;
	public float stateTime;


	//设置标识
	public boolean level_selected = false;
	public boolean isButtonTouchDown = false;//按钮点击判定 

	public SelectLevelScreen(MyGame game) {
		super(game);
		init();
		addFadeInAction(stage, 0.3f);

	}
	
	@Override
	public void show(){
		super.show();
		stage.getViewport().update(MyGlobal.userScreenWidth, MyGlobal.userScreenHeight, true);
		if(MyGlobal.isOnDesktop){return;}
		// The feature view is shown on devices only.
		GameControl.showFeatureView();
	}


	private void init() {
	    stage = new MySelectLevelStage(Constants.VIEWPORT_WIDTH, Constants.VIEWPORT_HEIGHT, false, batch);
		createInputListener();
	}

	private void createInputListener() {
		Gdx.input.setCatchBackKey(true);
		// The multiplexer is inherited from BaseScreen; this stage is added to it rather than
		// replacing it.
		multiplexer.addProcessor(stage);
	}

	@Override
	public void handleInput() {}

	@Override
	public void update(float dt) {}

	@Override
	public void render(float delta) {
		super.render(delta);

		stage.act();
		stage.draw();

		drawRunningInfo();
	}

	@Override
	protected void keyBack(){
		super.keyBack();

		if (Platform.isFullScreenSmallShowing()){
			GameControl.closeFullScreenSmall60true();
			return;
		}

		//优先处理最前端的dialog
		if(MyGlobal.frontDialog!=null && MyGlobal.frontDialog.getClass()== StoreDialog.class){
			StoreDialog sd = (StoreDialog)MyGlobal.frontDialog;
			// Same rule as in the game screen: mainGroup x above -400 hides the power store,
			// otherwise the gold store.
			if (sd.mainGroup.getX()>-400){
				sd.hidePowerStore(0.3f);
			}else{
				sd.hideGoldStore(0.3f);
			}
			return;
		}

		if(MyGlobal.frontDialog!=null){
			MyGlobal.frontDialog.hide(0.3f);
			return;
		}


		if (MyGlobal.showNewPlayerDirection){return;}
		// Back is ignored while a tutorial hint shows; otherwise the stage fades out over 0.3 s
		// and the game moves to the start screen.
		shadeOut(stage, 0.3f, "StartScreen");
	}


	@Override
	public void dispose() {
		super.dispose();
        stage.dispose();
		if(MyGlobal.isOnDesktop){return;}
		// Empty message 6 is sent only on devices and only when ads are not turned off.
		if(!MyGlobal.isAdFree){
			Platform.getHandler(MyGlobal.mainActivity).sendEmptyMessage(6);
		}
	}



}
