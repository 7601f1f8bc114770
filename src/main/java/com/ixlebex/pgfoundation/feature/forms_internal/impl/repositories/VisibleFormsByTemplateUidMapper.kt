/*
 * Exposes FormInstanceRepositoryImpl.formInstanceModelMapper, bound to one repository, as a
 * 28-argument function that turns a row of form instance values into a FormInstanceModel. Kotlin's
 * fixed-arity function interfaces stop at 22 parameters, so it implements FunctionN, whose single
 * vararg invoke receives every value in one array. That entry checks the count, casts each slot to
 * its declared type and calls the typed invoke. The typed invoke passes everything by name to the
 * repository method. The superclass records arity 28, the owner class, the method name and its JVM
 * signature, so the object reports which method it stands for.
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

/**
 * The constructor argument is stored as the inherited receiver and must be a
 * FormInstanceRepositoryImpl. The typed invoke casts it on every call and throws
 * ClassCastException otherwise.
 */
internal class VisibleFormsByTemplateUidMapper(
    receiver: Any
) : FunctionReferenceImpl(28, receiver, FormInstanceRepositoryImpl::class.java, "formInstanceModelMapper", "formInstanceModelMapper(Lcom/ixlebex/pgfoundation/FormInstanceUid;Lcom/ixlebex/pgfoundation/domain/utility/DbEnum;Ljava/lang/String;Lcom/ixlebex/pgfoundation/domain/datetime/AbsoluteDateTime;Lcom/ixlebex/pgfoundation/OxygenUid;Ljava/lang/String;Lcom/ixlebex/pgfoundation/domain/datetime/RelativeDate;Lcom/ixlebex/pgfoundation/domain/datetime/RelativeDate;Ljava/lang/Long;Lcom/ixlebex/pgfoundation/FormTemplateUid;Lcom/ixlebex/pgfoundation/domain/datetime/AbsoluteDateTime;Lcom/ixlebex/pgfoundation/OxygenUid;Lcom/ixlebex/pgfoundation/OxygenUid;Lcom/ixlebex/pgfoundation/domain/datetime/AbsoluteDateTime;Ljava/lang/String;Lcom/ixlebex/pgfoundation/GGLocationUid;Ljava/lang/String;Ljava/lang/String;Lcom/ixlebex/pgfoundation/domain/utility/DbEnum;Lcom/ixlebex/pgfoundation/domain/datetime/AbsoluteDateTime;Lcom/ixlebex/pgfoundation/OxygenUid;Lcom/ixlebex/pgfoundation/domain/datetime/AbsoluteDateTime;Ljava/lang/Long;Lcom/ixlebex/pgfoundation/FormNativeFormUid;Lcom/ixlebex/pgfoundation/FormLayoutUid;Ljava/lang/String;Ljava/lang/String;Lcom/ixlebex/pgfoundation/FormFileUid;)Lcom/ixlebex/pgfoundation/forms/models/FormInstanceModel;", 0), FunctionN< Any?> {

    /**
     * Slot i feeds the i-th parameter of the typed invoke, so callers must supply values in
     * exactly this order. Casts to non-null types, at slots 0, 3, 4, 9, 10, 18, 19 and 20, throw
     * on null, while the other slots accept null. The DbEnum casts at slots 1 and 18 cannot verify
     * their enum type argument, because generics are erased at runtime.
     */
    override fun invoke(vararg args: Any?): FormInstanceModel {
        // The count is checked before any slot is read. An array of 27 or 29 values therefore
        // fails here with IllegalArgumentException instead of reaching the casts.
        if (args.size != 28) {
            throw IllegalArgumentException("Expected 28 arguments")
        }
        // This resolves to the typed overload below, not back to this vararg method, because every
        // argument now has a static type matching its parameters.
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
            args[27] as FormFileUid?,
        )
    }

    /**
     * Named arguments keep this forwarding correct even if formInstanceModelMapper reorders its
     * parameters. The vararg method above, however, still depends on the positional order declared
     * here.
     */
    operator fun invoke(
        uid: FormInstanceUid,
        assigneeType: DbEnum<FormAssigneeType>?,
        assigneeName: String?,
        assignTimestamp: AbsoluteDateTime,
        assignedBy: OxygenUid,
        assignedByName: String?,
        referenceDate: RelativeDate?,
        dueDate: RelativeDate?,
        sequence: Long?,
        templateUid: FormTemplateUid,
        templateNameTimestamp: AbsoluteDateTime,
        templateNameUser: OxygenUid?,
        templateNameAssignedUser: OxygenUid?,
        templateNameAssignedTimestamp: AbsoluteDateTime?,
        templateNameAssignedUserName: String?,
        locationUid: GGLocationUid?,
        locationName: String?,
        locationAddress: String?,
        statusEnum: DbEnum<FormInstanceStatus>,
        statusTimestamp: AbsoluteDateTime,
        statusUser: OxygenUid,
        lastSubmissionTimestamp: AbsoluteDateTime?,
        lastSubmissionVersion: Long?,
        nativeFormUid: FormNativeFormUid?,
        layoutUid: FormLayoutUid?,
        layoutTitle: String?,
        layoutDescription: String?,
        fileUid: FormFileUid?,
    ): FormInstanceModel = (receiver as FormInstanceRepositoryImpl).formInstanceModelMapper(
        uid = uid,
        assigneeType = assigneeType,
        assigneeName = assigneeName,
        assignTimestamp = assignTimestamp,
        assignedBy = assignedBy,
        assignedByName = assignedByName,
        referenceDate = referenceDate,
        dueDate = dueDate,
        sequence = sequence,
        templateUid = templateUid,
        templateNameTimestamp = templateNameTimestamp,
        templateNameUser = templateNameUser,
        templateNameAssignedUser = templateNameAssignedUser,
        templateNameAssignedTimestamp = templateNameAssignedTimestamp,
        templateNameAssignedUserName = templateNameAssignedUserName,
        locationUid = locationUid,
        locationName = locationName,
        locationAddress = locationAddress,
        statusEnum = statusEnum,
        statusTimestamp = statusTimestamp,
        statusUser = statusUser,
        lastSubmissionTimestamp = lastSubmissionTimestamp,
        lastSubmissionVersion = lastSubmissionVersion,
        nativeFormUid = nativeFormUid,
        layoutUid = layoutUid,
        layoutTitle = layoutTitle,
        layoutDescription = layoutDescription,
        fileUid = fileUid,
    )
}
