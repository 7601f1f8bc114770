/*
 * Shows a chosen issue type in the type field, with text from getTranslatedValueOrDefault given
 * the entity's value and label, and sends the whole type entity to the reaktor.
 */
package com.ixlebex.android.features.issues.log

import com.ixlebex.android.parsers.json.IssueType

class TypeSelectedHandler(val fragment: TaskListBatchEditDialogFragment) : Function1<IssueTypeDropdownListItem, Unit> {
    override fun invoke(dropdownItem: IssueTypeDropdownListItem) {
        fragment.binding.taskType.setText(IssueType.Type.getTranslatedValueOrDefault(fragment.resources, dropdownItem.issueTypeEntity.value, dropdownItem.issueTypeEntity.label))
        fragment.batchEditReaktor.action.accept(TaskListBatchEditReaktor.Action.SetType(dropdownItem.issueTypeEntity))
    }
}
