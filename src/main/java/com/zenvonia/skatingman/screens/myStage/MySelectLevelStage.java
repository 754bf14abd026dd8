/*
 * Builds and runs a level-selection screen with two columns: four world tabs on the left
 * (selectGroup inside leftGroup) and 40 level buttons on the right, laid out as four pages of ten
 * (levelGroup inside rightGroup). Dragging either column moves its group. On release, an Action
 * driven by the shared vel/acc fields coasts selectGroup and snaps it to a rest y of 180, 280, 380
 * or 480. While a column is not being dragged, act(float) recomputes its position from the other
 * column, at 100 tab units per 390-unit page. Tapping an unlocked level sets level_selected, and
 * the next act call turns that into a power charge and a loading-screen switch, or a power store
 * dialog.
 */
package com.zenvonia.skatingman.screens.myStage;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.ParallelAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.zenvonia.skatingman.common.Assets;
import com.zenvonia.skatingman.common.Constants;
import com.zenvonia.skatingman.common.DataControl;
import com.zenvonia.skatingman.common.LoadControl;
import com.zenvonia.skatingman.common.MyGlobal;
import com.zenvonia.skatingman.common.MyImage;
import com.zenvonia.skatingman.common.MySoundHandle;
import com.zenvonia.skatingman.myHandle.UiHandle;
import com.zenvonia.skatingman.screens.myDialog.StoreDialog;
import com.zenvonia.skatingman.screens.myDialog.UnlockByGoldDialog;
import com.zenvonia.skatingman.screens.myDialog.upUIGroup;

/**
 * Progress is read from MyGlobal (unlock, unlockBig, score, collectionMap, power values) when the
 * actors are built; later changes are applied only through setlevelGroupsArrayVisible and
 * setBigLevelVisible.
 */
public class MySelectLevelStage extends MyBaseStage {

	Group levelGroup;
	Image upDiban;
	MyImage jinbijiahaoImage, tijiahaoImage;
	Image diban, mormalImage, guanggaojianImage, guanggaojianDownImage,
			dengjitiaohuiImage, dengjitiaolanImage, lvImage, backImage;
	Label playerLevelLabel;
	Image goldImage;
	Label powerLabel;
	Image tiliImage;
	private Label goldLabel;
	MyImage totalstar, totalMedalImage;
	Image totalstarMengban;
	ImageButton shopButton, guanggaoButton;
	int currentScreenHeight, currentScreenWidth;
	UnlockByGoldDialog unlockByGoldDialog;

	/** 规定从左侧进入的界面会根据左侧group位置自动跳入右侧关卡组 **/
	/** 规定从右侧进入的界面根据右侧关卡组位置自动跳入左侧组 **/

	/** 定义这个变量方便创建对话框时传递当前stage **/
	MyBaseStage localStage = this;
	/**
	 * Seconds accumulated by act(float). Each touchDown copies it into markTime, so touchUp can
	 * compute how long the drag lasted.
	 */
	float stateTime = 0;
	float markTime = 0;

	/**
	 * Fling velocity and its deceleration, shared by both scroll Actions. touchUp sets acc to five
	 * times |vel|, so a positive vel of 500 falls to zero after 0.2 s of act calls.
	 */
	float vel = 0;
	float acc = 2000;

	// 关卡个数
	int levelCount = 40;

	// 初始化国家背景图片
	Image[] xuanguandiban = new Image[4];
	Image[] iconBack = new Image[4];
	Image[] levelIcon = new Image[4];
	Image[] levelIcon2 = new Image[4];
	Image[] levelText1 = new Image[4];
	Image[] levelText2 = new Image[4];
	Image[] levelText3 = new Image[4];

	// 初始化关卡图标
	public MyImage[] xiaoguan = new MyImage[levelCount];
	/**
	 * Per-level overlays. xiaoguansuo shows while a level is locked. xiaoguanliang replaces
	 * xiaoguan on an unlocked, unscored level that either ends its block of ten or whose next
	 * level is still locked.
	 */
	public Image[] xiaoguansuo = new Image[levelCount];
	Image[] levelImages = new Image[levelCount];
	Image[] chuangguansanxing_0 = new Image[levelCount];
	Image[] chuangguansanxing_1 = new Image[levelCount];
	Image[] chuangguansanxing_2 = new Image[levelCount];
	Image[] chuangguansanxing_3 = new Image[levelCount];

	// 每个关卡对应的勋章
	MyImage[] medals = new MyImage[levelCount];
	MyImage[] medalsGrey = new MyImage[levelCount];

	// 初始化关卡锁打开图片
	Image[] xiaoguanliang = new Image[levelCount];
	Image[] red = new Image[4];

	/**
	 * One child group per level inside levelGroup, holding that level's art, number, medal pair
	 * and star image, positioned by initRightGroup.
	 */
	public Group[] levelGroupsArray = new Group[levelCount];

	/**
	 * leftGroup holds the backdrop, selectGroup and the masks. selectGroup holds the four tabs
	 * g[0..3] and is the group that actually scrolls.
	 */
	Group leftGroup = new Group();
	Group rightGroup = new Group();
	Group selectGroup = new Group();

	/**
	 * Set while a drag on that column is in progress. act(float) skips repositioning the dragged
	 * column, so the pointer keeps control of it.
	 */
	boolean isLeftGroupTouched = false;
	boolean isRightGroupTouched = false;
	boolean isMoving = false;

