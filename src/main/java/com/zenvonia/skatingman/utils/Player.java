/*
 * Runs a game character as a scene2d Actor that owns a Box2D body, shows it as a Spine skeleton
 * and moves it through a hand-made state machine over the statement enum toward
 * MyGlobal.destination. Each act reads contact flags from the Box2dContactListener. landDetect
 * then checks for the finish and for deadly obstacles, updateState picks a state from ground
 * contact and body tilt, and speedControl ramps or clamps horizontal speed. draw calls myRender,
 * which levels and clamps the body angle, places the skeleton on screen, turns *_START states into
 * animations through selectAnimationByState and renders with the player's own batch; after that,
 * moveSkeleton2 moves the sensor bodies that follow the bones. The input methods jump, spring,
 * accelerate and squat only set a velocity and a *_START state, and the animation changes on the
 * next render. Pause, death and win flags, timers, the skeleton, its animation state and the
 * camera scale are shared through static MyGlobal fields.
 */
package com.zenvonia.skatingman.utils;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.PolygonSpriteBatch;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Array;
import com.zenvonia.skatingman.common.Constants;
import com.zenvonia.skatingman.common.DataControl;
import com.zenvonia.skatingman.common.MyGlobal;
import com.zenvonia.skatingman.common.MySoundHandle;
import com.esotericsoftware.spine.Animation;
import com.esotericsoftware.spine.AnimationState;
import com.esotericsoftware.spine.AnimationStateData;
import com.esotericsoftware.spine.Bone;
import com.esotericsoftware.spine.Skeleton;
import com.esotericsoftware.spine.SkeletonData;
import com.esotericsoftware.spine.SkeletonRenderer;
import com.esotericsoftware.spine.SkeletonRendererDebug;
import com.esotericsoftware.spine.Slot;
import com.esotericsoftware.spine.attachments.Attachment;
import com.esotericsoftware.spine.attachments.MeshAttachment;
import com.esotericsoftware.spine.attachments.RegionAttachment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Random;

/**
 * The constructor reads MyGlobal.gameWorld, the shared skeleton, its animation data and state, and
 * the skeleton renderers, so all of these must be set before a Player is built.
 */
public class Player extends Actor {
	/**
	 * Reset to 0 by dead().
	 */
	public float time=0;
	GameWorld gameWorld;
	World world;//instance of box2d world	
	public PlayerBox2dModel playerBox2dModel;
	public Body actor_body;//instance of body for box2d
	/**
	 * Copied from bcl.plantformType() on every act.
	 */
	public int platformType=0;
	public boolean langanType=false;	
	/**
	 * Code of the last touched cube, copied from the contact listener on every act. jump and
	 * selectAnimationByState match it against 719, 720, 722, 723, 724 and 726, each paired with
	 * one MyGlobal.actionMap slot; 0 skips those checks.
	 */
	public int touchCubeMethod=0;
	public int check=0;
	public Box2dContactListener bcl;	
	public boolean cheerStart;
	public boolean cheering;
	/**
	 * Current state. A *_START value is a request that selectAnimationByState turns into an
	 * animation and its running state; updateState, landDetect and the input methods write the
	 * requests.
	 */
	public statement state;
	//动画
	private AnimationState animationState;
	//骨骼渲染
	private SkeletonRenderer renderer;
	private SkeletonRendererDebug debugRenderer;
	public Skeleton skeleton;
	/**
	 * Separate batch for the skeleton only; it is created here and disposed in clear, while the
	 * stage batch is paused around its use.
	 */
	private PolygonSpriteBatch batch;
	private float bodyRotation;
	private OrthographicCamera cam;
	/**
	 * Screen pixels per viewport unit on each axis.
	 */
	private Vector2 scaleCausedByScreen=new Vector2();
	/**
	 * Body velocity sampled once per myRender, so input methods and selectAnimationByState read
	 * the previous render's velocity.
	 */
	private Vector2 currentVel=new Vector2();
	/**
	 * Sensor fixtures keyed by slot name; a second slot with the same name replaces the first
	 * entry.
	 */
	private HashMap<String, Fixture> box2dAttMap=new HashMap<String, Fixture>();
	private Random jumpRandom=new Random();//跳不同动画随机数
	/**
	 * Kept index-aligned with boneArrayList: the body at index i follows the bone at index i.
	 */
	private ArrayList<Body> boneBodyArrayList=new ArrayList<Body>();//box2d对象
	private ArrayList<Bone> boneArrayList=new ArrayList<Bone>();//骨头引用
	//骨骼容器
	AnimationStateData playerAnimationData;
	SkeletonData playerSkeletonData;
	private int ScreenWidth=Gdx.graphics.getWidth();
	private int ScreenHeight=Gdx.graphics.getHeight();
	protected float width;
	protected float height;
	boolean isGrounded=true;
	private int starsNum;
	/**
	 * Number of consecutive acts in which state equalled lastState; reset to 0 on a change.
	 */
	public int stateCount=6;
	/**
	 * Written at the end of myRender and by setState; start cases read it to choose a lead-in
	 * animation.
	 */
	public statement lastState;
	/**
	 * True while speedControl is easing horizontal speed down toward X_LEVEL_MIN_VEL.
	 */
	boolean velSlowDown=false;
	/**
	 * Main body position captured by dead().
	 */
	Vector2   deadPos=new Vector2();
	boolean onLangan=false;
	/**
	 * Copy of bcl.isOnPlatform() from the latest act.
	 */
	public boolean grounded=false;
	public String currentAnim="start";
	private int skeletonRenderCount=0;
	float totalLastRotation=0f;
	/**
	 * Rotation in degrees given to the huaban2 bone on the previous adjusetBoard call; the next
	 * call eases away from this value.
	 */
	float huabanLastRotation=0f;
	/**
	 * Most behaviours come in pairs: the *_START value asks for a transition and the plain value
	 * is held while its animation plays. WIN, LEVEL_FAST, REAL_UPHILL_SPEED_UP, FALL_BACK_AIR and
	 * FALL_BACK_AIR2 have no start value.
	 */
	public enum statement{WIN,//胜利
		                  LEVEL_FORWARD_START,//平地
		                  LEVEL_FORWARD,//平地
		                  LEVEL_JUMP_START,//平地跳
		                  LEVEL_JUMP,//平地跳
		                  SPRING_START,//超级跳
		                  SPRING,//超级跳
		                  LEVEL_SQUAT_START,//平地蹲
		                  LEVEL_SQUAT,//平地蹲
		                  UPHILL_SPEEDUP_START,//上坡
		                  UPHILL_SPEEDUP,//上坡
		                  UPHILL_SPEEDUP_START2,//上坡
		                  UPHILL_SPEEDUP2,//上坡
		                  DOWNHILL_FORWARD_START,//下坡
		                  DOWNHILL_FORWARD,//下坡
		                  DOWNHILL_FAST_START,//下坡快
		                  DOWNHILL_FAST,//下坡快
		                  FLY_START,//悬空
		                  FLYING,//悬空
		                  LANGAN_FORWARD,//载人板
		                  LANGAN_FORWARD_START,//载人板
		                  SPEED_UP,//加速
		                  SPEED_UP_START,//加速
		                  LEVEL_SPEED_DOWN,//加速回落
		                  LEVEL_SPEED_DOWN_START,//加速回落
		                  LEVEL_FAST,//快跑
		                  FALL_BACK_START,//向后倒下
		                  FALL_BACK,//向后倒下
		                  FALL_FORWARD_START,//向前倒下
		                  FALL_FORWARD,//向前倒下
		                  DROP_START,//下坠
		                  DROP,//下坠
		                  DEATH1_START,//死亡1
		                  DEATH1,//死亡1
		                  DEATH2_START,//死亡2
		                  DEATH2,//死亡2
		                  DEATH3_START,//死亡3
		                  DEATH3,//死亡3
		                  FALL_BACK_AIR,//空中后倒
		                  FALL_BACK_AIR2,//空中后倒
		                  REAL_UPHILL_SPEED_UP,
		};
	//构造函数  创建骨骼动画和骨骼对应的刚体
	public Player(PlayerBox2dModel playerBox2dModel) {	
		// Publishes this instance as MyGlobal.player, then takes the Box2D world and contact
		// listener from MyGlobal.gameWorld and the main body from the model.
		MyGlobal.player=this;
		this.gameWorld=MyGlobal.gameWorld;
		this.world=gameWorld.getWorld();
		this.bcl=gameWorld.getBcl();
		this.playerBox2dModel=playerBox2dModel;		
		this.actor_body=playerBox2dModel.getActor_body();	
		ScreenWidth=Gdx.graphics.getWidth();
		ScreenHeight=Gdx.graphics.getHeight();
		// Ratio of screen size to viewport size, e.g. a 1920-pixel-wide screen over an 800-unit
		// viewport gives 2.4 on x.
		this.scaleCausedByScreen=new Vector2((float)ScreenWidth/Constants.VIEWPORT_WIDTH, (float)ScreenHeight/Constants.VIEWPORT_HEIGHT);
		// myRender uses height to set the sprite's base height: 230 - 100/2 = 180 pixels.
		this.width = 60;
		this.height= 100;
		state=statement.LEVEL_FORWARD;
		starsNum=0;

		// The skeleton must exist first, because creatBox2dAttachment reads its slots and bone
		// transforms.
		creatSkeletenAnim();
		creatBox2dAttachment();
	}

