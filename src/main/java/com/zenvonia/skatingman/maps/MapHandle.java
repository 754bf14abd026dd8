/*
 * Offers createStars, which allocates and returns a new ArrayList of Cube items.
 */
package com.zenvonia.skatingman.maps;

import com.badlogic.gdx.math.Vector2;
import com.zenvonia.skatingman.utils.items.Cube;

import java.util.ArrayList;

public class MapHandle {
	public ArrayList<Cube> createStars(ArrayList<Vector2> pos) {
		ArrayList<Cube> list = new ArrayList<Cube>();
		
		return list;
	}
}
