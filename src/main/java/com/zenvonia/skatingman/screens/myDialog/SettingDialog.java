/*
 * Options dialog with two toggles, sound effects and background music, and a credits list.
 * Clicking a toggle row flips its global volume between 0 and 1 and saves it. act redraws both
 * switches every frame from MyGlobal, so the display follows those values even when they change
 * elsewhere. The music toggle also starts or stops background music, choosing the track by stage
 * type. hide reopens the pause dialog when that dialog was hidden to show the settings.
 */
package com.zenvonia.skatingman.screens.myDialog;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.zenvonia.skatingman.common.Assets;
import com.zenvonia.skatingman.common.DataControl;
import com.zenvonia.skatingman.common.MyGlobal;
import com.zenvonia.skatingman.common.MyImage;
import com.zenvonia.skatingman.common.MySoundHandle;
import com.zenvonia.skatingman.myHandle.UiHandle;
import com.zenvonia.skatingman.screens.myStage.MyBaseStage;
import com.zenvonia.skatingman.screens.myStage.MyStartStage;

public class SettingDialog extends BaseDialog {
	MyImage exitImage;
	MyImage dibanImage;
	MyImage optionsImage;
	MyImage soundImage, musicImage;
	MyImage yellow1, yellow2;
	MyImage onImage1, offImage1, onImage2, offImage2;

	Label label1, label2, label3, label4, label5, label6;

	/**
	 * Each row holds an icon, on and off images and a yellow knob. The whole group is the click
	 * target for its toggle.
	 */
	Group soundGroup = new Group();
	Group musicGroup = new Group();
	public boolean showSetting = false;
	MyImage mengban;
	MyImage biaotouImage;
	public SettingDialog(MyBaseStage stage) {
		super(stage);
		init();
	}

	public SettingDialog(MyBaseStage stage, PauseDialog pd) {
		super(stage);
		init();
		pauseDialog = pd;
	}

	PauseDialog pauseDialog;

	/**
	 * Loads the same shared assets as the other dialogs. finishLoading blocks, so every image
	 * created below is available.
	 */
	private void init() {
		MyGlobal.manager.load("imagePackage/common/common.atlas",
				TextureAtlas.class);
		MyGlobal.manager.load("background/diban3.png", Texture.class);
		MyGlobal.manager.load("background/biaotou2.png", Texture.class);
		MyGlobal.manager.finishLoading();
		Assets.commonAtlas = MyGlobal.manager.get(
				"imagePackage/common/common.atlas", TextureAtlas.class);
		// Added before mainGroup so the dimmer draws behind the panel.
		mengban = UiHandle.createImage("background/mengban.png");
		mengban.setVisible(false);
		addActor(mengban);
		dibanImage = UiHandle.createImage("background/diban3.png");
		dibanImage.setScale(1.0f);
		biaotouImage = UiHandle.createImage("background/biaotou2.png");
		biaotouImage.setPosition(130, 365);
		optionsImage = UiHandle.createImage("potions", Assets.commonAtlas);
		optionsImage.setPosition(135, 370);

		dibanImage.setPosition(130, 75);
		exitImage = UiHandle.createImage("x", Assets.commonAtlas);
		exitImage.setPosition(625, 370);
		mainGroup.addActor(dibanImage);
		mainGroup.addActor(biaotouImage);
		mainGroup.addActor(optionsImage);
		mainGroup.addActor(exitImage);

		// The heading sits at y 315 at scale 1.2. The five name lines start at 255 and step down
		// 40 px each, at scale 0.8.
		label1 = new Label("CREDITS", MyGlobal.labelStyle);
		label2 = new Label("Product Manager: Alex", MyGlobal.labelStyle);
		label3 = new Label("Engineer: Sam", MyGlobal.labelStyle);
		label4 = new Label("Artists: Jordan Park", MyGlobal.labelStyle);
		label5 = new Label("Animator: Robin", MyGlobal.labelStyle);
		label6 = new Label("Quality Assurance: Casey", MyGlobal.labelStyle);
		label1.setPosition(400, 315);
		label1.setFontScale(1.2f);
		label2.setFontScale(.8f);
		label3.setFontScale(.8f);
		label4.setFontScale(.8f);
		label5.setFontScale(.8f);
		label6.setFontScale(.8f);
		label6.setColor(Color.WHITE);
		label2.setPosition(400, 255);
		label3.setPosition(400, 215);
		label4.setPosition(400, 175);
		label5.setPosition(400, 135);
		label6.setPosition(400, 95);
		mainGroup.addActor(label1);

		mainGroup.addActor(label2);

		mainGroup.addActor(label3);

		mainGroup.addActor(label4);

		mainGroup.addActor(label5);

		mainGroup.addActor(label6);

		soundImage = UiHandle.createImage("voice", Assets.commonAtlas);
		musicImage = UiHandle.createImage("music", Assets.commonAtlas);
		onImage1 = UiHandle.createImage("on", Assets.commonAtlas);
		onImage2 = UiHandle.createImage("on", Assets.commonAtlas);
		offImage1 = UiHandle.createImage("off", Assets.commonAtlas);
		offImage2 = UiHandle.createImage("off", Assets.commonAtlas);
		yellow1 = UiHandle.createImage("button2", Assets.commonAtlas);
		yellow2 = UiHandle.createImage("button2", Assets.commonAtlas);
		soundGroup.addActor(soundImage);
		soundGroup.addActor(onImage1);
		soundGroup.addActor(offImage1);
		soundGroup.addActor(yellow1);
		musicGroup.addActor(musicImage);
		musicGroup.addActor(onImage2);
		musicGroup.addActor(offImage2);
		musicGroup.addActor(yellow2);
		// The on and off images share (50, 0) within the row. act keeps only one of them visible
		// at a time.
		onImage1.setPosition(50, 0);
		offImage1.setPosition(50, 0);
		yellow1.setPosition(100, 0);
		yellow2.setPosition(100, 0);
		onImage2.setPosition(50, 0);
		offImage2.setPosition(50, 0);
		yellow1.setScale(.8f);
		yellow2.setScale(.8f);
		soundGroup.setPosition(170, 220);
		// The music row sits 75 px below the sound row.
		musicGroup.setPosition(170, 145);
		mainGroup.addActor(soundGroup);
		mainGroup.addActor(musicGroup);

		soundGroup.addListener(new ClickListener() {

			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				return super.touchDown(event, x, y, pointer, button);
			}

			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button) {
				super.touchUp(event, x, y, pointer, button);
			}

			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);

