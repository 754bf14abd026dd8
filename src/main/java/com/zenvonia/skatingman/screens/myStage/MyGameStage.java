/*
 * Builds and runs one playable level as a scene2d stage backed by a Box2D world. init creates the
 * background, turns the global map block list into physics blocks, layered groups and pickup or
 * trigger actors, spawns the player, and adds the UI and pause dialog. Each frame, act steps the
 * physics world, applies a pending revive, consumes bodies queued by the world's contact listener
 * to hide coins and items, applies zoom triggers, opens the win, lost or revive dialog a second
 * after the outcome, and repositions the background. Much of this state is shared through MyGlobal
 * fields, which the stage both reads and writes. createMap must run before createAddElement,
 * because the end markers are placed from endPos.
 */
package com.zenvonia.skatingman.screens.myStage;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.zenvonia.skatingman.common.Assets;
import com.zenvonia.skatingman.common.Constants;
import com.zenvonia.skatingman.common.FlurryCounter;
import com.zenvonia.skatingman.common.MyGlobal;
import com.zenvonia.skatingman.common.MyImage;
import com.zenvonia.skatingman.common.MySoundHandle;
import com.zenvonia.skatingman.common.NewPlayerDirection;
import com.zenvonia.skatingman.maps.MapBlockInfo;
import com.zenvonia.skatingman.maps.MapHandle;
import com.zenvonia.skatingman.myHandle.CameraHandle;
import com.zenvonia.skatingman.myHandle.UiHandle;
import com.zenvonia.skatingman.screens.myDialog.GameUIGroup;
import com.zenvonia.skatingman.screens.myDialog.LostDialog;
import com.zenvonia.skatingman.screens.myDialog.PauseDialog;
import com.zenvonia.skatingman.screens.myDialog.ReviveDialog;
import com.zenvonia.skatingman.screens.myDialog.WinDialog;
import com.zenvonia.skatingman.utils.GameWorld;
import com.zenvonia.skatingman.utils.MapBlock;
import com.zenvonia.skatingman.utils.MapBlockBox2dModel;
import com.zenvonia.skatingman.utils.Player;
import com.zenvonia.skatingman.utils.PlayerBox2dModel;
import com.zenvonia.skatingman.utils.items.Coin;
import com.zenvonia.skatingman.utils.items.Cube;
import com.zenvonia.skatingman.utils.items.FlyCube;
import com.zenvonia.skatingman.utils.items.HiddenItem;
import com.zenvonia.skatingman.utils.items.TouchCube;

import java.util.ArrayList;

/**
 * Everything in the level world sits inside mainGroup, which CameraHandle works on each draw;
 * dialogs and the UI group are added straight to the stage instead.
 */
public class MyGameStage extends MyBaseStage {

    public GameWorld gameWorld;

    /**
     * Five map block layers. Each block goes into mapGroup[layer] from its MapBlockInfo, and index
     * 4 is added to mainGroup first, so higher layers draw behind lower ones.
     */
    public Group[] mapGroup = new Group[5];

    public Player player;

    public PlayerBox2dModel playerBox2dModel;
    public MapHandle mapHandle;
    /**
     * Number of MapBlockInfo entries at map creation. The revive loop walks the same index range,
     * so the global block lists must keep this size.
     */
    int blockCount1;

    //cube
    public ArrayList<Cube> cubes;
    public int curCubeNum = 0;
    public ArrayList<TouchCube> touchCubes;
    /**
     * X positions, in map units, of the id 700 and id 701 entries. cameraAdjuest zooms to 0.8 near
     * the first kind and back to 1 near the second.
     */
    ArrayList<Float> cameraScalePos = new ArrayList<Float>();
    ArrayList<Float> cameraBackPos = new ArrayList<Float>();

    public ArrayList<Coin> coins;
    public ArrayList<HiddenItem> hiddenItems;

    /**
     * Checkpoint cubes (id 715) in map order. pastCheckPoints holds one flag per checkpoint at the
     * same index, and every flag starts false.
     */
    public ArrayList<TouchCube> checkPoints;
    public ArrayList<Boolean> pastCheckPoints;

    public ArrayList<FlyCube> flyCubes;

    /**
     * The x of the id 708 entry divided by Constants.RATE, or 200 when there is none. lastScenceX
     * is derived from it in createMap.
     */
    public float destination;
    public float lastScenceX;
    Image diban1, diban2, imageNear1, imageNear2;
    /**
     * Tile counters for the four background images. Each counts how many 5400-wide steps its image
     * has jumped forward, and a revive restores them from the MyGlobal copies.
     */
    public int bgNum1 = 0;
    public int bgNum2 = 0;
    public int bgNum3 = 0;
    public int bgNum4 = 0;

