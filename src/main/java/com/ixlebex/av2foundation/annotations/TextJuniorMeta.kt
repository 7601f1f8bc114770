/*
 * Serializable record of text lines, their TextParams (written by a custom serializer) and a
 * position, tagged "TextJuniorMeta".
 */
package com.ixlebex.av2foundation.annotations

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("TextJuniorMeta")
data class TextJuniorMeta(
    val content: List<String>,
    @Serializable(with = TextParams.TextParamsSerializer::class)
    val textParams: TextParams,
    override val position: Position
) : JuniorMeta
