/*
 * Offers two ways to unlock a level: the requirement text in column 7 of that level's
 * MyGlobal.levelInfo row, or paying the coin cost in column 8. init() synchronously loads the
 * common atlas and builds the backdrop, yes/no buttons and labels. Yes runs unlock(level) and No
 * hides the dialog. unlock() either spends the coins, sets the unlock flags, persists them and
 * refreshes a level-select stage, or, when coins are short, closes the dialog and opens the gold
 * store on the same stage.
 */
package com.zenvonia.skatingman.screens.myDialog;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.zenvonia.skatingman.common.Assets;
import com.zenvonia.skatingman.common.DataControl;
import com.zenvonia.skatingman.common.MyGlobal;
import com.zenvonia.skatingman.common.MyImage;
import com.zenvonia.skatingman.common.MySoundHandle;
import com.zenvonia.skatingman.myHandle.UiHandle;
import com.zenvonia.skatingman.screens.myStage.MyBaseStage;
import com.zenvonia.skatingman.screens.myStage.MyGameStage;
import com.zenvonia.skatingman.screens.myStage.MySelectLevelStage;

public class UnlockByGoldDialog extends BaseDialog {
    MyImage mengban, dibanImage, goldImage, starImage;
    Button yesButton, noButton;
    MyImage yesImage1, yesImage2, noImage1, noImage2;
    Label label1, label2, label3, label4;
    StoreDialog storeDialog;

    public UnlockByGoldDialog(MyBaseStage stage, final int level) {
        super(stage);
        init(level);
    }

    private void init(final int level) {
        // finishLoading() blocks until the atlas is ready, so Assets.commonAtlas is set before the
        // createImage calls below read it.
        MyGlobal.manager.load("imagePackage/common/common.atlas", TextureAtlas.class);
        MyGlobal.manager.finishLoading();
        Assets.commonAtlas = MyGlobal.manager.get("imagePackage/common/common.atlas", TextureAtlas.class);
        mengban = UiHandle
                .createImage("background/mengban.png");

        mengban.setVisible(false);

        addActor(mengban);

        dibanImage = UiHandle
                .createImage("background/diban2.png");
        dibanImage.setScale(0.85f);
        yesImage1 = UiHandle.createImage("yes",
                Assets.commonAtlas);
        yesImage2 = UiHandle.createImage("yes2",
                Assets.commonAtlas);
        noImage1 = UiHandle.createImage("no",
                Assets.commonAtlas);
        noImage2 = UiHandle.createImage("no2",
                Assets.commonAtlas);
        yesButton = new Button(yesImage1.getDrawable(),
                yesImage2.getDrawable());
        noButton = new Button(noImage1.getDrawable(), noImage2.getDrawable());

        dibanImage.setPosition(1 * 140, 1 * 130);

        yesButton.setPosition(1 * 220, 1 * 150);
        noButton.setPosition(1 * 420, 1 * 150);

        mainGroup.addActor(dibanImage);
        mainGroup.addActor(yesButton);
        mainGroup.addActor(noButton);

        starImage = UiHandle.createImage("star5"
                , Assets.commonAtlas);
        goldImage = UiHandle.createImage("goid2"
                , Assets.commonAtlas);

        yesButton.addListener(new ClickListener() {

            @Override
            public void clicked(InputEvent event, float x, float y) {
                MySoundHandle.getInstance().playButtonSound();
                unlock(level);
                super.clicked(event, x, y);
            }

        });
        noButton.addListener(new ClickListener() {

            @Override
            public void clicked(InputEvent event, float x, float y) {
                MySoundHandle.getInstance().playButtonSound();
                hide(0.3f);
                super.clicked(event, x, y);
            }

        });
        // Row level·10 + 1 holds the texts shown here. Example: level 2 reads levelInfo[21][7] and
        // levelInfo[21][8].
        int modeIndex = level * 10 + 1;
        label1 = new Label("Unlock by " + MyGlobal.levelInfo[modeIndex][7],
                MyGlobal.labelStyle);
        label1.setPosition(5 * 50, 58 * 5);
        mainGroup.addActor(label1);

        // Shown one-based (level 0 displays as 1) and placed right after label1's width. Its
        // leading spaces leave room for the star image drawn at the same x.
        label4 = new Label("         in Scence " + (level + 1), MyGlobal.labelStyle);
        label4.setPosition(5 * 50 + label1.getWidth(), 58 * 5);
        mainGroup.addActor(label4);

        label2 = new Label("OR", MyGlobal.labelStyle);
        label2.setPosition(5 * 76, 50 * 5);
        mainGroup.addActor(label2);

        label3 = new Label(MyGlobal.levelInfo[modeIndex][8] + " ", MyGlobal.labelStyle);
        label3.setPosition(5 * 72, 42 * 5);
        mainGroup.addActor(label3);

        starImage.setPosition(5 * 50 + label1.getWidth(), 58 * 5);
        // The coin icon follows the cost text, using label3's width, which includes its trailing
        // space.
        goldImage.setPosition(5 * 72 + label3.getWidth(), 42 * 5);

        mainGroup.addActor(starImage);
        mainGroup.addActor(goldImage);

        mainGroup.setOrigin(80 * 5, 48 * 5);
        addActor(mainGroup);
    }

    public boolean unlock(int level) {

        String[][] levelInfo = MyGlobal.levelInfo;
        // The cost comes from row index + 1, but the flag set is unlock[index]. Example: level 1
        // reads the cost from levelInfo[11][8] and sets unlock[10] and unlockBig[1].
        int index = level * 10;
        // parseInt throws NumberFormatException if the cost cell is not a plain integer.
        int needCoin = Integer
                .parseInt(levelInfo[index + 1][8]);
        if (MyGlobal.totalCoinNum >= needCoin) {
            MyGlobal.unlock[index] = true;
            MyGlobal.unlockBig[level] = true;
            DataControl.writeUnlock();
            // An exact class comparison, not instanceof, so only a MySelectLevelStage itself gets
            // its level groups refreshed.
            if (localStage.getClass() == MySelectLevelStage.class) {
                ((MySelectLevelStage) localStage)
                        .setlevelGroupsArrayVisible(index);
                ((MySelectLevelStage) localStage).setBigLevelVisible(level, false);
            }
            // The coins are deducted after the unlock flags are written, then the coin total and
            // the common data are both saved.
            MyGlobal.totalCoinNum -= needCoin;
            DataControl.writeCoin();
            DataControl.writeCommon();
            hide(0.3f);
        } else {
            // not enough coins: open the gold store instead
            hide(0.3f);
            // A new store dialog is created on each shortfall and added to the same stage. On a
            // MyGameStage it is also stored in winDialog.storeDialog.
            storeDialog = new StoreDialog(localStage);
            localStage.addActor(storeDialog);
            storeDialog.showGoldStore(0.3f);
            if (localStage.getClass() == MyGameStage.class) {
                ((MyGameStage) localStage).winDialog.storeDialog = storeDialog;
            }
        }
        // Returns true on both paths, so the result does not show whether the unlock happened.
        return true;
    }

    @Override
    public void show(float duration) {
        super.show(duration);
        mengban.setVisible(true);
    }

    @Override
    public void hide(float duration) {
        super.hide(duration);
        mengban.setVisible(false);
    }

    @Override
    public void shadeOut(Stage stage, Float time, String bonus) {
        super.shadeOut(stage, time, bonus);
    }
}
