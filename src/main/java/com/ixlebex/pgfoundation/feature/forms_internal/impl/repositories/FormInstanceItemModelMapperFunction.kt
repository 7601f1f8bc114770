/*
 * Adapts the repository's item mapper into a nine-argument function object, so code that expects a
 * Function9 returning FormInstanceItemModel can take this class instead of a lambda. Each call
 * forwards its arguments unchanged and in the same order.
 */
package com.ixlebex.pgfoundation.feature.forms_internal.impl.repositories

import com.ixlebex.pgfoundation.FormInstanceUid
import com.ixlebex.pgfoundation.FormTemplateUid
import com.ixlebex.pgfoundation.domain.datetime.RelativeDate
import com.ixlebex.pgfoundation.domain.utility.DbEnum
import com.ixlebex.pgfoundation.forms.models.FormInstanceItemModel
import com.ixlebex.pgfoundation.forms.models.FormInstanceStatus

private class FormInstanceItemModelMapperFunction(val receiver: FormInstanceRepositoryImpl) : Function9<FormInstanceUid, FormTemplateUid, Long?, String?, RelativeDate?, String?, String?, DbEnum<FormInstanceStatus>, String?, FormInstanceItemModel> {
    override operator fun invoke(uid: FormInstanceUid, formTemplateUid: FormTemplateUid, formNum: Long?, name: String?, formDate: RelativeDate?, description: String?, updatedByUserName: String?, status: DbEnum<FormInstanceStatus>, ggLocationName: String?): FormInstanceItemModel {
        // The argument order must match the parameter order of formInstanceItemModelMapper
        // exactly. Nullable values such as formNum or ggLocationName pass through as null without
        // any check here.
        return receiver.formInstanceItemModelMapper(uid, formTemplateUid, formNum, name, formDate, description, updatedByUserName, status, ggLocationName)

    }
}
