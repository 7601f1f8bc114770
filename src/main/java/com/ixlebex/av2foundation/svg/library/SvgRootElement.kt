/*
 * Immutable SVG root node, serialized under the name "root", holding its attribute map and child
 * list. Update methods return modified copies, and the viewBox, width and height properties are
 * derived from the attributes on first read.
 */
package com.ixlebex.av2foundation.svg.library

import com.ixlebex.av2foundation.geometry.RectangularArea
import com.ixlebex.av2foundation.geometry.Vector
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("root")
@SvgLib
data class SvgRootElement(
        override val attributes: Map<String, String>,
        override val children: List<SvgElement>
) : SvgElement, SvgParentElement {

    override fun updateAttributes(attributes: Map<String, String>): SvgRootElement = copy(attributes = attributes)

    /**
     * Computed on first read: a missing attribute throws IllegalStateException and any count other
     * than four numbers throws IllegalArgumentException, so these errors surface here rather than
     * at construction.
     */
    val viewBox by lazy {
        val numbers = numberListFrom(attributes["viewBox"] ?: throw IllegalStateException("No viewbox defined"))
        if (numbers.size != 4) {
            throw IllegalArgumentException("Invalid viewbox coordinates")
        }
        // The first pair is the origin and the second pair is the width and height.
        Vector(numbers[0], numbers[1]).let {
            // For "10 10 100 50" the origin is (10, 10) and the size is (100, 50).
            RectangularArea(
                    position = it,
                    span = Vector(numbers[2], numbers[3])
            )
        }

    }

    val width by lazy {
        numberFrom(attributes["width"])
    }

    val height by lazy {
        numberFrom(attributes["height"])
    }

    /**
     * Returns a copy whose attributes are unchanged.
     */
    override fun updateChildren(children: List<SvgElement>): SvgRootElement = copy(children = children)

}
