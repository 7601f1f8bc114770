package com.ixlebex.pgfoundation.feature.forms_internal.impl.repositories

import com.ixlebex.pgfoundation.FormInstanceUid
import com.ixlebex.pgfoundation.FormTemplateUid
import com.ixlebex.pgfoundation.GGLocationUid
import com.ixlebex.pgfoundation.OxygenUid
import com.ixlebex.pgfoundation.domain.datetime.RelativeDate
import com.ixlebex.pgfoundation.domain.utility.DbEnum
import com.ixlebex.pgfoundation.forms.models.FormInstanceFilterableModel
import com.ixlebex.pgfoundation.forms.models.FormInstanceStatus
import com.ixlebex.pgfoundation.forms.models.FormTemplateType
import kotlin.jvm.internal.FunctionReferenceImpl

// Bound reference to FormInstanceRepositoryImpl.formInstanceFilterableModelMapper.
internal class FilterableBySearchQueryMapper(receiver: Any?) :
    FunctionReferenceImpl(9, receiver, FormInstanceRepositoryImpl::class.java, "formInstanceFilterableModelMapper", "formInstanceFilterableModelMapper(Lcom/ixlebex/pgfoundation/FormInstanceUid;Lcom/ixlebex/pgfoundation/FormTemplateUid;Lcom/ixlebex/pgfoundation/domain/utility/DbEnum;Ljava/lang/String;Lcom/ixlebex/pgfoundation/OxygenUid;Lcom/ixlebex/pgfoundation/domain/datetime/RelativeDate;Lcom/ixlebex/pgfoundation/GGLocationUid;Lcom/ixlebex/pgfoundation/domain/datetime/RelativeDate;Lcom/ixlebex/pgfoundation/domain/utility/DbEnum;)Lcom/ixlebex/pgfoundation/forms/models/FormInstanceFilterableModel;", 0),
    Function9<FormInstanceUid, FormTemplateUid, DbEnum<FormInstanceStatus>, String?, OxygenUid, RelativeDate?, GGLocationUid?, RelativeDate?, DbEnum<FormTemplateType>?, Any?> {
    /**
     * Forwards the nine values in order to the receiver, which must be a
     * FormInstanceRepositoryImpl or the cast throws. The order must match both the Function9 type
     * arguments and the signature string. Only uid, formTemplateUid, status and createdBy are non-null; the status is
     * required, the template type formTemplateType is not.
     */
    override operator fun invoke(
        uid: FormInstanceUid,
        formTemplateUid: FormTemplateUid,
        status: DbEnum<FormInstanceStatus>,
        assigneeUid: String?,
        createdBy: OxygenUid,
        formDate: RelativeDate?,
        locationUid: GGLocationUid?,
        dueDate: RelativeDate?,
        formTemplateType: DbEnum<FormTemplateType>?,
    ): FormInstanceFilterableModel =
        (receiver as FormInstanceRepositoryImpl).formInstanceFilterableModelMapper(
            uid,
            formTemplateUid,
            status,
            assigneeUid,
            createdBy,
            formDate,
            locationUid,
            dueDate,
            formTemplateType,
        )
}
