// Stand-in for the billing SDK's goods, which can't be had here.
package com.doodlemobile.gamecenter.billing;

import com.doodlemobile.gamecenter.billing.util.Purchase;

public class Goods {
	final String sku;

	public Goods(String sku) {
		this.sku = sku;
	}

	/** Called once the purchase of this goods has been consumed. */
	public void onPurchaseSuccess(Purchase purchase) {
	}
}
