/*
 * Plain record of one diff entry: index, name, category, two optional integers, an optional
 * modification code and a type string, all assigned straight from the constructor.
 */
package com.evrinex.lmv.bridge.model;

public class DiffItem  {

	/**
	 * toString returns the lowercase label, not the constant name; for example REMOVED prints
	 * "removed".
	 */
	public static enum DiffItemType {
		ADDED("added"),
		REMOVED("removed"),
		MODIFIED("modified");

		private String mType;

		private DiffItemType(String type) {
			mType = type;
		}

		@Override
		public String toString() {
			return mType;
		}
	}

	/**
	 * Values are powers of two, so flags can combine into one int; ATTRIBUTE_CHANGE with
	 * GEOMETRY_CHANGE gives 1|4 = 5.
	 */
	public static enum Modification {
		ATTRIBUTE_CHANGE(1),
		TRANSFORM_CHANGE(2),
		GEOMETRY_CHANGE(4);

		private final int status;

		Modification(int modification) {
			status = modification;
		}
	}

	public int index;
	public String name;
	public String categoryName;
	public Integer a;
	public Integer b;
	public Integer modification;
	public String type;


	public DiffItem(int i, String n, String cn, Integer ov, Integer nv, Integer m, String t) {
		index = i;
		name = n;
		categoryName = cn;
		a = ov; //can be null
		b = nv; //can be null
		modification = m; //can be null
		type = t;
	}
}
