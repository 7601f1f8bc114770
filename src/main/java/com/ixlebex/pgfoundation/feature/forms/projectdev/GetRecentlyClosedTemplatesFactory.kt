/*
 * Builds a GetRecentlyClosedTemplates from a template uid, an optional name and an optional
 * template type. Its parameter types and order match the mapper that
 * RecentlyClosedTemplatesCursorMapper calls, so this object can be passed there.
 */
package com.ixlebex.pgfoundation.feature.forms.projectdev

import com.ixlebex.pgfoundation.FormTemplateUid
import com.ixlebex.pgfoundation.domain.utility.DbEnum
import com.ixlebex.pgfoundation.forms.models.FormTemplateType

internal object GetRecentlyClosedTemplatesFactory :
    Function3<FormTemplateUid, String?, DbEnum<FormTemplateType>?, GetRecentlyClosedTemplates> {
    override fun invoke(
        formTemplateUid: FormTemplateUid,
        name: String?,
        templateType: DbEnum<FormTemplateType>?
    ): GetRecentlyClosedTemplates {
        return GetRecentlyClosedTemplates(
            formTemplateUid,
            name,
            templateType
        )
    }
}
