/*
 * Extension giving a Viewable's 2D size as an Android SizeF, or null without one.
 */
package com.ixlebex.elephant

import android.util.SizeF
import com.ixlebex.elephant.uistate.interfaces.Viewable
import com.ixlebex.elephant.uistate.interfaces.size2D

val Viewable.androidSize2D: SizeF?
    get() = this.size2D()?.let { SizeF(it.width.toFloat(), it.height.toFloat()) }
