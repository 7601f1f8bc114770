package com.ixlebex.android.lmv.ui.toolbar

import kotlin.reflect.KClass

/**
 * There is at most one mode per concrete class. Adding a mode replaces any existing mode of the
 * same class.
 */
fun LmvToolbarMobius.State.addToolbarMode(mode: ToolbarMode): Set<ToolbarMode> {
    val reducedState = removeToolbarMode(mode)
    return (reducedState + mode).toSet()
}

fun LmvToolbarMobius.State.removeToolbarMode(mode: ToolbarMode): Set<ToolbarMode> {
    return toolbarModes.filter { it::class != mode::class }.toSet()
}

fun LmvToolbarMobius.State.containsToolbarMode(mode: KClass<*>): Boolean {
    return toolbarModes.any { it::class == mode }
}