    public Group mainGroup = new Group();
    boolean showWinDlg = false;

    public WinDialog winDialog;
    public LostDialog lostDialog;
    public ReviveDialog reviveDialog;
    public GameUIGroup gameUIGroup;

    /**
     * Latches that make the lost/revive dialog and the win dialog open once per outcome, even
     * though act checks for them every frame.
     */
    public boolean thisGameWin = false;
    public boolean thisGameLost = false;

    public PauseDialog pauseDialog;

    private boolean gameStarted = false;

    private int worldRenderCount = 0;

    public boolean isDisposed = false;

    /**
     * Background offsets computed by updateBg. x4 and y4 place the far images (diban), and x3 and
     * y3 place the near ones.
     */
    float x3, x4, y3, y4;
    /**
     * Set in createMap from the id 708 entry in raw map units, then shifted by createAddElement
     * before the end markers are placed.
     */
    Vector2 endPos = new Vector2();

    public MyGameStage(OrthographicCamera camera) {
        super();
        init(camera);
        // The stage is registered globally only after init has finished, so the tutorial step
        // receives a fully built stage.
        MyGlobal.gameStage = this;

        //新手引导3
        NewPlayerDirection.step3(this);
    }

    /**
     * Starting heights for the two background layers, set at the end of init from the player's
     * start height. updateBg adds vertical parallax to them.
     */
    float bgInitY, bgInitY1, bgInitY2;


    public void init(OrthographicCamera camera) {
        stageName = "MyGameStage";

        System.out.println("MyGameStage.init() ");
        System.out.println("native heap: " + Gdx.app.getNativeHeap() / 1000000f + "MB");
        // The order of additions sets the draw order. Background images enter mainGroup first,
        // then the map layer groups, then the pickups, and the player is added last so it draws
        // above the rest of the world.
        createBg();
        System.out.println("native heap: " + Gdx.app.getNativeHeap() / 1000000f + "MB");
        createMap(MyGlobal.sceneLevel, camera);
        System.out.println("native heap: " + Gdx.app.getNativeHeap() / 1000000f + "MB");
        //创建人物
        playerBox2dModel = new PlayerBox2dModel(MyGlobal.gameWorld);
        System.out.println("native heap: " + Gdx.app.getNativeHeap() / 1000000f + "MB");
        player = new Player(playerBox2dModel);
        System.out.println("native heap: " + Gdx.app.getNativeHeap() / 1000000f + "MB");
        // AssetManager.get throws if this atlas has not finished loading, so loading must be
        // complete before the stage is built.
        Assets.commonAtlas = MyGlobal.manager.get("imagePackage/common/common.atlas", TextureAtlas.class);

        //创建 cubes coins  等碰撞元素
        createAddElement();

        mainGroup.addActor(player);

        getViewport().setCamera(camera);

        addActor(mainGroup);

        pauseDialog = new PauseDialog(this);
        MyGlobal.pauseDialog = pauseDialog;

        gameUIGroup = new GameUIGroup(this);

        // The UI group and the pause dialog are added to the stage after mainGroup and outside it,
        // so they draw above the world.
        addActor(gameUIGroup);


        addActor(pauseDialog);

        MyGlobal.singleGameScreenTime = 0;


        // Example: if initY * RATE is 1000, bgInitY1 is 400 and bgInitY2 is -200. Levels 10 to 19
        // and 30 to 39 replace bgInitY2 with -500, level 28 with -1000, while levels 6 and 7
        // subtract from the base value, giving -700 and -1200.
        bgInitY1 = playerBox2dModel.initY * Constants.RATE - 600;
        bgInitY2 = playerBox2dModel.initY * Constants.RATE - 1200;

        if (MyGlobal.sceneLevel >= 10 && MyGlobal.sceneLevel < 20)
            bgInitY2 = playerBox2dModel.initY * Constants.RATE - 1500;
        if (MyGlobal.sceneLevel >= 30 && MyGlobal.sceneLevel < 40)
            bgInitY2 = playerBox2dModel.initY * Constants.RATE - 1500;
        if (MyGlobal.sceneLevel == 6)
            bgInitY2 -= 500;
        if (MyGlobal.sceneLevel == 7)
            bgInitY2 -= 1000;
        if (MyGlobal.sceneLevel == 28)
            bgInitY2 = playerBox2dModel.initY * Constants.RATE - 2000;


        System.out.println("bgInitY1======================" + bgInitY1);
        System.out.println("bgInitY2======================" + bgInitY2);
    }

