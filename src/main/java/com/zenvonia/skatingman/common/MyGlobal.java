/*
 * Holds the game's shared mutable state as public static fields that other classes read and write
 * directly, and builds the shared rendering tools. init runs its body only once, guarded by
 * isInited. It records the screen size in landscape order with small-screen flags, resets timing,
 * then creates the sprite batch, asset manager, camera, map groups and label styles. loadLevelInfo
 * fills string tables from CSV files under data/. captureScreen copies a framebuffer region around
 * the player into a framed picture on gameStage and saves it to a local file, which readPixmap
 * later reloads; capturing needs player, gameStage and the screen size to be set first.
 */
package com.zenvonia.skatingman.common;

import android.app.Activity;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.PixmapIO;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.ScreenUtils;
import com.badlogic.gdx.utils.async.AsyncExecutor;
import com.zenvonia.skatingman.MyGame;
import com.zenvonia.skatingman.maps.BgBlock;
import com.zenvonia.skatingman.maps.MapBlockInfo;
import com.zenvonia.skatingman.maps.MyXml2Body;
import com.zenvonia.skatingman.myHandle.UiHandle;
import com.zenvonia.skatingman.screens.BaseScreen;
import com.zenvonia.skatingman.screens.GameScreen;
import com.zenvonia.skatingman.screens.myDialog.BaseDialog;
import com.zenvonia.skatingman.screens.myDialog.DailyDialog;
import com.zenvonia.skatingman.screens.myDialog.PauseDialog;
import com.zenvonia.skatingman.screens.myDialog.TimeSaleDialog;
import com.zenvonia.skatingman.screens.myStage.MyGameStage;
import com.zenvonia.skatingman.utils.GameWorld;
import com.zenvonia.skatingman.utils.MapBlock;
import com.zenvonia.skatingman.utils.Player;
import com.zenvonia.skatingman.utils.PlayerBox2dModel;
import com.esotericsoftware.spine.AnimationState;
import com.esotericsoftware.spine.AnimationStateData;
import com.esotericsoftware.spine.Skeleton;
import com.esotericsoftware.spine.SkeletonData;
import com.esotericsoftware.spine.SkeletonRenderer;
import com.esotericsoftware.spine.SkeletonRendererDebug;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashSet;

public class MyGlobal {
	
	public static Activity mainActivity;
	public static int[] ach_level = null;
	public static String[][] levelInfo = null;
	
	public static String[][] rankInfo = null;
	public static int[] acheventmentNum = null;
	public static String[][] achieventmentInfo = null;
	
	public static String[][] hiddingItemInfo = null;
	
	/**
	 * Reallocated by loadLevelInfo with the same length of 8, which clears any values written
	 * before that call.
	 */
	public static int[] actionMap = new int[8];
	
	public static int maxPower = 15;
	
	/**
	 * Per-level flags indexed from 0; setLevelPos scans all 40 entries of unlock.
	 */
	public static boolean[] unlock = new boolean[40];
	public static boolean[] hasInteredLevel = new boolean[40];
	public static boolean[] hasWonLevel = new boolean[40];
	public static boolean[] unlockBig = new boolean[4];
	public static int[] score = new int[40];
	public static int[] weight = new int[31];
	public static int[] collectionMap = new int[40];
	
	
	
	public static int maxGameLevel = 50;
	public static int curGameLevel = 1;
	
	
	public static Vector2 levelPosOnSelectScreen = null;
	public static Vector2 revivePos = new Vector2(); // 复活位置
	public static Vector2 revivePos1 = new Vector2(); // 复活位置1
	public static Vector2 revivePos2 = new Vector2(); // 复活位置2
	public static Vector2 revivePos3 = new Vector2(); // 复活位置3
	public static int ach_num = 19;
	public static int curCubeNum = 0;//当前方块数量
	public static int curCoinNum = 0;//当前金币数量
	public static int curRewardGold = 0;//关卡剩余奖励金币
	public static int curItemNum = 0; // 记录当前隐藏道具数量
	public static int totalWeight = 0;
	public static int curScore = 0;
	
