/*
 * Runs a six-step first-play tutorial that overlays hints on the start, level-select and game
 * stages. Each stepN returns at once unless its needStepN flag is set. Otherwise it clears the
 * flag, sets isOnDirection and puts a backdrop, a bobbing image, a label and a copy of the button
 * to press into the shared directionGroup. Pressing that copy clears isOnDirection and logs the
 * step with FlurryCounter. Steps 4 to 6 pause the game, add to step 3's group and reuse accGroup
 * and squatGroup, so 3 must precede 4, and 4 must precede 5 and 6.
 */
package com.zenvonia.skatingman.common;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.zenvonia.skatingman.myHandle.UiHandle;
import com.zenvonia.skatingman.screens.myStage.MyBaseStage;
import com.zenvonia.skatingman.screens.myStage.MyGameStage;
import com.zenvonia.skatingman.screens.myStage.MySelectLevelStage;
import com.zenvonia.skatingman.screens.myStage.MyStartStage;

public class NewPlayerDirection {
    public static boolean needDirection = true;
    /**
     * Each needStepN flag gates one step, and stepN clears it on entry, so a step runs at most
     * once per time its flag is set.
     */
    public static boolean needStep1 = false;
    public static boolean needStep2 = false;
    public static boolean needStep3 = false;
    public static boolean needStep4 = false;
    public static boolean needStep5 = false;
    public static boolean needStep6 = false;
    /**
     * Shared overlay container. Steps 1 to 3 clear it, refill it and add it to the stage, while
     * steps 4 to 6 only add to it, so it must already sit on the game stage by then.
     */
    public static Group directionGroup = new Group();
    /**
     * True while a hint waits for its first press; the listeners test it so hiding the hint and
     * FlurryCounter logging happen once per step, even when the button is pressed again.
     */
    public static boolean isOnDirection = false;
    /**
     * These statics are recreated by init and by several steps, and listeners read them when
     * touched, not when built, so they act on whichever instance was assigned last.
     */
    private static MyImage jiantouImage, mengbanImage;
    private static Group jumpGroup, squatGroup, accGroup;
    private static Label label;
    private static Label.LabelStyle labelStyle;

    /**
     * Loads the tutorial assets synchronously, then builds fresh images. Steps 1 to 3 call it, so
     * each starts with a newly created jiantouImage, and actions or rotation an earlier step gave
     * the old one do not carry over. MyGlobal.bitmapFont must be set before this runs.
     */
    public static void init() {
        loadForDirection();
        jiantouImage = UiHandle.createImage("jiantou", Assets.newPlayerAtlas);
        mengbanImage = UiHandle.createImage("background/mengban.png");
        labelStyle = new Label.LabelStyle(MyGlobal.bitmapFont, Color.WHITE);
    }

    /**
     * Waits delay seconds, then fades alpha to zero over in seconds; the actor stays visible and
     * touchable and only becomes transparent. With both at 0, as step 2 uses, it turns transparent
     * on the next act.
     */
    public static void hideActor(Actor actor, float delay, float in) {
        actor.addAction(Actions.sequence(Actions.delay(delay), Actions.fadeOut(in)));
    }

    /**
     * Only sets the visible flag; any alpha lowered by hideActor is left unchanged.
     */
    public static void showActor(Actor a) {
        a.setVisible(true);
    }

    /**
     * Queues four assets and blocks in finishLoading until all are ready, then publishes the atlas
     * through Assets.newPlayerAtlas for later createImage calls; the two yindaomengban textures
     * are the backdrops steps 4 to 6 create.
     */
    public static void loadForDirection() {
        MyGlobal.manager.load("imagePackage/new_player/new_player.atlas", TextureAtlas.class);
        MyGlobal.manager.load("background/mengban.png", Texture.class);
        MyGlobal.manager.load("background/yindaomengban1.png", Texture.class);
        MyGlobal.manager.load("background/yindaomengban2.png", Texture.class);
        MyGlobal.manager.finishLoading();
        Assets.newPlayerAtlas = MyGlobal.manager.get("imagePackage/new_player/new_player.atlas");
    }

