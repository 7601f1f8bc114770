package com.ixlebex.pgfoundation.texteditor.parser

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The mark MarkSerializer falls back to for a missing or unknown "type".
 */
@Serializable
@SerialName(MarkTypes.None)
object None : Mark() {
    override val type: String = MarkTypes.None

    override fun createKey(): String = type
}
