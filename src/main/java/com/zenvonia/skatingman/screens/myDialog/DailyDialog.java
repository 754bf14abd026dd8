/*
 * Shows a seven-day login reward panel in which each day has a tile. A tile's state (0 claimed, 1
 * claimable, 2 not yet due) decides which lights, banner and tick are visible. initInfo fills
 * those states from the bonus counters in DGlobalPrefences, or marks every day claimable on
 * desktop, and init builds the tiles from them. A tap on a claimable tile only records the day and
 * sets isTouched. The next act call then clears the flag, hides the start stage's daily tip,
 * applies the reward through getReward and repaints every tile. The dim backdrop sits outside
 * mainGroup, so it does not scale with the pop-up.
 */
package com.zenvonia.skatingman.screens.myDialog;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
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
import com.zenvonia.skatingman.screens.myStage.MyStartStage;
import com.doodlemobile.gamecenter.cache.DGlobalPrefences;

public class DailyDialog extends BaseDialog {

	Image mengbanImage;
	Image diban;
	Image mainLabelImage;
	Image[] dikuang = new Image[7];
	Image[] light1 = new Image[7];
	Image[] light2 = new Image[7];
	Image[] imgs = new Image[7];
	Image[] ziban1 = new Image[7];
	Image[] get = new Image[7];
	Image[] ziban2 = new Image[7];
	MyImage exitImage;
	MyImage tili;
	MyImage tilisuziImage;

	Group[] dailyGroups = new Group[7];

	Label priceLabels[] = new Label[7];
	Label[] days = new Label[7];

	/**
	 * Day chosen by the last claimable tap; act reads it once isTouched is set.
	 */
	int curDay = 0;

	
	/**
	 * Indexed by day 0 to 6, parallel to dailyGroups and the per-day image arrays.
	 */
	int groupStatement[] = new int[7];//0已领取过，1可领取，2未到领取时间
	
	public boolean isTouched = false;
	public MyBaseStage stage;
	
	public DailyDialog(MyBaseStage startStage) {
		super(startStage);
		init();

		// Scaling pivot for show and hide.
		mainGroup.setOrigin(400, 240);
		mainGroup.setPosition(0, 0);
		addActor(mainGroup);
		stage = startStage;

	}
	// 初始化dailyGroup的statement
	public void initInfo(){
		if(MyGlobal.isOnDesktop){
			groupStatement[0] = 1;
			groupStatement[1] = 1;
			groupStatement[2] = 1;
			groupStatement[3] = 1;
			groupStatement[4] = 1;
			groupStatement[5] = 1;
			groupStatement[6] = 1;
			return;
		}
		int i;
		for(i = 0;i < 7;i++){
			groupStatement[i] = 2;
		}
		// The count is used directly as an index, so any value other than -1 must lie in 0 to 6.
		// With 3, days 0 to 2 become 0, day 3 becomes 1 and days 4 to 6 stay 2.
		int bonusDayCount = DGlobalPrefences.GetBonusDayCount(DGlobalPrefences.serverTime);//应该领取的
		System.out.println("ServerTime\u05b5\u03aa" + DGlobalPrefences.serverTime);
		System.out.println("BonusDayCount\u05b5\u03aa" + bonusDayCount);
		System.out.println("BonusAlreadyGet\u05b5\u03aa" + DGlobalPrefences.GetBonusAlreadyGet());
		if(bonusDayCount != -1){
			groupStatement[bonusDayCount] = 1;//当前的奖励是可以领取的
			for(i = 0;i < bonusDayCount;i++){
				groupStatement[i] = 0;
			}
		} else {
			// With no claimable day, the claimed count modulo 7 marks every day up to and
			// including that index as taken. For example, 9 gives 9 % 7 = 2, so days 0 to 2 become
			// 0.
			int bonusAlreadyGet = DGlobalPrefences.GetBonusAlreadyGet();
			for(i = 0;i <= bonusAlreadyGet % 7;i++){
				groupStatement[i] = 0;
			}
		}
		for(i = 0;i < 7;i++){
			System.out.println(" groupStatement_" + i + ":" + groupStatement[i]);
		}
		
	}

