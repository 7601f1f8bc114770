/*
 * Holds an SVG ellipse as its raw attribute map, serialized under the name "ellipse", and parses
 * its centre and radii on demand.
 */
package com.ixlebex.av2foundation.svg.library

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("ellipse")
@SvgLib
data class SvgEllipseElement(
    override val attributes: Map<String, String>
) : SvgElement, SvgPresentationElement {

    /**
     * Each value is parsed once per instance, on first read; a missing attribute becomes 0f.
     */
    val cx by lazy { numberFrom(attributes["cx"]) ?: 0f }
    val cy by lazy { numberFrom(attributes["cy"]) ?: 0f }
    val rx by lazy { numberFrom(attributes["rx"]) ?: 0f }
    val ry by lazy { numberFrom(attributes["ry"]) ?: 0f }

    override fun updateAttributes(attributes: Map<String, String>) = copy(attributes = attributes)
}
