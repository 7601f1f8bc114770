/*
 * Returns a reference's createdBy text as a sort key, using the placeholder that
 * CreatedByComparator also uses for null.
 */
package com.ixlebex.android.fieldreports.references.forms.selection

internal object CreatedBySortKey : (CheckableFormReferenceViewModel) -> String {
    override fun invoke(it: CheckableFormReferenceViewModel): String {
        return it.createdBy ?: "ZZZZZZZzzzzzz" // Sort missing entries last
    }
}
