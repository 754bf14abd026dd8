// Stand-in for the billing SDK's in-app billing helper, which can't be had here.
package com.doodlemobile.gamecenter.billing.util;

import com.doodlemobile.gamecenter.billing.Goods;

public class IabHelper {
	public interface OnConsumeFinishedListener {
	}

	private final Goods goods;

	/** A helper for the purchase of this one goods. */
	public IabHelper(Goods goods) {
		this.goods = goods;
	}

	/** Consuming always succeeds here, so the goods is granted at once. */
	public void consumeAsync(Purchase purchase, OnConsumeFinishedListener listener) {
		goods.onPurchaseSuccess(purchase);
	}
}
