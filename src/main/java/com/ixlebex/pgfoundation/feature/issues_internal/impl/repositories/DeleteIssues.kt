/*
 * Wraps GGIssueQueries.delete as a function over a collection of issue uids; the held reference is
 * cast to GGIssueQueries on every call.
 */
package com.ixlebex.pgfoundation.feature.issues_internal.impl.repositories

import com.ixlebex.pgfoundation.GGIssueUid
import com.ixlebex.pgfoundation.feature.issues.project.GGIssueQueries

@Suppress("UNUSED")
internal class DeleteIssues(private val deleteRef: Any) : Function1<Collection<GGIssueUid>, Unit> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(uids: Collection<GGIssueUid>): Unit =
        (deleteRef as GGIssueQueries).delete(uids)
}
