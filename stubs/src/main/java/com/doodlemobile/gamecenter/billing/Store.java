// Stand-in for the billing SDK's store, which can't be had here. No purchase completes.
package com.doodlemobile.gamecenter.billing;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.doodlemobile.gamecenter.Platform;
import com.doodlemobile.gamecenter.billing.util.IabHelper;
import com.doodlemobile.gamecenter.billing.util.Purchase;
import com.doodlemobile.gamecenter.fullscreen.Resources;

public class Store {
	private static final String TAG = "Store";

	/** Only tests set this. While false (the default) every purchase stays unpaid. */
	public static boolean paid;

	private final Goods[] goods;
	private final Handler billingHandler;

	public Store(String base64PublicKey, Goods[] goods) {
		this.goods = goods;
		billingHandler = new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				buy(msg.what);
			}
		};
	}

	/** Message number what = index into the goods given to the constructor. */
	public Handler getBillingHandler() {
		return billingHandler;
	}

	public void onCreate(Activity activity) {
	}

	public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
		return false;
	}

	public void onDestroy() {
	}

	private void buy(int index) {
		if (index < 0 || index >= goods.length) {
			Log.i(TAG, "no goods at index " + index);
			return;
		}
		Goods g = goods[index];
		if (!paid) {
			Log.i(TAG, "purchase of " + g.sku + " not paid, nothing granted");
			return;
		}
		Resources.InAppBillingStartConsumeListener l = Platform.getInAppBillingStartConsumeListener();
		if (l == null) {
			Log.i(TAG, "no consume listener, " + g.sku + " dropped");
			return;
		}
		l.onInAppBillingStartConsume(new IabHelper(g), new Purchase(g.sku),
				new IabHelper.OnConsumeFinishedListener() {
				});
	}
}
