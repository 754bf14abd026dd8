/*
 * Data holder for one physics body: its name, size, anchor point and list of fixture descriptions.
 */
package com.zenvonia.skatingman.maps;

import com.badlogic.gdx.math.Vector2;

import java.util.ArrayList;
import java.util.List;

class BodyInfo {
	public List<FixtureInfo> fixtures;
	public Vector2 size;
	public float[] anchorpoint;
	public String name;
	
	public BodyInfo() {
		fixtures = new ArrayList<FixtureInfo>();
		size = new Vector2();
	}
}
