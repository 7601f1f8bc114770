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
     * arguments and the signature string. Only p1, p2, p3 and p5 are non-null; the status p3 is
     * required, the template type p9 is not.
     */
    override operator fun invoke(
        p1: FormInstanceUid,
        p2: FormTemplateUid,
        p3: DbEnum<FormInstanceStatus>,
        p4: String?,
        p5: OxygenUid,
        p6: RelativeDate?,
        p7: GGLocationUid?,
        p8: RelativeDate?,
        p9: DbEnum<FormTemplateType>?,
    ): FormInstanceFilterableModel =
        (receiver as FormInstanceRepositoryImpl).formInstanceFilterableModelMapper(
            p1,
            p2,
            p3,
            p4,
            p5,
            p6,
            p7,
            p8,
            p9,
        )
}
