/*
 * Loads and releases the textures and atlases each screen needs through the shared asset manager
 * in MyGlobal, then caches the loaded atlases in static fields of Assets. Each screen has a load
 * method and a matching unload method that name the same paths, because the manager counts
 * references per path and frees an asset only when its count returns to zero. Most load methods
 * block on finishLoading before reading assets back. loadforGame only queues, so its assets are
 * usable only once the caller has driven the manager to completion. loadforTotal builds the player
 * skeleton straight from internal files, outside the manager.
 */
package com.zenvonia.skatingman.common;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.zenvonia.skatingman.maps.Level;
import com.esotericsoftware.spine.Animation;
import com.esotericsoftware.spine.AnimationState;
import com.esotericsoftware.spine.AnimationStateData;
import com.esotericsoftware.spine.Skeleton;
import com.esotericsoftware.spine.SkeletonBinary;
import com.esotericsoftware.spine.SkeletonJson;
import com.esotericsoftware.spine.SkeletonRenderer;
import com.esotericsoftware.spine.SkeletonRendererDebug;

/**
 * Holds only static methods and fields, so every screen shares one set of load state.
 */
public class LoadControl {

	/**
	 * Returns early when the store atlas is already loaded, so repeated calls do not add
	 * references. The three background textures are not checked separately.
	 */
	public static void loadforStore(){
		if(MyGlobal.manager.isLoaded("imagePackage/store/store.atlas"))
			return;
		Gdx.app.log("","loadforStore");
		MyGlobal.manager.load("imagePackage/store/store.atlas", TextureAtlas.class);
		MyGlobal.manager.load("background/diban1.png",Texture.class);
		MyGlobal.manager.load("background/diban2.png",Texture.class);
		MyGlobal.manager.load("background/mengban.png",Texture.class);

		// Blocks until everything queued in the manager is loaded, including assets queued by
		// other code. The get call below would fail on an asset that is not loaded yet.
		MyGlobal.manager.finishLoading();

		Assets.storeAtlas = MyGlobal.manager.get("imagePackage/store/store.atlas", TextureAtlas.class);
	}
	/**
	 * Each unload drops one reference per path. A texture shared with another screen, such as
	 * mengban.png, stays in memory while that screen still holds it.
	 */
	public static void unLoadforStore(){
		Gdx.app.log("","unloadforStore");
		MyGlobal.manager.unload("imagePackage/store/store.atlas");
		MyGlobal.manager.unload("background/diban1.png");
		MyGlobal.manager.unload("background/diban2.png");
		MyGlobal.manager.unload("background/mengban.png");

	}


	/**
	 * mengban.png is queued twice here. The manager counts the second load as another reference,
	 * and unLoadforStart unloads it twice to match.
	 */
	public static void loadforStart(){
		Gdx.app.log("","loadforStart");
		MyGlobal.manager.load("imagePackage/main_screen/main_screen.atlas", TextureAtlas.class);
		MyGlobal.manager.load("imagePackage/daily/daily.atlas", TextureAtlas.class);
		MyGlobal.manager.load("imagePackage/time_sale/time_sale.atlas", TextureAtlas.class);
		MyGlobal.manager.load("background/diban1.png",Texture.class);
		MyGlobal.manager.load("background/mengban.png",Texture.class);
		MyGlobal.manager.load("background/start_beijing.png",Texture.class);
		MyGlobal.manager.load("background/mengban.png",Texture.class);

		MyGlobal.manager.finishLoading();

		Assets.mainScreenAtlas = MyGlobal.manager.get("imagePackage/main_screen/main_screen.atlas", TextureAtlas.class);
		Assets.dailyAtlas = MyGlobal.manager.get("imagePackage/daily/daily.atlas", TextureAtlas.class);
		Assets.timeSale = MyGlobal.manager.get("imagePackage/time_sale/time_sale.atlas", TextureAtlas.class);
		Gdx.app.log("","loadforStartEnd");

	}

	/**
	 * Must mirror loadforStart path for path, including the two mengban.png unloads, so every
	 * reference taken there is released.
	 */
	public static void unLoadforStart(){
		Gdx.app.log("","unloadforStart");
		MyGlobal.manager.unload("imagePackage/main_screen/main_screen.atlas");
		MyGlobal.manager.unload("imagePackage/daily/daily.atlas");
		MyGlobal.manager.unload("imagePackage/time_sale/time_sale.atlas");
		MyGlobal.manager.unload("background/diban1.png");
		MyGlobal.manager.unload("background/mengban.png");
		MyGlobal.manager.unload("background/start_beijing.png");
		MyGlobal.manager.unload("background/mengban.png");

	}

