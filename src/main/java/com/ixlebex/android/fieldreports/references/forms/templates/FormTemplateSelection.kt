/*
 * The outcome of template selection; its one case carries the uid of a newly created reference.
 */
package com.ixlebex.android.fieldreports.references.forms.templates

sealed class FormTemplateSelection {
    data class NewlyCreatedReference(val newlyCreatedReferenceUid: String) : FormTemplateSelection()
}
