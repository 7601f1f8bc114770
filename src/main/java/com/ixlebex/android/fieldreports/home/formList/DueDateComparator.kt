/*
 * Orders items by ascending due date. A null item or missing due date is treated as
 * Long.MAX_VALUE, so it sorts after every dated item.
 */
package com.ixlebex.android.fieldreports.home.formList

class DueDateComparator : Comparator<FormListItemData> {
    override fun compare(
        left: FormListItemData?,
        right: FormListItemData?) =
        compareValues(left?.dueDate ?: Long.MAX_VALUE, right?.dueDate ?: Long.MAX_VALUE)
}
