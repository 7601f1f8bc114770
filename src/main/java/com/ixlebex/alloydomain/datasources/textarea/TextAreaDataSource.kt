/*
 * Supplies the starting state for the text area screen. getTextAreaConfiguration pairs a default
 * TextAreaModel with a fixed configuration that offers two types and four styles. getModel is
 * internal, so other code in the module can call it on its own to get a fresh default model.
 */
package com.ixlebex.alloydomain.datasources.textarea

import com.ixlebex.alloydomain.components.textarea2.model.TextAreaConfiguration
import com.ixlebex.alloydomain.components.textarea2.model.TextAreaConfigurationState
import com.ixlebex.alloydomain.components.textarea2.model.TextAreaModel
import com.ixlebex.alloydomain.components.textarea2.model.TextAreaStyle
import com.ixlebex.alloydomain.components.textarea2.model.TextAreaType

object TextAreaDataSource {

    /**
     * Calls getModel and getConfiguration again on every call, so separate calls return separate
     * model objects.
     */
    internal fun getTextAreaConfiguration(): TextAreaConfigurationState =
        TextAreaConfigurationState(
            model = getModel(),
            configuration = getConfiguration()
        )

    internal fun getModel(): TextAreaModel = TextAreaModel()

    // The leading configuration parameters keep their defaults; both selections start at the first entry.
    private fun getConfiguration() = TextAreaConfiguration(
        types = listOf(
            TextAreaType.WithLabel,
            TextAreaType.WithoutLabel
        ),
        styles = listOf(
            TextAreaStyle.Default,
            TextAreaStyle.ReadOnly,
            TextAreaStyle.Required,
            TextAreaStyle.RequiredHighlight,
        ),
        selectedTypeIndex = 0,
        selectedStyleIndex = 0
    )
}
