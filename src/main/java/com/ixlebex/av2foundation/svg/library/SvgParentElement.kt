package com.ixlebex.av2foundation.svg.library

/**
 * Extends SvgElement, so a parent can itself be nested in another parent's children.
 */
@SvgLib
interface SvgParentElement: SvgElement {
    val children: List<SvgElement>

    /**
     * Creates a new copy of this element with the given children.
     */
    fun updateChildren(children: List<SvgElement>): SvgParentElement
}
