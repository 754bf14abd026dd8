/*
 * Builds a modal time-sale dialog that shows four offer cards, a discount badge, a buy button and
 * an exit button, and registers itself in MyGlobal.timeSaleDialog. The constructor runs init once
 * to load assets and build the actor tree under mainGroup; mengban sits outside mainGroup as a
 * full layer. Pressing buy plays a sound and calls getGoods, which either grants every offer at
 * once on desktop or hands off to the activity's billHandler. show and hide keep
 * showTimeSaleDialog and mengban visibility in step with the dialog state.
 */
package com.zenvonia.skatingman.screens.myDialog;

import android.os.Handler;
import android.widget.Toast;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.zenvonia.skatingman.DoodleGame;
import com.zenvonia.skatingman.common.Assets;
import com.zenvonia.skatingman.common.DataControl;
import com.zenvonia.skatingman.common.GameControl;
import com.zenvonia.skatingman.common.MyGlobal;
import com.zenvonia.skatingman.common.MyImage;
import com.zenvonia.skatingman.common.MySoundHandle;
import com.zenvonia.skatingman.myHandle.UiHandle;
import com.zenvonia.skatingman.screens.myStage.MyBaseStage;

public class TimeSaleDialog extends BaseDialog {

	MyImage mengban;
	MyImage exitImage,musicImage,soundImage,onImage1,offImage1,onImage2,offImage2;
	MyImage dibanImage,biaotouImage,saleImage;
	MyImage goldImage,buy1,buy2;
	Group buyBtn;
	Image countDibanImage;
	Label countLabel;
	Group soundGroup=new Group(),musicGroup = new Group();
	/**
	 * True only between a show call and the next hide call, so other code can check whether this
	 * dialog is open.
	 */
	public boolean showTimeSaleDialog=false;
	/**
	 * These parallel arrays are indexed by card slot 0 to 3; slot i of each array belongs to
	 * goods[i].
	 */
	private Group[] goods = new Group[4];
	Image[] dikuang = new Image[4];
	Image[] light1 = new Image[4];
	Image[] light2 = new Image[4];
	Image[] imgs = new Image[4];
	Image[] ziban1 = new Image[4];
	Label[] priceLabels = new Label[4];
	public TimeSaleDialog(MyBaseStage stage) {
		super(stage);
		init();
	}

