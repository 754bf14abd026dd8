/*
 * A scene2d actor for a map item identified by a numeric ID, with a Box2D sensor built through
 * TouchCubeBox2dModel in MyGlobal.gameWorld. Construction picks atlas frames by ID and may
 * overwrite the fixture's user data with a tag such as "705jump" or "715check_3", which identifies
 * the item on contact. Each act call advances stateTime and moves the actor to the body position
 * converted to pixels and offset by the player screen constants. draw then renders either the
 * fixed textureRegion (IDs 717–726) or the looping animation frame. MyGlobal.gameWorld and
 * Assets.animationAtlas must be ready before any TouchCube is constructed.
 */
package com.zenvonia.skatingman.utils.items;


import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.zenvonia.skatingman.common.Constants;
import com.zenvonia.skatingman.common.Assets;
import com.zenvonia.skatingman.common.MyGlobal;

/**
 * 踩到会触发附加效果的碰撞体Actor
 */
public class TouchCube extends Actor{

	/**
	 * After construction this holds the same vector the model shifted and scaled in place, so it
	 * holds metres, not the pixel position passed in.
	 */
	protected Vector2 pos = new Vector2();
	/**
	 * Taken from the first animation frame and used to centre the actor on the body; it stays 0
	 * for IDs that build no animation.
	 */
	protected float width , height;
	/**
	 * Stays null for IDs 705, 711, 712, 721, 725 and any ID not handled in init, and draw skips
	 * those.
	 */
	protected Animation<TextureRegion> anim;
	protected float stateTime;
	protected TouchCubeBox2dModel touchCubeBox2dModel;
	/**
	 * Set by hide(); it only stops drawing, and the physics body stays in the World.
	 */
	private boolean isHiden = false;
	public int ID;//记录解析获得的道具的唯一标识，等同于CubeType
    /**
     * The model's body; act reads its position every frame.
     */
    public Body item_body;

	public TouchCube(Vector2 pos , int cubeID){
		init(pos,cubeID);
	}

	/**
	 * The user data is replaced after init because init has already set it to "715check"; e.g.
	 * checkPointID 3 gives "715check_3". Other IDs ignore checkPointID.
	 */
	public TouchCube(Vector2 pos , int cubeID,int checkPointID){
		init(pos,cubeID);
		if(cubeID == 715){
			touchCubeBox2dModel.getActor_body_fixture().setUserData("715check_" + checkPointID);
		}
	}

