/*
 * Gives the same bridge as VisibleFormsByTemplateUidMapper, with identical behaviour. It binds one
 * FormInstanceRepositoryImpl and presents its formInstanceModelMapper as a 28-argument function
 * producing a FormInstanceModel. Callers with an untyped array use the FunctionN vararg entry.
 * That entry validates the array length, casts each slot and hands off to the typed invoke. The
 * typed invoke passes every value by name to the repository. Since no state is kept besides the
 * bound receiver, calls are independent, and the same object can be reused for every row.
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
 * receiver comes from this constructor and lives in the superclass. Any object other than a
 * FormInstanceRepositoryImpl is accepted here but makes each call fail with ClassCastException.
 */
internal class VisibleFormsMapper(
    receiver: Any
) : FunctionReferenceImpl(28, receiver, FormInstanceRepositoryImpl::class.java, "formInstanceModelMapper", "formInstanceModelMapper(Lcom/ixlebex/pgfoundation/FormInstanceUid;Lcom/ixlebex/pgfoundation/domain/utility/DbEnum;Ljava/lang/String;Lcom/ixlebex/pgfoundation/domain/datetime/AbsoluteDateTime;Lcom/ixlebex/pgfoundation/OxygenUid;Ljava/lang/String;Lcom/ixlebex/pgfoundation/domain/datetime/RelativeDate;Lcom/ixlebex/pgfoundation/domain/datetime/RelativeDate;Ljava/lang/Long;Lcom/ixlebex/pgfoundation/FormTemplateUid;Lcom/ixlebex/pgfoundation/domain/datetime/AbsoluteDateTime;Lcom/ixlebex/pgfoundation/OxygenUid;Lcom/ixlebex/pgfoundation/OxygenUid;Lcom/ixlebex/pgfoundation/domain/datetime/AbsoluteDateTime;Ljava/lang/String;Lcom/ixlebex/pgfoundation/GGLocationUid;Ljava/lang/String;Ljava/lang/String;Lcom/ixlebex/pgfoundation/domain/utility/DbEnum;Lcom/ixlebex/pgfoundation/domain/datetime/AbsoluteDateTime;Lcom/ixlebex/pgfoundation/OxygenUid;Lcom/ixlebex/pgfoundation/domain/datetime/AbsoluteDateTime;Ljava/lang/Long;Lcom/ixlebex/pgfoundation/FormNativeFormUid;Lcom/ixlebex/pgfoundation/FormLayoutUid;Ljava/lang/String;Ljava/lang/String;Lcom/ixlebex/pgfoundation/FormFileUid;)Lcom/ixlebex/pgfoundation/forms/models/FormInstanceModel;", 0), FunctionN< Any?> {

    /**
     * The array is read positionally: for example, args[9] must be the FormTemplateUid and
     * args[18] the DbEnum status. Both are non-null, so a null there throws. Nullable slots such
     * as 1, 2, 5 to 8, 11 to 17 and 21 to 27 let null through to the repository method. A value of
     * the wrong class in any slot throws ClassCastException. The DbEnum element type is not
     * checked at runtime.
     */
    override fun invoke(vararg args: Any?): FormInstanceModel {
        if (args.size != 28) {
            // The length check guards every index below. Too few values would otherwise fail on an
            // out-of-range index, and too many would be silently ignored.
            throw IllegalArgumentException("Expected 28 arguments")
        }
        // Overload resolution picks the typed invoke because the cast arguments match its
        // parameter types, so there is no recursion into this method.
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
     * Forwarding uses parameter names rather than positions, so this call survives reordering of
     * the target's parameters. The vararg entry above still maps slots by the order declared here.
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
