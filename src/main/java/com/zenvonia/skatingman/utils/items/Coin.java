package com.zenvonia.skatingman.utils.items;

import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.zenvonia.skatingman.common.Constants;
import com.zenvonia.skatingman.common.Assets;
import com.zenvonia.skatingman.common.MyGlobal;
import com.zenvonia.skatingman.utils.Player;

/**
 * Animated coin drawn at its Box2D body; while item 1 is active it is pulled toward the player.
 */
public class Coin extends Actor {
	
	public Body coin_body;

	CoinBox2dModel coinBox2dModel;
	protected float stateTime;
	TextureRegion[] reg;
	protected OrthographicCamera cam;
	Vector2 pos=new Vector2();
	protected Animation<TextureRegion> anim;
	/**动画宽度**/
	protected float width;
	/**动画高度**/
	protected float height;
	private boolean isHiden=false;
	
	public Coin(Vector2 pos_){
		init(pos_);
	}
	
	private void init(Vector2 pos_) {
		stateTime=0f;
		coinBox2dModel = new CoinBox2dModel(MyGlobal.gameWorld, pos_);
		coin_body = coinBox2dModel.coin_body;
		
		reg=new TextureRegion[12];
		for(int i=0;i<12;i++)
			reg[i]=Assets.animationAtlas.findRegion("gold"+(i+1));
		// 12 frames at 1/12 s each make a one-second loop.
		createAnimByReg(reg, 0.083333336f);
		// Set after createAnimByReg, so these override the region size taken there.
		this.width=30;
		this.height=30;
	}
	/**
	 * 根据区域构建动画
	 * @param reg 包含动画区域的数组
	 * @param dur 每帧持续的时间 
	 */
	protected void createAnimByReg(TextureRegion[]reg,float dur){
		anim=new Animation(dur, reg);
		width=reg[0].getRegionWidth();
		height=reg[0].getRegionHeight();
	}
	
	/**
	 * 隐藏角色
	 */
	public void hide(){
		isHiden=true;
	}
	

	@Override
	public void draw(Batch batch, float parentAlpha) {
		super.draw(batch, parentAlpha);
		// Hidden coins still act and move; only drawing stops.
		if(isHiden)return;
		batch.draw(anim.getKeyFrame(stateTime, true), 
				   getX(), 
				   getY(), 
				   width, 
				   height);
	}

	@Override
	public void act(float delta) {
		super.act(delta);
		// Advances before the disposed check so the animation clock keeps running.
		stateTime+=delta;
		if(MyGlobal.gameScreenIsDisposed)return;
		
		if(MyGlobal.useItem1){
			if(detectPlayer(MyGlobal.player,4)){
				Vector2 t=MyGlobal.player.actor_body.getPosition().sub(coin_body.getPosition());
				// Aims half a meter above the player's body origin.
				t.y+=0.5f;
				// Scales x to ±1, so horizontal speed becomes 8 m/s and vertical speed follows the
				// slope. For example, (2, 1.5) becomes (8, 6). A coin level with the player keeps
				// its offset, times 8.
				if (t.x != 0)
					t.scl(1/Math.abs(t.x));
				t.scl(8);
				coin_body.setLinearVelocity(t);
			}
		}
		
		// Meters to pixels plus a 200/180 px offset, centered on the body. For example, body (1,
		// 0.5) with width 30 gives (285, 215).
		this.setPosition((Constants.RATE * coin_body.getPosition().x)+Constants.playerOnScreenX - width/2,
				  	 	 (Constants.RATE * coin_body.getPosition().y)+Constants.playerOnScreenY - height/2);
	}

	/**
	 * True when the player is strictly within distance meters. Compares squared distances, so distance 4 is
	 * tested against 16.
	 */
	public boolean detectPlayer(Player player,float distance){
		if((coin_body.getPosition().x - player.actor_body.getPosition().x)*(coin_body.getPosition().x - player.actor_body.getPosition().x)+
		   (coin_body.getPosition().y - player.actor_body.getPosition().y)*(coin_body.getPosition().y - player.actor_body.getPosition().y) < 
		   distance*distance)
			return true;
		return false;
	}
	
	/**
	 * One-axis test. With left, the coin is less than distance ahead of the player, or behind it;
	 * otherwise the player is more than distance past the coin.
	 */
	public boolean detectPlayer(Player player,float distance,boolean left){
		if(left){
			if(coin_body.getPosition().x - player.actor_body.getPosition().x < distance) return true;
		}else{
			if(player.actor_body.getPosition().x - coin_body.getPosition().x > distance) return true;	
		}
		return false;
	}
	@Override
	public void clear() {
		super.clear();
	}

	
	
}
