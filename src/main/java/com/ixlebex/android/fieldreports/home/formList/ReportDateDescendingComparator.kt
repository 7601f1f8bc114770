/*
 * Orders items by report date, newest first, by swapping the arguments to compareValues. Null
 * dates, which compareValues ranks lowest, therefore sort last.
 */
package com.ixlebex.android.fieldreports.home.formList

class ReportDateDescendingComparator : Comparator<FormListItemData> {
    override fun compare(
        left: FormListItemData?,
        right: FormListItemData?) =
        compareValues(right?.reportDate, left?.reportDate)
}
