/*
 * Checks the text typed into the completion percentage field, always stores it, and reports it as
 * a fraction only when it is valid.
 */
package com.ixlebex.android.schedule.timeline.workplan.task.detail

import androidx.compose.runtime.MutableState

private class TaskUpdateProgressDialogPercentageChangeAction(
    private val onCompletionPercentageChanged: (Float?) -> Unit,
    private val isError: MutableState<Boolean>,
    private val completionPercentageValue: MutableState<String>
) : (String) -> Unit {
    override fun invoke(newValue: String) {
        // a non-empty value must be a whole number from 0 to 100
        val parsedNewValue = newValue.toIntOrNull()
        // Empty input is not an error, but "abc", "-5" or "150" are.
        isError.value =
            if (newValue.isNotEmpty()) parsedNewValue == null || parsedNewValue < 0 || parsedNewValue > 100
            else false
        // Invalid text is stored too, so the field shows what was typed.
        completionPercentageValue.value = newValue
        if (!isError.value) {
            // For example, "45" is reported as 0.45, and empty input is reported as null.
            onCompletionPercentageChanged(parsedNewValue?.let { it / 100.0f })
        }
    }

}