	/**
	 * Reuses the renderer, debug renderer, skeleton, animation data and animation state held in
	 * MyGlobal rather than loading new ones, so these settings change the shared objects. It
	 * registers cross-fade times, resets the pose and starts level_forward looping on track 0.
	 */
	public void creatSkeletenAnim()
	{                                                 
		batch = new PolygonSpriteBatch();
		renderer = MyGlobal.skeletonRenderer;
		// The setting lands on the shared renderer, so it applies to anything else drawn with it.
		renderer.setPremultipliedAlpha(true);
		debugRenderer=MyGlobal.skeletonRendererDebug;
		debugRenderer.setBoundingBoxes(false);
		debugRenderer.setRegionAttachments(false);
		System.out.println("\ufffd\ufffd\u0221Myglobal\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd");
		playerAnimationData=MyGlobal.playerAnimationData;
		animationState = MyGlobal.animationState;
		skeleton = MyGlobal.skeleton;
		// Starting spot at a quarter of the viewport width and half its height; myRender replaces
		// it on every frame.
		float x = (Constants.VIEWPORT_WIDTH / 4);
		float y = (Constants.VIEWPORT_HEIGHT / 2);
		skeleton.setPosition(x, y);
		animationState.setTimeScale(1);
		// Cross-fade times in seconds for each named pair; 0 makes the switch instant, and setMix
		// skips any pair whose animation is missing.
		setMix(playerAnimationData, "downhill_forward2", "downhill_fast", 0.15f);		
		setMix(playerAnimationData, "uphill_speedup1", "level_forward", 0.15f);
		setMix(playerAnimationData, "uphill_speedup2", "level_forward", 0.15f);
		setMix(playerAnimationData, "uphill_speedup", "uphill_speedup5", 0.15f);
		setMix(playerAnimationData, "uphill_speedup2", "uphill_speedup6", 0.15f);
		setMix(playerAnimationData, "uphill_speedup5", "uphill_speedup6", 0.15f);
		setMix(playerAnimationData, "uphill_speedup6", "uphill_speedup5", 0.15f);
		setMix(playerAnimationData, "uphill_speedup5", "level_forward", 0.15f);
		setMix(playerAnimationData, "uphill_speedup6", "level_forward", 0.15f);
		setMix(playerAnimationData, "level_forward", "level_forward2", 0.1f);
		setMix(playerAnimationData, "level_speedup", "level_forward2", 0f);
		setMix(playerAnimationData, "fall_back", "level_forward", 0f);
		pose();
		animationState.setAnimation(0, "level_forward", true);
	}

	//为网格附件创建跟随骨头的传感器刚体
	private void creatBox2dAttachment() {
		// Walks every slot once. For each slot whose current attachment is exactly a
		// MeshAttachment (subclasses and region attachments fail the class test) it creates one
		// dynamic body holding a sensor box that later follows the slot's bone.
		Vector2 pos=new Vector2();
		float shapeWidth,shapeHeight;
		// Bone world positions must be current before they are read below, or the boxes would
		// start at stale positions.
		skeleton.updateWorldTransform();
		Body tempBody;
		int size=skeleton.getSlots().size;		
		Iterator<Slot> slotIterator =skeleton.getSlots().iterator();
		while(slotIterator.hasNext())
		{					
			Slot tempSlot=slotIterator.next();	
			Attachment tempAttachment=tempSlot.getAttachment();
			if(tempAttachment==null) continue;
			if(tempAttachment.getClass()==MeshAttachment.class)
			{
				MeshAttachment tempMeshAttachment=(MeshAttachment)tempAttachment;
				// Box size in world units is region pixels over Constants.RATE, then divided by
				// 3.5; e.g. a 70 by 140 region with RATE 20 gives a box 1 by 2.
				shapeWidth=tempMeshAttachment.getRegion().getRegionWidth()/Constants.RATE/3.5f;
				shapeHeight=tempMeshAttachment.getRegion().getRegionHeight()/Constants.RATE/3.5f;
				Bone tempRegionBone=tempSlot.getBone();
				// Bone offset from the skeleton origin in world units; it is added to the main
				// body position so the box starts beside the main body.
				pos.set((tempRegionBone.getWorldX()-skeleton.getX())/Constants.RATE,(tempRegionBone.getWorldY()-skeleton.getY())/Constants.RATE);	
				// The hip gets a fixed 0.35 by 0.2 box, lowered by 0.35 units.
				if(tempSlot.getAttachment().getName().equals("Role_hip"))
				{
					shapeHeight=0.2f;
					pos.set((tempRegionBone.getWorldX()-skeleton.getX())/Constants.RATE,(tempRegionBone.getWorldY()-skeleton.getY())/Constants.RATE-0.35f);	
					shapeWidth=0.35f;
				}
				BodyDef bodyDef = new BodyDef();
				// pos.add changes pos in place; pos is set again at the next mesh slot.
				bodyDef.position.set(pos.add(actor_body.getPosition()));	
				bodyDef.type = BodyDef.BodyType.DynamicBody;
				bodyDef.fixedRotation=false;
				bodyDef.linearVelocity.set(0,0);
				tempBody = world.createBody(bodyDef);			
				PolygonShape shape = new PolygonShape();
				shape.setAsBox(shapeWidth/2, shapeHeight/2);
				FixtureDef fixtureDef = new FixtureDef();
				fixtureDef.shape = shape;
				fixtureDef.friction = 0f;
				fixtureDef.filter.categoryBits=Constants.BODY;
				fixtureDef.friction=0f;
				// Zero density and the sensor flag make the fixture report overlaps without
				// pushing other fixtures or adding mass.
				fixtureDef.density=0f;
				fixtureDef.filter.maskBits=49;
				Fixture tempFixture = tempBody.createFixture(fixtureDef);			
				// Box2D copies the shape into the fixture, so the shape can be disposed right
				// after createFixture.
				shape.dispose();
				tempFixture.setSensor(true);
				// Every limb fixture carries the same user data string, so it alone does not tell
				// limbs apart.
				tempFixture.setUserData("body");		
				// Both lists grow together, which keeps the index pairing that moveSkeleton2
				// relies on.
				boneBodyArrayList.add(tempBody);
				boneArrayList.add(tempRegionBone);
				box2dAttMap.put(tempSlot.getData().getName(), tempFixture);
			}	
		}
	}
	/**
	 * Reshapes mapped fixtures in place with setAsBox instead of moving their bodies. Each box is
	 * placed at the bone's world position over RATE, with the bone's rotation converted from
	 * degrees to radians.
	 */
	private void moveSkeleton(){
		Vector2 pos=new Vector2();
		float shapeWidth,shapeHeight;
		for(Slot slot:skeleton.getSlots())
		{
			Attachment tempAttachment=slot.getAttachment();
			if(tempAttachment==null) continue;
			if(tempAttachment.getClass()==MeshAttachment.class)
			{
				MeshAttachment tempMeshAttachment=(MeshAttachment)tempAttachment;
				shapeWidth=tempMeshAttachment.getRegion().getRegionWidth()/Constants.RATE/3.5f;
				shapeHeight=tempMeshAttachment.getRegion().getRegionHeight()/Constants.RATE/3.5f;
				Bone tempRegionBone=slot.getBone();
				pos.set(tempRegionBone.getWorldX()/Constants.RATE,tempRegionBone.getWorldY()/Constants.RATE);	
				Fixture tempFixture=box2dAttMap.get(slot.getData().getName());
				if(tempFixture!=null)
				{
					PolygonShape tempShape=(PolygonShape)tempFixture.getShape();
					tempShape.setAsBox(shapeWidth/2, shapeHeight/2, pos, (float)(tempRegionBone.getRotation()*Math.PI/180));
				}
			}
			// For a mesh slot this runs after the block above, so for every name except the five
			// Role_zhitou ones this second setAsBox call sets the final box.
			if(tempAttachment.getClass()==MeshAttachment.class&&!tempAttachment.getName().equals("Role_zhitou")&&
					!tempAttachment.getName().equals("Role_zhitou2")&&!tempAttachment.getName().equals("Role_zhitou3")&&
					!tempAttachment.getName().equals("Role_zhitou4")&&!tempAttachment.getName().equals("Role_zhitou5"))
			{

				Bone tempRegionBone=slot.getBone();
				shapeHeight=0;
				shapeWidth=0;
				float rotation=0f;
				// The body box is 1.5 times shorter than the plain region-based size.
				if(slot.getData().getName().equals("Role_body")){
					MeshAttachment tempMeshAttachment = (MeshAttachment)tempAttachment;
					shapeWidth=tempMeshAttachment.getRegion().getRegionWidth()/Constants.RATE/3.5f;
					shapeHeight=tempMeshAttachment.getRegion().getRegionHeight()/Constants.RATE/3.5f/1.5f;
					pos.set(tempRegionBone.getWorldX()/Constants.RATE,tempRegionBone.getWorldY()/Constants.RATE);
					rotation=(float)(tempRegionBone.getRotation()*Math.PI/180);	
				}else if(slot.getData().getName().equals("Role_zuotui")){
					MeshAttachment tempMeshAttachment =(MeshAttachment)tempAttachment;
					shapeWidth=tempMeshAttachment.getRegion().getRegionWidth()/Constants.RATE/3.5f;
					// Leg boxes are a quarter of the region height and sit 10 pixels below the
					// bone; the right leg also moves 3 pixels right.
					shapeHeight=tempMeshAttachment.getRegion().getRegionHeight()/Constants.RATE/3.5f/4;
					pos.set(tempRegionBone.getWorldX()/Constants.RATE,(tempRegionBone.getWorldY()-10)/Constants.RATE);
					rotation=(float)(tempRegionBone.getRotation()*Math.PI/180);
				}else if(slot.getData().getName().equals("Role_youtui")){
					MeshAttachment tempMeshAttachment = (MeshAttachment)tempAttachment;
					shapeWidth=tempMeshAttachment.getRegion().getRegionWidth()/Constants.RATE/3.5f;
					shapeHeight=tempMeshAttachment.getRegion().getRegionHeight()/Constants.RATE/3.5f/4;
					pos.set((tempRegionBone.getWorldX()+3)/Constants.RATE,(tempRegionBone.getWorldY()-10)/Constants.RATE);
					rotation=(float)(tempRegionBone.getRotation()*Math.PI/180);
				}
				Fixture tempFixture=box2dAttMap.get(slot.getData().getName());
				if(tempFixture!=null)
				{
					PolygonShape tempShape=(PolygonShape)tempFixture.getShape();
					tempShape.setAsBox(shapeWidth/2, shapeHeight/2, pos, rotation);
				}
			}
			// Region attachments use the full region size. box2dAttMap holds only names registered
			// from mesh slots, so the lookup finds a fixture only when this slot's name was
			// registered there.
			if((tempAttachment.getClass()==RegionAttachment.class)&&!tempAttachment.getName().equals("Role_zhitou")&&
					!tempAttachment.getName().equals("Role_zhitou2")&&!tempAttachment.getName().equals("Role_zhitou3")&&
					!tempAttachment.getName().equals("Role_zhitou4")&&!tempAttachment.getName().equals("Role_zhitou5"))
			{
				RegionAttachment tempRegionAttachment=(RegionAttachment)tempAttachment;
				shapeWidth=tempRegionAttachment.getRegion().getRegionWidth()/Constants.RATE/3.5f;
				shapeHeight=tempRegionAttachment.getRegion().getRegionHeight()/Constants.RATE/3.5f;
				Bone tempRegionBone=slot.getBone();
				pos.set(tempRegionBone.getWorldX()/Constants.RATE,tempRegionBone.getWorldY()/Constants.RATE);	
				Fixture tempFixture=box2dAttMap.get(slot.getData().getName());
				if(tempFixture!=null)
				{
					PolygonShape tempShape=(PolygonShape)tempFixture.getShape();
					tempShape.setAsBox(shapeWidth/2, shapeHeight/2, pos, (float)(tempRegionBone.getRotation()*Math.PI/180));
				}
			}

		}

	}
	/**
	 * Teleports each limb body on every draw to the main body position plus its bone's offset from
	 * the skeleton origin. For example, a bone 40 pixels right of the origin, with RATE 20 and
	 * rotation 90, puts its body 2 units right of the main body, turned about 1.571 rad.
	 */
	private void moveSkeleton2(){
		Vector2 pos=new Vector2();
		for(int i=0;i<boneArrayList.size();i++)
		{
			Bone tempRegionBone=boneArrayList.get(i);
			pos.set((tempRegionBone.getWorldX()-skeleton.getX())/Constants.RATE,(tempRegionBone.getWorldY()-skeleton.getY())/Constants.RATE);	
			Body tempBody=boneBodyArrayList.get(i);
			tempBody.setTransform(actor_body.getPosition().add(pos), (float)(tempRegionBone.getRotation()*Math.PI/180));//角度未限制在+-180
		}

	}
	//Player动作过渡，设置两个动画间的混合时间
	void setMix(AnimationStateData data, String from, String to, float duration) {
		// Both names are looked up in the skeleton data; if either is missing the mix is not
		// registered and no error is raised.
		Animation fromAnimation = data.getSkeletonData().findAnimation(from);
		Animation toAnimation = data.getSkeletonData().findAnimation(to);
		if (fromAnimation == null || toAnimation == null)
		{
			return;
		}
		data.setMix(fromAnimation, toAnimation, duration);
	}

