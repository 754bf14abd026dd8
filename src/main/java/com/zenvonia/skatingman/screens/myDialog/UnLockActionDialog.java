/*
 * Builds a modal panel with eight action slots on a horizontally scrolling strip, plus a progress
 * bar filled according to how many collection entries the player has. The constructor runs init()
 * once. init() counts the non-zero entries among the first 40 of MyGlobal.collectionMap, loads the
 * store assets and builds and places every image, then sets each slot's state. A slot becomes
 * available at 1 item for slot 0 and at 3·i items for the others. An available slot that
 * MyGlobal.actionMap still marks 0 can be claimed by tapping its medal or its tile, which writes 1
 * to actionMap and persists it through DataControl. show()/hide() toggle a dimming backdrop, and
 * clear() releases the store assets that init() loaded.
 */
package com.zenvonia.skatingman.screens.myDialog;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.zenvonia.skatingman.common.Assets;
import com.zenvonia.skatingman.common.DataControl;
import com.zenvonia.skatingman.common.FlurryCounter;
import com.zenvonia.skatingman.common.LoadControl;
import com.zenvonia.skatingman.common.MyGlobal;
import com.zenvonia.skatingman.common.MyImage;
import com.zenvonia.skatingman.common.MySoundHandle;
import com.zenvonia.skatingman.myHandle.UiHandle;
import com.zenvonia.skatingman.screens.myStage.MyBaseStage;

/**
 * A dialog whose whole layout, state and click handling are fixed once in init(); nothing rebuilds
 * the slots afterwards, so a claim updates only the actors of the slot that was tapped.
 */
public class UnLockActionDialog extends BaseDialog {
    MyImage biaotou;
    MyImage diban;

    MyImage bigMedalImage, mengbanImage;
    MyImage biaotou2, diban_power, powerImage;
    MyImage exitImage, exitImage2;

    /**
     * Every array here is indexed by slot number 0..7, and init() fills each entry before any of
     * them is read.
     */
    Image dikuang[] = new Image[8];
    Label introduceLabel, totalMedal;
    MyImage lock[] = new MyImage[8];
    MyImage medal_gold[] = new MyImage[8];
    Image medal_grey[] = new Image[8];
    Image light[] = new Image[8];
    MyImage imgs[] = new MyImage[8];

    MyImage mainLabelImage;
    MyImage new_action_unlocked;
    MyImage blockLockImages[] = new MyImage[8];
    Group actionGroups[] = new Group[8];
    MyImage touchDiabanImage;
    Image jindutiaodiImage, jindutiaoshangImage;
    Image ziban1[] = new Image[8];
    Image adfreeImages[] = new Image[8];
    Group touchGroup;
    Group goodGroups[] = new Group[8];
    Label label_gold[] = new Label[8];
    Label label_grey[] = new Label[8];
    private boolean ishide = false;
    /**
     * Number of collection entries that are greater than zero, counted by init(). It drives both
     * the progress-bar width and which slots are reached.
     */
    int count = 0;

    public UnLockActionDialog(MyBaseStage stage) {
        super(stage);
        init();

        // Sets mainGroup's pivot to (400, 240), the point about which scale and rotation actions
        // on the panel are applied.
        mainGroup.setOrigin(4 * 100, 4 * 60);
        mainGroup.setVisible(true);

        addActor(mainGroup);
    }

