/*
 * Box2D calls beginContact and endContact for every fixture pair that starts or stops touching.
 * The listener matches each fixture's user data string against fixed tags and turns the matches
 * into counters, type codes and pending-removal lists, which the game reads through the getters.
 * Counters such as platformCount rise on begin and fall on end, so isOnPlatform is true while at
 * least one tagged contact is still open. platformType and obstacleType are latched: only
 * beginContact writes them, and they keep their value until a setter changes them. Checkpoint
 * contacts and collected cubes, coins and hidden items also write shared state in MyGlobal.
 */
package com.zenvonia.skatingman.utils;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.ContactImpulse;
import com.badlogic.gdx.physics.box2d.ContactListener;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.Manifold;
import com.zenvonia.skatingman.common.MyGlobal;

import java.util.ArrayList;

public class Box2dContactListener implements ContactListener {

	/**
	 * Net count of open contacts with a "foot" fixture. Each begin adds one for each foot side of
	 * the pair, and each end subtracts one.
	 */
	private int platformCount = 0;
	private int flameCount = 0;
	private int flyPlatformCount = 0;
	private int rockPlatformCount = 0;
	private int flagCount = 0;// 旗子障碍物
	/**
	 * Last code written by beginContact: 0 for foot on normal_land, 3 for spring, 4 for langan, 6
	 * and 7 for flame1 and flame2, 8 for body, 9 for trap, 10 for rock, 11 for can, 12 for
	 * fall_death and 13 for windmill. Later matches in the same call overwrite earlier ones.
	 */
	private int platformType = 0;
	/**
	 * Count of open foot–langan contacts, despite the name. langanType() reports whether it is
	 * above zero.
	 */
	private int langanType = 0;
	private int obstacleType = 0;
	/**
	 * Holds the number of the last jump tag touched, and is reset to 0 when any jump or acc
	 * contact ends.
	 */
	private int touchCube = 0;// 跳跃或者加速
	private int flyCube = 0;
	private int check = 0;
	/**
	 * Bodies are only appended here. Emptying the lists is left to callers through the getters, or
	 * to myDispose.
	 */
	private ArrayList<Body> removeCubeBodies = new ArrayList<Body>();
	private ArrayList<Body> removeCoinBodies = new ArrayList<Body>();
	private ArrayList<Body> removeItemBodies = new ArrayList<Body>();

	public int getRockPlatformCount() {
		return rockPlatformCount;
	}

	public void setRockPlatformCount(int rockPlatformCount) {
		this.rockPlatformCount = rockPlatformCount;
	}

	public void preSolve(Contact contact, Manifold oldManifold) {

	}

	public void postSolve(Contact contact, ContactImpulse impulse) {

	}

