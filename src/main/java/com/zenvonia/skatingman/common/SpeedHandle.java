/*
 * Keeps a Box2D body's x velocity at least shouldSpeed divided by Constants.RATE, waking it first;
 * lower values, including leftward motion, are raised, and y is kept.
 */
package com.zenvonia.skatingman.common;

import com.badlogic.gdx.physics.box2d.Body;

public class SpeedHandle {
    public static void keepSpeed(Body body, float shouldSpeed){
        body.setAwake(true);
        if (body.getLinearVelocity().x < shouldSpeed/Constants.RATE){
            body.setLinearVelocity(shouldSpeed/Constants.RATE, body.getLinearVelocity().y);
        }
    }
}
