/*
 * Loads a level's block layout from a text file into shared static state. Each line holds five
 * fields: name, id, x, y and layer. Id 0 sets the player start and any other id becomes a
 * MapBlockInfo. Results go into MyGlobal.mapBlockInfoArrayList and MyGlobal.mapBlockSet, so other
 * code reads them from there. On non-desktop builds the file comes from internal assets under
 * maps/, and on desktop from the folder in filePath.
 */
package com.zenvonia.skatingman.maps;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Vector2;
import com.zenvonia.skatingman.common.MyGlobal;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Random;

public class Level {
	public static ArrayList<MapBlockInfo> mapBlockInfoArrayList = new ArrayList<MapBlockInfo>();
	public static ArrayList<BgBlock> bgArrayList = new ArrayList<BgBlock>();
	public static String filePath = "D:\\mapEditor";// 文件层次结构
	public static String fileName = "fast_save_new.txt";
	public static String fileNameLevel1 = "level1.txt";
	public static String fileNameLevel2 = "level2.txt";
	public static String fileNameLevel3 = "level3.txt";
	private static File file;
	public static Vector2 initPlayerPos = new Vector2();

	public static int destination = 0;
	private static Random rand = new Random();

	/**
	 * A Level only triggers loadMapBlock; all results land in static fields, so instances hold no
	 * state of their own.
	 */
	public Level(int i) {
		loadMapBlock(i);
	}

	/**
	 * index is zero-based, so 0 loads level1.txt. Each call replaces the earlier list and set
	 * contents. initPlayerPos keeps its old value when the file has no id-0 line.
	 */
	public static void loadMapBlock(int index) {

		try {

			fileName = "level" + (index + 1) + ".txt";
			// Aliases the static list to MyGlobal's list, so the clear and adds below change what
			// other code sees there.
			mapBlockInfoArrayList = MyGlobal.mapBlockInfoArrayList;
			mapBlockInfoArrayList.clear();
			MyGlobal.mapBlockSet.clear();
			if (MyGlobal.isOnDesktop == false) {

				String content = Gdx.files.internal("maps/" + fileName).readString();

				InputStreamReader inputStreamReader = new InputStreamReader(
						new ByteArrayInputStream(content.getBytes()), "UTF-8");
				BufferedReader reader = new BufferedReader(inputStreamReader);
				System.out.println(content);
				String line = "";

				while ((line = reader.readLine()) != null) {
					// Each line needs at least five fields. A blank or short line throws, and the
					// catch below ends loading with only the blocks read so far.
					String item[] = line.trim().split("[\\p{Space}]");
					String mapBlocksName = item[0];
					String blockID = item[1];
					String x = item[2];
					String y = item[3];
					String layer = item[4];

					float posx = Float.parseFloat(x);
					float posy = Float.parseFloat(y);
					int blockId = Integer.parseInt(blockID);
					int layerNum = Integer.parseInt(layer);
					// For example, the line "p 0 2.5 4 1" sets initPlayerPos to (2.5, 4) and adds
					// nothing to the list or set.
					if (blockId != 0) {
						mapBlockInfoArrayList
								.add(new MapBlockInfo(new Vector2(posx, posy), blockId, 0, layerNum));
						MyGlobal.mapBlockSet.add(blockId);
					} else {
						initPlayerPos.set(posx, posy);
					}
				}


				return;
			}

			// Splits on single spaces only, so a tab or doubled space between fields makes a parse
			// fail.
			file = new File(filePath + "\\" + fileName);
			System.out.println("" + MyGlobal.sceneLevel + " " + filePath + "\\" + fileName);
			// If no file is found, nothing is loaded and the cleared list stays empty.
			if (file.isFile() && file.exists()) { // 判断文件是否存在
				InputStreamReader inputStreamReader = new InputStreamReader(new FileInputStream(file), "UTF-8");
				BufferedReader reader = new BufferedReader(inputStreamReader);
				String line = "";
				while ((line = reader.readLine()) != null) {
					System.out.println("" + line);
					String item[] = line.trim().split(" ");
					String mapBlocksName = item[0];
					String blockID = item[1];
					String x = item[2];
					String y = item[3];
					String layer = item[4];

					float posx = Float.parseFloat(x);
					float posy = Float.parseFloat(y);
					int blockId = Integer.parseInt(blockID);
					int layerNum = Integer.parseInt(layer);
					if (blockId != 0) {
						mapBlockInfoArrayList
								.add(new MapBlockInfo(new Vector2(posx, posy), blockId, 0, layerNum));
						MyGlobal.mapBlockSet.add(blockId);
						System.out.println("" + blockId + " " + posx + "," + posy);
					} else {

						initPlayerPos.set(posx, posy);
						System.out.println("" + posx + "," + posy);
					}
				}
				inputStreamReader.close();

			} else {
				System.out.println("");
			}
		} catch (Exception e) {
			System.out.println("");
			e.printStackTrace();
		}
	}

}