	/**
	 * Each tag is tested on both fixtures because Box2D does not fix which side of the pair is A.
	 * The null checks on getUserData keep untagged fixtures from throwing.
	 */
	public void beginContact(Contact contact) {
		// Once the game screen is flagged as disposed, all bookkeeping is skipped, so contacts
		// reported during teardown never reach MyGlobal.gameStage.
		if(MyGlobal.gameScreenIsDisposed){
			return;
		}
		Fixture fa = contact.getFixtureA();
		Fixture fb = contact.getFixtureB();
		if (fa == null || fb == null) {
			return;
		}
		// Checkpoint tags are "715check_" followed by an index from 0 to checkPointNum-1. A match
		// stores that checkpoint's position, the current screen time and the four background
		// numbers as revive state.
		for(int i=0;i<MyGlobal.checkPointNum;i++){
			if (fa.getUserData() != null && fa.getUserData().equals("715check_"+i)) {
				MyGlobal.revivePos=MyGlobal.gameStage.checkPoints.get(i).getPos();
				MyGlobal.reviveTime=MyGlobal.singleGameScreenTime;
				MyGlobal.pastRevivePoint=true;
				MyGlobal.bgNum1=MyGlobal.gameStage.bgNum1;
				MyGlobal.bgNum2=MyGlobal.gameStage.bgNum2;
				MyGlobal.bgNum3=MyGlobal.gameStage.bgNum3;
				MyGlobal.bgNum4=MyGlobal.gameStage.bgNum4;
				// The check_point text appears only the first time an index is reached. Later
				// touches still refresh the revive state above.
				if (MyGlobal.gameStage.pastCheckPoints.get(i)==false) {
					MyGlobal.gameStage.gameUIGroup.showText("check_point");
					MyGlobal.gameStage.pastCheckPoints.set(i, true);
				}
			}
			if (fb.getUserData() != null && fb.getUserData().equals("715check_"+i)) {
				MyGlobal.revivePos=MyGlobal.gameStage.checkPoints.get(i).getPos();
				MyGlobal.reviveTime=MyGlobal.singleGameScreenTime;
				MyGlobal.pastRevivePoint=true;
				MyGlobal.bgNum1=MyGlobal.gameStage.bgNum1;
				MyGlobal.bgNum2=MyGlobal.gameStage.bgNum2;
				MyGlobal.bgNum3=MyGlobal.gameStage.bgNum3;
				MyGlobal.bgNum4=MyGlobal.gameStage.bgNum4;
				if (MyGlobal.gameStage.pastCheckPoints.get(i)==false) {
					MyGlobal.gameStage.gameUIGroup.showText("check_point");
					MyGlobal.gameStage.pastCheckPoints.set(i, true);
				}
			}
		}
		
		if (fa.getUserData() != null && fa.getUserData().equals("705jump")) {
			setTouchCube(705);
		}
		if (fb.getUserData() != null && fb.getUserData().equals("705jump")) {
			setTouchCube(705);
		}
		if (fa.getUserData() != null && fa.getUserData().equals("711jump")) {
			setTouchCube(711);
		}
		if (fb.getUserData() != null && fb.getUserData().equals("711jump")) {
			setTouchCube(711);
		}
		if (fa.getUserData() != null && fa.getUserData().equals("712jump")) {
			setTouchCube(712);
		}
		if (fb.getUserData() != null && fb.getUserData().equals("712jump")) {
			setTouchCube(712);
		}
		// Tags 719jump through 726jump inclusive store their own number, just as 705, 711 and 712
		// do. For example, "722jump" sets touchCube to 722.
		for (int i = 719; i <= 726; i++) {
			if (fa.getUserData() != null && fa.getUserData().equals(i + "jump")) {
				setTouchCube(i);
			}
			if (fb.getUserData() != null && fb.getUserData().equals(i + "jump")) {
				setTouchCube(i);
			}
		}
		if (fa.getUserData() != null && fa.getUserData().equals("707fly")) {
			setFlyCube(707);
		}
		if (fb.getUserData() != null && fb.getUserData().equals("707fly")) {
			setFlyCube(707);
		}
		// The foot, flag, fly_land and rock counters add one per tagged side, whatever the other
		// fixture is. So a foot touching rock raises both platformCount and rockPlatformCount.
		if (fa.getUserData() != null && fa.getUserData().equals("foot")) {
			platformCount++;
		}
		if (fb.getUserData() != null && fb.getUserData().equals("foot")) {
			platformCount++;
		}
		if (fa.getUserData() != null && fa.getUserData().equals("flag")) {
			flagCount++;
		}
		if (fb.getUserData() != null && fb.getUserData().equals("flag")) {
			flagCount++;
		}
		if (fa.getUserData() != null && fa.getUserData().equals("fly_land")) {
			flyPlatformCount++;
		}
		if (fb.getUserData() != null && fb.getUserData().equals("fly_land")) {
			flyPlatformCount++;
		}
		if (fa.getUserData() != null && fa.getUserData().equals("rock")) {
			rockPlatformCount++;
		}
		if (fb.getUserData() != null && fb.getUserData().equals("rock")) {
			rockPlatformCount++;
		}

		// Only a foot contact on normal_land or langan sets these types. The else-if chain lets at
		// most one of the four branches run per contact.
		if (fa.getUserData() != null && fa.getUserData().equals("normal_land") && fb.getUserData() != null
				&& fb.getUserData().equals("foot")) {
			platformType = 0;
		} else if (fb.getUserData() != null && fb.getUserData().equals("normal_land") && fa.getUserData() != null
				&& fa.getUserData().equals("foot")) {
			platformType = 0;
		} else if (fa.getUserData() != null && fa.getUserData().equals("langan") && fb.getUserData() != null
				&& fb.getUserData().equals("foot")) {
			platformType = 4;
			langanType++;
		} else if (fb.getUserData() != null && fb.getUserData().equals("langan") && fa.getUserData() != null
				&& fa.getUserData().equals("foot")) {
			platformType = 4;
			langanType++;
		}

		// The whole body is queued rather than destroyed, because the world is locked during
		// contact callbacks. The matching MyGlobal total rises once per begin event.
		if (fa.getUserData() != null && fa.getUserData().equals("cube")) {
			removeCubeBodies.add(fa.getBody());
			MyGlobal.curCubeNum++;
		}
		if (fb.getUserData() != null && fb.getUserData().equals("cube")) {
			removeCubeBodies.add(fb.getBody());
			MyGlobal.curCubeNum++;
		}

		if (fa.getUserData() != null && fa.getUserData().equals("coin")) {
			removeCoinBodies.add(fa.getBody());
			MyGlobal.curCoinNum++;
		}
		if (fb.getUserData() != null && fb.getUserData().equals("coin")) {
			removeCoinBodies.add(fb.getBody());
			MyGlobal.curCoinNum++;
		}
		if (fa.getUserData() != null && fa.getUserData().equals("hidden")) {
			removeItemBodies.add(fa.getBody());
			MyGlobal.curItemNum++;
		}
		if (fb.getUserData() != null && fb.getUserData().equals("hidden")) {
			removeItemBodies.add(fb.getBody());
			MyGlobal.curItemNum++;
		}

		if (fa.getUserData() != null && fa.getUserData().equals("dark")) {
		}
		if (fb.getUserData() != null && fb.getUserData().equals("dark")) {
		}

		// 碰撞到火
		if (fa.getUserData() != null && fa.getUserData().equals("flame1") && fb.getUserData() != null
				&& !fb.getUserData().equals("rock") && !fb.getUserData().equals("can")) {
			// flame1 sets 6 only when the other fixture is tagged with something other than rock
			// or can. A pair with rock, can or an untagged fixture leaves both codes unchanged.
			// flame2 and trap below follow the same rule.
			platformType = 6;
			obstacleType = 6;
		}

		if (fb.getUserData() != null && fb.getUserData().equals("flame1") && fa.getUserData() != null
				&& !fa.getUserData().equals("rock") && !fa.getUserData().equals("can")) {
			platformType = 6;
			obstacleType = 6;
		}

		if (fa.getUserData() != null && fa.getUserData().equals("flame2") && fb.getUserData() != null && !fb.getUserData().equals("rock")
				&& !fb.getUserData().equals("can")) {
			platformType = 7;
			obstacleType = 7;
		}

		if (fb.getUserData() != null && fb.getUserData().equals("flame2") && fa.getUserData() != null && !fa.getUserData().equals("rock")
				&& !fa.getUserData().equals("can")) {
			platformType = 7;
			obstacleType = 7;
		}

		if (fa.getUserData() != null && fa.getUserData().equals("body") && fb.getUserData() != null && !fb.getUserData().equals("spring")) {
			// A body fixture against any tagged fixture except spring sets 8. Later checks can
			// replace it: for a body–rock pair, this branch sets 8, and the rock branch below then
			// overwrites it with 10.
			platformType = 8;
			obstacleType = 8;
		}

		if (fb.getUserData() != null && fb.getUserData().equals("body") && fa.getUserData() != null && !fa.getUserData().equals("spring")) {
			platformType = 8;
			obstacleType = 8;
		}
		// 碰撞到针
		if (fa.getUserData() != null && fa.getUserData().equals("trap") && fb.getUserData() != null
				&& !fb.getUserData().equals("rock") && !fb.getUserData().equals("can")) {
			platformType = 9;
			obstacleType = 9;
		}

		if (fb.getUserData() != null && fb.getUserData().equals("trap") && fa.getUserData() != null
				&& !fa.getUserData().equals("rock") && !fa.getUserData().equals("can")) {
			platformType = 9;
			obstacleType = 9;
		}

		if (fa.getUserData() != null && fa.getUserData().equals("body") && fb.getUserData() != null
				&& fb.getUserData().equals("rock")) {
			// Rock, can and windmill come after the generic body check, so their codes 10, 11 and
			// 13 win over 8.
			platformType = 10;
			obstacleType = 10;
		}

		if (fb.getUserData() != null && fb.getUserData().equals("body") && fa.getUserData() != null
				&& fa.getUserData().equals("rock")) {
			platformType = 10;
			obstacleType = 10;
		}
		if (fa.getUserData() != null && fa.getUserData().equals("body") && fb.getUserData() != null
				&& fb.getUserData().equals("can")) {
			platformType = 11;
			obstacleType = 11;
		}

		if (fb.getUserData() != null && fb.getUserData().equals("body") && fa.getUserData() != null
				&& fa.getUserData().equals("can")) {
			platformType = 11;
			obstacleType = 11;
		}
		if (fa.getUserData() != null && fa.getUserData().equals("body") && fb.getUserData() != null
				&& fb.getUserData().equals("windmill")) {
			platformType = 13;
			obstacleType = 13;
			System.out.println("windmill~~~~~~~~~~`");
		}

		if (fb.getUserData() != null && fb.getUserData().equals("body") && fa.getUserData() != null
				&& fa.getUserData().equals("windmill")) {
			platformType = 13;
			obstacleType = 13;
			System.out.println("windmill~~~~~~~~~~");
		}

		if (fa.getUserData() != null && fa.getUserData().equals("star_detect") && fb.getUserData() != null
				&& fb.getUserData().equals("fall_death")) {
			// The fall code depends on a star_detect fixture meeting fall_death, not on body or
			// foot.
			platformType = 12;
			obstacleType = 12;
			System.out.println("fall~~~~~~~~~~`");
		}

		if (fb.getUserData() != null && fb.getUserData().equals("star_detect") && fa.getUserData() != null
				&& fa.getUserData().equals("fall_death")) {
			platformType = 12;
			obstacleType = 12;
			System.out.println("fall~~~~~~~~~~");
		}

		if (fa.getUserData() != null && fa.getUserData().equals("spring")
				&& (fb.getUserData() != null && (fb.getUserData().equals("body") || fb.getUserData().equals("foot")))) {
			System.out.println("\ufffd\ufffd\ufffd\u0274\ufffd");
			// The spring check runs last, so a foot or body on a spring leaves platformType at 3.
			// obstacleType keeps whatever it held before.
			platformType = 3;
		}
		if (fb.getUserData() != null && fb.getUserData().equals("spring")
				&& (fa.getUserData() != null && (fa.getUserData().equals("body") || fa.getUserData().equals("foot")))) {
			System.out.println("\ufffd\ufffd\ufffd\u0274\ufffd");
			platformType = 3;
		}

	}

