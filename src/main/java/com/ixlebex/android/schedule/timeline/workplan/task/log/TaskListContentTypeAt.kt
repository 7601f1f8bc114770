/*
 * Maps a list index to the content type of the item at that index.
 */
package com.ixlebex.android.schedule.timeline.workplan.task.log

private class TaskListContentTypeAt(
    private val contentType: (Any?) -> Any?,
    private val items: List<*>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? =
        contentType(items[index])
}
