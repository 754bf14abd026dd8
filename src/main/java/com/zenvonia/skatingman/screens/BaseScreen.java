/*
 * Base for the game's screens, giving each one back/menu key handling, a sprite batch, a camera
 * and shared per-frame timers. The constructor records the screen as MyGlobal.currentScreen and
 * installs an input multiplexer whose first processor sends back/menu key releases to keyBack and
 * keyMenu. render advances, in order, power regeneration, the time-sale countdown and the
 * infinite-power countdown, all held in MyGlobal and saved through DataControl. The fade helpers
 * put a MyShade overlay on a stage and, for fade-outs, schedule a screen change once the fade
 * ends.
 */
package com.zenvonia.skatingman.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.ScreenAdapter;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.zenvonia.skatingman.MyGame;
import com.zenvonia.skatingman.common.Constants;
import com.zenvonia.skatingman.common.DataControl;
import com.zenvonia.skatingman.common.MyGlobal;
import com.zenvonia.skatingman.common.MyShade;
import com.zenvonia.skatingman.screens.myStage.MyBaseStage;

/**
 * All screens extends this class to use keyBack() and keyMenu() method.
 */
public abstract class BaseScreen extends ScreenAdapter {

    // View PortWidth
    protected static float ViewPort_Width = Constants.VIEWPORT_WIDTH;
    // View PortHeight
    protected static float ViewPort_Height = Constants.VIEWPORT_HEIGHT;
    public MyGame game;
    protected SpriteBatch batch;
    protected OrthographicCamera camera;

    protected float leftButtonX = 0;
    protected float leftButtonY = 0;

    protected InputMultiplexer multiplexer;

    public BaseScreen(MyGame game) {
        MyGlobal.currentScreen = this;

        // 多点输入
        multiplexer = new InputMultiplexer();
        // keyAdapter is a field initializer, so it is already set when the constructor body runs.
        // Added first, it sees keys before any processor a subclass adds later, such as its stage.
        multiplexer.addProcessor(keyAdapter);
        // Catching the back key stops Android from closing the app on back, so keyUp receives it
        // instead.
        Gdx.input.setCatchBackKey(true);
        Gdx.input.setInputProcessor(multiplexer);

        this.game = game;
        batch = new SpriteBatch();
        camera = new OrthographicCamera();
        // y points up and the view spans exactly the viewport size, centred at half width and half
        // height.
        camera.setToOrtho(false, ViewPort_Width, ViewPort_Height);
    }

    public abstract void handleInput();

    public abstract void update(float deltaTime);

    protected void drawRunningInfo() {

    }

    @Override
    public void hide() {
        super.hide();
    }

    public void show() {
        super.show();
    }

    protected void keyBack() {
        System.out.println("baseScreen.keyBack()");
    }

    protected void keyMenu() {
    }

    public void dispose() {
        super.dispose();
        batch.dispose();
        System.out.println("===========baseScreen_dispose============");
        System.out.println("===========baseScreen_dispose============" + getClass().getName());
    }

    protected void adjustLeftButton() {
        // 重新确定左按钮的位置
        leftButtonX = camera.position.x - Constants.VIEWPORT_WIDTH / 2;
        // The camera position is the view centre, so subtracting half the viewport gives the
        // bottom-left corner of what is on screen.
        leftButtonY = camera.position.y - Constants.VIEWPORT_HEIGHT / 2;
    }

    public static void addFadeInAction(Stage stage, float fadeDurtion) {

        MyShade shade = new MyShade();
        shade.fadeInRemove(fadeDurtion);
        // The overlay ignores touches so input still reaches the actors beneath it during the
        // fade.
        shade.setTouchable(Touchable.disabled);
        stage.addActor(shade);
    }

    public static void addFadeOutAction(Stage stage, float fadeDurtion) {
        final float duration = fadeDurtion;
        MyShade shade = new MyShade();
        shade.fadeOutRemove(duration);
        shade.setTouchable(Touchable.disabled);
        stage.addActor(shade);

        Runnable myRun = new Runnable() {
            public void run() {
                MyGlobal.game.setNextScreen(new LoadingScreen(MyGlobal.game));

            }
        };
        // The extra 0.05 s lets the shade finish fading before LoadingScreen is set through
        // setNextScreen.
        stage.getRoot().addAction(Actions.sequence(Actions.delay(duration + 0.05f), Actions.run(myRun)));
    }

    @Override
    public void render(float delta) {
        super.render(delta);
        powerIncreaseByTime(delta);
        checkTimeSaleDaojishi(delta);
        checkInfinitepowerDaojishi(delta);
    }

    /**
     * Whole-second countdown value from the previous frame, used to detect when the displayed
     * second changes.
     */
    public int lastCount;