	public void init() {
		initInfo();
		
		// The backdrop goes on the dialog itself, outside mainGroup, and stays hidden until show.
		mengbanImage = UiHandle.createImage("background/mengban.png");
		diban = UiHandle.createImage("background/diban1.png");
		mainLabelImage = UiHandle.createImage("donus", Assets.dailyAtlas);
		exitImage = UiHandle.createImage("x", Assets.dailyAtlas);
		tili = UiHandle.createImage("tili3", Assets.dailyAtlas);
		tilisuziImage = UiHandle.createImage("5", Assets.dailyAtlas);

		diban.setPosition(100, 50);
		mainLabelImage.setPosition(215, 370);
		exitImage.setPosition(670, 380);

		this.addActor(mengbanImage);
		mengbanImage.setVisible(false);

		mainGroup.addActor(diban);
		mainGroup.addActor(mainLabelImage);
		mainGroup.addActor(exitImage);
		
		exitImage.addListener(new ClickListener(){
			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button){
				exitImage.btDown();
				return super.touchDown(event, x, y, pointer, button);
			}
			@Override
			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button){
				exitImage.btUp();
				super.touchUp(event, x, y, pointer, button);
			}
			
			@Override
			public void clicked(InputEvent event, float x, float y) {
				// Goes through this class's hide override, which also hides the backdrop.
				hide(0.3f);
				MySoundHandle.getInstance().playButtonSound();
				
				super.clicked(event, x, y);
			}
		});
		Label.LabelStyle labelStyle = new Label.LabelStyle(MyGlobal.bitmapFont,
				Color.WHITE);

		for (int i = 0; i < 7; i++) {
			dailyGroups[i] = new Group();
			dikuang[i] = UiHandle.createImage("dikuang1", Assets.dailyAtlas);
			light1[i] = UiHandle.createImage("light", Assets.dailyAtlas);
			light2[i] = UiHandle.createImage("light2", Assets.dailyAtlas);
			imgs[i] = UiHandle.createImage("g" + (i + 1), Assets.dailyAtlas);
			ziban1[i] = UiHandle.createImage("ziban2", Assets.dailyAtlas);
			ziban2[i] = UiHandle.createImage("ziban", Assets.dailyAtlas);

			light1[i].setPosition(-11, -13);
			light2[i].setPosition(-36, -15);
			
			// Rotation pivot for the spinning light. The light gets two forever rotations that
			// both apply: -0.5 degrees on every frame here, and -50 degrees per second further
			// down.
			light2[i].setOrigin(95.5f, 83.5f);
			light2[i].addAction(Actions.forever(Actions.rotateBy(-0.5f)));

			// Centres the reward icon on the point 59.5, 69.5 of the tile. The icons for days 1, 6
			// and 7 are moved again later.
			imgs[i].setPosition(59.5f - imgs[i].getWidth() / 2, 69.5f - imgs[i].getHeight() / 2);

			ziban1[i].setPosition(-5, 3);
			ziban2[i].setPosition(-5, 3);
			
			priceLabels[i] = new Label("100g", labelStyle);
			priceLabels[i].setPosition(38, 3);

			days[i] = new Label("" + (i + 1), labelStyle);
			days[i].setPosition(20, 100);
			days[i].setScale(0.8f);
			
			get[i] = UiHandle.createImage("get", Assets.dailyAtlas);
			get[i].setPosition(-1, 10);
			// Day 7 has its own look. A wider frame, icon, banners and tick replace the ones
			// created above, and light1 is stretched 2.1 times horizontally.
			switch (i) {
			case 0:
				priceLabels[i].setText("100g");
				break;
			case 1:
				priceLabels[i].setText("150g");
				break;
			case 2:
				priceLabels[i].setText("200g");
				break;
			case 3:
				priceLabels[i].setText("300g");
				break;
			case 4:
				priceLabels[i].setText("400g");
				break;
			case 5:
				priceLabels[i].setText("500g");
				break;
			case 6:
				priceLabels[i].setText("1000g");
				priceLabels[i].setPosition(100, 3);
				dikuang[6] = UiHandle.createImage("dikuang2", Assets.dailyAtlas);
				imgs[6] = UiHandle.createImage("g" + (i + 1), Assets.dailyAtlas);
				ziban1[6] = UiHandle.createImage("ziban4", Assets.dailyAtlas);
				ziban2[6] = UiHandle.createImage("ziban3", Assets.dailyAtlas);
				get[6] = UiHandle.createImage("get2", Assets.dailyAtlas);
				get[6].setPosition(-5, 8);
				light1[6].setScale(2.1f, 1);

				dikuang[6].setPosition(10, 0);
				light1[6].setPosition(-20, -13);
				light2[6].setPosition(10, -20);
				
				imgs[6].setPosition(40, 25);
				ziban1[6].setPosition(-5, 3);
				ziban2[6].setPosition(-5, 3);
				break;
			}
			priceLabels[i].setFontScale(0.8f);
			
			dailyGroups[i].addActor(dikuang[i]);
			dailyGroups[i].addActor(light1[i]);
			dailyGroups[i].addActor(light2[i]);
			dailyGroups[i].addActor(imgs[i]);
			dailyGroups[i].addActor(ziban1[i]);
			dailyGroups[i].addActor(ziban2[i]);
			dailyGroups[i].addActor(priceLabels[i]);
			// Only the seventh tile carries the tili and 5 images, and getReward adds 5 to
			// maxPower only for that day.
			if (i == 6) {
				tili.setPosition(160, 37);
				tilisuziImage.setPosition(195, 50);
				dailyGroups[i].addActor(tili);
				dailyGroups[i].addActor(tilisuziImage);
			}
			
			// Added after the other actors so the tick and day label draw on top of them.
			dailyGroups[i].addActor(get[i]);
			dailyGroups[i].addActor(days[i]);

			light2[i].setOrigin(95.5f, 83.5f);
			light2[i].addAction(Actions.forever(Actions.rotateBy(-50f, 1f)));

			mainGroup.addActor(dailyGroups[i]);

			// Pivot at the frame centre, so the 0.9 press scale shrinks the tile in place.
			dailyGroups[i].setOrigin(dikuang[i].getWidth() / 2, dikuang[i].getHeight() / 2);
			Group tempGroup = dailyGroups[i];
			
			// Each listener reads its own tile's state at tap time, so a tile stops reacting once
			// act has marked it 0.
			final int index = i;
			dailyGroups[i].addListener(new ClickListener() {
				@Override
				public void clicked(InputEvent event, float x, float y) {
					// Only claimable tiles respond, and the reward itself is applied later in act.
					if(groupStatement[index] == 1){
						MySoundHandle.getInstance().playBuySound();
						isTouched = true;
						curDay = index;
					}
					super.clicked(event, x, y);
				}

				@Override
				public boolean touchDown(InputEvent event, float x,
						float y, int pointer, int button) {
					if(groupStatement[index] == 1){
						tempGroup.addAction(Actions.scaleTo(0.9f, 0.9f));
					}
					return super.touchDown(event, x, y, pointer, button);
				}

				@Override
				public void touchUp(InputEvent event, float x, float y,
						int pointer, int button) {
					if(groupStatement[index] == 1){
						tempGroup.addAction(Actions.scaleTo(1, 1));
					}
					super.touchUp(event, x, y, pointer, button);
				}

			});
			//初始化各个组的显示状态
			switch(groupStatement[i]){
			case 0://已领取过
				light1[i].setVisible(false);
				light2[i].setVisible(false);
				get[i].setVisible(true);
				ziban1[i].setVisible(false);
				ziban2[i].setVisible(false);
				break;
			case 1://可领取
				light1[i].setVisible(true);
				light2[i].setVisible(true);
				get[i].setVisible(false);
				ziban1[i].setVisible(false);
				ziban2[i].setVisible(true);
				break;
			case 2://未到领取时间
				light1[i].setVisible(false);
				light2[i].setVisible(true);
				get[i].setVisible(false);
				ziban1[i].setVisible(true);
				ziban2[i].setVisible(false);
				break;
			}
		}
		
		// Applied after the loop, so they override the centring for day 1 and day 6.
		imgs[0].setPosition(20, 25);
		imgs[5].setPosition(0, 25);
		days[6].setText("7 days");

		// Two rows: four tiles at y 230 and three at y 78, spaced 150 apart horizontally.
		dailyGroups[0].setPosition(125, 230);
		dailyGroups[1].setPosition(275, 230);
		dailyGroups[2].setPosition(425, 230);
		dailyGroups[3].setPosition(575, 230);

		dailyGroups[4].setPosition(125, 78);
		dailyGroups[5].setPosition(275, 78);
		dailyGroups[6].setPosition(430, 78);
	}

	@Override
	public void act(float delta) {
		super.act(delta);
		if(isTouched ){
			isTouched = false;
			((MyStartStage)localStage).tipsOfDaily.setVisible(false);//点击领取后，将左边的提示去掉
			getReward(curDay);
			// Repaints all seven tiles, although only curDay has changed state.
			for(int i = 0;i < 7;i++){
				switch(groupStatement[i]){
				case 0://已领取过
					light1[i].setVisible(false);
					light2[i].setVisible(false);
					get[i].setVisible(true);
					ziban1[i].setVisible(false);
					ziban2[i].setVisible(false);
					break;
				case 1://可领取
					light1[i].setVisible(true);
					light2[i].setVisible(true);
					get[i].setVisible(false);
					ziban1[i].setVisible(false);
					ziban2[i].setVisible(true);
					break;
				case 2://未到领取时间
					light1[i].setVisible(false);
					light2[i].setVisible(true);
					get[i].setVisible(false);
					ziban1[i].setVisible(true);
					ziban2[i].setVisible(false);
					break;
				}
			}
		}
	}
	
	/**
	 * Both arrays are indexed by day: day 0 adds 100 coins, and day 6 adds 1000 coins and 5
	 * maxPower. Only the claimed day is set to 0, and no other state is recomputed.
	 */
	private void getReward(int day){
		int bonusNum[] = new int[]{100,150,200,300,400,500,1000};
		int bonusTili[] = new int[]{0,0,0,0,0,0,5};
		groupStatement[day] = 0;
		MyGlobal.totalCoinNum += bonusNum[day];
		MyGlobal.maxPower += bonusTili[day];
		DataControl.writeCommon();
		// writeCommon runs before this return, so desktop claims are still written through
		// DataControl but never reported to DGlobalPrefences.
		if(MyGlobal.isOnDesktop){return;}
		DGlobalPrefences.SetBonusDay(DGlobalPrefences.serverTime);
	}
	
	@Override
	public void show(float time) {
		// The backdrop appears at once while mainGroup scales in. hide also removes it at once,
		// before the shrink finishes.
		super.show(time);
		mengbanImage.setVisible(true);

	}

	@Override
	public void hide(float time) {
		super.hide(time);
		mengbanImage.setVisible(false);
	}

	public void checkDailyBonus() {
	}

	/**
	 * Logs only and does not call super, so unlike BaseDialog.clear it leaves children and actions
	 * in place.
	 */
	@Override
	public void clear() {
		Gdx.app.log("daily_clear", "clear");
	}


}
