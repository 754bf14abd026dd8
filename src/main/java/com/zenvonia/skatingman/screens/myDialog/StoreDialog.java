/*
 * Builds a two-page in-game store from scene2d actors inside the dialog's mainGroup. The power
 * page sits at x=0 and the coin-pack page at x=800, so moving mainGroup to 0 or -800 decides which
 * page fills the 800-wide screen. Swipes and the two jiantou buttons slide mainGroup between those
 * two stops, while act() redraws the power bar, the countdown and the kuai indicators every frame
 * from MyGlobal. Tapping a power item spends coins through getPower; tapping a coin pack goes
 * through getGoods to the billing handler, a network toast, or a direct grant on desktop. clear()
 * releases the assets that init() loads.
 */
package com.zenvonia.skatingman.screens.myDialog;

import android.os.Handler;
import android.widget.Toast;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.MoveToAction;
import com.badlogic.gdx.scenes.scene2d.actions.ScaleToAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.zenvonia.skatingman.DoodleGame;
import com.zenvonia.skatingman.common.Assets;
import com.zenvonia.skatingman.common.DataControl;
import com.zenvonia.skatingman.common.FlurryCounter;
import com.zenvonia.skatingman.common.GameControl;
import com.zenvonia.skatingman.common.LoadControl;
import com.zenvonia.skatingman.common.MyGlobal;
import com.zenvonia.skatingman.common.MyImage;
import com.zenvonia.skatingman.common.MySoundHandle;
import com.zenvonia.skatingman.myHandle.UiHandle;
import com.zenvonia.skatingman.screens.myStage.MyBaseStage;
import com.zenvonia.skatingman.screens.myStage.MySelectLevelStage;

public class StoreDialog extends BaseDialog{
	/**
	 * Builds every actor first, then puts each page's scale origin at (400, 240) so the show and
	 * hide scale animations grow and shrink from the screen center. Both pages start hidden until
	 * showGoldStore or showPowerStore runs.
	 */
	public StoreDialog(MyBaseStage stage) {
		super(stage);
		init();
		goldStoreGroup.setOrigin(400, 240);
		goldStoreGroup.setVisible(false);
		powerStoreGroup.setOrigin(400, 240);
		powerStoreGroup.setVisible(false);
		
		addActor(mainGroup);
		mainGroup.addActor(goldStoreGroup);
		mainGroup.addActor(powerStoreGroup);
		mainGroup.setVisible(true);
	}

	/**
	 * act() rewrites both labels every frame, so the text set in initPowerStore only covers the
	 * first frame.
	 */
	Label curPowerLabel;
	Label nextPower;
	
	private Handler hdHandler;
	/**
	 * Six-slot arrays hold one entry per coin pack; index i uses atlas image g(i+1) and the
	 * matching amount in getGoods.
	 */
	Image[] dikuang=new Image[6];
	Image [] light =new Image[6];
	Image [] imgs =new Image[6];
	Image[] ziban1=new Image [6];
	
	
	//广告标志
	Image[] adfreeImages=new Image[6];
	
	Group[] goodGroups=new Group[6];
	Label[] priceLabels=new Label[6];
	Label[] goodLabels=new Label[6];
	
	Group goldStoreGroup=new Group();
	Group powerStoreGroup=new Group();
	Group kuai1=new Group();
	Group kuai2=new Group();
	
	//power 
	Image[] dikuang2=new Image[3];
	/**
	 * Three-slot arrays hold one entry per power item; index i is also the index into goldInneed,
	 * buyPowerNum and buyLinitNum.
	 */
	Image [] light2 =new Image[3];
	Image [] imgs2 =new Image[3];
	Image[] ziban2=new Image [3];
	Image[] gold2=new Image [3];
	Label[] priceLabels2=new Label[3];
	Label[] goodLabels2=new Label[3];
	Group[] powerGoodsGroups=new Group[3];
	
	MyImage jiantou1,jiantou2;
	MyImage kuai11,kuai12,kuai21,kuai22;
	private MyImage biaotou;
	MyImage diban,diban_power,biaotou2,powerImage,exitImage,exitImage2;
	MyImage tilitiao1,tilitiao2, mengbanImage;
	Image mainLabelImage;

