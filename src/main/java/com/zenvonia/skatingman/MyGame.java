/*
 * Root of the libGDX game: create initializes MyGlobal with this game, opens a LoadingScreen aimed
 * at the start screen and cancels pending reminders, while dispose saves common data, schedules
 * reminders again and frees assets. pause shows the pause dialog only during active play, and
 * resume reloads pixmaps.
 */
package com.zenvonia.skatingman;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Screen;
import com.zenvonia.skatingman.common.Assets;
import com.zenvonia.skatingman.common.Constants;
import com.zenvonia.skatingman.common.DataControl;
import com.zenvonia.skatingman.common.GameControl;
import com.zenvonia.skatingman.common.MyGlobal;
import com.zenvonia.skatingman.screens.GameScreen;
import com.zenvonia.skatingman.screens.LoadingScreen;

import java.util.concurrent.ArrayBlockingQueue;

public class MyGame extends Game {

	public Assets assets ;
	public Screen nextScreen = null;
	public static boolean isMyGlobalEnd = false;

	private ArrayBlockingQueue<Runnable> tasks = new ArrayBlockingQueue<Runnable>(
			10);

	@Override
	public void create() {
		MyGlobal.init(this);

		MyGlobal.nextScreen = Constants.NextScreen.Start_Screen;
		setScreen(new LoadingScreen(this));

		nextScreen = null;

		GameControl.cancelNotification();
	}

	@Override
	public void render() {
		super.render();
	}

	/**
	 * offer returns false once all 10 slots are full, and add then throws IllegalStateException
	 * rather than waiting for space.
	 */
	public void postTask(Runnable runnable) {
		if (!tasks.offer(runnable))
			tasks.add(runnable);
	}

	/**
	 * Runs queued tasks in arrival order; each take follows an isEmpty check, so it finds a task
	 * when nothing else drains the queue.
	 */
	private void executeRunnable() {
		while (!tasks.isEmpty()) {
			try {
				tasks.take().run();
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}

	public void setNextScreen(Screen nextScreen) {
		this.nextScreen = nextScreen;
	}

	public void pause() {
		// Pauses only on the game screen while not already paused, won, dead or showing the
		// new-player guide, so the dialog never opens on top of those states.
		if (MyGlobal.currentScreen.getClass() == GameScreen.class && 
				!MyGlobal.isPaused && !MyGlobal.isWon && !MyGlobal.isDead && !MyGlobal.showNewPlayerDirection){
			MyGlobal.isPaused = true;
			MyGlobal.pauseDialog.show(0.3f);
			System.out.println("Pause Start");
		}
		super.pause();
	}

	public void resume() {

		super.resume();
		
		MyGlobal.readPixmap();
	}


	public void resize(int width, int height) {
		super.resize(width, height);
	}
	

	@Override
	public void setScreen(Screen screen) {
		super.setScreen(screen);
	}

	@Override
	public Screen getScreen() {
		return super.getScreen();
	}


	@Override
	public void dispose() {
		super.dispose();
		System.out.println("Game.dispose()");
		DataControl.writeCommon();
		GameControl.setNotification();
		Assets.dispose();
	}
}
