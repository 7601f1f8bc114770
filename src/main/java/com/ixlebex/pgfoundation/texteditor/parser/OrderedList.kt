/*
 * Serializable ordered-list block with list attributes and text content, tagged orderedList.
 */
package com.ixlebex.pgfoundation.texteditor.parser

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
@SerialName("orderedList")
data class OrderedList(
        val attrs: ListAttrs = ListAttrs(),
        override val content: List<BaseText> = listOf()
) : BaseParagraph() {
    /**
     * Never encoded; mirrors the serial name.
     */
    @Transient
    override val key: String = "orderedList"
}
