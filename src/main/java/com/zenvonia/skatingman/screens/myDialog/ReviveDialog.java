/*
 * Shows a revive offer after the player dies: pay 300 coins to continue, or let a five-second
 * countdown run out or press the close button and go to a LostDialog. init loads the shared atlas
 * synchronously, builds the dimmer, panel, labels and a pressable pay button, and animates the
 * captured-screen group into place. act runs the countdown each frame, and holds it while the gold
 * store is open. work either takes the coins and sets the global revive flags, or opens the gold
 * store. show and hide set showReviveDialog, which act reads to decide whether the countdown runs.
 */
package com.zenvonia.skatingman.screens.myDialog;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.MoveToAction;
import com.badlogic.gdx.scenes.scene2d.actions.RotateToAction;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.zenvonia.skatingman.common.Assets;
import com.zenvonia.skatingman.common.DataControl;
import com.zenvonia.skatingman.common.MyGlobal;
import com.zenvonia.skatingman.common.MyImage;
import com.zenvonia.skatingman.common.MySoundHandle;
import com.zenvonia.skatingman.myHandle.UiHandle;
import com.zenvonia.skatingman.screens.myStage.MyBaseStage;

public class ReviveDialog extends BaseDialog {

	public boolean showReviveDialog = false;
	private Image dieImg;
	private Group captureGroup;

	/**
	 * Seconds left in the countdown. From 5.2 the label shows 5 for the first 1.2 s and then each
	 * lower digit for 1 s, so it takes 5.2 s to drop below 0.
	 */
	private float daojishiTime = 0;
	/**
	 * act recomputes this at the start of every frame from showReviveDialog and the store's
	 * visibility, so a value written elsewhere lasts only until the next act.
	 */
	private boolean onDaojishi = true;

	/**
	 * Price of a revive. goldLabel takes its text from this value once, in init.
	 */
	private int needGold = 300;
	MyImage dibanImage;
	MyImage biaotouImage;
	MyImage exitImage;

	private MyImage point1;
	private MyImage zidiban;
	MyImage reviveImage;
	MyImage okImage1, okImage2;
	Button okButton;
	MyImage mengban;

	Label label1;
	Label label2;
	public ReviveDialog(MyBaseStage stage) {
		super(stage);
		init();
	}

	public ReviveDialog(MyBaseStage stage, PauseDialog pd) {
		super(stage);
		init();
	}

