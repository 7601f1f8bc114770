/*
 * Declares read-only root cause queries: every root cause as a list query, or one root cause by
 * its uid as a single-result query.
 */
package com.ixlebex.pgfoundation.feature.issues.repositories

import com.ixlebex.pgfoundation.GGRootCauseUid
import com.ixlebex.pgfoundation.domain.sqldelight.ListQuery
import com.ixlebex.pgfoundation.domain.sqldelight.OneQuery
import com.ixlebex.pgfoundation.feature.issues.models.rootCause.GGRootCauseModel

interface GGRootCauseRepository {
    fun all(): ListQuery<GGRootCauseModel>
    fun getRootCause(uid: GGRootCauseUid): OneQuery<GGRootCauseModel>
}
