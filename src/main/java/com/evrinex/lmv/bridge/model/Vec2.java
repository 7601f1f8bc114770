package com.evrinex.lmv.bridge.model;

/**
 * A 2D point of the viewer, as the web side sends it (x, y).
 */
public class Vec2 {
	public double x;
	public double y;

	public Vec2(double x, double y)
	{
		this.x = x;
		this.y = y;
	}
}
