/*
 * Sealed serializable base for inline text nodes, each with a key.
 */
package com.ixlebex.pgfoundation.texteditor.parser

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonNames

@Serializable
sealed class BaseText {

    @JsonNames("type")
    abstract val key: String
}
