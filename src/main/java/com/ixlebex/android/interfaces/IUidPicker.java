package com.ixlebex.android.interfaces;

public interface IUidPicker {

	// Where a UID pickable view places the chosen UID
	public void pickUid(String uid);
}
