/*
 * Keeps game progress and settings in the libGDX preferences store named "myData", copying values
 * between that store and static fields of MyGlobal. readCommon loads everything at startup. It
 * also works out power regained while the game was closed, deducts elapsed time from the
 * countdowns, and rebuilds medal counts, then sets MyGlobal.dataHasRead. writeCommon saves the
 * full set, but only once that flag is set. The many small write methods each put one group of
 * keys and flush at once, so a single change is stored without rewriting everything. saveData and
 * score connect a finished level to these writers, and every reader and writer must use identical
 * key strings to find earlier data.
 */
package com.zenvonia.skatingman.common;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

/**
 * All behaviour lives in static methods; creating an instance only runs init, which does nothing.
 */
public class DataControl extends ApplicationAdapter {

	public DataControl(){
		init();
	}
	
	public void init() {
	}


	/**
	 * Defaults apply whenever a key is absent, so a fresh install starts with 15 max power, level
	 * 1 current, only the first level and group unlocked, and full volume.
	 */
	public  static void readCommon() {
		Preferences properties =Gdx.app.getPreferences("myData");
		
		MyGlobal.showNewPlayerDirection = properties.getBoolean("showNewPlayerDirection", true);
		MyGlobal.showToolsNewPlayer = properties.getBoolean("showToolsNewPlayer", false);
		// All six tutorial step flags follow the one stored switch, so turning it off skips every
		// step at once.
		if(MyGlobal.showNewPlayerDirection == true){
			NewPlayerDirection.needStep1 = true;
			NewPlayerDirection.needStep2 = true;
			NewPlayerDirection.needStep3 = true;
			NewPlayerDirection.needStep4 = true;
			NewPlayerDirection.needStep5 = true;
			NewPlayerDirection.needStep6 = true;
		}else{
			NewPlayerDirection.needStep1 = false;
			NewPlayerDirection.needStep2 = false;
			NewPlayerDirection.needStep3 = false;
			NewPlayerDirection.needStep4 = false;
			NewPlayerDirection.needStep5 = false;
			NewPlayerDirection.needStep6 = false;
		}
		// In test mode the two level fields keep whatever values they already hold instead of the
		// stored ones.
		if(Constants.isTestMode == false) {
			MyGlobal.maxGameLevel = properties.getInteger("maxGameLevel", 40);
			MyGlobal.curGameLevel = properties.getInteger("curGameLevel", 1);
		}
		MyGlobal.maxPower = properties.getInteger("maxPower", 15);
		MyGlobal.isFirstTimeOpenGame = properties.getBoolean("isFirstTimeOpenGame", true);
		MyGlobal.hasFirstTapMoreGame = properties.getBoolean("hasFirstTapMoreGame", false);
		// Level loops assume 40 levels, so these arrays need at least 40 entries. The won-level
		// key has no underscore, unlike the entered-level key; the writers use the same forms, so
		// both must stay as they are.
		for(int i=0; i<40; i++)
		{
			MyGlobal.hasInteredLevel[i] = properties.getBoolean("hasInteredLevel_" + i, false);
			MyGlobal.hasWonLevel[i] = properties.getBoolean("hasWonLevel" + i, false);
		}
	    for (int i = 0; i < 40; i++) 
	    	MyGlobal.score[i] = properties.getInteger("score_" + i, 0);
	    for(int i=0;i<40;i++)
	    	MyGlobal.collectionMap[i] = properties.getInteger("collect_"+i,0);
	   
	    // Times are whole seconds since the epoch. On first run the logout and power times default
	    // to now, so every elapsed-time calculation below yields zero.
	    MyGlobal.thisLoginTime = System.currentTimeMillis() / 1000;
	    MyGlobal.lastLogoutTime = properties.getLong("lastLogoutTime", MyGlobal.thisLoginTime);
	    MyGlobal.lastPowerTime = properties.getLong("lastPowerTime", MyGlobal.thisLoginTime);
	    
	    MyGlobal.buyLimitNum = properties.getInteger("buyLimitNum", 0);
	    
	    MyGlobal.showTimeSale = properties.getBoolean("showTimeSale", false);
	    MyGlobal.timeSaleDaojishi = properties.getFloat("timeSaleDaojishi", 0);
	    // The countdown loses the seconds the game was closed; e.g. 600 stored and 200 seconds
	    // away leaves 400. Nothing here stops it going below zero.
	    MyGlobal.timeSaleDaojishi = MyGlobal.timeSaleDaojishi - (MyGlobal.thisLoginTime - MyGlobal.lastLogoutTime);
	    
	    MyGlobal.showInfinitePower = properties.getBoolean("showInfinitePower", false);
	    MyGlobal.infinitePowerDaijishi = properties.getFloat("infinitePowerDaijishi", 0);
	    MyGlobal.infinitePowerDaijishi = MyGlobal.infinitePowerDaijishi - (MyGlobal.thisLoginTime - MyGlobal.lastLogoutTime);
	    
        MyGlobal.totalStarNum = properties.getInteger("totalStarNum", 0);
        MyGlobal.totalCoinNum = properties.getInteger("totalCoinNum", 0);
        MyGlobal.totalCubeNum = properties.getInteger("totalCubeNum", 0);
        
        // The default for totalPower is the maxPower read above, so those two reads must stay in
        // this order.
        MyGlobal.totalPower = properties.getInteger("totalPower", MyGlobal.maxPower);
        
        // Power regenerated while the game was closed
        int newPow = (int) ((MyGlobal.thisLoginTime - MyGlobal.lastPowerTime) / Constants.increase_seconds_per_pow);
        // The remainder is the partial interval toward the next point. E.g. 1000 seconds away with
        // increase_seconds_per_pow of 300 gives newPow 3 and newTime 100.
        int newTime = (int) ((MyGlobal.thisLoginTime - MyGlobal.lastPowerTime) % Constants.increase_seconds_per_pow);
        
        // Regained power is added only when below the cap, then clamped: 13 + 3 becomes 15 with
        // maxPower 15. The leftover seconds go into gameTime whether or not power was already
        // full.
        if(MyGlobal.totalPower < MyGlobal.maxPower)
        {
        	MyGlobal.totalPower += newPow;
        	if(MyGlobal.totalPower >= MyGlobal.maxPower)
        	{
        		MyGlobal.totalPower = MyGlobal.maxPower;  
        	}
        }
        MyGlobal.gameTime += newTime;
        
	    // When the key was never stored, the value goes through the setter rather than a plain
	    // assignment.
	    if(properties.contains("isUseRGBA4444"))
	    	MyGlobal.isUseRGBA4444 = properties.getBoolean("isUseRGBA4444", false);
	    else
	    	MyGlobal.setUseRGBA4444(false); 	
	    
	    MyGlobal.soundVolume = properties.getFloat("soundVolume", 1);
	    MyGlobal.bgmVolume = properties.getFloat("bgmVolume", 1);
	    
	    MyGlobal.isAdFree = properties.getBoolean("isAdFree", false);
	    
	    // Only index 0 of unlock and unlockBig defaults to true, so the first level and the first
	    // group are open on a fresh install.
	    for(int i=0; i<40; i++)
	    	if (i<1) {
	    		MyGlobal.unlock[i] = properties.getBoolean("unlock_"+i, true);
	    	}
	    	else {
	    		MyGlobal.unlock[i] = properties.getBoolean("unlock_"+i, false);
	    	}
	    	
	    
	    for(int i=0; i<4; i++)
	    	if (i<1) {
	    		MyGlobal.unlockBig[i] = properties.getBoolean("unlockBig_"+i, true);
	    	}
	    	else {
	    		MyGlobal.unlockBig[i] = properties.getBoolean("unlockBig_"+i, false);
	    	}
	    	
	    // ach_num bounds this loop, but the code below writes slots 15 to 18 directly, so the
	    // arrays must reach index 18.
	    for(int i=0; i<MyGlobal.ach_num; i++){
	    	MyGlobal.ach_level[i] = properties.getInteger("ach_level_"+i, 0);
	    	MyGlobal.acheventmentNum[i] = properties.getInteger("ach_num_"+i, 0);
	    }
		// Slots 15 to 18 are rebuilt from collectionMap instead of taken from storage. Each level
		// with a positive count adds one medal and adds one to the slot of its group of ten. E.g.
		// counts at levels 3 and 12 give totalMedalNum 2, slot 15 = 1 and slot 16 = 1.
		MyGlobal.acheventmentNum[15] = 0;
		MyGlobal.acheventmentNum[16] = 0;
		MyGlobal.acheventmentNum[17] = 0;
		MyGlobal.acheventmentNum[18] = 0;
		MyGlobal.totalMedalNum = 0;
		for (int i=0;i<40;i++) {
			if (MyGlobal.collectionMap[i]>0) {
				MyGlobal.totalMedalNum++;
				if (i<10) {
					MyGlobal.acheventmentNum[15]++;
				}
				else if (i<20) {
					MyGlobal.acheventmentNum[16]++;
				}
				else if (i<30) {
					MyGlobal.acheventmentNum[17]++;
				}
				else {
					MyGlobal.acheventmentNum[18]++;
				}
			}
		}
		Gdx.app.log("MyGlobal.totalMedalNum", ""+MyGlobal.totalMedalNum);
	    for(int i=0;i<8;i++)
	    {
	    	MyGlobal.actionMap[i] = properties.getInteger("actionMap"+i,0);
	    }
		// Set last, so a full write can only happen after every field holds its loaded value.
		MyGlobal.dataHasRead = true;
	}

