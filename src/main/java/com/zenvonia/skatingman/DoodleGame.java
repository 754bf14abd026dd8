/*
 * Android activity base that wires the game's platform SDK, in-app store and analytics session
 * into the activity lifecycle. SKU_ID and SKU_NUM are parallel arrays: index i of one pairs with
 * index i of the other, and goodsArray builds one HintGoods per pair, which the Store receives
 * when it is constructed. onCreate starts the platform and store, seeds the shared server time
 * from the local clock and registers listeners, so a later server reply can overwrite that time.
 * The lifecycle callbacks forward to the platform, the store or the analytics session so their
 * state follows the activity's.
 */
package com.zenvonia.skatingman;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.doodlemobile.gamecenter.Platform;
import com.doodlemobile.gamecenter.billing.Goods;
import com.doodlemobile.gamecenter.billing.Store;
import com.doodlemobile.gamecenter.billing.util.IabHelper;
import com.doodlemobile.gamecenter.billing.util.Purchase;
import com.doodlemobile.gamecenter.cache.DGlobalPrefences;
import com.doodlemobile.gamecenter.fullscreen.Resources;
import com.flurry.android.FlurryAgent;

import java.text.SimpleDateFormat;

public class DoodleGame extends AndroidApplication {

	/**
	 * Product ids sold in the store; position matters because SKU_NUM and goodsArray are read by
	 * the same index.
	 */
	public static final String [] SKU_ID = { "hint_5000", "hint_13000",
		"hint_30000", "hint_65000", "hint_170000", "hint_350000",
		"time_sale"};
	/**
	 * Coin amounts credited per product, indexed like SKU_ID; for example index 3 pairs
	 * "hint_65000" with 65000.
	 */
	public static final int [] SKU_NUM = {5000, 13000, 30000, 65000, 170000, 350000, 5000};
	
	String base64EncodedPublicKey = "YOUR_BASE64_ENCODED_PUBLIC_KEY";
	/**
	 * One goods object per product; only the first is built with adFree false, so a purchase of
	 * any other product also turns ads off.
	 */
	public Goods[] goodsArray = new Goods[] {
			new HintGoods(this, SKU_ID[0], SKU_NUM[0], false),
			new HintGoods(this, SKU_ID[1], SKU_NUM[1], true),
			new HintGoods(this, SKU_ID[2], SKU_NUM[2], true),
			new HintGoods(this, SKU_ID[3], SKU_NUM[3], true),
			new HintGoods(this, SKU_ID[4], SKU_NUM[4], true),
			new HintGoods(this, SKU_ID[5], SKU_NUM[5], true),
			new HintGoods(this, SKU_ID[6], SKU_NUM[6], true),
	};
	/**
	 * Instance field initializers run top to bottom, so this line must stay below
	 * base64EncodedPublicKey and goodsArray; moved above them, it would receive null for both.
	 */
	private Store store = new Store(base64EncodedPublicKey, goodsArray);

	/**
	 * Read from the store once, at construction, so the same handler serves for the activity's
	 * whole life.
	 */
	public final Handler billHandler = store.getBillingHandler();

	private static final String FLURRY_ID = "YOUR_FLURRY_API_KEY";

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		System.out.println("DoodleGame.onCreate");
		Platform.setFull_Admob_ID("YOUR_ADMOB_FULLSCREEN_ID");

		Platform.onCreate(this, true, true);

		store.onCreate(this);

		long myTime = System.currentTimeMillis();

		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
		String time = simpleDateFormat.format(myTime);
		System.out
				.println("++++++++++++++++++++\u02b9\ufffd\u00f1\ufffd\ufffd\ufffd\u02b1\ufffd\ufffd["+time+"]+++++++++++++++++++++");

