/*
 * Creates GetAll rows through FunctionN, because Kotlin's fixed FunctionN-style interfaces stop at
 * 22 parameters and a row has 23 values. A typed 23-parameter invoke does nothing but call the
 * GetAll constructor. A vararg invoke receives an array like the one GetAllForUserCursorMapper
 * spreads, checks its size, casts each slot to its type and delegates to the typed invoke.
 */
package com.ixlebex.pgfoundation.feature.forms.projectdev

import com.ixlebex.pgfoundation.FormFileUid
import com.ixlebex.pgfoundation.FormFolderUid
import com.ixlebex.pgfoundation.FormLayoutUid
import com.ixlebex.pgfoundation.FormNativeFormUid
import com.ixlebex.pgfoundation.FormTemplateUid
import com.ixlebex.pgfoundation.FormThumbnailUid
import com.ixlebex.pgfoundation.OxygenUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.utility.DbEnum
import com.ixlebex.pgfoundation.feature.forms.projectdev.formTemplate.GetAll
import com.ixlebex.pgfoundation.forms.models.FormTemplateStatus
import com.ixlebex.pgfoundation.forms.models.FormTemplateType
import kotlin.jvm.functions.FunctionN

internal object GetAllRowFactory : FunctionN<GetAll> {
  /**
   * Reports 23 to FunctionN callers, and this must equal both the typed invoke's parameter count
   * and the size check below.
   */
  override val arity: Int
    get() = 23

  /**
   * Typed entry point that passes every value to GetAll in declaration order. Its nullable
   * parameters are the columns the cursor mapper reads with ?.let.
   */
  operator fun invoke(
    `uid`: FormTemplateUid,
    `formLayoutUid`: FormLayoutUid?,
    `scriptPublicUrl`: String?,
    `formNativeFormUid`: FormNativeFormUid?,
    `pdfFileUid`: FormFileUid?,
    `pdfThumbnailUid`: FormThumbnailUid?,
    `spaceActivation`: Boolean,
    `equipmentRequired`: Boolean,
    `authorProjectConfigChanges`: Boolean,
    `authorTemplateVersionChanges`: Boolean,
    `createdAt`: AbsoluteDateTime,
    `createdBy`: OxygenUid,
    `configurable`: Boolean,
    `formFolderUid`: FormFolderUid?,
    `allowDrawing`: Boolean,
    `allowDuplication`: Boolean,
    `allowTransferring`: Boolean,
    `name`: String,
    `status`: DbEnum<FormTemplateStatus>,
    `templateType`: DbEnum<FormTemplateType>?,
    `updatedAt`: AbsoluteDateTime,
    `updatedBy`: OxygenUid,
    `userCreatedAt`: AbsoluteDateTime?,
  ): GetAll = GetAll(
    uid,
    formLayoutUid,
    scriptPublicUrl,
    formNativeFormUid,
    pdfFileUid,
    pdfThumbnailUid,
    spaceActivation,
    equipmentRequired,
    authorProjectConfigChanges,
    authorTemplateVersionChanges,
    createdAt,
    createdBy,
    configurable,
    formFolderUid,
    allowDrawing,
    allowDuplication,
    allowTransferring,
    name,
    status,
    templateType,
    updatedAt,
    updatedBy,
    userCreatedAt
  )

  /**
   * The casts to generic DbEnum types are unchecked, so a value of the wrong class throws
   * ClassCastException at its cast. A DbEnum with the wrong type argument is not caught here
   * because of erasure.
   */
  @Suppress("UNCHECKED_CAST")
  override fun invoke(vararg args: Any?): GetAll {
    // For example, an array of 22 values throws IllegalArgumentException here before any cast is
    // attempted.
    if (args.size != 23) throw IllegalArgumentException("Expected 23 arguments")
    // Index i maps to the i-th parameter of the typed invoke, and casts to non-null types such as
    // args[0] as FormTemplateUid throw when the slot holds null.
    return invoke(
      args[0] as FormTemplateUid,
      args[1] as FormLayoutUid?,
      args[2] as String?,
      args[3] as FormNativeFormUid?,
      args[4] as FormFileUid?,
      args[5] as FormThumbnailUid?,
      args[6] as Boolean,
      args[7] as Boolean,
      args[8] as Boolean,
      args[9] as Boolean,
      args[10] as AbsoluteDateTime,
      args[11] as OxygenUid,
      args[12] as Boolean,
      args[13] as FormFolderUid?,
      args[14] as Boolean,
      args[15] as Boolean,
      args[16] as Boolean,
      args[17] as String,
      args[18] as DbEnum<FormTemplateStatus>,
      args[19] as DbEnum<FormTemplateType>?,
      args[20] as AbsoluteDateTime,
      args[21] as OxygenUid,
      args[22] as AbsoluteDateTime?
    )
  }
}
