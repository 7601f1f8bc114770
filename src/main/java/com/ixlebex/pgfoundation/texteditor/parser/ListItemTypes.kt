/*
 * Type strings for list items; the default one is also ListItem's serial name and key.
 */
package com.ixlebex.pgfoundation.texteditor.parser

object ListItemTypes {
    const val DefaultListItem = "listItem"
    const val TaskListItem = "taskItem"
}
