/*
 * Serializable button display data whose defaults give an enabled, iconless Solid button of
 * Default size with empty text.
 */
package com.ixlebex.alloydomain.components.button.model

import kotlinx.serialization.Serializable

@Serializable
data class ButtonModel(
    val text: String = "",
    val leadingIcon: String? = null,
    val buttonStyle: ButtonStyle = ButtonStyle.Solid,
    val buttonSize: ButtonSize = ButtonSize.Default,
    val enabled: Boolean = true
) {
    companion object {
        /**
         * Equal to any default-constructed ButtonModel, since data class equality compares all
         * five fields.
         */
        val EMPTY = ButtonModel()
    }
}
