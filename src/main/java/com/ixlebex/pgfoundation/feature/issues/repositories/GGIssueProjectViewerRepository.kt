/*
 * Exposes the project's viewers as a list query of viewer models; it takes no filter, issue or
 * user argument.
 */
package com.ixlebex.pgfoundation.feature.issues.repositories

import com.ixlebex.pgfoundation.domain.sqldelight.ListQuery
import com.ixlebex.pgfoundation.feature.issues.models.GGIssueProjectViewerModel

interface GGIssueProjectViewerRepository {
    fun getViewers(): ListQuery<GGIssueProjectViewerModel>
}
