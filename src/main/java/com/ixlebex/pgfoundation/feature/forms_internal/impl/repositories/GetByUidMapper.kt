package com.ixlebex.pgfoundation.feature.forms_internal.impl.repositories

import com.ixlebex.pgfoundation.FormFileUid
import com.ixlebex.pgfoundation.FormInstanceUid
import com.ixlebex.pgfoundation.FormLayoutUid
import com.ixlebex.pgfoundation.FormNativeFormUid
import com.ixlebex.pgfoundation.FormTemplateUid
import com.ixlebex.pgfoundation.GGLocationUid
import com.ixlebex.pgfoundation.OxygenUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.datetime.RelativeDate
import com.ixlebex.pgfoundation.domain.utility.DbEnum
import com.ixlebex.pgfoundation.forms.models.FormAssigneeType
import com.ixlebex.pgfoundation.forms.models.FormInstanceModel
import com.ixlebex.pgfoundation.forms.models.FormInstanceStatus
import kotlin.jvm.functions.FunctionN
import kotlin.jvm.internal.FunctionReferenceImpl

// Bound reference to FormInstanceRepositoryImpl.formInstanceModelMapper; with 28 parameters it goes through FunctionN.
internal class GetByUidMapper(receiver: Any?) :
    FunctionReferenceImpl(28, receiver, FormInstanceRepositoryImpl::class.java, "formInstanceModelMapper", "formInstanceModelMapper(Lcom/ixlebex/pgfoundation/FormInstanceUid;Lcom/ixlebex/pgfoundation/domain/utility/DbEnum;Ljava/lang/String;Lcom/ixlebex/pgfoundation/domain/datetime/AbsoluteDateTime;Lcom/ixlebex/pgfoundation/OxygenUid;Ljava/lang/String;Lcom/ixlebex/pgfoundation/domain/datetime/RelativeDate;Lcom/ixlebex/pgfoundation/domain/datetime/RelativeDate;Ljava/lang/Long;Lcom/ixlebex/pgfoundation/FormTemplateUid;Lcom/ixlebex/pgfoundation/domain/datetime/AbsoluteDateTime;Lcom/ixlebex/pgfoundation/OxygenUid;Lcom/ixlebex/pgfoundation/OxygenUid;Lcom/ixlebex/pgfoundation/domain/datetime/AbsoluteDateTime;Ljava/lang/String;Lcom/ixlebex/pgfoundation/GGLocationUid;Ljava/lang/String;Ljava/lang/String;Lcom/ixlebex/pgfoundation/domain/utility/DbEnum;Lcom/ixlebex/pgfoundation/domain/datetime/AbsoluteDateTime;Lcom/ixlebex/pgfoundation/OxygenUid;Lcom/ixlebex/pgfoundation/domain/datetime/AbsoluteDateTime;Ljava/lang/Long;Lcom/ixlebex/pgfoundation/FormNativeFormUid;Lcom/ixlebex/pgfoundation/FormLayoutUid;Ljava/lang/String;Ljava/lang/String;Lcom/ixlebex/pgfoundation/FormFileUid;)Lcom/ixlebex/pgfoundation/forms/models/FormInstanceModel;", 0),
    FunctionN< Any?> {
    /**
     * Arguments arrive as one flat array in declared order: element i becomes parameter p(i+1) of
     * the typed invoke below.
     */
    override fun invoke(vararg p1: Any?): FormInstanceModel {
        // A wrong count fails here with IllegalArgumentException. Without this check, a 27-element
        // array would fail later at p1[27], and a 29-element array would have its extra element
        // silently dropped.
        require(p1.size == 28) { "Expected 28 arguments" }
        // A cast throws if an element has the wrong type. Elements 0, 3, 4, 9, 10, 18, 19 and 20
        // must not be null. The DbEnum casts do not check their type argument.
        return invoke(
            p1[0] as FormInstanceUid,
            p1[1] as DbEnum<FormAssigneeType>?,
            p1[2] as String?,
            p1[3] as AbsoluteDateTime,
            p1[4] as OxygenUid,
            p1[5] as String?,
            p1[6] as RelativeDate?,
            p1[7] as RelativeDate?,
            p1[8] as Long?,
            p1[9] as FormTemplateUid,
            p1[10] as AbsoluteDateTime,
            p1[11] as OxygenUid?,
            p1[12] as OxygenUid?,
            p1[13] as AbsoluteDateTime?,
            p1[14] as String?,
            p1[15] as GGLocationUid?,
            p1[16] as String?,
            p1[17] as String?,
            p1[18] as DbEnum<FormInstanceStatus>,
            p1[19] as AbsoluteDateTime,
            p1[20] as OxygenUid,
            p1[21] as AbsoluteDateTime?,
            p1[22] as Long?,
            p1[23] as FormNativeFormUid?,
            p1[24] as FormLayoutUid?,
            p1[25] as String?,
            p1[26] as String?,
            p1[27] as FormFileUid?
        )
    }

    /**
     * Passes all 28 values unchanged and in order to the receiver. The order must match the
     * signature string in the constructor. A receiver that is not a FormInstanceRepositoryImpl
     * makes the cast throw ClassCastException.
     */
    operator fun invoke(
        p1: FormInstanceUid,
        p2: DbEnum<FormAssigneeType>?,
        p3: String?,
        p4: AbsoluteDateTime,
        p5: OxygenUid,
        p6: String?,
        p7: RelativeDate?,
        p8: RelativeDate?,
        p9: Long?,
        p10: FormTemplateUid,
        p11: AbsoluteDateTime,
        p12: OxygenUid?,
        p13: OxygenUid?,
        p14: AbsoluteDateTime?,
        p15: String?,
        p16: GGLocationUid?,
        p17: String?,
        p18: String?,
        p19: DbEnum<FormInstanceStatus>,
        p20: AbsoluteDateTime,
        p21: OxygenUid,
        p22: AbsoluteDateTime?,
        p23: Long?,
        p24: FormNativeFormUid?,
        p25: FormLayoutUid?,
        p26: String?,
        p27: String?,
        p28: FormFileUid?,
    ): FormInstanceModel = (receiver as FormInstanceRepositoryImpl).formInstanceModelMapper(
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
        p16,
        p17,
        p18,
        p19,
        p20,
        p21,
        p22,
        p23,
        p24,
        p25,
        p26,
        p27,
        p28
    )
}