	/**
	 * Changes in-memory state only. The first 22 collection entries become 1 and the rest 0,
	 * action counts are cleared, and all levels and groups are unlocked. Nothing is flushed here,
	 * so the change lasts only until some writer stores it.
	 */
	public static void test() {
		for (int i=0; i<40; i++) {
			MyGlobal.collectionMap[i] = 0;
			if (i<22) {
				MyGlobal.collectionMap[i] = 1;
			}
		}
		for(int i=0;i<8;i++)
    	{
			MyGlobal.actionMap[i] = 0;
    	}
		for(int i=0;i<4;i++)
    	{
			MyGlobal.unlockBig[i] = true;
    	}
		for (int i=0;i<40;i++) {
			MyGlobal.unlock[i] = true;
		}
	}
	public static void writeCommon() {
		// This guard keeps a save made before loading from replacing stored progress with the
		// fields' initial values.
		if (MyGlobal.dataHasRead == false) {
			System.out.println("MyGlobal.dataHasRead == false");
			return;
		}
		System.out.println("writeCommon()");
		
		// Get a Properties class for saving preferences
		Preferences properties =Gdx.app.getPreferences("myData");
		for(int i=0;i<8;i++)
    	{
    		properties.putInteger("actionMap"+i,MyGlobal.actionMap[i]);
    	}
		// The current time is saved as lastLogoutTime, which the next readCommon uses to deduct
		// the countdowns.
		properties.putLong("lastLogoutTime", System.currentTimeMillis() / 1000);
		properties.putBoolean("showNewPlayerDirection", MyGlobal.showNewPlayerDirection);
		properties.putInteger("maxPower", MyGlobal.maxPower);
		properties.putInteger("buyLimitNum", MyGlobal.buyLimitNum);
		properties.putInteger("curGameLevel", MyGlobal.curGameLevel);
        properties.putInteger("totalCoinNum", MyGlobal.totalCoinNum);
        properties.putInteger("totalStarNum", MyGlobal.totalStarNum);
        properties.putInteger("totalCubeNum", MyGlobal.totalCubeNum);
        properties.putInteger("totalPower", MyGlobal.totalPower);
        
        properties.putBoolean("isUseRGBA4444", MyGlobal.isUseRGBA4444);
        // Save audio settings
        properties.putFloat("soundVolume", MyGlobal.soundVolume);
        properties.putFloat("bgmVolume", MyGlobal.bgmVolume);
        properties.putBoolean("isAdFree", MyGlobal.isAdFree);
        // Key names mirror readCommon exactly; renaming one here without the reader leaves stored
        // data unreachable.
        for (int i = 0; i < 40; i++) 
		    		properties.putInteger("score_" + i, MyGlobal.score[i]);
		    for(int i=0;i<40;i++)
		    	properties.putInteger("collect_"+i,MyGlobal.collectionMap[i]);
		    
		 for (int i = 0; i < MyGlobal.ach_num; i++) 
			{
				properties.putInteger("ach_num_" + i, MyGlobal.acheventmentNum[i]);
				properties.putInteger("ach_level_" + i, MyGlobal.ach_level[i]);
			}
		for(int i=0; i<40; i++){
		    properties.putBoolean("unlock_"+i, MyGlobal.unlock[i]);
		}
		 
		for(int i=0; i<4; i++){
		    properties.putBoolean("unlockBig_"+i, MyGlobal.unlockBig[i]);
		}
		
		properties.putBoolean("showTimeSale", MyGlobal.showTimeSale);
		properties.putFloat("timeSaleDaojishi", MyGlobal.timeSaleDaojishi);
		
		properties.putBoolean("showInfinitePower", MyGlobal.showInfinitePower);
		properties.putFloat("infinitePowerDaijishi", MyGlobal.infinitePowerDaijishi);
		
		for(int i=0; i<40; i++)
		{
			properties.putBoolean("hasInteredLevel_" + i, MyGlobal.hasInteredLevel[i]);
			properties.putBoolean("hasWonLevel" + i, MyGlobal.hasWonLevel[i]);
		}
		properties.putBoolean("isFirstTimeOpenGame", MyGlobal.isFirstTimeOpenGame);
		properties.putBoolean("hasFirstTapMoreGame", MyGlobal.hasFirstTapMoreGame);
		// The put calls only stage values; flush writes them all to storage.
		properties.flush();
		
	}
	public static void writeAction() {
		Preferences properties = Gdx.app.getPreferences("myData");
		for(int i=0;i<8;i++)
    	{
    		properties.putInteger("actionMap"+i,MyGlobal.actionMap[i]);
    	}
		
		properties.flush(); 
	}

