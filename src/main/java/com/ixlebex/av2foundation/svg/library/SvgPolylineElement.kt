/*
 * Serializable SVG polyline element, written under the name "polyline", that keeps its attributes
 * as a string map.
 */
package com.ixlebex.av2foundation.svg.library

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@SvgLib
@Serializable
@SerialName("polyline")
data class SvgPolylineElement(override val attributes: Map<String, String>) : SvgElement, SvgPresentationElement, SvgPolyElement {
    /**
     * Returns a new copy holding the given attributes and leaves this instance unchanged.
     */
    override fun updateAttributes(attributes: Map<String, String>) = copy(attributes = attributes)
}