	/**
	 * g[i] sits 100 units below g[i-1] inside selectGroup, so selectGroup y = 180 + 100*i brings
	 * tab i to where tab 0 sits at rest. gCurrent starts as an empty group that is not one of g.
	 */
	Group[] g = new Group[4];
	Group gCurrent = new Group();
	int currentLevel = 0;

	/**
	 * Touch point in the touched group's local coordinates at touchDown. Drag handlers add y -
	 * lastY to the group position saved in lastPos.
	 */
	float lastX = 0, lastY = 0;
	float touchX = 0, touchY = 0;

	float gPosX = 0, gPosY = 0;
	/**
	 * selectGroup y recorded at touchDown on levelGroup (markpos1) and at touchUp (markpos2). A
	 * difference under 5 units counts as a tap rather than a scroll, for both level buttons and
	 * world lock covers.
	 */
	float markpos1 = 0;
	float markpos2 = 0;

	boolean isLevelsGroupjustDragged = false;
	// 是否选择了关卡
	public boolean level_selected;
	private boolean isSelectButtonDown = false;
	Vector2 lastPos = new Vector2();
	private Image diban1, mengban1, mengban2, diban3, normal;
	Image mengban3, guanggaolan;
	private MyImage jiantouMengban1, jiantouMengban2, jiantou1, jiantou2;

	/**
	 * Per-world lock cover: bigLockGroup[i] stacks bigLock2 and bigLock over page i, and is hidden
	 * when MyGlobal.unlockBig[i] is true.
	 */
	private MyImage[] bigLock = new MyImage[4];
	private MyImage[] bigLock2 = new MyImage[4];
	private Group[] bigLockGroup = new Group[4];

	ScrollPane scrollPane1;

	/**
	 * Every constructor ends in init(), so the whole UI exists once construction returns.
	 */
	public MySelectLevelStage() {
		init();
	}

	public MySelectLevelStage(float width, float height) {
		super(width, height);
		init();
	}

	public MySelectLevelStage(float width, float height, boolean keepAspectRatio) {
		super(width, height, keepAspectRatio);
		init();
	}

	public MySelectLevelStage(float width, float height,
			boolean keepAspectRatio, SpriteBatch batch) {
		super(width, height, keepAspectRatio, batch);
		init();
	}

	/**
	 * Order matters here. Atlases are loaded before loadImages() pulls regions from Assets. Actors
	 * added later draw above earlier ones, so the background goes first, the left column lands
	 * over the level pages, and the top UI group is added last.
	 */
	public void init() {
		LoadControl.loadforLevelSeletct();
		stageName = "MySelectLevelStage";
		currentScreenWidth = Gdx.graphics.getWidth();
		currentScreenHeight = Gdx.graphics.getHeight();

		loadImages();

		initBackGround();
		initRightGroup();
		initLeftGroup();

		initDownUI();
		initShopUI();

		createInputListener();

		initUpUI();
	}

	/**
	 * Receives the floating "-cost" label and power icon that act(float) adds each time a level
	 * starts with enough power.
	 */
	Group powerGroup = new Group();