    /**
     * 根据不同的katatonadID使用不同图的不同数量帧动画
     * @param pos
     * @param ID
     */
    private void init(Vector2 pos,int ID) {
    	setID(ID);
        setPos(pos);
        stateTime = 0;

		/** 解析当前地图的katatonad数据信息的同时new出该实例 */
        if(ID == 715){
        	// The three-argument model builds a box sensor for 715; every other ID gets the circle
        	// sensor tagged "touchCube".
        	touchCubeBox2dModel = new TouchCubeBox2dModel(MyGlobal.gameWorld,pos,ID);
		}else{
			touchCubeBox2dModel = new TouchCubeBox2dModel(MyGlobal.gameWorld, pos);
		}
        item_body = touchCubeBox2dModel.getActor_body();

        TextureRegion[] regions;
        //便于添加new道具，复用它的katatonad对应的UseData
        if(ID == 706){
            // Twelve frames "fast1".."fast12" at 1/12 s each make a one-second loop.
            regions = new TextureRegion[12];
            for(int i = 0 ; i<12 ; i++){
                regions[i] = Assets.animationAtlas.findRegion("fast"+(i+1));
            }
            createAnimByReg(regions , 1/12f);
        }else if(ID == 705){
			// 705, 711 and 712 get no animation, only a tag that replaces "touchCube".
			touchCubeBox2dModel.getActor_body_fixture().setUserData("705jump");
		}else if (ID==711){
            touchCubeBox2dModel.getActor_body_fixture().setUserData("711jump");
        }else if (ID==712){
        	touchCubeBox2dModel.getActor_body_fixture().setUserData("712jump");
		}else if(ID==713){
            regions = new TextureRegion[12];
            for(int i = 0 ; i<12 ; i++){
                regions[i] = Assets.animationAtlas.findRegion("jump"+(i+1));
            }
            createAnimByReg(regions, 1/12f);
        }else if(ID == 714){
            regions = new TextureRegion[12];
            for(int i = 0 ; i<12 ; i++){
                regions[i] = Assets.animationAtlas.findRegion("down"+(i+1));
            }
            createAnimByReg(regions, 1 / 12f);
        }else if(ID == 715){
			// A single frame with an interval of 100000 seconds shows a still image through the
			// animation path.
			regions = new TextureRegion[1];
			for (int i = 0;i<1;i++){
				regions[i] = Assets.animationAtlas.findRegion(""+ID);
			}
			touchCubeBox2dModel.getActor_body_fixture().setUserData("715check");
			createAnimByReg(regions,100000);
		}else if(ID == 716){
			regions = new TextureRegion[1];
			for (int i = 0;i<1;i++){
				regions[i] = Assets.animationAtlas.findRegion("slow");
			}
			createAnimByReg(regions,100000);
		}else if(ID == 717){
			regions = new TextureRegion[1];
			for (int i = 0;i<1;i++){
				regions[i] = Assets.animationAtlas.findRegion("endpoint");
			}
			createAnimByReg(regions,100000);
			// textureRegion is what draw actually uses for 717 and 718; the animation only makes
			// anim non-null and sets width and height.
			textureRegion = Assets.animationAtlas.findRegion("endpoint");
		}else if(ID == 718){
			regions = new TextureRegion[1];
			for (int i = 0;i<1;i++){
				regions[i] = Assets.animationAtlas.findRegion("endpoint2");
			}
			createAnimByReg(regions,100000);
			textureRegion = Assets.animationAtlas.findRegion("endpoint2");
		}else if(ID>=719&&ID<=726){
            //是否解锁装饰
            switch (ID){
                // Each decoration checks its own actionMap slot: 719→1, 720→2, 722→3, 723→4,
                // 724→5, 726→7. 721 and 725 have no case and keep the circle tag "touchCube" with
                // no image.
                case 719:
                    if(MyGlobal.actionMap[1]!=0){
                        regions = new TextureRegion[1];
                        for (int i = 0;i<1;i++){
                            regions[i] = Assets.animationAtlas.findRegion(""+ID);
                        }
                        createAnimByReg(regions,100000);
						textureRegion = Assets.animationAtlas.findRegion(""+ID);
						touchCubeBox2dModel.getActor_body_fixture().setUserData(ID+"jump");
						// Each branch breaks itself so control never falls into the next case.
						break;
                    }else{
                        regions = new TextureRegion[1];
                        for (int i = 0;i<1;i++){
                            regions[i] = Assets.animationAtlas.findRegion("lock0");
                        }
                        createAnimByReg(regions,100000);
						textureRegion = Assets.animationAtlas.findRegion("lock0");
						// The locked "lock0" image still gets the same ID+"jump" tag, e.g.
						// "719jump", so only the picture depends on the unlock state.
						touchCubeBox2dModel.getActor_body_fixture().setUserData(ID+"jump");
						break;
                    }
                case 720:
					if(MyGlobal.actionMap[2]!=0){
						regions = new TextureRegion[1];
						for (int i = 0;i<1;i++){
							regions[i] = Assets.animationAtlas.findRegion(""+ID);
						}
						createAnimByReg(regions,100000);
						textureRegion = Assets.animationAtlas.findRegion(""+ID);
						touchCubeBox2dModel.getActor_body_fixture().setUserData(ID+"jump");
						break;
					}else{
						regions = new TextureRegion[1];
						for (int i = 0;i<1;i++){
							regions[i] = Assets.animationAtlas.findRegion("lock0");
						}
						createAnimByReg(regions,100000);
						textureRegion = Assets.animationAtlas.findRegion("lock0");
						touchCubeBox2dModel.getActor_body_fixture().setUserData(ID+"jump");
						break;
					}
                case 722:
					if(MyGlobal.actionMap[3]!=0){
						regions = new TextureRegion[1];
						for (int i = 0;i<1;i++){
							regions[i] = Assets.animationAtlas.findRegion(""+ID);
						}
						createAnimByReg(regions,100000);
						textureRegion = Assets.animationAtlas.findRegion(""+ID);
						touchCubeBox2dModel.getActor_body_fixture().setUserData(ID+"jump");
						break;
					} else{
						regions = new TextureRegion[1];
						for (int i = 0;i<1;i++){
							regions[i] = Assets.animationAtlas.findRegion("lock0");
						}
						createAnimByReg(regions,100000);
						textureRegion = Assets.animationAtlas.findRegion("lock0");
						touchCubeBox2dModel.getActor_body_fixture().setUserData(ID+"jump");
						break;
					}
                case 723:
					if(MyGlobal.actionMap[4]!=0){
						regions = new TextureRegion[1];
						for (int i = 0;i<1;i++){
							regions[i] = Assets.animationAtlas.findRegion(""+ID);
						}
						createAnimByReg(regions,100000);
						textureRegion = Assets.animationAtlas.findRegion(""+ID);
						touchCubeBox2dModel.getActor_body_fixture().setUserData(ID+"jump");
						break;
					} else{
						regions = new TextureRegion[1];
						for (int i = 0;i<1;i++){
							regions[i] = Assets.animationAtlas.findRegion("lock0");
						}
						createAnimByReg(regions,100000);
						textureRegion = Assets.animationAtlas.findRegion("lock0");
						touchCubeBox2dModel.getActor_body_fixture().setUserData(ID+"jump");
						break;
					}
                case 724:
					if(MyGlobal.actionMap[5]!=0){
						regions = new TextureRegion[1];
						for (int i = 0;i<1;i++){
							regions[i] = Assets.animationAtlas.findRegion(""+ID);
						}
						createAnimByReg(regions,100000);
						textureRegion = Assets.animationAtlas.findRegion(""+ID);
						touchCubeBox2dModel.getActor_body_fixture().setUserData(ID+"jump");
						break;
					} else{
						regions = new TextureRegion[1];
						for (int i = 0;i<1;i++){
							regions[i] = Assets.animationAtlas.findRegion("lock0");
						}
						createAnimByReg(regions,100000);
						textureRegion = Assets.animationAtlas.findRegion("lock0");
						touchCubeBox2dModel.getActor_body_fixture().setUserData(ID+"jump");
						break;
					}
                case 726:
					if(MyGlobal.actionMap[7]!=0){
						regions = new TextureRegion[1];
						for (int i = 0;i<1;i++){
							regions[i] = Assets.animationAtlas.findRegion(""+ID);
						}
						createAnimByReg(regions,100000);
						textureRegion = Assets.animationAtlas.findRegion(""+ID);
						touchCubeBox2dModel.getActor_body_fixture().setUserData(ID+"jump");
						break;
					} else{
						regions = new TextureRegion[1];
						for (int i = 0;i<1;i++){
							regions[i] = Assets.animationAtlas.findRegion("lock0");
						}
						createAnimByReg(regions,100000);
						textureRegion = Assets.animationAtlas.findRegion("lock0");
						touchCubeBox2dModel.getActor_body_fixture().setUserData(ID+"jump");
						break;
					}
            }
        }

    }

