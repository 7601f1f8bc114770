/*
 * One group in the selection list: a header text and the checkable rows shown beneath it.
 */
package com.ixlebex.android.fieldreports.references.forms.selection

data class FormReferenceSelectionControllerViewModel(
    val headerText: String,
    val listCheckableFormReferenceViewModels: List<CheckableFormReferenceViewModel>
)
