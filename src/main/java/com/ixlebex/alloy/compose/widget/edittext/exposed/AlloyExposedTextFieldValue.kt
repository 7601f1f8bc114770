/*
 * Exposed field value that carries only optional text; EMPTY has null text.
 */
package com.ixlebex.alloy.compose.widget.edittext.exposed

class AlloyExposedTextFieldValue(
    override val text: String?
) : AlloyExposedFieldValue {
    companion object {
        val EMPTY = AlloyExposedTextFieldValue(null)
    }
}
