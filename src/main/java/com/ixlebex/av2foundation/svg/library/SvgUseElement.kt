package com.ixlebex.av2foundation.svg.library

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * An SVG "use" element, kept as its own separate element.
 */
@Serializable
@SerialName("use")
@SvgLib
data class SvgUseElement(override val attributes: Map<String, String>) :
  SvgElement {
  /**
   * Falls back to the legacy "xlink:href" attribute when "href" is absent.
   */
  val href: String? by lazy {
    attributes["href"] ?: attributes["xlink:href"]
  }

  /**
   * The copy is a new instance, so href is worked out again from the new attributes.
   */
  override fun updateAttributes(attributes: Map<String, String>): SvgUseElement = copy(attributes = attributes)
}