	public static void writeVolum() {
		
		Preferences properties =Gdx.app.getPreferences("myData");
		
		properties.putFloat("soundVolume", MyGlobal.soundVolume);
		properties.putFloat("bgmVolume", MyGlobal.bgmVolume);
		properties.flush();
	}
	/**
	 * Stores only the per-level entered and won flags, using the same key forms as readCommon.
	 */
	public static void writeFlurryData(){
		
		Preferences properties =Gdx.app.getPreferences("myData");

		for(int i=0; i<40; i++)
		{
			properties.putBoolean("hasInteredLevel_" + i, MyGlobal.hasInteredLevel[i]);
			properties.putBoolean("hasWonLevel" + i, MyGlobal.hasWonLevel[i]);
		}
		properties.flush();
	}
	public static void writeFlurryData2(){
		
		Preferences properties =Gdx.app.getPreferences("myData");

		properties.putBoolean("isFirstTimeOpenGame", MyGlobal.isFirstTimeOpenGame);
		properties.flush();
	}
	
	public static void writeTimeSale(){
		
		Preferences properties =Gdx.app.getPreferences("myData");

		properties.putBoolean("showTimeSale", MyGlobal.showTimeSale);
		properties.putFloat("timeSaleDaojishi", MyGlobal.timeSaleDaojishi);
		properties.flush();
	}
	
