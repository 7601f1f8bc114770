/*
 * Defines the serializable link mark holding LinkAttrs; createKey returns the type string, so
 * every link mark's key ignores its attrs.
 */
package com.ixlebex.pgfoundation.texteditor.parser

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName(MarkTypes.Link)
data class LinkMark(val attrs: LinkAttrs) : Mark() {
    override val type = MarkTypes.Link
    override fun createKey() = type
}
