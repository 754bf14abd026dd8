/*
 * Builds and runs the game's opening menu stage. All four constructors call init, which loads
 * atlas images, stacks a background group with scrolling clouds under a front group of buttons and
 * tip badges, and attaches touch listeners. Those listeners move to other screens through
 * shadeOut, open daily, setting or time-sale dialogs, or post to the Android platform handler.
 * Each frame, act advances currentTime, repositions the clouds from it and, while
 * MyGlobal.showTimeSale is set, rewrites the countdown label from MyGlobal.timeSaleDaojishi.
 * dispose releases the assets loaded for this stage through LoadControl.
 */
package com.zenvonia.skatingman.screens.myStage;

import android.os.Handler;
import android.widget.Toast;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.zenvonia.skatingman.common.Assets;
import com.zenvonia.skatingman.common.Constants;
import com.zenvonia.skatingman.common.DataControl;
import com.zenvonia.skatingman.common.FlurryCounter;
import com.zenvonia.skatingman.common.GameControl;
import com.zenvonia.skatingman.common.LoadControl;
import com.zenvonia.skatingman.common.MyGlobal;
import com.zenvonia.skatingman.common.MyImage;
import com.zenvonia.skatingman.common.MySoundHandle;
import com.zenvonia.skatingman.common.NewPlayerDirection;
import com.zenvonia.skatingman.myHandle.UiHandle;
import com.zenvonia.skatingman.screens.myDialog.DailyDialog;
import com.zenvonia.skatingman.screens.myDialog.SettingDialog;
import com.zenvonia.skatingman.screens.myDialog.TimeSaleDialog;
import com.doodlemobile.gamecenter.Platform;
import com.doodlemobile.gamecenter.cache.DGlobalPrefences;

public class MyStartStage extends MyBaseStage {

	Group backScence;
	MyImage beijing;
	MyImage qianjing;
	MyImage grass;
	MyImage luntai;
	MyImage yun1;
	MyImage yun2;
	MyImage col;
	MyImage dai;
	MyImage set;
	MyImage more;
	public MyImage biaoti;
	MyImage black;
	MyImage black2;
	MyImage light;

	SettingDialog settingDialog;
	DailyDialog dailyDialog;
	Handler hdHandler;

	private Label daojishiLabel;
	private boolean showToast = false;

	/**
	 * Gives the anonymous listeners a handle on this stage, since inside them "this" is the
	 * listener.
	 */
	MyBaseStage localStage = this;
    Group frontScence;
	public Group playButtonGroup;
	public Group moreButtonGroup;
	public MyImage play;

	public MyImage tipsOfAch;
	public MyImage tipsOfDaily;
	public MyImage tipsOfMore;
	/**
	 * Seconds accumulated by act(delta); updateCloud derives the cloud offset from it.
	 */
	float currentTime = 0;
	/**
	 * Cloud drift speed in stage units per second.
	 */
	float velOfYun = 50;

	/**
	 * Created with the field rather than in initTimeSale, so act can call isVisible on it even
	 * when the time sale was never set up.
	 */
	Group timeSaleGroup = new Group();
    TimeSaleDialog timeSaleDialog;
	MyImage timeSaleImage;

	public MyStartStage() {
		super();
		init();
	}

	public MyStartStage(float width, float height) {
		super(width, height);
		init();
	}

	public MyStartStage(float width, float height, boolean keepAspect) {
		super(width, height, keepAspect);
		init();
	}

	public MyStartStage(float width, float height, boolean keepAspect,
						SpriteBatch batch) {
		super(width, height, keepAspect, batch);
		init();
	}

