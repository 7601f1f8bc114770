package com.ixlebex.pgfoundation.feature.forms_internal.impl.repositories

import com.ixlebex.pgfoundation.FormInstanceUid
import com.ixlebex.pgfoundation.FormTemplateUid
import com.ixlebex.pgfoundation.domain.datetime.RelativeDate
import com.ixlebex.pgfoundation.domain.utility.DbEnum
import com.ixlebex.pgfoundation.forms.models.FormInstanceItemModel
import com.ixlebex.pgfoundation.forms.models.FormInstanceStatus

/**
 * Wraps receiver.formInstanceItemModelMapper as a Function9 value. The nine arguments pass through
 * in the same order, unchanged, so these type parameters must match that method's parameters.
 */
private class FormInstanceItemModelMapperFunction(val receiver: FormInstanceRepositoryImpl) : Function9<FormInstanceUid, FormTemplateUid, Long?, String?, RelativeDate?, String?, String?, DbEnum<FormInstanceStatus>, String?, FormInstanceItemModel> {
    override operator fun invoke(p1: FormInstanceUid, p2: FormTemplateUid, p3: Long?, p4: String?, p5: RelativeDate?, p6: String?, p7: String?, p8: DbEnum<FormInstanceStatus>, p9: String?): FormInstanceItemModel {
        return receiver.formInstanceItemModelMapper(p1, p2, p3, p4, p5, p6, p7, p8, p9)

    }
}