    public void createAddElement() {
        int size = MyGlobal.mapBlockInfoArrayList.size();

        // Fresh lists are made on each build. Only ids of 700 and above are handled here, because
        // lower ids have already become map blocks in createMap.
        cubes = new ArrayList<Cube>();
        hiddenItems = new ArrayList<HiddenItem>();
        coins = new ArrayList<Coin>();

        touchCubes = new ArrayList<TouchCube>();
        checkPoints = new ArrayList<TouchCube>();
        pastCheckPoints = new ArrayList<Boolean>();

        flyCubes = new ArrayList<FlyCube>();


        //在终点后创建 蛋糕　＆　烟花
        endPos.y += 1.5;

        System.out.println("endPos:~:" + endPos);
        Vector2 vector = new Vector2(endPos.x, endPos.y);
        Vector2 vector1 = new Vector2(endPos.x, endPos.y);
        vector.x -= 255;
        vector.y += 56;

        vector1.x -= 200;
        vector1.y += 105;

        // The third argument is 0 for these two cubes; checkpoints pass their index in the same
        // slot.
        TouchCube touchCube = new TouchCube(vector, 718, 0);
        touchCubes.add(touchCube);
        mainGroup.addActor(touchCube);

        TouchCube touchCube1 = new TouchCube(vector1, 717, 0);
        touchCubes.add(touchCube1);

        mainGroup.addActor(touchCube1);


        for (int i = 0; i < size; i++) {
            MapBlockInfo mapBlockInfo = MyGlobal.mapBlockInfoArrayList.get(i);
            int id = mapBlockInfo.getMapBlockID();
            // Ids of 700 and above that match no branch below, such as 700, 701 and 708 which
            // createMap handles, create nothing here.
            if (id < 700) {
                continue;
            } else {
                if (id == 702 || id == 703) {
                    Vector2 ve = mapBlockInfo.getMapBlockPos();
                    Coin c = new Coin(ve);
                    coins.add(c);
                    mainGroup.addActor(c);
                }
                if (id == 704) {
                    Vector2 ve = mapBlockInfo.getMapBlockPos();
                    HiddenItem hiddenItem = new HiddenItem(ve);
                    hiddenItems.add(hiddenItem);
                    mainGroup.addActor(hiddenItem);
                }
                if (id == 706) {
                    Vector2 ve = mapBlockInfo.getMapBlockPos();
                    TouchCube touchCube2 = new TouchCube(ve, 706);
                    touchCubes.add(touchCube2);
                    mainGroup.addActor(touchCube2);

                }
                if (id == 707 || id == 709) {
                    Vector2 ve = mapBlockInfo.getMapBlockPos();
                    FlyCube flyCube = new FlyCube(ve, id);
                    flyCubes.add(flyCube);
                    mainGroup.addActor(flyCube);
                }

                if ((id == 713) || (id == 714) || (id == 716)) {
                    Vector2 ve = mapBlockInfo.getMapBlockPos();
                    TouchCube touchCube2 = new TouchCube(ve, id);
                    touchCubes.add(touchCube2);
                    mainGroup.addActor(touchCube2);

                }
                if (id == 715) {
                    Vector2 ve = mapBlockInfo.getMapBlockPos();
                    // The index equals the number of checkpoints found so far. Checkpoints are
                    // therefore numbered 0, 1, 2 in map list order, matching their positions in
                    // checkPoints and pastCheckPoints.
                    int index = checkPoints.size();
                    Gdx.app.log("index", "" + index);
                    TouchCube touchCube2 = new TouchCube(ve, id, index);
                    touchCubes.add(touchCube2);
                    checkPoints.add(touchCube2);
                    pastCheckPoints.add(false);
                    mainGroup.addActor(touchCube2);
                }
                if (id >= 719 && id <= 726) {
                    Vector2 ve = mapBlockInfo.getMapBlockPos();
                    TouchCube touchCube2 = new TouchCube(ve, id);
                    touchCubes.add(touchCube2);
                    mainGroup.addActor(touchCube2);
                    System.out.println("========================================" + ve + "id:" + id);
                }

            }
        }
        MyGlobal.checkPointNum = checkPoints.size();
        Gdx.app.log(" MyGlobal.checkPointNum", "" + MyGlobal.checkPointNum);
    }

