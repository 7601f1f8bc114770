package com.ixlebex.alloydomain.components.textarea2.model

import com.ixlebex.alloydomain.shared.BaseText
import kotlinx.serialization.Serializable

/**
 * Style of the [AlloyTextArea2] which defines what [TextAreaColorSpecification] to use for rendering.
 *
 * @property name A displayable name to use for the settings.
 */
@Serializable
sealed class TextAreaStyle(
    override val name: String
) : BaseText() {

    /**
     * This [TextAreaStyle] is used when no other style applies or no style is specified.
     */
    @Serializable
    data object Default : TextAreaStyle("Default")

    /**
     * This [TextAreaStyle] is used when the [AlloyTextArea2] functions just as text to be read.
     */
    @Serializable
    data object ReadOnly : TextAreaStyle("Read Only")

    /**
     * This [TextAreaStyle] is used when the [AlloyTextArea2] needs to maintain that a value is required.
     */
    @Serializable
    data object Required : TextAreaStyle("Required")

    /**
     * This [TextAreaStyle] is used when the [AlloyTextArea2] needs to be highlighted in a way that a
     * value is required. This is the style to use when there was an attempt to save without a value
     * that is required.
     */
    @Serializable
    data object RequiredHighlight : TextAreaStyle("Required Highlight")
}
