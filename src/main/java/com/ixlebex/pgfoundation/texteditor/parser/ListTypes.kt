/*
 * Type strings naming the three list kinds: bullet, ordered and task.
 */
package com.ixlebex.pgfoundation.texteditor.parser

object ListTypes {
    const val BulletList = "bulletList"
    const val OrderedList = "orderedList"
    const val TaskList = "taskList"
}
