/*
 * Turns a comment-viewers wire record into one viewer row per issue plus one row for the whole
 * project.
 */
package com.ixlebex.pgfoundation.models.extensions

import com.ixlebex.pgfoundation.OxygenUid
import com.ixlebex.pgfoundation.feature.issues.project.GGIssueCommentViewer
import com.ixlebex.pgfoundation.wire_internal.models.issues.permissions.GGIssueCommentViewersJson

/**
 * Each entry of issueIds becomes a row with isProject false. The project row for projectUid is
 * always appended last, so the result is never empty.
 */
fun GGIssueCommentViewersJson.toGGIssueCommentViewers(projectUid: OxygenUid): List<GGIssueCommentViewer> {
    return issueIds.toList().map { GGIssueCommentViewer(id = it.first, viewers = it.second, isProject = false) } +
        GGIssueCommentViewer(id = projectUid, viewers = projectViewers, isProject = true)
}
