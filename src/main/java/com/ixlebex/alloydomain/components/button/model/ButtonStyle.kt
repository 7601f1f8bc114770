/*
 * Closed, serializable set of six button styles, each a singleton that overrides BaseText's name
 * with its label.
 */
package com.ixlebex.alloydomain.components.button.model

import com.ixlebex.alloydomain.shared.BaseText
import kotlinx.serialization.Serializable

@Serializable
sealed class ButtonStyle(override val name: String): BaseText() {
    @Serializable data object Solid: ButtonStyle("Solid")
    /**
     * The label contains a space, so it differs from the object's identifier SolidAlert.
     */
    @Serializable data object SolidAlert: ButtonStyle("Solid Alert")
    @Serializable data object FAB: ButtonStyle("FAB")
    @Serializable data object FABAlert: ButtonStyle("FAB Alert")
    @Serializable data object Outline: ButtonStyle("Outline")
    @Serializable data object Flat: ButtonStyle("Flat")
}
