/*
 * Builds FormInstance values from 28 positional column values. The vararg invoke is the entry used
 * through FunctionN, for example by FormInstanceCursorMapper. It checks the count, casts each slot
 * to the type of the matching FormInstance field, and calls the typed invoke, which passes the
 * values to the FormInstance constructor in the same order. Slot order is shared by the cursor
 * columns, these casts and the constructor, so reordering one of them means reordering the others
 * too.
 */
package com.ixlebex.pgfoundation.feature.forms.projectdev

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
import com.ixlebex.pgfoundation.forms.models.FormInstanceStatus

import kotlin.jvm.functions.FunctionN

internal object FormInstanceRowMapper : FunctionN<FormInstance> {
  /**
   * Declares how many arguments the vararg invoke accepts; it must equal the 28 enforced below.
   */
  override val arity: Int = 28

  override fun invoke(
    vararg args: Any?
  ): FormInstance {
    // A wrong argument count fails with IllegalArgumentException before any cast runs.
    require(args.size == 28) { "Expected 28 arguments" }

    // A cast fails with an exception when its slot holds the wrong type. It also fails when a slot
    // cast to a non-null type, such as args[0] or args[18], holds null. Nullable casts, such as
    // args[1], let null through. args[8] and args[22] are the two Long slots, and both are
    // nullable.
    return invoke(
      uid = args[0] as FormInstanceUid,
      assigneeType = args[1] as DbEnum<FormAssigneeType>?,
      assigneeId = args[2] as String?,
      createdAt = args[3] as AbsoluteDateTime,
      createdBy = args[4] as OxygenUid,
      name = args[5] as String?,
      dueDate = args[6] as RelativeDate?,
      formDate = args[7] as RelativeDate?,
      pdfFileByteSize = args[8] as Long?,
      formTemplateUid = args[9] as FormTemplateUid,
      lastFetchedAt = args[10] as AbsoluteDateTime,
      lastReopenedBy = args[11] as OxygenUid?,
      lastSubmittedBy = args[12] as OxygenUid?,
      lastSubmittedAt = args[13] as AbsoluteDateTime?,
      pdfFileHash = args[14] as String?,
      locationUid = args[15] as GGLocationUid?,
      nativeFormOriginalSubmitterUserId = args[16] as String?,
      nativeFormSubmitterUserId = args[17] as String?,
      status = args[18] as DbEnum<FormInstanceStatus>,
      updatedAt = args[19] as AbsoluteDateTime,
      updatedBy = args[20] as OxygenUid,
      userCreatedAt = args[21] as AbsoluteDateTime?,
      nativeFormByteSize = args[22] as Long?,
      nativeFormUid = args[23] as FormNativeFormUid?,
      layoutUid = args[24] as FormLayoutUid?,
      pdfFileS3Key = args[25] as String?,
      nativeFormS3Key = args[26] as String?,
      pdfFileUid = args[27] as FormFileUid?
    )
  }

  /**
   * The typed form of the mapping. Parameter names and order match the vararg slots, so args[5]
   * becomes name and args[27] becomes pdfFileUid, and every value goes unchanged and by position
   * into FormInstance.
   */
  public fun invoke(
    uid: FormInstanceUid,
    assigneeType: DbEnum<FormAssigneeType>?,
    assigneeId: String?,
    createdAt: AbsoluteDateTime,
    createdBy: OxygenUid,
    name: String?,
    dueDate: RelativeDate?,
    formDate: RelativeDate?,
    pdfFileByteSize: Long?,
    formTemplateUid: FormTemplateUid,
    lastFetchedAt: AbsoluteDateTime,
    lastReopenedBy: OxygenUid?,
    lastSubmittedBy: OxygenUid?,
    lastSubmittedAt: AbsoluteDateTime?,
    pdfFileHash: String?,
    locationUid: GGLocationUid?,
    nativeFormOriginalSubmitterUserId: String?,
    nativeFormSubmitterUserId: String?,
    status: DbEnum<FormInstanceStatus>,
    updatedAt: AbsoluteDateTime,
    updatedBy: OxygenUid,
    userCreatedAt: AbsoluteDateTime?,
    nativeFormByteSize: Long?,
    nativeFormUid: FormNativeFormUid?,
    layoutUid: FormLayoutUid?,
    pdfFileS3Key: String?,
    nativeFormS3Key: String?,
    pdfFileUid: FormFileUid?
  ): FormInstance = FormInstance(
    uid,
    assigneeType,
    assigneeId,
    createdAt,
    createdBy,
    name,
    dueDate,
    formDate,
    pdfFileByteSize,
    formTemplateUid,
    lastFetchedAt,
    lastReopenedBy,
    lastSubmittedBy,
    lastSubmittedAt,
    pdfFileHash,
    locationUid,
    nativeFormOriginalSubmitterUserId,
    nativeFormSubmitterUserId,
    status,
    updatedAt,
    updatedBy,
    userCreatedAt,
    nativeFormByteSize,
    nativeFormUid,
    layoutUid,
    pdfFileS3Key,
    nativeFormS3Key,
    pdfFileUid
  )
}