	private void init() {
		daojishiTime = 5.2f;

		// finishLoading blocks until the queued assets are loaded, so the get call and the
		// createImage calls below find them.
		MyGlobal.manager.load("imagePackage/common/common.atlas",
				TextureAtlas.class);
		MyGlobal.manager.load("background/diban3.png", Texture.class);
		MyGlobal.manager.load("background/biaotou2.png", Texture.class);
		MyGlobal.manager.finishLoading();
		Assets.commonAtlas = MyGlobal.manager.get(
				"imagePackage/common/common.atlas", TextureAtlas.class);

		// Added before mainGroup so the dimmer draws behind the panel. It is visible only between
		// show and hide.
		mengban = UiHandle.createImage("background/mengban.png");
		mengban.setVisible(false);
		addActor(mengban);
		dibanImage = UiHandle.createImage("background/diban3.png");
		biaotouImage = UiHandle.createImage("background/biaotou2.png");
		biaotouImage.setPosition(130, 365);
		reviveImage = UiHandle.createImage("revive", Assets.commonAtlas);
		reviveImage.setPosition(325, 375);

		dibanImage.setPosition(130, 75);
		exitImage = UiHandle.createImage("x", Assets.commonAtlas);
		exitImage.setPosition(622, 367);
		mainGroup.addActor(dibanImage);
		mainGroup.addActor(biaotouImage);
		mainGroup.addActor(reviveImage);
		mainGroup.addActor(exitImage);

		// These two images come from Assets.pause_ui, which this method does not load, so that
		// atlas must already be set.
		point1 = UiHandle.createImage("point2", Assets.pause_ui);
		zidiban = UiHandle.createImage("pausediban", Assets.pause_ui);

		point1.setPosition(148, 306);

		zidiban.setPosition(470, 160);

		mainGroup.addActor(zidiban);

		mainGroup.addActor(point1);
		label1 = new Label("revive at the last check point?",
				MyGlobal.labelStyle);
		label2 = new Label("5", MyGlobal.labelStyle);
		label1.setPosition(170, 300);
		label1.setFontScale(1.5f, 1.2f);

		label2.setPosition(520, 195);
		label2.setFontScale(2f, 1.5f);

		mainGroup.addActor(label1);
		mainGroup.addActor(label2);
		okImage1 = UiHandle.createImage("revive1", Assets.commonAtlas);
		okImage2 = UiHandle.createImage("revive2", Assets.commonAtlas);
		// okImage1 is added after okImage2, so it draws on top. The touch handlers swap their
		// visibility to show the pressed state.
		Group okGroup = new Group();
		okGroup.addActor(okImage2);
		okGroup.addActor(okImage1);

		okGroup.setPosition(458, 97);

		Label goldLabel = new Label(needGold + "", MyGlobal.labelStyleWhite);
		MyImage goldImg = UiHandle.createImage("gold", Assets.commonAtlas);
		okGroup.addActor(goldImg);
		okGroup.addActor(goldLabel);
		goldImg.setPosition(35, 10);
		goldLabel.setPosition(70, 10);
		mainGroup.addActor(okGroup);
		// clicked fires only when the release lands over the group. It plays the sound and then
		// calls work, which pays for the revive or opens the store.
		okGroup.addListener(new ClickListener() {

			public void clicked(InputEvent event, float x, float y) {

				MySoundHandle.getInstance().playButtonSound();

				onDaojishi = false;
				work();
				super.clicked(event, x, y);
			}

			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				okImage1.setVisible(false);
				okImage2.setVisible(true);
				return super.touchDown(event, x, y, pointer, button);
			}

			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button) {
				okImage1.setVisible(true);
				okImage2.setVisible(false);
				super.touchUp(event, x, y, pointer, button);
			}
		});

		// Giving up: hides this dialog and opens the lost dialog straight away, the same result as
		// the countdown running out.
		exitImage.addListener(new ClickListener() {
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				exitImage.btDown();
				return super.touchDown(event, x, y, pointer, button);
			}

			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button) {
				exitImage.btUp();
				super.touchUp(event, x, y, pointer, button);
			}

			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				MySoundHandle.getInstance().playButtonSound();
				hide(.3f);
				showLost();
			}
		});
		mainGroup.setOrigin(400, 300);

		addActor(mainGroup);
		// captureGroup may be null, so every use below is guarded.
		dieImg = MyGlobal.dieImg;
		captureGroup = MyGlobal.captureGroup;
		if (captureGroup != null) {
			addActor(captureGroup);
		}

		// The captured group slides to (183, 133) over 0.3 s and then tilts to 10 degrees over 0.8
		// s, in sequence.
		MoveToAction m = Actions.moveTo(183, 133, 0.3f, Interpolation.swingIn);
		RotateToAction rotateTo = Actions.rotateTo(10, 0.8f,
				Interpolation.swingIn);
		if (captureGroup != null)
			captureGroup.addAction(Actions.sequence(m, rotateTo));
		// show starts the countdown, so the dialog begins counting as soon as it is built.
		show(.3f);

		if (captureGroup != null) {
			captureGroup.toFront();
			// Adding the group again moves it to the end of the children, so it draws above
			// mainGroup.
			addActor(captureGroup);
		}
	}

	public void showLost() {
		LostDialog lostDialog = new LostDialog(localStage);
		localStage.addActor(lostDialog);
		// The lost dialog's main group starts at scale 0 before show(0.3f) is called.
		lostDialog.mainGroup.setScale(0f);
		lostDialog.show(0.3f);

	}

	/**
	 * With 450 coins, 300 are taken and 150 are saved through writeCoin. The dialog hides, and
	 * isReviving and wudi are set for the game to read. With 299 coins nothing is taken and the
	 * gold store opens instead.
	 */
	protected void work() {
		needGold = 300;
		if (MyGlobal.totalCoinNum >= needGold) {
			MyGlobal.totalCoinNum -= needGold;
			DataControl.writeCoin();
			hide(.3f);
			MyGlobal.isReviving = true;
			MyGlobal.wudi = true;
			MyGlobal.captureGroup.clear();
			// Clears both the global reference and the one stored in init, which point to the same
			// group when a capture existed.
			captureGroup.clear();
			MyGlobal.isScreenCaptured = false;

		} else {

			// not enough gold: open the gold store and pause the countdown
			if (storeDialog == null) {
				// The store is created once, kept as a child of this dialog and reused on later
				// shortfalls.
				storeDialog = new StoreDialog(localStage);
				addActor(storeDialog);
			}
			storeDialog.showGoldStore(.3f);
			storeDialog.toFront();
			daojishiTime = 5.2f;
			onDaojishi = false;
		}
	}

	public StoreDialog storeDialog;

	@Override
	public void hide(float duration) {
		super.hide(duration);
		// Clearing the flag stops the countdown on the next act.
		showReviveDialog = false;
		mengban.setVisible(false);
	}

	@Override
	public void show(float duration) {
		super.show(duration);
		showReviveDialog = true;
		daojishiTime = 5.2f;
		onDaojishi = true;
		mengban.setVisible(true);
	}

	@Override
	public void shadeOut(final Stage stage, Float duration, String selectFile) {
		super.shadeOut(stage, duration, selectFile);

	}

	@Override
	public void act(float delta) {
		super.act(delta);
		if (showReviveDialog) {
			onDaojishi = true;
		} else {

			onDaojishi = false;
		}
		// While the store is visible the time is held at 5.2, so the player gets the full
		// countdown again once it closes.
		if(storeDialog!=null&&(!storeDialog.isHiden())){
			onDaojishi=false;
			daojishiTime = 5.2f;
		}

		// countdown from 5; when it runs out the lost dialog is shown
		if (onDaojishi) {
			daojishiTime -= delta;
			// For example, 2.5 s left matches the branch below that shows 3.
			if (daojishiTime >= 4) {
				label2.setText(5 + "");
			} else if (daojishiTime < 4 && daojishiTime >= 3) {
				label2.setText(4 + "");
			} else if (daojishiTime < 3 && daojishiTime >= 2) {
				label2.setText(3 + "");
			} else if (daojishiTime < 2 && daojishiTime >= 1) {
				label2.setText(2 + "");
			} else if (daojishiTime < 1 && daojishiTime >= 0) {
				label2.setText(1 + "");
			} else if (daojishiTime < 0) {
				// Timeout: shows 0 and opens a lost dialog just as showLost does. hide clears
				// showReviveDialog, so this branch runs only once.
				label2.setText(0 + "");
				LostDialog lostDialog = new LostDialog(localStage);
				localStage.addActor(lostDialog);
				lostDialog.mainGroup.setScale(0f);
				lostDialog.show(0.3f);
				hide(.3f);
				onDaojishi = false;
			}
		}
	}

}