	/**
	 * stateTime is a running clock summed in act(). touchDown copies it to markTime so touchUp can
	 * divide the drag distance by the elapsed seconds to get vel in pixels per second.
	 */
	float stateTime,markTime,vel;
	float lastX,lastY;
	/**
	 * markPos1 is mainGroup's x at touch-down and markPos2 its x at touch-up; the item listeners
	 * compare them to tell a tap from a swipe.
	 */
	float markPos1=0,markPos2=0;
	Vector2 lastPos=new Vector2();
	boolean isHuadongqiutouch=false;
	boolean isMainGroupHuadong=false;

	/**
	 * True after either hide method and false after either show method. act() reads it to keep the
	 * jiantou buttons hidden even when a finishing slide animation turns one back on.
	 */
	private boolean ishide=false;
	
	public void init() {

		// The store atlas has to be loaded before the init methods build images from
		// Assets.storeAtlas. initGoldStore runs before initPowerStore because the power loop reads
		// dikuang and priceLabels entries that only the gold loop fills.
		LoadControl.loadforStore();
		initGoldStore();
		initPowerStore();
		initOthers();
		mainGroup.addListener(new ClickListener(){
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				// Recorded even while swipes are blocked, so the 5 px tap check in the item
				// listeners always has a fresh start point.
				markPos1=mainGroup.getX();
				if (!lessMoneyMove) {
					lastX=x;
					lastY=y;
					lastPos.set(mainGroup.getX(), mainGroup.getY());
					markTime=stateTime;
				}
				return super.touchDown(event, x, y, pointer, button);
			}
			
			public void touchDragged(InputEvent event, float x, float y,
					int pointer) {
				if (!lessMoneyMove) {
					isMainGroupHuadong=true;
					// Only the x axis follows the finger. Because x arrives in mainGroup's own
					// coordinates, which move with the group, adding x-lastX to the stored latest
					// position keeps the group offset by exactly the finger's total travel since
					// touch-down.
					mainGroup.setPosition(lastPos.x+x-lastX, lastPos.y);
					lastPos.set(mainGroup.getX(), 0);
					
					// Both jiantou buttons are hidden while dragging; the snap action's end()
					// shows the right one once the group rests at 0 or -800.
					jiantou1.setVisible(false);
					jiantou2.setVisible(false);
				}
				
				super.touchDragged(event, x, y, pointer);
			}
			
			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button) {
				markPos2=mainGroup.getX();
				
				if (!lessMoneyMove) {
					if (isMainGroupHuadong) {
						float x1,x2;
						isMainGroupHuadong=false;
						x1=markPos2;
						x2=markPos1;
						
						float time=stateTime-markTime;
						
						// This is the average speed over the whole touch, not over the last
						// movement; a positive value means the finger moved right.
						vel=(x1-x2)/time;
						System.out.println("vel:"+vel);
						
						MoveToAction action=new MoveToAction(){
							@Override
							protected void end() {
								// The exact comparison works because MoveToAction finishes by
								// setting its target position. A return to any other start x
								// leaves both buttons hidden.
								if (mainGroup.getX()==-800) {
									jiantou1.setVisible(true);
									jiantou2.setVisible(false);
								}else if (mainGroup.getX()==0) {
									jiantou1.setVisible(false);
									jiantou2.setVisible(true);
								}
								super.end();
							}
						};
						// Fast flicks (over 500 px/s) pick the page by direction. Slower drags
						// need more than 400 px, half a page, or the group goes back to where the
						// touch began. Example: from -800, a 300 px drag in 1 s gives vel 300 and
						// t 300, so it returns to -800; the same drag in 0.5 s gives vel 600 and
						// lands on 0.
						float t=x1-x2;
						if (vel>0 && Math.abs(vel)>500) {
							action.setPosition(0, 0);
						}else if (vel<0 && Math.abs(vel)>500) {
							action.setPosition(-800, 0);
						}else if (t>400) {
							action.setPosition(0, 0);
						}else if (t<-400) {
							action.setPosition(-800, 0);
						}else {
							action.setPosition(x2, 0);
							System.out.println("\ufffd\ufffd\ufffd\ufffd:~~~~~~~~~~~~~~~~~~~~~~~~~~ ");
						}
						action.setDuration(0.3f);
						mainGroup.addAction(action);
					}
				}
				
				
				isMainGroupHuadong=false;
				isHuadongqiutouch=false;
				super.touchUp(event, x, y, pointer, button);
			}
		});
	}
	
	private void initOthers() {
		jiantou1=UiHandle.createImage("jiantou1",Assets.storeAtlas);
		jiantou2=UiHandle.createImage("jiantou2",Assets.storeAtlas);
		kuai11=UiHandle.createImage("kuai1",Assets.storeAtlas);
		kuai12=UiHandle.createImage("kuai2",Assets.storeAtlas);
		kuai21=UiHandle.createImage("kuai1",Assets.storeAtlas);
		kuai22=UiHandle.createImage("kuai2",Assets.storeAtlas);
		
		kuai1.addActor(kuai11);
		kuai1.addActor(kuai12);
		kuai2.addActor(kuai21);
		kuai2.addActor(kuai22);
		
		// kuai1 and kuai2 sit side by side near the bottom center. Each holds two images, of which
		// act() shows one, so together they mark which page is on screen.
		kuai1.setPosition(400-36.5f, 30);
		kuai2.setPosition(400+3.5f, 30);
		
		addActor(kuai1);
		addActor(kuai2);
		kuai1.setVisible(false);
		kuai2.setVisible(false);
		
		jiantou1.setPosition(34, 205);
		jiantou2.setPosition(750, 205);
		
		addActor(jiantou1);
		addActor(jiantou2);
		jiantou2.setVisible(false);
		jiantou1.setVisible(false);
		
		// jiantou1 slides to the power page at 0 and jiantou2 to the coin page at -800. Each then
		// shows the other, so only the button leading to the off-screen page is visible.
		jiantou1.addListener(new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				mainGroup.addAction(Actions.moveTo(0, 0, 0.3f));
				jiantou1.setVisible(false);
				jiantou2.setVisible(true);
			}
		});
		jiantou2.addListener(new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				mainGroup.addAction(Actions.moveTo(-800, 0, 0.3f));
				jiantou1.setVisible(true);
				jiantou2.setVisible(false);
			}
		});
	}
	
	public void initPowerStore(){
		diban_power=UiHandle.createImage("background/diban1.png");
		biaotou2=UiHandle.createImage("biaotou",Assets.storeAtlas);
		powerImage=UiHandle.createImage("power",Assets.storeAtlas);
		exitImage2=UiHandle.createImage("x",Assets.storeAtlas);
		
		diban_power.setPosition(100, 48);
		biaotou2.setPosition(100,376);
		powerImage.setPosition(240, 380);
		exitImage2.setPosition(670, 380);
		

		
		powerStoreGroup.addActor(diban_power);
		powerStoreGroup.addActor(biaotou2);
		powerStoreGroup.addActor(powerImage);
		powerStoreGroup.addActor(exitImage2);
		
		
		// The power page closes on touchUp rather than clicked, so any release after pressing the
		// x image closes it. The gold page's exit waits for a completed click instead.
		exitImage2.addListener(new ClickListener(){
			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				exitImage2.btDown();
				return super.touchDown(event, x, y, pointer, button);
			}
			@Override
			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button) {
				hidePowerStore(0.3f);
				MySoundHandle.getInstance().playButtonSound();
				exitImage2.btUp();
				super.touchUp(event, x, y, pointer, button);
			}
		});
		
		
		// rate is the power bar's fill fraction, and 416 is the full bar width. Example: 30 of 60
		// power gives a 208-wide tilitiao1 inset 2 px inside tilitiao2. act() recomputes rate and
		// clamps it to 1 every frame.
		rate=MyGlobal.totalPower/(float)MyGlobal.maxPower;
		
		Group tempg=new Group();
		tempg.setPosition(180, 270);
		
		tilitiao1=UiHandle.createNinePatchImage("tilitiao4",Assets.storeAtlas);
		tilitiao2=UiHandle.createImage("tilitiao3",Assets.storeAtlas);
		
		tempg.addActor(tilitiao2);
		tempg.addActor(tilitiao1);
		tilitiao1.setPosition(2, 2);
		tilitiao1.setWidth(416*rate);
		powerStoreGroup.addActor(tempg);
		
		curPowerLabel=new Label(MyGlobal.totalPower+"/"+MyGlobal.maxPower,MyGlobal.labelStyle);
		if(MyGlobal.showInfinitePower){
			curPowerLabel=new Label("INFINITE",MyGlobal.labelStyle);
		}
		nextPower=new Label("next power: 10min0sec",MyGlobal.labelStyle);
		
		curPowerLabel.setPosition(605, 269);
		nextPower.setPosition(290, 305);
		curPowerLabel.setFontScale(0.9f);
		nextPower.setFontScale(1.0f);
		
		powerStoreGroup.addActor(curPowerLabel);
		powerStoreGroup.addActor(nextPower);

		
		for (int i = 0; i < 3; i++) {
			powerGoodsGroups[i]=new Group();
			dikuang2[i]=UiHandle.createImage("diban",Assets.storeAtlas);
			light2[i]=UiHandle.createImage("light2",Assets.storeAtlas);
			// Item 1 shows tili2 and the other two show tili3; only item 2 gets the zidiban3
			// backing.
			if (i==1) {
				imgs2[i]=UiHandle.createImage("tili2",Assets.storeAtlas);
			}else {
				imgs2[i]=UiHandle.createImage("tili3",Assets.storeAtlas);
			}
			if (i==2) {
				ziban2[i]=UiHandle.createImage("zidiban3",Assets.storeAtlas);
			}else {
				ziban2[i]=UiHandle.createImage("zidiban2",Assets.storeAtlas);
			}
			
			gold2[i]=UiHandle.createImage("gold",Assets.storeAtlas);
			
			
			light2[i].setPosition(-12.5f, -13);
			imgs2[i].setPosition(85-imgs2[i].getWidth()/2,(143/2.0f)-imgs2[i].getHeight()/2+3);
			ziban2[i].setPosition(-11, -1);
			
			priceLabels2[i]=new Label("100g", MyGlobal.labelStyle);
			priceLabels2[i].setPosition(48, 3);
			
			goodLabels2[i]=new Label((i+1)+"", MyGlobal.labelStyleWhite);
			goodLabels2[i].setPosition(5, 33);
			goodLabels2[i].setFontScale(1f);
			
			// Item 2's price grows with how many times it has been bought: buyLimitNum 0 gives
			// 5000 and buyLimitNum 2 gives 15000. This line runs on every loop pass but only ever
			// writes index 2.
			goldInneed[2]=(MyGlobal.buyLimitNum+1)*5000;
			switch (i) {
			case 0:
				goodLabels2[i].setText("1");
				priceLabels2[i].setText(100+"");
				break;
			case 1:
				goodLabels2[i].setText("10");
				priceLabels2[i].setText(1000+"");
				break;
			case 2:
				goodLabels2[i].setText("limit + 10");
				priceLabels2[i].setText(goldInneed[i]+"");
				break;
			}
			
			
			// Centers the price text in a 135-wide slot with a 3 px nudge, then places the gold
			// icon right after the text. It must run after setText; getPower repeats the same
			// steps when item 2's price changes.
			priceLabels2[i].setPosition(135/2.0f-priceLabels2[i].getPrefWidth()/2+3, 3);
			gold2[i].setPosition(priceLabels2[i].getX()+priceLabels2[i].getPrefWidth(), 4);
			
			priceLabels[i].setFontScale(0.8f);
			
			powerGoodsGroups[i].addActor(dikuang2[i]);
			powerGoodsGroups[i].addActor(light2[i]);
			powerGoodsGroups[i].addActor(imgs2[i]);
			powerGoodsGroups[i].addActor(ziban2[i]);
			powerGoodsGroups[i].addActor(priceLabels2[i]);
			powerGoodsGroups[i].addActor(goodLabels2[i]);
			powerGoodsGroups[i].addActor(gold2[i]);
			
			// Each light image spins forever, turning -0.5 degrees per frame around a fixed point
			// near its middle.
			light2[i].setOrigin(95.5f, 164/2.0f+1.5f);
			light2[i].addAction(Actions.forever(Actions.rotateBy(-0.5f)));
			powerStoreGroup.addActor(powerGoodsGroups[i]);
			// The origin is sized from the same-index gold-store card, which uses the same diban
			// image, so the 0.9 press scale shrinks toward the card's center.
			powerGoodsGroups[i].setOrigin(dikuang[i].getWidth()/2, dikuang[i].getHeight()/2);
			
			final Group tempGroup=powerGoodsGroups[i];
			final int index=i;
			powerGoodsGroups[i].addListener(new ClickListener(){
				@Override
				public boolean touchDown(InputEvent event, float x, float y,
						int pointer, int button) {
					tempGroup.addAction(Actions.scaleTo(0.9f, 0.9f));
					return super.touchDown(event, x, y, pointer, button);
				}
				
				@Override
				public void touchUp(InputEvent event, float x, float y,
						int pointer, int button) {
					tempGroup.addAction(Actions.scaleTo(1.0f, 1.0f));
										
					// markPos1 was set by mainGroup's touchDown as the same touch bubbled up.
					// Moving less than 5 px counts as a tap and buys item index, so a swipe that
					// starts on a card buys nothing.
					markPos2=mainGroup.getX();
					if (Math.abs(markPos2-markPos1)<5) {
						getPower(index);
					}
				
		
					super.touchUp(event, x, y, pointer, button);
				}
			});
		}
		
		// The three power items form one row, 200 px apart.
		powerGoodsGroups[0].setPosition(125, 98);
		powerGoodsGroups[1].setPosition(325, 98);
		powerGoodsGroups[2].setPosition(525, 98);
		
	}
	
	public void initGoldStore() {
		mengbanImage=UiHandle.createImage("background/mengban.png");
		diban=UiHandle.createImage("background/diban1.png");
		biaotou=UiHandle.createImage("biaotou",Assets.storeAtlas);
		mainLabelImage=UiHandle.createImage("store",Assets.storeAtlas);
		exitImage=UiHandle.createImage("x",Assets.storeAtlas);
		
		diban.setPosition(100, 50);
		biaotou.setPosition(100,376);
		mainLabelImage.setPosition(240, 380);
		exitImage.setPosition(670, 380);
		
		// The overlay belongs to the dialog itself, not to mainGroup, so it stays put while the
		// pages slide; the show and hide methods toggle it.
		addActor(mengbanImage);
		mengbanImage.setVisible(false);
		goldStoreGroup.addActor(diban);
		goldStoreGroup.addActor(biaotou);
		goldStoreGroup.addActor(mainLabelImage);
		goldStoreGroup.addActor(exitImage);
		
		// The sound and the closing happen in clicked, which ClickListener fires only when the
		// release lands over the x image.
		exitImage.addListener(new ClickListener(){
			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				exitImage.btDown();
				return super.touchDown(event, x, y, pointer, button);
			}
			@Override
			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button) {
				exitImage.btUp();
				super.touchUp(event, x, y, pointer, button);
			}
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				MySoundHandle.getInstance().playButtonSound();
				hideGoldStore(0.3f);
			}
		});
		
		for (int i = 0; i < 6; i++) {
			goodGroups[i]=new Group();
			dikuang[i]=UiHandle.createImage("diban",Assets.storeAtlas);
			light[i]=UiHandle.createImage("light2",Assets.storeAtlas);
			imgs[i]=UiHandle.createImage("g"+(i+1),Assets.storeAtlas);
			ziban1[i]=UiHandle.createImage("zidiban",Assets.storeAtlas);
			
			light[i].setPosition(-12.5f, -13);
			imgs[i].setPosition(83-imgs[i].getWidth()/2,(143/2.0f)-imgs[i].getHeight()/2);
			ziban1[i].setPosition(-5, 3);
			
			priceLabels[i]=new Label("100g", MyGlobal.labelStyle);
			priceLabels[i].setPosition(48, 3);
			goodLabels[i]=new Label((i+1)+"", MyGlobal.labelStyleWhite);
			goodLabels[i].setPosition(5, 33);
			goodLabels[i].setFontScale(0.6f);
			
			
			// Every card gets the ad image, but index 0's is hidden below, which matches getGoods'
			// desktop branch, where only pack 0 leaves isAdFree false.
			adfreeImages[i]=UiHandle.createImage("ad",Assets.storeAtlas);
			adfreeImages[i].setPosition(-2, 80);
			
			// These labels only display amounts and prices; the coins actually granted on desktop
			// come from the table in getGoods.
			switch (i) {
			case 0:

				goodLabels[i].setText("5,000");
				priceLabels[i].setText("$1.99");
				break;
			case 1:
				goodLabels[i].setText("13,000");
				priceLabels[i].setText("$4.99");
				break;
			case 2:
				goodLabels[i].setText("30,000");
				priceLabels[i].setText("$9.99");
				break;
			case 3:
				goodLabels[i].setText("65,000");
				priceLabels[i].setText("$19.99");
				break;
			case 4:
				goodLabels[i].setText("170,000");
				priceLabels[i].setText("$49.99");
				break;
			case 5:
				goodLabels[i].setText("350,000");
				priceLabels[i].setText("$99.99");
				break;
			}
			priceLabels[i].setFontScale(0.8f);
			goodGroups[i].addActor(dikuang[i]);
			goodGroups[i].addActor(light[i]);
			goodGroups[i].addActor(imgs[i]);
			goodGroups[i].addActor(ziban1[i]);
			goodGroups[i].addActor(priceLabels[i]);
			goodGroups[i].addActor(adfreeImages[i]);
			goodGroups[i].addActor(goodLabels[i]);
			light[i].setOrigin(95.5f, 164/2.0f+1.5f);
			light[i].addAction(Actions.forever(Actions.rotateBy(-0.5f)));
			goldStoreGroup.addActor(goodGroups[i]);
			goodGroups[i].setOrigin(dikuang[i].getWidth()/2, dikuang[i].getHeight()/2);
			
			final Group tempGroup = goodGroups[i];
			final int temp = i;
			goodGroups[i].addListener(new ClickListener(){
				@Override
				public boolean touchDown(InputEvent event, float x, float y,
						int pointer, int button) {
					tempGroup.addAction(Actions.scaleTo(0.9f, 0.9f));
					return super.touchDown(event, x, y, pointer, button);
				}
				
				@Override
				public void touchUp(InputEvent event, float x, float y,
						int pointer, int button) {
					tempGroup.addAction(Actions.scaleTo(1.0f, 1.0f));
										
					markPos2=mainGroup.getX();
					// This is the same tap test the power items use; the button sound plays only
					// on a real tap.
					if (Math.abs(markPos2-markPos1)<5) {
						MySoundHandle.getInstance().playButtonSound();
						getGoods(temp);
					}
				
		
					super.touchUp(event, x, y, pointer, button);
				}
			});
			
		}
		
		adfreeImages[0].setVisible(false);
		// The six packs form a 3x2 grid, with the top row at y 230 and the bottom row at y 78,
		// columns 200 px apart.
		goodGroups[0].setPosition(125, 230);
		goodGroups[1].setPosition(325, 230);
		goodGroups[2].setPosition(525, 230);
		goodGroups[3].setPosition(125, 78);
		goodGroups[4].setPosition(325, 78);
		goodGroups[5].setPosition(525, 78);
	}
	
	//coin cost, power gained and max power increase of each power item
	int [] goldInneed={100,1000,5000};
	int [] buyPowerNum={1,10,10};
	/**
	 * Only item 2 raises maxPower, by 10 per purchase. Its goldInneed entry is overwritten in
	 * initPowerStore and after every purchase, so the 5000 here is only a starting value.
	 */
	int [] buyLinitNum={0,0,10};
	
	float rate;
	@Override
	public void act(float delta) {
		super.act(delta);
		
		stateTime+=delta;
		
		rate=MyGlobal.totalPower/(float)MyGlobal.maxPower;
		if (rate>=1) {
			rate=1;
		}
		curPowerLabel.setText(MyGlobal.showInfinitePower ? "INFINITE" : MyGlobal.totalPower+"/"+MyGlobal.maxPower);
		// Builds the countdown from the seconds left. The cast applies to the difference before
		// the integer division, so 125.7 s left shows 2min5sec.
		nextPower.setText("next power: "+(int)(MyGlobal.testTime-MyGlobal.gameTime)/60
						+"min"+((int)(MyGlobal.testTime-MyGlobal.gameTime)%60)+"sec");
		
		// The countdown shows only while power is below the max.
		if (MyGlobal.totalPower<MyGlobal.maxPower) {
			nextPower.setVisible(true);
		}else {
			nextPower.setVisible(false);
		}
		
		tilitiao1.setWidth(416*rate);
		// At zero fill the bar is hidden outright instead of being drawn at width 0.
		if (rate==0) {
			tilitiao1.setVisible(false);
		}else {
			tilitiao1.setVisible(true);
		}
	
		// -400 is halfway between the two pages, so the indicators flip as soon as more than half
		// of the coin page is on screen, even in the middle of a drag.
		if (mainGroup.getX()>-400) {
			kuai11.setVisible(true);
			kuai12.setVisible(false);
			
			kuai21.setVisible(false);
			kuai22.setVisible(true);
		}else {
			kuai11.setVisible(false);
			kuai12.setVisible(true);
			
			kuai21.setVisible(true);
			kuai22.setVisible(false);
		}
		
		// This overrides any jiantou visibility set by a snap action's end() or by getPower while
		// the store is hidden.
		if (ishide) {
			jiantou1.setVisible(false);
			jiantou2.setVisible(false);
		}
	}

	
	/**
	 * Desktop builds skip billing and grant the pack at once: n[i] coins, plus ad-free for every
	 * pack but index 0, without ever clearing an existing ad-free flag. With a network, the pack
	 * index goes as the what of an empty message to the activity's billHandler.
	 */
	private void getGoods(int i) {
		if (MyGlobal.isOnDesktop) {
			int[] n={5000, 13000,30000,65000,170000,350000};
			boolean[] b={false,true,true,true,true,true};
			if (!MyGlobal.isAdFree) {
				MyGlobal.isAdFree=b[i];
			}
			MyGlobal.totalCoinNum+=n[i];
			DataControl.writeCommon();			
		} else if(!GameControl.hasNetwork()) {
			// Toast has to be shown from the Android main thread, so the runnable is posted to a
			// Handler on the activity's main looper instead of running on the game thread.
			Runnable runnable=new Runnable() {
   				@Override
   				public void run() {
   					try{
   	    				if (MyGlobal.mainActivity!=null) {
   	    					Toast.makeText(MyGlobal.mainActivity, "Please connect Network", Toast.LENGTH_SHORT).show();
						}
   	    			}catch (Exception e) {
   	    				e.printStackTrace();
   					}
   				}
   			};
   			hdHandler=new Handler(MyGlobal.mainActivity.getMainLooper());
   			hdHandler.post(runnable);
		} else {
			((DoodleGame)MyGlobal.mainActivity).billHandler.sendEmptyMessage(i);
		}
	}
	
	protected void getPower(int i) {
		// A purchase goes through only when coins cover the full price. Coins, power and max power
		// then change together and all four values are saved. Example: 1200 coins buying item 1
		// leaves 200 coins and adds 10 power. totalPower is not capped here; act() clamps only the
		// bar's fill.
		if (MyGlobal.totalCoinNum>=goldInneed[i]) {
			MySoundHandle.getInstance().playBuySound();
			MyGlobal.totalPower+=buyPowerNum[i];
			MyGlobal.totalCoinNum-=goldInneed[i];
			MyGlobal.maxPower+=buyLinitNum[i];
			
			// Makes one analytics call per unit of power bought, so item 1 logs ten times.
			for (int t = 0; t < buyPowerNum[i]; t++) {
				FlurryCounter.flurryLogBuyPower();
			}
			if (i==2) {
				// Example: buying item 2 at buyLimitNum 0 raises it to 1, so the next price is
				// 10000. The label and gold icon are then laid out again the same way
				// initPowerStore does it.
				MyGlobal.buyLimitNum++;
				goldInneed[2]=(MyGlobal.buyLimitNum+1)*5000;
				priceLabels2[2].setText(goldInneed[i]+"");
				priceLabels2[2].setPosition(135/2.0f-priceLabels2[2].getPrefWidth()/2+3, 3);
				gold2[2].setPosition(priceLabels2[2].getX()+priceLabels2[2].getPrefWidth(), 4);
			}
			
			DataControl.writeCoin();
			DataControl.writePower();
			DataControl.writeMaxPower();
			DataControl.writeMaxPowerNum();
		}else {
			// With too few coins, the store slides to the coin page at -800 and sets lessMoneyMove
			// until the move ends, which makes mainGroup's listener ignore drags in the meantime.
			lessMoneyMove=true;
			MoveToAction action=new MoveToAction() {
				protected void end() {
					lessMoneyMove=false;
					super.end();
				};
			};
			action.setDuration(0.3f);
			action.setPosition(-800, 0);
			mainGroup.addAction(action);
			
			jiantou1.setVisible(true);
			jiantou2.setVisible(false);
		}
		
	}

	private boolean lessMoneyMove=false;
	
	@Override
	public void show(float duration) {
		super.show(duration);
		mengbanImage.setVisible(true);		
	}
	
	@Override
	public void hide(float duration) {
		super.hide(duration);
		mengbanImage.setVisible(false);
	}
	
	public void showGoldStore(float duration){
		ishide=false;
		// With power at 0, gold at 800 and mainGroup at -800, the coin page is on screen. Both
		// pages stay visible so a swipe can reach the power page; only the coin page scales in
		// from 0, with swingOut.
		goldStoreGroup.setPosition(800, 0);
		powerStoreGroup.setPosition(0, 0);
		mainGroup.setPosition(-800, 0);
		powerStoreGroup.setVisible(true);
		goldStoreGroup.setVisible(true);
		goldStoreGroup.setScale(0f);
		powerStoreGroup.setScale(1f);
		ScaleToAction action=Actions.scaleTo(1, 1,duration,Interpolation.swingOut);
		goldStoreGroup.addAction(action);
		mengbanImage.setVisible(true);
		
		kuai1.setVisible(true);
		kuai2.setVisible(true);
		kuai11.setVisible(false);
		kuai12.setVisible(true);
		kuai21.setVisible(true);
		kuai22.setVisible(false);
		
		jiantou1.setVisible(true);
		jiantou2.setVisible(false);
		
		// The feature view stays closed while the store is open, and frontDialog points at this
		// dialog until a hide method clears it.
		GameControl.closeFeatureView();
		
		MyGlobal.frontDialog=this;
	}
	
	public void hideGoldStore(float duration){
		ishide=true;
		// goldStoreGroup is hidden only after the scale-down finishes, but the overlay, indicators
		// and jiantou buttons go at once.
		ScaleToAction action=new ScaleToAction(){
						protected void end() {
							goldStoreGroup.setVisible(false);
							super.end();
						};
					};
		action.setDuration(duration);
		action.setScale(0,0);
		action.setInterpolation(Interpolation.swingIn);
		goldStoreGroup.addAction(action);

		mengbanImage.setVisible(false);
		
		kuai1.setVisible(false);
		kuai2.setVisible(false);
		
		jiantou1.setVisible(false);
		jiantou2.setVisible(false);
		
		// The exact class comparison means subclasses of MySelectLevelStage don't reopen the
		// feature view.
		if (localStage.getClass()==MySelectLevelStage.class) {
			GameControl.showFeatureView();
		}
		
		MyGlobal.frontDialog=null;
	}
	
	public void showPowerStore(float duration){
		ishide=false;
		// mainGroup at 0 puts the power page on screen, wherever the gold store left it.
		powerStoreGroup.setPosition(0, 0);
		goldStoreGroup.setPosition(800, 0);
		mainGroup.setPosition(0, 0);
		powerStoreGroup.setVisible(true);
		goldStoreGroup.setVisible(true);
		// The reverse of showGoldStore: the power page scales in, and kuai and jiantou2 are set
		// for the page at 0.
		powerStoreGroup.setScale(0f);
		goldStoreGroup.setScale(1f);
		ScaleToAction action=Actions.scaleTo(1, 1,duration,Interpolation.swingOut);
		powerStoreGroup.addAction(action);
		mengbanImage.setVisible(true);
		
		kuai1.setVisible(true);
		kuai2.setVisible(true);
		kuai11.setVisible(true);
		kuai12.setVisible(false);
		kuai21.setVisible(false);
		kuai22.setVisible(true);
		
		jiantou1.setVisible(false);
		jiantou2.setVisible(true);
		
		GameControl.closeFeatureView();
		
		MyGlobal.frontDialog=this;

		
	}
	
	public void hidePowerStore(float duration){
		ishide=true;
		// Same as hideGoldStore, but for powerStoreGroup.
		ScaleToAction action=new ScaleToAction(){
					@Override
					protected void end() {
						powerStoreGroup.setVisible(false);
						super.end();
					}
				};
		action.setDuration(duration);
		action.setScale(0,0);
		action.setInterpolation(Interpolation.swingIn);
		powerStoreGroup.addAction(action);
		mengbanImage.setVisible(false);
		
		kuai1.setVisible(false);
		kuai2.setVisible(false);
		
		jiantou1.setVisible(false);
		jiantou2.setVisible(false);
		
		if (localStage.getClass()==MySelectLevelStage.class) {
			GameControl.showFeatureView();
		}
		
		MyGlobal.frontDialog=null;
	}
	
	/**
	 * Returns false from construction until the first hide, then true after either hide until the
	 * next show.
	 */
	public boolean isHiden() {
		return ishide;
	}
	
	@Override
	public void clear() {
		Gdx.app.log("store_clear", "clear");
		// Unloads the store assets that init() loaded before the base clear runs.
		LoadControl.unLoadforStore();
		super.clear();
	}
}
