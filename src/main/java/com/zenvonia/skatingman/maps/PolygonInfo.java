/*
 * Holds one polygon's vertex coordinates as a flat float array, plus its vertex count.
 */
package com.zenvonia.skatingman.maps;

class PolygonInfo {
	public float vets[];
	public int numVertexes;
	public PolygonInfo() {
	}
}