	/**
	 * The order matters: images must exist before the groups that hold them, and frontScence must
	 * exist before initTimeSale adds the sale group to it.
	 */
	private void init() {
		// Start-screen assets are loaded here only when isFirstOpenMainScreen is false.
		if (!MyGlobal.isFirstOpenMainScreen) {
			LoadControl.loadforStart();
			Gdx.app.log("onCallback", "1");
		}

		loadImages();
		initbackScence();
		initFrontScence();
		createInputListener();

		checkAch();
		checkDaily();

		// The daily dialog is built up front but shrunk to scale 0 so it stays invisible until the
		// dai button calls show.
		dailyDialog = new DailyDialog(this);
		addActor(dailyDialog);
		dailyDialog.mainGroup.setScale(0);

		Gdx.app.log("MyGlobal.showTimeSale",""+MyGlobal.showTimeSale);
		if(MyGlobal.showTimeSale){
			initTimeSale();
		}

		// Hands the stage to the new-player guide when its first step is still pending.
		if (NewPlayerDirection.needStep1 ) {
			NewPlayerDirection.step1(localStage);
		}
	}

	// Returns true when any achievement from index 4 on has reached its next level target
	private boolean checkAch(){
		// Achievement counts are written out before they are read back from MyGlobal.
		DataControl.writeAchNum();
		int[] culNum = new int[MyGlobal.ach_num];
		int[] totalNum = new int[MyGlobal.ach_num];
		int[] countNum = new int[3];
		boolean _flag=false;
		// Indices 0 to 3 are skipped. Each info row sits one place after its achievement index,
		// and columns 1, 3 and 5 hold the targets for levels 0, 1 and 2.
		for(int i =4;i<MyGlobal.ach_num;i++){
			culNum[i] = MyGlobal.acheventmentNum[i];
			countNum[0]=Integer.parseInt(MyGlobal.achieventmentInfo[i+1][1]);
			countNum[1]=Integer.parseInt(MyGlobal.achieventmentInfo[i+1][3]);
			countNum[2]=Integer.parseInt(MyGlobal.achieventmentInfo[i+1][5]);
			// Level 3 means every target is passed, so it is excluded. For example, with level 1,
			// targets 10/50/100 and a count of 60, totalNum is 50 and 60 >= 50 sets the flag.
			if (MyGlobal.ach_level[i] < 3) {
				totalNum[i] = countNum[MyGlobal.ach_level[i]];
				culNum[i] = MyGlobal.acheventmentNum[i];
				System.out.println("culNum_"+i+":" + culNum[i]);
				System.out.println("totalNum_"+i+":" + totalNum[i]);
				System.out.println(" ");
				if(culNum[i]>=totalNum[i]){
					_flag = true;
				}
			}

		}
		return _flag;
	}

	/**
	 * True only on a device with a network connection whose bonus day count for the server time is
	 * not -1; the result drives the daily tip badge.
	 */
	private boolean checkDaily(){
		if(MyGlobal.isOnDesktop){
			return false;
		}

		if (!GameControl.hasNetwork())
			return false;


		if ( DGlobalPrefences.GetBonusDayCount(
				DGlobalPrefences.serverTime)
				== -1 ){
			return false;
		}
		return true;
	}

	private void loadImages() {

		// The background comes from its own file, and every other image comes from the main-screen
		// atlas.
		beijing = UiHandle
				.createImage("background/start_beijing.png");
		qianjing = UiHandle.createImage("qianjing", Assets.mainScreenAtlas);

        // Two cloud images from the same region are placed one viewport width apart so the scroll
        // never shows a gap.
        yun1 = UiHandle.createImage("yun", Assets.mainScreenAtlas);
		yun2 = UiHandle.createImage("yun", Assets.mainScreenAtlas);
		light = UiHandle.createImage("light", Assets.mainScreenAtlas);
		grass = UiHandle.createImage("grass", Assets.mainScreenAtlas);
		luntai = UiHandle.createImage("luntai", Assets.mainScreenAtlas);

		// Each of the two button groups needs its own black backing image, because an actor can
		// have only one parent.
		black = UiHandle.createImage("black", Assets.mainScreenAtlas);
		black2 = UiHandle.createImage("black", Assets.mainScreenAtlas);
		col = UiHandle.createImage("col", Assets.mainScreenAtlas);
		dai = UiHandle.createImage("dai", Assets.mainScreenAtlas);
		set = UiHandle.createImage("set", Assets.mainScreenAtlas);
		more = UiHandle.createImage("more", Assets.mainScreenAtlas);
		play = UiHandle.createImage("play", Assets.mainScreenAtlas);
		biaoti = UiHandle.createImage("title", Assets.mainScreenAtlas);

		tipsOfAch = UiHandle.createImage("tips", Assets.mainScreenAtlas);
		tipsOfDaily = UiHandle.createImage("tips", Assets.mainScreenAtlas);
		tipsOfMore = UiHandle.createImage("tips", Assets.mainScreenAtlas);

		timeSaleImage = UiHandle.createImage("0005_time-sale", Assets.mainScreenAtlas);
	}

