package com.ixlebex.pgfoundation.texteditor.parser

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * Describes an item in a list node.
 *
 * @param content a List of [BaseParagraph] nodes.
 */
@Serializable
@SerialName(ListItemTypes.DefaultListItem)
data class ListItem(val content: List<BaseParagraph> = emptyList()) : BaseText() {
    /**
     * Transient, so key is never read from or written to JSON and is always "listItem".
     */
    @Transient
    override val key: String = ListItemTypes.DefaultListItem
}