    //创建背景
    public void createBg() {

        // The level picks the texture pair: below 10 uses 11/12, 10 to 19 uses 11/22, 20 to 29
        // uses 31/32 and 30 to 39 uses 41/42. Level 40 and above keeps the defaults 11/12.
        String diByName = "11";
        String nearName = "12";
        if (MyGlobal.sceneLevel < 10) {
            diByName = "11";
            nearName = "12";
        } else if (MyGlobal.sceneLevel < 20) {
            diByName = "11";
            nearName = "22";
        } else if (MyGlobal.sceneLevel < 30) {
            diByName = "31";
            nearName = "32";
        } else if (MyGlobal.sceneLevel < 40) {
            diByName = "41";
            nearName = "42";
        }


        // Other devices get two copies each of the far and near textures, scaled by 2, so updateBg
        // can leapfrog them. Small devices use a plain white texture stretched to 2700 square for
        // all four images.
        if (!MyGlobal.isLittlePhone) {


            diban1 = new Image(MyGlobal.manager.get("background/" + diByName + ".png",
                    Texture.class));
            diban2 = new Image(MyGlobal.manager.get("background/" + diByName + ".png",
                    Texture.class));
            diban1.setScale(2f);
            diban2.setScale(2f);
            // Added before the map groups exist, so these images draw behind every block.
            mainGroup.addActor(diban1);
            mainGroup.addActor(diban2);


            imageNear1 = new Image(MyGlobal.manager.get("background/" + nearName + ".png",
                    Texture.class));
            imageNear2 = new Image(MyGlobal.manager.get("background/" + nearName + ".png",
                    Texture.class));
            imageNear1.setScale(2f, 2f);
            imageNear2.setScale(2f, 2f);
            mainGroup.addActor(imageNear1);
            mainGroup.addActor(imageNear2);
        } else     //低端机
        {
            diban1 = new Image(MyGlobal.manager.get("background/" + "white.png",
                    Texture.class));
            diban2 = new Image(MyGlobal.manager.get("background/" + "white.png",
                    Texture.class));


            diban1.setSize(2700, 2700);
            diban2.setSize(2700, 2700);
            mainGroup.addActor(diban1);
            mainGroup.addActor(diban2);


            imageNear1 = new Image(MyGlobal.manager.get("background/" + "white.png",
                    Texture.class));
            imageNear2 = new Image(MyGlobal.manager.get("background/" + "white.png",
                    Texture.class));
            imageNear1.setSize(2700, 2700);
            imageNear2.setSize(2700, 2700);
            mainGroup.addActor(imageNear1);
            mainGroup.addActor(imageNear2);

        }


    }

    /**
     * Builds physics and actors for every map entry below id 700 and collects trigger positions
     * from higher ids. The global block lists stay index-aligned with mapBlockInfoArrayList.
     */
    private void createMap(int level, OrthographicCamera camera) {
        destination = Constants.VIEWPORT_WIDTH * 4;
        blockCount1 = MyGlobal.mapBlockInfoArrayList.size();
        // Filled with nulls so set(i) can place each block at the same index as its info entry.
        // Slots for ids of 700 and above stay null.
        MyGlobal.mapBlockArrayList = new ArrayList<MapBlock>(blockCount1);
        MyGlobal.mapBlockPosList = new ArrayList<Vector2>(blockCount1);

        // The world is created and published globally before any block is built, because the block
        // models use MyGlobal.gameWorld's world and init later passes MyGlobal.gameWorld to
        // PlayerBox2dModel.
        gameWorld = new GameWorld();
        MyGlobal.gameWorld = gameWorld;

        for (int i = 0; i < blockCount1; i++) {
            MyGlobal.mapBlockArrayList.add(null);
            MyGlobal.mapBlockPosList.add(null);
        }
        System.out.println("MyGlobal.mapBlockArrayList.size():   " + MyGlobal.mapBlockArrayList.size());

        // Built from 4 down to 0, so mapGroup[4] draws first and mapGroup[0] draws last, on top.
        for (int i = 4; i >= 0; --i) {
            mapGroup[i] = new Group();
            mainGroup.addActor(mapGroup[i]);
        }



        endPos = new Vector2();
        float max_X = 0;
        int max_X_ID = 0;
        //从池里读取每一个 x y var 并创建  mapblock
        for (int i = 0; i < blockCount1; i++) {
            MapBlockInfo mapBlockInfo = MyGlobal.mapBlockInfoArrayList.get(i);
            if (mapBlockInfo.getMapBlockID() < 700) {
                MapBlockBox2dModel mbb2d = new MapBlockBox2dModel(MyGlobal.gameWorld.getWorld(), mapBlockInfo.getMapBlockPos(),
                        mapBlockInfo.getMapBlockID(), mapBlockInfo.getMap_block_type(), i);
                MyGlobal.mapBlockArrayList.set(i, new MapBlock(mbb2d));
                mapGroup[mapBlockInfo.getLayer()].addActor(MyGlobal.mapBlockArrayList.get(i));
            }
            else  if(mapBlockInfo.getMapBlockID() >= 700)
            {
                if(mapBlockInfo.getMapBlockID() == 700)
                    cameraScalePos.add(mapBlockInfo.getMapBlockPos().x);
                if(mapBlockInfo.getMapBlockID() == 701)
                    cameraBackPos.add(mapBlockInfo.getMapBlockPos().x);
                // If there are several 708 entries, the last one in the list wins. max_X is
                // divided by RATE, while endPos keeps the raw map coordinates.
                if (mapBlockInfo.getMapBlockID() == 708){
                    max_X= (mapBlockInfo.getMapBlockPos().x /Constants.RATE);

                    endPos.y = mapBlockInfo.getMapBlockPos().y;

                    endPos.x = mapBlockInfo.getMapBlockPos().x;

                }
            }

        }

        destination = max_X == 0 ? 200 : max_X;

        MyGlobal.destination = destination;


        System.out.println("destination: " + destination);
        System.out.println("max_X_ID: " + max_X_ID);

        // Marks where the final screen begins: destination minus the view width in world units at
        // the current zoom. Example: with destination 200, a view 20 world units wide and
        // cameraScale 1, this is 180; at cameraScale 0.5 it is 160.
        lastScenceX = MyGlobal.destination - Constants.VIEWPORT_WIDTH / Constants.RATE / MyGlobal.cameraScale;

        MyGlobal.lastScenceX = lastScenceX;


    }


