/*
 * Gathers the game's texture atlases, one atlas region and the scenery textures into public static
 * fields so that every screen reads the same shared references; nothing in this class assigns
 * them, so each stays null until it is set from outside.
 */
package com.zenvonia.skatingman.common;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;

/**
 * 所有游戏资源的索引
 */
public class Assets {
	public static TextureAtlas animationAtlas;
	// 主界面用
	public static TextureAtlas mainScreenAtlas;
	// 关卡选择界面用
	public static TextureAtlas selectAtlas;
	//赛前界面用
	public static TextureAtlas preGameAtlas;

	public static TextureAtlas storeAtlas;
	
	// 图标
	public static TextureAtlas iconAtlas;

	// 游戏界面用
	public static TextureAtlas game_ui;
	// 游戏暂停界面用
	public static TextureAtlas pause_ui;
	public static TextureAtlas newPlayerAtlas;

	// 胜利或者失败界面用
	public static TextureAtlas win_lost_dialog;
    // ui界面
	public static TextureAtlas atlasGameUI; //GameUI

	//限时销售
	public static TextureAtlas timeSale;
	
	/**
	 * Eight block atlases declared as separate numbered fields rather than an array, so choosing
	 * one by index takes an explicit switch or mapping.
	 */
	public static TextureAtlas atlasBlock_0,atlasBlock_1,atlasBlock_2,atlasBlock_3,atlasBlock_4,atlasBlock_5,atlasBlock_6,atlasBlock_7;
    // 收集界面
    public static TextureAtlas collectScreenAtlas;
    // region白色矩形
    public static TextureAtlas.AtlasRegion regionWhite1;

    public static TextureAtlas dailyAtlas;
    public static TextureAtlas huabanJueseAtlas;

    // 场景
    public static Texture parkFarTexture;
    /**
     * The scenery is held as whole Textures rather than as regions of an atlas.
     */
    public static Texture parkNearTexture;
    public static Texture dibanTexture;
    public static Texture coloredDibanTexture;

    // 掉落物品
    public static TextureAtlas dropItemAtlas;
    // 通用
    public static TextureAtlas commonAtlas;

    // loading界面图片
    public static TextureAtlas loadingAtlas;

    public static void setAtlas()
    {

    }

	public static void dispose() {
		
	}
}
