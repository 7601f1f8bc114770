/*
 * Strikethrough text mark serialized under the name strike.
 */
package com.ixlebex.pgfoundation.texteditor.parser

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("strike")
class StrikeMark : Mark() {

    override val type: String = "strike"

    /**
     * Returns type, so every strike mark yields the same key.
     */
    override fun createKey(): String = type
}
