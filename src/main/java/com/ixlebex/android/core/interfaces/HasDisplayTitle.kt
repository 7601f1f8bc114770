/*
 * Supplies a title for display, built with an Android Context.
 */
package com.ixlebex.android.core.interfaces

import android.content.Context

interface HasDisplayTitle {
	fun getDisplayTitle(context: Context): String
}
