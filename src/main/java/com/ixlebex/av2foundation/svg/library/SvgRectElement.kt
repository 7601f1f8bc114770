/*
 * Serializable SVG rect element whose position and size are read from its string attributes the
 * first time they are accessed.
 */
package com.ixlebex.av2foundation.svg.library

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@SvgLib
@Serializable
@SerialName("rect")
data class SvgRectElement(override val attributes: Map<String, String>) : SvgElement, SvgPresentationElement {
    /**
     * Each value is parsed at most once per instance and becomes 0f whenever numberFrom returns
     * null.
     */
    val x: Float by lazy { numberFrom(attributes["x"]) ?: 0f }
    val y: Float by lazy { numberFrom(attributes["y"]) ?: 0f }
    val width: Float by lazy { numberFrom(attributes["width"]) ?: 0f }
    val height: Float by lazy { numberFrom(attributes["height"]) ?: 0f }

    /**
     * The copy gets its own lazy values, so they are parsed again from the new map.
     */
    override fun updateAttributes(attributes: Map<String, String>) = copy(attributes = attributes)
}
