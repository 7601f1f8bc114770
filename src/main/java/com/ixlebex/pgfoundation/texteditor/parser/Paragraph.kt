/*
 * Serializable plain paragraph block holding only text content, which defaults to empty, tagged
 * paragraph.
 */
package com.ixlebex.pgfoundation.texteditor.parser

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
@SerialName("paragraph")
data class Paragraph(
        override val content: List<BaseText> = listOf()
) : BaseParagraph() {
    /**
     * Not encoded; equals the serial name.
     */
    @Transient
    override val key: String = "paragraph"
}