	public static void writeInfitePower(){
		
		Preferences properties =Gdx.app.getPreferences("myData");

		properties.putBoolean("showInfinitePower", MyGlobal.showInfinitePower);
		properties.putFloat("infinitePowerDaijishi", MyGlobal.infinitePowerDaijishi);
		properties.flush();
	}
	
	public static void writeNewPlayerDirection() {
		
		Preferences properties =Gdx.app.getPreferences("myData");
		
		properties.putBoolean("showNewPlayerDirection", MyGlobal.showNewPlayerDirection);
		properties.flush();
	}
	
	public static void writeToolsNewPlayer(){
		Preferences properties =Gdx.app.getPreferences("myData");
		
		properties.putBoolean("showToolsNewPlayer", MyGlobal.showToolsNewPlayer);
		properties.flush();
	}

	public static void writePower() {
		
		Preferences properties =Gdx.app.getPreferences("myData");
		
		properties.putInteger("totalPower", MyGlobal.totalPower);
		properties.flush();
	}
	public static void writeMaxPower() {
		
		Preferences properties =Gdx.app.getPreferences("myData");
		
		properties.putInteger("maxPower", MyGlobal.maxPower);
		properties.flush();
	}
	public static void writeMaxPowerNum() {
		
		Preferences properties =Gdx.app.getPreferences("myData");
		
		properties.putInteger("buyLimitNum", MyGlobal.buyLimitNum);
		properties.flush();
	}

