/*
 * Marker interface for SVG elements; it adds no members to SvgElement.
 */
package com.ixlebex.av2foundation.svg.library

@SvgLib
interface SvgPresentationElement : SvgElement {
}