	/**
	 * Creates every image the init methods later position and attach, so it must run before them.
	 * Index k of each four-element array belongs to world k, which is also the order of the tabs
	 * and the pages.
	 */
	private void loadImages() {
		diban = UiHandle.createImage("background/colored_diban.png");// 颜色渐变
		iconBack[0] = UiHandle.createImage("yellow", Assets.selectAtlas);
		levelIcon[0] = UiHandle.createImage("citybiao1", Assets.iconAtlas);
		levelIcon2[0] = UiHandle.createImage("citybiao2", Assets.iconAtlas);
		levelText1[0] = UiHandle.createImage("city", Assets.iconAtlas);
		levelText2[0] = UiHandle.createImage("city2", Assets.iconAtlas);
		levelText3[0] = UiHandle.createImage("city3", Assets.iconAtlas);
		
		iconBack[1] = UiHandle.createImage("yellow", Assets.selectAtlas);
		levelIcon[1] = UiHandle.createImage("parkbiao1", Assets.iconAtlas);
		levelIcon2[1] = UiHandle.createImage("parkbiao2", Assets.iconAtlas);
		levelText1[1] = UiHandle.createImage("park", Assets.iconAtlas);
		levelText2[1] = UiHandle.createImage("park2", Assets.iconAtlas);
		levelText3[1] = UiHandle.createImage("park3", Assets.iconAtlas);
		
		iconBack[2] = UiHandle.createImage("yellow", Assets.selectAtlas);
		levelIcon[2] = UiHandle.createImage("worksitebiao1", Assets.iconAtlas);
		levelIcon2[2] = UiHandle.createImage("worksitebiao2", Assets.iconAtlas);
		levelText1[2] = UiHandle.createImage("worksite", Assets.iconAtlas);
		levelText2[2] = UiHandle.createImage("worksite2", Assets.iconAtlas);
		levelText3[2] = UiHandle.createImage("worksite3", Assets.iconAtlas);
		
		iconBack[3] = UiHandle.createImage("yellow", Assets.selectAtlas);
		levelIcon[3] = UiHandle.createImage("nightbiao1", Assets.iconAtlas);
		levelIcon2[3] = UiHandle.createImage("nightbiao2", Assets.iconAtlas);
		levelText1[3] = UiHandle.createImage("night", Assets.iconAtlas);
		levelText2[3] = UiHandle.createImage("night2", Assets.iconAtlas);
		levelText3[3] = UiHandle.createImage("night3", Assets.iconAtlas);

		totalstarMengban = UiHandle.createImage("xing", Assets.selectAtlas);
		totalstar = UiHandle.createImage("star5", Assets.selectAtlas);
		totalMedalImage = UiHandle.createImage("medal", Assets.selectAtlas);

		mengban3 = UiHandle.createImage("mengban3", Assets.selectAtlas);
		mormalImage = UiHandle.createImage("normel", Assets.selectAtlas);
		guanggaojianImage = UiHandle.createImage("adfree1", Assets.commonAtlas);
		guanggaojianDownImage = UiHandle.createImage("adfree2",
				Assets.commonAtlas);

		upDiban = UiHandle.createImage("gongju", Assets.commonAtlas);
		backImage = UiHandle.createImage("back", Assets.commonAtlas);
		lvImage = UiHandle.createImage("lv", Assets.commonAtlas);
		dengjitiaohuiImage = UiHandle.createImage("dengji2", Assets.commonAtlas);
		dengjitiaolanImage = UiHandle.createImage("dengji1", Assets.commonAtlas);
		tiliImage = UiHandle.createImage("tili", Assets.commonAtlas);
		goldImage = UiHandle.createImage("gold", Assets.commonAtlas);

		// Each level gets its own image instances because an actor belongs to only one group. The
		// number image repeats per world: level 23 uses region "4", from 23 % 10 + 1.
		for (int i = 0; i < levelCount; i++) {
			levelImages[i] = UiHandle.createImage((i % 10 + 1) + "",
					Assets.selectAtlas);
			medals[i] = UiHandle
					.createImage("action_medal", Assets.selectAtlas);
			medalsGrey[i] = UiHandle.createImage("action_medal2",
					Assets.selectAtlas);
			chuangguansanxing_0[i] = UiHandle.createImage("3xing0",
					Assets.selectAtlas);
			chuangguansanxing_1[i] = UiHandle.createImage("3xing1",
					Assets.selectAtlas);
			chuangguansanxing_2[i] = UiHandle.createImage("3xing2",
					Assets.selectAtlas);
			chuangguansanxing_3[i] = UiHandle.createImage("3xing3",
					Assets.selectAtlas);

			// The level art depends on which block of ten the index falls in; 0-9, 10-19, 20-29
			// and 30-39 use different region pairs, while the lock overlay region is shared by
			// all.
			if (i >= 0 && i < 10) {
				xiaoguan[i] = UiHandle.createImage("city001", Assets.selectAtlas);
				xiaoguansuo[i] = UiHandle.createImage("xiaoguan2", Assets.selectAtlas);
				xiaoguanliang[i] = UiHandle.createImage("city002", Assets.selectAtlas);
						
			} else if (i >= 10 && i < 20) {
				xiaoguan[i] = UiHandle.createImage("park001", Assets.selectAtlas);
				xiaoguansuo[i] = UiHandle.createImage("xiaoguan2", Assets.selectAtlas);
				xiaoguanliang[i] = UiHandle.createImage("park002", Assets.selectAtlas);
				
			} else if (i >= 20 && i < 30) {
				xiaoguan[i] = UiHandle.createImage("plant001", Assets.selectAtlas);
				xiaoguansuo[i] = UiHandle.createImage("xiaoguan2", Assets.selectAtlas);
				xiaoguanliang[i] = UiHandle.createImage("plant002", Assets.selectAtlas);
				
			} else if (i >= 30 && i < 40) {
				xiaoguan[i] = UiHandle.createImage("night001", Assets.selectAtlas);
				xiaoguansuo[i] = UiHandle.createImage("xiaoguan2", Assets.selectAtlas);
				xiaoguanliang[i] = UiHandle.createImage("night002", Assets.selectAtlas);
				
			}

		}

		for (int i = 0; i < 4; i++) {
			red[i] = UiHandle.createImage("red", Assets.selectAtlas);
			bigLock[i] = UiHandle.createImage("Locked", Assets.selectAtlas);
			bigLock2[i] = UiHandle
					.createImage("background/locked2.png");
		}
		diban1 = UiHandle.createImage("diban1(2)", Assets.selectAtlas);

		mengban1 = UiHandle.createImage("mengban1", Assets.selectAtlas);
		mengban2 = UiHandle.createImage("mengban2", Assets.selectAtlas);

		jiantouMengban1 = UiHandle.createImage("xuanguanmengban1",
				Assets.selectAtlas);
		jiantouMengban2 = UiHandle.createImage("xuanguanmengban2",
				Assets.selectAtlas);

		jiantou1 = UiHandle.createImage("jiantou1", Assets.selectAtlas);
		jiantou2 = UiHandle.createImage("jiantou2", Assets.selectAtlas);
	}

	private void createInputListener() {
		// Stops the Android back key from being passed to the system, so the app receives it
		// itself.
		Gdx.input.setCatchBackKey(true);
	}

