/*
 * Forwards a click straight to the wrapped callback with nothing added.
 */
package com.ixlebex.android.schedule.timeline.workplan.task.detail

private class EditTaskButtonClickAction(
    private val onClick: () -> Unit
) : () -> Unit {
    override fun invoke() {
        onClick()
    }
}
