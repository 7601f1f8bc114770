/*
 * Closed, serializable set of two button sizes, each a singleton that supplies its name to
 * BaseText.
 */
package com.ixlebex.alloydomain.components.button.model

import com.ixlebex.alloydomain.shared.BaseText
import kotlinx.serialization.Serializable

@Serializable
sealed class ButtonSize(override val name: String): BaseText() {
    @Serializable data object Small: ButtonSize("Small")
    @Serializable data object Default: ButtonSize("Default")
}
