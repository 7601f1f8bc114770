/*
 * Defines the italic text mark with the serial name "italic"; createKey returns its type string.
 */
package com.ixlebex.pgfoundation.texteditor.parser

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("italic")
class ItalicMark : Mark() {
    override val type: String = "italic"
    override fun createKey() = type
}
