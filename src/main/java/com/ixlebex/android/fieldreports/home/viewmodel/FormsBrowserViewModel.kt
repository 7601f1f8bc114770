/*
 * Holds a forms browser's search query, filter flags and result lists, and can report when nothing
 * is searched, filtered or listed.
 */
package com.ixlebex.android.fieldreports.home.viewmodel

import com.ixlebex.android.room.placeholder.FieldReportInstancePlaceholder
import com.ixlebex.android.room.placeholder.FieldReportTypePlaceholder

data class FormsBrowserViewModel(
        val searchQuery: String? = null,
        val isFiltersOn: Boolean = false,
        val isFilterCreatedByOn: Boolean = false,
        val templates: List<FieldReportTypePlaceholder> = emptyList(),
        val forms: List<FieldReportInstancePlaceholder> = emptyList()
) {
    /**
     * A query of only spaces counts as no query, so with filters off and both lists empty this
     * still returns true.
     */
    fun isEmpty() = (searchQuery.isNullOrBlank() && !isFiltersOn && templates.isEmpty() && forms.isEmpty())
}
