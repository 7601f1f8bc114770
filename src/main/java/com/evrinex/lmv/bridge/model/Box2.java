/*
 * Pairs two Vec2 corners, min and max, keeping the given references without copying them.
 */
package com.evrinex.lmv.bridge.model;

public class Box2 {
	public Vec2 min;
	public Vec2 max;
	
	public Box2(Vec2 min, Vec2 max)
	{
		this.min = min;
		this.max = max;
	}
}