	//动画和身体状态同步
	public void selectAnimationByState(){
		
		// Once cheerStart is raised, win is set a single time and every later call returns below,
		// so no other state gets animated after that.
		if (cheerStart&&!cheering) {
			cheering = true;
			pose();
			animationState.setAnimation(0, "win", false);
			System.out.println("cheerStart~");
		}
		if(cheering==true){
			return;
		}
		// Angle of travel in degrees from the sampled velocity; x of 0 counts as 0. For example,
		// (4, -3) gives atan(-0.75), about -36.87 degrees.
		float x= getCurrentVel().x;
		float y = getCurrentVel().y;
		float jiaodu = 0;
		if(x==0)
			jiaodu=0;
		else
			jiaodu = (float) (Math.atan(y/x)*180/Math.PI);//上下坡角度

		// Each *_START case calls pose, sets the running state and starts an animation. Most
		// running states only watch a condition that moves them to another start state.
		switch(state){
		case LEVEL_FORWARD_START:
			pose(); 
			state = statement.LEVEL_FORWARD;
			// Coming from DOWNHILL_FAST plays downhill_fast2 once and then queues looping
			// level_forward; the check below leaves that queue alone.
			if (lastState == statement.DOWNHILL_FAST) {
				animationState.addAnimation(0, "downhill_fast2", false, 0f);
				animationState.addAnimation(0, "level_forward", true, 0f);
			}

			// Coming from a squat plays level_squats2 before looping level_forward; any other
			// previous state switches to level_forward at once.
			if (lastState == statement.LEVEL_SQUAT) {
				animationState.addAnimation(0, "level_squats2", false, 0f);
				animationState.addAnimation(0, "level_forward", true, 0f);
			} else if (lastState != statement.DOWNHILL_FAST) {
				animationState.setAnimation(0, "level_forward", true);
			}
			System.out.println("LEVEL_FORWARD_START~");
			break;

		case LANGAN_FORWARD_START:
			onLangan = true;
			state = statement.LANGAN_FORWARD;
			if (!animationState.toString().equals("level_forward2")) {
				pose();
				// Achievement slot 7 is counted each time this start case switches to
				// level_forward2.
				addAchevementNum(7);
				animationState.setAnimation(0, "level_forward2", true);
			}
			System.out.println("LANGAN_FORWARD_START");
			break;
		case FLY_START:	
			state = statement.FLYING;
			// Fly cube 707 picks action_catch. Otherwise, when the body is falling (y velocity
			// below 0), downhill_forward2 is queued behind the current animation.
			if(bcl.getFlyCube()==707)
			{
				pose();
				animationState.setAnimation(0, "action_catch", false);
				System.out.println("action_catch\u05f4\u032c~~~~~~~~~~~~~");
			}
			else {
				float xv = getCurrentVel().x;
				if(getCurrentVel().y<0){
					animationState.addAnimation(0, "downhill_forward2", false, 0f);
				}
			}
				
			System.out.println("FLYING\u05f4\u032c~~~~~~~~~~~~~");
			break;
			
		case LEVEL_JUMP_START:
			pose();
			// The state stays LEVEL_JUMP_START until the contact listener reports no ground, so
			// this case runs again on each render, re-posing, until the body is off the platform.
			if(!grounded)
			{
				state=statement.LEVEL_JUMP;
				if(touchCubeMethod!=0)
				{
					// Each cube code works only with its actionMap slot set. It plays a special
					// pose at 1.5 speed, queues downhill_forward2, shows the good text and returns
					// before the random pick.
					if(touchCubeMethod==719&&MyGlobal.actionMap[1]!=0)
					{
						animationState.setTimeScale(1.5f);
						animationState.setAnimation(0, "newpose7", false);
						animationState.addAnimation(0, "downhill_forward2", false, 0f);
						MyGlobal.gameStage.gameUIGroup.showText("good");
						System.out.println("719JUMP\u05f4\u032c~~~~~~~~~~~~~");
						return;
					}else if(touchCubeMethod==720&&MyGlobal.actionMap[2]!=0)
					{
						animationState.setTimeScale(1.5f);
						animationState.setAnimation(0, "newpose5", false);
						animationState.addAnimation(0, "downhill_forward2", false, 0f);
						MyGlobal.gameStage.gameUIGroup.showText("good");
						System.out.println("720JUMP\u05f4\u032c~~~~~~~~~~~~~");
						return;
					}else if(touchCubeMethod==722&&MyGlobal.actionMap[3]!=0)
					{
						animationState.setTimeScale(1.5f);
						animationState.setAnimation(0, "level_jump6", false);
						animationState.addAnimation(0, "downhill_forward2", false, 0f);
						MyGlobal.gameStage.gameUIGroup.showText("good");
						System.out.println("722JUMP\u05f4\u032c~~~~~~~~~~~~~");
						return;
					}else if(touchCubeMethod==723&&MyGlobal.actionMap[4]!=0)
					{
						animationState.setTimeScale(1.5f);
						animationState.setAnimation(0, "newpose6", false);
						animationState.addAnimation(0, "downhill_forward2", false, 0f);
						MyGlobal.gameStage.gameUIGroup.showText("good");
						System.out.println("723JUMP\u05f4\u032c~~~~~~~~~~~~~");
						return;
					}else if(touchCubeMethod==724&&MyGlobal.actionMap[5]!=0)
					{
						animationState.setTimeScale(1.5f);
						animationState.setAnimation(0, "newpose8", false);
						animationState.addAnimation(0, "downhill_forward2", false, 0f);
						MyGlobal.gameStage.gameUIGroup.showText("good");
						System.out.println("724JUMP\u05f4\u032c~~~~~~~~~~~~~");
						return;
					}else if(touchCubeMethod==726&&MyGlobal.actionMap[7]!=0)
					{
						animationState.setTimeScale(1.5f);
						animationState.setAnimation(0, "level_jump7", false);
						animationState.addAnimation(0, "downhill_forward2", false, 0f);
						MyGlobal.gameStage.gameUIGroup.showText("good");
						System.out.println("726JUMP\u05f4\u032c~~~~~~~~~~~~~");
						return;
					}
				}

				// Choice count starts at 5, loses one when actionMap[0] is 0 and gains one when
				// actionMap[6] is set. With num 4 only level_jump to level_jump4 can come out;
				// with num 6, newpose3 and newpose4 are possible too.
				int num=5;
				if(MyGlobal.actionMap[0]==0) num--;
				if(MyGlobal.actionMap[6]!=0) num++;
				System.out.println("num~~~~~~~~~~~~~:"+num);

				int temp=jumpRandom.nextInt(num);
				String ss="level_jump";
				switch (temp) {
				case 0:
					ss="level_jump";
					break;
				case 1:
					ss="level_jump2";
					break;
				case 2:
					ss="level_jump3";
					break;
				case 3:
					ss="level_jump4";
					break;
				case 4:
					ss="newpose3";
					break;
				case 5:
					ss="newpose4";
					break;

				default:
					break;
				}
				// The picked jump plays once, then downhill_forward2 covers the descent.
				animationState.setAnimation(0, ss, false);
				animationState.addAnimation(0, "downhill_forward2", false, 0f);
			}
			break;

		case DOWNHILL_FORWARD_START:
			pose();
			state = statement.DOWNHILL_FORWARD;
			animationState.setAnimation(0, "downhill_forward2", false);

			break;
		case DOWNHILL_FORWARD:
			//下坡&&快速，转向fast动画
			if (actor_body.getLinearVelocity().x >= Constants.X_DOWN_MAX_VEL/2) {
				pose();
				state = statement.DOWNHILL_FAST_START;
			}
			break;


		case DOWNHILL_FAST_START:
			// The speed is checked again here. A descent steeper than -30 degrees uses
			// downhill_fast and anything shallower uses downhill_fast3; each replaces the plain
			// setAnimation call just before it.
			if (actor_body.getLinearVelocity().x >= Constants.X_DOWN_MAX_VEL/2) {
				pose();
				state = statement.DOWNHILL_FAST;

				//加入Fast滑动  
				animationState.setAnimation(0, "downhill_fast", false);
				if (jiaodu < -30) {
					animationState.setAnimation(0, "downhill_fast", false);
				} else {
					animationState.setAnimation(0, "downhill_fast3", false);
				}
				break;
			}
			//速度不足时继续执行下面的上坡分支

		case UPHILL_SPEEDUP_START:
			// Reached directly or by falling through from DOWNHILL_FAST_START; either way it ends
			// in UPHILL_SPEEDUP. Coming from DOWNHILL_FAST plays downhill_fast2 before
			// uphill_speedup2, and coming from UPHILL_SPEEDUP2 plays uphill_speedup5.
			pose();
			state = statement.UPHILL_SPEEDUP;
			if (lastState == statement.DOWNHILL_FAST) {
				animationState.setAnimation(0, "downhill_fast2", false);
				animationState.addAnimation(0, "uphill_speedup2", false,0f);
			} else if (lastState == statement.UPHILL_SPEEDUP2) {
				animationState.setAnimation(0, "uphill_speedup5", false);
			} else {
				animationState.setAnimation(0, "uphill_speedup2", false);
			}
			break;
		case UPHILL_SPEEDUP:
		  // Above 15 degrees the steep variant is requested; e.g. velocity (3, 1) gives about 18.4
		  // degrees and moves on, while UPHILL_SPEEDUP2 goes back at 15 or less.
		  if (jiaodu > 15) {
				state = statement.UPHILL_SPEEDUP_START2;
			}
			break;
		case UPHILL_SPEEDUP_START2:
			pose();
			animationState.setTimeScale(1f);
			// Track 2 layers uphill_speedup6 over whatever runs on track 0 instead of replacing
			// it.
			animationState.setAnimation(2, "uphill_speedup6",false);
			state = statement.UPHILL_SPEEDUP2;

			break;
		case UPHILL_SPEEDUP2:
			if (jiaodu <= 15) {
				state = statement.UPHILL_SPEEDUP_START;
			}
			break;
		case FALL_BACK_START:
			pose();
			// On the ground the fall plays fall_back at once. In the air it plays down1 and waits
			// in FALL_BACK_AIR, which plays down2 on landing.
			if(grounded)
			{
				MySoundHandle.getInstance().playSound("s_dead_crash", MyGlobal.soundVolume);
					   Action action=new Action()
						{
							@Override
							public boolean act(float delta) {
								MySoundHandle.getInstance().playSound("s_dead_human", MyGlobal.soundVolume);
								MySoundHandle.getInstance().playSound("s_fall", MyGlobal.soundVolume);
								return true;
							}
						
						};
				   // The crash sound plays now and two more sounds play 0.3 s later through an
				   // actor action; actions only advance while this Actor's act is called.
				   this.addAction(Actions.sequence(Actions.delay(0.3f),action));
				   state = statement.FALL_BACK;
				   animationState.setAnimation(0, "fall_back", false);
			}
			else
			{
				MySoundHandle.getInstance().playSound("s_dead_crash", MyGlobal.soundVolume);
				   Action action=new Action()
					{
						@Override
						public boolean act(float delta) {
							MySoundHandle.getInstance().playSound("s_dead_human", MyGlobal.soundVolume);
							MySoundHandle.getInstance().playSound("s_fall", MyGlobal.soundVolume);
							return true;
						}
					
					};
			   this.addAction(Actions.sequence(Actions.delay(0.3f),action));
			   state = statement.FALL_BACK_AIR;	
			   animationState.setAnimation(0, "down1", false);
			}
			break;
		case FALL_BACK_AIR:
			if(grounded)
			{
				pose();
				animationState.setAnimation(0, "down2", false);
				state = statement.FALL_BACK_AIR2;
			}

			break;
		case FALL_FORWARD_START:
			pose();
			state = statement.FALL_FORWARD;
			MySoundHandle.getInstance().playSound("s_dead_crash", MyGlobal.soundVolume);
			Action action2=new Action()
			{
				@Override
				public boolean act(float delta) {
					MySoundHandle.getInstance().playSound("s_dead_human", MyGlobal.soundVolume);
					MySoundHandle.getInstance().playSound("s_fall", MyGlobal.soundVolume);
					return true;
				}
			
			};		  
			this.addAction(Actions.sequence(Actions.delay(0.3f),action2));
			animationState.setAnimation(0, "fall_forward", false);
			break;
		case DEATH1_START:
			pose();
			state = statement.DEATH1;
			// A time scale of 0.75 makes death1 last 4/3 as long.
			animationState.setTimeScale(0.75f);
			animationState.setAnimation(0, "death1", false);
			MySoundHandle.getInstance().playSound("s_dead_crash2", MyGlobal.soundVolume);
			Action action3=new Action()
			{
				@Override
				public boolean act(float delta) {
					MySoundHandle.getInstance().playSound("s_dead_human", MyGlobal.soundVolume);
					MySoundHandle.getInstance().playSound("s_fall", MyGlobal.soundVolume);
					return true;
				}
			
			};		  
			this.addAction(Actions.sequence(Actions.delay(0.3f),action3));
			break;
		case DEATH2_START:
			pose();
			state = statement.DEATH2;
			animationState.setTimeScale(0.9f);
			MySoundHandle.getInstance().playSound("s_dead_crash2", MyGlobal.soundVolume);
			Action action=new Action()
			{
				@Override
				public boolean act(float delta) {
					MySoundHandle.getInstance().playSound("s_dead_human", MyGlobal.soundVolume);
					MySoundHandle.getInstance().playSound("s_fall", MyGlobal.soundVolume);
					return true;
				}
			
			};		  
			this.addAction(Actions.sequence(Actions.delay(0.3f),action));
			animationState.setAnimation(0, "death2", false);
			break;
		case DEATH3_START:
			pose();
			state = statement.DEATH3;
			animationState.setTimeScale(0.75f);
			// death3 gets no sound here because landDetect plays s_dead_thorn2 when it requests
			// this state.
			animationState.setAnimation(0, "death3", false);
			break;
		case DROP_START:
			pose();
			state = statement.DROP;
			MySoundHandle.getInstance().playSound("s_dead_fall", MyGlobal.soundVolume);
			animationState.setAnimation(0, "fall_drop", false);
			break;
		case SPEED_UP_START:
    		// On a slope above 15 degrees, acceleration becomes REAL_UPHILL_SPEED_UP at 1.5 speed;
    		// speedControl ramps it for 0.5 s and then moves to UPHILL_SPEEDUP2.
    		if (jiaodu > 15) {
				state = statement.REAL_UPHILL_SPEED_UP;
				pose();
				animationState.setTimeScale(1.5f);
				animationState.setAnimation(0, "uphill_speedup7", false);
				break;
			}
			state = statement.SPEED_UP;
			// With langanType set, level_forward2 plays once and counts achievement 7. Otherwise
			// level_speedup plays, then level_forward loops.
			if (langanType) {
				if (!animationState.toString().equals("level_forward2")) {
					onLangan = true;
					pose();
					addAchevementNum(7);
					animationState.setAnimation(0, "level_forward2", false);
				}
			} else {
				pose();
				animationState.setAnimation(0, "level_speedup", false);
				animationState.addAnimation(0, "level_forward", true, 0.0f);
			}
			state = statement.SPEED_UP;

			break;
		case LEVEL_SQUAT_START:
			pose();
			state = statement.LEVEL_SQUAT;
			animationState.setAnimation(0, "level_squats", false);
			break;
		case SPRING_START:
			// The sound plays on each pass; the state only becomes SPRING once the body is
			// airborne, so this case can repeat while still grounded.
			MySoundHandle.getInstance().playSound("s_jump2", MyGlobal.soundVolume);
			pose();
			if(!grounded)
			{
				animationState.setTimeScale(1.8f);
				state=statement.SPRING;
				animationState.setAnimation(0, "level_jump5", false);
				animationState.addAnimation(0, "downhill_forward2", false, 0f);
				System.out.println("SPRING\u05f4\u032c~~~~~~~~~~~~~");
			}
			break;
		default:
			break;		
		}
	}
	/**
	 * Returns bones to the setup pose and the time scale to 1, so a speed set for a jump or death
	 * does not carry into the next animation; almost every start case calls it first.
	 */
	public void pose() {
		skeleton.setToSetupPose();//恢复骨骼到初始姿势
		animationState.setTimeScale(1);	
	}	