	public static MyXml2Body x2b = null;
	
	public static MyGame game;
	
	public static Constants.NextScreen nextScreen;
	
	public static int currentDistance = 0;
	public static int finishingPoint = 0;
	
	public static BaseScreen currentScreen = null;
	public static PlayerBox2dModel playerBox2dModel = null;
	public static Player player = null;
	
	public static float startTime = 0;
	public static float cameraOnScreenX = 0;
	public static float cameraOnScreenY = 0;
	public static float cameraScale = 1;
	/**
	 * Computed once when the class is initialised, from the starting cameraScale of 1. Assigning
	 * cameraScale later does not update this field.
	 */
	public static float currentCameraScale = 1 / cameraScale;
	public static float cameraDelay = 1 / 1000f;
	public static float destination = Constants.VIEWPORT_WIDTH;
	
	public static float testTime = 0;
	public static boolean pauseRockSound = false;
	
	public static float initX = 0;
	public static float initY = 0;
	
	public static float lastScenceX = 0;
	public static float lastScenceY = 0;
	public static int sceneLevel = 0;
	
	public static boolean gameOver = false;
	public static boolean lastScence = false;
	public static boolean fallScence = false;
	
	public static Vector2 currentVel = new Vector2(0, 0);
	
	public static float totalTime = 0;
	
	public static float reviveTime = 0;
	
	public static float singleGameScreenTime = 0;
	
	public static float deathTime = 100000000;
	public static float winTime = 100000000;
	
	public static Activity getActivity() {
		return mainActivity;
	}
	
	public static boolean pastRevivePoint = false;
	public static boolean wudi = false;
	
	public static boolean isReviving = false;
	public static boolean isPaused = false;
	public static boolean isDead = false;
	public static boolean isWon = false;
	
	public static boolean isAccerBtnDown = false;
	
	public static boolean gameStarted = false;
	public static float scaleStartTime = 100000000;
	public static float scaleEndTime = 100000000;
	public static float accStartTotalTime = 100000000;
	public static float accStartTime = 100000000;
	public static float accleEndTime = 100000000;
	public static float squatStartTime = 100000000;
	public static float squatEndTime = 100000000;
	public static boolean isSquatBtnDown = false;
	public static boolean isSpaceBtnDown = false;
	
	public static boolean isSpringDown = false;
	
	public static boolean isAdjustingCameraOn = false;
	public static boolean isAdjustingCameraStart = false;
	public static boolean isAdjustingCameraEnd = false;
	
	/**
	 * Holds the latest capture; captureScreen disposes it before grabbing a new one, and
	 * savePixmap writes it to disk.
	 */
	private static Pixmap pixmap;
	public static float gameTime;
	public static int totalPower;
	public static boolean showNewPlayerDirection;
	public static long lastPowerTime;
	public static boolean playRockSound = false;
	public static boolean isLittlePhone = false;
	
	public static boolean isOnDesktop = false;
	
	public static boolean restartMethod = false;
	public static boolean nextGameMethod = false;
	public static Image dieImg = null;
	public static Image biankuangImage = null;
	public static Texture dieTexture = null;
	public static TextureRegion dieTexturerRegion = null;
	
	public static AsyncExecutor asyncExecutor = null;
	
	public static float bgmVolume = 1;
	
	public static int totalCubeNum;
	public static int totalMedalNum;
	public static boolean isMedalDanceing = false;
	
	public static boolean isFirstTimeOpenGame = true;
	
	public static boolean isPastNewPlaerOrder = true;
	public static MyImage upUIMedal = null;
	public static boolean isFirstOpenMainScreen = true;
	public static boolean isClickedMoreGame = true;
	public static boolean showDailyDailog = false;
	public static int totalCoinNum;
	
	public static Body targeMapBlockBody = null;
	public static long thisLoginTime;
	public static long lastLogoutTime;
	public static int levelPower = 1;
	public static BaseDialog frontDialog;
	public static boolean isLittleY = false;
	
