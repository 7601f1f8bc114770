/*
 * An Isolated Objects row, where the adapter shows the icon's line when isIsolated is false.
 */
package com.ixlebex.android.lmv.ui

data class IsolatedObjectMenuItem(
    override val id: Long,
    override var name: String?,
    val isIsolated: Boolean
) : HiddenIsolatedObject()
