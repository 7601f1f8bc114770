/*
 * Reads viewer identifiers as plain strings, either project-wide or for one issue;
 * selectAllCommentViewers instead yields a list query whose rows are each a list of strings.
 */
package com.ixlebex.pgfoundation.feature.issues.repositories

import com.ixlebex.pgfoundation.GGIssueUid
import com.ixlebex.pgfoundation.domain.sqldelight.ListQuery
import com.ixlebex.pgfoundation.domain.sqldelight.OneQuery

interface GGIssueCommentViewerRepository {
    fun getProjectViewers(): OneQuery<List<String>>
    fun getViewersForIssue(uid: GGIssueUid): OneQuery<List<String>>
    fun selectAllCommentViewers(uid: GGIssueUid): ListQuery<List<String>>
}
