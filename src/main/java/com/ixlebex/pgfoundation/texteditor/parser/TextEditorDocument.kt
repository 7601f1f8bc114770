package com.ixlebex.pgfoundation.texteditor.parser

import kotlinx.serialization.Serializable

/**
 * Defaulted content and type are written only when encodeDefaults is enabled.
 */
@Serializable
data class TextEditorDocument(
    val content: List<BaseParagraph> = emptyList()
) {
    // Serialized, but not part of equals/hashCode/copy.
    val type: String = "doc"
}
