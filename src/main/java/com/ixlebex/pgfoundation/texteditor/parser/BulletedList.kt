package com.ixlebex.pgfoundation.texteditor.parser

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * "bulletList" is the discriminator value that selects this subclass when decoding a
 * BaseParagraph.
 */
@Serializable
@SerialName("bulletList")
data class BulletedList(
    override val content: List<BaseText> = emptyList(),
) : BaseParagraph() {

    // Fixed for this paragraph type; not part of the serialized content
    @Transient
    override val key: String = "bulletList"
}
