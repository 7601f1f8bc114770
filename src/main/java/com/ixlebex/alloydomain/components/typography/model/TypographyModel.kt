/*
 * Holds serializable text display settings; every field has a default, so decoding tolerates
 * missing fields.
 */
package com.ixlebex.alloydomain.components.typography.model

import kotlinx.serialization.Serializable

@Serializable
data class TypographyModel(
    val text: String = "",
    val textStyle: TextStyle = TextStyle.Body,
    val textColor: TextColor = TextColor.Primary,
    val textAlign: TextAlign = TextAlign.Start,
    val maxLines: Int = Int.MAX_VALUE,
    val enabled: Boolean = true
) {
    companion object {
        /**
         * One shared instance built entirely from the defaults, including empty text.
         */
        val EMPTY = TypographyModel()
    }
}
