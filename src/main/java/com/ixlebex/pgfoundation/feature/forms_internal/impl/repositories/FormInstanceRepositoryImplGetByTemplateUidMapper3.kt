/*
 * Exposes FormInstanceRepositoryImpl.formInstanceModelMapper as a function object taking 28
 * arguments, identical in arity, descriptor and argument order to the other three mapper classes
 * here. FunctionReferenceImpl receives the receiver, the owning class, the method name and a
 * descriptor whose parameter types appear in the same order as both invoke methods. Any reordering
 * must therefore be made in all three places together. Array calls are size-checked and unpacked
 * by index into the typed invoke, which runs the repository method on the stored receiver. No
 * state is kept apart from what the superclass holds.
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

/** Bound reference to [FormInstanceRepositoryImpl.formInstanceModelMapper] taking its 28 arguments. */
internal class FormInstanceRepositoryImplGetByTemplateUidMapper3(receiver: Any?) :
    FunctionReferenceImpl(
        28,
        receiver,
        FormInstanceRepositoryImpl::class.java,
        "formInstanceModelMapper",
        "formInstanceModelMapper(Lcom/ixlebex/pgfoundation/FormInstanceUid;Lcom/ixlebex/pgfoundation/domain/utility/DbEnum;Ljava/lang/String;Lcom/ixlebex/pgfoundation/domain" +
            "/datetime/AbsoluteDateTime;Lcom/ixlebex/pgfoundation/OxygenUid;Ljava/lang/String;Lcom/ixlebex/pgfoundation/domain/datetime/RelativeDate;Lcom/ixlebex/pgfoundation/domain/d" +
            "atetime/RelativeDate;Ljava/lang/Long;Lcom/ixlebex/pgfoundation/FormTemplateUid;Lcom/ixlebex/pgfoundation/domain/datetime/AbsoluteDateTime;Lcom/ixlebex/pgfoundation/OxygenUid;L" +
            "com/ixlebex/pgfoundation/OxygenUid;Lcom/ixlebex/pgfoundation/domain/datetime/AbsoluteDateTime;Ljava/lang/String;Lcom/ixlebex/pgfoundation/GGLocationUid;Ljava/lang/String;L" +
            "java/lang/String;Lcom/ixlebex/pgfoundation/domain/utility/DbEnum;Lcom/ixlebex/pgfoundation/domain/datetime/AbsoluteDateTime;Lcom/ixlebex/pgfoundation/OxygenUid;Lco" +
            "m/ixlebex/pgfoundation/domain/datetime/AbsoluteDateTime;Ljava/lang/Long;Lcom/ixlebex/pgfoundation/FormNativeFormUid;Lcom/ixlebex/pgfoundation/FormLayoutUid;Ljava/lang/String;L" +
            "java/lang/String;Lcom/ixlebex/pgfoundation/FormFileUid;)Lcom/ixlebex/pgfoundation/forms/models/FormInstanceModel;",
        0,
    ),
    FunctionN< Any?> {
    /**
     * Casts the inherited receiver to FormInstanceRepositoryImpl and passes every argument through
     * in its received position. Since no check happens at construction, a null or mistyped
     * receiver surfaces as a cast failure on the first call. The parameters typed non-null are
     * instanceUid, createdAt, createdBy, formTemplateUid, updatedAt, status, statusChangedAt and
     * statusChangedBy. The remaining 20 are nullable and are forwarded as given.
     */
    fun invoke(
        instanceUid: FormInstanceUid,
        assigneeType: DbEnum<FormAssigneeType>?,
        assigneeId: String?,
        createdAt: AbsoluteDateTime,
        createdBy: OxygenUid,
        createdByName: String?,
        dueDate: RelativeDate?,
        startDate: RelativeDate?,
        instanceVersion: Long?,
        formTemplateUid: FormTemplateUid,
        updatedAt: AbsoluteDateTime,
        ownerUid: OxygenUid?,
        lastModifiedBy: OxygenUid?,
        completedAt: AbsoluteDateTime?,
        title: String?,
        locationUid: GGLocationUid?,
        locationName: String?,
        description: String?,
        status: DbEnum<FormInstanceStatus>,
        statusChangedAt: AbsoluteDateTime,
        statusChangedBy: OxygenUid,
        dueAt: AbsoluteDateTime?,
        revision: Long?,
        nativeFormUid: FormNativeFormUid?,
        formLayoutUid: FormLayoutUid?,
        layoutName: String?,
        fileName: String?,
        formFileUid: FormFileUid?,
    ): FormInstanceModel =
        (receiver as FormInstanceRepositoryImpl).formInstanceModelMapper(
            instanceUid,
            assigneeType,
            assigneeId,
            createdAt,
            createdBy,
            createdByName,
            dueDate,
            startDate,
            instanceVersion,
            formTemplateUid,
            updatedAt,
            ownerUid,
            lastModifiedBy,
            completedAt,
            title,
            locationUid,
            locationName,
            description,
            status,
            statusChangedAt,
            statusChangedBy,
            dueAt,
            revision,
            nativeFormUid,
            formLayoutUid,
            layoutName,
            fileName,
            formFileUid,
        )

    /**
     * For callers holding the values as an untyped array, each index maps to one fixed parameter.
     * Index 13 is completedAt and index 19 is statusChangedAt, both AbsoluteDateTime, so a swap
     * between them passes the casts and reaches the mapper with the two timestamps reversed. The
     * same applies to any pair of OxygenUid or String slots. A null at a non-null index, or an
     * object of the wrong class anywhere, throws at its cast and the mapper is never reached.
     */
    override fun invoke(vararg args: Any?): FormInstanceModel {
        // Enforces exactly 28 elements and throws IllegalArgumentException with the shown message
        // on any other count. A short array therefore never reaches an index error mid-unpacking,
        // and a long one never has its trailing values dropped silently. The value matches the
        // arity passed to the superclass.
        require(args.size == 28) { "Expected 28 arguments" }
        // The casts at indexes 1 and 18 are to parameterised DbEnum types, and erasure lets the
        // runtime check only the raw DbEnum class, with null also accepted at index 1. A DbEnum
        // carrying some other enum type is not caught here and only misbehaves later, where the
        // value is treated as FormAssigneeType or FormInstanceStatus.
        @Suppress("UNCHECKED_CAST")
        return invoke(
            instanceUid = args[0] as FormInstanceUid,
            assigneeType = args[1] as DbEnum<FormAssigneeType>?,
            assigneeId = args[2] as String?,
            createdAt = args[3] as AbsoluteDateTime,
            createdBy = args[4] as OxygenUid,
            createdByName = args[5] as String?,
            dueDate = args[6] as RelativeDate?,
            startDate = args[7] as RelativeDate?,
            instanceVersion = args[8] as Long?,
            formTemplateUid = args[9] as FormTemplateUid,
            updatedAt = args[10] as AbsoluteDateTime,
            ownerUid = args[11] as OxygenUid?,
            lastModifiedBy = args[12] as OxygenUid?,
            completedAt = args[13] as AbsoluteDateTime?,
            title = args[14] as String?,
            locationUid = args[15] as GGLocationUid?,
            locationName = args[16] as String?,
            description = args[17] as String?,
            status = args[18] as DbEnum<FormInstanceStatus>,
            statusChangedAt = args[19] as AbsoluteDateTime,
            statusChangedBy = args[20] as OxygenUid,
            dueAt = args[21] as AbsoluteDateTime?,
            revision = args[22] as Long?,
            nativeFormUid = args[23] as FormNativeFormUid?,
            formLayoutUid = args[24] as FormLayoutUid?,
            layoutName = args[25] as String?,
            fileName = args[26] as String?,
            formFileUid = args[27] as FormFileUid?,
        )
    }
}
