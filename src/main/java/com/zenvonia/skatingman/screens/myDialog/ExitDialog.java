/*
 * Builds the quit confirmation pop-up: a dimmed backdrop plus yes, more-games and no buttons and a
 * title inside mainGroup. show also asks GameControl for a small full-screen panel. act then
 * repositions the buttons and title every frame, depending on whether Platform reports that panel
 * as showing. The common atlas is loaded synchronously when the dialog is built and unloaded in
 * clear, so those two steps pair up.
 */
package com.zenvonia.skatingman.screens.myDialog;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.zenvonia.skatingman.common.Assets;
import com.zenvonia.skatingman.common.FlurryCounter;
import com.zenvonia.skatingman.common.GameControl;
import com.zenvonia.skatingman.common.MyGlobal;
import com.zenvonia.skatingman.common.MyImage;
import com.zenvonia.skatingman.myHandle.UiHandle;
import com.zenvonia.skatingman.screens.myStage.MyBaseStage;
import com.doodlemobile.gamecenter.Platform;

public class ExitDialog extends BaseDialog{

	MyImage mengban;
	MyImage yesImage1, yesImage2, noImage1, noImage2,moreImage1, moreImage2;
	Button yesButton, noButton, moreButton;
	Label label1;
	MyImage exitImage;
	public boolean showExit = false;
	
	public ExitDialog(MyBaseStage startStage) {
		super(startStage);
		init();
		
	}
	
	private void init(){
		
		// finishLoading blocks until the atlas is ready, so the createImage calls below can use
		// Assets.commonAtlas straight away.
		MyGlobal.manager.load("imagePackage/common/common.atlas", TextureAtlas.class);
		MyGlobal.manager.finishLoading();
		Assets.commonAtlas = MyGlobal.manager.get("imagePackage/common/common.atlas", TextureAtlas.class);
		
		mengban = UiHandle.createImage("background/mengban.png");
		mengban.setVisible(false);
		addActor(mengban);
		yesImage1 = UiHandle.createImage("yes3", Assets.commonAtlas);
		yesImage2 = UiHandle.createImage("yes4", Assets.commonAtlas);
		noImage1 = UiHandle.createImage("no3", Assets.commonAtlas);
		noImage2 = UiHandle.createImage("no4", Assets.commonAtlas);
		moreImage1 = UiHandle.createImage("moregame", Assets.commonAtlas);
		moreImage2 = UiHandle.createImage("moregame2", Assets.commonAtlas);

		// Each Button takes the first drawable as its up look and the second as its pressed look.
		yesButton  = new Button(yesImage1.getDrawable(), yesImage2.getDrawable());
		noButton   = new Button(noImage1.getDrawable(), noImage2.getDrawable());
		moreButton = new Button(moreImage1.getDrawable(),moreImage2.getDrawable());

		yesButton.setPosition(150, 37);
		noButton.setPosition(540, 37);
		moreButton.setPosition(310,37);
		mainGroup.addActor(yesButton);
		mainGroup.addActor(moreButton);
		mainGroup.addActor(noButton);

		yesButton.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
			
				// Disposes the game, finishes the Android activity, then ends the process.
				MyGlobal.game.dispose();
		        MyGlobal.mainActivity.finish();

		        System.exit(0);
				super.clicked(event, x, y);
			}

		});
		
		noButton.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				hide(0.3f);
				super.clicked(event, x, y);
			}

		});
		moreButton.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				System.out.println("moreGame");
				// Desktop stops here. Only device builds log the tap and send message 2 to the
				// platform handler.
				if (MyGlobal.isOnDesktop) {
					System.out.println("isOnDesktop");
					return;
				}
				
				FlurryCounter.flurryLogClickMoreGame();
				
				if (!MyGlobal.isOnDesktop) {
					Platform.getHandler(MyGlobal.getActivity()).sendEmptyMessage(2);
				}
				
				super.clicked(event, x, y);
			}

		});
		
		label1 = new Label("Exit The Game?", MyGlobal.labelStyle);
		label1.setPosition(270, 390);
		label1.setFontScale(1.5f);
		mainGroup.addActor(label1);
		
	
		
		// Scaling pivot for show and hide.
		mainGroup.setOrigin(400, 300);

		addActor(mainGroup);
	}
	
	
	@Override
	public void show(float time) {
		super.show(time);
		System.out.println("ExitDialog.show");
		// Set true here and false in hide, so it follows whether the dialog has been shown.
		showExit = true;
		mengban.setVisible(true);
		
		GameControl.showFullScreenSmall60true();
	}
	
	@Override
	public void hide(float time) {
		super.hide(time);
		showExit = false;
		// Closes the panel only if Platform reports it as showing.
		if (Platform.isFullScreenSmallShowing()) {
			GameControl.closeFullScreenSmall60true();
		}
		
		mengban.setVisible(false);
	}
	
	@Override
	public void shadeOut(Stage stage, Float time, String nextScreenName) {
		super.shadeOut(stage, time, nextScreenName);
	}
	
	@Override
	public void act(float delta) {
		
		// Desktop returns before both the layout switch and super.act.
		if (MyGlobal.isOnDesktop) {
			return;
		}
		
		// Without the panel, the buttons sit 100 higher and the title 100 lower than when it
		// shows. moreButton's x of 315 here replaces the 310 set in init.
		if (!Platform.isFullScreenSmallShowing()) {
			yesButton.setPosition(150, 137);
			noButton.setPosition(540, 137);
			moreButton.setPosition(315, 137);
			label1.setPosition(265, 290);
		} else {
			yesButton.setPosition(150, 37);
			noButton.setPosition(540, 37);
			moreButton.setPosition(315, 37);
			label1.setPosition(265, 390);
		}
		
		super.act(delta);
	}
	@Override
	public void clear() {
		super.clear();
		// Releases the atlas loaded in init once Group.clear has run.
		MyGlobal.manager.unload("imagePackage/common/common.atlas");

	}
}
