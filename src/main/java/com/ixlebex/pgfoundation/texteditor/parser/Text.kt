/*
 * A text run with its marks, serialized under the name "text".
 */
package com.ixlebex.pgfoundation.texteditor.parser

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
@SerialName("text")
data class Text(
    val text: String,
    val marks: Set<Mark> = emptySet()
) : BaseText() {
    /**
     * Transient: key stays out of serialized output.
     */
    @Transient
    override val key: String = "text"
}
