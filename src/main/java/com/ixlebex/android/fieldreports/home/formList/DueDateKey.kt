/*
 * Puts an item's due date into one DueDateRange bucket and returns that enum constant's name as a
 * grouping key. Because the key is the enum name, DueDateRange.valueOf can turn it back into the
 * range.
 */
package com.ixlebex.android.fieldreports.home.formList

import com.ixlebex.android.domain.extensions.isOverdue
import com.ixlebex.android.domain.extensions.isToday
import com.ixlebex.android.domain.extensions.isWithinNextDays
import com.ixlebex.android.fieldreports.home.formList.FormListMobius.DueDateRange.BEYOND_30_DAYS
import com.ixlebex.android.fieldreports.home.formList.FormListMobius.DueDateRange.NEXT_14_DAYS
import com.ixlebex.android.fieldreports.home.formList.FormListMobius.DueDateRange.NEXT_30_DAYS
import com.ixlebex.android.fieldreports.home.formList.FormListMobius.DueDateRange.NEXT_7_DAYS
import com.ixlebex.android.fieldreports.home.formList.FormListMobius.DueDateRange.NO_DUE_DATE
import com.ixlebex.android.fieldreports.home.formList.FormListMobius.DueDateRange.OVERDUE
import com.ixlebex.android.fieldreports.home.formList.FormListMobius.DueDateRange.TODAY

internal object DueDateKey : (FormListItemData) -> String {
    /**
     * let is called without a safe call, so a null due date still reaches the when and becomes
     * NO_DUE_DATE rather than skipping the block.
     */
    override fun invoke(formListItemData: FormListItemData): String =
        formListItemData.dueDate?.toLong().let { dueDate ->
            when {
                // The first matching branch wins. Overdue and today dates never reach the
                // day-window checks, and a date that matches both isWithinNextDays(7) and
                // isWithinNextDays(14) is reported as NEXT_7_DAYS.
                dueDate == null -> NO_DUE_DATE
                dueDate.isOverdue() -> OVERDUE
                dueDate.isToday() -> TODAY
                dueDate.isWithinNextDays(7) -> NEXT_7_DAYS
                dueDate.isWithinNextDays(14) -> NEXT_14_DAYS
                dueDate.isWithinNextDays(30) -> NEXT_30_DAYS
                else -> BEYOND_30_DAYS
            }
        }.name
}
