/*
 * Defines a closed, serializable set of text styles; each is a singleton data object whose name
 * string equals its object name and fills BaseText's name property.
 */
package com.ixlebex.alloydomain.components.typography.model

import com.ixlebex.alloydomain.shared.BaseText
import kotlinx.serialization.Serializable

@Serializable
sealed class TextStyle(override val name: String) : BaseText() {
    @Serializable data object Body : TextStyle("Body")
    @Serializable data object BodyBold : TextStyle("BodyBold")
    @Serializable data object Caption : TextStyle("Caption")
    @Serializable data object H1 : TextStyle("H1")
    @Serializable data object H2 : TextStyle("H2")
    @Serializable data object HeadLineBold : TextStyle("HeadLineBold")
    @Serializable data object Headline : TextStyle("Headline")
}
