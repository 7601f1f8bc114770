package com.ixlebex.pgfoundation.texteditor.parser

import kotlinx.serialization.Serializable

/**
 * Represents a mark that can be applied to a text node.
 */
@Serializable(with = MarkSerializer::class)
sealed class Mark {
    /**
     * Holds the JSON "type" value that MarkSerializer switches on.
     */
    abstract val type: String
    abstract fun createKey(): String
}
