/*
 * Orders items by their detailIndex, treating every item as a BaseFormDetailViewModel.
 */
package com.ixlebex.android.fieldreports.instanceV2.controller.formDetail

class DetailIndexComparator<T> : Comparator<T> {
    /**
     * Sorts ascending via compareValues; an item that is not a BaseFormDetailViewModel throws
     * ClassCastException.
     */
    override fun compare(a: T, b: T) = compareValues((a as BaseFormDetailViewModel).detailIndex(),
                                                     (b as BaseFormDetailViewModel).detailIndex())
}
