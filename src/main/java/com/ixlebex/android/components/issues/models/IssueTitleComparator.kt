/*
 * Comparator that orders issues by title using the supplied comparator; both arguments must be
 * IssueModel instances.
 */
package com.ixlebex.android.components.issues.models

import com.ixlebex.android.domain.issues.IssueModel

internal class IssueTitleComparator<T>(private val comparator: Comparator<Any?>) : Comparator<T> {
    override fun compare(first: T, second: T): Int {
        return comparator.compare((first as IssueModel).title, (second as IssueModel).title)
    }
}