				// Only a volume of exactly 0 turns on. Any other value, for example 0.5, becomes
				// 0. writeCommon saves the new value.
				if (MyGlobal.soundVolume == 0f) {
					MyGlobal.soundVolume = 1;
					DataControl.writeCommon();
				} else {
					MyGlobal.soundVolume = 0;
					DataControl.writeCommon();
				}
			}
		});
		musicGroup.addListener(new ClickListener() {

			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				return super.touchDown(event, x, y, pointer, button);
			}

			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button) {
				super.touchUp(event, x, y, pointer, button);
			}

			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				// The new volume is saved before playback changes. When isLittlePhone is set, only
				// the saved value changes and playback is left alone.
				if (MyGlobal.bgmVolume == 0f) {
					MyGlobal.bgmVolume = 1;
					DataControl.writeVolum();
					if(MyGlobal.isLittlePhone){
						return;
					}
					// The check compares exact classes. MyStartStage plays BGM1, and any other
					// stage, including a subclass of it, plays BGM2.
					if (localStage.getClass().equals(MyStartStage.class)) {
						MySoundHandle.getInstance();
						MySoundHandle.getInstance().PlayBGM1();

					} else {
						MySoundHandle.getInstance();
						MySoundHandle.getInstance().PlayBGM2();

					}
				} else {
					MyGlobal.bgmVolume = 0;
					DataControl.writeVolum();
					if(MyGlobal.isLittlePhone){
						return;
					}
					MySoundHandle.getInstance();
					// Sets bgmusic1's volume to the new value of 0, then stops both tracks.
					MySoundHandle.bgmusic1.setVolume(MyGlobal.bgmVolume);
					MySoundHandle.getInstance().StopBGM1();
					MySoundHandle.getInstance().StopBGM2();
				}
			}
		});

		exitImage.addListener(new ClickListener() {
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				return super.touchDown(event, x, y, pointer, button);
			}

			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button) {
				super.touchUp(event, x, y, pointer, button);
			}

			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				MySoundHandle.getInstance().playButtonSound();
				// Only hides the dialog. The hide override handles restoring the pause dialog.
				hide(.3f);
			}
		});
		mainGroup.setOrigin(400, 300);

		addActor(mainGroup);
	}

	@Override
	public void show(float duration) {
		super.show(duration);
		showSetting = true;
		mengban.setVisible(true);
	}

	@Override
	public void hide(float duration) {
		super.hide(duration);
		showSetting = false;
		// bring back the pause dialog if it was hidden to show the settings
		if (MyGlobal.pauseDialog != null&&MyGlobal.pauseDialog.isHideForSetting == true) {
			MyGlobal.pauseDialog.isHideForSetting = false;
			MyGlobal.pauseDialog.show(0.3f);
		}
		mengban.setVisible(false);
	}

	@Override
	public void shadeOut(final Stage stage, Float duration, String selectFile) {
		super.shadeOut(stage, duration, selectFile);
	}

	@Override
	public void act(float delta) {
		super.act(delta);
		// The switches compare against exactly 1f. When on, the knob sits at x 57; otherwise it
		// sits at 107. A volume of 0.5 therefore shows as off.
		if (MyGlobal.soundVolume == 1f) {
			onImage1.setVisible(true);
			offImage1.setVisible(false);
			yellow1.setPosition(57, .5f);
		} else {
			onImage1.setVisible(false);
			offImage1.setVisible(true);
			yellow1.setPosition(107, .5f);
		}
		if (MyGlobal.bgmVolume == 1f) {
			onImage2.setVisible(true);
			offImage2.setVisible(false);
			yellow2.setPosition(57, .5f);
		} else {
			onImage2.setVisible(false);
			offImage2.setVisible(true);
			yellow2.setPosition(107, .5f);
		}
	}

}