	/**
	 * The stage batch is ended while myRender draws with the player's own batch and restarted
	 * afterwards, because only one batch may be drawing at a time. Limb bodies are moved after the
	 * skeleton has been posed for this frame. Once dead and grounded, the main body turns static
	 * and stops moving.
	 */
	@Override
	public void draw(Batch batch, float parentAlpha) {
		if(MyGlobal.gameScreenIsDisposed) return;
		if(MyGlobal.isDead&&grounded)
		{
			actor_body.setType(BodyDef.BodyType.StaticBody);
		}
		batch.end();
		myRender();
		batch.begin();
		super.draw(batch, parentAlpha);
		moveSkeleton2();
	}
	
	public void jump(){		
		// Ignored while dead, paused, cheering, or already jumping. Otherwise it keeps the sampled
		// x velocity and sets y to 1.5 times Y_LEVEL_MAX_VEL with achievement 8 for a matching
		// cube, or to Y_LEVEL_MAX_VEL with achievement 4 in every other case.
		if(MyGlobal.isDead)
		{
			System.out.println("\ufffd\ufffd\ufffd\u02f2\ufffd\ufffd\ufffd\ufffd\ufffd~~~~");
			return;
		}
		if(MyGlobal.isPaused)
		{
			System.out.println("\ufffd\ufffd\u0363\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd~~~~");
			return;
		}
		
		if(cheerStart||cheering){
			System.out.println("\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd~~~~");
			return;
		}

		System.out.println("jump:~~~~");
		float x = getCurrentVel().x;
		if (state==statement.LEVEL_JUMP_START||state==statement.LEVEL_JUMP) {
			return;
		}
		playerBox2dModel.getActor_body().setAwake(true);
		state = statement.LEVEL_JUMP_START;
		if(touchCubeMethod!=0)
		{
			if(touchCubeMethod==719&&MyGlobal.actionMap[1]!=0)
			{
				playerBox2dModel.getActor_body().setLinearVelocity(x, Constants.Y_LEVEL_MAX_VEL*1.5f);
				System.out.println("touchCubeMethod"+touchCubeMethod);
				addAchevementNum(8);
			}else if(touchCubeMethod==720&&MyGlobal.actionMap[2]!=0)
			{
				playerBox2dModel.getActor_body().setLinearVelocity(x, Constants.Y_LEVEL_MAX_VEL*1.5f);
				System.out.println("touchCubeMethod"+touchCubeMethod);
			addAchevementNum(8);
			}else if(touchCubeMethod==722&&MyGlobal.actionMap[3]!=0)
			{
				playerBox2dModel.getActor_body().setLinearVelocity(x, Constants.Y_LEVEL_MAX_VEL*1.5f);
				System.out.println("touchCubeMethod"+touchCubeMethod);
			addAchevementNum(8);
			}else if(touchCubeMethod==723&&MyGlobal.actionMap[4]!=0)
			{
				playerBox2dModel.getActor_body().setLinearVelocity(x, Constants.Y_LEVEL_MAX_VEL*1.5f);
				System.out.println("touchCubeMethod"+touchCubeMethod);
			addAchevementNum(8);
			}else if(touchCubeMethod==724&&MyGlobal.actionMap[5]!=0)
			{
				playerBox2dModel.getActor_body().setLinearVelocity(x, Constants.Y_LEVEL_MAX_VEL*1.5f);
				System.out.println("touchCubeMethod"+touchCubeMethod);
			addAchevementNum(8);
			}else if(touchCubeMethod==726&&MyGlobal.actionMap[7]!=0)
			{
				playerBox2dModel.getActor_body().setLinearVelocity(x, Constants.Y_LEVEL_MAX_VEL*1.5f);
				System.out.println("touchCubeMethod"+touchCubeMethod);
			addAchevementNum(8);
			}else {
				playerBox2dModel.getActor_body().setLinearVelocity(getCurrentVel().x, Constants.Y_LEVEL_MAX_VEL);
				System.out.println("mormal_jump");
				addAchevementNum(4);
			}
		}else
		{
			playerBox2dModel.getActor_body().setLinearVelocity(getCurrentVel().x, Constants.Y_LEVEL_MAX_VEL);
			System.out.println("mormal_jump");
			addAchevementNum(4);
		}
	}
	