    /**
     * Releases the same four paths that loadForDirection queues.
     */
    public static void unLoadForDirection() {
        MyGlobal.manager.unload("imagePackage/new_player/new_player.atlas");
        MyGlobal.manager.unload("background/mengban.png");
        MyGlobal.manager.unload("background/yindaomengban1.png");
        MyGlobal.manager.unload("background/yindaomengban2.png");
    }

    public static void step1(final MyBaseStage currentStage) {
        if (!needStep1) return;
        isOnDirection = true;
        needStep1 = false;
        // The cast throws ClassCastException unless this is called with the start stage.
        MyStartStage s = (MyStartStage) currentStage;
        // Fades the stage's own play button out over 0.3 s after a 0.5 s delay, the same timing
        // the overlay copy uses to fade in below, so the copy takes its place.
        if (s.playButtonGroup != null) {
            NewPlayerDirection.hideActor(s.play, 0.5f, 0.3f);
        }
        NewPlayerDirection.init();

        directionGroup.setVisible(true);
        directionGroup.clear();
        jiantouImage = UiHandle.createImage("jiantou", Assets.newPlayerAtlas);
        mengbanImage = UiHandle.createImage("background/mengban.png");
        final MyImage welcome = UiHandle.createImage("Welcome", Assets.newPlayerAtlas);
        label = new Label("Tap to play", labelStyle);
        label.setFontScale(1.5f);
        final MyImage play = UiHandle.createImage("play", Assets.mainScreenAtlas);
        MyImage bian = UiHandle.createImage("bian1", Assets.newPlayerAtlas);
        play.setPosition(330, 180);
        bian.setPosition(250, 156);
        welcome.setPosition(290, 30);
        jiantouImage.setPosition(500, 240);
        jiantouImage.setRotation(-135);
        label.setPosition(560, 120);
        // The image is rotated -135 degrees and moves by (-10, 10) and back, with each half taking
        // 0.5 s, repeated forever.
        SequenceAction sequenceAction = Actions.sequence(
                Actions.moveBy(-10, 10, 0.5f),
                Actions.moveBy(10, -10, 0.5f));
        jiantouImage.addAction(Actions.forever(sequenceAction));
        Group button = new Group();
        button.addActor(play);
        button.addActor(bian);
        // Touch down and up only switch the play copy's pressed look; the real action is in
        // clicked.
        button.addListener(new ClickListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                play.btDown();
                return super.touchDown(event, x, y, pointer, button);
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                super.touchUp(event, x, y, pointer, button);
                play.btUp();
            }

            @Override
            public void clicked(InputEvent event, float x, float y) {
                // Level 0 is entered through the loading screen. The flags are cleared so a second
                // tap cannot reopen this step, and the button ignores taps during the fade.
                event.getListenerActor().setTouchable(Touchable.disabled);
                MyGlobal.sceneLevel = 0;
                MyGlobal.nextScreen = Constants.NextScreen.Game_Screen;
                currentStage.shadeOut(currentStage, 0.3f, "LoadingScreen");
                needStep1 = false;
                isOnDirection = false;
                FlurryCounter.flurryLogGuide(1);
                super.clicked(event, x, y);
            }
        });
        // fadeOut(0) drops alpha to zero on the first act, while the parallel sequence waits 0.5 s
        // and then fades in over 0.3 s. These four appear as welcome fades out over the same 0.3
        // s. Alpha does not affect hit testing, so the button takes taps while still transparent.
        play.addAction(Actions.fadeOut(0));
        bian.addAction(Actions.fadeOut(0));
        label.addAction(Actions.fadeOut(0));
        jiantouImage.addAction(Actions.fadeOut(0));
        play.addAction(Actions.sequence(Actions.delay(0.5f), Actions.fadeIn(0.3f)));
        bian.addAction(Actions.sequence(Actions.delay(0.5f), Actions.fadeIn(0.3f)));
        label.addAction(Actions.sequence(Actions.delay(0.5f), Actions.fadeIn(0.3f)));
        jiantouImage.addAction(Actions.sequence(Actions.delay(0.5f), Actions.fadeIn(0.3f)));
        welcome.addAction(Actions.sequence(Actions.delay(0.5f), Actions.fadeOut(0.3f)));
        // Add order is draw order: the backdrop goes first so it is drawn beneath the button, the
        // images and the label.
        directionGroup.addActor(mengbanImage);
        directionGroup.addActor(button);
        directionGroup.addActor(welcome);
        directionGroup.addActor(jiantouImage);
        directionGroup.addActor(label);
        currentStage.addActor(directionGroup);
    }

    public static void step2(final MyBaseStage currentStage) {
        if (!needStep2) return;
        isOnDirection = true;
        needStep2 = false;

        // Requires the level-select stage. The first xiaoguan and xiaoguansuo entries turn
        // transparent on the next act, so the overlay's city001 tile stands in for them.
        MySelectLevelStage s = (MySelectLevelStage) currentStage;
        NewPlayerDirection.hideActor(s.xiaoguan[0], 0.0f, 0.0f);
        NewPlayerDirection.hideActor(s.xiaoguansuo[0], 0.0f, 0.0f);
        NewPlayerDirection.init();
        directionGroup.setVisible(true);
        directionGroup.clear();
        label = new Label("Tap to choose the level", labelStyle);
        label.setFontScale(1.5f, 1.5f);
        final MyImage level1 = UiHandle.createImage("city001", Assets.selectAtlas);
        MyImage zi1 = UiHandle.createImage("1", Assets.selectAtlas);
        MyImage yuan = UiHandle.createImage("yuan", Assets.newPlayerAtlas);
        level1.setPosition(237, 257);
        zi1.setPosition(250, 275);
        yuan.setPosition(205, 230);
        jiantouImage.setPosition(236, 340);
        label.setPosition(320, 375);
        // Vertical bob: up 10, then down 10, each half taking 0.5 s.
        SequenceAction sequenceAction = Actions.sequence(Actions.moveBy(0, 10, 0.5f), Actions.moveBy(0, -10, 0.5f));
        jiantouImage.addAction(Actions.forever(sequenceAction));
        Group actor1 = new Group();
        actor1.addActor(level1);
        actor1.addActor(zi1);
        actor1.addActor(yuan);
        actor1.addListener(new ClickListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                level1.btDown();
                return super.touchDown(event, x, y, pointer, button);
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                super.touchUp(event, x, y, pointer, button);
                level1.btUp();
            }

            @Override
            public void clicked(InputEvent event, float x, float y) {
                ((MySelectLevelStage) currentStage).level_selected = true;
                // The button stays touchable, so repeat clicks set level_selected and sceneLevel
                // again. The isOnDirection guard still logs step 2 only once.
                MyGlobal.sceneLevel = 0;
                needStep2 = false;
                if (isOnDirection) {
                    isOnDirection = false;
                    FlurryCounter.flurryLogGuide(2);
                }
                super.clicked(event, x, y);
            }
        });
        directionGroup.addActor(mengbanImage);
        directionGroup.addActor(actor1);
        directionGroup.addActor(jiantouImage);
        directionGroup.addActor(label);
        currentStage.addActor(directionGroup);
    }

    public static void step3(final MyBaseStage currentStage) {
        if (!needStep3) return;
        isOnDirection = true;
        needStep3 = false;

        NewPlayerDirection.init();
        directionGroup.setVisible(true);
        directionGroup.clear();
        // Requires the game stage. The real acc, squat, jump and pause buttons are hidden, so the
        // overlay's acc copy is the only control while the hint shows.
        MyGameStage s = (MyGameStage) currentStage;
        s.gameUIGroup.acc_button_image.setVisible(false);
        s.gameUIGroup.squat_button_image.setVisible(false);
        s.gameUIGroup.jump_button_image.setVisible(false);
        s.gameUIGroup.pause.setVisible(false);
        label = new Label("Tap to start", labelStyle);
        label.setFontScale(1.5f, 1.5f);
        final MyImage acc = UiHandle.createImage("acc", Assets.game_ui);
        final MyImage yuan = UiHandle.createImage("yuan", Assets.newPlayerAtlas);
        acc.setPosition(50, 50);
        yuan.setPosition(30, 30);
        jiantouImage.setPosition(66 - 3, 150);
        label.setPosition(65, 275);
        SequenceAction sequenceAction = Actions.sequence(Actions.moveBy(0, 10, 0.5f), Actions.moveBy(0, -10, 0.5f));
        jiantouImage.addAction(Actions.forever(sequenceAction));
        // Kept static so steps 4 to 6 can disable it and step 5 can rebuild it.
        accGroup = new Group();
        accGroup.clear();
        accGroup.addActor(acc);
        accGroup.addActor(yuan);
        accGroup.addListener(new ClickListener() {
            // Returns true without calling super.touchDown, so the listener still receives touchUp
            // for this pointer, but ClickListener never registers a press. The recorded start time
            // and isAccerBtnDown drive acceleration, and the first press also sets gameStarted and
            // clears wudi.
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                acc.btDown();
                MyGlobal.accStartTotalTime = MyGlobal.totalTime;
                MyGlobal.isAccerBtnDown = true;
                if (!MyGlobal.gameStarted) {
                    MyGlobal.wudi = false;
                    MyGlobal.gameStarted = true;
                }
                // Only the first press after this step hides the hint parts and logs step 3; later
                // presses just accelerate.
                if (isOnDirection) {
                    jiantouImage.setVisible(false);
                    label.setVisible(false);
                    yuan.setVisible(false);
                    mengbanImage.setVisible(false);
                    isOnDirection = false;
                    FlurryCounter.flurryLogGuide(3);
                }
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                super.touchUp(event, x, y, pointer, button);
                MyGlobal.isAccerBtnDown = false;
                acc.btUp();
            }

            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
            }
        });
        directionGroup.addActor(mengbanImage);
        directionGroup.addActor(accGroup);
        directionGroup.addActor(jiantouImage);
        directionGroup.addActor(label);
        currentStage.addActor(directionGroup);
    }

    public static void step4(final MyBaseStage currentStage) {
        if (!needStep4) return;
        needStep4 = false;
        isOnDirection = true;
        // accGroup must exist from step 3, or this throws NullPointerException. Acc input stays
        // blocked and isPaused holds the game until the squat copy is pressed.
        accGroup.setTouchable(Touchable.disabled);
        System.out.println("Step4");
        MyGlobal.isPaused = true;
        // A new backdrop replaces the static reference; step 3's backdrop stays in directionGroup,
        // hidden.
        mengbanImage = UiHandle.createImage("background/yindaomengban1.png");
        mengbanImage.setVisible(true);
        // Step 3's press hid this image, so it is shown again here, and its vertical bob is
        // cleared before the diagonal one is added.
        jiantouImage.setVisible(true);
        label = new Label("Tap to squat", labelStyle);
        label.setFontScale(1.5f, 1.5f);
        final MyImage downImage = UiHandle.createImage("down", Assets.game_ui);
        final MyImage yuan = UiHandle.createImage("yuan", Assets.newPlayerAtlas);
        downImage.setPosition(642, 11);
        yuan.setPosition(622, -9);
        jiantouImage.setPosition(610, 87);
        label.setPosition(552, 200);
        jiantouImage.setRotation(30);
        jiantouImage.clearActions();
        // Diagonal bob: (10, -17) and back, each half taking 0.5 s, with the image rotated 30
        // degrees.
        SequenceAction sequenceAction = Actions.sequence(Actions.moveBy(10, -17, 0.5f), Actions.moveBy(-10, 17, 0.5f));
        jiantouImage.addAction(Actions.forever(sequenceAction));
        squatGroup = new Group();
        squatGroup.clear();
        squatGroup.addActor(downImage);
        squatGroup.addActor(yuan);
        squatGroup.addListener(new ClickListener() {
            // isPaused is cleared before the check, so that term always passes and the squat
            // happens whenever the player is grounded, not dead and not won. The first press also
            // restores acc input.
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                downImage.btDown();
                MyGlobal.isPaused = false;
                if (MyGlobal.player.grounded && !MyGlobal.isDead && !MyGlobal.isWon && !MyGlobal.isPaused)
                    MyGlobal.player.squat();
                if (isOnDirection) {
                    label.setVisible(false);
                    jiantouImage.setVisible(false);
                    yuan.setVisible(false);
                    mengbanImage.setVisible(false);
                    isOnDirection = false;
                    accGroup.setTouchable(Touchable.enabled);
                    FlurryCounter.flurryLogGuide(4);
                }
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                super.touchUp(event, x, y, pointer, button);
                downImage.btUp();
            }

            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
            }
        });
        // directionGroup is never added to the stage in steps 4 to 6, so these actors show only
        // because step 3 already added it.
        directionGroup.addActor(mengbanImage);
        mengbanImage.toFront();
        directionGroup.addActor(squatGroup);
        directionGroup.addActor(jiantouImage);
        jiantouImage.toFront();
        directionGroup.addActor(label);
        label.toFront();
    }

    public static void step5(final MyBaseStage currentStage) {
        if (!needStep5) return;
        needStep5 = false;
        isOnDirection = true;
        System.out.println("Step5");
        MyGlobal.isPaused = true;
        // squatGroup must exist from step 4; squat input stays blocked until the acc copy is
        // pressed.
        squatGroup.setTouchable(Touchable.disabled);
        mengbanImage = UiHandle.createImage("background/yindaomengban2.png");
        mengbanImage.setVisible(true);
        jiantouImage.setVisible(true);
        label = new Label("Hold to speed up", labelStyle);
        label.setFontScale(1.5f, 1.5f);
        final MyImage acc = UiHandle.createImage("acc", Assets.game_ui);
        final MyImage yuan = UiHandle.createImage("yuan", Assets.newPlayerAtlas);
        // Group.clear also removes step 3's listener and actions, so from now on only the listener
        // added below handles accGroup.
        accGroup.clear();
        acc.setPosition(50, 50);
        yuan.setPosition(30, 30);
        jiantouImage.setPosition(66 - 3, 150);
        jiantouImage.setRotation(0);
        label.setPosition(65, 275);
        jiantouImage.clearActions();
        SequenceAction sequenceAction = Actions.sequence(Actions.moveBy(0, 10, 0.5f), Actions.moveBy(0, -10, 0.5f));
        jiantouImage.addAction(Actions.forever(sequenceAction));
        accGroup.addActor(acc);
        accGroup.addActor(yuan);
        accGroup.addListener(new ClickListener() {
            // Every press resumes the game, starts acceleration timing and re-enables squat input;
            // only the first press hides the hint and logs step 5.
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                acc.btDown();
                MyGlobal.isPaused = false;
                MyGlobal.isAccerBtnDown = true;
                MyGlobal.accStartTotalTime = MyGlobal.totalTime;
                if (isOnDirection) {
                    isOnDirection = false;
                    FlurryCounter.flurryLogGuide(5);
                    mengbanImage.setVisible(false);
                    jiantouImage.setVisible(false);
                    label.setVisible(false);
                    yuan.setVisible(false);
                }
                squatGroup.setTouchable(Touchable.enabled);
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                MyGlobal.isAccerBtnDown = false;
                super.touchUp(event, x, y, pointer, button);
                acc.btUp();
            }

            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
            }
        });
        directionGroup.addActor(mengbanImage);
        mengbanImage.toFront();
        // accGroup already has directionGroup as its parent; addActor moves it to the end of the
        // children, above the new backdrop.
        directionGroup.addActor(accGroup);
        accGroup.toFront();
        directionGroup.addActor(jiantouImage);
        jiantouImage.toFront();
        directionGroup.addActor(label);
        label.toFront();
        // Blocks acc input for 1 s. The anonymous action re-enables it and returns true, so it
        // runs once and then completes.
        accGroup.setTouchable(Touchable.disabled);
        Action a = new Action() {
            @Override
            public boolean act(float delta) {
                accGroup.setTouchable(Touchable.enabled);
                return true;
            }
        };
        accGroup.addAction(Actions.sequence(Actions.delay(1.0f), a));

    }

    public static void step6(final MyBaseStage currentStage) {
        if (!needStep6) return;
        // squatGroup and accGroup must exist from steps 3 to 5; both stay blocked until the jump
        // copy is pressed.
        squatGroup.setTouchable(Touchable.disabled);
        accGroup.setTouchable(Touchable.disabled);
        needStep6 = false;
        isOnDirection = true;
        System.out.println("Step6");
        MyGlobal.isPaused = true;
        mengbanImage = UiHandle.createImage("background/yindaomengban1.png");
        mengbanImage.setVisible(true);
        jiantouImage.setVisible(true);
        label = new Label("Tap to jump", labelStyle);
        label.setFontScale(1.5f, 1.5f);
        final MyImage jumpImage = UiHandle.createImage("jump", Assets.game_ui);
        final MyImage yuan = UiHandle.createImage("yuan", Assets.newPlayerAtlas);
        jumpImage.setPosition(642, 124);
        yuan.setPosition(622, 105);
        jiantouImage.setRotation(30);
        // The image goes to (620, 197) and the label to (547, 310), above the jump copy at (642,
        // 124).
        jiantouImage.setPosition(610 + 10, 177 + 10 + 10);
        label.setPosition(552 - 5, 200 + 110);
        jiantouImage.clearActions();
        SequenceAction sequenceAction = Actions.sequence(Actions.moveBy(10, -17, 0.5f), Actions.moveBy(-10, 17, 0.5f));
        jiantouImage.addAction(Actions.forever(sequenceAction));
        jumpGroup = new Group();
        jumpGroup.addActor(jumpImage);
        jumpGroup.addActor(yuan);
        jumpGroup.addListener(new ClickListener() {
            // As in step 4, unpausing before the check means the jump needs only a grounded,
            // living player who has not won. The first press re-enables squat and acc input.
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                jumpImage.btDown();
                MyGlobal.isPaused = false;
                if (MyGlobal.player.grounded && !MyGlobal.isDead && !MyGlobal.isWon && !MyGlobal.isPaused)
                    MyGlobal.player.jump();
                if (isOnDirection) {
                    isOnDirection = false;
                    FlurryCounter.flurryLogGuide(6);
                    mengbanImage.setVisible(false);
                    jiantouImage.setVisible(false);
                    label.setVisible(false);
                    yuan.setVisible(false);
                    squatGroup.setTouchable(Touchable.enabled);
                    accGroup.setTouchable(Touchable.enabled);
                }
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                super.touchUp(event, x, y, pointer, button);
                jumpImage.btUp();
            }

            // Left empty; touchDown skips super, so ClickListener would not report a click here
            // anyway.
            @Override
            public void clicked(InputEvent event, float x, float y) {
            }
        });
        directionGroup.addActor(mengbanImage);
        mengbanImage.toFront();
        directionGroup.addActor(jumpGroup);
        directionGroup.addActor(jiantouImage);
        jiantouImage.toFront();
        directionGroup.addActor(label);
        label.toFront();
    }


}
