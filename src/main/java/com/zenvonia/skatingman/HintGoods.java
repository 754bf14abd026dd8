/*
 * Store item that, when a purchase succeeds, credits its coin amount to the shared game globals
 * and may turn ads off; the "time_sale" product also unlocks content and raises power. Every
 * result is then written back through DataControl.
 */
package com.zenvonia.skatingman;

import android.app.Activity;

import com.badlogic.gdx.Gdx;
import com.zenvonia.skatingman.common.DataControl;
import com.zenvonia.skatingman.common.MyGlobal;
import com.doodlemobile.gamecenter.billing.Goods;
import com.doodlemobile.gamecenter.billing.util.Purchase;

public class HintGoods extends Goods {
	private Activity mainActivity;
	private int increment;
	private boolean adFree; 
	String skuString;

	public boolean isAdFree() {
		return adFree;
	}

	public void setAdFree(boolean adFree) {
		this.adFree = adFree;
	}

	public HintGoods(Activity mainActivity, String skuString, int increment, boolean adFree) {
		super(skuString);
		this.mainActivity = mainActivity;
		this.increment = increment;
		this.adFree = adFree;
		this.skuString = skuString;
	}
	
	@Override
	public void onPurchaseSuccess(Purchase purchase) {
		DataControl.readforGoods();
		// "time_sale" sets unlockBig 0 to 3 and unlock 0, 10, 20 and 30, adds 15 to both maxPower
		// and totalPower, and hides its dialog; it then still receives its 5000 coins below like
		// any other product.
		if (this.skuString.equals("time_sale")){
			MyGlobal.unlockBig[0] = true;
			MyGlobal.unlockBig[1] = true;
			MyGlobal.unlockBig[2] = true;
			MyGlobal.unlockBig[3] = true;
			MyGlobal.unlock[0] = true;
			MyGlobal.unlock[10] = true;
			MyGlobal.unlock[20] = true;
			MyGlobal.unlock[30] = true;
			MyGlobal.maxPower += 15;
			MyGlobal.totalPower += 15;
			Gdx.app.log(getClass().getName(), "onPurchaseSuccess: time_sale");
			MyGlobal.showTimeSale = false;
			MyGlobal.timeSaleDialog.hide(0.3f);
		}
		Gdx.app.log(getClass().getName(), "onPurchaseSuccess: " + increment + " " + adFree);
		MyGlobal.totalCoinNum += increment; 
		DataControl.writeCoin();
		// isAdFree is only ever set true here and never cleared, so a later purchase that is not
		// ad-free keeps an earlier ad-free state.
		if (adFree)MyGlobal.isAdFree = true;
		DataControl.writeADFree();
		DataControl.writeUnlock();
		DataControl.writeCoin();
		DataControl.writeMaxPower();
		DataControl.writePower();
	}
}