	/**
	 * Adds the bottom strip and adds the two arrows again. addActor on an actor that already has a
	 * parent moves it to the end of the stage, so the arrows draw above diban3. normal and
	 * guanggaolan are positioned but not attached here.
	 */
	private void initDownUI() {
		diban3 = UiHandle.createImage("diban3", Assets.selectAtlas);
		normal = UiHandle.createImage("normel", Assets.selectAtlas);
		guanggaolan = UiHandle.createImage("guanggaolan", Assets.selectAtlas);

		guanggaolan.setPosition(200, 0);
		normal.setPosition(30, 20);

		addActor(diban3);
		jiantou1.setPosition(430, 382.5f);
		jiantou2.setPosition(430, 46);

		addActor(jiantou1);
		addActor(jiantou2);
	}

	upUIGroup upGroup;

	/**
	 * Called last in init so the top bar draws above everything else. act(float) later attaches
	 * the power store dialog to this group.
	 */
	private void initUpUI() {
		upGroup = new upUIGroup(this);
		addActor(upGroup);
	}

	private void initBackGround() {
		// 初始化背景国家界面
		diban.setPosition(0, 0);
		addActor(diban);
	}

	/**
	 * Builds the tab column and its drag handling. Each tab stacks a hidden highlight, an icon and
	 * three text images, of which only levelText1 starts visible; setCurrentTextVisible later
	 * toggles levelText2 and red.
	 */
	private void initLeftGroup() {

		for (int i = 0; i < 4; i++) {
			g[i] = new Group();
			iconBack[i].setVisible(false);
			iconBack[i].setPosition(-20, 0);
			levelIcon[i].setPosition(-20, 0);
			levelIcon2[i].setPosition(-20, 0);
			levelText1[i].setPosition(25, 30);
			levelText2[i].setPosition(25, 30);
			levelText3[i].setPosition(25, 30);
			levelText2[i].setVisible(false);

			red[i].setPosition(150, 20);
			red[i].setVisible(false);

			g[i].addActor(iconBack[i]);
			g[i].addActor(levelIcon[i]);
			g[i].addActor(levelText1[i]);
			g[i].addActor(levelText2[i]);
			g[i].addActor(levelText3[i]);
			levelText3[i].setVisible(false);
			levelIcon2[i].setVisible(false);

			g[i].addActor(red[i]);
		}
		// World 2's text images are narrowed to 95% width and moved 20 units further left than the
		// others.
		levelText1[2].setScale(0.95f, 1);
		levelText2[2].setScale(0.95f, 1);
		levelText3[2].setScale(0.95f, 1);
		levelText1[2].setPosition(5, 30);
		levelText2[2].setPosition(5, 30);
		levelText3[2].setPosition(5, 30);

		g[0].setPosition(0, 0);
		g[1].setPosition(0, -100);
		g[2].setPosition(0, -200);
		g[3].setPosition(0, -300);

		leftGroup.addActor(diban1);
		selectGroup.addActor(g[0]);
		selectGroup.addActor(g[1]);
		selectGroup.addActor(g[2]);
		selectGroup.addActor(g[3]);
		// The fixed 180 is overwritten at once by the position MyGlobal saved when a level was
		// last chosen, so returning here reopens that level's world.
		selectGroup.setPosition(0, 180);

		selectGroup.setPosition(MyGlobal.levelPosOnSelectScreen.x,
				MyGlobal.levelPosOnSelectScreen.y);

		leftGroup.addActor(selectGroup);

		addActor(leftGroup);
		leftGroup.setPosition(0, 0);
		diban1.setPosition(0, 80);

		mengban1.setPosition(0, 285);
		mengban2.setPosition(0, 80);

		mengban3.setPosition(0, -1);

		leftGroup.addActor(mengban1);
		leftGroup.addActor(mengban2);
		leftGroup.addActor(mengban3);

		leftGroup.addListener(new ClickListener() {
			@Override
			public boolean touchDown(InputEvent event, float lastX, float lastY,
					int pointer, int button) {

				// Records the start of a drag: the pointer position, selectGroup's position and
				// the time. touchDragged and touchUp rely on these values.
				isLeftGroupTouched = true;
				MySelectLevelStage.this.lastX = lastX;
				MySelectLevelStage.this.lastY = lastY;

				lastPos.set(selectGroup.getX(), selectGroup.getY());

				markTime = stateTime;

				return super.touchDown(event, lastX, lastY, pointer, button);
			}

			@Override
			public void touchDragged(InputEvent event, float x, float y,
					int pointer) {

				// Moves only vertically, by how far the pointer has travelled since touchDown.
				selectGroup.setPosition(lastPos.x,
						lastPos.y + (y - MySelectLevelStage.this.lastY));
				super.touchDragged(event, x, y, pointer);
			}

			@Override
			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button) {

				// Flings only when this column started the drag and the level panel is not also
				// being dragged.
				if ((isLeftGroupTouched && !isRightGroupTouched)) {
					/** 拖动后抬起 **/
					isLeftGroupTouched = false;

					float t = stateTime - markTime;
					float delatY = y - lastY;

					// Avoids dividing by zero when press and release happen at the same stateTime,
					// that is, with no act call between them.
					if (t <= 0) {
						return;
					}

					// Example: a 60-unit upward drag over 0.2 s gives vel 300 and acc 1500, so the
					// Action coasts selectGroup for 0.2 s before snapping.
					vel = delatY / t;

					if (vel > 0) {
						acc = vel * 5;
					} else {
						acc = -vel * 5;
					}

					System.out.println("vel:" + vel);
					// act returns false, so the Action runs every frame until it removes itself
					// once vel is zero or below. A zero or negative vel therefore moves the group
					// once and snaps on the first frame.
					Action scroll = new Action() {
						@Override
						public boolean act(float delta) {
							selectGroup.moveBy(0, vel * delta);
							vel = vel - acc * delta;

							// 这里处理滑到终点时的效果
							if (vel <= 0) {
								// Snaps to the nearest stop. The bounds 230, 330 and 430 are the
								// midpoints between 180, 280, 380 and 480, so y 345 goes to 380.
								if (selectGroup.getY() < 230) {
									selectGroup.addAction(Actions.moveTo(0,
											180, 0.3f));
								}
								if (selectGroup.getY() >= 230
										&& selectGroup.getY() < 330) {
									selectGroup.addAction(Actions.moveTo(0,
											280, 0.5f));
								}
								if (selectGroup.getY() >= 330
										&& selectGroup.getY() < 430) {
									selectGroup.addAction(Actions.moveTo(0,
											380, 0.5f));
								}
								if (selectGroup.getY() >= 430) {
									selectGroup.addAction(Actions.moveTo(0,
											480, 0.5f));
								}

								selectGroup.removeAction(this);
							}
							return false;
						}
					};
					selectGroup.addAction(scroll);

				}
				super.touchUp(event, x, y, pointer, button);
			}
		});

