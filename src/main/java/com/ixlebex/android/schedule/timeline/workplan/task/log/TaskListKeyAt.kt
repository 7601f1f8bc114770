/*
 * Maps a list index to the key computed for the item there.
 */
package com.ixlebex.android.schedule.timeline.workplan.task.log

private class TaskListKeyAt(
    private val key: (Any?) -> Any,
    private val items: List<*>
) : (Int) -> Any {
    override fun invoke(index: Int): Any = key(items[index])
}
