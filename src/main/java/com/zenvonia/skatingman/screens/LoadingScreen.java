/*
 * Shows the loading stage with a 0.1 s fade-in and registers itself as the current screen. Each
 * frame it advances and draws that stage, then the running-info overlay.
 */
package com.zenvonia.skatingman.screens;

import com.zenvonia.skatingman.common.Constants;
import com.zenvonia.skatingman.MyGame;
import com.zenvonia.skatingman.common.MyGlobal;
import com.zenvonia.skatingman.screens.myStage.MyLoadingStage;

public class LoadingScreen extends BaseScreen {
	
	//包括背景所有元素
	MyLoadingStage myLoadingStage = new MyLoadingStage(Constants.VIEWPORT_WIDTH, Constants.VIEWPORT_HEIGHT);

	public LoadingScreen(MyGame game) {
		super(game);
		MyGlobal.currentScreen = this;
		addFadeInAction(myLoadingStage, 0.1f);
	}
	
	@Override
	public void show(){
		super.show();
		// Refits the stage to the stored user screen size and re-centres its camera.
		myLoadingStage.getViewport().update(MyGlobal.userScreenWidth, MyGlobal.userScreenHeight, true);
	}

	@Override
	public void handleInput() {}

	@Override
	public void update(float dt) {
		myLoadingStage.act(dt);
	}

	@Override
	public void render(float dt) {
		super.render(dt);

		myLoadingStage.act(dt);
		myLoadingStage.draw();

		drawRunningInfo();
	}

	@Override
	public void dispose() {
		super.dispose();
        myLoadingStage.dispose();
	}

}