	/**
	 * Sets y velocity to twice Y_LEVEL_MAX_VEL and counts achievement 6. Unlike jump, it does not
	 * check grounding or cheering; landDetect calls it on platform type 3.
	 */
	public void spring(){
		
		if(MyGlobal.isDead)
		{
			System.out.println("\ufffd\ufffd\ufffd\u02f2\ufffd\ufffd\u0735\ufffd~~~~");
			return;
		}
		if(MyGlobal.isPaused)
		{
			System.out.println("\ufffd\ufffd\u0363\ufffd\ufffd\ufffd\u0735\ufffd~~~~");
			return;
		}
		state = statement.SPRING_START;
		playerBox2dModel.getActor_body().setAwake(true);
		playerBox2dModel.getActor_body().setLinearVelocity(getCurrentVel().x, Constants.Y_LEVEL_MAX_VEL*2);
		System.out.println("spring");
		addAchevementNum(6);
	}
	
	//加速度
	public void accelerate(){
		// Requests a speed-up only when grounded and not in any downhill or squat state.
		if(MyGlobal.isPaused)
		{
			System.out.println("\ufffd\ufffd\u0363\ufffd\ufffd\ufffd\u073c\ufffd\ufffd\ufffd~~~~");
			return;
		}
		if(MyGlobal.isDead)
		{
			System.out.println("\ufffd\ufffd\ufffd\u02f2\ufffd\ufffd\u073c\ufffd\ufffd\ufffd~~~~");
			return;
		}
		if (!grounded) {
			return;
		}
		if(state!=statement.DOWNHILL_FAST&&state!=statement.DOWNHILL_FAST_START&&state!=statement.DOWNHILL_FORWARD
				&&state!=statement.DOWNHILL_FORWARD_START&&state!=statement.LEVEL_SQUAT
				&&state!=statement.LEVEL_SQUAT_START)
		{
			// Repeat presses are ignored for 0.5 s: a press 0.3 s after accStartTime in SPEED_UP
			// does nothing, while one at 0.6 s restarts the boost.
			if (state==statement.SPEED_UP &&MyGlobal.totalTime-MyGlobal.accStartTime<0.5f) {
				return;
			}
			if(state==statement.SPEED_UP_START)
			{
				return;
			}

			// speedControl measures the boost ramp from accStartTime.
			state = statement.SPEED_UP_START;
			MyGlobal.accStartTime = MyGlobal.totalTime;
			MyGlobal.accleEndTime = MyGlobal.totalTime;
			System.out.println("\ufffd\ufffd\ufffd\ufffd~~~~");
		}
	}
	//下蹲
	public void squat() {
		// Squat needs ground contact and is not requested again while already squatting or
		// springing.
		if(MyGlobal.isDead)
		{
			System.out.println("\ufffd\ufffd\ufffd\u02f2\ufffd\ufffd\u0736\ufffd~~~~");
			return;
		}
		if(MyGlobal.isPaused)
		{
			System.out.println("\ufffd\ufffd\u0363\ufffd\ufffd\ufffd\u0736\ufffd~~~~");
			return;
		}
		if(!grounded)
		{
			System.out.println("\ufffd\ufffd\ufffd\u0172\ufffd\ufffd\u0736\ufffd~~~~");
			return;
		}
		System.out.println("squat~~~~~~~~~~~~~~!!!!!!!!!!!~~~~~~~~~~~");

		if (state!=statement.LEVEL_SQUAT_START&&state!=statement.LEVEL_SQUAT&&state!=statement.SPRING&&state!=statement.SPRING_START) {
			state = statement.LEVEL_SQUAT_START;
		}
		// The timer restarts even when already squatting, so pressing again 0.8 s into a squat
		// keeps it until 1.8 s.
		MyGlobal.squatStartTime = MyGlobal.totalTime;
		MyGlobal.squatEndTime = MyGlobal.totalTime;	
		addAchevementNum(5);
	}
	/**
	 * Runs after the state update on every act and changes only the main body's velocity, apart
	 * from a few timed state moves: SPEED_UP to LEVEL_SPEED_DOWN_START, REAL_UPHILL_SPEED_UP to
	 * UPHILL_SPEEDUP2 and LEVEL_SQUAT to LEVEL_FORWARD_START.
	 */
	public void speedControl() {
		if(!MyGlobal.gameStarted) return;
		
		if (state==statement.LEVEL_FORWARD||state==statement.LANGAN_FORWARD||  
			    state==statement.LEVEL_SQUAT) {  
			// In forward and squat states, being above X_LEVEL_MIN_VEL starts a slowdown timed
			// from now, and falling below it lifts the speed back to that floor.
			if (actor_body.getLinearVelocity().x > Constants.X_LEVEL_MIN_VEL&&!velSlowDown) {  
			       velSlowDown = true;   
			       MyGlobal.accStartTime = MyGlobal.totalTime;//记录开始时间（减速开始时间）
			       MyGlobal.accleEndTime=MyGlobal.totalTime;
			   }  
			   if (actor_body.getLinearVelocity().x < Constants.X_LEVEL_MIN_VEL) {  
			       actor_body.setLinearVelocity(Constants.X_LEVEL_MIN_VEL, getCurrentVel().y);
			   } 
			  } 
			
		//加速状态速度控制到最大-fast
		if (state==statement.LEVEL_FAST) {
		       actor_body.setLinearVelocity(Constants.X_LEVEL_MAX_VEL, getCurrentVel().y);     
		}
		//加速状态
		if (state==statement.SPEED_UP) {
			if(MyGlobal.totalTime-MyGlobal.accStartTime>0.5f)
				state=statement.LEVEL_SPEED_DOWN_START;
			else{
				// The boost added per act grows with elapsed time: elapsed times (X_LEVEL_MAX_VEL
				// - X_LEVEL_MIN_VEL) / 0.5 / 10; e.g. with a spread of 10, 0.25 s in adds 0.5.
				float g  =(MyGlobal.totalTime-MyGlobal.accStartTime)*(Constants.X_LEVEL_MAX_VEL - Constants.X_LEVEL_MIN_VEL)/0.5f/10f;  
			       actor_body.setLinearVelocity(getCurrentVel().x+ g, getCurrentVel().y);  
			}
			   
		      
		}

// Same ramp as SPEED_UP, but after 0.5 s the state becomes UPHILL_SPEEDUP2.
if (state==statement.REAL_UPHILL_SPEED_UP) {
	if(MyGlobal.totalTime-MyGlobal.accStartTime>0.5f)
		state=statement.UPHILL_SPEEDUP2;
		else{
			float g  =(MyGlobal.totalTime-MyGlobal.accStartTime)*(Constants.X_LEVEL_MAX_VEL - Constants.X_LEVEL_MIN_VEL)/0.5f/10f;  
		       actor_body.setLinearVelocity(getCurrentVel().x+ g, getCurrentVel().y);  
		}
   
  
}
		// A squat ends 1 s after the most recent squat call.
		if (state==statement.LEVEL_SQUAT) {
			if(MyGlobal.totalTime-MyGlobal.squatStartTime>1)
			{
				state=statement.LEVEL_FORWARD_START;
			}
		}
		
	
		// Deceleration is elapsed time since accStartTime times g, so it grows per act. In a
		// forward state 2 s in, each act removes 0.05; langan, downhill and other states use 0.
		if (velSlowDown&&!MyGlobal.isPaused) {
			float g = 0;
			if (state==statement.LEVEL_FORWARD||state==statement.LEVEL_SQUAT) {
				g = -0.025f;
			}
			else if (state==statement.LANGAN_FORWARD||state==statement.DOWNHILL_FAST) {
				g =  0f;
			}
			else if (state==statement.DOWNHILL_FORWARD) {
				g = 0;
			}
			if(actor_body.getLinearVelocity().x > Constants.X_LEVEL_MIN_VEL){
				
				
			       float newXVel = (MyGlobal.totalTime-MyGlobal.accStartTime)*g  + actor_body.getLinearVelocity().x;     
			       actor_body.setLinearVelocity(newXVel, getCurrentVel().y);  
			   }
			   else {
			       // Once speed is at or below the floor, slowing stops until the next trigger.
			       velSlowDown = false;  
			   }
		}
		//上坡加速
		if (state==statement.UPHILL_SPEEDUP||state==statement.UPHILL_SPEEDUP2) {
			   // Compares squared lengths, avoiding a square root. A slower body is reset to speed
			   // X_UP_MIN_VEL along its own angle, with both components made positive.
			   if (actor_body.getLinearVelocity().x*actor_body.getLinearVelocity().x+actor_body.getLinearVelocity().y*actor_body.getLinearVelocity().y < Constants.X_UP_MIN_VEL*Constants.X_UP_MIN_VEL) {       
			       actor_body.setLinearVelocity((float)Math.abs(Constants.X_UP_MIN_VEL*Math.cos(actor_body.getAngle())), (float)Math.abs(Constants.X_UP_MIN_VEL*Math.sin(actor_body.getAngle())));  
			   } 
			}
		if (state==statement.DOWNHILL_FORWARD) {
			if (actor_body.getLinearVelocity().x*actor_body.getLinearVelocity().x+actor_body.getLinearVelocity().y*actor_body.getLinearVelocity().y < Constants.X_UP_MIN_VEL*Constants.X_UP_MIN_VEL) {       
			       actor_body.setLinearVelocity((float)Math.abs(Constants.X_UP_MIN_VEL*Math.cos(actor_body.getAngle())), (float)Math.abs(Constants.X_UP_MIN_VEL*Math.sin(actor_body.getAngle())));  
			   } 
			// Downhill speed is capped at X_DOWN_MAX_VEL before the general cap below.
			if (actor_body.getLinearVelocity().x > Constants.X_DOWN_MAX_VEL) {  
			       actor_body.setLinearVelocity(Constants.X_DOWN_MAX_VEL, getCurrentVel().y);        
			   } 
		}
		//下坡加速控制~~~~
		if (state==statement.DOWNHILL_FAST) {
			if (actor_body.getLinearVelocity().x*actor_body.getLinearVelocity().x+actor_body.getLinearVelocity().y*actor_body.getLinearVelocity().y < Constants.X_UP_MIN_VEL*Constants.X_UP_MIN_VEL) {       
			       actor_body.setLinearVelocity((float)Math.abs(Constants.X_UP_MIN_VEL*Math.cos(actor_body.getAngle())), (float)Math.abs(Constants.X_UP_MIN_VEL*Math.sin(actor_body.getAngle())));  
			   } 
			if (actor_body.getLinearVelocity().x > Constants.X_DOWN_MAX_VEL) {  
			       actor_body.setLinearVelocity(Constants.X_DOWN_MAX_VEL, getCurrentVel().y);        
			   } 
			 
		}
		// The cap applies in every state, after all the adjustments above.
		if (actor_body.getLinearVelocity().x > Constants.X_LEVEL_MAX_VEL) {  
		       actor_body.setLinearVelocity(Constants.X_LEVEL_MAX_VEL, getCurrentVel().y);        
		   }
	}
	
