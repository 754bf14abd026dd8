/*
 * Shows a loading bar while the next screen's assets load, then fades to that screen. init queues
 * assets by MyGlobal.nextScreen, builds the bar and sets a minimum time. For the start screen, act
 * fills the bar by elapsed time and switches after minTime; for the game screen, act follows the
 * asset manager's progress, and draw, which pumps MyGlobal.manager.update, switches once loading,
 * the bar and the JSON flag are done. Clearing nextScreen stops either path repeating.
 */
package com.zenvonia.skatingman.screens.myStage;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.zenvonia.skatingman.common.Assets;
import com.zenvonia.skatingman.common.Constants;
import com.zenvonia.skatingman.common.LoadControl;
import com.zenvonia.skatingman.common.MyGlobal;
import com.zenvonia.skatingman.common.MyImage;
import com.zenvonia.skatingman.common.MySoundHandle;
import com.zenvonia.skatingman.myHandle.UiHandle;

public class MyLoadingStage extends MyBaseStage{
	MyImage bg; // 背景
	MyImage diImage, yellowImage, ziImage;
	
	float skeletonRate;// 骨骼动画播放次数
	float loadingStartTime;// 载入开始时的时间
	float loadingTime;// 总共花的载入时间
	boolean loadingEnd;//载入是否完毕（进度条满或最低时间已达到）
	boolean assertsLoadEnd;// 资源包是否载入完毕
	
	
	float loadTime;
	float minTime; // 最低加载时间

	float time; // 从载入开始的时间。
	
	/**
	 * Set on the first act call; that frame adds no time, so the bar starts at zero.
	 */
	private boolean loadingStarted;
	
	public MyLoadingStage() {
		super();
		init();
	}
	
	public MyLoadingStage(float width, float height) {
		super(width, height);
		init();
	}
	
	public MyLoadingStage(float width, float height, boolean keepAspectRatio) {
		super(width, height, keepAspectRatio);
		init();
	}
	
	public MyLoadingStage(float width, float height, boolean keepAspectRatio, SpriteBatch batch) {
		super(width, height, keepAspectRatio, batch);
		init();
	}
	
	public void init() {
		skeletonRate = 0;
		loadingStartTime = 0;
		time = 0;
		stageName = "MyLoadingStage";
		LoadControl.loadforLoading();
		loadForScreen();
		// Runs after LoadControl.loadforLoading because the bar images come from
		// Assets.loadingAtlas.
		initImages();
		initUI();
		System.out.println("Loading_end init end");
		
		// PC平台可以播的快一点
		if (MyGlobal.isOnDesktop) {
			minTime = 3;
		} else {
			minTime = 5;
		}
		time = 0;
	}
	
	private void initImages() {
		bg = UiHandle.createImage("background/beijing.png");
		diImage = UiHandle.createImage("di", Assets.loadingAtlas);
		yellowImage = UiHandle.createImage("yellow", Assets.loadingAtlas);
		ziImage = UiHandle.createImage("zi", Assets.loadingAtlas);
		
	}

	private void initUI() {
		diImage.setPosition(0, 20);
		yellowImage.setPosition(-800, 22);
		ziImage.setPosition(320, 50);
		addActor(bg);
		addActor(diImage);
		addActor(yellowImage);
		addActor(ziImage);
	}
	
	/**
	 * 
	 * 功能描述：根据下一跳转场景加载其所需资源
	 */
	private void loadForScreen(){
		if (MyGlobal.nextScreen == Constants.NextScreen.Start_Screen){
			LoadControl.loadforStart();
		}else if (MyGlobal.nextScreen == Constants.NextScreen.Game_Screen){
			LoadControl.loadforGame();
		}
	}
	
	public void draw() {
		super.draw();
		// 更新资源装载
		boolean finishLoading = MyGlobal.manager.update();
		// update() is called every frame even before loadingEnd, so asset loading keeps advancing
		// while the bar animates.
		if (finishLoading && loadingEnd) {
			if (MyGlobal.nextScreen == Constants.NextScreen.Game_Screen){
				if (!MyGlobal.isloadingJsonEnd) {
					return;
				}
				System.out.println("Loading_end~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~!!!!!!!!!!!!!!!!!!!!");
				shadeOut(this, 0f, "GameScreen");
				MyGlobal.nextScreen = null;
			}
		}
	}
	
	@Override
	public void act(float delta) {
		super.act(delta);
		if (!loadingStarted) {
			loadingStarted = true; // 第一帧不计时
		} else {
			time += delta;
		}
		
		if (MyGlobal.nextScreen == Constants.NextScreen.Start_Screen){
			// E.g. on desktop minTime is 3, so after 1.5 s ratio is 0.5 and the bar, pinned at
			// x=0, is drawn at half width.
			float ratio = time / minTime;
			yellowImage.setPosition(0, 22);
			yellowImage.setScale(ratio, 1);
			if(ratio >= 1){
				MySoundHandle.getInstance();
				LoadControl.loadforTotal();
				shadeOut(this, 0f, "StartScreen");
				MyGlobal.nextScreen = null;
				loadingEnd = true;
				System.out.println("loadingEnd : " + loadingEnd);
			}
		}else if (MyGlobal.nextScreen == Constants.NextScreen.Game_Screen){
			float progress = MyGlobal.manager.getProgress();
			// Target x runs from -800 at progress 0 to 2 at progress 1, e.g. 0.5 gives -399; a new
			// 0.4 s move is added each frame.
			yellowImage.addAction(Actions.moveTo(-800 + progress * 802, 22, 0.4f));
			// x reaches 0 only when progress is at least 800/802 and the move has caught up.
			if (yellowImage.getX() >= 0){
				loadingEnd = true;
				System.out.println("loadingEnd : " + loadingEnd);
			}
		}
		
	}
	
	public void clear() {
		super.clear();
	}
	
	@Override
	public void dispose() {
		super.dispose();
		// Releases what loadforLoading loaded in init.
		LoadControl.unLoadforLoading();
	}
	

}
