package com.ixlebex.av2foundation.svg.library

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Defs Element
 */
@Serializable
@SerialName("defs")
@SvgLib
data class SvgDefsElement(
    override val attributes: Map<String, String>,
    override val children: List<SvgElement>
) : SvgElement, SvgParentElement {

    /**
     * Returns a copy with the given attributes.
     */
    override fun updateAttributes(attributes: Map<String, String>): SvgDefsElement {
        // Children are carried over unchanged, and this instance is left as it is.
        return copy(attributes = attributes)
    }

    /**
     * Returns a copy with the given children.
     */
    override fun updateChildren(children: List<SvgElement>): SvgDefsElement {
        // Attributes are kept; only the children list is replaced.
        return copy(children = children)
    }
}
