/*
 * Builds the top bar for the menu stages: a back image, a power counter, a gold counter (each with
 * a plus sign), an action button and a medal, all placed in mainGroup. Each frame act() copies
 * MyGlobal.totalPower, totalCoinNum and maxPower into the labels and right-aligns them, or shows
 * an "INFINITE" hh:mm:ss countdown when MyGlobal.showInfinitePower is set. Clicking the power or
 * gold group opens a StoreDialog on the matching page. The button and the medal open an
 * UnLockActionDialog. The back image fades the stage out to a screen picked by the stage's name.
 */
package com.zenvonia.skatingman.screens.myDialog;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.zenvonia.skatingman.common.Assets;
import com.zenvonia.skatingman.common.MyGlobal;
import com.zenvonia.skatingman.common.MyImage;
import com.zenvonia.skatingman.common.MySoundHandle;
import com.zenvonia.skatingman.myHandle.UiHandle;
import com.zenvonia.skatingman.screens.myStage.MyBaseStage;

public class upUIGroup extends BaseDialog {
	MyImage medalImage, mormalImage, backImage, tiliImage, goldImage,
			tilijiahaoImage, jinbijiahaoImage, time1Image, time2Image,
			mengban3, backDi, tiliDi, goldDi;
	Label powerLabel, goldLabel, time2Label,maxPowerLabel;
	ImageButton guanggaoButton;
	/**
	 * Nested inside powerGroup below the counter and shown or hidden by act() every frame.
	 */
	Group infinitePowerGroup = new Group();
	Group backGroup = new Group();
	Group goldGroup = new Group();
	Group powerGroup = new Group();
	Image guanggaojianImage, guanggaojianDownImage, upDiban;
	/**
	 * Each click builds a fresh dialog and overwrites these, so they hold only the most recently
	 * opened one.
	 */
	public StoreDialog storeDialog;
	public UnLockActionDialog unLockActionDialog;

	public upUIGroup(MyBaseStage stage) {
		super(stage);
		// init() must run first because it assigns a new Group to mainGroup, which is the group
		// made visible and added here.
		init();
		mainGroup.setVisible(true);
		addActor(mainGroup);
	}