	/**
	 * Undoes beginContact's counters for the same tags but never clears the latched type codes.
	 * Any jump, acc or 707fly separation zeroes touchCube or flyCube, whichever number is stored
	 * at the time.
	 */
	public void endContact(Contact contact) {
		if(MyGlobal.gameScreenIsDisposed){
			return;
		}
		Fixture fa = contact.getFixtureA();
		Fixture fb = contact.getFixtureB();
		if (fa == null || fb == null) {
			return;
		}
		if (fa.getUserData() != null && fa.getUserData().equals("707fly")) {
			setFlyCube(0);
		}
		if (fb.getUserData() != null && fb.getUserData().equals("707fly")) {
			setFlyCube(0);
		}
		if (fa.getUserData() != null && fa.getUserData().equals("705jump")) {
			setTouchCube(0);
		}
		if (fb.getUserData() != null && fb.getUserData().equals("705jump")) {
			setTouchCube(0);
		}
		if (fa.getUserData() != null && fa.getUserData().equals("711jump")) {
			setTouchCube(0);
		}
		if (fb.getUserData() != null && fb.getUserData().equals("711jump")) {
			setTouchCube(0);
		}
		if (fa.getUserData() != null && fa.getUserData().equals("712jump")) {
			setTouchCube(0);
		}
		if (fb.getUserData() != null && fb.getUserData().equals("712jump")) {
			setTouchCube(0);
		}
		for (int i = 719; i <= 726; i++) {
			if (fa.getUserData() != null && fa.getUserData().equals(i + "jump")) {
				setTouchCube(0);
			}
			if (fb.getUserData() != null && fb.getUserData().equals(i + "jump")) {
				setTouchCube(0);
			}
		}

		if (fa.getUserData() != null && fa.getUserData().equals("acc")) {
			setTouchCube(0);
		}
		if (fb.getUserData() != null && fb.getUserData().equals("acc")) {
			setTouchCube(0);
		}
		if (fa.getUserData() != null && fa.getUserData().equals("foot")) {
			platformCount--;
		}
		if (fb.getUserData() != null && fb.getUserData().equals("foot")) {
			platformCount--;
		}
		if (fa.getUserData() != null && fa.getUserData().equals("flag")) {
			flagCount--;
		}
		if (fb.getUserData() != null && fb.getUserData().equals("flag")) {
			flagCount--;
		}
		// Leaving a fly_land fixture also records its body in MyGlobal.targeMapBlockBody, so the
		// global holds the fly platform most recently left.
		if (fa.getUserData() != null && fa.getUserData().equals("fly_land")) {
			flyPlatformCount--;
			MyGlobal.targeMapBlockBody = fa.getBody();
		}
		if (fb.getUserData() != null && fb.getUserData().equals("fly_land")) {
			flyPlatformCount--;
			MyGlobal.targeMapBlockBody = fb.getBody();
		}
		if (fa.getUserData() != null && fa.getUserData().equals("rock")) {
			rockPlatformCount--;
		}
		if (fb.getUserData() != null && fb.getUserData().equals("rock")) {
			rockPlatformCount--;
		}
		// Mirrors the else-if in beginContact, so each foot–langan pair adds one and removes one.
		if (fa.getUserData() != null && fa.getUserData().equals("langan") && fb.getUserData() != null
				&& fb.getUserData().equals("foot")) {
			langanType--;
		} else if (fb.getUserData() != null && fb.getUserData().equals("langan") && fa.getUserData() != null
				&& fa.getUserData().equals("foot")) {
			langanType--;
		}
	}

