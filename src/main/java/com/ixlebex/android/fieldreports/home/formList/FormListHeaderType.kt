/*
 * Models form list headers keyed by a status, a text title or a due-date range.
 */
package com.ixlebex.android.fieldreports.home.formList

import com.ixlebex.android.core.forms.Status
import com.ixlebex.android.fieldreports.home.formList.FormListMobius.DueDateRange

/**
 * Every subclass passes isShowingList through, so it can be read without checking the header kind.
 */
sealed class FormListHeaderType(
  val isShowingList: Boolean
) {
  class FormListStatusHeader(
    val formStatus: Status,
    isShowingList: Boolean
  ) : FormListHeaderType(isShowingList)

  class FormListTextHeader(
    val textTitle: String,
    isShowingList: Boolean
  ) : FormListHeaderType(isShowingList)

  class FormListDueDateHeader(
    val dueDateRange: DueDateRange,
    isShowingList: Boolean
  ) : FormListHeaderType(isShowingList)
}