	/**
	 * The order of addActor sets the draw order: the background image is painted first and the
	 * foreground pieces over it.
	 */
	private void initbackScence() {
		backScence = new Group();
		backScence.addActor(beijing);
		backScence.addActor(yun1);
		backScence.addActor(yun2);
		backScence.addActor(qianjing);
		backScence.addActor(light);
		backScence.addActor(grass);
		backScence.addActor(luntai);

		addActor(backScence);
		beijing.setPosition(0, 0);
		qianjing.setPosition(0, 0);
		yun1.setPosition(0, 360);
		// This starting x is overwritten by updateCloud on the first act call.
		yun2.setPosition(846, 360);
		light.setPosition(650, 70);
		grass.setPosition(550, 70);
		luntai.setPosition(15, 80);
	}

	private void initFrontScence() {
		frontScence = new Group();

		playButtonGroup = new Group();
		playButtonGroup.addActor(black);
		playButtonGroup.addActor(play);

		moreButtonGroup = new Group();
		moreButtonGroup.addActor(black2);
		moreButtonGroup.addActor(more);

		frontScence.addActor(playButtonGroup);
		frontScence.addActor(moreButtonGroup);
		frontScence.addActor(col);
		frontScence.addActor(dai);
		frontScence.addActor(set);
		frontScence.addActor(biaoti);
		frontScence.addActor(tipsOfAch);
		frontScence.addActor(tipsOfDaily);
		frontScence.addActor(tipsOfMore);

		addActor(frontScence);

		// The play and more positions are offsets inside their groups, relative to the black
		// backing at the group origin.
		play.setPosition(100, 0);
		more.setPosition(40, 0);
		playButtonGroup.setPosition(230, 180);
		moreButtonGroup.setPosition(230, 100);
		col.setPosition(180, -5);
		dai.setPosition(330, -20);
		set.setPosition(480, 0);

		tipsOfAch.setPosition(250,50);
		// The badges show only when their check passes; the more badge stays until the player
		// first taps more.
		tipsOfAch.setVisible(checkAch());

		tipsOfDaily.setPosition(400,50);
		tipsOfDaily.setVisible(checkDaily());

		tipsOfMore.setPosition(540,140);
		tipsOfMore.setVisible(!MyGlobal.hasFirstTapMoreGame);

		biaoti.setPosition(200, 250);

		playButtonGroup.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
                shadeOut(localStage, 0.3f,
                        "SelectLevelScreen");
                MySoundHandle.getInstance().playButtonSound();
                super.clicked(event, x, y);

			}

			@Override
			public boolean touchDown (InputEvent event, float x, float y, int pointer, int button) {
				play.btDown();
				return super.touchDown(event, x, y, pointer, button);
			}

