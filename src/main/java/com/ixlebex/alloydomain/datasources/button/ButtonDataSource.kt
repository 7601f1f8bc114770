/*
 * Supplies the starting state for the button component: a default ButtonModel paired with the
 * lists of icons, styles and sizes that can be chosen. getButtonConfiguration is the entry point;
 * it calls getModel and getConfiguration and wraps both in a ButtonConfigurationState. Nothing is
 * cached, so every call returns newly built objects.
 */
package com.ixlebex.alloydomain.datasources.button

import com.ixlebex.alloydomain.components.button.model.ButtonConfiguration
import com.ixlebex.alloydomain.components.button.model.ButtonConfigurationState
import com.ixlebex.alloydomain.components.button.model.ButtonModel
import com.ixlebex.alloydomain.components.button.model.ButtonSize
import com.ixlebex.alloydomain.components.button.model.ButtonStyle
import com.ixlebex.alloydomain.datasources.AlloyIconToken

object ButtonDataSource {
    internal fun getModel(): ButtonModel {
        return ButtonModel()
    }

    private fun getConfiguration(): ButtonConfiguration {
        // The NONE token sits in the icon list as one more choice next to the real icons, and each
        // list keeps the order written here.
        return ButtonConfiguration(
            leadingIcons = listOf(
                AlloyIconToken.PLUS,
                AlloyIconToken.REMOVE,
                AlloyIconToken.GEAR,
                AlloyIconToken.HOME,
                AlloyIconToken.TRASH,
                AlloyIconToken.NONE,
            ),
            buttonStyles = listOf(
                ButtonStyle.Solid,
                ButtonStyle.SolidAlert,
                ButtonStyle.Outline,
                ButtonStyle.Flat,
                ButtonStyle.FAB,
                ButtonStyle.FABAlert,
            ),
            buttonSizes = listOf(
                ButtonSize.Default,
                ButtonSize.Small,
            ),
        )
    }

    internal fun getButtonConfiguration(): ButtonConfigurationState{
        return ButtonConfigurationState(
            model = getModel(),
            configuration = getConfiguration(),
        )
    }
}
