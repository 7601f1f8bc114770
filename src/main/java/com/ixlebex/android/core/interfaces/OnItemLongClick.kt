/*
 * Long-click callback; since E is contravariant, a handler for a supertype also handles subtypes.
 */
package com.ixlebex.android.core.interfaces

interface OnItemLongClick<in E> {
	fun onLongClick(item: E)
}