	public boolean isOnPlatform() {
		return (platformCount > 0);
	}

	public boolean isOnFlag() {
		return (flagCount > 0);
	}

	public boolean isOnFlame() {
		return (flameCount > 0);
	}

	public boolean isOnFlyPlatform() {
		return (flyPlatformCount > 0);
	}

	public boolean isOnRockPlatform() {
		return (rockPlatformCount > 0);
	}

	public ArrayList<Body> getRemoveCubeBodies() {
		return removeCubeBodies;
	}

	public ArrayList<Body> getRemoveCoinBodies() {
		return removeCoinBodies;
	}

	public ArrayList<Body> getRemoveItemBodies() {
		return removeItemBodies;
	}

	/**
	 * Returns the latched code without clearing it, so repeated calls give the same value until
	 * setPlantformType changes it.
	 */
	public int plantformType() {
		return platformType;
	}

	public boolean langanType() {
		return (langanType > 0);
	}

	public void setPlantformType(int platformType) {
		this.platformType = platformType;
	}

	public void setObstacleType(int obstacleType) {
		this.obstacleType = obstacleType;
	}

	/**
	 * Reports 0 while MyGlobal.isReviving is set but leaves the stored code intact. The stored
	 * code shows again once reviving ends, unless it is reset in the meantime.
	 */
	public int obstacleType() {
		if (MyGlobal.isReviving) {
			return 0;
		}
		return obstacleType;
	}

