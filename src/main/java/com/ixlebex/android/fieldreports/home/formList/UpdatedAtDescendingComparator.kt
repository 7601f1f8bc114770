/*
 * Decorates another comparator and breaks its ties by update time, newest first. The wrapped
 * comparator decides first. Only when it returns 0 are the update times compared with their
 * arguments swapped, which puts null times last among tied items.
 */
package com.ixlebex.android.fieldreports.home.formList

class UpdatedAtDescendingComparator(
    private val previous: Comparator<in FormListItemData>
) : Comparator<FormListItemData> {
    override fun compare(
        left: FormListItemData?,
        right: FormListItemData?
    ): Int =
        when (val result = previous.compare(left, right)) {
            0 -> compareValues(right?.updatedAt, left?.updatedAt)
            else -> result
        }
}
