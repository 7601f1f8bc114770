/*
 * Models a line-break text node with the serial name "hardBreak", whose text defaults to a newline
 * and marks to none.
 */
package com.ixlebex.pgfoundation.texteditor.parser

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
@SerialName("hardBreak")
data class HardBreak(
    val text: String = "\n",
    val marks: Set<Mark> = setOf(),
) : BaseText() {
    /**
     * Kept out of serialized output.
     */
    @Transient
    override val key = "hardBreak"
}
