/*
 * Subtype of SvgElement that declares no members of its own.
 */
package com.ixlebex.av2foundation.svg.library

@SvgLib
interface SvgPolyElement : SvgElement
