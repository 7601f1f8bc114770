/*
 * Exposes optional hole outlines as vertex lists, replaced through updateHoles, which returns
 * Meta.
 */
package com.ixlebex.av2foundation.annotations

import com.ixlebex.av2foundation.geometry.Vector

interface Holes {
    val holes: List<List<Vector>>?
    fun updateHoles(holes: List<List<Vector>>?): Meta
}