	public static boolean isloadingJsonEnd = false;
	public static GameWorld gameWorld;
	public static boolean hasFirstTapMoreGame = false;
	public static boolean gameScreenIsDisposed = false;
	public static DailyDialog dailyDialog;
	public static TimeSaleDialog timeSaleDialog;
	public static PauseDialog pauseDialog;
	public static int collectionTypeNum; // 累计收集种类数
	public static int curCollectNum; // 当前收集种类数
	public static int checkPointNum; // 设置检查点数量
	public static int collectionMaxNum; // 最大可收集物品数
	public static int targetCoinNum; // 每关金币目标数
	public static boolean showTimeSale = false;
	public static float timeSaleDaojishi = 0;
	
	public static boolean showInfinitePower = false;
	public static float infinitePowerDaijishi = 0;
	
	public static boolean isAdFree = false;
	public static int totalStarNum;
	
	public static SkeletonRenderer skeletonRenderer;
	public static SkeletonRendererDebug skeletonRendererDebug;
	
	public static SkeletonData playerSkeletonData;
	public static AnimationStateData playerAnimationData;
	public static Skeleton skeleton;
	public static AnimationState animationState;
	
	public static boolean rateShow = false;
	public static boolean isInited = false;
	public static float rockLen = 100000000;
	public static ArrayList<Long> rockSoundIDArray = new ArrayList<Long>();
	public static long rockSoundID = -1;
	public static AssetManager manager;
	public static ShapeRenderer rend;
	public static Label.LabelStyle labelStyleSilver;
	public static boolean useItem3 = false;
	public static float itemTime = 5; // 道具持续时间
	public static float rockSoundVolume = 0.5f;
	public static float soundVolume = 1;
	public static int buyLimitNum = 0;
	public static ArrayList<MapBlock> mbViewList = new ArrayList<MapBlock>();
	public static ArrayList<MapBlock> mapBlockArrayList = new ArrayList<MapBlock>();
	public static ArrayList<Vector2> mapBlockPosList = new ArrayList<Vector2>();
	public static ArrayList<MapBlockInfo> mapBlockInfoArrayList = new ArrayList<MapBlockInfo>();
	public static HashSet<Integer> mapBlockSet = new HashSet<Integer>();
	public static ArrayList<BgBlock> bgArrayList = new ArrayList<BgBlock>();
	/**
	 * Five slots, each filled with a new Group by initTools; they stay null until then.
	 */
	public static Group[] mapGroup = new Group[5]; 
	public static MyGameStage gameStage = null;
	public static int bgNum1;
	public static int bgNum2;
	public static int bgNum3;
	public static int bgNum4;
	public static OrthographicCamera camera = null;
	public static boolean useItem1 = false;
	public static boolean useItem2 = false;
	public static SpriteBatch batch = null;
	public static BitmapFont bitmapFont;
	public static Label.LabelStyle labelStyle;
	public static Label.LabelStyle labelStyleWhite;
	public static Label.LabelStyle labelStyleRed;
	public static Group captureGroup;
	public static boolean isScreenCaptured = false;
	public static boolean showToolsNewPlayer = false;
	public static boolean dataHasRead = false;
	public static int userScreenWidth;
	public static int userScreenHeight;
	public static boolean isUseRGBA4444 = false;

	public MyGlobal() {

	}
	
	/**
	 * game is assigned on every call, even when init then returns early because the tools already
	 * exist.
	 */
	public static void init(MyGame myGame) {
		game = myGame;
		init();
	}
	
	/**
	 * The steps run in order: initBaseInfo sets the screen size first, and initTools creates
	 * GL-backed objects (SpriteBatch, the font texture), so this must run on the rendering thread
	 * after the graphics context exists. MyGame.isMyGlobalEnd is raised only after all steps
	 * finish.
	 */
	public static void init() {
		if (isInited)
    		return;
    	else {
    		initBaseInfo();
    		initTime();
    		initTools();
    		isFirstOpenMainScreen = true;
    		MyGame.isMyGlobalEnd = true;
    		isInited = true;
    	}
	}
	
