/*
 * A Hidden Objects row, where isHidden true makes the adapter show the icon's line.
 */
package com.ixlebex.android.lmv.ui

data class HiddenObjectMenuItem(
    override val id: Long,
    override var name: String?,
    val isHidden: Boolean
) : HiddenIsolatedObject()