	public static void writeUnlock() {
		
		Preferences properties =Gdx.app.getPreferences("myData");
		
		for(int i=0; i<40; i++){
		    properties.putBoolean("unlock_"+i, MyGlobal.unlock[i]);
		}
		 
		for(int i=0; i<4; i++){
		    properties.putBoolean("unlockBig_"+i, MyGlobal.unlockBig[i]);
		}
		properties.flush();
	}
	/**
	 * Memory and storage get the same second value, so power regained at the next startup is
	 * measured from this moment.
	 */
	public static void writeLastPowerUpTime() {
		
		Preferences properties =Gdx.app.getPreferences("myData");
		MyGlobal.lastPowerTime = System.currentTimeMillis() / 1000;
		properties.putLong("lastPowerTime",MyGlobal.lastPowerTime);
		properties.flush();
	}
	public static void writeCoin() {
		
		Preferences properties =Gdx.app.getPreferences("myData");
		
		properties.putInteger("totalCoinNum", MyGlobal.totalCoinNum);
		properties.flush();
	}
	public static void writeADFree() {
		
		Preferences properties =Gdx.app.getPreferences("myData");
		
		properties.putBoolean("isAdFree", MyGlobal.isAdFree);
		properties.flush();
	}
	public static void writeStar () {
			
			Preferences properties =Gdx.app.getPreferences("myData");
			
			properties.putInteger("totalStarNum", MyGlobal.totalStarNum);
			properties.flush();
		
	}
	public static void writeCube () {
		
		Preferences properties =Gdx.app.getPreferences("myData");
		
		properties.putInteger("totalCubeNum", MyGlobal.totalCubeNum);
		properties.flush();
	
	}
	/**
	 * sceneLevel is the level index from 0 to 39, matching the score_ keys and the score array.
	 */
	public static void writeLevelStarGet(int sceneLevel) {
		
		Preferences properties =Gdx.app.getPreferences("myData");
		
		properties.putInteger("score_" + sceneLevel, MyGlobal.score[sceneLevel]);
		properties.flush();
	
	}


	

	/**
	 * Only this level's collect_ entry is stored. The achievement slots 0 to 2 changed below reach
	 * storage later, through writeAchNum or writeCommon.
	 */
	public static void writeCollectionGet(int sceneLevel) {
		
		Preferences properties =Gdx.app.getPreferences("myData");
		
		properties.putInteger("collect_"+sceneLevel,MyGlobal.collectionMap[sceneLevel]);
		
		// collectionTypeNum is recounted from zero, while collectionMaxNum is never reset here and
		// so only grows. E.g. counts 2, 0 and 5 give a type count of 2 and a max of at least 5.
		MyGlobal.collectionTypeNum = 0;
		for(int i=0;i<40;i++)
		{
			if(MyGlobal.collectionMap[i] > MyGlobal.collectionMaxNum)
				MyGlobal.collectionMaxNum = MyGlobal.collectionMap[i];
			if(MyGlobal.collectionMap[i] != 0)
				MyGlobal.collectionTypeNum++;
		}
		// Slot 0 goes up by one on every call, so it counts saved collection pickups.
		MyGlobal.acheventmentNum[0]++;
		MyGlobal.acheventmentNum[1] = MyGlobal.collectionTypeNum;
		MyGlobal.acheventmentNum[2] = MyGlobal.collectionMaxNum;
		properties.flush();
		
	}
	
	public static void writeAchNum(){
		// Slot 3 takes the current star total before the slots are written.
		MyGlobal.acheventmentNum[3] = MyGlobal.totalStarNum;
		Preferences properties =Gdx.app.getPreferences("myData");
		
		for (int i = 0; i < MyGlobal.ach_num; i++) 
		{
			properties.putInteger("ach_num_" + i, MyGlobal.acheventmentNum[i]);
			properties.putInteger("ach_level_" + i, MyGlobal.ach_level[i]);
		}
		properties.flush();
	
	}
	
	

	/**
	 * Reloads only coins, power, ad-free and unlock state. totalPower defaults to the maxPower
	 * just read, so keep that order.
	 */
	public static void readforGoods() {
		Preferences properties =Gdx.app.getPreferences("myData");
		
		MyGlobal.totalCoinNum = properties.getInteger("totalCoinNum", 0);
		MyGlobal.maxPower = properties.getInteger("maxPower", 15);
        MyGlobal.totalPower = properties.getInteger("totalPower", MyGlobal.maxPower);
        MyGlobal.isAdFree = properties.getBoolean("isAdFree", false);
        for(int i=0; i<40; i++)
	    	if (i<1) {
	    		MyGlobal.unlock[i] = properties.getBoolean("unlock_"+i, true);
	    	}
	    	else {
	    		MyGlobal.unlock[i] = properties.getBoolean("unlock_"+i, false);
	    	}
	    	
	    
	    for(int i=0; i<4; i++)
	    	if (i<1) {
	    		MyGlobal.unlockBig[i] = properties.getBoolean("unlockBig_"+i, true);
	    	}
	    	else {
	    		MyGlobal.unlockBig[i] = properties.getBoolean("unlockBig_"+i, false);
	    	}
	}

