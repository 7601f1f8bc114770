/*
 * Declares read access to issue categories: a full list, a list variant that carries template
 * counts, and a lookup of one category by uid, each returned as a query wrapper rather than loaded
 * values.
 */
package com.ixlebex.pgfoundation.feature.issues.repositories

import com.ixlebex.pgfoundation.GGIssueCategoryUid
import com.ixlebex.pgfoundation.domain.sqldelight.ListQuery
import com.ixlebex.pgfoundation.domain.sqldelight.OneQuery
import com.ixlebex.pgfoundation.feature.issues.models.issueTypes.GGIssueCategoryModel

interface GGIssueCategoryRepository {
    fun all(): ListQuery<GGIssueCategoryModel>
    fun getAllWithTemplatesCount(): ListQuery<GGIssueCategoryModel>
    fun getIssueCategory(uid: GGIssueCategoryUid): OneQuery<GGIssueCategoryModel>
}
