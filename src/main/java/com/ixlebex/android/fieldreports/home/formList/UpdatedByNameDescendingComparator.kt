/*
 * Decorates another comparator and breaks its ties by updater name in reverse alphabetical order.
 * The wrapped comparator decides first. Only when it returns 0 are the names compared with their
 * arguments swapped, so for example "Zed" comes before "Amy".
 */
package com.ixlebex.android.fieldreports.home.formList

class UpdatedByNameDescendingComparator(
    private val previous: Comparator<in FormListItemData>
) : Comparator<FormListItemData> {
    override fun compare(
        left: FormListItemData?,
        right: FormListItemData?
    ): Int =
        when (val result = previous.compare(left, right)) {
            0 -> compareValues(right?.updatedByName, left?.updatedByName)
            else -> result
        }
}