    public void init() {
        // Only indices 0..39 are counted, so MyGlobal.collectionMap must have at least 40 entries
        // or this loop throws.
        for (int i = 0; i < 40; i++) {
            if (MyGlobal.collectionMap[i] > 0) {
                count++;
            }
        }

        // Store assets are loaded before any createImage call that reads Assets.storeAtlas.
        // clear() releases them with unLoadforStore.
        LoadControl.loadforStore();
        mengbanImage = UiHandle
                .createImage("background/mengban.png");
        diban = UiHandle
                .createImage("background/diban1.png");

        biaotou = UiHandle
                .createImage("biaotou", Assets.storeAtlas);
        mainLabelImage = UiHandle
                .createImage("action", Assets.storeAtlas);
        exitImage = UiHandle
                .createImage("x", Assets.storeAtlas);

        bigMedalImage = UiHandle.createImage("action_medal3",
                Assets.storeAtlas);

        touchDiabanImage = UiHandle.createNinePatchImage("action_bg",
                Assets.storeAtlas);
        jindutiaodiImage = UiHandle.createNinePatchImage("action_tilitiao4",
                Assets.storeAtlas);

        jindutiaoshangImage = UiHandle.createNinePatchImage(
                "tilitiao4", Assets.storeAtlas);

        // Creates one of each per-slot image for all eight slots. The icon for slot i is the atlas
        // region named i+1, so slot 0 uses "1" and slot 7 uses "8".
        for (int i = 0; i < 8; i++) {
            dikuang[i] = UiHandle.createImage("action_button",
                    Assets.storeAtlas);
            lock[i] = UiHandle.createImage("action_lock0",
                    Assets.storeAtlas);
            medal_gold[i] = UiHandle.createImage("action_medal",
                    Assets.storeAtlas);
            medal_grey[i] = UiHandle.createImage("action_medal2",
                    Assets.storeAtlas);

            light[i] = UiHandle.createImage("action_button3",
                    Assets.storeAtlas);
            imgs[i] = UiHandle.createImage(i + 1 + "",
                    Assets.storeAtlas);
            blockLockImages[i] = UiHandle.createImage("action_lock",
                    Assets.storeAtlas);
        }

        diban.setPosition(1 * 100, 1 * 50);
        biaotou.setPosition(1 * 100, 5 * 75 + 1);

        mainLabelImage.setPosition(3 * 80, 5 * 75 + 5);

        exitImage.setPosition(7 * 100 - 30, 5 * 75 + 5);

        // The backdrop is added to the dialog itself rather than to mainGroup. It is added before
        // the constructor adds mainGroup, so it draws underneath the panel, and it stays hidden
        // until show().
        addActor(mengbanImage);
        mengbanImage.setVisible(false);

        mainGroup.addActor(diban);
        mainGroup.addActor(biaotou);
        mainGroup.addActor(mainLabelImage);

        mainGroup.addActor(exitImage);
        // touchDown/touchUp call btDown/btUp to give press feedback. A completed click hides the
        // dialog over 0.3 s and plays the button sound.
        exitImage.addListener(new ClickListener() {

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

            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                hide(0.3f);
                MySoundHandle.getInstance().playButtonSound();
            }

        });

        touchGroup = new Group();
        touchDiabanImage.setWidth(854);
        touchDiabanImage.setHeight(224);
        touchDiabanImage.setPosition(0, 0);

        jindutiaodiImage.setWidth(784);
        jindutiaodiImage.setPosition(30, 94);

        // Each counted item adds 784/21 px, capped at the full 784 px. 21 is slot 7's threshold
        // (7·3), so the bar fills exactly when the last slot is reached. Example: count 7 gives
        // 7·37.33 ≈ 261 px.
        jindutiaoshangImage.setWidth(Math.min(count * (784f / 21f), 784));
        jindutiaoshangImage.setPosition(30, 96);

        touchGroup.addActor(touchDiabanImage);

