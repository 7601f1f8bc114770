package com.ixlebex.av2foundation.annotations

import com.ixlebex.av2foundation.geometry.Vector

/**
 * Annotation metadata that has a start and an end point.
 */
interface StartEnd {

    /**
     * Returns the metadata with the start point updated from the given span.
     */
    fun updateStart(span: Vector): Meta

    /**
     * Returns the metadata with the end point updated from the given span.
     */
    fun updateEnd(span: Vector): Meta

    /**
     * Gets a list of the location-defining points of this object.
     */
    val points: List<Vector>
}
