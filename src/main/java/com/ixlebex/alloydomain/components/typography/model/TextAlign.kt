/*
 * Defines a closed, serializable set of four text alignments, each a singleton passing its own
 * label as the BaseText name.
 */
package com.ixlebex.alloydomain.components.typography.model

import com.ixlebex.alloydomain.shared.BaseText
import kotlinx.serialization.Serializable

@Serializable
sealed class TextAlign private constructor(override val name: String) : BaseText() {

    @Serializable
    data object Start : TextAlign("Start")

    @Serializable
    data object End : TextAlign("End")

    @Serializable
    data object Center : TextAlign("Center")

    @Serializable
    data object Justify : TextAlign("Justify")

    companion object
}
