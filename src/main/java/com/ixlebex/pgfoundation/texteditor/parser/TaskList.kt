package com.ixlebex.pgfoundation.texteditor.parser

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * A check list node; its content holds [TaskItem] nodes.
 */
@Serializable
@SerialName(ListTypes.TaskList)
data class TaskList(
    override val content: List<BaseText> = emptyList(),
) : BaseParagraph() {
    @Transient
    override val key: String = ListTypes.TaskList
}