	/**
	 * Empties only the three removal lists. Counters and type codes keep their values.
	 */
	public void myDispose() {
		removeCubeBodies.clear();
		removeCoinBodies.clear();
		removeItemBodies.clear();
	}

	/**
	 * 关于71跳跃的触碰
	 */
	public int getTouchCube() {
		return touchCube;
	}

	/**
	 * 关于71跳跃的触碰
	 */
	public void setTouchCube(int touchCube) {
		this.touchCube = touchCube;
	}

	/**
	 * 关于707飞的触碰
	 */
	public int getFlyCube() {
		return flyCube;
	}

	/**
	 * 关于707飞的触碰
	 */
	public void setFlyCube(int flyCube) {
		this.flyCube = flyCube;
	}

	/**
	 * 触摸存档点的触碰
	 */
	public int getCheck() {
		return check;
	}

	/**
	 * 触摸存档点的触碰
	 */
	public void setCheck(int check) {
		this.check = check;
	}

	/**
	 * 获取脚碰撞的计数
	 */
	public int getPlatformCount() {
		return platformCount;
	}

	/**
	 * 设置脚碰撞的计数
	 */
	public void setPlatformCount(int platformCount) {
		// Overwrites the running count. Later endContact calls still subtract from the new value:
		// after setting 0 with one foot contact open, its end makes the count -1.
		this.platformCount = platformCount;
	}

	/**
	 * 获取栏杆的计数
	 */
	public int getLanganType() {
		return langanType;
	}

	/**
	 * 设置栏杆的计数
	 */
	public void setLanganType(int langanType) {
		this.langanType = langanType;
	}

	public void setCheckPointPos(int index) {
	}

}