    /**
     * The Animation shares the regions array. findRegion returns null for a missing name, which
     * makes regions[0].getRegionWidth() throw here.
     */
    protected void createAnimByReg(TextureRegion[] regions , float interval){
        anim = new Animation(interval , regions);//每帧之间的动画间隔时间 
        width = regions[0].getRegionWidth();
        height = regions[0].getRegionHeight();
    }

    public void hide() {
        this.isHiden = true;
    }

    @Override
    public void draw (Batch batch, float parentAlpha) {
        // Items 706, 713, 714 and 716 are drawn only while showNewPlayerDirection or useItem3 is
        // true; otherwise draw returns before anything, super.draw included.
        if(    !(MyGlobal.showNewPlayerDirection || MyGlobal.useItem3)
            && ( (ID == 706) ||   (ID == 713 || ID == 714 || ID == 716))
                ){
            return;
        }
        super.draw(batch, parentAlpha);
        // The fixed-image branches also need anim, so a textureRegion is never drawn on its own.
        if (!isHiden && anim != null ){
        	if(ID<=726&&ID>=719){
        		if(textureRegion!=null)batch.draw(textureRegion,getX(), getY());
			}else if(ID ==718 || ID ==717){
        		if(textureRegion!=null)batch.draw(textureRegion,getX(), getY());
			} else{
				// Looping key frame chosen by accumulated stateTime; with 1/12 s frames, stateTime
				// 1.25 gives frame index 3.
				batch.draw(anim.getKeyFrame(stateTime, true), getX(), getY());
			}
        }

    }
    /**
     * Set only for 717, 718 and the decoration IDs that have a case.
     */
    TextureRegion textureRegion;

    @Override
    public void act(float delta) {
        super.act(delta);
        // stateTime advances before the disposed check, so animation time keeps counting even when
        // position updates stop.
        stateTime += delta;
        // Once the game screen is flagged disposed, item_body is no longer read.
        if(MyGlobal.gameScreenIsDisposed)return;
        if(ID==715){
			// Both branches use the same formula. E.g. body x 2 and width 64 give x = 2*RATE +
			// playerOnScreenX - 32, so the image is centred on the body.
			setPosition(item_body.getPosition().x*Constants.RATE+Constants.playerOnScreenX-width/2,item_body.getPosition().y*Constants.RATE+Constants.playerOnScreenY-height/2);
		}else{
			setPosition(item_body.getPosition().x*Constants.RATE+Constants.playerOnScreenX-width/2,item_body.getPosition().y*Constants.RATE+Constants.playerOnScreenY-height/2);
		}
        if(ID==717||ID==718){
			// For 717 and 718 this sets the same position a second time.
			setPosition(item_body.getPosition().x*Constants.RATE+Constants.playerOnScreenX-width/2,item_body.getPosition().y*Constants.RATE+Constants.playerOnScreenY-height/2);
		}
    }

	public void setID(int ID) {
		this.ID = ID;
	}

	public Vector2 getPos() {
		return pos;
	}

	/**
	 * Stores the reference without copying, so later changes to the vector show through getPos.
	 */
	public void setPos(Vector2 pos) {
		this.pos = pos;
	}

}
