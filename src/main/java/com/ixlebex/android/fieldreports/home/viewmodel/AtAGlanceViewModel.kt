/*
 * Holds the data for an at-a-glance screen in one data class: report templates, current report
 * instances and a string-keyed size map, all empty by default.
 */
package com.ixlebex.android.fieldreports.home.viewmodel

import android.util.ArrayMap
import com.ixlebex.android.room.placeholder.FieldReportInstancePlaceholder
import com.ixlebex.android.room.placeholder.FieldReportTypePlaceholder

data class AtAGlanceViewModel(
        val formTemplates: List<FieldReportTypePlaceholder> = emptyList(),
        val myCurrentForms: List<FieldReportInstancePlaceholder> = emptyList(),
        val formSizes: ArrayMap<String, String> = ArrayMap()
)
