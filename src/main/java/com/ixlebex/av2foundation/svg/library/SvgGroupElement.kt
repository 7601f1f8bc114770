/*
 * Holds an SVG group as an immutable attribute map plus child list; each update returns a
 * data-class copy, leaving this element unchanged.
 */
package com.ixlebex.av2foundation.svg.library

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("group")
@SvgLib
data class SvgGroupElement(override val attributes: Map<String, String>,
                           override val children: List<SvgElement>) : SvgElement, SvgParentElement, SvgPresentationElement {
    override fun updateAttributes(attributes: Map<String, String>): SvgGroupElement = copy(attributes = attributes)

    /**
     * Return type narrows the interface's SvgParentElement to this class.
     */
    override fun updateChildren(children: List<SvgElement>): SvgGroupElement = copy(children = children)
}