	/**
	 * super.act runs queued actions such as the delayed sounds. Contact flags are read before
	 * landDetect so death and win see this step's contacts, and landDetect runs before updateState
	 * so its death or win states are not overwritten.
	 */
	@Override
	public void act(float delta) {		
		super.act(delta);
		if(MyGlobal.gameScreenIsDisposed) return;
		platformType=bcl.plantformType();
		grounded=bcl.isOnPlatform();
		langanType=bcl.langanType();
		playerBox2dModel.getActor_body().setAwake(true);//防止机器休眠		
		touchCubeMethod=bcl.getTouchCube();
		landDetect();		
		bodyRotation = actor_body.getAngle();
		updateState();

		// lastState comes from the end of the last myRender.
		if (state!=lastState) {
			stateCount = 0;
		}
		else stateCount++;
		// While the accelerate button is held, accelerate fires whenever totalTime reaches
		// accStartTotalTime, which then moves 0.5 ahead; this gives roughly one request per half
		// second once caught up.
		if (MyGlobal.isAccerBtnDown) {
			if(MyGlobal.totalTime-MyGlobal.accStartTotalTime>=0)
			{
				accelerate();
				MyGlobal.accStartTotalTime+=0.5f;
			}
		}
		speedControl();
	}
	/**
	 * Called from draw. Angular velocity is cleared each frame, and in air and squat states the
	 * body is turned back toward 0 at 5 rad/s and snapped to 0 once within 0.05 rad.
	 */
	public void myRender() {
		float lastRotation = actor_body.getAngle();
		actor_body.setAngularVelocity(0);
		if(state==statement.FLYING||state==statement.LEVEL_JUMP||state==statement.LEVEL_SQUAT||state==statement.SPRING||state==statement.LEVEL_SQUAT_START)
		{
			if(actor_body.getAngle()>=0.05f)
			{
				actor_body.setAngularVelocity(-5);
			}else if(actor_body.getAngle()<=-0.05f)
			{
				actor_body.setAngularVelocity(5);
			}else {
				actor_body.setAngularVelocity(0);
				actor_body.setTransform(actor_body.getPosition(), 0f);
			}
			
		}
		//限制角度
		if (lastRotation>Math.PI/4) 
			actor_body.setTransform(actor_body.getPosition(), (float)(Math.PI/4));
		// The clamp uses the angle read at the top, before the levelling above, and holds the body
		// within plus or minus pi/4 (45 degrees).
		if (lastRotation<-Math.PI/4) 
			actor_body.setTransform(actor_body.getPosition(), (float)(-Math.PI/4));
		
		// The skeleton is drawn at a fixed screen spot while the body moves: x 200 and y 180, or y
		// 155 while squatting.
		if (state==statement.LEVEL_SQUAT||state==statement.LEVEL_SQUAT_START) {
			setPosition(200, 205-height/2);
		}
		else {
			setPosition(200, 230-height/2);
		}
		
		// The velocity is sampled before animation selection so selectAnimationByState sees this
		// frame's value.
		setCurrentVel(actor_body.getLinearVelocity());
		selectAnimationByState();
		// Small per-state vertical nudges in pixels that line the drawing up with the slope or
		// pose.
		if (state==statement.UPHILL_SPEEDUP||state==statement.UPHILL_SPEEDUP2) {
			setPosition(getX(), getY()-2);
			
		}
		else if (state==statement.DOWNHILL_FORWARD) {
			setPosition(getX(), getY()-3);
			
		}else if (state==statement.LEVEL_SQUAT) {
			setPosition(getX(), getY()+100/4);
		}
		if (state==statement.DOWNHILL_FAST) {
			setPosition(getX(), getY()-1);
		}
		if (state==statement.DEATH2) {
			setPosition(getX(), getY()-3f);
		}
		if (state==statement.DEATH1) {
			setPosition(getX(), getY()-3f);
		}
		
		// Animation time does not advance while paused, but the current pose is still applied.
		if(!MyGlobal.isPaused){
			animationState.update(Gdx.graphics.getDeltaTime());	//暂停防止位置偏移
		}
		animationState.apply(skeleton);
		// The board bone is adjusted after apply so its eased rotation replaces what the animation
		// set for that bone.
		adjusetBoard();

		//骨骼跟着盒子动
		if (!MyGlobal.isPaused){
			skeleton.updateWorldTransform();
		}
		// Screen coordinates are divided by the camera scale and the projection is sized to match;
		// e.g. scale 2 moves (200, 180) to (100, 90) in a half-size projection.
		float scale=MyGlobal.currentCameraScale;
		setPosition(getX()/scale,getY()/scale);
		batch.getProjectionMatrix().setToOrtho2D(0, 0,
				Constants.VIEWPORT_WIDTH / MyGlobal.currentCameraScale,Constants.VIEWPORT_HEIGHT / MyGlobal.currentCameraScale);
		skeleton.setPosition(getX(), getY());
		// Near the destination the first crossing records minus the body x in pixels, and later
		// frames add the distance travelled since, so the character walks across the screen
		// instead of staying pinned.
		if (actor_body.getPosition().x*Constants.RATE>MyGlobal.destination*Constants.RATE-Constants.VIEWPORT_WIDTH/MyGlobal.currentCameraScale+Constants.VIEWPORT_WIDTH/4/MyGlobal.currentCameraScale-50) {
			if (!MyGlobal.lastScence) {
				MyGlobal.lastScence=true;
				MyGlobal.lastScenceX=-actor_body.getPosition().x*Constants.RATE;
			}
			setPosition(getX()+actor_body.getPosition().x*Constants.RATE+MyGlobal.lastScenceX,getY());
			skeleton.setPosition(getX(), getY());
		}
		// Falling out of the level works the same way on y, recorded once through
		// MyGlobal.fallScence.
		if (playerBox2dModel.getActor_body().getPosition().y<=-10||MyGlobal.gameWorld.getBcl().obstacleType()==12||state==statement.FALL_BACK_AIR||state==statement.FALL_BACK_AIR2) {
			if(!MyGlobal.fallScence){
				MyGlobal.fallScence=true;
				MyGlobal.lastScenceY=-actor_body.getPosition().y*Constants.RATE;
			}
			setPosition(getX(),
					getY() + actor_body.getPosition().y * Constants.RATE
							+ MyGlobal.lastScenceY);
			skeleton.setPosition(getX(), getY());
		}
		if(MyGlobal.fallScence)
		{
			setPosition(getX(), getY());
		}
		batch.begin();
		renderer.draw(batch, skeleton);	
		batch.end();
		
		// Recorded last so the next act and the next start case compare against this frame's
		// state.
		lastState=state;
	}
	/**
	 * Only on ground and off langan, the huaban2 bone eases a sixth of the way toward the body
	 * angle each frame; e.g. from 0 with the body at 0.3 rad (about 17.19 degrees) it moves to
	 * about 2.86 degrees.
	 */
	private void adjusetBoard()
	{
		if(!grounded) return;
		if(bcl.langanType()||state==statement.LANGAN_FORWARD||state==statement.LANGAN_FORWARD_START) return;
		Iterator<Slot> slots = skeleton.getSlots().iterator();
		while (slots.hasNext()) {
			Slot slot = slots.next();
			Attachment attachment = slot.getAttachment();
			if (attachment == null)
				continue;
			if (slot.getData().getName().equals("huaban2")) {
				float totalRotation= actor_body.getAngle();
				slot.getBone().setRotation((float)(huabanLastRotation+(totalRotation*180f/Math.PI-huabanLastRotation)/6f));
				huabanLastRotation=slot.getBone().getRotation();
			}
			
		}
	}
	/**
	 * Returns without change once dead or won, so death and win states set by landDetect stay.
	 * Fall states are also kept.
	 */
	public void updateState(){
		if (MyGlobal.isDead||MyGlobal.isWon) {
			return;
		}

		if(state!=statement.FALL_BACK&&state!=statement.FALL_BACK_START&&state!=statement.FALL_FORWARD&&state!=statement.FALL_FORWARD_START&&!MyGlobal.isPaused&&!MyGlobal.isDead)
		{
			// Losing ground contact in any state other than jump, fly, spring or squat requests a
			// fly.
			if(!MyGlobal.isDead&&(!grounded)&&state!=statement.LEVEL_JUMP&&state!=statement.LEVEL_JUMP_START&&state!=statement.FLYING&&state!=statement.FLY_START&&state!=statement.SPRING&&state!=statement.SPRING_START&&state!=statement.LEVEL_SQUAT&&state!=statement.LEVEL_SQUAT_START)
			{
				state=statement.FLY_START;
			}
			if((grounded)&&state!=statement.LEVEL_JUMP_START)
			{
				// On the ground, tilt within 0.03 rad (about 1.7 degrees) counts as flat, above it
				// as uphill and below it as downhill; states already in a matching or boosted mode
				// are left as they are.
				if (Math.abs(bodyRotation)<=0.03f) {
					//平地
					if (state!=statement.SPEED_UP&&state!=statement.SPEED_UP_START&&state!=statement.LEVEL_SQUAT&&state!=statement.LEVEL_FAST&&state!=statement.LEVEL_SPEED_DOWN&&state!=statement.SPRING_START&&state!=statement.LEVEL_SQUAT&&state!=statement.LEVEL_SQUAT_START&&state!=statement.LANGAN_FORWARD_START&&state!=statement.LEVEL_FORWARD_START&&state!=statement.SPEED_UP&&state!=statement.SPEED_UP_START) {
						if (!langanType&&state!=statement.LEVEL_FORWARD) {
							

								state = statement.LEVEL_FORWARD_START;

							}
						else if (langanType&&state!=statement.LANGAN_FORWARD) {
							state=statement.LANGAN_FORWARD_START;
						}
					}
				}
				else if (bodyRotation>0.03f&&state!=statement.REAL_UPHILL_SPEED_UP&&state!=statement.UPHILL_SPEEDUP&&state!=statement.UPHILL_SPEEDUP2&&state!=statement.UPHILL_SPEEDUP_START2&&state!=statement.SPEED_UP&&state!=statement.LEVEL_SQUAT&&state!=statement.LEVEL_FAST&&state!=statement.SPRING_START&&(!bcl.isOnFlyPlatform())) {
					// Uphill is not requested while on a fly platform.
					state=statement.UPHILL_SPEEDUP_START;
				}
				else if (bodyRotation<-0.03f&&state!=statement.SPEED_UP&&state!=statement.LEVEL_SQUAT&&state!=statement.LEVEL_FAST&&state!=statement.LEVEL_SPEED_DOWN&&state!=statement.DOWNHILL_FORWARD&&state!=statement.DOWNHILL_FAST&&state!=statement.DOWNHILL_FAST_START&&(!bcl.isOnFlyPlatform())) {
					// Downhill is not requested while already descending, boosted or on a fly
					// platform.
					state=statement.DOWNHILL_FORWARD_START;
				}
			}
		}

	}
	/**
	 * Two separate if chains run here. The first handles the win, a spring platform and obstacle
	 * 8; the second handles the other obstacle types and the fall below y of -10, so it is checked
	 * even on the frame of a win.
	 */
	public void landDetect() {
		// Cheering starts 8 units before the destination, ahead of the win itself.
		if (!cheerStart&&playerBox2dModel.getActor_body().getPosition().x>=MyGlobal.destination-8) {
			cheerStart = true;
		}
		if (playerBox2dModel.getActor_body().getPosition().x>=MyGlobal.destination) {
			if(!MyGlobal.isWon){
				MyGlobal.isWon=true;
				MyGlobal.winTime=MyGlobal.totalTime;
			}
			state=statement.WIN;
		}
		else if (MyGlobal.gameWorld.getBcl().plantformType()==3&&state!=statement.SPRING_START&&state!=statement.SPRING) {
			// Skipped while already springing, so a spring platform starts one spring per stay.
			if (!MyGlobal.isDead) {
				spring();
				System.out.println("gameWorld.getBcl().plantformType(): "+MyGlobal.gameWorld.getBcl().plantformType());
			}
		}
		else if (MyGlobal.gameWorld.getBcl().obstacleType()==8) {
			if (!MyGlobal.isDead) {
				dead();
				state = statement.FALL_BACK_START;
				System.out.println("gameWorld.getBcl().plantformType(): "+MyGlobal.gameWorld.getBcl().plantformType());
				System.out.println("gameWorld.getBcl().obstacleType(): "+MyGlobal.gameWorld.getBcl().obstacleType());
			}
		}
		// Each obstacle type picks a death state and an achievement slot; the isDead check keeps a
		// death from being handled twice.
		if (MyGlobal.gameWorld.getBcl().obstacleType()==7) {
			if (!MyGlobal.isDead) {
				dead();
				state = statement.FALL_BACK_START;
				System.out.println("gameWorld.getBcl().plantformType(): "+MyGlobal.gameWorld.getBcl().plantformType());
			}
		} else if (MyGlobal.gameWorld.getBcl().obstacleType()==6) {
			if (!MyGlobal.isDead) {
				dead();
				state=statement.FALL_FORWARD_START;
				System.out.println("gameWorld.getBcl().plantformType(): "+MyGlobal.gameWorld.getBcl().plantformType());
				addAchevementNum(11);
			}
		} else if (MyGlobal.gameWorld.getBcl().obstacleType()==9) {
			if (!MyGlobal.isDead) {
				dead();
				state=statement.DEATH3_START;
				addAchevementNum(12);
				MySoundHandle.getInstance().playSound("s_dead_thorn2", MyGlobal.soundVolume);
				// Gravity scale 0 keeps the body where the obstacle stopped it.
				actor_body.setGravityScale(0f);
			}
		} else if (MyGlobal.gameWorld.getBcl().obstacleType()==10) {
			if (!MyGlobal.isDead) {
				dead();
				state=statement.DEATH2_START;
				System.out.println("gameWorld.getBcl().plantformType(): "+MyGlobal.gameWorld.getBcl().plantformType());
				addAchevementNum(10);
			}
		} else if (MyGlobal.gameWorld.getBcl().obstacleType()==11) {
			if (!MyGlobal.isDead) {
				dead();
				state=statement.DEATH1_START;
				addAchevementNum(14);
				System.out.println("gameWorld.getBcl().plantformType(): "+MyGlobal.gameWorld.getBcl().plantformType());
			}
		}
		else if (MyGlobal.gameWorld.getBcl().obstacleType()==13) {
			if (!MyGlobal.isDead) {
				dead();
				state=statement.FALL_BACK_START;
				addAchevementNum(9);
				System.out.println("gameWorld.getBcl().plantformType(): "+MyGlobal.gameWorld.getBcl().plantformType());
			}
		} else if (playerBox2dModel.getActor_body().getPosition().y<=-10||MyGlobal.gameWorld.getBcl().obstacleType()==12) {
			if (!MyGlobal.isDead) {
				dead();
				state=statement.DROP_START;
				addAchevementNum(12);
				System.out.println("gameWorld.getBcl().plantformType(): "+MyGlobal.gameWorld.getBcl().plantformType());
			}
		}
	}
	/**
	 * Returns at once when MyGlobal.wudi is set; the callers still switch to a death state
	 * afterwards.
	 */
	public void dead() {
		if(MyGlobal.wudi) return;
		time=0;
		MyGlobal.isDead=true;
		System.out.println("\ufffd\ufffd\ufffd\ufffd~~~~~~~~~~~~~~~~~: ");
		MyGlobal.deathTime=MyGlobal.totalTime;
		// Stops the body, then resets the listener's obstacle and platform types to 0 so the same
		// contact is not read again on the next act.
		actor_body.setLinearVelocity(0,0);
		gameWorld.getBcl().setObstacleType(0);
		gameWorld.getBcl().setPlantformType(0);
		deadPos.set(actor_body.getPosition());
	}

