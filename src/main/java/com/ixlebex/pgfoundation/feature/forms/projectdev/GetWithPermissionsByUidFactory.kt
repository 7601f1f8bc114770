/*
 * Builds GetWithPermissionsByUid rows in two ways. A typed invoke with 25 named parameters serves
 * direct Kotlin calls. The FunctionN vararg invoke serves untyped callers such as a cursor mapper:
 * it checks the argument count, then casts each slot by position. Both build the same object in
 * the same field order, so both must change together whenever the row's columns change.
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
import com.ixlebex.pgfoundation.forms.models.FormTemplateStatus
import com.ixlebex.pgfoundation.forms.models.FormTemplateType
import kotlin.jvm.functions.FunctionN

internal object GetWithPermissionsByUidFactory : FunctionN<Any> {
  /**
   * FunctionN callers read this value to learn how many arguments invoke takes. It must equal both
   * the count checked in the vararg invoke and the number of typed parameters.
   */
  override val arity: Int = 25

  /**
   * This typed overload lets direct callers get compile-time type checks and skip the casts of the
   * vararg path.
   */
  operator fun invoke(
    uid: FormTemplateUid,
    formLayoutUid: FormLayoutUid?,
    description: String?,
    formNativeFormUid: FormNativeFormUid?,
    pdfFileUid: FormFileUid?,
    pdfThumbnailUid: FormThumbnailUid?,
    isDeleted: Boolean,
    unAccessible: Boolean,
    isArchived: Boolean,
    isDraft: Boolean,
    createdAt: AbsoluteDateTime,
    createdBy: OxygenUid,
    isTrashed: Boolean,
    formFolderUid: FormFolderUid?,
    isFilePermissionRequired: Boolean,
    isFormSubmissionsRequired: Boolean,
    isFloodplanPermissionRequired: Boolean,
    name: String,
    status: DbEnum<FormTemplateStatus>,
    type: DbEnum<FormTemplateType>?,
    updatedAt: AbsoluteDateTime,
    updatedBy: OxygenUid,
    lastSourceCloneAt: AbsoluteDateTime?,
    sourceCloner: OxygenUid?,
    sourceCloneCount: Long?
  ): GetWithPermissionsByUid = GetWithPermissionsByUid(
    uid,
    formLayoutUid,
    description,
    formNativeFormUid,
    pdfFileUid,
    pdfThumbnailUid,
    isDeleted,
    unAccessible,
    isArchived,
    isDraft,
    createdAt,
    createdBy,
    isTrashed,
    formFolderUid,
    isFilePermissionRequired,
    isFormSubmissionsRequired,
    isFloodplanPermissionRequired,
    name,
    status,
    type,
    updatedAt,
    updatedBy,
    lastSourceCloneAt,
    sourceCloner,
    sourceCloneCount
  )

  override fun invoke(vararg parameter: Any?): GetWithPermissionsByUid {
    // A wrong count fails here with an IllegalArgumentException before any cast runs. For example,
    // 24 arguments would otherwise throw ArrayIndexOutOfBounds at index 24.
    require(parameter.size == 25) { "Expected 25 arguments" }
    // A cast to a non-null type such as Boolean throws on null. A nullable cast accepts null.
    // Generic types are erased, so the DbEnum casts cannot detect a wrong enum type argument at
    // this point.
    return GetWithPermissionsByUid(
      parameter[0] as FormTemplateUid,
      parameter[1] as FormLayoutUid?,
      parameter[2] as String?,
      parameter[3] as FormNativeFormUid?,
      parameter[4] as FormFileUid?,
      parameter[5] as FormThumbnailUid?,
      parameter[6] as Boolean,
      parameter[7] as Boolean,
      parameter[8] as Boolean,
      parameter[9] as Boolean,
      parameter[10] as AbsoluteDateTime,
      parameter[11] as OxygenUid,
      parameter[12] as Boolean,
      parameter[13] as FormFolderUid?,
      parameter[14] as Boolean,
      parameter[15] as Boolean,
      parameter[16] as Boolean,
      parameter[17] as String,
      parameter[18] as DbEnum<FormTemplateStatus>,
      parameter[19] as DbEnum<FormTemplateType>?,
      parameter[20] as AbsoluteDateTime,
      parameter[21] as OxygenUid,
      parameter[22] as AbsoluteDateTime?,
      parameter[23] as OxygenUid?,
      parameter[24] as Long?
    )
  }
}
