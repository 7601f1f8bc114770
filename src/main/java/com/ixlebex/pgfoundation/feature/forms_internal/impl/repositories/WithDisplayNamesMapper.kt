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
     * FormInstanceRepositoryImpl or the cast throws. uid, createdAt, formTemplateUid, status and updatedAt are non-null. The order
     * must match both the Function11 type arguments and the signature string.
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
    ): FormInstanceModelWithDisplayNames =
        (receiver as FormInstanceRepositoryImpl).formInstanceModelWithDisplayNamesMapper(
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
        )
}
