/*
 * Declares read queries for custom field mappings: all of them, those filtered by an issue
 * category uid or an issue type uid, or one mapping fetched by its own mapping uid.
 */
package com.ixlebex.pgfoundation.feature.issues.repositories

import com.ixlebex.pgfoundation.GGIssueCategoryUid
import com.ixlebex.pgfoundation.GGIssueCustomFieldMappingUid
import com.ixlebex.pgfoundation.GGIssueTypeUid
import com.ixlebex.pgfoundation.domain.sqldelight.ListQuery
import com.ixlebex.pgfoundation.domain.sqldelight.OneQuery
import com.ixlebex.pgfoundation.feature.issues.models.customFields.GGIssueCustomFieldMappingModel

interface GGIssueCustomFieldMappingRepository {
    fun all(): ListQuery<GGIssueCustomFieldMappingModel>
    /**
     * The category and type filters return list queries; only the lookup by mapping uid yields a
     * single-result OneQuery.
     */
    fun forIssueCategoryUid(uid: GGIssueCategoryUid): ListQuery<GGIssueCustomFieldMappingModel>
    fun forIssueTypeUid(uid: GGIssueTypeUid): ListQuery<GGIssueCustomFieldMappingModel>
    fun forMappingUid(uid: GGIssueCustomFieldMappingUid): OneQuery<GGIssueCustomFieldMappingModel>
}
