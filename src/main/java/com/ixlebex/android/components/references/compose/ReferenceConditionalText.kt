package com.ixlebex.android.components.references.compose

/**
 * This class represents the conditional texts shown to the user
 *
 * @param text the text to be displayed
 * @param isRequired whether the references are required
 */
data class ReferenceConditionalText(
    val text: String,
    val isRequired: Boolean
)