		// The star and medal totals are read from MyGlobal once, here; this class never updates
		// the labels afterwards.
		totalstarMengban.setPosition(0, 382.5f);
		addActor(totalstarMengban);

		Label totalstarNumLabel = new Label("" + MyGlobal.totalStarNum,
				MyGlobal.labelStyle);
		Label totalMedalNumLabel = new Label("" + MyGlobal.totalMedalNum,
				MyGlobal.labelStyle);

		totalstarNumLabel.setFontScale(1f);

		totalstarNumLabel.setPosition(72, 385);
		totalstarNumLabel.setWrap(true);
		addActor(totalstarNumLabel);

		totalMedalNumLabel.setFontScale(1f);

		totalMedalNumLabel.setPosition(182, 385);
		totalMedalNumLabel.setWrap(true);
		addActor(totalMedalNumLabel);

		totalstar.setPosition(10, 382.5f);
		totalstar.setScale(0.9f);
		addActor(totalstar);

		totalMedalImage.setPosition(120, 372.5f);
		totalMedalImage.setScale(0.9f);
		addActor(totalMedalImage);

	}

	/**
	 * Builds the scrolling level panel: four backgrounds and four lock covers spaced 390 units
	 * apart, plus the 40 level groups placed ten per page.
	 */
	private void initRightGroup() {

		levelGroup = new Group();

		rightGroup = new Group();
		rightGroup.addActor(levelGroup);

		addActor(rightGroup);

		jiantouMengban1.setPosition(198, 382.5f);
		jiantouMengban2.setPosition(198, 0);
		rightGroup.addActor(jiantouMengban1);
		rightGroup.addActor(jiantouMengban2);
		addActor(jiantou1);
		addActor(jiantou2);

		for (int i = 0; i < 4; i++) {
			xuanguandiban[i] = UiHandle
					.createImage("background/select_diban.png");

			// Page i's background sits 390*i lower, the same 390-unit step act(float) uses when
			// syncing this panel with selectGroup.
			xuanguandiban[i].setPosition(0, -20 - i * 390);
			levelGroup.addActor(xuanguandiban[i]);
		}


		for (int i = 0; i < levelCount; i++) {
			
			levelGroupsArray[i] = new Group();
			levelGroupsArray[i].addActor(xiaoguan[i]);
			levelGroupsArray[i].addActor(xiaoguansuo[i]);
			levelGroupsArray[i].addActor(xiaoguanliang[i]);
			levelGroupsArray[i].addActor(levelImages[i]);


			levelGroupsArray[i].addActor(medals[i]);
			levelGroupsArray[i].addActor(medalsGrey[i]);
			
			// Only scores 0 to 3 attach a star image; any other value leaves the level without
			// one.
			if (MyGlobal.score[i] == 0) {
				levelGroupsArray[i].addActor(chuangguansanxing_0[i]);
				chuangguansanxing_0[i].setPosition(5, -12);
			} else if (MyGlobal.score[i] == 1) {
				levelGroupsArray[i].addActor(chuangguansanxing_1[i]);
				chuangguansanxing_1[i].setPosition(5, -12);
			} else if (MyGlobal.score[i] == 2) {
				levelGroupsArray[i].addActor(chuangguansanxing_2[i]);
				chuangguansanxing_2[i].setPosition(5, -12);
			} else if (MyGlobal.score[i] == 3) {
				levelGroupsArray[i].addActor(chuangguansanxing_3[i]);
				chuangguansanxing_3[i].setPosition(5, -12);
			}

			medals[i].setPosition(50, 42);
			medalsGrey[i].setPosition(50, 42);
			medals[i].setScale(1);
			medalsGrey[i].setScale(1);
			// A collectionMap value of 0 shows the grey medal; any other value shows the coloured
			// one.
			if (MyGlobal.collectionMap[i] == 0) {
				medals[i].setVisible(false);
				medalsGrey[i].setVisible(true);

			} else {
				medals[i].setVisible(true);
				medalsGrey[i].setVisible(false);
			}

			// 星星坐标
			chuangguansanxing_0[i].setPosition(5, -12);
			levelImages[i].setPosition(12, 20);
			xiaoguansuo[i].setVisible(false);
			xiaoguanliang[i].setVisible(false);
			xiaoguanliang[i].setPosition(-11, -5);
			// Checking i % 10 == 9 first also means unlock[i + 1] is never read for index 39,
			// where i + 1 would be past the end of the array.
			if (!MyGlobal.unlock[i]) {

				xiaoguansuo[i].setVisible(true);

			} else {
				if (i % 10 == 9) {
					if (MyGlobal.score[i] == 0) {
						xiaoguanliang[i].setVisible(true);
						xiaoguan[i].setVisible(false);
					} 
				} else {
					if (!MyGlobal.unlock[(i + 1)]) {
						if (MyGlobal.score[i] == 0) {
							xiaoguanliang[i].setVisible(true);
							xiaoguan[i].setVisible(false);
						} 
					} 
				}
			}
			int x;
			int y;
			// Both branches of x give the same value: column i % 5 at 100-unit spacing, starting
			// at 40. The first five of each ten sit on the upper row at 155, the rest at 30, and
			// each page drops 390. Level 17 lands at (240, -360).
			x = i % 10 < 5 ? ((i % 5) * 100 + 40) : (i % 5) * 100 + 40;
			y = i % 10 < 5 ? (155 - (i / 10) * 390) : (30 - (i / 10) * 390);
			levelGroupsArray[i].setPosition(x, y);
			levelGroupsArray[i].setVisible(true);
			levelGroup.addActor(levelGroupsArray[i]);
			final Group tempGroup = levelGroupsArray[i];
			final int level = i;
			// Centring the origin makes the press-scale shrink the button about its middle.
			tempGroup.setOrigin(xiaoguan[i].getWidth() / 2, xiaoguan[i]
					.getHeight() / 2);
			tempGroup.addListener(new ClickListener() {
				@Override
				public boolean touchDown(InputEvent event, float x, float y,
						int pointer, int button) {
					// Returning true claims the touch, so this listener also receives touchUp.
					// Only unlocked levels shrink to 90% as press feedback.
					if (MyGlobal.unlock[level]) {
						tempGroup.setScale(0.9f);
					}
					return true;
				}

				@Override
				public void touchDragged(InputEvent event, float x, float y,
						int pointer) {
					// Any drag restores full size, so a scroll does not leave the button looking
					// pressed.
					tempGroup.setScale(1);
					super.touchDragged(event, x, y, pointer);
				}

				@Override
				public void touchUp(InputEvent event, float x, float y,
						int pointer, int button) {
					tempGroup.setScale(1);
					markpos2 = selectGroup.getY();
					System.out.println("markpos1: " + markpos1);
					System.out.println("markpos2: " + markpos2);
					System.out.println("markpos2 - markpos1: " + (markpos2 - markpos1));
					if (MyGlobal.unlock[level]) {
						// The release counts as a tap only if selectGroup moved under 5 units
						// since levelGroup's touchDown stored markpos1. The level actually starts
						// in act(float), which reads level_selected.
						if(Math.abs(markpos2 - markpos1) < 5)
						{

							MySoundHandle.getInstance().playButtonSound();
							MyGlobal.sceneLevel = level;
							level_selected = true;
						}
					}

					super.touchUp(event, x, y, pointer, button);
				}
			});
		}
		// Panel-wide listener. Level groups and lock covers are its children, so its touchDown
		// also runs for touches on them and stores the markpos1 their tap tests use.
		levelGroup.addListener(new ClickListener() {
			@Override
			public boolean touchDown(InputEvent event, float lastX, float lastY,
					int pointer, int button) {

				markpos1 = selectGroup.getY();

				isRightGroupTouched = true;
				MySelectLevelStage.this.lastX = lastX;
				MySelectLevelStage.this.lastY = lastY;

				lastPos.set(levelGroup.getX(), levelGroup.getY());

				markTime = stateTime;

				return super.touchDown(event, lastX, lastY, pointer, button);
			}

			@Override
			public void touchDragged(InputEvent event, float x, float y,
					int pointer) {
				// Unlike the left column, lastPos is updated after every drag event, so each later
				// event adds its offset to the newest position.
				levelGroup.setPosition(lastPos.x,
						lastPos.y + (y - MySelectLevelStage.this.lastY));
				lastPos.set(levelGroup.getX(), levelGroup.getY());
				super.touchDragged(event, x, y, pointer);
			}

			@Override
			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button) {
				markpos2 = selectGroup.getY();
				isRightGroupTouched = false;

				float t = stateTime - markTime;
				// The displacement is measured on selectGroup, which act(float) keeps in step with
				// levelGroup while this panel is dragged.
				float delatY = markpos2 - markpos1;

				if (t <= 0) {
					return;
				}

				vel = delatY / t;

				if (vel > 0) {
					acc = vel * 5;
				} else {
					acc = -vel * 5;
				}
				Action scroll = new Action() {
					@Override
					public boolean act(float delta) {
						selectGroup.moveBy(0, vel * delta);
						vel = vel - acc * delta;

						// 这里处理滑到终点时的效果
						if (vel <= 0) {

							// Direction decides the snap. A net move over 5 units up goes to the
							// next stop above, over 5 down goes to the stop below, and anything
							// smaller goes to the nearest stop. For example, delatY 40 ending at y
							// 300 snaps to 380; delatY -40 at y 300 snaps to 280.
							if (delatY > 5) {
								if (selectGroup.getY() >= 180
										&& selectGroup.getY() < 280) {
									selectGroup.addAction(Actions.moveTo(0,
											280, 0.3f));
								}

								if (selectGroup.getY() >= 280
										&& selectGroup.getY() < 380) {
									selectGroup.addAction(Actions.moveTo(0,
											380, 0.3f));
								}

								if (selectGroup.getY() >= 380
										&& selectGroup.getY() < 480) {
									selectGroup.addAction(Actions.moveTo(0,
											480, 0.3f));
								}
							} else if (delatY < -5) {
								if (selectGroup.getY() >= 180
										&& selectGroup.getY() < 280) {
									selectGroup.addAction(Actions.moveTo(0, 180, 0.3f));
								}

								if (selectGroup.getY() >= 280
										&& selectGroup.getY() < 380) {
									selectGroup.addAction(Actions.moveTo(0, 280, 0.3f));
								}

								if (selectGroup.getY() >= 380
										&& selectGroup.getY() < 480) {
									selectGroup.addAction(Actions.moveTo(0, 380, 0.3f));
								}

							} else {

								if (selectGroup.getY() < 230) {
									selectGroup.addAction(Actions.moveTo(0, 180, 0.3f));
								}
								if (selectGroup.getY() >= 230
										&& selectGroup.getY() < 330) {
									selectGroup.addAction(Actions.moveTo(0, 280, 0.5f));
								}
								if (selectGroup.getY() >= 330
										&& selectGroup.getY() < 430) {
									selectGroup.addAction(Actions.moveTo(0, 380, 0.5f));
								}
								if (selectGroup.getY() >= 430) {
									selectGroup.addAction(Actions.moveTo(0, 480, 0.5f));
								}

							}

							// Sends any overshoot outside the 180 to 480 range back to the end
							// stops.
							if (selectGroup.getY() < 180) {
								selectGroup.addAction(Actions.moveTo(0, 180, 0.3f));
							}

							if (selectGroup.getY() >= 480) {
								selectGroup.addAction(Actions.moveTo(0, 480, 0.5f));
							}

							selectGroup.removeAction(this);
						}
						return false;
					}
				};
				selectGroup.addAction(scroll);
				super.touchUp(event, x, y, pointer, button);
			}
		});

		// The lock covers are added after the level groups, so they draw over the levels of a
		// locked world. Scene2d hit-tests children from last to first, so the covers also receive
		// touches before those levels.
		for (int i = 0; i < 4; i++) {
			bigLockGroup[i] = new Group();
			bigLockGroup[i].addActor(bigLock2[i]);
			bigLockGroup[i].addActor(bigLock[i]);
			bigLock[i].setPosition(100, 95);
			bigLock2[i].setPosition(0, -20);
			bigLockGroup[i].setPosition(0, 0 - i * 390);

			levelGroup.addActor(bigLockGroup[i]);

			final int index = i;

			bigLockGroup[i].addListener(new ClickListener() {
				@Override
				public void clicked(InputEvent event, float x, float y) {
					super.clicked(event, x, y);
					markpos2 = selectGroup.getY();
					
					// Opens the gold-unlock dialog for this world only on a tap, using the same
					// 5-unit test as the level buttons.
					if(Math.abs(markpos2 - markpos1) < 5)
					{

						unlockByGoldDialog = new UnlockByGoldDialog(localStage,
								index);
						localStage.addActor(unlockByGoldDialog);
						unlockByGoldDialog.show(0.3f);
					}

				}
			});
		}
		for (int i = 0; i < 4; i++) {
			if (MyGlobal.unlockBig[i]) {
				bigLockGroup[i].setVisible(false);
			} else {
				bigLockGroup[i].setVisible(true);
			}
		}

		// The x of 190 is replaced by 198, together with a y derived from selectGroup, on the
		// first act(float) call where the panel is not being dragged.
		levelGroup.setPosition(190, 100);
	}

	@Override
	public void act() {
		super.act();

	}

	/**
	 * Runs actions and advances the clock, then handles a pending level choice, refreshes the tab
	 * highlight and arrows, and finally syncs the two columns.
	 */
	@Override
	public void act(float delta) {
		super.act(delta);
		stateTime += delta;

		if (level_selected) {
			// With enough power, a "-cost" marker drifts to (300, 350) in 0.3 s while fading over
			// 1 s. The cost is then deducted unless infinite power is on, the power is saved, and
			// the screen fades to the loading screen. Otherwise the power store dialog opens
			// instead.
			if (MyGlobal.totalPower >= MyGlobal.levelPower) {
				// 体力扣除值显示
				MyImage powerPic = UiHandle.createImage("tili", Assets.commonAtlas);
				Label changeLabel = new Label("-" + MyGlobal.levelPower,
						MyGlobal.labelStyle);
				changeLabel.setFontScale(1.2f);
				changeLabel.setPosition(20, 0);
				powerPic.setPosition(50, 0);
				powerGroup.setPosition(300, 400);
				powerGroup.setScale(1.2f);
				powerGroup.addActor(changeLabel);
				powerGroup.addActor(powerPic);
				localStage.addActor(powerGroup);

				ParallelAction groupAction = Actions.parallel(
						Actions.fadeOut(1f), Actions.moveTo(300, 350, 0.3f));
				powerGroup.addAction(groupAction);
				// 消耗体力值
				if (!MyGlobal.showInfinitePower) {
					// If power is at or above maxPower before spending, testTime is set to
					// gameTime plus Constants.increase_seconds_per_pow ahead of the deduction.
					if (MyGlobal.totalPower >= MyGlobal.maxPower) {
						MyGlobal.testTime = MyGlobal.gameTime
								+ Constants.increase_seconds_per_pow;
					}
					MyGlobal.totalPower = MyGlobal.totalPower
							- MyGlobal.levelPower;
				}
				// 写入文件
				DataControl.writePower();
				MyGlobal.nextScreen = Constants.NextScreen.Game_Screen;
				shadeOut(localStage, 0.3f, "LoadingScreen");
			} else {
				upGroup.storeDialog = new StoreDialog(localStage);
				upGroup.addActor(upGroup.storeDialog);
				upGroup.storeDialog.showPowerStore(0.3f);
			}
			// Saves the rest y of the chosen level's world so initLeftGroup can restore it next
			// time; level 23 stores (0, 380).
			if (MyGlobal.sceneLevel < 10) {
				MyGlobal.levelPosOnSelectScreen.set(0, 180);
			}
			if (MyGlobal.sceneLevel < 20 && MyGlobal.sceneLevel >= 10) {
				MyGlobal.levelPosOnSelectScreen.set(0, 280);
			}
			if (MyGlobal.sceneLevel < 30 && MyGlobal.sceneLevel >= 20) {
				MyGlobal.levelPosOnSelectScreen.set(0, 380);
			}
			if (MyGlobal.sceneLevel < 40 && MyGlobal.sceneLevel >= 30) {
				MyGlobal.levelPosOnSelectScreen.set(0, 480);
			}
			// Clearing the flag ensures each accepted tap is handled once.
			level_selected = false;
		}

		float y;
		y = selectGroup.getY();

		// Resets all tabs, then enlarges only the tab whose 100-unit band contains y; the bands
		// are centred on the rest stops. At 530 or above no band matches, and gCurrent keeps its
		// previous tab.
		for (int i = 0; i < 4; i++) {
			iconBack[i].setVisible(false);
			g[i].setScale(0.9f);
		}
		if (y < 230) {
			gCurrent = g[0];
			currentLevel = 0;
			iconBack[0].setVisible(true);

		}
		if (y >= 230 && y < 330) {
			gCurrent = g[1];
			currentLevel = 1;
			iconBack[1].setVisible(true);
		}
		if (y >= 330 && y < 430) {
			gCurrent = g[2];
			currentLevel = 2;
			iconBack[2].setVisible(true);
		}

		if (y >= 430 && y < 530) {
			gCurrent = g[3];
			currentLevel = 3;
			iconBack[3].setVisible(true);
		}

		// Uses exact float equality, so arrows appear only while selectGroup rests exactly on a
		// stop. At 180 only jiantou2 shows, and at 480 only jiantou1.
		if (y == 480) {
			jiantou2.setVisible(false);
			jiantou1.setVisible(true);
		} else if (y == 180) {
			jiantou2.setVisible(true);
			jiantou1.setVisible(false);
		} else if (y == 280 || y == 380) {
			jiantou2.setVisible(true);
			jiantou1.setVisible(true);
		} else {
			jiantou2.setVisible(false);
			jiantou1.setVisible(false);
		}

		if (gCurrent != null) {
			gCurrent.setScale(1.1f);
			gCurrent.toFront();
			setCurrentTextVisible();
		}

		// 左右两组位置互相同步
		if (!isRightGroupTouched) {
			levelGroup.setPosition(198, ((y-180)/100) * 390 + 100);
			
		}
		if (!isLeftGroupTouched) {
			selectGroup.setPosition(0, 180 + 100 * (levelGroup.getY() - 100)
					/ 390);
		}
	}

	// 设置随着选择当前关卡时当前关卡文字可见
	private void setCurrentTextVisible() {
		// Shows levelText2 and the red marker for currentLevel alone, and sets all 40 level groups
		// visible on every call.
		for (int i = 0; i < 4; i++) {
			levelText2[i].setVisible(false);
			red[i].setVisible(false);
		}
		for (int i = 0; i < levelCount; i++) {

			levelGroupsArray[i].setVisible(true);
		}
		levelText2[currentLevel].setVisible(true);
		red[currentLevel].setVisible(true);

	}


	/**
	 * Clears the top group, disposes the stage, and only then unloads the assets that init loaded.
	 */
	@Override
	public void dispose() {
		upGroup.clear();

		super.dispose();
		LoadControl.unLoadforLevelSeletct();

	}
	/**
	 * Applies the unlocked look to one level at runtime. It hides the lock, then shows the
	 * highlighted art if the next level is still locked and the score is 0, matching the rule
	 * initRightGroup applies.
	 */
	public void setlevelGroupsArrayVisible(int level) {
		xiaoguansuo[level].setVisible(false);
		if (MyGlobal.unlock[(level + 1)] || MyGlobal.score[level] != 0) {
		} else {
			xiaoguanliang[level].setVisible(true);
			xiaoguan[level].setVisible(false);
		}
	}

	/**
	 * Shows or hides world i's lock cover; i must be 0 to 3, the size of bigLockGroup.
	 */
	public void setBigLevelVisible(int i, boolean b) {
		bigLockGroup[i].setVisible(b);
	}

	private void initShopUI() {

	}
}
