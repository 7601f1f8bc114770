/*
 * Carries a map from OxygenUid keys to string lists, plus a separate list of project viewer
 * strings, as kotlinx-serializable data.
 */
package com.ixlebex.pgfoundation.wire_internal.models.issues.permissions

import com.ixlebex.pgfoundation.OxygenUid
import kotlinx.serialization.Serializable

@Serializable
data class GGIssueCommentViewersJson (
        val issueIds: HashMap<OxygenUid, List<String>>,
        val projectViewers: List<String>
    )
