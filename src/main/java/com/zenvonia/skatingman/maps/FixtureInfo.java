/*
 * Data holder for one Box2D fixture: material values, collision filter bits, sensor flag, shape
 * type and the polygons that make up its shape.
 */
package com.zenvonia.skatingman.maps;

import com.badlogic.gdx.physics.box2d.Shape;

import java.util.ArrayList;
import java.util.List;

class FixtureInfo {
	public List<PolygonInfo> polygons;
	public float density;
	public float friction;
	public float restitution;
	public short filter_categoryBits;
	public short filter_groupIndex;
	public short filter_maskBits;
	public boolean isSensor;
	public Shape.Type type;
	public int numPolygons;
	
	public FixtureInfo() {
		polygons = new ArrayList<PolygonInfo>();
	}
}