			@Override
			public void touchUp (InputEvent event, float x, float y, int pointer, int button) {
				super.touchUp(event, x, y, pointer, button);
				play.btUp();
			}
		});

		moreButtonGroup.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				System.out.println("moreGame");
				// The first tap is recorded once and saved to storage, so the badge stays hidden
				// in later sessions.
				if(!MyGlobal.hasFirstTapMoreGame){
					MyGlobal.hasFirstTapMoreGame = true;
					tipsOfMore.setVisible(false);
					DataControl.writeCommon();
				}
				MySoundHandle.getInstance().playButtonSound();

				// On desktop only the sound plays; the analytics call and the platform message are
				// skipped.
				if(MyGlobal.isOnDesktop){
					System.out.println("isOnDesktop");
					return;
				}
				FlurryCounter.flurryLogClickMoreGame();
				// Posts message code 2 to the platform handler tied to the activity.
				if (!MyGlobal.isOnDesktop)
					Platform.getHandler(MyGlobal.getActivity()).sendEmptyMessage(2);
			}

			@Override
			public boolean touchDown (InputEvent event, float x, float y, int pointer, int button) {
				more.btDown();
				return super.touchDown(event, x, y, pointer, button);
			}

			@Override
			public void touchUp (InputEvent event, float x, float y, int pointer, int button) {
				super.touchUp(event, x, y, pointer, button);
				more.btUp();
			}
		});

		col.addListener(new ClickListener() {
			@Override
			public boolean touchDown (InputEvent event, float x, float y, int pointer, int button) {
				col.btDown();
				return super.touchDown(event, x, y, pointer, button);
			}

			@Override
			public void touchUp (InputEvent event, float x, float y, int pointer, int button) {
				super.touchUp(event, x, y, pointer, button);
				col.btUp();
			}

			@Override
			public void clicked(InputEvent event, float x, float y) {
				MySoundHandle.getInstance().playButtonSound();

				shadeOut(localStage,0.3f,"CollectionScreen");
				super.clicked(event, x, y);

			}
		});

		dai.addListener(new ClickListener() {
			@Override
			public boolean touchDown (InputEvent event, float x, float y, int pointer, int button) {
				dai.btDown();
				return super.touchDown(event, x, y, pointer, button);
			}

			@Override
			public void touchUp (InputEvent event, float x, float y, int pointer, int button) {
				super.touchUp(event, x, y, pointer, button);
				dai.btUp();
			}

			@Override
			public void clicked(InputEvent event, float x, float y) {
				MySoundHandle.getInstance().playButtonSound();

				// Without a network connection, a toast is shown instead of the daily dialog, and
				// on desktop nothing happens.
				if(!GameControl.hasNetwork()){
					System.out.println("\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd");
					if(MyGlobal.isOnDesktop){
						return;
					}
					Runnable runnable = new Runnable() {
						@Override
						public void run() {
							try{
								// The null check and the catch keep a missing or failing activity
								// from crashing the posted task.
								if (MyGlobal.mainActivity != null) {
									Toast.makeText(MyGlobal.mainActivity, "Please connect Network",
											Toast.LENGTH_SHORT).show();
								}
							}catch (Exception e) {
								e.printStackTrace();
							}

						}
					};
					// Toasts must be shown on the Android UI thread
					hdHandler = new Handler(MyGlobal.mainActivity.getMainLooper());
					hdHandler.post(runnable);

				}else{
					System.out.println("\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd");
					dailyDialog.show(0.3f);
				}

				super.clicked(event, x, y);
			}
		});

		set.addListener(new ClickListener() {
			@Override
			public boolean touchDown (InputEvent event, float x, float y, int pointer, int button) {
				set.btDown();
				return super.touchDown(event, x, y, pointer, button);
			}

			@Override
			public void touchUp (InputEvent event, float x, float y, int pointer, int button) {
				super.touchUp(event, x, y, pointer, button);
				set.btUp();
			}

			@Override
			public void clicked(InputEvent event, float x, float y) {
				MySoundHandle.getInstance().playButtonSound();
				super.clicked(event, x, y);
				// The setting dialog is created on the first click only and reused by later
				// clicks.
				if (settingDialog == null) {
					settingDialog = new SettingDialog(
							localStage);
					localStage.addActor(settingDialog);
				}
				settingDialog.show(0.3f);
			}
		});

	}

    /**
     * Must run after initFrontScence, because it attaches to frontScence.
     */
    public void initTimeSale(){
		frontScence.addActor(timeSaleGroup);
		timeSaleGroup.addActor(timeSaleImage);
		timeSaleGroup.setPosition(730,30);

		// This placeholder text is replaced on the next act call while showTimeSale is set.
		daojishiLabel = new Label("48:00:00",
				MyGlobal.labelStyleRed);
		daojishiLabel.setFontScale(0.8f);
		daojishiLabel.setPosition(-12, -30);
		timeSaleGroup.addActor(daojishiLabel);

		timeSaleGroup.addListener(new ClickListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y,
									 int pointer, int button) {
				// Shrinking the group while it is pressed gives touch feedback, and touchUp
				// restores full scale.
				timeSaleGroup.setScale(0.9f);
				return super.touchDown(event, x, y, pointer, button);
			}

			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer,
								int button) {
				timeSaleGroup.setScale(1f);
				super.touchUp(event, x, y, pointer, button);
			}

			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
                MySoundHandle.getInstance().playButtonSound();

                // The sale dialog is created lazily once and shown on every click.
                if (timeSaleDialog == null) {
                    timeSaleDialog = new TimeSaleDialog(
                            localStage);
                    localStage.addActor(timeSaleDialog);
                    timeSaleDialog.show(0.3f);
                } else {
                    timeSaleDialog.show(0.3f);
                }

			}
		});
    }


	@Override
	public void draw() {
		super.draw();

	}

	@Override
	public void act() {
		super.act();
	}


	@Override
	public void act(float delta) {
		// currentTime grows without bound; updateCloud keeps the cloud positions within range with
		// the modulo.
		currentTime += delta;
		updateCloud(delta);
		super.act(delta);

        if(MyGlobal.showTimeSale){
            // The cast applies to the seconds value before division. For example, 7384.5 becomes
            // 7384, giving 2 hours, 7384 % 3600 = 184, 3 minutes and 4 seconds, so the label reads
            // "02:03:04". Values of 100 hours or more show three hour digits.
            int hour = (int) MyGlobal.timeSaleDaojishi / 3600;
            int minute = ((int) MyGlobal.timeSaleDaojishi % 3600) / 60;
            int seconds = ((int) MyGlobal.timeSaleDaojishi % 3600) % 60;
            String hStr = Integer.toString(hour);
            String mStr = Integer.toString(minute);
            String sStr = Integer.toString(seconds);

            if (hour < 10)
                hStr = "0" + hStr;
            if (minute < 10)
                mStr = "0" + mStr;
            if (seconds < 10)
                sStr = "0" + sStr;
            daojishiLabel
                    .setText(hStr+ ":"+mStr+ ":"+sStr);

        }else{
            // Once the sale ends, the group is hidden and stays hidden.
            if(timeSaleGroup.isVisible()){
                timeSaleGroup.setVisible(false);
            }
        }
	}

	public void updateCloud(float delta) {
		// moveX is zero or negative, and Java's % keeps the sign of the left operand, so yun1
		// stays in (-W, 0] and yun2 follows one width W to its right. For example, with W = 800,
		// 10 seconds at speed 50 gives -500, placing yun1 at -500 and yun2 at 300.
		float moveX = -currentTime*velOfYun;

		yun1.setPosition(moveX%Constants.VIEWPORT_WIDTH, 360);
		yun2.setPosition(moveX%Constants.VIEWPORT_WIDTH+Constants.VIEWPORT_WIDTH, 360);
	}


	@Override
	public void dispose() {
		// The start-screen assets are unloaded after the stage's own disposal.
		super.dispose();
		LoadControl.unLoadforStart();
		System.out.println("startStage_dispose");
	}

	private void createInputListener() {

	}
}
