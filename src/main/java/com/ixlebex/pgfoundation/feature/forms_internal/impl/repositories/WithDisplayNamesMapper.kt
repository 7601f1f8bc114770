package com.ixlebex.pgfoundation.feature.forms_internal.impl.repositories

import com.ixlebex.pgfoundation.FormInstanceUid
import com.ixlebex.pgfoundation.FormTemplateUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.datetime.RelativeDate
import com.ixlebex.pgfoundation.domain.utility.DbEnum
import com.ixlebex.pgfoundation.forms.models.FormInstanceModelWithDisplayNames
import com.ixlebex.pgfoundation.forms.models.FormInstanceStatus
import kotlin.jvm.internal.FunctionReferenceImpl

// Bound reference to FormInstanceRepositoryImpl.formInstanceModelWithDisplayNamesMapper.
internal class WithDisplayNamesMapper(receiver: Any?) :
    FunctionReferenceImpl(11, receiver, FormInstanceRepositoryImpl::class.java, "formInstanceModelWithDisplayNamesMapper", "formInstanceModelWithDisplayNamesMapper(Lcom/ixlebex/pgfoundation/FormInstanceUid;Lcom/ixlebex/pgfoundation/domain/datetime/AbsoluteDateTime;Ljava/lang/String;Lcom/ixlebex/pgfoundation/domain/datetime/RelativeDate;Ljava/lang/Long;Lcom/ixlebex/pgfoundation/FormTemplateUid;Ljava/lang/String;Lcom/ixlebex/pgfoundation/domain/utility/DbEnum;Lcom/ixlebex/pgfoundation/domain/datetime/AbsoluteDateTime;Ljava/lang/String;Ljava/lang/String;)Lcom/ixlebex/pgfoundation/forms/models/FormInstanceModelWithDisplayNames;", 0),
    Function11<FormInstanceUid, AbsoluteDateTime, String?, RelativeDate?, Long?, FormTemplateUid, String?, DbEnum<FormInstanceStatus>, AbsoluteDateTime, String?, String?, Any?> {
    /**
     * Forwards all eleven values in order to the receiver, which must be a
     * FormInstanceRepositoryImpl or the cast throws. p1, p2, p6, p8 and p9 are non-null. The order
     * must match both the Function11 type arguments and the signature string.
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
    ): FormInstanceModelWithDisplayNames =
        (receiver as FormInstanceRepositoryImpl).formInstanceModelWithDisplayNamesMapper(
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
        )
}