        touchGroup.addActor(jindutiaodiImage);
        touchGroup.addActor(jindutiaoshangImage);
        for (int i = 0; i < 8; i++) {
            // The x position simplifies to 112·i + 11, so the medals sit 112 px apart along the
            // bar. Example: slot 2 is at x 235.
            medal_gold[i].setPosition(5 + 112 * i - 19 + 25, 84.5f);
            medal_grey[i].setPosition(5 + 112 * i - 19 + 25, 84.5f);

            actionGroups[i] = new Group();
            actionGroups[i].addActor(dikuang[i]);
            actionGroups[i].addActor(light[i]);
            actionGroups[i].addActor(imgs[i]);

            dikuang[i].setPosition(0, 0);

            light[i].setPosition(-9.5f, -9.5f);
            imgs[i].setPosition(0, 0);
            // Odd slots put their tile above the bar at y 146 and even slots put it below at y 11.
            // The x position is 112·i + 2.5, e.g. 114.5 for slot 1. The blocking lock is placed
            // exactly over the tile.
            if (i % 2 != 0) {
                actionGroups[i].setPosition(5 + 112 * i - 27.5f + 25, 146f);
                blockLockImages[i].setPosition(5 + 112 * i - 27.5f + 25,
                        146f);
            } else {
                actionGroups[i]
                        .setPosition(5 + 112 * i - 27.5f + 25, 11f);
                blockLockImages[i]
                        .setPosition(5 + 112 * i - 27.5f + 25, 11f);
            }

            // The label text is the slot's threshold i·3. Slot 0's text is replaced with "1" near
            // the end of init() so that it matches the count ≥ 1 rule.
            label_gold[i] = new Label(i * 3 + "",
                    MyGlobal.labelStyle);
            label_grey[i] = new Label(i * 3 + "",
                    MyGlobal.labelStyleSilver);
            // Labels go on the side opposite the tile: below the bar for odd slots and at y 146
            // for even slots. Both labels are centred using label_gold's preferred size, so the
            // gold and grey labels overlap exactly.
            if (i % 2 != 0) {
                label_gold[i].setPosition(5 + 112 * i
                        - label_gold[i].getPrefWidth() / 2 + 25, 79
                        - label_gold[i].getPrefHeight() / 2 - 10 - 3);
                label_grey[i].setPosition(5 + 112 * i
                        - label_gold[i].getPrefWidth() / 2 + 25, 79
                        - label_gold[i].getPrefHeight() / 2 - 10 - 3);
            } else {
                label_gold[i].setPosition(5 + 112 * i
                        - label_gold[i].getPrefWidth() / 2 + 25, 146f);
                label_grey[i].setPosition(5 + 112 * i
                        - label_gold[i].getPrefWidth() / 2 + 25, 146f);
            }
            touchGroup.addActor(label_gold[i]);
            touchGroup.addActor(label_grey[i]);

            // toFront moves these to the end. The final draw order is frame, icon, lock, light, with
            // the light drawn on top.
            dikuang[i].toFront();
            imgs[i].toFront();
            actionGroups[i].addActor(lock[i]);
            light[i].toFront();
            // Actors added later draw on top, so the gold medal covers the grey one, and the slot
            // tile is drawn above its blocking lock.
            touchGroup.addActor(medal_grey[i]);
            touchGroup.addActor(medal_gold[i]);

            touchGroup.addActor(blockLockImages[i]);

            touchGroup.addActor(actionGroups[i]);

        }
        for (int i = 0; i < 8; i++) {
            // A slot is reached when count ≥ 1 for slot 0, or count ≥ 3·i otherwise. Example: with
            // count 7, slots 0, 1 and 2 (thresholds 1, 3, 6) are reached, and slot 3 needs 9.
            if ((count >= i * 3 && i > 0) || (i == 0 && count >= 1)) {
                blockLockImages[i].setVisible(false);
                label_gold[i].setVisible(true);
                label_grey[i].setVisible(false);
                medal_gold[i].setVisible(true);
                medal_grey[i].setVisible(false);
                // Reached but not yet claimed. The icon is made fully transparent at once but left
                // visible, so the claim handler can fade it back in.
                if (MyGlobal.actionMap[i] == 0) {
                    lock[i].setVisible(true);
                    imgs[i].setVisible(true);
                    imgs[i].addAction(Actions.fadeOut(0));
                    light[i].setVisible(true);

                    // The medal rotates about (19, 38). The wobble angles -30+60-60+60-30 sum to
                    // zero, so each cycle ends at the starting angle before the 0.5 s pause.
                    medal_gold[i].setOrigin(19, 38);
                    medal_gold[i].addAction(Actions.forever(Actions
                            .sequence(
                                    Actions.rotateBy(-30, 0.15f),
                                    Actions.rotateBy(60, 0.3f),
                                    Actions.rotateBy(-60, 0.3f),
                                    Actions.rotateBy(60, 0.3f),
                                    Actions.rotateBy(-30, 0.15f),
                                    Actions.delay(0.5f))));

                    // The loop index is copied into a final local so both click listeners can
                    // refer to this slot's arrays.
                    final int index = i;
                    // Tapping either the medal or the slot tile runs the same claim steps, so both
                    // handlers need to be changed together.
                    medal_gold[i].addListener(new ClickListener() {

                        @Override
                        public void clicked(InputEvent event, float x,
                                float y) {

                            MySoundHandle.getInstance().playSound(
                                    "s_item",
                                    MyGlobal.soundVolume);
                            FlurryCounter
                                    .flurryLogActionUnlock(index);
                            light[index].setVisible(false);
                            // The claim goes into the shared MyGlobal.actionMap and is saved
                            // immediately with DataControl.writeAction().
                            MyGlobal.actionMap[index] = 1;
                            DataControl.writeAction();
                            // The endless wobble is cleared first, and the medal then eases back
                            // to 0° over 0.1 s from whatever angle it had reached.
                            medal_gold[index].clearActions();
                            medal_gold[index].addAction(Actions
                                    .rotateTo(0, 0.1f));
                            // Both touch targets are disabled so the claim cannot run a second
                            // time for this slot through either of them.
                            medal_gold[index]
                                    .setTouchable(Touchable.disabled);
                            actionGroups[index]
                                    .setTouchable(Touchable.disabled);
                            imgs[index].addAction(Actions.fadeIn(0.3f));
                            lock[index].addAction(Actions.fadeOut(0.3f));
                            // When upUIGroup.checkMedalDancing() returns false and
                            // MyGlobal.upUIMedal exists, that medal's rotation and actions are
                            // reset.
                            if (!upUIGroup.checkMedalDancing()&&MyGlobal.upUIMedal!=null) {
                                MyGlobal.upUIMedal.setRotation(0);
                                MyGlobal.upUIMedal.clearActions();
                            }
                            // A new banner is created on every claim. It pops in from scale 0 with
                            // a swingOut overshoot, holds for 0.3 s and fades out over 0.3 s. It
                            // is added to the dialog rather than mainGroup, so the strip's
                            // scrolling does not move it.
                            new_action_unlocked = UiHandle
                                    .createImage(
                                            "new_action_unlocked",
                                            Assets.storeAtlas);
                            new_action_unlocked.setScale(0);
                            // 30.3·5 = 151.5 and 50.7·5 = 253.5. These match the literal values
                            // used by the tile handler below.
                            new_action_unlocked.setPosition(
                                    30.3f * 5, 240);
                            new_action_unlocked.setOrigin(50.7f * 5,
                                    52 / 2);
                            new_action_unlocked
                                    .addAction(Actions
                                            .sequence(
                                                    Actions.scaleTo(
                                                            1, 1,
                                                            0.5f,
                                                            Interpolation.swingOut),
                                                    Actions.delay(0.3f),
                                                    Actions.fadeOut(0.3f)));
                            addActor(new_action_unlocked);
                            super.clicked(event, x, y);
                        }

                        @Override
                        public boolean touchDown(InputEvent event,
                                float x, float y, int pointer,
                                int button) {
                            return super.touchDown(event, x, y, pointer,
                                    button);
                        }

                        @Override
                        public void touchUp(InputEvent event, float x,
                                float y, int pointer, int button) {
                            super.touchUp(event, x, y, pointer, button);
                        }

                    });
                    // Same claim steps as the medal handler, written out with the banner
                    // coordinates as literals.
                    actionGroups[i].addListener(new ClickListener() {

                        @Override
                        public void clicked(InputEvent event, float x,
                                float y) {
                            light[index].setVisible(false);
                            MySoundHandle.getInstance().playSound(
                                    "s_item",
                                    MyGlobal.soundVolume);
                            FlurryCounter
                                    .flurryLogActionUnlock(index);
                            MyGlobal.actionMap[index] = 1;
                            DataControl.writeAction();
                            medal_gold[index].clearActions();
                            medal_gold[index].addAction(Actions
                                    .rotateTo(0, 0.1f));
                            medal_gold[index]
                                    .setTouchable(Touchable.disabled);
                            actionGroups[index]
                                    .setTouchable(Touchable.disabled);
                            imgs[index].addAction(Actions.fadeIn(0.3f));
                            lock[index].addAction(Actions.fadeOut(0.3f));
                            if (!upUIGroup.checkMedalDancing()&&MyGlobal.upUIMedal!=null) {
                                MyGlobal.upUIMedal.setRotation(0);
                                MyGlobal.upUIMedal.clearActions();
                            }
                            new_action_unlocked = UiHandle
                                    .createImage(
                                            "new_action_unlocked",
                                            Assets.storeAtlas);
                            new_action_unlocked.setScale(0);
                            new_action_unlocked.setPosition(151.5f, 240);
                            new_action_unlocked.setOrigin(253.5f, 52 / 2);
                            new_action_unlocked
                                    .addAction(Actions
                                            .sequence(
                                                    Actions.scaleTo(
                                                            1, 1,
                                                            0.5f,
                                                            Interpolation.swingOut),
                                                    Actions.delay(0.3f),
                                                    Actions.fadeOut(0.3f)));
                            addActor(new_action_unlocked);
                            super.clicked(event, x, y);
                        }

                        @Override
                        public boolean touchDown(InputEvent event,
                                float x, float y, int pointer,
                                int button) {
                            return super.touchDown(event, x, y, pointer,
                                    button);
                        }

                        @Override
                        public void touchUp(InputEvent event, float x,
                                float y, int pointer, int button) {
                            super.touchUp(event, x, y, pointer, button);
                        }

                    });
                } else {
                    // Already claimed: the icon is fully shown with no lock or highlight, and no
                    // listeners are attached, so tapping does nothing.
                    light[i].setVisible(false);
                    lock[i].setVisible(false);
                    imgs[i].setVisible(true);
                }
            } else {
                // Not reached: grey medal and label are shown, the tile group is hidden, and only
                // the blocking lock image remains in that spot.
                label_gold[i].setVisible(false);
                label_grey[i].setVisible(true);
                medal_gold[i].setVisible(false);
                medal_grey[i].setVisible(true);
                light[i].setVisible(false);
                lock[i].setVisible(false);
                imgs[i].setVisible(false);
                actionGroups[i].setVisible(false);

                blockLockImages[i].setVisible(true);
            }
        }
        // The 859 px strip sits in a table inside a 554 px wide scroll pane, so only part of it is
        // visible at a time. Vertical scrolling is disabled, which leaves horizontal dragging
        // only.
        Table table = new Table();
        table.setPosition(1 * 122, 1 * 100);
        ScrollPane pane = new ScrollPane(table);
        pane.setScrollingDisabled(false, true);
        pane.setSize(554, 224);
        touchGroup.setSize(859, 224);
        pane.setPosition(1 * 130, 1 * 63);
        touchGroup.setPosition(0, 0);
        table.add(touchGroup);
        mainGroup.addActor(pane);

        bigMedalImage.setPosition(1 * 123, 1 * 284);

        introduceLabel = new Label(
                "Find Hidden Item To Earn Medals.",
                MyGlobal.labelStyle);
        introduceLabel.setFontScale(0.7f);
        introduceLabel.setPosition(1 * 176, 1 * 284);
        // The medal total is read once here and is not updated while the dialog is open.
        totalMedal = new Label("Medals: " + MyGlobal.totalMedalNum,
                MyGlobal.labelStyle);
        totalMedal.setPosition(1 * 176, 1 * 314);

        mainGroup.addActor(bigMedalImage);
        label_gold[0].setText("1");
        label_grey[0].setText("1");
        mainGroup.addActor(introduceLabel);
        mainGroup.addActor(totalMedal);

    }

    @Override
    public void act(float delta) {
        super.act(delta);
    }

    /**
     * Besides the base class's show, the dimming backdrop is turned on. hide() turns it off again.
     */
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

    public boolean isHiden() {
        return ishide;
    }

    /**
     * Logs the call, releases the store assets that init() loaded, then clears the actors through
     * the base class.
     */
    @Override
    public void clear() {
        Gdx.app.log("store_clear", "clear");
        LoadControl.unLoadforStore();
        super.clear();
    }
}
