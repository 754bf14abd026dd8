/*
 * Creates MyImage actors, positioned at the given point or at 0,0, either from a texture held by
 * MyGlobal.manager or from a named atlas region. Linear filtering is set on the backing texture
 * first. Each overload stores the texture it touched in the static tex, and MyClear disposes only
 * that last one.
 */
package com.zenvonia.skatingman.myHandle;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.zenvonia.skatingman.common.MyGlobal;
import com.zenvonia.skatingman.common.MyImage;

public class UiHandle {
	static Texture tex;
	
	public static MyImage createImage(String imageName){
		return createImage(imageName, 0, 0);
	}
	
	public static MyImage createImage(String imageName,float x, float y){
		// The lookup is by asset name, so the image must already have been loaded through
		// MyGlobal.manager.
		tex = MyGlobal.manager.get(imageName, Texture.class);
		tex.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		MyImage image = new MyImage(tex);
		image.setPosition(x, y);
		return image;
	}
	
	public static MyImage createImage(String imageName,TextureAtlas atlas){
		return createImage(imageName,atlas, 0, 0);
	}
	
	public static MyImage createImage(String imageName,TextureAtlas atlas,float x, float y){
		// The filter is applied to the whole atlas page texture, so it also affects every other
		// region packed on that page.
		tex = atlas.findRegion(imageName).getTexture();
		tex.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		MyImage image = new MyImage(atlas.findRegion(imageName));
		image.setPosition(x, y);
		return image;
	}
	
	public static MyImage createNinePatchImage(String imageName,TextureAtlas atlas){
		return createNinePatchImage(imageName,atlas, 0, 0);
	}
	
	public static MyImage createNinePatchImage(String imageName,TextureAtlas atlas,float x, float y){
		tex = atlas.findRegion(imageName).getTexture();
		tex.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

		// createPatch builds a nine-patch from the split data stored in the atlas, letting the
		// image stretch without distorting its borders.
		MyImage image = new MyImage(atlas.createPatch(imageName));
		image.setPosition(x, y);
		return image;
	}
	
	
	/**
	 * Disposes only the texture recorded by the most recent create call, not every texture used
	 * earlier.
	 */
	public static void MyClear(){
		tex.dispose();
	}
	
	
}
