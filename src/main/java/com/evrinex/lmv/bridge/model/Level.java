/*
 * Value holder for one level: guid, name and index, assigned directly from the constructor
 * arguments.
 */
package com.evrinex.lmv.bridge.model;

public class Level {
	public String guid;
	public String name;
	public int index;

	public Level(String g, String n, int i) {
		guid = g;
		name = n;
		index = i;
	}
}
