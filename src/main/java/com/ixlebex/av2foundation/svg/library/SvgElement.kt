package com.ixlebex.av2foundation.svg.library

/**
 * Element
 */
@SvgLib
interface SvgElement {

    /**
     * attributes
     */
    val attributes: Map<String, String>

    /**
     * updateAttributes returns a copy of the SvgElement with updated attributes
     */
    fun updateAttributes(attributes: Map<String, String>): SvgElement
}
