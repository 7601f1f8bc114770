package com.ixlebex.pgfoundation.feature.forms_internal.impl.repositories

import com.ixlebex.pgfoundation.FormInstanceUid
import com.ixlebex.pgfoundation.FormTemplateUid
import com.ixlebex.pgfoundation.domain.datetime.RelativeDate
import com.ixlebex.pgfoundation.domain.utility.DbEnum
import com.ixlebex.pgfoundation.forms.models.FormInstanceItemModel
import com.ixlebex.pgfoundation.forms.models.FormInstanceStatus
import kotlin.jvm.internal.FunctionReferenceImpl

// Bound reference to FormInstanceRepositoryImpl.formInstanceItemModelMapper.
internal class FormInstanceItemMapper(receiver: Any?) :
    FunctionReferenceImpl(9, receiver, FormInstanceRepositoryImpl::class.java, "formInstanceItemModelMapper", "formInstanceItemModelMapper(Lcom/ixlebex/pgfoundation/FormInstanceUid;Lcom/ixlebex/pgfoundation/FormTemplateUid;Ljava/lang/Long;Ljava/lang/String;Lcom/ixlebex/pgfoundation/domain/datetime/RelativeDate;Ljava/lang/String;Ljava/lang/String;Lcom/ixlebex/pgfoundation/domain/utility/DbEnum;Ljava/lang/String;)Lcom/ixlebex/pgfoundation/forms/models/FormInstanceItemModel;", 0),
    Function9<FormInstanceUid, FormTemplateUid, Long?, String?, RelativeDate?, String?, String?, DbEnum<FormInstanceStatus>, String?, Any?> {

    /**
     * Forwards the nine values in order to the receiver, which must be a
     * FormInstanceRepositoryImpl or the cast throws. Apart from the two uids, status is the
     * only non-null value. The order must match the signature string.
     */
    override operator fun invoke(
        uid: FormInstanceUid,
        formTemplateUid: FormTemplateUid,
        formNum: Long?,
        name: String?,
        formDate: RelativeDate?,
        description: String?,
        updatedByUserName: String?,
        status: DbEnum<FormInstanceStatus>,
        ggLocationName: String?,
    ): FormInstanceItemModel = (receiver as FormInstanceRepositoryImpl).formInstanceItemModelMapper(
        uid,
        formTemplateUid,
        formNum,
        name,
        formDate,
        description,
        updatedByUserName,
        status,
        ggLocationName,
    )
}
