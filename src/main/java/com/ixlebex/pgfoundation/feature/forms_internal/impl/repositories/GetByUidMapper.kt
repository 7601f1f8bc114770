/*
 * Turns FormInstanceRepositoryImpl.formInstanceModelMapper into a callable object that takes the
 * 28 column values of one form instance row and returns a FormInstanceModel. Calls come in either
 * through the vararg invoke, which checks the count and casts each element, or straight through
 * the typed invoke. Both routes end in the same call on the receiver that FunctionReferenceImpl
 * keeps from construction, and that receiver is the only state. Adding or moving a column means
 * changing the typed parameters, the cast list, the signature string, the arity 28 and the require
 * count together, or values land in the wrong slots.
 */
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
     * Arguments arrive as one flat array in declared order: element i becomes parameter i+1 of
     * the typed invoke below.
     */
    override fun invoke(vararg args: Any?): FormInstanceModel {
        // A wrong count fails here with IllegalArgumentException. Without this check, a 27-element
        // array would fail later at args[27], and a 29-element array would have its extra element
        // silently dropped.
        require(args.size == 28) { "Expected 28 arguments" }
        // A cast to a non-null type throws on null, so a null in args[3], args[18] or any other
        // non-null slot fails here. The generic argument of DbEnum is erased at runtime, so a
        // DbEnum of some other enum still passes args[1] or args[18] and fails only later, where
        // its value is used. A value of the wrong class throws ClassCastException at its own
        // index.
        return invoke(
            args[0] as FormInstanceUid,
            args[1] as DbEnum<FormAssigneeType>?,
            args[2] as String?,
            args[3] as AbsoluteDateTime,
            args[4] as OxygenUid,
            args[5] as String?,
            args[6] as RelativeDate?,
            args[7] as RelativeDate?,
            args[8] as Long?,
            args[9] as FormTemplateUid,
            args[10] as AbsoluteDateTime,
            args[11] as OxygenUid?,
            args[12] as OxygenUid?,
            args[13] as AbsoluteDateTime?,
            args[14] as String?,
            args[15] as GGLocationUid?,
            args[16] as String?,
            args[17] as String?,
            args[18] as DbEnum<FormInstanceStatus>,
            args[19] as AbsoluteDateTime,
            args[20] as OxygenUid,
            args[21] as AbsoluteDateTime?,
            args[22] as Long?,
            args[23] as FormNativeFormUid?,
            args[24] as FormLayoutUid?,
            args[25] as String?,
            args[26] as String?,
            args[27] as FormFileUid?
        )
    }

    /**
     * Eight parameters are non-null: uid, createdAt, createdBy, formTemplateUid, lastFetchedAt,
     * status, updatedAt and updatedBy. The first 23 parameters run in alphabetical order by name,
     * from uid and assigneeType through weatherId. The last five, from nativeFormUid to
     * pdfFileUid, come after them and do not follow that order, so a new parameter's place comes
     * from the signature string and not from its name. The receiver is cast on every call: a
     * receiver of another type throws ClassCastException, and a null receiver makes the cast throw
     * as well.
     */
    operator fun invoke(
        uid: FormInstanceUid,
        assigneeType: DbEnum<FormAssigneeType>?,
        assigneeUid: String?,
        createdAt: AbsoluteDateTime,
        createdBy: OxygenUid,
        description: String?,
        dueDate: RelativeDate?,
        formDate: RelativeDate?,
        formNum: Long?,
        formTemplateUid: FormTemplateUid,
        lastFetchedAt: AbsoluteDateTime,
        lastReopenedBy: OxygenUid?,
        lastSubmittedBy: OxygenUid?,
        lastSubmittedAt: AbsoluteDateTime?,
        lastSubmitterSignature: String?,
        locationUid: GGLocationUid?,
        name: String?,
        notes: String?,
        status: DbEnum<FormInstanceStatus>,
        updatedAt: AbsoluteDateTime,
        updatedBy: OxygenUid,
        userCreatedAt: AbsoluteDateTime?,
        weatherId: Long?,
        nativeFormUid: FormNativeFormUid?,
        layoutUid: FormLayoutUid?,
        nativeFormVersion: String?,
        pdfFileName: String?,
        pdfFileUid: FormFileUid?,
    ): FormInstanceModel = (receiver as FormInstanceRepositoryImpl).formInstanceModelMapper(
        uid,
        assigneeType,
        assigneeUid,
        createdAt,
        createdBy,
        description,
        dueDate,
        formDate,
        formNum,
        formTemplateUid,
        lastFetchedAt,
        lastReopenedBy,
        lastSubmittedBy,
        lastSubmittedAt,
        lastSubmitterSignature,
        locationUid,
        name,
        notes,
        status,
        updatedAt,
        updatedBy,
        userCreatedAt,
        weatherId,
        nativeFormUid,
        layoutUid,
        nativeFormVersion,
        pdfFileName,
        pdfFileUid
    )
}