	/**
	 * Besides the atlas, caches the region named "white" from it. findRegion gives null when the
	 * atlas has no region of that name.
	 */
	public static void loadforLoading(){
		Gdx.app.log("","loadforLoading");
		MyGlobal.manager.load("imagePackage/loading_screen/loading_screen.atlas", TextureAtlas.class);
		MyGlobal.manager.load("background/beijing.png",Texture.class);

		MyGlobal.manager.finishLoading();

		Assets.loadingAtlas = MyGlobal.manager.get("imagePackage/loading_screen/loading_screen.atlas", TextureAtlas.class);
		// Asks the manager again for the same atlas, so this is the object just stored in
		// Assets.loadingAtlas.
		Assets.regionWhite1 = MyGlobal.manager.get("imagePackage/loading_screen/loading_screen.atlas", TextureAtlas.class).findRegion("white");
		Gdx.app.log("","endLoadforLoading");
	}

	public static void unLoadforLoading(){
		Gdx.app.log("","unloadforLoading");
		MyGlobal.manager.unload("imagePackage/loading_screen/loading_screen.atlas");
		MyGlobal.manager.unload("background/beijing.png");
	}



	/**
	 * common.atlas and icon.atlas are also loaded by loadforCollection. Reference counting keeps
	 * them alive while either screen still holds them.
	 */
	public static void loadforLevelSeletct(){
		Gdx.app.log("","loadforLevelSeletct");
		MyGlobal.manager.load("background/diban2.png",Texture.class);
		MyGlobal.manager.load("background/select_diban.png",Texture.class);
		MyGlobal.manager.load("background/mengban.png",Texture.class);
		MyGlobal.manager.load("background/colored_diban.png",Texture.class);
		MyGlobal.manager.load("background/locked2.png",Texture.class);
		MyGlobal.manager.load("imagePackage/select_screen/select_screen.atlas", TextureAtlas.class);
		MyGlobal.manager.load("imagePackage/icon/icon.atlas", TextureAtlas.class);
		MyGlobal.manager.load("imagePackage/common/common.atlas", TextureAtlas.class);


		MyGlobal.manager.finishLoading();

		Assets.selectAtlas = MyGlobal.manager.get("imagePackage/select_screen/select_screen.atlas", TextureAtlas.class);
		Assets.iconAtlas = MyGlobal.manager.get("imagePackage/icon/icon.atlas", TextureAtlas.class);
		Assets.commonAtlas = MyGlobal.manager.get("imagePackage/common/common.atlas", TextureAtlas.class);

	}

	/**
	 * Releases the same eight paths as loadforLevelSeletct; the order does not matter to the
	 * manager.
	 */
	public static void unLoadforLevelSeletct(){
		Gdx.app.log("","unloadforLevelSeletct");
		MyGlobal.manager.unload("background/locked2.png");
		MyGlobal.manager.unload("background/colored_diban.png");
		MyGlobal.manager.unload("background/select_diban.png");
		MyGlobal.manager.unload("background/diban2.png");
		MyGlobal.manager.unload("background/mengban.png");
		MyGlobal.manager.unload("imagePackage/select_screen/select_screen.atlas");
		MyGlobal.manager.unload("imagePackage/icon/icon.atlas");
		MyGlobal.manager.unload("imagePackage/common/common.atlas");

	}

