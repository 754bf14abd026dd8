/*
 * Manages the game's audio through a lazily created singleton. On first construction it loads two
 * background tracks and every short effect through the shared libGDX AssetManager, blocking until
 * they are ready, and opens a separate streamed track for the stone loop. Effects are cached by
 * bare name, so play, volume and unload calls look them up by name and rebuild the asset path from
 * BasePath, name and suffix. When MyGlobal.isLittlePhone is set, most entry points return at once
 * and nothing is loaded. releaseInstance tears everything down through destroy, so the next
 * getInstance builds and loads a fresh instance.
 */
package com.zenvonia.skatingman.common;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;

import java.util.HashMap;
import java.util.Map;

public class MySoundHandle {
	public static final String BasePath = "audio/";
	public static final String SuffixOgg = ".ogg", SuffixWav = ".wav";
	/**
	 * Created on the first getInstance call and cleared by releaseInstance.
	 */
	private static MySoundHandle instance = null;

	private AssetManager manager;
	
	public static Music stoneMusic = null;

	private boolean isPlayingBGM = false;
	/**
	 * Keys are names without path or suffix, so the same name loaded with .ogg and .wav would
	 * share one entry.
	 */
	private final Map<String, Sound> sounds = new HashMap<>();

	// 需要添加ogg文件名称的地方。
	public static String[] SoundNameOgg = { "s_dead_crash", "s_dead_crash2",
			"s_dead_fall", "s_dead_human", "s_dead_thorn2", "s_fall",
			"s_gold2", "s_item", "s_jump2", "s_stone2", "s_buy","s_button" };
	
	// 需要添加wav文件名称的地方。
	public static String[] SoundNameWav = { "m_game", "m_main" };

	public static Music curMusic = null;

	// 音乐的开始界面播放和游戏界面播放。
	public static Music bgmusic1 = null, bgmusic2 = null;

	/**
	 * Cleared only after every load in init has finished, so a repeated init call does not load
	 * the assets again.
	 */
	private boolean isNotInit = true;

	private MySoundHandle() {
		init();
	}

	public void setAssetManager(AssetManager manager) {
		this.manager = manager;
	}

	/**
	 * On little phones this returns before a manager is set, which leaves manager and all music
	 * fields null.
	 */
	public void init() {
		if(MyGlobal.isLittlePhone){
			return;
		}

		// 设置资源管理器。
		setAssetManager(MyGlobal.manager);

		if (isNotInit) {
			manager.load(BasePath + "m_main" + SuffixOgg, Music.class);
			manager.load(BasePath + "m_game" + SuffixOgg, Music.class);
			// Blocks until both queued tracks are loaded, because AssetManager.get throws for an
			// asset that is not loaded yet.
			manager.finishLoading();// 加载完毕。
			bgmusic1 = manager.get(BasePath + "m_main" + SuffixOgg);
			bgmusic2 = manager.get(BasePath + "m_game" + SuffixOgg);
			// Built outside the manager, so destroy disposes it itself; s_stone2 is also loaded as
			// a Sound from SoundNameOgg.
			stoneMusic = Gdx.audio.newMusic(Gdx.files.internal("audio/s_stone2.ogg"));
			System.out.println("\ufffd\ufffd\ufffd\ufffdBGM\ufffd\ufffd\u0534");
			// 加载所有的音效
			loadSounds(SoundNameOgg, SuffixOgg);

			isNotInit = false;
		}
	}

	// 按名称加载多个音效（默认ogg后缀）。
	public void loadSounds(String[] names) {
		if(MyGlobal.isLittlePhone){
			return;
		}
		for (String name : names)
			loadSound(name);
	}

	public void loadSounds(String[] names,String suffix) {
		if(MyGlobal.isLittlePhone){
			return;
		}
		for (String name : names)
			loadSound(name,suffix);
	}

	public void loadSound(String name) {
		if(MyGlobal.isLittlePhone){
			return;
		}
		loadSound(name, SuffixOgg);
	}

	public void loadSound(String name, String suffix) {
		if(MyGlobal.isLittlePhone){
			return;
		}
		// A name already cached is skipped, so loading the same list twice adds no second
		// reference to the asset.
		if (sounds.containsKey(name)) {
			return;
		}
		Sound sound;
		// When the asset is missing it is queued and loading is forced at once, so the following
		// get finds it ready. finishLoading runs on MyGlobal.manager, which is the manager that
		// init stores here.
		if (manager == null
				|| !manager.isLoaded(BasePath + name + suffix, Sound.class)) {
			manager.load(BasePath + name + suffix, Sound.class);
			MyGlobal.manager.finishLoading();
			sound = manager.get(BasePath + name + suffix, Sound.class);
			System.out.println("\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\u0427\ufffd\ufffd\u0534: " + name + suffix);

		} else {
			sound = manager.get(BasePath + name + suffix, Sound.class);
			System.out.println("\ufffd\ufffd\u0427\ufffd\ufffd\u0534\ufffd\u047e\ufffd\ufffd\ufffd\ufffd\ufffd: " + name + suffix);

		}
		sounds.put(name, sound);
	}

