/*
 * Draws a black rectangle over the whole viewport and fades its alpha with scene2d actions, from
 * opaque to clear or from clear to opaque, then removes itself from the stage. The one-pixel black
 * texture is built by the first constructor and kept as a static that every instance shares. draw
 * tints that texture with the actor's alpha times the parent's alpha.
 */
package com.zenvonia.skatingman.common;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

/**
 * A black shade over the whole stage that fades and then removes itself. It draws with a texture
 * of its own, since the atlases it could borrow from are unloaded with their screens.
 */
public class MyShade extends Actor {
	/**
	 * Created lazily by the first constructor and shared by all shades. It is never disposed here,
	 * so it lasts as long as the class.
	 */
	private static Texture texture;

	public MyShade() {
		if (texture == null) {
			Pixmap pixmap = new Pixmap(1, 1, Pixmap.Format.RGBA8888);
			pixmap.setColor(Color.BLACK);
			pixmap.fill();
			texture = new Texture(pixmap);
			pixmap.dispose();
		}
		setBounds(0, 0, Constants.VIEWPORT_WIDTH, Constants.VIEWPORT_HEIGHT);
	}

	/** From dark to clear over duration, then removed: a screen fading in. */
	public void fadeInRemove(float duration) {
		// The start alpha is forced to 1, so a shade that already faded still begins fully dark.
		getColor().a = 1;
		addAction(Actions.sequence(Actions.fadeOut(duration), Actions.removeActor()));
	}

	/** From clear to dark over duration, then removed: a screen fading out. */
	public void fadeOutRemove(float duration) {
		// The start alpha is forced to 0, so fadeIn always runs the full way up to opaque.
		getColor().a = 0;
		addAction(Actions.sequence(Actions.fadeIn(duration), Actions.removeActor()));
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		// Only the alpha carries the fade, and white RGB leaves the black pixel black. For
		// example, alpha 0.5 under parentAlpha 0.8 draws at 0.4.
		batch.setColor(1, 1, 1, getColor().a * parentAlpha);
		batch.draw(texture, getX(), getY(), getWidth(), getHeight());
		// Resets the batch tint so the actors drawn after this one do not take on the shade's
		// alpha.
		batch.setColor(Color.WHITE);
	}
}
