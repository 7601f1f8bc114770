package com.ixlebex.av2foundation.svg.library

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Used for an unsupported SVG element. Stores its attributes.
 */
@Serializable
@SerialName("unknown")
@SvgLib
data class SvgUnknownElement(override val attributes: Map<String, String>) :
  SvgElement {
  /**
   * Returns the same type, so an unsupported element keeps its attributes through edits.
   */
  override fun updateAttributes(attributes: Map<String, String>): SvgUnknownElement = copy(attributes = attributes)
}
