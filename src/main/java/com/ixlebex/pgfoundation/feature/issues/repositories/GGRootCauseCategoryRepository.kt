/*
 * Declares read-only queries for root cause categories: all of them, one by uid as a single-result
 * query, or a list filtered by a caller-supplied query string.
 */
package com.ixlebex.pgfoundation.feature.issues.repositories

import com.ixlebex.pgfoundation.GGRootCauseCategoryUid
import com.ixlebex.pgfoundation.domain.sqldelight.ListQuery
import com.ixlebex.pgfoundation.domain.sqldelight.OneQuery
import com.ixlebex.pgfoundation.feature.issues.models.rootCause.GGRootCauseCategoryModel

interface GGRootCauseCategoryRepository {
    fun all(): ListQuery<GGRootCauseCategoryModel>
    fun getRootCauseCategory(uid: GGRootCauseCategoryUid): OneQuery<GGRootCauseCategoryModel>
    fun queriedRootCauseCategories(query: String): ListQuery<GGRootCauseCategoryModel>
}
