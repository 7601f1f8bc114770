/*
 * Comparator that orders issues by the string form of their due dates; any item that is not an
 * IssueModel makes the cast throw.
 */
package com.ixlebex.android.components.issues.models

import com.ixlebex.android.domain.issues.IssueModel
import kotlin.comparisons.compareValues

internal class IssueDueDateComparator<T> : Comparator<T> {
    override fun compare(first: T, second: T): Int {
        return compareValues((first as IssueModel).dueDate.toString(),
            (second as IssueModel).dueDate.toString())
    }
}
