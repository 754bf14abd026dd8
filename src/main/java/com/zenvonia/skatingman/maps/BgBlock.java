/*
 * Pairs a background position with an Image built from a texture already loaded in the shared
 * asset manager, picked by image_id.
 */
package com.zenvonia.skatingman.maps;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.zenvonia.skatingman.common.MyGlobal;

public class BgBlock {
	public Vector2 pos = new Vector2();
	public Texture tex = null;
	public Image image;
	public int image_id;
	public BgBlock(Vector2 pos, int image_id) {
		this.pos = new Vector2(pos);
		this.image_id = image_id;
		// The path comes from image_id: 3 gives bg_views/round01_first3.png, which must be loaded
		// in MyGlobal.manager first.
		tex = MyGlobal.manager.get("bg_views/round01_first" + image_id + ".png", Texture.class);
		image = new Image(tex);
	}
	
}
