/*
 * Builds a sort key by converting the UTC millisecond report date to a local date and formatting
 * it with LocalDateUtils.toDisplayString.
 */
package com.ixlebex.android.fieldreports.references.forms.selection

import com.ixlebex.android.domain.extensions.utcMillisToLocalDate
import com.ixlebex.android.domain.helpers.LocalDateUtils

internal object ReportDateSortKey : (CheckableFormReferenceViewModel) -> String {
  override fun invoke(it: CheckableFormReferenceViewModel): String {
    return LocalDateUtils.toDisplayString(it.reportDate?.utcMillisToLocalDate())
  }
}