	/**
	 * Reads the backbuffer size and swaps the two values if needed, so userScreenWidth is always
	 * the larger side; for example, a 480x800 portrait report becomes width 800 and height 480.
	 */
	public static void initBaseInfo() {
		userScreenWidth = Gdx.graphics.getWidth();
		userScreenHeight = Gdx.graphics.getHeight();
		// 横屏：保证宽度不小于高度
		if (userScreenHeight > userScreenWidth) {
			int m = userScreenHeight;
			userScreenHeight = userScreenWidth;
			userScreenWidth = m;
		}
		// Both sides must be below the threshold. For example, 320x480 sets isLittlePhone, while
		// 480x800 does not, because its height of 480 is not below 480.
		if (userScreenHeight < 480 && userScreenWidth < 800)
			isLittlePhone = true;
		
		// isLittleY is set only for these two exact landscape sizes, 320x240 and 480x320.
		if (userScreenHeight == 240 && userScreenWidth == 320)
			isLittleY = true;
		if (userScreenHeight == 320 && userScreenWidth == 480)
			isLittleY = true;
		
		Gdx.app.log("userScreenHeight", userScreenHeight + "");
		Gdx.app.log("userScreenWidth", userScreenWidth + "");
		
		Gdx.app.log("isLittlePhone", isLittlePhone + "");
	}
	
	public static void initTools() {
		batch = new SpriteBatch();
		manager = new AssetManager();
		camera = new OrthographicCamera();
		// Replaces every slot with a fresh Group, so groups created earlier are dropped from this
		// array.
		for (int i = mapGroup.length - 1; i >= 0; i--) {
			mapGroup[i] = new Group();
		}
		
		// Fresh lists replace any earlier ones, discarding blocks left from a previous load.
		mapBlockInfoArrayList = new ArrayList<MapBlockInfo>();
		mapBlockArrayList = new ArrayList<MapBlock>();
		
		initlabelStyle();
	}
	
	public static void initlabelStyle() {
		// The last argument makes the font round glyph positions to whole pixels, and flip stays
		// false for a y-up camera.
		bitmapFont = new BitmapFont(Gdx.files.internal("fonts/myFont.fnt"), 
				Gdx.files.internal("fonts/myFont.png"), false, true);
		
		// Linear filtering smooths the glyph texture when labels are scaled.
		bitmapFont.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		// Colour channels are given as 0–255 and divided by 255 into libGDX's 0–1 range; for
		// example, 250/255 is about 0.98.
		labelStyle = new Label.LabelStyle(bitmapFont, new Color(250/255.f, 230/255.f, 190/255.f, 1.0f));
		labelStyleWhite = new Label.LabelStyle(bitmapFont, Color.WHITE);
		labelStyleRed = new Label.LabelStyle(bitmapFont, new Color(239/255.f, 138/255.f, 55/255.f, 1.0f));
		labelStyleSilver = new Label.LabelStyle(bitmapFont, new Color(179/255.f, 179/255.f, 179/255.f, 1.0f));
	}
	
	/**
	 * Finds the highest index with unlock set, or 0 if none is set, and picks a scroll position in
	 * bands of ten levels. For example, a highest index of 23 falls in the 20–29 band and gives y
	 * = 380, and index 5 gives y = 180.
	 */
	public static void setLevelPos() {
		levelPosOnSelectScreen = new Vector2();
		
		int highestUnlocked = 0;
		for (int i = 0; i < 40; i++) {
			if (unlock[i]) {
				highestUnlocked = i;
			}
		}
		
		if (highestUnlocked < 10)
			levelPosOnSelectScreen.set(0, 180);
		
		if (highestUnlocked < 20 && highestUnlocked >= 10)
			levelPosOnSelectScreen.set(0, 280);
		
		if (highestUnlocked < 30 && highestUnlocked >= 20)
			levelPosOnSelectScreen.set(0, 380);
		
		if (highestUnlocked < 40 && highestUnlocked >= 30)
			levelPosOnSelectScreen.set(0, 480);
		
	}
	
