/*
 * Serializable textStyle mark whose key joins its type, color and font size, so marks that differ
 * in either attribute get different keys.
 */
package com.ixlebex.pgfoundation.texteditor.parser

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("textStyle")
internal class TextStyleMark(
    val attrs: TextStyleAttrs
) : Mark() {

    override val type: String = "textStyle"

    override fun createKey(): String = "$type-${attrs.color}-${attrs.fontSize}"
}
