/*
 * Value holder for one layer entry: index, id, name and the isLayer flag, all set by the
 * constructor.
 */
package com.evrinex.lmv.bridge.model;

public class Layer {
	public int index;
	public int id;
	public String name;
	public boolean isLayer;

	public Layer(int i, int idd, String n, boolean l) {
		index = i;
		id = idd;
		name = n;
		isLayer = l;
	}
}