	private void init(){
		MyGlobal.timeSaleDialog=this;
		// finishLoading blocks until the queued assets are ready, so the get call and the
		// createImage calls that follow can use them; calling get before loading finishes would
		// throw.
		MyGlobal.manager.load("imagePackage/common/common.atlas", TextureAtlas.class);
        MyGlobal.manager.load("background/diban2.png",Texture.class);
        MyGlobal.manager.load("background/biaotou.png",Texture.class);
        MyGlobal.manager.finishLoading();
		Assets.commonAtlas=MyGlobal.manager.get("imagePackage/common/common.atlas",TextureAtlas.class);
		mengban=UiHandle.createImage("background/mengban.png");
		mengban.setVisible(false);
		// mengban is added straight to the dialog rather than to mainGroup, so it is not moved by
		// mainGroup's position or origin.
		addActor(mengban);
		dibanImage=UiHandle.createImage("background/diban2.png");
		dibanImage.setScale(1f);
		biaotouImage=UiHandle.createImage("background/biaotou.png");
		saleImage=UiHandle.createImage("0001_time-pffer",Assets.timeSale);
		exitImage=UiHandle.createImage("x",Assets.commonAtlas);

		biaotouImage.setPosition(100, 323);
		saleImage.setPosition(185, 321);
		dibanImage.setPosition(100, 100);
		exitImage.setPosition(665,333-3);
		mainGroup.addActor(dibanImage);
		mainGroup.addActor(biaotouImage);
		mainGroup.addActor(saleImage);
		mainGroup.addActor(exitImage);

		//good
		for(int i=0;i<4;i++) {
			goods[i] = new Group();
			dikuang[i] = UiHandle.createImage("dikuang1", Assets.dailyAtlas);
			light1[i] = UiHandle.createImage("light", Assets.dailyAtlas);
			light2[i] = UiHandle.createImage("light2", Assets.dailyAtlas);
			// i only runs from 0 to 3, so one case always sets imgs[i] before it is used below.
			switch (i){
				case 0:imgs[i]= UiHandle.createImage("0003_ad",Assets.timeSale);priceLabels[i] = new Label("Ad free",MyGlobal.labelStyle);break;
				case 1:imgs[i]= UiHandle.createImage("0002_lock",Assets.timeSale);priceLabels[i] = new Label("Unlock",MyGlobal.labelStyle);break;
				case 2:imgs[i]= UiHandle.createImage("tili3",Assets.dailyAtlas);priceLabels[i] = new Label("15 Limit",MyGlobal.labelStyle);break;
				case 3:imgs[i]= UiHandle.createImage("g4",Assets.dailyAtlas);priceLabels[i] = new Label("5000g",MyGlobal.labelStyle);break;
				default:
			}

			ziban1[i]=UiHandle.createImage("0004_di00",Assets.timeSale);
			light1[i].setPosition(-11,  -13);
			light2[i].setPosition(-36,  -15);
			light2[i].setOrigin(95.5f, 83.5f);
			// rotateBy(-0.5f) inside forever turns light2 half a degree clockwise on every act
			// frame, around the origin set on the line above.
			light2[i].addAction(Actions.forever(Actions.rotateBy(-0.5f)));
			// Centres the item image on the point (59.5, 69.5) inside the card; for example, a 40
			// by 30 image lands at (39.5, 54.5).
			imgs[i].setPosition((59.5f)-imgs[i].getWidth()/2, (73f-3.5f)-imgs[i].getHeight()/2);

			ziban1[i].setPosition(0,  0);
			priceLabels[i].setPosition((85f-54), (52f-54f));
			priceLabels[i].setFontScale(0.8f);

			goods[i].addActor(dikuang[i]);
			goods[i].addActor(light2[i]);
			goods[i].addActor(imgs[i]);
			goods[i].addActor(ziban1[i]);
			goods[i].addActor(priceLabels[i]);
			// Cards sit 145 apart horizontally at x = 120, 265, 410 and 555, all at y = 171.
			goods[i].setPosition(120+(i*145),245f-274f+200);
			mainGroup.addActor(goods[i]);
		}
		Image limitImage=UiHandle.createImage("all_levels",Assets.timeSale);
		limitImage.setPosition(0,70);
		// Only card 1 carries the all_levels overlay.
		goods[1].addActor(limitImage);
		Label blockPriceLabel = new Label("$2.99 ",MyGlobal.labelStyleWhite);

		buy1=UiHandle.createImage("buy1",Assets.commonAtlas);
		buy2=UiHandle.createImage("buy2",Assets.commonAtlas);
		goldImage=UiHandle.createImage("0000_kuang",Assets.timeSale);
		goldImage.setPosition(-7.5f, 238-244);
		blockPriceLabel.setPosition(423-388,251-244);
		blockPriceLabel.setFontScale(1.2f,1f);
		countLabel =new Label("80% off",MyGlobal.labelStyleWhite);
		countDibanImage=UiHandle.createImage("buy_di",Assets.timeSale);
		Group countGroup=new Group();
		countGroup.addActor(countDibanImage);
		countGroup.addActor(countLabel);
		mainGroup.addActor(countGroup);
		countGroup.setPosition(220,110);
		countLabel.setPosition(280-250,110-105);

		// buy2 is added before buy1 so buy1 covers it; hiding buy1 on touchDown shows buy2 as the
		// pressed look until touchUp restores it.
		buyBtn=new Group();
		buy1.setVisible(true);
		buy2.setVisible(true);
		buyBtn.addActor(buy2);
		buyBtn.addActor(buy1);
		buyBtn.addActor(goldImage);
		buyBtn.addActor(blockPriceLabel);
		mainGroup.addActor(buyBtn);
		buyBtn.setPosition(450,205-100);
		buyBtn.addListener(new ClickListener(){
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				buy1.setVisible(false);
				return super.touchDown(event, x, y, pointer, button);
			}

			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				super.touchUp(event, x, y, pointer, button);
				buy1.setVisible(true);
			}

			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				// Each of these lines prints the same text.
				System.out.println("get_all_goods");
				System.out.println("get_all_goods");
				System.out.println("get_all_goods");
				System.out.println("get_all_goods");
				System.out.println("get_all_goods");
				MySoundHandle.getInstance().playButtonSound();
				getGoods();
			}


		});
		exitImage.addListener(new ClickListener(){
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				// btDown and btUp wrap the press, so the exit image changes its look only while a
				// touch is held.
				exitImage.btDown();
				return super.touchDown(event, x, y, pointer, button);
			}

			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				exitImage.btUp();
				super.touchUp(event, x, y, pointer, button);
			}

			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				// Closes over 0.3 seconds, which also hides mengban and clears showTimeSaleDialog.
				hide(0.3f);
				MySoundHandle.getInstance().playButtonSound();
			}
		});
		// Sets the pivot for any scale or rotation that BaseDialog applies to mainGroup.
		mainGroup.setOrigin(400, 300);
		addActor(mainGroup);
	}

	//购买商品
	private void getGoods(){
		System.out.println("get_all_goods");
		// On desktop every offer is granted directly: ad-free, unlockBig slots 1 to 3, unlock
		// slots 10, 20 and 30, +15 to both maxPower and totalPower, and +5000 coins. The result is
		// saved, and the dialog closes and returns early.
		if (MyGlobal.isOnDesktop) {
			MyGlobal.isAdFree = true;
			MyGlobal.unlockBig[1]=true;
			MyGlobal.unlockBig[2]=true;
			MyGlobal.unlockBig[3]=true;
			MyGlobal.unlock[10]=true;
			MyGlobal.unlock[20]=true;
			MyGlobal.unlock[30]=true;
			MyGlobal.maxPower+=15;
			MyGlobal.totalPower+=15;
			MyGlobal.totalCoinNum+=5000;
			MyGlobal.showTimeSale = false;
			DataControl.writeCommon();
			hide(0.3f);
			return;
		}

		// With a network, the purchase is passed to billHandler as message 6, and nothing is
		// granted in this method.
		if(GameControl.hasNetwork()) {
			((DoodleGame) (MyGlobal.mainActivity)).billHandler.sendEmptyMessage(6);
		}
		else {

			// A Toast needs a thread with a Looper, so it is posted to the main looper through a
			// Handler instead of being shown from the game thread.
			Runnable runnable = new Runnable() { @Override
			public void run() {
				try {
					if (MyGlobal.mainActivity != null) {
						Toast.makeText(MyGlobal.mainActivity, "Please connect Network", Toast.LENGTH_SHORT).show();
					}
				} catch (Exception e) { e.printStackTrace(); } }
			};
			Handler refresh = new Handler(MyGlobal.mainActivity.getMainLooper()); refresh.post(runnable);
		}

		// Runs after both non-desktop branches, saving common data even though nothing has changed
		// here.
		DataControl.writeCommon();
	}

	@Override
	public void show(float time) {
		// The base show runs first; then the flag is set and mengban is made visible behind
		// mainGroup.
		super.show(time);
		showTimeSaleDialog=true;
		mengban.setVisible(true);
	}

	@Override
	public void hide(float time) {
		// Reverses show so that the flag and mengban match the closed state.
		super.hide(time);
		showTimeSaleDialog=false;
		mengban.setVisible(false);
	}

	@Override
	public void shadeOut(Stage s,Float offset,String direction) {
		super.shadeOut(s,offset,direction);
	}

	@Override
	public void act(float delta) {
		super.act(delta);
	}
}
