/*
 * Bold mark whose serial name and default type are both bold.
 */
package com.ixlebex.pgfoundation.texteditor.parser

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("bold")
class BoldMark(
    override val type: String = "bold",
) : Mark() {
    /**
     * The key is just type, so passing another type changes it.
     */
    override fun createKey(): String = type
}
