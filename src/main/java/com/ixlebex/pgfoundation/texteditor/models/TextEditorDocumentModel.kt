package com.ixlebex.pgfoundation.texteditor.models

import kotlinx.serialization.Serializable

/**
 * Model to represent all components of a text document, made up by paragraphs.
 */
@Serializable
data class TextEditorDocumentModel(
    val paragraph: List<TextEditorParagraphModel> = emptyList(),
)
