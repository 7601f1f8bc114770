package com.ixlebex.av2foundation.svg.library

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Circle Element
 */
@Serializable
@SerialName("circle")
@SvgLib
data class SvgCircleElement(
    override val attributes: Map<String, String>
) : SvgElement, SvgPresentationElement {

    /**
     * Center x coordinate, 0 when missing or not a number.
     */
    val cx: Float by lazy {
        // Parsed on first read, then cached for this instance.
        numberFrom(attributes["cx"]) ?: 0F
    }

    /**
     * Center y coordinate, 0 when missing or not a number.
     */
    val cy: Float by lazy {
        numberFrom(attributes["cy"]) ?: 0F
    }

    /**
     * Radius, 0 when missing or not a number.
     */
    val r: Float by lazy {
        numberFrom(attributes["r"]) ?: 0F
    }

    override fun updateAttributes(attributes: Map<String, String>): SvgCircleElement {
        // copy builds a new instance, so cx, cy and r are reparsed from the new attributes.
        return copy(attributes = attributes)
    }
}