    //更新背景
    public void updateBg() {
        // Skipped once the screen is marked disposed, as are the camera work in draw and the tail
        // of act.
        if (MyGlobal.gameScreenIsDisposed) {
            return;
        }

        float x1 = 0;
        if (player != null) {
            x1 = player.getBodyPos().x / 2;
        }

        float x2 = player.getBodyPos().x * Constants.RATE;


        // x4 advances 87.5 and x3 advances 12.5 map units per world unit the player travels,
        // giving the far and near layers different scroll speeds.
        x4 = x1 * 175;

        x3 = x1 * 25;

        // In the last scene the background stops being repositioned, although x3 and x4 are still
        // refreshed above.
        if (MyGlobal.lastScence) {
            return;
        }


        // While fallScence is set, the previous y offsets are kept, so the background stops
        // following the player vertically.
        if (!MyGlobal.fallScence) {
            float y1 = (player.getBodyPos().y - playerBox2dModel.initY) / 2;

            // Example: with the player 4 units above its start, y1 is 2, so the far layer sits 350
            // above bgInitY1 and the near layer 50 above bgInitY2.
            y4 = y1 * 175 + bgInitY1;

            y3 = y1 * 25 + bgInitY2;
        }


        // Each pair of images alternates in 2700-wide slots on a 5400 period. When an image's slot
        // end falls behind x2 - 100, its counter rises and the image jumps 5400 ahead. Example:
        // with x4 at 3500 and bgNum1 at 0, diban1 jumps once x2 exceeds 6300. Each counter moves
        // at most one step per frame.
        if (x4 + bgNum1 * 5400 + 2700 < x2 + 200 - 300) {
            bgNum1++;
        }

        if (x4 + bgNum2 * 5400 + 2700 + 2700 < x2 + 200 - 300) {
            bgNum2++;
        }

        if (x3 + bgNum3 * 5400 + 2700 < x2 + 200 - 300) {
            bgNum3++;
        }

        if (x3 + bgNum4 * 5400 + 2700 + 2700 < x2 + 200 - 300) {
            bgNum4++;
        }

        // On small devices the far white images are never moved after creation; only the near pair
        // follows the player.
        if (!MyGlobal.isLittlePhone) {

            diban1.setPosition(x4 + bgNum1 * 5400 - 300, y4);
            diban2.setPosition(x4 + bgNum2 * 5400 + 2700 - 300, y4);

        }

        imageNear1.setPosition(x3 + bgNum3 * 5400, y3);
        imageNear2.setPosition(x3 + bgNum4 * 5400 + 2700, y3);


    }

    @Override
    public void draw() {

        // The zoom is updated before super.draw, so the frame is drawn at this frame's scale.
        if (!MyGlobal.gameScreenIsDisposed) {
            CameraHandle.updataCurrentScale();
            CameraHandle.cameraScale(mainGroup, player, MyGlobal.cameraScale);
        }
        super.draw();

    }