	/**
	 * Background names picked in loadforGame and read again by unLoadforGame. They must not change
	 * between the two calls, or the wrong files are unloaded.
	 */
	static public String name1,name2;
	/**
	 * Builds a Level for MyGlobal.sceneLevel, then queues one texture per id in
	 * MyGlobal.mapBlockSet plus the game atlases and backgrounds. It never calls finishLoading and
	 * assigns no Assets fields.
	 */
	public static void loadforGame(){
		System.out.println("loadforGame()");
		new Level(MyGlobal.sceneLevel);
		System.out.println("MyGlobal.mapBlockSet.size()" + MyGlobal.mapBlockSet.size());
		// Ids are zero-padded to three digits: 7 becomes 007.png, 42 becomes 042.png and 150 stays
		// 150.png. Ids of 700 or more queue no texture.
		for(int i:MyGlobal.mapBlockSet){
			if(i<10){
				MyGlobal.manager.load("map_block_images/00"+i+".png",Texture.class);
			} else if(i>=10 && i<100){
				MyGlobal.manager.load("map_block_images/0"+i+".png",Texture.class);
			} else if(i<700){
				MyGlobal.manager.load("map_block_images/"+i+".png",Texture.class);
			}
		}



		MyGlobal.manager.load("imagePackage/animation/animation.atlas", TextureAtlas.class);
		MyGlobal.manager.load("imagePackage/drop_item/drop_item.atlas", TextureAtlas.class);
		MyGlobal.manager.load("imagePackage/game_ui/game_ui.atlas", TextureAtlas.class);
		MyGlobal.manager.load("imagePackage/win_lost_dialog/win_lost_dialog.atlas", TextureAtlas.class);
		MyGlobal.manager.load("imagePackage/pause_ui/pause_ui.atlas", TextureAtlas.class);
		// game_ui.atlas is queued a second time, taking a second reference. unLoadforGame unloads
		// it twice to match.
		MyGlobal.manager.load("imagePackage/game_ui/game_ui.atlas", TextureAtlas.class);
		MyGlobal.manager.load("imagePackage/common/common.atlas", TextureAtlas.class);


		// Maps the level to two background files: below 10 gives 11/12, 10–19 gives 11/22, 20–29
		// gives 31/32 and 30–39 gives 41/42. Level 40 or above keeps the 11/12 set on this line.
		// For example, level 25 loads 31.png and 32.png.
		name1="11";name2="12";
		if(MyGlobal.sceneLevel<10){name1="11";name2="12";}
		else if(MyGlobal.sceneLevel<20){name1="11";name2="22";}
		else if(MyGlobal.sceneLevel<30){name1="31";name2="32";}
		else if(MyGlobal.sceneLevel<40){name1="41";name2="42";}

		// Small phones load the single white.png instead of the two level backgrounds.
		// unLoadforGame branches on the same flag, so it must not change between the calls.
		if(!MyGlobal.isLittlePhone)
		{
			MyGlobal.manager.load("background/" + name1 + ".png", Texture.class);
			MyGlobal.manager.load("background/" + name2 + ".png", Texture.class);
		}
		else MyGlobal.manager.load("background/white.png",Texture.class);


		MyGlobal.manager.load("background/diban-1.png", Texture.class);
		MyGlobal.manager.load("background/mengban.png",Texture.class);
		MyGlobal.manager.load("background/diban1.png",Texture.class);
		MyGlobal.manager.load("background/diban2.png",Texture.class);
		MyGlobal.manager.load("background/diban3.png",Texture.class);
		MyGlobal.manager.load("background/biaotou.png",Texture.class);
		MyGlobal.manager.load("background/biaotou2.png",Texture.class);

		System.out.println("gameLoadEnded");
	}


	/**
	 * When restartMethod is set, every game asset stays loaded and referenced. Otherwise this must
	 * see the same mapBlockSet, name1/name2 and isLittlePhone as loadforGame so the paths match.
	 */
	public static void unLoadforGame(){

		System.out.println("unLoadforGame()");
		if(MyGlobal.restartMethod)return;

		System.out.println("MyGlobal.mapBlockSet.size():"+MyGlobal.mapBlockSet.size());
		// Uses the same padding rules and the same 700 cutoff as loadforGame, so each unload hits
		// a path that was loaded.
		for(int i:MyGlobal.mapBlockSet){
			System.out.println(i);
			if(i<10){
				MyGlobal.manager.unload("map_block_images/00"+i+".png");
			} else if(i>=10 && i<100){
				MyGlobal.manager.unload("map_block_images/0"+i+".png");
			} else if(i<700){
				MyGlobal.manager.unload("map_block_images/"+i+".png");
			}
		}

		MyGlobal.manager.unload("imagePackage/animation/animation.atlas");
		MyGlobal.manager.unload("imagePackage/drop_item/drop_item.atlas");
		MyGlobal.manager.unload("imagePackage/game_ui/game_ui.atlas");
		MyGlobal.manager.unload("imagePackage/win_lost_dialog/win_lost_dialog.atlas");
		MyGlobal.manager.unload("imagePackage/pause_ui/pause_ui.atlas");
		MyGlobal.manager.unload("imagePackage/game_ui/game_ui.atlas");
		MyGlobal.manager.unload("imagePackage/common/common.atlas");


		if(!MyGlobal.isLittlePhone){
			MyGlobal.manager.unload("background/" + name1 + ".png");
			MyGlobal.manager.unload("background/" + name2 + ".png");
		}
		else MyGlobal.manager.unload("background/white.png");


		MyGlobal.manager.unload("background/mengban.png");
		MyGlobal.manager.unload("background/diban1.png");
		MyGlobal.manager.unload("background/diban2.png");
		MyGlobal.manager.unload("background/diban3.png");

		MyGlobal.manager.unload("background/biaotou.png");
		MyGlobal.manager.unload("background/biaotou2.png");

		MyGlobal.manager.unload("background/diban-1.png");
	}



