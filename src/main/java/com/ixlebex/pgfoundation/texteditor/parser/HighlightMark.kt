/*
 * Defines the highlight text mark with the serial name "highlight"; its key is its type string.
 */
package com.ixlebex.pgfoundation.texteditor.parser

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("highlight")
class HighlightMark : Mark() {
    override val type: String = "highlight"

    override fun createKey() = type
}
