package com.ixlebex.alloydomain.components.textarea2.model

import kotlinx.serialization.Serializable

/**
 * The type of [AlloyTextArea2] which decides whether the text area will have a label or not.
 */
@Serializable
sealed class TextAreaType {

    /**
     * A type of [AlloyTextArea2] which contains a label.
     */
    @Serializable
    data object WithLabel : TextAreaType()

    /**
     * A type of [AlloyTextArea2] which does not contain a label.
     */
    @Serializable
    data object WithoutLabel : TextAreaType()
}
