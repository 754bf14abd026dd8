/*
 * Collects tuning values for movement physics, viewport size and debug switches, alongside the
 * fixed on-screen player placement, background speeds, collision category bits and screen
 * identifiers; every member is static, so a change to any non-final value is seen everywhere at
 * once.
 */
package com.zenvonia.skatingman.common;

import com.badlogic.gdx.math.Vector2;

/**
 * 物理变化，一些逻辑常量
 */

public class Constants {
	public static boolean show_running_info = false;

	/**
	 * 重力
	 */
 	public  static float GRAVITY = -9.81f;
	/**
	 * 静止状态最大水平速度
	 */
 	public  static float X_LEVEL_MAX_VEL = 8f;
	/**
	 * 静止状态最小水平速度
	 */
	public  static float X_LEVEL_MIN_VEL = 4f;
	/**
	 * 静止状态最大垂直速度
	 */
	public  static float Y_LEVEL_MAX_VEL = 4f;
	/**
	 * 静止状态最小垂直速度
	 */
	public  static float Y_LEVEL_MIN_VEL = 6f;
	/**
	 * 上坡最小水平速度
	 */
	public  static float X_UP_MIN_VEL = 3f;
	/**
	 * 上坡最小垂直速度
	 */
	public  static float Y_UP_MIN_VEL = 5f;
	/**
	 * 下坡最大水平速度
	 */
	public  static float X_DOWN_MAX_VEL = 8f;
	/**
	 * 下坡最大垂直速度
	 */
	public  static float Y_DOWN_MAX_VEL = 10f;

    public static int increase_seconds_per_pow = 180;

    //用户升级最大级数
    public  static int maxPlayerLevel = 50;

    /**
     * The viewport size is not final, so it can be reassigned at runtime; 800 by 480 gives a 5:3
     * aspect.
     */
    public static int VIEWPORT_WIDTH = 800;
	public static int VIEWPORT_HEIGHT = 480;

	public final static float actor_vel = 2.35f;
	public final static float playerOnScreenX = 200f;
	public final static float playerOnScreenY = 180f;
	/**
	 * Built once from the two coordinates above during class initialisation; final fixes only the
	 * reference, and Vector2 is mutable, so writing to its x or y moves the shared position for
	 * every reader.
	 */
	public final static Vector2 playerOnScreen = new Vector2( playerOnScreenX, playerOnScreenY);

    /**
     * The four background speeds increase in order, from bg1 at 0 up to bg4 at 200.
     */
    public final static float bg1_vel = 0f;
    public final static float bg2_vel = 95f;
    public final static float bg3_vel = 105f;
    public final static float bg4_vel = 200f;

    public final static String MapPos = null;

    public static boolean isLogTime = true;

    public static boolean isBox2DDebug = false;

    public static boolean isTestMode = true;

	/**
	 * 原地加速或减速时间
	 */
	public final static float SPEED_UP_TIME = 0.5f;

	/**
	 * 加速时间
	 */
	public final static float SPEED_FAST_TIME = 2f;

	/**
	 * 减速时间
	 */
	public final static float SPEED_DOWN_TIME = 2f;

	/**
	 * 地形
	 */
	public final static short BLOCK_LAND = 0x0001;
	/**
	 * 地面
	 */
	public final static short GROUND = 0x0002;
	/**
	 * 玩家
	 */
	public final static short PLAYER = 0x0004;
	/**
	 * 身体，传感器类型用于检测与地面接触
	 */
	public final static short BODY = 0x0008;

	/**
	 * 石头
	 */
	public final static short BLOCK_ROCK = 0x0010;

	/**
	 * 星星
	 */
	public final static short STAR = 0x0020;

    /**
     * 星星检测区
     */
    public final static short STAR_DETECT = 0x0040;

	/**
	 * 各种屏幕
	 */
	public enum PreScreen{
		Loading_Screen,
		Start_Screen,
		Select_Level_Screen,
		PreGame_Screen,
		Game_Screen,
		Store_Screen,
	}

	/**
	 * Lists the same six screens in the same order as PreScreen, so each constant matches its
	 * counterpart by name and by ordinal, e.g. Game_Screen is ordinal 4 in both.
	 */
	public enum NextScreen{
		Loading_Screen,
		Start_Screen,
		Select_Level_Screen,
		PreGame_Screen,
		Game_Screen,
		Store_Screen,
	}
	
	public final static float RATE	= 100f;
}
