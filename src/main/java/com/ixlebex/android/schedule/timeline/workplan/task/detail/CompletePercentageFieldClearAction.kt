/*
 * Clears the completion percentage field by sending an empty string to the change callback.
 */
package com.ixlebex.android.schedule.timeline.workplan.task.detail

private class CompletePercentageFieldClearAction(
    private val onPercentageChange: (String) -> Unit
) : () -> Unit {
    override fun invoke() {
        onPercentageChange("")
    }
}
