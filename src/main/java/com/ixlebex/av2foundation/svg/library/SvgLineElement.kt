/*
 * Models an SVG line whose endpoint coordinates come from its attribute map; updateAttributes
 * returns a modified copy instead of changing this one.
 */
package com.ixlebex.av2foundation.svg.library

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("line")
@SvgLib
data class SvgLineElement(override val attributes: Map<String, String>) : SvgElement, SvgPresentationElement {
    // Coordinates are parsed from the attributes on first access, defaulting to 0
    val x1: Float by lazy { numberFrom(attributes["x1"]) ?: 0.0f }
    val y1: Float by lazy { numberFrom(attributes["y1"]) ?: 0.0f }

    val x2: Float by lazy { numberFrom(attributes["x2"]) ?: 0.0f }
    val y2: Float by lazy { numberFrom(attributes["y2"]) ?: 0.0f }

    /**
     * The copy gets fresh lazy delegates, so coordinates are reparsed from the new map.
     */
    override fun updateAttributes(attributes: Map<String, String>): SvgLineElement = copy(attributes = attributes)
}
