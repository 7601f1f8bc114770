/*
 * Immutable SVG style element, serialized as "style", pairing attributes with CSS blocks; updating
 * attributes returns a copy that keeps the sheet.
 */
package com.ixlebex.av2foundation.svg.library

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("style")
@SvgLib
data class SvgStyleElement(
        override val attributes: Map<String, String>,
        val sheet: List<CssBlock>
) : SvgElement {
    override fun updateAttributes(attributes: Map<String, String>) = copy(attributes = attributes)
}
