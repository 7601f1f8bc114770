/*
 * Serializable color entry pairing an optional name with an optional value string.
 */
package com.ixlebex.pgfoundation.texteditor.components.format

import kotlinx.serialization.Serializable

@Serializable
data class TextEditorColorModel(
    val name: String? = null,
    val value: String? = null
) {
    /**
     * False if either field is null, including a default-constructed model.
     */
    val isValidModel: Boolean
        get() = name != null && value != null
}
