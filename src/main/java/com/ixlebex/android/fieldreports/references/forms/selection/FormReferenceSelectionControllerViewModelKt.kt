/*
 * Case-insensitive text search over a form reference's report number, title, template type name
 * and description.
 */
package com.ixlebex.android.fieldreports.references.forms.selection

fun CheckableFormReferenceViewModel.searchFor(queryText: String): Boolean {
    // A null field counts as no match, and the chain stops at the first field that matches;
    // reportNum 142 matches query "4".
    val matchesSearchText = reportNum?.toString()?.contains(queryText, true)?: false ||
            title?.contains(queryText, true)?: false ||
            templateTypeName?.contains(queryText, true)?: false ||
            description?.contains(queryText, true)?: false
    return matchesSearchText
}
