/*
 * Comparator that casts both items to IssueModel and orders them by displayId using the comparator
 * it is given.
 */
package com.ixlebex.android.components.issues.models

import com.ixlebex.android.domain.issues.IssueModel

internal class IssueDisplayIdComparator<T>(private val comparator: Comparator<Any?>) : Comparator<T> {
    override fun compare(first: T, second: T): Int {
        return comparator.compare((first as IssueModel).displayId, (second as IssueModel).displayId)
    }
}
