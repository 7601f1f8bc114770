/*
 * A callback run when the user taps a form reference row that is not pre-selected.
 */
package com.ixlebex.android.fieldreports.references.forms.selection

interface FormReferenceSelectionListener {
    fun onSelected(formReference: CheckableFormReferenceViewModel)
}
