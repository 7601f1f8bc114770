/*
 * Turns raw template types into domain models, keeping those that are active themselves and whose
 * issue type, found in the given types, is also active.
 */
package com.ixlebex.android.domain.issues

import com.ixlebex.pgfoundation.feature.issues.models.GGIssueTemplateTypeModel

internal class IssueTemplateTypeMapper(private val types: List<IssueTypeModel>) :
        (List<GGIssueTemplateTypeModel>) -> List<IssueTemplateTypeModel> {

    override fun invoke(issueTemplateTypes: List<GGIssueTemplateTypeModel>) = issueTemplateTypes
            .filter { it.isActive }
            .filter { templateType ->
                types.find { type -> type.uid == templateType.typeUid.toDomain() }?.isActive
                        ?: false
            }
            .map { it.toDomain() }
}
