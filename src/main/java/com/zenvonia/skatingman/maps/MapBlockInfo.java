/*
 * Mutable record of one placed map block: its id, position, type and layer.
 */
package com.zenvonia.skatingman.maps;

import com.badlogic.gdx.math.Vector2;

public class MapBlockInfo {

	private int mapBlockID;
	private Vector2 mapBlockPos;
	/**
	 * Level always passes 0 for this.
	 */
	private int map_block_type;
	private int layer;//地图块处于哪一层

	
	/**
	 * Keeps the given Vector2 itself rather than a copy, so changes to that vector move this
	 * block. Level builds a new vector for each line.
	 */
	public MapBlockInfo(Vector2 mapBlockPos, int mapBlockID, int map_block_type,int layer) {
		this.mapBlockPos = mapBlockPos;
		this.mapBlockID = mapBlockID;
		this.map_block_type = map_block_type;
		this.layer = layer;
	}

	
	
	public int getMapBlockID() {
		return mapBlockID;
	}


	public void setMapBlockID(int mapBlockID) {
		this.mapBlockID = mapBlockID;
	}


	public int getMap_block_type() {
		return map_block_type;
	}



	public void setMap_block_type(int map_block_type) {
		this.map_block_type = map_block_type;
	}



	public Vector2 getMapBlockPos() {
		return mapBlockPos;
	}


	public void setMapBlockPos(Vector2 mapBlockPos) {
		this.mapBlockPos = mapBlockPos;
	}



	public int getLayer() {
		return layer;
	}



	public void setLayer(int layer) {
		this.layer = layer;
	}
	
	
}
