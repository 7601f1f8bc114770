package com.evrinex.lmv.bridge.model;

/**
 * A viewport of a 2D sheet: its guid and its bounds, as findViewport returns them.
 */
public class Viewport {
	public String guid;
	public Box2 bounds;

	public Viewport(String guid, Box2 bounds)
	{
		this.guid = guid;
		this.bounds = bounds;
	}
}