    public void checkInfinitepowerDaojishi(float delta) {
        if (MyGlobal.showInfinitePower) {
            MyGlobal.infinitePowerDaijishi -= delta;

			/*
             * 当最新的时, 与旧的时不停, 说明这个数字过度到下一个数字, 此是写
			 * 如果最新的时间, 与旧的时间相同, 说明数字没有更新, 不写
			 */
            int i = (int) MyGlobal.infinitePowerDaijishi;
            // Runs once per whole second. With 3630.4 s left, i is 3630, 3630 % 3600 % 60 is 30,
            // so the power state is written; seconds 0 and 30 of each minute trigger a write.
            if (i != lastCount) {
                int mySec = i % 3600 % 60;
                System.out.println("mySec: " + mySec);
                if (mySec % 30 == 0)
                    DataControl.writeInfitePower();//每隔半分钟写文件
            }

            lastCount = i;

            // The expiry write always happens, even if the last half-minute write was skipped.
            if (MyGlobal.infinitePowerDaijishi <= 0) {
                MyGlobal.showInfinitePower = false;
                DataControl.writeInfitePower();//写一次文件
            }
        }
    }

    public void checkTimeSaleDaojishi(float delta) {
        if (MyGlobal.showTimeSale) {
            MyGlobal.timeSaleDaojishi -= delta;
            if (MyGlobal.timeSaleDaojishi <= 0) {
                MyGlobal.showTimeSale = false;
                DataControl.writeTimeSale();
            }
        }
    }

    public void powerIncreaseByTime(float delta) {
        MyGlobal.gameTime += delta;
        // testTime is the game time at which the next point is due. At most one point is added per
        // frame, and never above maxPower, before the next due time is pushed
        // increase_seconds_per_pow ahead.
        if (MyGlobal.gameTime > MyGlobal.testTime && MyGlobal.totalPower < MyGlobal.maxPower) {
            MyGlobal.totalPower++;
            DataControl.writeLastPowerUpTime();//写最后一次回充的时间
            DataControl.writePower();//关键, 当电量恢复, 写了一次电量
            MyGlobal.testTime = MyGlobal.gameTime + Constants.increase_seconds_per_pow;
        }
    }

    /**
     * keyUp returns the default result, so the key event still passes on to later processors in
     * the multiplexer.
     */
    protected InputAdapter keyAdapter = new InputAdapter() {
        @Override
        public boolean keyUp(int keycode) {
            if (keycode == Keys.BACK) {
                keyBack();
            } else if (keycode == Keys.MENU) {
                keyMenu();
            }
            return super.keyUp(keycode);
        }
    };

    public MyBaseStage loacalStage;

    /**
     * After the fade plus 0.05 s, the runnable disposes the current screen, builds the screen
     * named by nextScreenName and makes it the game's active screen.
     */
    public void shadeOut(Stage stage, Float duration, final String nextScreenName) {
        MyShade shade = new MyShade();
        shade.fadeOutRemove(duration);
        shade.setTouchable(Touchable.disabled);
        stage.addActor(shade);
        Runnable myRun = new Runnable() {
            public void run() {
                System.out.println("screen~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~");
                // The old screen is disposed before the next is built; the new screen's
                // constructor then installs its own input multiplexer.
                MyGlobal.currentScreen.dispose();//销毁上一个screen
                if (nextScreenName.equals("StartScreen")) {
                    System.out.println("StartScreen~~~~~~ create~~~~~~~~~~~~~~~~~~~~~~~~~");
                    MyGlobal.currentScreen = new StartScreen(MyGlobal.game);
                } else if (nextScreenName.equals("LoadingScreen")) {
                    System.out.println("LoadingScreen~~~~~~ create~~~~~~~~~~~~~~~~~~~~~~~~~");
                    MyGlobal.currentScreen = new LoadingScreen(MyGlobal.game);
                } else if (nextScreenName.equals("SelectLevelScreen")) {
                    System.out.println("SelectLevelScreen~~~~~~ create~~~~~~~~~~~~~~~~~~~~~~~~~");
                    MyGlobal.currentScreen = new SelectLevelScreen(MyGlobal.game);
                } else if (nextScreenName.equals("GameScreen")) {
                    System.out.println("GameScreen~~~~~~ create~~~~~~~~~~~~~~~~~~~~~~~~~");
                    MyGlobal.currentScreen = new GameScreen(MyGlobal.game);
                } else if (nextScreenName.equals("CollectionScreen")) {
                    System.out.println("CollectionScreen~~~~~~create~~~~~~~~~~~~~~~~~~~~~~~~~");
                    MyGlobal.currentScreen = new CollectionScreen(MyGlobal.game);

                }
                // The new constructor has already set MyGlobal.currentScreen; this hands the same
                // screen to the game.
                MyGlobal.game.setScreen(MyGlobal.currentScreen);
            }

        };

        stage.getRoot().addAction(Actions.sequence(Actions.delay(duration + 0.05f), Actions.run(myRun)));
    }
}
