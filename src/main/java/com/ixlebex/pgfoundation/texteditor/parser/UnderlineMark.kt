/*
 * Attribute-free underline mark whose key is only its type, so every underline mark shares one
 * key.
 */
package com.ixlebex.pgfoundation.texteditor.parser

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("underline")
internal class UnderlineMark : Mark() {

    override val type: String = "underline"

    override fun createKey(): String = type
}
