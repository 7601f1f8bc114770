/*
 * Pairs report instances with report templates in one data class, and both lists must be passed
 * since neither has a default.
 */
package com.ixlebex.android.fieldreports.home.viewmodel

import com.ixlebex.android.room.placeholder.FieldReportInstancePlaceholder
import com.ixlebex.android.room.placeholder.FieldReportTypePlaceholder

data class FormsTemplatesViewModel(
        val forms: List<FieldReportInstancePlaceholder>,
        val templates: List<FieldReportTypePlaceholder>
)