    /**
     * Consumes cube bodies queued by the contact listener. Fixtures are destroyed so no further
     * contacts fire, the Cube owning the body is hidden, and a box icon moves from (210, 220) to
     * (615, 432) over 0.3 s, then fades. The queue is cleared at the end so each body is handled
     * once.
     */
    public void eatCube() {
        if (MyGlobal.gameWorld == null) {
            return;
        }
        if (MyGlobal.gameWorld.getBcl() == null) {
            return;
        }
        ArrayList<Body> removeCubeBodies = MyGlobal.gameWorld.getBcl().getRemoveCubeBodies();
        for (Body body : removeCubeBodies) {
            for (Fixture fixture : body.getFixtureList()) {
                body.destroyFixture(fixture);
            }
            for (Cube cube : cubes) {
                if (cube.cube_body == body) {
                    cube.hide();
                    System.out.println("\ufffd\u0535\ufffd\ufffd\ufffd\ufffd\ufffd");
                    MyImage ima = UiHandle.createImage("box", Assets.game_ui);
                    ima.setScale(0.8f);
                    addActor(ima);
                    if (!MyGlobal.lastScence) {
                        ima.setPosition(210, 220);
                    } else
                        ima.setPosition((player.actor_body.getPosition().x * Constants.RATE + MyGlobal.lastScenceX) * MyGlobal.cameraScale + 210, 220);


                    MySoundHandle.getInstance().playSound("s_gold2", MyGlobal.soundVolume);
                    ima.addAction(Actions.sequence(Actions.moveTo(615, 432, 0.3f), Actions.fadeOut(0.1f)));
                }

            }
        }
        removeCubeBodies.clear();
    }


    /**
     * Follows the same removal flow as eatCube, but each coin launches 30 gold icons with starts
     * staggered by 0.01 s. The last icon begins 0.29 s in and finishes about 0.69 s after pickup
     * (0.3 s of movement plus a 0.1 s fade), and one purchase sound plays per coin.
     */
    public void eatCoin() {
        if (MyGlobal.gameWorld == null) {
            return;
        }
        if (MyGlobal.gameWorld.getBcl() == null) {
            return;
        }
        ArrayList<Body> removeCoinBodies = MyGlobal.gameWorld.getBcl().getRemoveCoinBodies();
        for (Body body : removeCoinBodies) {
            for (Fixture fixture : body.getFixtureList()) {
                body.destroyFixture(fixture);
            }

            for (Coin coin : coins) {
                if (coin.coin_body == body) {
                    coin.hide();
                    System.out.println("\ufffd\u0535\ufffd\ufffd\ufffd\ufffd");

                    for (int i = 0; i < 30; i++) {
                        MyImage ima = UiHandle.createImage("gold", Assets.game_ui);
                        ima.setScale(0.8f);
                        addActor(ima);
                        if (!MyGlobal.lastScence) {
                            ima.setPosition(210, 220);
                        } else
                            ima.setPosition((player.actor_body.getPosition().x * Constants.RATE + MyGlobal.lastScenceX) * MyGlobal.cameraScale + 210, 220);

                        ima.addAction(Actions.sequence(Actions.delay(i * 0.01f), Actions.moveTo(712, 435, 0.3f), Actions.fadeOut(0.1f)));

                    }

                    MySoundHandle.getInstance().playBuySound();

                }

            }
        }
        removeCoinBodies.clear();

    }

    /**
     * Follows the same flow for hidden items: fixtures are destroyed, the matching HiddenItem is
     * hidden and the queue is cleared, with no icon or sound.
     */
    public void eatItem() {
        if (MyGlobal.gameWorld == null) {
            return;
        }
        if (MyGlobal.gameWorld.getBcl() == null) {
            return;
        }
        ArrayList<Body> removeItemBodies = MyGlobal.gameWorld.getBcl().getRemoveItemBodies();
        for (Body body : removeItemBodies) {
            for (Fixture fixture : body.getFixtureList()) {
                body.destroyFixture(fixture);
            }
            for (HiddenItem hiddenItem : hiddenItems) {
                if (hiddenItem.item_body == body) {
                    hiddenItem.hide();
                    System.out.println("\ufffd\u0535\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\u01b7");
                }
            }
        }
        removeItemBodies.clear();

    }


    public void eatDark() {


    }


