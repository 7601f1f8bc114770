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
     * order and types as WithDisplayNamesMapper. p12 is a non-null Long, shown as a primitive in
     * the signature string, unlike the nullable p5 and p13. p15 must not be null either.
     */
    override operator fun invoke(
        p1: FormInstanceUid,
        p2: AbsoluteDateTime,
        p3: String?,
        p4: RelativeDate?,
        p5: Long?,
        p6: FormTemplateUid,
        p7: String?,
        p8: DbEnum<FormInstanceStatus>,
        p9: AbsoluteDateTime,
        p10: String?,
        p11: String?,
        p12: Long,
        p13: Long?,
        p14: String?,
        p15: FormFieldUid,
    ): FormInstanceModelWithDisplayNamesAndSectionItem =
        (receiver as FormInstanceRepositoryImpl).formInstanceModelWithDisplayNamesAndSectionItemMapper(
            p1,
            p2,
            p3,
            p4,
            p5,
            p6,
            p7,
            p8,
            p9,
            p10,
            p11,
            p12,
            p13,
            p14,
            p15,
        )
}
