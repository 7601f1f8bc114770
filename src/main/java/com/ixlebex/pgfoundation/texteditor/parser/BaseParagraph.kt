/*
 * Sealed serializable base for paragraphs, each holding a list of text nodes.
 */
package com.ixlebex.pgfoundation.texteditor.parser

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonNames

@Serializable
sealed class BaseParagraph {
    abstract val content: List<BaseText>

    /**
     * Decoding also accepts a JSON field named type for this key.
     */
    @JsonNames("type")
    abstract val key: String
}
