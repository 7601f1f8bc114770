/*
 * Declares read queries for custom field definitions: every definition as a list query, or one
 * definition by its definition uid as a single-result query; nothing here writes definitions.
 */
package com.ixlebex.pgfoundation.feature.issues.repositories

import com.ixlebex.pgfoundation.GGIssueCustomFieldDefinitionUid
import com.ixlebex.pgfoundation.domain.sqldelight.ListQuery
import com.ixlebex.pgfoundation.domain.sqldelight.OneQuery
import com.ixlebex.pgfoundation.feature.issues.models.customFields.GGIssueCustomFieldDefinitionModel

interface GGIssueCustomFieldDefinitionRepository {
    fun allDefinitions(): ListQuery<GGIssueCustomFieldDefinitionModel>
    fun forDefinitionUid(uid: GGIssueCustomFieldDefinitionUid): OneQuery<GGIssueCustomFieldDefinitionModel>
}
