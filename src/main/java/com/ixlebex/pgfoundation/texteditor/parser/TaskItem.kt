/*
 * Defines the serializable task list item node, whose attributes record whether it is checked and
 * whose key is fixed to the task item type.
 */
package com.ixlebex.pgfoundation.texteditor.parser

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * An item of a [TaskList], checked or not.
 */
@Serializable
@SerialName(ListItemTypes.TaskListItem)
data class TaskItem(
    val attrs: TaskItemAttrs = TaskItemAttrs(),
    val content: List<BaseParagraph> = emptyList(),
) : BaseText() {
    /**
     * Transient keeps this fixed key out of the encoded and decoded JSON.
     */
    @Transient
    override val key: String = ListItemTypes.TaskListItem
}

/**
 * Because checked defaults to false, attrs without a checked field decode as an unchecked item.
 */
@Serializable
data class TaskItemAttrs(
    val checked: Boolean = false
)
