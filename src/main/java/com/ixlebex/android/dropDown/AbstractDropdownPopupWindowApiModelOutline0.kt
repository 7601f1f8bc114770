/*
 * Declares an empty abstract class with no constructor parameters or members.
 */
package com.ixlebex.android.dropDown

public abstract class AbstractDropdownPopupWindowApiModelOutline0