		// Local epoch seconds are stored first so readers of serverTime have a value even if the
		// server request below fails or never answers.
		DGlobalPrefences.serverTime = myTime / 1000L;
		Platform.getTestServerTime();
		Platform
				.setGetServerTimeListener(new Resources.GetServerTimeListener() {

					public void onServerTimeRecived(long serverTime) {
						System.out
								.println("===============\ufffd\ufffd\ufffd\ufffd\u02f7\ufffd\ufffd\ufffd\ufffd\ufffd\u02b1\ufffd\ufffd===============");
						Log.e("ServerTime", "ServerTime: " + serverTime);
						// Only non-negative replies are used; -1 or any other negative value
						// leaves the local seed in place. A used reply is shifted by the zone
						// offset in seconds that the prefs class reports.
						if (serverTime != -1 && serverTime >= 0) {
							DGlobalPrefences.serverTime = serverTime
									+ DGlobalPrefences.GetTimeZoneOffsetSecond();
						} else {
							Log.e("ServerTime",
									"Get ServerTime failed, you should ues local time instead.");
						}

					}

				});
		Platform.setFullScreenTaskBeginListener(new Resources.FullScreenTaskBeginListener() {

			public void onFullScreenTaskBegined() {
				Log.e("FullScreen", "task begin now");
			}

		});
		Platform.setGetFullScreenResultListener(new Resources.GetFullScreenResultListener() {

			public void onFullScreenResultRecived(String fullScreenInfo,
					int reward) {
				Log.e("FullScreen", "Result is: " + fullScreenInfo);

			}

		});
		Platform.setFullScreenCloseListener(new Resources.FullScreenCloseListener() {

			public void onFullSCreenClosed() {
				Log.e("FullScreen", "FullScreen Closed!");
			}

		});
		Platform.setFullScreenClickListener(new Resources.FullScreenClickListener() {

			public void onFullScreenClicked() {
				Log.e("FullScreen", "FullScreen Clicked!");
			}

		});

		Platform.setAdmobFullCloseListener(new Resources.AdmobFullCloseListener() {

			public void onAdmobFullClosed() {
				Log.e("Admob", "Admob Closed!");

			}

		});
		// Consumption starts only when the helper, the purchase and the callback are all non-null;
		// otherwise the three are logged and nothing is consumed.
		Platform.setInAppBillingStartConsumeListener(new Resources.InAppBillingStartConsumeListener() {

			public void onInAppBillingStartConsume(IabHelper mHelper,
					Purchase purchase,
					IabHelper.OnConsumeFinishedListener mConsumeFinishedlistener) {

				Log.e("InAppBillingStartConsume",
						"Starting Consume, but connect server first.");

				try {
					if (mHelper != null && purchase != null
							&& mConsumeFinishedlistener != null) {
						mHelper.consumeAsync(purchase,
								mConsumeFinishedlistener);
					} else {
						Log.e("DoodleStore",
								"StartConsumeListener failed, mHelper = "
										+ mHelper + ", purchase = " + purchase
										+ ", mConsumeFinishedlistener = "
										+ mConsumeFinishedlistener);
					}
				} catch (IllegalStateException e) {
					// An IllegalStateException from consumeAsync is printed and swallowed, so the
					// purchase stays unconsumed and the activity keeps running.
					e.printStackTrace();
				}

			}

		});

	}

	/**
	 * The store sees each result first; only results it reports as not handled reach the default
	 * activity handling.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Pass on the activity result to the helper for handling
		if (!store.onActivityResult(requestCode, resultCode, data)) {
			// not handled by the store, so let the activity handle it
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
		FlurryAgent.onStartSession(this, FLURRY_ID); // 开始flurry上传
		Platform.onStart();
		System.out.println("DoodleGame.onStart");
	}

	@Override
	protected void onPause() {
		super.onPause();

		Platform.onPause();
		System.out.println("DoodleGame.onPause");
	}

	@Override
	protected void onResume() {
		super.onResume();
		Platform.onResume();
		System.out.println("DoodleGame.onResume");
	}

	@Override
	protected void onStop() {
		super.onStop();
		// Ends the analytics session opened in onStart, so each start and stop pair brackets one
		// visible period.
		FlurryAgent.onEndSession(this);
		Platform.onStop();
		System.out.println("DoodleGame.onStop");
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		Platform.onDestroy();
		// The store is released after the platform, as the last step of teardown.
		store.onDestroy();
		System.out.println("DoodleGame.onDestory");
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		System.out.println("DoodleGame.onRestart");
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		System.out.println("DoodleGame.onConfigurationChanged");
	}
}