	/**
	 * An unknown name only logs and plays nothing. The volume goes straight to Sound.play, which
	 * expects 0 to 1.
	 */
	public void playSound(String name, float volume) {
		if(MyGlobal.isLittlePhone){
			return;
		}

		Sound sound = sounds.get(name);
		if (sound != null) {
			sound.play(volume);
		} else {
			System.out.println("\ufffd\ufffd\u0427\u00fb\ufffd\u043c\ufffd\ufffd\u063d\ufffd\ufffd\ufffd:"+name);
		}
	}
	
	public void playButtonSound(){
		playSound("s_button", MyGlobal.soundVolume);
	}

	public void playBuySound(){
		playSound("s_buy", MyGlobal.soundVolume);
	}
	
	/**
	 * soundId is the id that Sound.play returns for one playing instance. Names that are not
	 * cached are ignored.
	 */
	public void setVolume(String name, long soundId, float volume) {
		if(MyGlobal.isLittlePhone){
			return;
		}

		Sound sound = sounds.get(name);
		if (sound != null) {
			sound.setVolume(soundId, volume);
		}
	}

	/**
	 * An asset held by the manager is released through unload so the manager's reference count
	 * stays right. Otherwise the Sound is disposed directly. Removing the name lets loadSound load
	 * it again later.
	 */
	public void unloadSound(String name, String suffix) {
		if(MyGlobal.isLittlePhone){
			return;
		}

		System.out.println("\u0436\ufffd\ufffd\ufffd\ufffd\u0427\ufffd\ufffd\u0534:" + name + suffix);
		Sound sound = sounds.get(name);
		if (sound != null) {
			if (manager != null
					&& manager.isLoaded(BasePath + name + suffix, Sound.class))
				manager.unload(BasePath + name + suffix);
			else
				sound.dispose();
			sounds.remove(name);
		}
	}

	public void unloadSounds(String[] names, String suffix) {
		if(MyGlobal.isLittlePhone){
			return;
		}

		for (String name : names)
			unloadSound(name, suffix);
	}

	/**
	 * Because the constructor runs init, the first call blocks until all audio is loaded.
	 */
	public static MySoundHandle getInstance() {
		if (instance == null)
			instance = new MySoundHandle();
		return instance;
	}
	
	public static void releaseInstance() {
		if (instance != null) {
			instance.destroy();
			instance = null;
		}
	}
	
	/**
	 * The ogg sounds are unloaded and stoneMusic is disposed; the BGM tracks stay open.
	 */
	public void destroy() {
		unloadSounds(SoundNameOgg, SuffixOgg);
		if (stoneMusic != null)
			stoneMusic.dispose();
	}

	public boolean isPlayingBGM() {
		return isPlayingBGM;
	}

	public void PlayBGM1() {
		if(MyGlobal.isLittlePhone){
			return;
		}

		// A zero BGM volume leaves the track stopped instead of starting it silently.
		if (MyGlobal.bgmVolume == 0) {
			return;
		}
		// init sets both tracks together, so both are stopped here and only one loops at a time.
		if (bgmusic1 != null) {
			bgmusic1.stop();
			bgmusic2.stop();
			bgmusic1.setVolume(MyGlobal.bgmVolume);
			bgmusic1.setLooping(true);
			bgmusic1.play();
			System.out.println("play");
			System.out.println("bgmusic1:" + bgmusic1);
		}
	}

	public void PlayBGM2() {
		if(MyGlobal.isLittlePhone){
			return;
		}

		if (MyGlobal.bgmVolume == 0) {
			return;
		}
		if (bgmusic2 != null) {
			bgmusic2.stop();

			bgmusic1.stop();
			bgmusic2.setVolume(MyGlobal.bgmVolume);
			bgmusic2.setLooping(true);
			bgmusic2.play();
			System.out.println("play");
			System.out.println("bgmusic2:" + bgmusic2);
		}
	}

	public void StopBGM1() {
		if(MyGlobal.isLittlePhone){
			return;
		}

		if (bgmusic1 != null) {
			bgmusic1.stop();
			System.out.println("stop");
			System.out.println("bgmusic1:" + bgmusic1);
		}
	}

	public void StopBGM2() {
		if(MyGlobal.isLittlePhone){
			return;
		}

		if (bgmusic2 != null) {
			bgmusic2.stop();
			System.out.println("stop");
			System.out.println("bgmusic2:" + bgmusic2);
		}
	}

	public void StopStone() {
		if (stoneMusic != null) {
			stoneMusic.stop();
			System.out.println("stop");
			System.out.println("stone");
		}
	}

	/**
	 * The stone loop takes its volume from the effect setting MyGlobal.soundVolume, not from
	 * bgmVolume.
	 */
	public void PlayStone() {
		if (stoneMusic != null) {
			stoneMusic.setLooping(true);
			stoneMusic.setVolume(MyGlobal.soundVolume);
			stoneMusic.play();
			System.out.println("play");
			System.out.println("stone");
		}
	}

	/**
	 * The value set here lasts only until the next PlayStone, which resets it to
	 * MyGlobal.soundVolume.
	 */
	public void setStonevolume(float volume) {
		if (stoneMusic != null) {
			stoneMusic.setVolume(volume);
		}
	}

}