	public static void setUseRGBA4444(boolean b) {
		isUseRGBA4444 = b;
	}
	
	/**
	 * Each table is allocated with a fixed row and column count (level 41x11, hiding_item 31x4,
	 * achievement 21x8). The per-achievement counters are then sized from ach_num, which is 19
	 * unless changed.
	 */
	public static void loadLevelInfo() {
		loadLevelInfo2("level", 41, 11);
		loadLevelInfo2("hiding_item", 31, 4);
		loadLevelInfo2("achievement", 21, 8);
		acheventmentNum = new int[ach_num];
		ach_level = new int[ach_num];
		actionMap = new int[8];
	}
			
	/**
	 * Reads the whole file into memory, decodes it as GBK, and stores each line as row i, with its
	 * comma-separated cells in columns j. A file with more than m lines or more than n cells per
	 * line throws an index exception, which is caught, leaving the rows read so far in place.
	 * Cells a line lacks stay null.
	 */
	public static void loadLevelInfo2(String myname, int m, int n) {
		String[][] ans = new String[0][0];
        
        try {
			//读入CSV文件
			String pathname = "data/" + myname + ".csv";
			byte[] contentT = Gdx.files.internal(pathname).readBytes();
			String encoding="GBK";
			InputStreamReader read = new InputStreamReader(new ByteArrayInputStream(contentT), encoding);//考虑到编码格式
			BufferedReader bufferedReader = new BufferedReader(read);
			String lineTxt = null;
			if (myname == "level") {
				levelInfo = new String[m][n];
				ans = levelInfo;
			} else if (myname == "rank") {
				rankInfo = new String[m][n];
				ans = rankInfo;
			} else if (myname == "hiding_item") {
				hiddingItemInfo = new String[m][n];
				ans = hiddingItemInfo;
			} else if (myname == "achievement" || myname == "achievement_test") {
				achieventmentInfo = new String[m][n];
				ans = achieventmentInfo;
			}
            
            int i = 0;
            while ((lineTxt = bufferedReader.readLine()) != null){ 
            	// split drops trailing empty cells but keeps inner ones; for example, "a,,b,"
            	// gives three cells: "a", "" and "b".
            	String[] info = lineTxt.trim().split(",");
                //获取当前行信息备用
                for(int j = 0; j < info.length; j++){ 
                	ans[i][j] = info[j];
                	System.out.println("line" + i + "j" + j + ": " + ans[i][j]);
                }
                i++;
            }
            // The reader is closed only when every line has been read without an exception.
            read.close();
    } catch (Exception e) {
    	System.out.println("\ufffd\ufffd\u0221\ufffd\u013c\ufffd\ufffd\ufffd\ufffd\u0773\ufffd\ufffd\ufffd");
            e.printStackTrace();
    } 
	}
	
	public static void initTime() {
		startTime = 0;
		
		// testTime starts at the per-power increment interval from Constants rather than at zero.
		testTime = Constants.increase_seconds_per_pow;
	}
	