	/**
	 * Loads the collection screen's own assets plus three atlases shared with other screens, then
	 * caches all four atlases in Assets.
	 */
	public static void loadforCollection(){
		MyGlobal.manager.load("imagePackage/collection_screen/collection_screen.atlas", TextureAtlas.class);
		MyGlobal.manager.load("background/colored_diban.png",Texture.class);
		MyGlobal.manager.load("background/col_diban.png",Texture.class);

		MyGlobal.manager.load("imagePackage/common/common.atlas", TextureAtlas.class);
		MyGlobal.manager.load("imagePackage/drop_item/drop_item.atlas",TextureAtlas.class);
		MyGlobal.manager.load("imagePackage/icon/icon.atlas",TextureAtlas.class);
		MyGlobal.manager.finishLoading();

		Assets.dropItemAtlas = MyGlobal.manager.get("imagePackage/drop_item/drop_item.atlas", TextureAtlas.class);

		Assets.commonAtlas = MyGlobal.manager.get("imagePackage/common/common.atlas", TextureAtlas.class);
		Assets.collectScreenAtlas = MyGlobal.manager.get("imagePackage/collection_screen/collection_screen.atlas", TextureAtlas.class);
		Assets.iconAtlas = MyGlobal.manager.get("imagePackage/icon/icon.atlas",TextureAtlas.class);
	}


	public static void unloadforCollection(){
		MyGlobal.manager.unload("background/col_diban.png");
		MyGlobal.manager.unload("imagePackage/collection_screen/collection_screen.atlas");
		MyGlobal.manager.unload("background/colored_diban.png");

		MyGlobal.manager.unload("imagePackage/common/common.atlas");

		MyGlobal.manager.unload("imagePackage/drop_item/drop_item.atlas");
		MyGlobal.manager.unload("imagePackage/icon/icon.atlas");
	}
	/**
	 * Becomes true only at the very end of loadforTotal, so an exception while building the
	 * skeleton leaves it false.
	 */
	public static boolean isSkeletonLoaded=false;	/*骨骼动画加载完成*/
	public static void load(){}
	private static float skeletonRate;
	/**
	 * Reads level and common data first, then builds the player's Spine data chain in order:
	 * atlas, skeleton data, mix data, animation state and skeleton. These objects are created
	 * directly, not through the manager, so no unload method here frees them.
	 */
	public static void loadforTotal(){
		MyGlobal.loadLevelInfo();
		DataControl.readCommon();
		MyGlobal.setLevelPos();
		System.out.println("loadforTotal");
		Assets.huabanJueseAtlas = new TextureAtlas(Gdx.files.internal("skeleton2/huaban_juese.atlas"));
		System.out.println("MyGlobal\ufffd\u0436\ufffd\u0221\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd");
		// Sets linear filtering on the whole texture page that holds Role_hip. createSprite gives
		// null if that region is absent, which would throw here.
		Assets.huabanJueseAtlas.createSprite("Role_hip").getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

		/* 骨骼数据按 1/3.5 缩放 */
		new SkeletonJson(Assets.huabanJueseAtlas).setScale(0.2857143f);
		// The binary loader scales bone positions and attachment sizes, so a length of 350 in the
		// data becomes 100 in the world.
		SkeletonBinary binary = new SkeletonBinary(Assets.huabanJueseAtlas);
		binary.setScale(0.2857143f);

		System.out.println("\ufffd\ufffd\u02bc\ufffd\ufffd\u0221huaban_juese2");
		MyGlobal.playerSkeletonData = binary.readSkeletonData(Gdx.files.internal("skeleton2/huaban_juese.skel"));
		MyGlobal.playerAnimationData = new AnimationStateData(MyGlobal.playerSkeletonData);
		System.out.println();
		// Only logs each animation name in the loaded skeleton data.
		for (Animation animation: MyGlobal.playerSkeletonData.getAnimations()) {
			System.out.println(animation.getName());
		}
		// Crossfades for 0.15 seconds between any two animations that have no mix of their own.
		MyGlobal.playerAnimationData.setDefaultMix(0.15f);
		MyGlobal.animationState = new AnimationState(MyGlobal.playerAnimationData);

		// The skeleton and both renderers are shared globally through MyGlobal.
		MyGlobal.skeleton = new Skeleton(MyGlobal.playerSkeletonData);
		MyGlobal.skeletonRenderer = new SkeletonRenderer();
		MyGlobal.skeletonRendererDebug = new SkeletonRendererDebug();
		System.out.println("MyGlobal\ufffd\u0436\ufffd\u0221\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd");
		System.out.println("Loading_end~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~!!!!!!!!!!!!!!!!!!!!");
		// Both completion flags are set last, after every object above exists.
		MyGlobal.isloadingJsonEnd=true;
		isSkeletonLoaded=true;
	}
}
