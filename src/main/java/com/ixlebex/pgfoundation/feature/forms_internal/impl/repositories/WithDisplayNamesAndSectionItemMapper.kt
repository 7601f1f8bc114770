package com.ixlebex.pgfoundation.feature.forms_internal.impl.repositories

import com.ixlebex.pgfoundation.FormFieldUid
import com.ixlebex.pgfoundation.FormInstanceUid
import com.ixlebex.pgfoundation.FormTemplateUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.datetime.RelativeDate
import com.ixlebex.pgfoundation.domain.utility.DbEnum
import com.ixlebex.pgfoundation.forms.models.FormInstanceModelWithDisplayNamesAndSectionItem
import com.ixlebex.pgfoundation.forms.models.FormInstanceStatus
import kotlin.jvm.internal.FunctionReferenceImpl

// Bound reference to FormInstanceRepositoryImpl.formInstanceModelWithDisplayNamesAndSectionItemMapper.
internal class WithDisplayNamesAndSectionItemMapper(receiver: Any?) :
    FunctionReferenceImpl(15, receiver, FormInstanceRepositoryImpl::class.java, "formInstanceModelWithDisplayNamesAndSectionItemMapper", "formInstanceModelWithDisplayNamesAndSectionItemMapper(Lcom/ixlebex/pgfoundation/FormInstanceUid;Lcom/ixlebex/pgfoundation/domain/datetime/AbsoluteDateTime;Ljava/lang/String;Lcom/ixlebex/pgfoundation/domain/datetime/RelativeDate;Ljava/lang/Long;Lcom/ixlebex/pgfoundation/FormTemplateUid;Ljava/lang/String;Lcom/ixlebex/pgfoundation/domain/utility/DbEnum;Lcom/ixlebex/pgfoundation/domain/datetime/AbsoluteDateTime;Ljava/lang/String;Ljava/lang/String;JLjava/lang/Long;Ljava/lang/String;Lcom/ixlebex/pgfoundation/FormFieldUid;)Lcom/ixlebex/pgfoundation/forms/models/FormInstanceModelWithDisplayNamesAndSectionItem;", 0),
    Function15<FormInstanceUid, AbsoluteDateTime, String?, RelativeDate?, Long?, FormTemplateUid, String?, DbEnum<FormInstanceStatus>, AbsoluteDateTime, String?, String?, Long, Long?, String?, FormFieldUid, Any?> {
    /**
     * Forwards all fifteen values in order to the receiver, which must be a
     * FormInstanceRepositoryImpl or the cast throws. The first eleven parameters have the same
     * order and types as WithDisplayNamesMapper. sectionDisplayIndex is a non-null Long, shown as a primitive in
     * the signature string, unlike the nullable formNum and sectionItemDisplayIndex. formFieldUid must not be null either.
     */
    override operator fun invoke(
        uid: FormInstanceUid,
        createdAt: AbsoluteDateTime,
        createdByDisplayName: String?,
        formDate: RelativeDate?,
        formNum: Long?,
        formTemplateUid: FormTemplateUid,
        name: String?,
        status: DbEnum<FormInstanceStatus>,
        updatedAt: AbsoluteDateTime,
        updatedByDisplayName: String?,
        formTemplateDisplayName: String?,
        sectionDisplayIndex: Long,
        sectionItemDisplayIndex: Long?,
        label: String?,
        formFieldUid: FormFieldUid,
    ): FormInstanceModelWithDisplayNamesAndSectionItem =
        (receiver as FormInstanceRepositoryImpl).formInstanceModelWithDisplayNamesAndSectionItemMapper(
            uid,
            createdAt,
            createdByDisplayName,
            formDate,
            formNum,
            formTemplateUid,
            name,
            status,
            updatedAt,
            updatedByDisplayName,
            formTemplateDisplayName,
            sectionDisplayIndex,
            sectionItemDisplayIndex,
            label,
            formFieldUid,
        )
}