	private void init() {
		guanggaojianImage = UiHandle.createImage("Action_button",
				Assets.commonAtlas);
		guanggaojianDownImage = UiHandle.createImage("Action_button2",
				Assets.commonAtlas);
		upDiban = UiHandle.createImage("gongju", Assets.commonAtlas);
		backImage = UiHandle.createImage("back", Assets.commonAtlas);
		tiliImage = UiHandle.createImage("tili", Assets.commonAtlas);
		goldImage = UiHandle.createImage("gold", Assets.commonAtlas);
		tilijiahaoImage = UiHandle.createImage("jia", Assets.commonAtlas);
		jinbijiahaoImage = UiHandle.createImage("jia", Assets.commonAtlas);
		time2Image = UiHandle.createImage("time2", Assets.commonAtlas);
		time1Image = UiHandle.createImage("time", Assets.commonAtlas);
		medalImage = UiHandle.createImage("medal", Assets.commonAtlas);
		// Replaces any mainGroup set earlier, so everything added below goes into this new group.
		mainGroup = new Group();
		backDi = UiHandle.createImage("di", Assets.commonAtlas);
		goldDi = UiHandle.createImage("di", Assets.commonAtlas);
		tiliDi = UiHandle.createImage("di", Assets.commonAtlas);
		guanggaoButton = new ImageButton(guanggaojianImage.getDrawable(),
				guanggaojianDownImage.getDrawable());
		guanggaoButton.setPosition(667, 2);
		medalImage.setPosition(667, -5);
		medalImage.setScale(0.75f);
		// Shares the medal actor through MyGlobal so code outside this class can reach it.
		MyGlobal.upUIMedal = medalImage;

		backGroup.addActor(backDi);
		backGroup.addActor(backImage);

		backImage.setPosition(30, 0);

		tiliImage.setPosition(3, 0);
		goldImage.setPosition(3, 0);

		// The starting texts are overwritten on the first act() from MyGlobal values.
		powerLabel = new Label("30", MyGlobal.labelStyle);
		powerLabel.setFontScale(0.80f);
		powerLabel.setName("info");
		powerLabel.setX(50);
		powerLabel.setY(0);
		
		maxPowerLabel=new Label("/"+MyGlobal.maxPower, MyGlobal.labelStyle);
		maxPowerLabel.setFontScale(0.80f);
		maxPowerLabel.setName("info");
		maxPowerLabel.setX(100);
		maxPowerLabel.setY(0);
		

		goldLabel = new Label("230", MyGlobal.labelStyle);
		goldLabel.setFontScale(0.80f);
		goldLabel.setName("info");
		// This x uses the width before layout; act() repositions the label against x=130 each
		// frame.
		goldLabel.setX(100 - goldLabel.getWidth());
		goldLabel.setY(0);

		tilijiahaoImage.setPosition(133.5f, -1);
		jinbijiahaoImage.setPosition(133.5f, -1);

		// These offsets are relative to mainGroup, which is moved to y=425 at the end of init().
		backGroup.setPosition(-28, 10);
		powerGroup.setPosition(250, 10);
		goldGroup.setPosition(450, 10);

		powerGroup.addActor(tiliDi);
		powerGroup.addActor(tiliImage);
		powerGroup.addActor(tilijiahaoImage);
		powerGroup.addActor(powerLabel);
		powerGroup.addActor(maxPowerLabel);
		
		
		goldGroup.addActor(goldDi);
		goldGroup.addActor(goldImage);
		goldGroup.addActor(jinbijiahaoImage);
		goldGroup.addActor(goldLabel);

		mainGroup.addActor(upDiban);
		mainGroup.addActor(backGroup);
		mainGroup.addActor(powerGroup);
		mainGroup.addActor(goldGroup);

		time1Image.setPosition(60, -23);
		time2Image.setPosition(50, -25);

		time2Label = new Label("00:00:00", MyGlobal.labelStyle);
		time2Label.setPosition(80, -36);
		time2Label.setFontScale(0.5f);

		infinitePowerGroup.addActor(time2Image);
		infinitePowerGroup.addActor(time1Image);
		infinitePowerGroup.addActor(time2Label);

		powerGroup.addActor(infinitePowerGroup);
		// With the -10 offset, the time images end up at x 40 and 50 inside powerGroup, below the
		// counter row because their y values are negative.
		infinitePowerGroup.setPosition(-10, 0);

		mainGroup.addActor(guanggaoButton);
		mainGroup.addActor(medalImage);
		// The rotation actions pivot around this point instead of the image's bottom-left corner.
		medalImage.setOrigin(23, 38);

		MyGlobal.isMedalDanceing = checkMedalDancing();
		Gdx.app.log("MyGlobal.isMedalDanceing", ""+MyGlobal.isMedalDanceing);
		if (MyGlobal.isMedalDanceing) {
			// The rotations (-30, +60, -60, +60, -30) add to zero, so each 1.2 s cycle ends at the
			// starting angle, then pauses 0.5 s.
			medalImage.addAction(Actions.forever(Actions.sequence(
					Actions.rotateBy(-30, 0.15f),Actions.rotateBy(60, 0.3f),Actions.rotateBy(-60, 0.3f), Actions.rotateBy(60, 0.3f),Actions.rotateBy(-30, 0.15f),
					Actions.delay(0.5f))));
		}

		guanggaoButton.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				MySoundHandle.getInstance().playButtonSound();
				// A new dialog is created on every click and added to this group.
				unLockActionDialog = new UnLockActionDialog(localStage);
				addActor(unLockActionDialog);
				unLockActionDialog.show(0.3f);
				super.clicked(event, x, y);
			}
		});

		medalImage.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				MySoundHandle.getInstance().playButtonSound();
				unLockActionDialog = new UnLockActionDialog(localStage);
				addActor(unLockActionDialog);
				unLockActionDialog.show(0.3f);
				super.clicked(event, x, y);
			}
		});

		// touchDown/touchUp press and release the plus image, so the whole gold group behaves like
		// one button.
		goldGroup.addListener(new ClickListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				jinbijiahaoImage.btDown();
				return super.touchDown(event, x, y, pointer, button);
			}

			@Override
			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button) {
				jinbijiahaoImage.btUp();
				super.touchUp(event, x, y, pointer, button);
			}

			@Override
			public void clicked(InputEvent event, float x, float y) {
				MySoundHandle.getInstance().playButtonSound();
				storeDialog = new StoreDialog(localStage);
				addActor(storeDialog);
				storeDialog.showGoldStore(0.3f);
				super.clicked(event, x, y);
			}
		});

		powerGroup.addListener(new ClickListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				tilijiahaoImage.btDown();
				return super.touchDown(event, x, y, pointer, button);
			}

			@Override
			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button) {
				tilijiahaoImage.btUp();
				super.touchUp(event, x, y, pointer, button);
			}

			@Override
			public void clicked(InputEvent event, float x, float y) {
				MySoundHandle.getInstance().playButtonSound();
				storeDialog = new StoreDialog(localStage);
				addActor(storeDialog);
				storeDialog.showPowerStore(0.3f);
				super.clicked(event, x, y);
			}
		});
		backImage.addListener(new ClickListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				backImage.btDown();
				return super.touchDown(event, x, y, pointer, button);
			}

			@Override
			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button) {
				backImage.btUp();
				super.touchUp(event, x, y, pointer, button);
			}

			@Override
			public void clicked(InputEvent event, float x, float y) {
				MySoundHandle.getInstance().playButtonSound();
				// Only these three stage names are handled. On any other stage the click just
				// plays the sound.
				if (localStage.stageName.equals("MySelectLevelStage")) {
					shadeOut(localStage, 0.3f, "StartScreen");
				}

				if (localStage.stageName.equals("MyCollectionStage")) {
					shadeOut(localStage, 0.3f, "StartScreen");
				}

				if (localStage.stageName.equals("MyPreGameStage")) {
					shadeOut(localStage, 0.3f, "SelectLevelScreen");
				}

				super.clicked(event, x, y);
			}
		});
		mainGroup.setPosition(0, 425);
	}

	@Override
	public void act(float delta) {
		super.act(delta);
		// Totals are re-read every frame, so changes elsewhere to MyGlobal show up without any
		// callback.
		powerLabel.setText(MyGlobal.totalPower + "");
		goldLabel.setText(MyGlobal.totalCoinNum + "");
		maxPowerLabel.setText("/"+MyGlobal.maxPower);
		goldLabel.getPrefWidth();
		// The right edge sits at 130; a 40-wide gold text gets x=90.
		goldLabel.setX(130 - goldLabel.getPrefWidth());
		goldLabel.setY(-2);
		maxPowerLabel.setX(130-maxPowerLabel.getPrefWidth());
		maxPowerLabel.setY(-2);
		// Places powerLabel just left of maxPowerLabel so "30/50" reads as one string ending at
		// 130. For example, widths of 20 and 30 give x=80 and x=100.
		powerLabel.setX(130-powerLabel.getPrefWidth()-maxPowerLabel.getPrefWidth());
		powerLabel.setY(-2);
		// This branch runs after the normal refresh and overrides it: the current value is
		// blanked, and the fixed x=62 replaces the right alignment. This branch shows
		// infinitePowerGroup and the other one hides it.
		if (MyGlobal.showInfinitePower) {
			infinitePowerGroup.setVisible(true);
			powerLabel.setText("");
			maxPowerLabel.setText("INFINITE");
			maxPowerLabel.setX(62);

			// The cast applies to the field before the division. For example, 3725 seconds gives 1
			// h, 2 min and 5 s, shown as "01:02:05".
			int hour = (int) MyGlobal.infinitePowerDaijishi / 3600;
			int minute = (int) MyGlobal.infinitePowerDaijishi % 3600 / 60;
			int seconds = (int) MyGlobal.infinitePowerDaijishi % 3600 % 60;

			String hour1 = Integer.toString(hour);
			String minute1 = Integer.toString(minute);
			String seconds1 = Integer.toString(seconds);

			// Pads single digits with a leading zero. Hours of 100 or more print with three or
			// more digits.
			if (hour < 10) {
				hour1 = "0" + hour1;
			}

			if (minute < 10) {
				minute1 = "0" + minute1;
			}

			if (seconds < 10) {
				seconds1 = "0" + seconds1;
			}
			time2Label.setText(hour1 + ":" + minute1 + ":" + seconds1);

		} else {
			// Hides the countdown group whenever infinite power is off.
			if (infinitePowerGroup.isVisible()) {
				infinitePowerGroup.setVisible(false);
			}

		}
	}

	@Override
	public void clear() {
		Gdx.app.log("", "upUIGroup,clear()");
		// Clears the store dialog first, since it is the only child dialog this class tracks for
		// cleanup.
		if (storeDialog != null) {
			storeDialog.clear();
		}
		super.clear();
	}

	/**
	 * Counts the first 40 collectionMap entries above zero, then checks action slots 0 to 7 in
	 * order. It returns true at the first slot that the count reaches and whose actionMap value is
	 * still 0. Otherwise it returns false.
	 */
	public static boolean checkMedalDancing() {
		int count = 0;
		for (int i = 0; i < 40; i++) {
			if (MyGlobal.collectionMap[i] > 0) {
				count++;
			}
		}
		Gdx.app.log("MyGlobal.totalMedalNum:", "" + MyGlobal.totalMedalNum);
		Gdx.app.log("count:", "" + count);
		boolean dancing = false;
		for (int i = 0; i < 8; i++) {
			// Slot 0 needs a count of at least 1, and slot i needs at least 3*i. For example, a
			// count of 7 reaches slots 0, 1 and 2, but not slot 3, which needs 9. A count of 0
			// reaches no slot, so the result is false.
			if ((count >= i * 3 && i > 0) || (i == 0 && count >= 1)) {
				Gdx.app.log("" + i, "" + MyGlobal.actionMap[i]);
				if (MyGlobal.actionMap[i] == 0) {
					dancing = true;
					return dancing;
				}
			}
		}
		return dancing;

	}
}