	/**
	 * The capture size is 180x112 viewport units scaled to real pixels. For example, with a
	 * viewport width of 800 on a 1280-pixel-wide screen, w = 1280 * 180 / 800 = 288.
	 */
	public static void captureScreen() {
		// 截图区域 180x112，按 800x480 视口换算到实际屏幕像素
		int w = (int) (userScreenWidth * 180.0f / Constants.VIEWPORT_WIDTH);
		int h = (int) (userScreenHeight * 112.0f / Constants.VIEWPORT_HEIGHT);
		Vector2 picPos = new Vector2();
		System.out.println("userScreenWidth:" + userScreenWidth);
		System.out.println("userScreenheight:" + userScreenHeight);
		// The offset from the player depends on the pose, so the picture frames a different area
		// for DEATH3, DROP and all other states.
		switch (player.state) {
		case DEATH3:
			picPos.set(player.getX() - 80, player.getY() - 90);
			break;
		case DROP:
			picPos.set(player.getX() - 110, player.getY() - 50);
			break;
		default:
			picPos.set(player.getX() - 90, player.getY() - 30);
			break;
		}

		System.out.println("picPos.x:" + picPos.x);
		System.out.println("picPos.y:" + picPos.y);
		// The world-space corner is multiplied by cameraScale before being converted to pixels
		// with the same screen-to-viewport ratio as w and h.
		picPos.scl(cameraScale);
		// The previous capture is no longer shown, so its pixmap and texture are released.
		if (pixmap != null)
			pixmap.dispose();
		if (dieTexture != null)
			dieTexture.dispose();
		// Reads raw pixels from the framebuffer currently bound, so the call must run after the
		// frame has been drawn and on the rendering thread.
		pixmap = ScreenUtils.getFrameBufferPixmap(
				(int) (picPos.x * userScreenWidth / Constants.VIEWPORT_WIDTH), 
				(int) (picPos.y * userScreenHeight / Constants.VIEWPORT_HEIGHT), 
				w, h);
		Texture texture = new Texture(pixmap);
		texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		TextureRegion textureRegionT = new TextureRegion(texture);
		// Keeps a handle on the new texture so the next capture or readPixmap call can dispose it.
		dieTexture = textureRegionT.getTexture();
		// Framebuffer rows come back bottom-up, so the region is flipped vertically to show
		// upright.
		textureRegionT.flip(false, true);
		dieImg = new Image(textureRegionT);
		
		for (Action action : dieImg.getActions())
			dieImg.removeAction(action);
		
		// The on-screen size stays fixed at 180x112 viewport units, whatever the captured pixel
		// size.
		dieImg.setSize(180, 112);
		
		biankuangImage = UiHandle.createImage("picture", Assets.win_lost_dialog);
		captureGroup = new Group();
		captureGroup.addActor(dieImg);
		captureGroup.addActor(biankuangImage);
		dieImg.setPosition(0, 0);
		// Offsets the frame image so that it surrounds the picture; the origin at (90, 100) is the
		// pivot for any later rotation or scaling of the group.
		biankuangImage.setPosition(-17, -43);
		captureGroup.setPosition(picPos.x, picPos.y);
		captureGroup.setRotation(0);
		captureGroup.setOrigin(90, 100);
		gameStage.addActor(captureGroup);
		
		// Saving right away means readPixmap can rebuild the same picture from disk later.
		savePixmap();
	}
	
	/**
	 * Overwrites current.cim in local storage on each call; a write failure is only printed, and
	 * nothing is written while pixmap is null.
	 */
	public static void savePixmap() {
		FileHandle fh = Gdx.files.local("current.cim");
		if (pixmap != null)
			try {
				PixmapIO.writeCIM(fh, pixmap);
			} catch (Exception e) {
				e.printStackTrace();
			}
	}
	
	/**
	 * Restores only while the current screen's class is exactly GameScreen, so a subclass also
	 * returns here, and only while the player is dead.
	 */
	public static void readPixmap() {
		if (currentScreen.getClass() != GameScreen.class)
			return;
		if (!isDead)
			return;
		
		try {
			pixmap = PixmapIO.readCIM(Gdx.files.local("current.cim"));
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		// pixmap is still null here if nothing was captured earlier and the read failed.
		if (pixmap == null)
			return;
		
		Texture texture = new Texture(pixmap);
		texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		TextureRegion textureRegionT = new TextureRegion(texture);
		// The rebuilt texture replaces the previous one, which is released.
		if (dieTexture != null)
			dieTexture.dispose();
		dieTexture = textureRegionT.getTexture();
		textureRegionT.flip(false, true);
		// Swaps the image only when a capture group already exists. Bringing the frame to the front
		// moves it after the new picture, so it is drawn on top.
		if (dieImg != null) {
			dieImg.remove();
			dieImg = new Image(textureRegionT);
			dieImg.setSize(180, 112);
			captureGroup.addActor(dieImg);
			biankuangImage.toFront();
		}
	}
	
}