	/**
	 * Unlike direct writes to state, this keeps the previous state in lastState.
	 */
	public void setState(statement state){
		lastState = this.state;
		this.state=state;
	}
	public void collectStars()
	{
		starsNum++;
	}
	public int getStarsNum()
	{
		return starsNum;
	}
	public Body getBody(){
		return actor_body;
	}
	public Vector2 getBodyPos(){
		return actor_body.getPosition();
	}
	@Override
	public float getWidth() {
		return width;
	}
	@Override
	public float getHeight(){
		return height;
	}

	/**
	 * The fixture lists are copied before destroying fixtures from the main body and from every
	 * limb body. Then the player's batch is disposed, the animation tracks are cleared and
	 * Actor.clear drops actions and listeners.
	 */
	@Override
	public void clear() {
		System.out.println("player_clear");
		// Copies are iterated, since destroying a fixture removes it from the body's list.
		Iterator<Fixture> it=new Array<Fixture>(actor_body.getFixtureList()).iterator();
		while (it.hasNext()) {
			Fixture f = it.next();
			System.out.println("f_name:"+f.getUserData());
			actor_body.destroyFixture(f);
		}
		System.out.println("-----");
		Iterator<Body> it1=boneBodyArrayList.iterator();
		while (it1.hasNext()) {
			Body b=it1.next();
			Iterator<Fixture> it2=new Array<Fixture>(b.getFixtureList()).iterator();
			while (it2.hasNext()) {
				Fixture f = it2.next();
				System.out.println("f_name"+f.toString());
				b.destroyFixture(f);
			}
		}
		batch.dispose();
		animationState.clearTracks();
		super.clear();
	}
	/**
	 * Returns the vector stored by setCurrentVel, without copying it.
	 */
	public Vector2 getCurrentVel() {
		return currentVel;
	}
	public void setCurrentVel(Vector2 currentVel) {
		this.currentVel = currentVel;
	}
	/**
	 * Counts one more for the given slot and writes all counts through DataControl on every call.
	 */
	public static void addAchevementNum(int index)
	{
		MyGlobal.acheventmentNum[index]++;
		Gdx.app.log("addAchevementNum", index+"");
		DataControl.writeAchNum();
	}
	/**
	 * Starts the named animation looping on track 0 from the setup pose.
	 */
	public void setAnimationState(String name){
		pose();
		animationState.setAnimation(0, name, true);
	}
	public void revive(){
		

	}
}
