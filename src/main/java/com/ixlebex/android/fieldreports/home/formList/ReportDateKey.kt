/*
 * Groups items by their report date as a display string. The stored UTC milliseconds are converted
 * to a local date first, and a missing report date passes null to LocalDateUtils.toDisplayString.
 */
package com.ixlebex.android.fieldreports.home.formList

import com.ixlebex.android.domain.extensions.utcMillisToLocalDate
import com.ixlebex.android.domain.helpers.LocalDateUtils

internal object ReportDateKey : (FormListItemData) -> String {
    override fun invoke(formListItemData: FormListItemData): String =
        LocalDateUtils.toDisplayString(formListItemData.reportDate?.let {
            it.toLong().utcMillisToLocalDate()
        })
}
