/*
 * Builds a FormInstance from one row of 28 column values. The vararg invoke is the untyped entry
 * point, as for VisibleFormsByTemplateUidCursorMapper, which holds a FunctionN<Any>. It checks the
 * count, casts each value by position to its column type, and forwards to the typed invoke. The
 * typed invoke passes the values in the same order to the FormInstance constructor. Positions 0 to
 * 27 must keep the column order the cursor mapper produces.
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

internal object FormInstanceRowFactory : FunctionN<Any> {
  /**
   * Must stay equal to the size check below and to the 28 positional casts.
   */
  override val arity: Int = 28

  public override operator fun invoke(vararg parameters: Any?): Any {
    // The row mapper always passes one value per FormInstance column.
    if (parameters.size != 28) {
      // A 27-value call fails here, before any cast, instead of shifting every later value into
      // the wrong slot.
      throw IllegalArgumentException("Expected 28 arguments")
    }
    // A null at a non-null position, such as uid at 0 or status at 18, fails its cast. Nullable
    // positions accept null. The DbEnum type arguments are erased, so those casts check only the
    // raw DbEnum type.
    return invoke(
      uid = parameters.get(0) as FormInstanceUid,
      assigneeType = parameters.get(1) as DbEnum<FormAssigneeType>?,
      assigneeUid = parameters.get(2) as String?,
      createdAt = parameters.get(3) as AbsoluteDateTime,
      createdBy = parameters.get(4) as OxygenUid,
      description = parameters.get(5) as String?,
      dueDate = parameters.get(6) as RelativeDate?,
      formDate = parameters.get(7) as RelativeDate?,
      formNumber = parameters.get(8) as Long?,
      formTemplateUid_ = parameters.get(9) as FormTemplateUid,
      lastFetchedAt = parameters.get(10) as AbsoluteDateTime,
      lastReopenedBy = parameters.get(11) as OxygenUid?,
      lastSubmittedBy = parameters.get(12) as OxygenUid?,
      lastSubmittedAt = parameters.get(13) as AbsoluteDateTime?,
      locationName = parameters.get(14) as String?,
      locationUid = parameters.get(15) as GGLocationUid?,
      name = parameters.get(16) as String?,
      sequence = parameters.get(17) as String?,
      status = parameters.get(18) as DbEnum<FormInstanceStatus>,
      updatedAt = parameters.get(19) as AbsoluteDateTime,
      updatedBy = parameters.get(20) as OxygenUid,
      userCreatedAt = parameters.get(21) as AbsoluteDateTime?,
      version = parameters.get(22) as Long?,
      nativeFormUid = parameters.get(23) as FormNativeFormUid?,
      layoutUid = parameters.get(24) as FormLayoutUid?,
      nativeFormData = parameters.get(25) as String?,
      layoutData = parameters.get(26) as String?,
      pdfFileUid = parameters.get(27) as FormFileUid?
    )
  }

  /**
   * This is the typed overload, called by the vararg invoke once every value has its column type.
   */
  public operator fun invoke(
    uid: FormInstanceUid,
    assigneeType: DbEnum<FormAssigneeType>?,
    assigneeUid: String?,
    createdAt: AbsoluteDateTime,
    createdBy: OxygenUid,
    description: String?,
    dueDate: RelativeDate?,
    formDate: RelativeDate?,
    formNumber: Long?,
    formTemplateUid_: FormTemplateUid,
    lastFetchedAt: AbsoluteDateTime,
    lastReopenedBy: OxygenUid?,
    lastSubmittedBy: OxygenUid?,
    lastSubmittedAt: AbsoluteDateTime?,
    locationName: String?,
    locationUid: GGLocationUid?,
    name: String?,
    sequence: String?,
    status: DbEnum<FormInstanceStatus>,
    updatedAt: AbsoluteDateTime,
    updatedBy: OxygenUid,
    userCreatedAt: AbsoluteDateTime?,
    version: Long?,
    nativeFormUid: FormNativeFormUid?,
    layoutUid: FormLayoutUid?,
    nativeFormData: String?,
    layoutData: String?,
    pdfFileUid: FormFileUid?
  ): FormInstance {
    // The arguments are positional, so they bind to the constructor by order. Swapping two values
    // of the same type, such as createdAt and updatedAt, would still compile but would store each
    // in the other's field.
    return FormInstance(
      uid,
      assigneeType,
      assigneeUid,
      createdAt,
      createdBy,
      description,
      dueDate,
      formDate,
      formNumber,
      formTemplateUid_,
      lastFetchedAt,
      lastReopenedBy,
      lastSubmittedBy,
      lastSubmittedAt,
      locationName,
      locationUid,
      name,
      sequence,
      status,
      updatedAt,
      updatedBy,
      userCreatedAt,
      version,
      nativeFormUid,
      layoutUid,
      nativeFormData,
      layoutData,
      pdfFileUid
    )
  }
}