	/**
	 * Returns 1 to 3 stars: 1 for finishing, plus one for each time threshold beaten. The
	 * thresholds are columns 9 and 10 of levelInfo row sceneLevel+1, parsed as integers.
	 * Comparisons are strict, so an equal time earns nothing. With useItem2, itemTime is
	 * subtracted first; e.g. time 70, item time 20 and thresholds 60 and 45 give 50, so 2 stars.
	 */
	public static int score() {
			int a = 0;
			if (MyGlobal.useItem2) {
				Gdx.app.log("time", ""+(MyGlobal.singleGameScreenTime-MyGlobal.itemTime));
				a = 1;
				if (MyGlobal.singleGameScreenTime-MyGlobal.itemTime<Integer.parseInt(MyGlobal.levelInfo[MyGlobal.sceneLevel+1][9])) {
		    		a++;
		        }
				if (MyGlobal.singleGameScreenTime-MyGlobal.itemTime<Integer.parseInt(MyGlobal.levelInfo[MyGlobal.sceneLevel+1][10])) {
		    		a++;
		        }
			}
			else {
				Gdx.app.log("time", ""+(MyGlobal.singleGameScreenTime-MyGlobal.itemTime));
				a = 1;
				if (MyGlobal.singleGameScreenTime<Integer.parseInt(MyGlobal.levelInfo[MyGlobal.sceneLevel+1][9])) {
					a++;
			    }
				if (MyGlobal.singleGameScreenTime<Integer.parseInt(MyGlobal.levelInfo[MyGlobal.sceneLevel+1][10])) {
					a++;
			    }
			}
			Gdx.app.log("score", ""+ a);
			// The level index and star count are passed to the logging call before returning.
			FlurryCounter.flurryLogLevelStar(MyGlobal.sceneLevel, a);
			return a;
	}

	/**
	 * Does nothing on a loss. On a win the star total is rebuilt from all 40 scores, so
	 * score[sceneLevel] must already hold this result.
	 */
	public static void saveData(boolean winFlag) {
		if(winFlag)
		{
			MyGlobal.totalStarNum = 0;
			for(int i=0; i<40; i++)
				{
				MyGlobal.totalStarNum += MyGlobal.score[i];
				Gdx.app.log("MyGlobal.score_" + i, MyGlobal.score[i]+"");
				}
			// Nothing is unlocked after level 39. The next level opens only within its group of
			// ten, so a level whose index ends in 9 opens nothing directly.
			if (MyGlobal.sceneLevel!=39) {
				if (MyGlobal.sceneLevel%10!=9) {
					MyGlobal.unlock[MyGlobal.sceneLevel+1] = true;
				}
				// Groups 1 to 3 open, along with their first level, when the star total reaches
				// that level's requirement and the last level of the previous group has a nonzero
				// score. E.g. after winning level 9 with enough stars, unlockBig[1] and unlock[10]
				// become true.
				for(int i=1; i<=3; i++)
				{
					if(MyGlobal.totalStarNum>=unlockStarsNeedByLevel(i*10) && MyGlobal.score[i*10-1]!=0)
					{
						MyGlobal.unlockBig[i] = true;
						MyGlobal.unlock[i*10] = true;
					}
				}
			}
			writeUnlock();
			writeLevelStarGet(MyGlobal.sceneLevel);
			writeStar();
			MyGlobal.totalCubeNum += MyGlobal.curCubeNum;
			writeCube();
			// Each coin picked up in the level is worth 100 in the total, so 3 coins add 300.
			MyGlobal.totalCoinNum += MyGlobal.curCoinNum*100;
			writeCoin();
			// Runs last so that achievement slot 3 takes the new star total.
			writeAchNum();
		}
		
	}

	public static void clearData() {
		//手动清除记录
		Preferences properties =Gdx.app.getPreferences("myData");
		// Removes every key, so the next readCommon falls back to all defaults.
		properties.clear();
		properties.flush();
	}
	
	/**
	 * Reads column 7 of levelInfo row level+1; Integer.parseInt throws NumberFormatException if
	 * that entry is not a number.
	 */
	public static int unlockStarsNeedByLevel(int level) {
		int stars = Integer.parseInt(MyGlobal.levelInfo[level+1][7]);  
		return stars;
	}

}