    @Override
    public void act(float delta) {
        MyGlobal.rockLen = 100000000;

        // Play time accumulates only after the game has started and while it is not paused, won or
        // lost. The physics step below does not check gameStarted.
        if (!MyGlobal.isPaused && !MyGlobal.isWon && !MyGlobal.isDead && MyGlobal.gameStarted) {
            MyGlobal.singleGameScreenTime += delta;
        }

        if (!MyGlobal.isPaused && !MyGlobal.isWon && !MyGlobal.isDead) {
            // A Box2D step with 6 velocity iterations and 2 position iterations. It runs before
            // super.act, so actors act on bodies that have already been stepped this frame.
            MyGlobal.gameWorld.getWorld().step(delta, 6, 2);
        }
        super.act(delta);

        if (MyGlobal.gameScreenIsDisposed) {
            return;
        }


        // A revive requested through MyGlobal.isReviving is applied here within one frame. Contact
        // listener state is zeroed, the player is moved to revivePos, every map block is reset,
        // the background counters and timer are restored, and flags are reset so the run waits for
        // a new start. isReviving is cleared last.
        if (MyGlobal.isReviving) {
            Gdx.app.log("revive", "revive");


            //flurry 统计复活次数
            FlurryCounter.flurryReviveInLevel(MyGlobal.sceneLevel);

            MyGlobal.isDead = false;
            MyGlobal.gameStarted = false;

            thisGameLost = false;

            gameWorld.getBcl().setObstacleType(0);
            gameWorld.getBcl().setPlantformType(0);
            gameWorld.getBcl().setLanganType(0);


            MyGlobal.player.actor_body.setTransform(MyGlobal.revivePos.x, MyGlobal.revivePos.y, 0);


            // Only indices with ids below 700 hold blocks, matching the null slots left by
            // createMap. Each block returns to its stored position, is reactivated and stopped,
            // and has its trap and movement flags cleared.
            for (int i = 0; i < blockCount1; i++) {

                if (MyGlobal.mapBlockInfoArrayList.get(i).getMapBlockID() < 700) {

                    Vector2 initialpos = MyGlobal.mapBlockPosList.get(i);
                    MyGlobal.mapBlockArrayList.get(i).getMbb2dm().map_block_body.setTransform(initialpos, 0);

                    MyGlobal.mapBlockArrayList.get(i).getMbb2dm().setBlockActive();

                    MyGlobal.mapBlockArrayList.get(i).getMbb2dm().map_block_body.setLinearVelocity(0f, 0f);
                    MyGlobal.mapBlockArrayList.get(i).getMbb2dm().trapActive = false;
                    MyGlobal.mapBlockArrayList.get(i).getMbb2dm().startMove = false;


                }


            }


            // The tile counters come back from the copies kept in MyGlobal, so the background
            // jumps back together with the player.
            MyGlobal.gameStage.bgNum1 = MyGlobal.bgNum1;
            MyGlobal.gameStage.bgNum2 = MyGlobal.bgNum2;
            MyGlobal.gameStage.bgNum3 = MyGlobal.bgNum3;
            MyGlobal.gameStage.bgNum4 = MyGlobal.bgNum4;

            MyGlobal.singleGameScreenTime = MyGlobal.reviveTime;

            // The body becomes dynamic again, and gravity scale is restored to 1 just below, so
            // the player falls and collides normally.
            MyGlobal.player.actor_body.setType(BodyDef.BodyType.DynamicBody);


            MyGlobal.player.state = Player.statement.LEVEL_FORWARD;

            MyGlobal.player.pose();

            MyGlobal.player.setAnimationState("level_forward");

            MyGlobal.gameWorld.getBcl().setPlatformCount(0);

            MyGlobal.player.cheering = false;
            MyGlobal.player.cheerStart = false;
            MyGlobal.player.actor_body.setGravityScale(1);

            MyGlobal.lastScence = false;

            MyGlobal.fallScence=false;
            MyGlobal.isPaused = false;
            MyGlobal.isWon = false;
            MyGlobal.isAccerBtnDown = false;
            MyGlobal.gameStarted = false;
            MyGlobal.isSquatBtnDown = false;
            MyGlobal.isSpaceBtnDown = false;

            MyGlobal.isAdjustingCameraOn = false;

            // Large sentinel times keep the one-second dialog checks below false until a new death
            // or win time is recorded.
            MyGlobal.deathTime = 1E08F;
            MyGlobal.winTime = 1E08F;
            MyGlobal.cameraScale = 1f;
            MyGlobal.currentCameraScale = 1f;
            MyGlobal.cameraDelay = 0.001f;

            MyGlobal.isReviving = false;


        }


        eatCoin();
        eatItem();
        cameraAdjuest();

        //复活对话框
        if (!thisGameLost && MyGlobal.isDead && MyGlobal.totalTime - MyGlobal.deathTime > 1) {


            if (MyGlobal.pastRevivePoint) {
                thisGameLost = true;
                if (reviveDialog != null)
                    reviveDialog.clear();
                reviveDialog = new ReviveDialog(this);
                addActor(reviveDialog);
                reviveDialog.mainGroup.setScale(0);
                reviveDialog.show(0.3f);

            } else {

                thisGameLost = true;
                lostDialog = new LostDialog(this);
                addActor(lostDialog);
                lostDialog.mainGroup.setScale(0);
                lostDialog.show(0.3f);
            }


        }

        //胜利对话框
        if (!thisGameWin && MyGlobal.isWon && MyGlobal.totalTime - MyGlobal.winTime > 1) {

            thisGameWin = true;
            winDialog = new WinDialog(this);


            addActor(winDialog);


            winDialog.mainGroup.setScale(0);
            winDialog.show(0.3f);
        }

        // The background is placed after physics and any revive, so it uses the player's final
        // position for this frame.
        updateBg();

        checkNewPlayer();


    }


