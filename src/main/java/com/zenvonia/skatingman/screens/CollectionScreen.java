/*
 * Collection screen: it loads its assets through LoadControl, builds a MyCollectionStage and puts
 * that stage behind the base key adapter in the input multiplexer. A 0.3 s fade-in starts on
 * creation. Each frame runs the base timers and then acts and draws the stage, and the back key
 * fades out over 0.3 s to StartScreen.
 */
package com.zenvonia.skatingman.screens;

import com.badlogic.gdx.Gdx;
import com.zenvonia.skatingman.MyGame;
import com.zenvonia.skatingman.common.LoadControl;
import com.zenvonia.skatingman.common.MyGlobal;
import com.zenvonia.skatingman.screens.myStage.MyCollectionStage;

public class CollectionScreen extends BaseScreen {
	MyCollectionStage stage;
	public CollectionScreen(MyGame game) {
		super(game);
		init();
		// init must run first because the fade overlay is added to the stage it creates.
		addFadeInAction(stage, 0.3f);
	}

	@Override
	public void show() {
		super.show();
		// Resizes the viewport to the stored user screen size and recentres its camera whenever
		// the screen is shown.
		stage.getViewport().update(MyGlobal.userScreenWidth, MyGlobal.userScreenHeight, true);
	}
	private void init(){
		System.out.println("initCollectionScreen");
		LoadControl.loadforCollection();
		
		stage = new MyCollectionStage();
		createInputListener();
		stage.getViewport().update(Gdx.graphics.getWidth(), Gdx.graphics.getHeight(), true);
	}

	private void createInputListener() {
		Gdx.input.setCatchBackKey(true);
		// The stage goes after keyAdapter, so back/menu keys reach the screen first and then still
		// pass to the stage.
		multiplexer.addProcessor(stage);
		Gdx.input.setInputProcessor(multiplexer);
	}

	@Override
	public void render(float delta) {
		super.render(delta);
		// act() without an argument takes the frame time from Gdx.graphics itself rather than from
		// delta.
		stage.act();
		stage.draw();
		drawRunningInfo();
	}

	@Override
	protected void keyBack() {
		super.keyBack();
		shadeOut(stage, 0.3f, "StartScreen");
	}

	@Override
	public void dispose() {
		super.dispose();
		// The base dispose frees the batch; the stage is freed separately here.
		stage.dispose();
	}

	@Override
	public void handleInput() {

	}

	@Override
	public void update(float deltaTime) {
		
	}

}
