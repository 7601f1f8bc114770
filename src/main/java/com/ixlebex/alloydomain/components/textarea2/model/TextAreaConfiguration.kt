package com.ixlebex.alloydomain.components.textarea2.model

import kotlinx.serialization.Serializable

/**
 * The choices offered for a text area and which one is selected. Each selected index defaults to
 * -1 for an empty list, else 0; updateWithModel points them at the model's type and style (-1
 * when absent).
 */
@Serializable
data class TextAreaConfiguration(
    val types: List<TextAreaType> = emptyList(),
    val styles: List<TextAreaStyle> = emptyList(),
    val selectedTypeIndex: Int = if (types.isEmpty()) -1 else 0,
    val selectedStyleIndex: Int = if (styles.isEmpty()) -1 else 0,
) {
    fun updateWithModel(model: TextAreaModel): TextAreaConfiguration = copy(
        selectedTypeIndex = types.indexOf(model.type),
        selectedStyleIndex = styles.indexOf(model.style),
    )
}
