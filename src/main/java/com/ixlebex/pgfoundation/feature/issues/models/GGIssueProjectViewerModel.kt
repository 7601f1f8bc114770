/*
 * Pairs a subject id with its subject type string; both are required.
 */
package com.ixlebex.pgfoundation.feature.issues.models

import com.ixlebex.pgfoundation.OxygenUid

data class GGIssueProjectViewerModel(
        val subjectId: OxygenUid,
        val subjectType: String
)
