/*
 * Image subclass whose constructors pass straight to scene2d Image and which adds press feedback
 * for use as a button. btDown shrinks it to 90% around its centre, and btUp scales it back to full
 * size, each over 0.02 seconds.
 */
package com.zenvonia.skatingman.common;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.utils.Scaling;

public class MyImage extends Image {
	
	public MyImage() {
		super();
	}

	public MyImage(Drawable drawable, Scaling scaling, int align) {
		super(drawable, scaling, align);
	}

	public MyImage(Drawable drawable, Scaling scaling) {
		super(drawable, scaling);
	}

	public MyImage(Drawable drawable) {
		super(drawable);
	}

	public MyImage(NinePatch patch) {
		super(patch);
	}

	public MyImage(Skin skin, String drawableName) {
		super(skin, drawableName);
	}

	public MyImage(Texture texture) {
		super(texture);
	}

	public MyImage(TextureRegion region) {
		super(region);
	}
	
	public void btDown() {
		// The origin is reset on every press so that scaling stays centred even if the size has
		// changed since the last press.
		this.setOrigin(this.getWidth() / 2, this.getHeight() / 2);
		addAction(Actions.scaleTo(0.9f, 0.9f, 0.02f));
	}
	
	public void btUp() {
		// scaleTo animates from whatever scale is current, so a release during the shrink still
		// ends at full size.
		this.setOrigin(this.getWidth() / 2, this.getHeight() / 2);
		addAction(Actions.scaleTo(1.f, 1.f, 0.02f));
	}

}
