/*
 * Shows a rating prompt panel with five stars, an OK button and a close image. init loads the
 * common atlas and two background textures through MyGlobal.manager, blocking until they are
 * ready, then builds images from them. OK logs a Flurry click, hands the request to the platform
 * through work, then hides. Close only hides. show and hide wrap BaseDialog's versions and copy
 * visibility into showRate, the global MyGlobal.rateShow flag and the backdrop.
 */
package com.zenvonia.skatingman.screens.myDialog;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.zenvonia.skatingman.common.Assets;
import com.zenvonia.skatingman.common.FlurryCounter;
import com.zenvonia.skatingman.common.MyGlobal;
import com.zenvonia.skatingman.common.MyImage;
import com.zenvonia.skatingman.common.MySoundHandle;
import com.zenvonia.skatingman.myHandle.UiHandle;
import com.zenvonia.skatingman.screens.myStage.MyBaseStage;
import com.doodlemobile.gamecenter.Platform;

public class RateDialog extends BaseDialog {
	MyImage[] stars = new MyImage[5];
	Label label1;
	Label label2;

	MyImage dibanImage;
	MyImage biaotouImage;
	MyImage rateImage;

	MyImage okImage1;
	MyImage okImage2;
	Button okButton;

	MyImage exitImage;
	MyImage mengban;
	public boolean showRate = false;
	
	public RateDialog(MyBaseStage stage) {
		super(stage);
		init();
	}

	public RateDialog(MyBaseStage localStage, PauseDialog pauseDialog) {
		super(localStage);
		init();
	}

	private void init() {
		// finishLoading blocks until every queued asset is loaded, so the manager.get and
		// createImage calls below can find them.
		MyGlobal.manager.load("imagePackage/common/common.atlas", TextureAtlas.class);
		MyGlobal.manager.load("background/diban3.png", Texture.class);
		MyGlobal.manager.load("background/biaotou2.png", Texture.class);
		
		MyGlobal.manager.finishLoading();
		
		Assets.commonAtlas = MyGlobal.manager.get("imagePackage/common/common.atlas", TextureAtlas.class);
		
		// The backdrop is added before mainGroup, which is added last, so it draws beneath the
		// panel.
		mengban = UiHandle.createImage("background/mengban.png");
		mengban.setVisible(false);
		addActor(mengban);

		dibanImage = UiHandle.createImage("background/diban3.png");
		dibanImage.setScale(0.8f,0.75f);
		biaotouImage = UiHandle.createImage("background/biaotou2.png");
		biaotouImage.setPosition(180, 340);
		biaotouImage.setScale(0.8f);
		rateImage = UiHandle.createImage("rate", Assets.commonAtlas);

		rateImage.setPosition(340, 345);
		dibanImage.setPosition(180, 125);

		exitImage = UiHandle.createImage("x", Assets.commonAtlas);
		exitImage.setPosition(572, 342);
		exitImage.setScale(0.8f);

		mainGroup.addActor(dibanImage);
		mainGroup.addActor(biaotouImage);
		mainGroup.addActor(rateImage);
		mainGroup.addActor(exitImage);

		label1 = new Label("Give us a five stars rating!", MyGlobal.labelStyle);
		label2 = new Label("It will help us a lot!", MyGlobal.labelStyle);
		// 设置文字位置
		label1.setPosition(260, 300);
		label2.setPosition(290, 260);
		mainGroup.addActor(label1);
		mainGroup.addActor(label2);

		// The stars carry no listeners and only decorate the panel. Their x positions run 270,
		// 320, 370, 420, 470.
		for (int i = 0; i < 5; ++i) {
			stars[i] = UiHandle.createImage("star5", Assets.commonAtlas);
			stars[i].setPosition(270 + i * 50, 200);
			mainGroup.addActor(stars[i]);
		}

		okImage1 = UiHandle.createImage("ok", Assets.commonAtlas);
		okImage2 = UiHandle.createImage("ok2", Assets.commonAtlas);
		okButton = new Button(okImage1.getDrawable(), okImage2.getDrawable());
		okButton.setPosition(315, 137);
		mainGroup.addActor(okButton);

		okButton.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				// The Flurry log and the platform request happen before hide starts, and only from
				// this button, not from close.
				MySoundHandle.getInstance().playButtonSound();
				FlurryCounter.flurryLogClickRate();
				work();
				hide(0.3f);
				super.clicked(event, x, y);
			}
		});
		exitImage.addListener(new ClickListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				exitImage.btDown();
				return super.touchDown(event, x, y, pointer, button);
			}
			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer,
					int button) {
				exitImage.btUp();
				super.touchUp(event, x, y, pointer, button);
			}
			
			// Closing only hides the panel and sends nothing to the platform.
			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				MySoundHandle.getInstance().playButtonSound();
				hide(0.3f);

			}
		});
		
		// Sets the pivot that mainGroup scales around to (400, 300).
		mainGroup.setOrigin(400, 300);
		addActor(mainGroup);

	}

	protected void work() {
		// On desktop nothing is sent, but OK still hides the panel.
		if (MyGlobal.isOnDesktop)
			return;
		// Hand the rate request to the platform handler
		Platform.getHandler(MyGlobal.mainActivity).sendEmptyMessage(8);
	}

	public void show(float duration) {
		// BaseDialog runs its animation first, then the flags and backdrop are set so other code
		// can check MyGlobal.rateShow.
		super.show(duration);
		
		showRate = true;
		MyGlobal.rateShow = true;
		mengban.setVisible(true);
	}

	public void hide(float duration) {
		// The flags and backdrop are cleared as soon as hide is called, not when the animation
		// ends.
		super.hide(duration);
		
		showRate = false;
		MyGlobal.rateShow = false;
		mengban.setVisible(false);

	}

	public void shadeOut(Stage stage, Float delay, String nextScreen) {
		super.shadeOut(stage, delay, nextScreen);
	}

	@Override
	public void act(float delta) {
		super.act(delta);

	}

}