    /**
     * Volume is soundVolume times min(1, 1/rockLen): rockLen 4 gives a quarter, and any rockLen of
     * 1 or less gives full volume. Pausing mutes the sound, a win or death zeroes it, and a
     * rockLen above 5 stops it outright.
     */
    private void adjustRockSound() {

        if (MyGlobal.rockSoundVolume < 0.1f) {
            MyGlobal.rockSoundVolume = 0f;
        }

        if (MyGlobal.playRockSound) {
            MySoundHandle.getInstance().PlayStone();
            MyGlobal.playRockSound = false;
        }


        if (!MyGlobal.isWon && !MyGlobal.isDead) {

            if (MyGlobal.isPaused) {
                MySoundHandle.getInstance().setStonevolume(0);
            } else {

                MyGlobal.rockSoundVolume = MyGlobal.soundVolume * (Math.min(1f, 1f / MyGlobal.rockLen));
                MySoundHandle.getInstance().setStonevolume(MyGlobal.rockSoundVolume);

            }

        } else {
            MyGlobal.playRockSound = false;
            MyGlobal.rockSoundVolume = 0f;
        }

        if (MyGlobal.rockLen > 5) {
            MySoundHandle.getInstance().StopStone();
            MyGlobal.rockSoundVolume = 0f;
        }


    }


    //新手游戏指引
    public void checkNewPlayer() {
        // Tutorial steps 4, 5 and 6 trigger only in level 0, when the player's body x passes 9.2,
        // 21 and 34.3 world units. Each step is also gated by its own needStep flag.
        if (MyGlobal.sceneLevel == 0) {
            if (NewPlayerDirection.needStep4 && playerBox2dModel.getActor_body().getPosition().x > 9.2) {
                NewPlayerDirection.step4(this);
            }
        }

        if (MyGlobal.sceneLevel == 0) {
            if (NewPlayerDirection.needStep5 && playerBox2dModel.getActor_body().getPosition().x > 21) {
                NewPlayerDirection.step5(this);
            }
        }

        if (MyGlobal.sceneLevel == 0) {
            if (NewPlayerDirection.needStep6 && playerBox2dModel.getActor_body().getPosition().x > 34.3f) {
                NewPlayerDirection.step6(this);
            }
        }
    }

    //复活
    public void revive() {

    }

    /**
     * While the player's pixel x is within 10 of a recorded 700 position, the zoom target becomes
     * 0.8; near a 701 position it becomes 1. The call repeats every frame inside the window, and
     * 701 positions are checked last, so where windows overlap the scale ends at 1.
     */
    private void cameraAdjuest() {
        for(Float pos:cameraScalePos)
        {
            if(Math.abs(player.actor_body.getPosition().x*Constants.RATE-pos)<10)
            {
                CameraHandle.changeCameraScaleTo(0.8f,1f);
            }
        }
        for(Float pos:cameraBackPos)
        {
            if(Math.abs(player.actor_body.getPosition().x*Constants.RATE-pos)<10)
            {
                CameraHandle.changeCameraScaleTo(1f,1f);
            }
        }
    }

    @Override
    public void clear() {

        super.clear();
    }

    @Override
    public void dispose() {

        super.dispose();

        System.out.println("gameStage.dispose");

        player.clear();
        gameUIGroup.clear();

        mainGroup.clear();

        if(winDialog!=null){
            winDialog.clear();

        }
        if(lostDialog!=null){
            lostDialog.clear();

        }
        MyGlobal.gameWorld.dispose();

        System.out.println("MyGlobal.gameWorld.dispose():"+(MyGlobal.gameWorld==null));

    }
}
